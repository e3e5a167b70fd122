/*
 * Both buttons hand off. Log in goes straight to the host pager, while sign up first asks the
 * presenter for the sign-up mode. The sign-up button is disabled while that request runs, so a
 * second tap cannot start another one. The answer goes to the host's showSignUp, and a failure
 * shows an error dialog. The presenter lives from onCreate onward, and its request is released
 * whenever the view is destroyed.
 */
package com.talnotec.app.authentication.ui.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity
import com.talnotec.app.databinding.FragmentLoginBinding
import com.talnotec.app.dialogs.ErrorDialog

/**
 * First page of the authentication pager: log in, or sign up once the sign-up mode is known.
 */
class LoginFragment : Fragment(), LoginView {

    private lateinit var binding: FragmentLoginBinding
    private lateinit var loginPresenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than onCreateView, so a single presenter serves every view
        // the fragment creates.
        loginPresenter = LoginPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // The cast assumes the host is ViewPagerActivity; with any other host the click throws
        // ClassCastException.
        binding.loginButton.setOnClickListener { (activity as ViewPagerActivity).showLoginWithEmail() }
        binding.signUpButton.setOnClickListener { loginPresenter.checkSignUpMode() }
        return binding.root
    }

    override fun showLoading() {
        binding.progressView.visibility = View.VISIBLE
        binding.signUpButton.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressView.visibility = View.GONE
        binding.signUpButton.isEnabled = true
    }

    override fun onSignUpModeReceived(invitationCodeRequired: Boolean) {
        (activity as ViewPagerActivity).showSignUp(invitationCodeRequired)
    }

    override fun onSignUpModeError(errorMessage: String) {
        try {
            // Any exception from the dialog is only logged, so showing the error never ends the
            // page.
            ErrorDialog.newInstance(activity).displayError(errorMessage)
        } catch (e: Exception) {
            e.message?.let { Log.e("Error dialog", it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with onCreateView: each view's lifetime ends its pending request here.
        loginPresenter.unSubscribe()
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginFragment = LoginFragment()
    }
}
