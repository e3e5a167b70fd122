package com.talnotec.app.main.settings

import kotlinx.coroutines.delay

suspend fun setAboutMeSelectionToEnd(fragment: SettingsFragment) {
    // Waits 10 ms before moving the cursor. Because delay() is used, this must be called from a
    // coroutine.
    delay(10)

    // Move the cursor to the end of the about-me text
    fragment.binding.aboutMeDetails.setSelection(fragment.binding.aboutMeDetails.text.length)
}
