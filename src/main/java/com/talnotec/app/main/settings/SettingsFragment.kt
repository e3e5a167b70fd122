/*
 * Shows the signed-in user's profile in editable fields and saves it through
 * UserSettingsPresenter, which answers through the UserSettingsView overrides. The profile last
 * received is kept as the baseline: isUserDataEdited compares the fields and any picked avatar
 * against it, and showUser resets both after a load or when leaving is confirmed. A successful
 * save and a deletion request both reauthorise through SplashProvider, persist the new user
 * details, redraw the deletion warning and broadcast the deletion date.
 */
package com.talnotec.app.main.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.talnotec.app.R
import com.talnotec.app.authentication.ui.splashscreen.SplashProvider
import com.talnotec.app.authentication.ui.splashscreen.SplashProviderResponse
import com.talnotec.app.common.BaseFragment
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.data.models.response.homefeed.DeleteUserResponse
import com.talnotec.app.data.models.response.settings.ModifyUserResponse
import com.talnotec.app.data.models.response.settings.UserResponse
import com.talnotec.app.data.models.response.settings.UserValidationResponse
import com.talnotec.app.databinding.AlertDialogAccountDeletionBinding
import com.talnotec.app.databinding.FragmentUserSettingsBinding
import com.talnotec.app.main.dependencies.DaggerDataAccessComponent
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.mediapicker.MediaPickerDialog
import com.talnotec.app.main.mediapicker.MediaPickerRequest
import com.talnotec.app.main.navigation.MenuItem
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The profile tab of the settings: edits the avatar, names, username and about text, and requests
 * or cancels the deletion of the account. Leaving with unsaved edits asks first.
 */
class SettingsFragment : BaseFragment(), UserSettingsView, MediaPickerDialog.MediaDialogCallback {

    /**
     * Injected in onCreate and used only by refreshUserDetails.
     */
    @Inject
    lateinit var splashProvider: SplashProvider

    /**
     * Set in onCreateView; any earlier access throws.
     */
    lateinit var binding: FragmentUserSettingsBinding

