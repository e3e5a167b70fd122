/*
 * Gson fills mUserHash from the "userHash" JSON field.
 */
package com.talnotec.app.authentication.ui.signup.userdetails

import com.google.gson.annotations.SerializedName

/**
 * Answer to a sign-up request: the new account's user hash.
 */
class SignUpResponseModel {
    /**
     * Because this is lateinit, reading it when Gson left it unset, for example when the field is
     * absent, throws.
     */
    @SerializedName("userHash")
    lateinit var mUserHash: String
}
