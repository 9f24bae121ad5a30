/*
 * Marks list entries as section entities that must report whether they are headers.
 */
package app.list

interface ListItem : com.chad.library.adapter.base.entity.SectionEntity {
    override val isHeader: Boolean
}
