/*
 * Declares callbacks for showing user-settings results: loading toggles, no-network and error
 * reporting, and one callback per response type for fetching, validating, modifying and deleting a
 * user.
 */
package com.talnotec.app.main.settings

import com.talnotec.app.data.models.response.homefeed.DeleteUserResponse
import com.talnotec.app.data.models.response.settings.ModifyUserResponse
import com.talnotec.app.data.models.response.settings.UserResponse
import com.talnotec.app.data.models.response.settings.UserValidationResponse

interface UserSettingsView {
    fun showLoading()
    fun hideLoading()
    fun onNoNetwork()
    /**
     * Receives failures as a raw Throwable, so any mapping to user-facing messages happens in the
     * implementing screen.
     */
    fun onError(e: Throwable)
    fun onUserReceived(userResponse: UserResponse)
    fun onValidateUserName(userValidationResponse: UserValidationResponse)
    fun onUserModified( modifyUserResponse: ModifyUserResponse)
    fun onUserDeleted( deletedUserResponse: DeleteUserResponse )
}
