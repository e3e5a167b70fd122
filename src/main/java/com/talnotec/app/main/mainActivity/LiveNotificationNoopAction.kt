/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.talnotec.app.main.mainActivity

internal object LiveNotificationNoopAction : () -> Unit {
    override fun invoke() {
    }
}
