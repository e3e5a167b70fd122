/*
 * Singleton factory function that returns a new ModalBottomSheet on every call.
 */
package com.talnotec.app.main.mainActivity

import com.talnotec.app.dialogs.ModalBottomSheet

internal object BottomSheetDialogFactory : () -> ModalBottomSheet {
    override fun invoke(): ModalBottomSheet {
        return ModalBottomSheet()
    }
}
