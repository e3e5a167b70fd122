package com.talnotec.app.main.settings.wallet

/**
 * A view holder that shows one item of type T.
 */
interface Binder<T> {
    fun bind(item: T)
}
