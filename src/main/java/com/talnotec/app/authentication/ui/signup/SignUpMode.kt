/*
 * Has a single value, so any check on the mode can only match STANDARD.
 */
package com.talnotec.app.authentication.ui.signup

/**
 * How a sign-up page moves on: STANDARD pages slide the pager themselves.
 */
enum class SignUpMode {
    STANDARD
}
