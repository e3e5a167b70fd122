/*
 * Inflates a fixed layout and nothing else: there are no listeners, arguments or state, so the
 * page only shows until the activity moves on.
 */
package com.talnotec.app.authentication.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talnotec.app.databinding.FragmentSignUpSuccessBinding

/**
 * Last sign-up page, shown while the new account moves on to the splash screen.
 */
class SignUpSuccessFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentSignUpSuccessBinding.inflate(inflater, container, false).root
    }

    companion object {
        @JvmStatic
        fun newInstance(): SignUpSuccessFragment = SignUpSuccessFragment()
    }
}
