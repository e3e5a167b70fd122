/*
 * Connects the user settings view to a user details provider that the constructor creates.
 * Fetching, updating, username validation and deletion all follow one pattern: show loading, call
 * the provider with an anonymous callback, and in every branch hide loading before passing the
 * result, the raw error or a no-network notice to the view. unSubscribe forwards to the provider
 * so pending requests can be dropped.
 */
package com.talnotec.app.main.settings;

import com.talnotec.app.authentication.ui.signup.userdetails.UserDetailsProvider;
import com.talnotec.app.authentication.ui.signup.userdetails.UserProviderImpl;
import com.talnotec.app.data.models.response.homefeed.DeleteUserResponse;
import com.talnotec.app.data.models.response.settings.ModifyUserResponse;
import com.talnotec.app.data.models.response.settings.UserResponse;
import com.talnotec.app.data.models.response.settings.UserValidationResponse;

import java.io.File;

public class UserSettingsPresenterImpl implements UserSettingsPresenter {
    private UserSettingsView view;
    private com.talnotec.app.authentication.ui.signup.userdetails.UserDetailsProvider userDetailsProvider;

    public UserSettingsPresenterImpl(UserSettingsView view) {
        this.view = view;
        userDetailsProvider = new UserProviderImpl();
    }

    @Override
    public void getUser(String userId) {
        // Each branch of the callback below hides the loading state, so the indicator is cleared
        // whatever the outcome.
        view.showLoading();
        userDetailsProvider.getUser(userId, new UserSettingsProviderResponse.ActionCallback<UserResponse>() {
            @Override
            public void onResult(UserResponse userResponse) {
                view.hideLoading();
                view.onUserReceived(userResponse);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // The throwable is passed on unchanged, so the view decides how to present it.
                view.onError(e);
            }

            @Override
            public void onNoNetwork() {
                view.hideLoading();
                view.onNoNetwork();
            }
        });

    }

    @Override
    public void updateUser(String userId, String profileName, String lastName, String userName, File imageAbsolutePath, String bio) {
        view.showLoading();
        // The image is passed as a File alongside the text fields in one provider call; its result
        // arrives as a ModifyUserResponse.
        userDetailsProvider.updateUser(userId, profileName, lastName, userName,imageAbsolutePath, bio, new UserSettingsProviderResponse.ActionCallback<ModifyUserResponse>() {
            @Override
            public void onResult(ModifyUserResponse modifyUserResponse) {
                view.hideLoading();
                view.onUserModified(modifyUserResponse);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onError(e);
            }

            @Override
            public void onNoNetwork() {
                view.hideLoading();
                view.onNoNetwork();
            }
        });
    }

    @Override
    public void isUsernameValid(String userName) {
        view.showLoading();
        userDetailsProvider.isUsernameValid(userName, new UserSettingsProviderResponse.ActionCallback<UserValidationResponse>() {

            @Override
            public void onResult(UserValidationResponse userValidationResponse) {
                view.hideLoading();
                // The validation response is forwarded as is, leaving the view to decide whether
                // the name is acceptable.
                view.onValidateUserName(userValidationResponse);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onError(e);
            }

            @Override
            public void onNoNetwork() {
                view.hideLoading();
                view.onNoNetwork();
            }
        });
    }

    @Override
    public void unSubscribe() {
        // This forwards to the provider, whose subscriptions back the callbacks of the requests
        // here.
        userDetailsProvider.unSubscribe();
    }

    @Override
    public void deleteUser(String userId) {
        view.showLoading();
        // A deletion reports the provider's DeleteUserResponse to the view, which handles the
        // screen's follow-up.
        userDetailsProvider.deleteUser(userId, new UserSettingsProviderResponse.ActionCallback<DeleteUserResponse>() {
            @Override
            public void onResult(DeleteUserResponse deleteUserResponse) {
                view.hideLoading();
                view.onUserDeleted(deleteUserResponse);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onError(e);
            }

            @Override
            public void onNoNetwork() {
                view.hideLoading();
                view.onNoNetwork();
            }
        });
    }


}
