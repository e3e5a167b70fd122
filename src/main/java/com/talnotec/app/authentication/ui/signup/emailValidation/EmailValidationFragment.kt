/*
 * Validates the typed address, then asks the presenter to register it. Success stores the address
 * and slides the pager on, and failure shows the message in the error row. The send button is
 * disabled while the request runs and enabled again by either callback, so only one request at a
 * time starts from this page. The presenter lives from onCreate and is unsubscribed in
 * onDestroyView.
 */
package com.talnotec.app.authentication.ui.signup.emailValidation

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talnotec.app.R
import com.talnotec.app.authentication.managers.SlidingManager
import com.talnotec.app.databinding.FragmentSignUpEmailValidationBinding
import com.talnotec.app.utility.ProgressDialogHelper
import com.talnotec.app.utility.Utils

/**
 * Sign-up page that registers the email address; the server mails a 4-digit code to it. The
 * address is kept in the preferences the user details page reads.
 */
class EmailValidationFragment : Fragment(), EmailValidationView {

    private lateinit var binding: FragmentSignUpEmailValidationBinding
    private lateinit var emailValidationPresenter: EmailValidationPresenter
    private var progressDialogHelper: ProgressDialogHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emailValidationPresenter = EmailValidationPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignUpEmailValidationBinding.inflate(inflater, container, false)
        Utils.setupUI(binding.root, requireActivity())
        binding.sendEmailButton.setOnClickListener { onSendEmailClicked() }
        return binding.root
    }

    private fun onSendEmailClicked() {
        val email = binding.emailEditText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(email)) {
            Utils.setErrorToEditText(binding.emailEditText, getString(R.string.missing_value_error))
        } else if (!Utils.checkIfValidEmail(email)) {
            Utils.setErrorToEditText(binding.emailEditText, getString(R.string.invalid_email))
        } else {
            Utils.hideSoftInput(activity)
            // Clears an error left from a previous try before sending.
            binding.errorLayout.errorTextView.visibility = View.GONE
            binding.errorLayout.errorIconView.visibility = View.GONE
            // Blocks repeated taps until one of the callbacks turns the button back on.
            binding.sendEmailButton.isEnabled = false
            emailValidationPresenter.registerEmail(email, API_KEY)
        }
    }

    override fun showLoading() {
        progressDialogHelper = ProgressDialogHelper(requireActivity(), null)
        progressDialogHelper?.startSimpleDialog(Utils.themeAttributeToColor(R.attr.colorAccent, context))
    }

    override fun hideLoading() {
        progressDialogHelper?.cancelDialog()
    }

    /**
     * email comes from the presenter, which kept the address it sent, not from the text field.
     */
    override fun onEmailValidationCompleted(email: String) {
        binding.sendEmailButton.isEnabled = true
        // Stores the new address and removes any old code, so the code page and user details never
        // pair this address with a code entered for an earlier one.
        requireActivity().getSharedPreferences(requireActivity().application.packageName, Context.MODE_PRIVATE)
            .edit()
            .putString("email", email)
            .remove("confirmationCode")
            .apply()
        (activity as SlidingManager).slideToNextScreen()
    }

    override fun onEmailValidationError(errorMessage: String) {
        // Re-enabled so the user can correct the address and try again.
        binding.sendEmailButton.isEnabled = true
        binding.errorLayout.errorTextView.text = errorMessage
        binding.errorLayout.errorTextView.visibility = View.VISIBLE
        binding.errorLayout.errorIconView.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        emailValidationPresenter.unSubscribe()
    }

    companion object {
        private const val API_KEY = "YOUR_API_KEY"

        @JvmStatic
        fun newInstance(): EmailValidationFragment = EmailValidationFragment()
    }
}
