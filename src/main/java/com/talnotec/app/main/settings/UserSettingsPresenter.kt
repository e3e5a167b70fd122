/*
 * Declares the user-settings requests: fetch, username validation, update with an optional avatar
 * file, deletion, and unSubscribe.
 */
package com.talnotec.app.main.settings

import java.io.File

interface UserSettingsPresenter {
    fun getUser(userId: String)
    fun isUsernameValid(username: String)
    fun updateUser(userId: String, firstName: String, lastName: String, username: String, avatar: File?, about: String)
    fun deleteUser(userId: String)
    fun unSubscribe()
}
