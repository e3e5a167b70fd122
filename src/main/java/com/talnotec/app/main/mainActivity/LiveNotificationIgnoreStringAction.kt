/*
 * Singleton callback that accepts a nullable string and does nothing with it.
 */
package com.talnotec.app.main.mainActivity

internal object LiveNotificationIgnoreStringAction : (String?) -> Unit {
    override fun invoke(status: String?) {
    }
}
