/*
 * Checks the typed code, stores it, and slides the pager on; resend asks the presenter to register
 * the saved address again. Results come back through EmailValidationView: success hides the error
 * row, and failure shows it with the message. The presenter is made once in onCreate and told to
 * unsubscribe in onDestroyView.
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
import com.talnotec.app.databinding.FragmentEmailCodeConfirmationBinding
import com.talnotec.app.utility.ProgressDialogHelper
import com.talnotec.app.utility.Utils

/**
 * Sign-up page for the 4-digit code mailed to the user; the code is kept in the preferences the
 * user details page fills its code field from. "Resend" registers the stored address again, which
 * mails a new code.
 */
class EmailCodeConfirmationFragment : Fragment(), EmailValidationView {

    private lateinit var binding: FragmentEmailCodeConfirmationBinding
    private lateinit var emailValidationPresenter: EmailValidationPresenter
    private var progressDialogHelper: ProgressDialogHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made in onCreate rather than onCreateView, so one presenter lasts across view
        // recreation.
        emailValidationPresenter = EmailValidationPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailCodeConfirmationBinding.inflate(inflater, container, false)
        Utils.setupUI(binding.root, requireActivity())
        binding.confirmCodeButton.setOnClickListener { onConfirmCodeClicked() }
        binding.resendCodeButton.setOnClickListener { onResendCodeClicked() }
        return binding.root
    }

    /**
     * This is the same app-private file, named after the package, that EmailValidationFragment
     * writes "email" to.
     */
    private fun preferences() =
        requireActivity().getSharedPreferences(requireActivity().application.packageName, Context.MODE_PRIVATE)

    private fun onConfirmCodeClicked() {
        // Trims spaces and control characters at both ends: " 1234 " becomes "1234" and passes,
        // while "123" fails the length check.
        val code = binding.codeEditText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(code)) {
            Utils.setErrorToEditText(binding.codeEditText, getString(R.string.missing_value_error))
        } else if (code.length != 4) {
            Utils.setErrorToEditText(binding.codeEditText, getString(R.string.email_code_length_error))
        } else {
            Utils.hideSoftInput(activity)
            // apply writes to disk in the background, but later reads in this process see the new
            // code at once.
            preferences().edit().putString("confirmationCode", code).apply()
            (activity as SlidingManager).slideToNextScreen()
        }
    }

    private fun onResendCodeClicked() {
        // Hides any earlier error before the new request starts.
        showErrorView(View.GONE, "")
        // If no address is stored, an empty string is sent.
        emailValidationPresenter.registerEmail(preferences().getString("email", "") ?: "", API_KEY)
    }

    override fun showLoading() {
        // The dialog colour comes from the theme's colorAccent attribute.
        progressDialogHelper = ProgressDialogHelper(requireActivity(), null)
        progressDialogHelper?.startSimpleDialog(Utils.themeAttributeToColor(R.attr.colorAccent, context))
    }

    override fun hideLoading() {
        // The helper is null until the first showLoading, so a hide before that does nothing.
        progressDialogHelper?.cancelDialog()
    }

    override fun onEmailValidationCompleted(email: String) {
        // A successful resend only clears the error; the code field and the stored code are left
        // as they are.
        showErrorView(View.GONE, "")
    }

    override fun onEmailValidationError(errorMessage: String) {
        showErrorView(View.VISIBLE, errorMessage)
    }

    /**
     * Text and icon share one visibility, so they always show or hide together.
     */
    private fun showErrorView(visibility: Int, errorMessage: String) {
        binding.errorLayout.errorTextView.text = errorMessage
        binding.errorLayout.errorTextView.visibility = visibility
        binding.errorLayout.errorIconView.visibility = visibility
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the presenter's requests are stopped here; the presenter object lives on with the
        // fragment.
        emailValidationPresenter.unSubscribe()
    }

    companion object {
        private const val API_KEY = "YOUR_API_KEY"

        @JvmStatic
        fun newInstance(): EmailCodeConfirmationFragment = EmailCodeConfirmationFragment()
    }
}
