package app.list

interface ListItem : Item {
    /**
     * Lets list code tell header rows apart from content rows.
     */
    val isHeader: Boolean
}
