/*
 * City list entry; with no City it is a header for its letter, otherwise a normal row.
 */
package com.app.maskparty.entity

import app.list.ListItem
import com.chad.library.adapter.base.entity.SectionEntity

data class CitySectionEntity(
    var letter: Char,
    var cityModel: City?
) : ListItem {

  override val itemType: Int get() {
    return if (isHeader) SectionEntity.HEADER_TYPE else SectionEntity.NORMAL_TYPE
  }

  override val isHeader get() = cityModel == null

}
