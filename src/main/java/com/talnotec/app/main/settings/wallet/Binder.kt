package com.talnotec.app.main.settings.wallet

import com.talnotec.app.main.widget.GenericAdapter

/**
 * A view holder that shows one item of type T; GenericAdapter binds its rows through it.
 */
interface Binder<T> : GenericAdapter.Binder<T>
