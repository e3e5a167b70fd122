/*
 * Shows the email login form and drives a two-step sign-in. Validated input goes to the presenter.
 * A successful login stores the user hash and starts authorisation. A successful authorisation
 * stores the user details and moves on to the splash screen. Errors from either step appear in an
 * inline error view, and any later edit hides it again. The presenter is created in onCreate,
 * before the view is built. The hosting activity must implement both RegisterManager and
 * SlidingManager, since it is cast to both.
 */
package com.talnotec.app.authentication.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.authentication.managers.RegisterManager
import com.talnotec.app.authentication.managers.SlidingManager
import com.talnotec.app.common.Platforms
import com.talnotec.app.data.models.response.authentication.AuthenticationResponseContent
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.databinding.FragmentLoginWithEmailBinding
import com.talnotec.app.dialogs.LoadingAlertDialog
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils

class LoginWithEmailFragment : Fragment(), EmailFragmentView{

    private lateinit var binding: FragmentLoginWithEmailBinding
    private var registerManager: RegisterManager? = null
    private var mEmailFragmentPresenter: EmailFragmentPresenter? = null
    private var slidingManager: SlidingManager? = null
    private var loadingAlertDialog: LoadingAlertDialog? = null

    fun setRegisterManager(registerManager: RegisterManager?) {
        this.registerManager = registerManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onCreateView, so it outlives view recreation while the
        // fragment lives.
        mEmailFragmentPresenter = EmailFragmentPresenterImpl(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRoot: View =
            inflater.inflate(R.layout.fragment_login_with_email, container, false)
        binding = FragmentLoginWithEmailBinding.inflate(inflater, container, false)
        loadingAlertDialog = LoadingAlertDialog(getActivity())
        Utils.setupUI(viewRoot, getActivity())
        // Replaces any manager set earlier through setRegisterManager with the host activity.
        setRegisterManager(activity as RegisterManager?)
        slidingManager = activity as SlidingManager?
        setEditTextOnChangedListener(binding.emailText)
        setEditTextOnChangedListener(binding.passwordText)
        binding.logInButton.setOnClickListener { view ->
            val email: String = binding.emailText.getText().toString().trim { it <= ' ' }
            val password: String = binding.passwordText.getText().toString().trim { it <= ' ' }
            if (haveValidCredentials(email, password)) {
                // Stays disabled until a login result or login error re-enables it, so repeated
                // taps don't send parallel requests.
                binding.logInButton.isEnabled = false
                Utils.hideSoftInput(activity)
                // The password leaves the fragment only as the value of Utils.md5Hash, never as
                // typed.
                val pass = Utils.md5Hash(
                    password
                )
                mEmailFragmentPresenter?.emailLogin(
                    email, pass,
                    Platforms.EMAIL.getPlatform(),
                    "YOUR_CLIENT_API_KEY"
                )
            }
        }
        binding.forgotPasswordButton
            .setOnClickListener { view ->
                slidingManager?.addResetPasswordFragments()
                slidingManager?.slideToNextScreen()
            }
        return binding.root
    }

    /**
     * Checks stop at the first failure and mark only that field; for example, an empty email and
     * an empty password show only the email error.
     */
    private fun haveValidCredentials(email: String, password: String): Boolean {
        if (TextUtils.isEmpty(email)) {
            Utils.setErrorToEditText(binding.emailText, getString(R.string.missing_value_error))
            return false
        } else if (!Utils.checkIfValidEmail(email)) {
            Utils.setErrorToEditText(binding.emailText, getString(R.string.invalid_email))
            return false
        }
        // The email is stored as soon as it passes, even when the password check then fails.
        UserDetails.getInstance().setUserEmail(email)
        if (TextUtils.isEmpty(password)) {
            Utils.setErrorToEditText(binding.passwordText, getString(R.string.missing_value_error))
            return false
        }
        return true
    }

    private fun setEditTextOnChangedListener(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Any edit in either field hides the error view; the empty message takes the plain
                // branch with zero-length spans.
                configureErrorView(View.GONE, "")
            }
        })
    }

    override fun onEmailLoginCompleted(authenticationResponseContent: AuthenticationResponseContent) {
        binding.logInButton.isEnabled = true
        // The hash is stored and cached before authorisation starts.
        AccountCredentials.persistUserHash(
            requireActivity(),
            authenticationResponseContent.getUserHash()
        )
        mEmailFragmentPresenter?.authorise()
    }

    override fun onEmailLoginError(errorMessage: String, uuid: String) {
        binding.logInButton.isEnabled = true
        configureErrorView(View.VISIBLE, errorMessage)
    }

    /**
     * Styles the message with spans before showing it; visibility is applied after the text in
     * every branch, including the fallback.
     */
    private fun configureErrorView(errorTextVisibility: Int, errorMessage: String) {


        try {
            // For a message containing a blank line, the last 23 characters are styled apart. For
            // example, length 60 gives size 1.07 on 0–35, size 0.5 on 35–37, size 0.87 on 37–60,
            // red on 0–37 and light red on 37–60.
            if (errorMessage.contains("\n\n")) {
                val spannable = SpannableStringBuilder(errorMessage)
                spannable.setSpan(
                    RelativeSizeSpan(1.07f),
                    0,
                    errorMessage.length - 25,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(0.5f),
                    errorMessage.length - 25,
                    errorMessage.length - 23,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(0.87f),
                    errorMessage.length - 23,
                    errorMessage.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.redColor)),
                    0,
                    errorMessage.length - 23,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.redColorLight)),
                    errorMessage.length - 23,
                    errorMessage.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.errorLayout.errorTextView.text = spannable
            } else {
                val spannable = SpannableStringBuilder(errorMessage)
                spannable.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.redColor)),
                    0,
                    errorMessage.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(1.07f),
                    0,
                    errorMessage.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.errorLayout.errorTextView.text = spannable
            }
        } catch (e: Exception) {
            // Reached when the offsets go negative, as with a message that has a blank line but
            // fewer than 25 characters; the text is then shown unstyled.
            Log.e("Exception spannable", e.toString())
            binding.errorLayout.errorTextView.text = errorMessage
        }
        binding.errorLayout.errorTextView.visibility = errorTextVisibility
        binding.errorLayout.errorIconView.visibility = errorTextVisibility
    }

    override fun onAuthoriseCompleted(authorizationResponse: AuthorizationResponse) {
        // The details are stored before the activity moves on to the splash screen.
        PersistedPreferences.getInstance().persistUserDetails(
            activity,
            authorizationResponse
        )
        registerManager?.goToSplashScreenActivity(true)
    }

    /**
     * Unlike a login error, the button state is not touched here; it was already re-enabled when
     * login succeeded.
     */
    override fun onAuthoriseError(errorMessage: String) {
        configureErrorView(View.VISIBLE, errorMessage)
    }

    /**
     * Shows the dialog created in onCreateView; hideLoading cancels that same instance.
     */
    override fun showLoading() {
        loadingAlertDialog?.showDialog()
    }

    override fun hideLoading() {
        loadingAlertDialog?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the subscriptions here stops pending responses from reaching binding after the
        // view is gone.
        mEmailFragmentPresenter?.unSubscribe()
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginWithEmailFragment {
            // Takes no arguments; the RegisterManager and SlidingManager come from the host
            // activity in onCreateView.
            return LoginWithEmailFragment()
        }
    }
}
