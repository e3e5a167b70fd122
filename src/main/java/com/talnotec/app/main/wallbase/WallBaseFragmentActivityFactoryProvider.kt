/*
 * Returns, on every call, the hosting activity's default ViewModel factory; requireActivity throws
 * if the fragment is not attached.
 */
package com.talnotec.app.main.wallbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class WallBaseFragmentActivityFactoryProvider(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
