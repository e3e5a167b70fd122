/*
 * Supplies ViewModel creation extras: the given producer's result when there is one, otherwise the
 * host activity's defaults, which needs an attached fragment.
 */
package com.talnotec.app.main.wallbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class WallBaseFragmentCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,private val fragment: Fragment): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
