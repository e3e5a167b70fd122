/*
 * Presenter of the login page: one sign-up mode query plus teardown.
 */
package com.talnotec.app.authentication.ui.login

interface LoginPresenter {
    fun checkSignUpMode()
    fun unSubscribe()
}
