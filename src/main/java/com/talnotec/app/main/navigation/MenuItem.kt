package com.talnotec.app.main.navigation

/**
 * One navigation drawer entry: its title, icon-font glyph, the route it opens and its item id.
 */
data class MenuItem(
    val title: String,
    val icon: String,
    val uri: String,
    val id: Int
)
