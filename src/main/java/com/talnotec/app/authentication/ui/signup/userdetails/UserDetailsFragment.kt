/*
 * Runs the sign-up details step: it collects a confirmation code, first and last name, a password
 * typed twice and an optional avatar picture, checks them locally and passes them to a presenter
 * that answers through the view callbacks. When the view is built, the code field is filled from
 * shared preferences and then from fragment arguments or the hosting ViewPagerActivity, and the
 * listeners are attached. The register button reloads the email from preferences, checks each
 * field in a fixed order, and picks the with-avatar or without-avatar sign-up call by whether an
 * avatar Uri is held. The avatar Uri comes from MediaPickerDialog, then a picker activity result,
 * and is kept across recreation in the saved-state bundle. A finished sign-up stores the user hash
 * and asks for authorisation, and a finished authorisation slides the host forward, stores the
 * user details and opens the splash screen 700 ms later.
 */
package com.talnotec.app.authentication.ui.signup.userdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.authentication.managers.RegisterManager
import com.talnotec.app.authentication.managers.SlidingManager
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity
import com.talnotec.app.data.models.authentication.SignUpCredentials
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.databinding.FragmentSignUpUserDetailsBinding
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.mediapicker.MediaPickerDialog
import com.talnotec.app.main.mediapicker.MediaPickerRequest
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.ProgressDialogHelper
import com.talnotec.app.utility.Utils

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as the presenter's view through UserDetailsView and receives the picker dialog's button
 * choices through MediaDialogCallback.
 */
