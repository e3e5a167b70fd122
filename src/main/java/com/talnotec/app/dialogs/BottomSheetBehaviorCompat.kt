package com.talnotec.app.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/*
 * ModalBottomSheet is written against a newer Material than 1.4.0, the newest whose resources Debian's
 * aapt v1 compiles: 1.4.0 names skip-collapsed without "is" and has no maxHeight. These give it both.
 */
var BottomSheetBehavior<*>.isSkipCollapsed: Boolean
    get() = skipCollapsed
    set(value) {
        skipCollapsed = value
    }

/** Caps the sheet's height, as Material's own maxHeight does, also when its content grows later. */
var BottomSheetBehavior<*>.maxHeight: Int
    get() = sheet()?.layoutParams?.height ?: -1
    set(value) {
        val sheet = sheet() ?: return
        sheet.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (bottom - top > value) sheet.post { sheet.layoutParams = sheet.layoutParams.apply { height = value } }
        }
        if (sheet.height > value) {
            sheet.layoutParams = sheet.layoutParams.apply { height = value }
        }
    }

private fun BottomSheetBehavior<*>.sheet(): View? {
    val field = BottomSheetBehavior::class.java.getDeclaredField("viewRef").apply { isAccessible = true }
    return (field.get(this) as? WeakReference<*>)?.get() as? View
}