    private lateinit var presenter: UserSettingsPresenter
    /**
     * The profile last received, which is the baseline for edit detection and for the username
     * check; null until the first answer arrives.
     */
    private var user: UserResponse? = null
    /**
     * A picked avatar that is not yet saved: when non-null it counts as an edit and is sent by
     * saveUser, and showUser clears it.
     */
    private var avatarFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything can call refreshUserDetails, which needs splashProvider.
        DaggerDataAccessComponent.builder().build().inject(this)
        presenter = UserSettingsPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserSettingsBinding.inflate(inflater, container, false)
        binding.saveButton.setOnClickListener { onSaveClicked() }
        // The remove option is offered only while a picked avatar is pending; a server avatar
        // alone gives the add-only choice.
        binding.profilePictureLayout.setOnClickListener { MediaPickerDialog(requireActivity(), if (avatarFile == null) MediaPickerDialog.TYPE_ADD_AVATAR else MediaPickerDialog.TYPE_ADD_REMOVE_AVATAR, this).show() }
        binding.textViewDeletion.setOnClickListener { showAccountDeletionDialog() }
        // Sends the same deleteUser request as the deletion dialog; afterwards refreshUserDetails
        // redraws the warning.
        binding.keepAccountDeletionWarning.setOnClickListener { presenter.deleteUser(UserDetails.getInstance().id) }
        // Launched in lifecycleScope, so it is cancelled if the fragment is destroyed first.
        binding.aboutMeDetails.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) lifecycleScope.launch { setAboutMeSelectionToEnd(this@SettingsFragment) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDeletionWarning()
        presenter.getUser(UserDetails.getInstance().id)
    }

    override fun onDestroy() {
        presenter.unSubscribe()
        super.onDestroy()
    }

    /**
     * Compares the fields with the profile as last loaded from the server.
     */
    fun isUserDataEdited(): Boolean {
        // Until a profile arrives there is no baseline, so nothing counts as edited and binding is
        // not read.
        val user = user ?: return false
        // A missing server value compares as "": an empty field against a null firstName is not an
        // edit, but typing "A" is.
        return avatarFile != null ||
                binding.firstName.text.toString() != (user.firstName ?: "") ||
                binding.lastName.text.toString() != (user.lastName ?: "") ||
                binding.username.text.toString() != (user.username ?: "") ||
                binding.aboutMeDetails.text.toString() != (user.about ?: "")
    }

    fun showLeaveConfirmationDialog(navigate: String) {
        showLeaveConfirmationDialog { NavigationRouter.routeTo(navigate, true, requireActivity()) }
    }

    fun showLeaveConfirmationDialogNavigationDrawer(menuItem: MenuItem) {
        // If the host is not a BaseActivity, Leave only restores the fields.
        showLeaveConfirmationDialog { (activity as? BaseActivity)?.navigationDrawerFragment?.navigateTo(menuItem) }
    }

    /**
     * Leaves by finishing the host activity, not by popping this fragment.
     */
    fun onBackPressed() {
        if (isUserDataEdited()) {
            showLeaveConfirmationDialog { requireActivity().finish() }
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Leave first restores the last loaded profile and drops the picked avatar, so
     * isUserDataEdited is false afterwards; Stay only closes the dialog.
     */
    private fun showLeaveConfirmationDialog(onLeave: () -> Unit) {
        AlertDialog.Builder(requireActivity())
            .setTitle("Unsaved changes")
            .setMessage("Your profile changes have not been saved. Leave without saving?")
            .setPositiveButton("Leave") { _, _ ->
                user?.let { showUser(it) }
                onLeave()
            }
            .setNegativeButton("Stay", null)
            .show()
    }

    private fun onSaveClicked() {
        Utils.hideSoftInput(requireActivity())
        // With a loaded username "ann", the name "ann" saves at once, while "anna" waits for
        // onValidateUserName; with no profile loaded, any non-empty name is checked.
        val username = binding.username.text.toString()
        // A new username is checked for availability first; the save follows a valid answer.
        if (username != (user?.username ?: "")) {
            presenter.isUsernameValid(username)
        } else {
            saveUser()
        }
    }

    /**
     * Sends every field as shown, unchanged ones included, plus the pending avatar file or null.
     */
    private fun saveUser() {
        presenter.updateUser(
            UserDetails.getInstance().id,
            binding.firstName.text.toString(),
            binding.lastName.text.toString(),
            binding.username.text.toString(),
            avatarFile,
            binding.aboutMeDetails.text.toString()
        )
    }

    /**
     * Also the reset point: the fetched profile becomes the baseline and any picked avatar is
     * dropped.
     */
    private fun showUser(user: UserResponse) {
        this.user = user
        avatarFile = null
        binding.firstName.setText(user.firstName)
        binding.lastName.setText(user.lastName)
        binding.username.setText(user.username)
        binding.aboutMeDetails.setText(user.about)
        // With no avatarUrl, the picture view keeps whatever image it already shows.
        user.avatarUrl?.let { binding.profilePicture.setImageURI(Uri.parse(it)) }
    }

    /**
     * Confirm closes the dialog and then requests the deletion; cancel only closes it.
     */
    private fun showAccountDeletionDialog() {
        val dialogBinding = AlertDialogAccountDeletionBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireActivity()).setView(dialogBinding.root).create()
        dialogBinding.textConfirm.setOnClickListener {
            dialog.dismiss()
            presenter.deleteUser(UserDetails.getInstance().id)
        }
        dialogBinding.textCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * While a deletion is scheduled the warning with its "keep account" button replaces the
     * deletion link.
     */
    private fun showDeletionWarning() {
        // Reads the cached UserDetails, not the profile held in user.
        val isDeletionRequested = UserDetails.getInstance().user.deletionDate != null
        binding.constraintAccountDeletionWarning.visibility = if (isDeletionRequested) View.VISIBLE else View.GONE
        binding.textViewDeletion.visibility = if (isDeletionRequested) View.GONE else View.VISIBLE
    }

    /**
     * Shows nothing if the host is not a BaseActivity.
     */
    private fun showError(message: String) {
        (activity as? BaseActivity)?.showErrorDialog(message)
    }

    override fun showLoading() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressView.visibility = View.GONE
    }

    override fun onNoNetwork() {
        showError(getString(R.string.something_went_wrong))
    }

    override fun onError(e: Throwable) {
        showError(Utils.getErrorMessageOrDefault(e.message, R.string.something_went_wrong, requireContext()))
    }

    override fun onUserReceived(userResponse: UserResponse) {
        showUser(userResponse)
    }

    override fun onValidateUserName(userValidationResponse: UserValidationResponse) {
        if (userValidationResponse.isValid) {
            saveUser()
        } else {
            // Falls back to a fixed text when the server sends no message.
            showError(userValidationResponse.message ?: "This username is already taken.")
        }
    }

    override fun onUserModified(modifyUserResponse: ModifyUserResponse) {
        // Reloading resets the baseline through showUser, so the saved fields and avatar stop
        // counting as edits once the profile arrives.
        presenter.getUser(UserDetails.getInstance().id)
        refreshUserDetails()
    }

    /**
     * The answer carries nothing; the new deletion date comes with the refreshed user details.
     */
    override fun onUserDeleted(deletedUserResponse: DeleteUserResponse) {
        refreshUserDetails()
    }

    private fun refreshUserDetails() {
        splashProvider.authorise(object : SplashProviderResponse.Callback<AuthorizationResponse> {
            override fun onResult(result: AuthorizationResponse) {
                // Once the fragment is detached, the result is dropped: nothing is persisted and
                // no broadcast goes out.
                val context = context ?: return
                PersistedPreferences.getInstance().persistUserDetails(context, result)
                showDeletionWarning()
                val intent = Intent("authentication_received_user_date")
                // A missing deletion date is sent as an empty string.
                intent.putExtra("userdetails_deletiondate", result.data.deletionDate ?: "")
                context.sendBroadcast(intent)
            }

            override fun onError(t: Throwable?, errorMessage: String?) {
                val context = context ?: return
                showError(Utils.getErrorMessageOrDefault(errorMessage, R.string.something_went_wrong, context))
            }

            override fun onNoNetwork() {}
        })
    }

    override fun onButtonClick(buttonId: Int) {
        when (buttonId) {
            // Both picker actions use the same request code, so onActivityResult handles either of
            // them.
            MediaPickerDialog.ACTION_TAKE_PHOTO -> MediaPickerRequest(MediaPickerDialog.ACTION_PHOTO_FROM_APP).start(this, PICKER_REQUEST_CODE)
            MediaPickerDialog.ACTION_UPLOAD_PHOTO_FROM_GALLERY -> MediaPickerRequest(MediaPickerDialog.ACTION_UPLOAD_PHOTO_FROM_GALLERY).start(this, PICKER_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled picks and null results are ignored.
        if (requestCode == PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val result = MediaPickerRequest.getResult(data) ?: return
            // A Uri with no path still updates the preview but leaves avatarFile as it was, so the
            // new picture is not saved.
            result.path?.let { avatarFile = File(it) }
            binding.profilePicture.setImageURI(result)
        }
    }

    companion object {
        /**
         * Matched in onActivityResult; it must differ from the other request codes this fragment
         * starts.
         */
        private const val PICKER_REQUEST_CODE = 21

        fun newInstance() = SettingsFragment()
    }
}
