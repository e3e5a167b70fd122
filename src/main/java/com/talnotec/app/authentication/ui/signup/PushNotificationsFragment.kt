/*
 * Shows the notification opt-in page and tells the hosting pager activity when the user has
 * answered. OK asks for POST_NOTIFICATIONS only on Android 13 and newer, because earlier versions
 * have no runtime grant for it. "Later" skips the request. Every path ends in onAnswered, whether
 * or not the permission was granted.
 */
package com.talnotec.app.authentication.ui.signup

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity
import com.talnotec.app.databinding.FragmentPushNotificationsBinding

/**
 * Push notification opt-in page: OK asks for the notification permission where the system needs
 * it, "later" moves on without it.
 */
class PushNotificationsFragment : Fragment() {

    private lateinit var binding: FragmentPushNotificationsBinding

    /**
     * Registered as a property initializer, before the fragment is created, as the activity result
     * API requires; the grant result itself is ignored.
     */
    private val notificationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onAnswered() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPushNotificationsBinding.inflate(inflater, container, false)
        binding.okButtonImageView.setOnClickListener {
            // Below TIRAMISU there is no runtime request to make, so the answer counts as given at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                onAnswered()
            }
        }
        binding.notificationsLaterTextView.setOnClickListener { onAnswered() }
        return binding.root
    }

    /**
     * The safe cast means that under any other host activity the tap does nothing and the page
     * stays.
     */
    private fun onAnswered() {
        (activity as? ViewPagerActivity)?.onPushNotificationsAnswered()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PushNotificationsFragment = PushNotificationsFragment()
    }
}
