package com.app.maskparty.entity

import app.list.ListItem

data class CitySectionEntity(
    var letter: Char,
    var cityModel: City?
) : ListItem {

  /**
   * A header (no cityModel) is -99 and a city row is -100.
   */
  override val itemType: Int get() {
    return if (isHeader) -99 else -100
  }

  override val isHeader get() = cityModel == null

}
