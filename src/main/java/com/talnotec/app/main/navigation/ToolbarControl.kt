/*
 * Lets a screen have its host hide or show the toolbar.
 */
package com.talnotec.app.main.navigation

interface ToolbarControl {
    fun hideToolbar()
    fun showToolbar()
}