class UserDetailsFragment : Fragment(), UserDetailsView, MediaPickerDialog.MediaDialogCallback {
    /**
     * A new helper is created on each register press. Until the first press it is null, so
     * showLoading and hideLoading do nothing.
     */
    private var mProgressDialogHelper: ProgressDialogHelper? = null
    /**
     * Created in onCreate, before any view exists, with this fragment as its view.
     */
    private var mUserDetailsPresenter: UserDetailsPresenter? = null
    /**
     * Both managers are the host activity cast in onActivityCreated, so the host must implement
     * both interfaces or the cast throws.
     */
    private var slidingManager: SlidingManager? = null
    private var registerManager: RegisterManager? = null
    /**
     * Null means no picture has been chosen. It selects both the sign-up call and the picker
     * dialog type.
     */
    private var avatarImage: Uri? = null
    /**
     * Set first from arguments or the host activity, then overwritten from shared preferences on
     * every register press.
     */
    private var emailAddress: String? = null
    private lateinit var binding: FragmentSignUpUserDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUserDetailsPresenter = UserPresenterImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUpUserDetailsBinding.inflate(
            inflater, container, false)
        Utils.setupUI(binding!!.root, requireActivity())
        // The stored code is set first, so a code given in arguments or by the host activity
        // replaces it.
        setConfirmationCode()
        obtainArguments()
        changePasswordEditTextFont()
        setEmailCodeEditTextOnTextChangedListener()
        setButtonListeners()
        return binding!!.root
    }

    private fun setButtonListeners() {
        binding!!.registerBtn.setOnClickListener {
            registerButtonAction()
        }
        binding!!.addPictureButtonImageView.setOnClickListener {
            onPlusImageClick()
        }
        binding!!.profileImagePlaceHolderImageView.setOnClickListener {
            onProfileImageClick()
        }
        // Clips the avatar image to the outline of its view, so the picture takes the view's
        // shape.
        binding!!.profileImagePlaceHolderImageView.setClipToOutline(true)
    }

    private fun changePasswordEditTextFont() {
        // Resets the typeface before applying the transformation, so the hidden password is drawn
        // in the default font and shown as masked characters.
        binding!!.passwordEditText.typeface = Typeface.DEFAULT
        binding!!.passwordEditText.transformationMethod = PasswordTransformationMethod()
        binding!!.retypePasswordEditText.typeface = Typeface.DEFAULT
        binding!!.retypePasswordEditText.transformationMethod = PasswordTransformationMethod()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // getParcelable gives null when nothing was saved, and setImageURI(null) then clears
            // the image.
            avatarImage = savedInstanceState.getParcelable(EXTRA_BUNDLE_IMAGE_URI)
            binding!!.profileImagePlaceHolderImageView.setImageURI(avatarImage)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only after a picture has been chosen.
        if (avatarImage != null) {
            outState.putParcelable(EXTRA_BUNDLE_IMAGE_URI, avatarImage)
        }
    }

    private fun setConfirmationCode() {
        if (checkPrefForConfirmationCode() != null) binding!!.confirmationCodeViewFromSignUp.setText(
            checkPrefForConfirmationCode()
        )
    }

    /**
     * Reads the preferences file named after the application package and returns null when the
     * "confirmationCode" key is absent.
     */
    private fun checkPrefForConfirmationCode(): String? {
        val sharedPref = requireActivity().getSharedPreferences(
            requireActivity().application?.packageName, Context.MODE_PRIVATE
        )
        return sharedPref?.getString("confirmationCode", null)
    }

    /**
     * Called once the host activity has been created; keeps it as the sliding and register manager
     *
     * @param savedInstanceState Saved bundle is bundle containing all saved data of the fragment
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both casts are nullable, so a missing activity gives null managers, and the later safe
        // calls on them then do nothing.
        slidingManager = activity as SlidingManager?
        registerManager = activity as RegisterManager?
    }

    private fun registerButtonAction() {
        mProgressDialogHelper = ProgressDialogHelper(requireActivity(), null)
        // Replaces any email taken from arguments or the host with the stored one, which is ""
        // when absent.
        getEmailAddressFromSharedPref()
        // The credentials are built from trimmed text before validation, while areCredentialsValid
        // reads the untrimmed field text.
        val credentials = obtainCredentials()
        if (areCredentialsValid()) {
            // A held Uri is turned into a File from its path component only.
            if (avatarImage == null) mUserDetailsPresenter?.signUpWithoutAvatar(
                APP_ID,
                credentials.emailAddress,
                credentials.confirmationCode,
                credentials.firstName,
                credentials.lastname,
                credentials.password
            ) else mUserDetailsPresenter?.signUp(
                File(avatarImage?.path),
                APP_ID,
                credentials.emailAddress,
                credentials.confirmationCode,
                credentials.firstName,
                credentials.lastname,
                credentials.password
            )
        }
    }

    /**
     * Checks fields top to bottom and stops at the first failure, so only one field shows an error
     * at a time. For example, the code "12" sets the length error on the code field and returns
     * false, and the name and password fields are not checked.
     */
    private fun areCredentialsValid(): Boolean {
        val password = binding!!.passwordEditText.text.toString()
        val retypePassword = binding!!.retypePasswordEditText.text.toString()
        val confirmationCode = binding!!.confirmationCodeViewFromSignUp.text.toString()
        if (TextUtils.isEmpty(confirmationCode)) {
            Utils.setErrorToEditText(
                binding!!.confirmationCodeViewFromSignUp,
                getString(R.string.missing_value_error)
            )
            return false
        } else if (confirmationCode.length != 4) {
            Utils.setErrorToEditText(
                binding!!.confirmationCodeViewFromSignUp,
                getString(R.string.email_code_length_error)
            )
            return false
        } else if (TextUtils.isEmpty(binding!!.firstNameEditText.text.toString())) {
            Utils.setErrorToEditText(
                binding!!.firstNameEditText,
                getString(R.string.missing_value_error)
            )
            return false
        } else if (binding!!.firstNameEditText.text.toString().length < 3) {
            Utils.setErrorToEditText(
                binding!!.firstNameEditText,
                getString(R.string.min_length_3_chars_error)
            )
            return false
        } else if (TextUtils.isEmpty(binding!!.lastNameEditText.text.toString())) {
            Utils.setErrorToEditText(
                binding!!.lastNameEditText,
                getString(R.string.missing_value_error)
            )
            return false
        } else if (binding!!.lastNameEditText.text.toString().length < 3) {
            Utils.setErrorToEditText(
                binding!!.lastNameEditText,
                getString(R.string.min_length_3_chars_error)
            )
            return false
        } else if (TextUtils.isEmpty(password)) {
            Utils.setErrorToEditText(
                binding!!.passwordEditText,
                getString(R.string.missing_value_error)
            )
            return false
        } else if (password.length < 6) {
            Utils.setErrorToEditText(
                binding!!.passwordEditText,
                getString(R.string.min_length_6_chars_error)
            )
            return false
        } else if (TextUtils.isEmpty(retypePassword)) {
            Utils.setErrorToEditText(
                binding!!.retypePasswordEditText,
                getString(R.string.missing_value_error)
            )
            return false
        } else if (!TextUtils.equals(password, retypePassword)) {
            Utils.setErrorToEditText(
                binding!!.retypePasswordEditText,
                getString(R.string.password_dont_match_error)
            )
            return false
        }
        return true
    }

    /**
     * Obtain arguments provided to fragment during the screen call
     */
    private fun obtainArguments() {
        val arguments = arguments
        // Arguments take priority. Without them the host ViewPagerActivity supplies the email and
        // code, and each one is applied only when it is not null.
        if (arguments != null) {
            emailAddress = arguments.getString("email")
            val emailCode = arguments.getString("code")
            binding!!.confirmationCodeViewFromSignUp.setText(emailCode)
        } else if (activity is ViewPagerActivity) {
            val viewPagerActivity = activity as ViewPagerActivity
            if (viewPagerActivity.email != null) {
                emailAddress = viewPagerActivity.email
            }
            if (viewPagerActivity.code != null) {
                val emailCode = viewPagerActivity.code
                binding!!.confirmationCodeViewFromSignUp.setText(emailCode)
            }
        }
    }

    private fun getEmailAddressFromSharedPref() {
        val sharedPref = requireActivity().getSharedPreferences(
            requireActivity().application?.packageName, Context.MODE_PRIVATE
        )
        emailAddress = sharedPref.getString("email", "")
    }

    private fun obtainCredentials(): SignUpCredentials {
        // Each text field is trimmed of leading and trailing characters up to and including the
        // space, which covers control characters as well as spaces.
        return SignUpCredentials(
            avatarImage,
            emailAddress,
            binding!!.confirmationCodeViewFromSignUp.text.toString().trim { it <= ' ' },
            binding!!.firstNameEditText.text.toString().trim { it <= ' ' },
            binding!!.lastNameEditText.text.toString().trim { it <= ' ' },
            binding!!.passwordEditText.text.toString().trim { it <= ' ' },
            binding!!.retypePasswordEditText.text.toString().trim { it <= ' ' }
        )
    }

    private fun onPlusImageClick() {
        onUpdatePhotoEvent()
        // Opening the picker also hides any error shown from an earlier attempt.
        configureErrorView(View.GONE, "")
    }

    private fun onProfileImageClick() {
        onUpdatePhotoEvent()
        configureErrorView(View.GONE, "")
    }

    private fun onUpdatePhotoEvent() {
        // Dialog type depends on whether an avatar has already been picked
        val flagChange = if (avatarImage == null) MediaPickerDialog.TYPE_ADD_AVATAR else MediaPickerDialog.TYPE_ADD_REMOVE_AVATAR
        val dialog = MediaPickerDialog(requireActivity(), flagChange, this)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        TalnoTecLogger.d(TAG, "OnDestroy")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this fragment's picker request with RESULT_OK is handled. A null result leaves the
        // current avatar as it is.
        if (requestCode == PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val result = MediaPickerRequest.getResult(data) ?: return
            setPickerResult(result)
        }
    }

    private fun setPickerResult(result: Uri) {
        avatarImage = result
        binding!!.profileImagePlaceHolderImageView.setImageURI(avatarImage)
    }

    /**
     * A message containing a blank line is styled by position from its end. The last 23 characters
     * are light red at 0.87 size, the 2 before them are red at 0.5, and everything earlier is red
     * at 1.07. For example, with 40 characters, 0–15 are red at 1.07, 15–17 are red at 0.5 and
     * 17–40 are light red at 0.87. Other messages are red at 1.07 throughout.
     */
    private fun configureErrorView(errorTextVisibility: Int, errorMessage: String) {
        try {
            if (errorMessage.contains("\n\n")) {
                val ssb: Spannable = SpannableStringBuilder(errorMessage)
                // A message shorter than 25 characters makes these offsets negative, so setSpan
                // throws and the catch below runs.
                ssb.setSpan(
                    RelativeSizeSpan(1.07f), 0, errorMessage.length - 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    RelativeSizeSpan(0.5f), errorMessage.length - 25, errorMessage.length - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    RelativeSizeSpan(.87f), errorMessage.length - 23, errorMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(
                        requireContext().resources.getColor(R.color.redColor)
                    ), 0, errorMessage.length - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(
                        requireContext().resources.getColor(R.color.redColorLight)
                    ), errorMessage.length - 23, errorMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding!!.errorLayout.errorTextView.text = ssb
            } else {
                val ssb: Spannable = SpannableStringBuilder(errorMessage)
                ssb.setSpan(
                    ForegroundColorSpan(
                        requireContext().resources.getColor(R.color.redColor)
                    ), 0, errorMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    RelativeSizeSpan(1.07f), 0, errorMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding!!.errorLayout.errorTextView.text = ssb
            }
        } catch (e: Exception) {
            // Any styling failure falls back to the plain, unstyled message.
            binding!!.errorLayout.errorTextView.text = errorMessage
        }
        // The same visibility is applied to the text and the icon whichever branch ran.
        binding!!.errorLayout.errorTextView.visibility = errorTextVisibility
        binding!!.errorLayout.errorIconView.visibility = errorTextVisibility
    }

    //MVP callback methods from Model-> Presenter
    override fun onError(errorMessage: String) {
        configureErrorView(View.VISIBLE, errorMessage)
    }

    override fun showLoading() {
        // The loading dialog is coloured with the theme's colorPrimary.
        mProgressDialogHelper?.startSimpleDialog(
            Utils.themeAttributeToColor(R.attr.colorPrimary, context)
        )
    }

    override fun hideLoading() {
        mProgressDialogHelper?.cancelDialog()
    }

    override fun onSignUpCompleted(responseModel: SignUpResponseModel) {
        // Refills the code field from preferences, then stores the user hash before authorisation
        // is requested.
        setConfirmationCode()
        AccountCredentials.persistUserHash(requireActivity(), responseModel.mUserHash)
        mUserDetailsPresenter?.authorise()
    }

    override fun onAuthenticationCompleted(authorizationResponse: AuthorizationResponse) {
        slidingManager?.slideToNextScreen()
        PersistedPreferences.getInstance().persistUserDetails(requireActivity(), authorizationResponse)
        // The launched block runs in lifecycleScope, so it is cancelled if the fragment is
        // destroyed within the 700 ms, and the splash screen then does not open.
        lifecycleScope.launch {
            delay(700)
            registerManager?.openSplashScreen()
        }
    }

    override fun onButtonClick(buttonId: Int) {
        // Taking a photo starts the picker with 3 and choosing from the gallery starts it with 2.
        // Any other button id is ignored.
        when (buttonId) {
            MediaPickerDialog.ACTION_TAKE_PHOTO -> startPicker(3)
            MediaPickerDialog.ACTION_UPLOAD_PHOTO_FROM_GALLERY -> startPicker(2)
        }
    }

    private fun startPicker(typeActionToDo: Int) {
        val request = MediaPickerRequest(typeActionToDo)
        // Started from this fragment with PICKER_REQUEST_CODE so that the result is delivered to
        // onActivityResult here.
        request.start(this, PICKER_REQUEST_CODE)
    }

    private fun setEmailCodeEditTextOnTextChangedListener() {
        binding!!.confirmationCodeViewFromSignUp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit to the confirmation code hides the error view.
                configureErrorView(View.GONE, "")
            }
        })
    }

    companion object {
        private const val TAG = "UserDetails"
        private const val EXTRA_BUNDLE_IMAGE_URI = "bundle_image_uri"
        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        private const val PICKER_REQUEST_CODE = 1120
        /**
         * Passed as the first argument to both sign-up calls.
         */
        private const val APP_ID = "YOUR_APP_ID"

        @JvmStatic
        fun newInstance(): UserDetailsFragment {
            return UserDetailsFragment()
        }
    }
}
