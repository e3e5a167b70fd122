/*
 * Settings screen contract: select a tab, and decide whether leaving needs a dialog.
 */
package com.talnotec.app.main.navigation

interface SettingsState {
    fun showSettingsTabAt(index: Int)

    fun shouldLeaveSettingsWithDialog(navigate: String): Boolean

    fun shouldLeaveSettingsWithDialogMenuItem(menuItem: MenuItem): Boolean

}
