/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared at activity scope; the
 * fragment must be attached.
 */
package com.talnotec.app.main.wallbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WallBaseFragmentViewModelStoreProducer(private val fragment: Fragment): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
