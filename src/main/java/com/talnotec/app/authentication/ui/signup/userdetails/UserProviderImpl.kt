/*
 * Handles the network calls behind the sign-up and user-settings screens. Each public method turns
 * its arguments into request parts and calls the shared API service on the IO scheduler. Results
 * are delivered on the Android main thread, and the returned Subscription goes into one
 * CompositeSubscription so that unSubscribe cancels every pending call. Sign-up and authorisation
 * results go to the UserDetailsPresenter given to the one-argument constructor, so that
 * constructor must be used before calling signUp, signUpWithoutAvatar or authorise. The user get,
 * update, delete and username-check results go instead to the ActionCallback passed with each
 * call, through CustomObserver adapters built by the private factory methods.
 */
package com.talnotec.app.authentication.ui.signup.userdetails

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.data.models.response.homefeed.DeleteUserResponse
import com.talnotec.app.data.models.response.settings.ModifyUserResponse
import com.talnotec.app.data.models.response.settings.UserDataResponse
import com.talnotec.app.data.models.response.settings.UserResponse
import com.talnotec.app.data.models.response.settings.UserValidationResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.settings.UserSettingsProviderResponse
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils

import java.io.File
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class UserProviderImpl : UserDetailsProvider {

    internal val TAG = "UserProviderImpl"

    /**
     * Read once, when the provider is created, from the application-wide instance, and used by
     * every request method.
     */
    private val mApiService = TalnoTecApp.apiServiceInstance
    /**
     * Holds every request started by this provider until unSubscribe clears it, so cancelling one
     * screen's work needs no per-call bookkeeping.
     */
    private val mCompositeSubscription = CompositeSubscription()
    /**
     * Set only by the one-argument constructor; reading it after the no-argument constructor
     * throws UninitializedPropertyAccessException, which is what the presenter-based observers
     * would hit.
     */
    private lateinit var mUserDetailsPresenter: UserDetailsPresenter

    /**
     * Delegates to the empty constructor first, then stores the presenter that receives sign-up
     * and authorisation results and errors.
     */
    constructor(userDetailsPresenter: UserDetailsPresenter) : this() {
        mUserDetailsPresenter = userDetailsPresenter
    }

    /**
     * Leaves the presenter unset, so an instance made here should only use the callback-based
     * methods (getUser, updateUser, deleteUser, isUsernameValid).
     */
    constructor() {

    }

    override fun signUp(
            file: File,
            apiKey: String,
            emailAddress: String,
            confirmationCode: String,
            firstName: String,
            lastName: String,
            password: String) {
        val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // Each text value becomes its own RequestBody so it can be sent as a separate multipart
        // field; the apiKey travels as the descriptionHash part.
        val descriptionHash = apiKey.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionEmailAddress = emailAddress.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionUniqueId = confirmationCode.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionFirstName = firstName.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionLastName = lastName.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionPassword = password.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        // Wraps the image as the form field "avatar", using the file's own name as the uploaded
        // filename.
        val body = MultipartBody.Part.createFormData("avatar", file.name, reqFile)
        // Arguments are positional, so their order must match the service method's parameter list;
        // subscribeOn moves the call to the IO pool wherever it sits in the chain, while observeOn
        // ensures the presenter is invoked on the main thread.
        val subscription = mApiService.performSignUpRequest(
                body,
                descriptionUniqueId,
                descriptionFirstName,
                descriptionLastName,
                descriptionPassword,
                descriptionEmailAddress,
                descriptionHash)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<SignUpResponseModel> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "signUp onCompleted")
                    }

                    // One random UUID is shared by the user-facing message and the remote
                    // exception report, so a reported error can be matched to what the user saw.
                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        mUserDetailsPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        Utils.sendExceptionDetailsToFirebase(e, uuid,
                                "performSignUpRequest/" +
                                        "" + emailAddress + "/" +
                                        "" + firstName + "/" +
                                        "" + lastName)
                    }

                    // Only the response model is forwarded; onCompleted just logs, so the
                    // presenter learns of success solely through onSignUpCompleted.
                    override fun onNext(signUpResponseModel: SignUpResponseModel) {
                        mUserDetailsPresenter.onSignUpCompleted(signUpResponseModel)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * Same flow as signUp, but calls the service overload that takes no avatar part.
     */
    override fun signUpWithoutAvatar(
            apiKey: String,
            emailAddress: String,
            confirmationCode: String,
            firstName: String,
            lastName: String,
            password: String) {
        val descriptionHash = apiKey.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionEmailAddress = emailAddress.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionUniqueId = confirmationCode.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionFirstName = firstName.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionLastName = lastName.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionPassword = password.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val subscription = mApiService.performSignUpRequest(
                descriptionUniqueId,
                descriptionFirstName,
                descriptionLastName,
                descriptionPassword,
                descriptionEmailAddress,
                descriptionHash)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<SignUpResponseModel> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "signUp onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        mUserDetailsPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        // A different report prefix from signUp lets the two sign-up paths be told
                        // apart in exception reports.
                        Utils.sendExceptionDetailsToFirebase(e, uuid,
                                "signUpWOAvatar/" +
                                        "" + emailAddress + "/" +
                                        "" + firstName + "/" +
                                        "" + lastName)
                    }

                    override fun onNext(signUpResponseModel: SignUpResponseModel) {
                        mUserDetailsPresenter.onSignUpCompleted(signUpResponseModel)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * Takes no arguments; the authorisation response, or an error message with a tracking UUID,
     * goes to the presenter.
     */
    override fun authorise() {
        val subscription = mApiService.requestAuthorisation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<AuthorizationResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "authorise onCompleted")
                    }

                    // Unlike the sign-up observers, this one does not log e.message before
                    // reporting.
                    override fun onError(e: Throwable) {
                        val uuid = UUID.randomUUID().toString()
                        mUserDetailsPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        Utils.sendExceptionDetailsToFirebase(e, uuid,
                                "requestAuthorisation-UserProviderImpl")

                    }

                    override fun onNext(authorizationResponse: AuthorizationResponse) {
                        mUserDetailsPresenter.onAuthenticationCompleted(authorizationResponse)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * clear() unsubscribes and removes all current subscriptions but keeps the composite usable,
     * so the provider can start new requests afterwards; unsubscribe() would instead make later
     * additions be cancelled immediately.
     */
    override fun unSubscribe() {
        mCompositeSubscription.clear()
    }

    /**
     * The callback receives the inner data of the UserDataResponse rather than the wrapper; see
     * getUserResponseObserver.
     */
    override fun getUser(userId: String, callback: UserSettingsProviderResponse.ActionCallback<UserResponse>) {
        val subscription = mApiService.getUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUserResponseObserver(callback))
        mCompositeSubscription.add(subscription)
    }

    override fun updateUser(userId: String,
                            firstName: String,
                            lastName: String,
                            username: String,
                            avatar: File?,
                            aboutMe: String,
                            callback: UserSettingsProviderResponse.ActionCallback<ModifyUserResponse>) {
        // The hash part comes from AccountCredentials, not from a parameter, so the stored
        // credentials must already hold the signed-in user's hash.
        val descriptionHash = AccountCredentials.getUserHash().toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionUniqueId = userId.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionFirstName = firstName.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionLastName = lastName.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionUsername = username.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        val descriptionAboutMe = aboutMe.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        // The avatar is optional: with a null file, a null part is passed to modifyUser and only
        // the text fields are sent.
        var body: MultipartBody.Part? = null

        if (avatar != null) {
            // The image/jpeg type is applied whatever the file's actual format or extension.
            val reqFile = avatar.asRequestBody("image/jpeg".toMediaTypeOrNull())
            body = MultipartBody.Part.createFormData("avatar", avatar.name, reqFile)
        }

        val subscription = mApiService.modifyUser(
                descriptionHash,
                descriptionUniqueId,
                descriptionFirstName,
                descriptionLastName,
                descriptionUsername,
                body,
                descriptionAboutMe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getModifyUserResponseObserver(callback))
        mCompositeSubscription.add(subscription)
    }

    /**
     * A null userId sends no request and never invokes the callback, so callers waiting on it get
     * no reply in that case.
     */
    override fun deleteUser(userId: String?, callback: UserSettingsProviderResponse.ActionCallback<DeleteUserResponse>) {
        val descriptionHash = AccountCredentials.getUserHash().toRequestBody(
                "multipart/form-data".toMediaTypeOrNull())
        var descriptionUniqueId: RequestBody? = null

        if (userId != null) {
            descriptionUniqueId = userId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        }

        // Stays null only when userId was null, which is why it is checked before being added to
        // the composite.
        var subscription: Subscription? = null

        if (descriptionUniqueId != null) {
            subscription = mApiService.deleteUser(
                    descriptionHash,
                    descriptionUniqueId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getDeleteUserResponse(callback))
        }
        if (subscription != null) {
            mCompositeSubscription.add(subscription)
        }
    }

    override fun isUsernameValid(username: String, callback: UserSettingsProviderResponse.ActionCallback<UserValidationResponse>) {
        val subscription = mApiService.isUsernameValid(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUsernameValidResponse(callback))
        mCompositeSubscription.add(subscription)
    }

    /**
     * Adapts CustomObserver hooks to the ActionCallback; every hook null-checks the callback, so a
     * null callback silently drops results, errors and no-network signals.
     */
    private fun getUserResponseObserver(callback: UserSettingsProviderResponse.ActionCallback<UserResponse>?): CustomObserver<UserDataResponse> {
        return object : CustomObserver<UserDataResponse>() {
            override fun onCustomError(e: Throwable) {
                if (callback != null) {
                    callback.onError(e)
                }
            }

            /**
             * Logs only; the callback has no completion method, so completion is not forwarded.
             */
            override fun onCompleted() {
                TalnoTecLogger.i(TAG, "onCompleted")
            }

            override fun onNext(userResponse: UserDataResponse?) {
                if (callback != null) {
                    // The response itself may be null; the safe call then passes null to onResult
                    // instead of throwing.
                    callback.onResult(userResponse?.data)
                }
            }

            /**
             * Whichever failure path CustomObserver routes here is reported as onNoNetwork rather
             * than onError.
             */
            override fun onNoNetworkConnection() {
                if (callback != null) {
                    callback.onNoNetwork()
                }
            }
        }
    }

    /**
     * Forwards the ModifyUserResponse unchanged, with the same null-callback handling as
     * getUserResponseObserver.
     */
    private fun getModifyUserResponseObserver(callback: UserSettingsProviderResponse.ActionCallback<ModifyUserResponse>?): CustomObserver<ModifyUserResponse> {
        return object : CustomObserver<ModifyUserResponse>() {
            override fun onCustomError(e: Throwable) {
                if (callback != null) {
                    callback.onError(e)
                }
            }

            override fun onCompleted() {
                TalnoTecLogger.i(TAG, "onCompleted")
            }

            override fun onNext(userValidationResponse: ModifyUserResponse) {
                if (callback != null) {
                    callback.onResult(userValidationResponse)
                }
            }

            override fun onNoNetworkConnection() {
                if (callback != null) {
                    callback.onNoNetwork()
                }
            }
        }
    }

    /**
     * Used by isUsernameValid; the UserValidationResponse is passed through as is.
     */
    private fun getUsernameValidResponse(callback: UserSettingsProviderResponse.ActionCallback<UserValidationResponse>?): CustomObserver<UserValidationResponse> {
        return object : CustomObserver<UserValidationResponse>() {
            override fun onCustomError(e: Throwable) {
                if (callback != null) {
                    callback.onError(e)
                }
            }

            override fun onCompleted() {
                TalnoTecLogger.i(TAG, "onCompleted")
            }

            override fun onNext(userValidationResponse: UserValidationResponse) {
                if (callback != null) {
                    callback.onResult(userValidationResponse)
                }
            }

            override fun onNoNetworkConnection() {
                if (callback != null) {
                    callback.onNoNetwork()
                }
            }
        }
    }

    /**
     * Used by deleteUser only when a request was actually sent; the DeleteUserResponse is
     * forwarded unchanged.
     */
    private fun getDeleteUserResponse(callback: UserSettingsProviderResponse.ActionCallback<DeleteUserResponse>?): CustomObserver<DeleteUserResponse> {
        return object : CustomObserver<DeleteUserResponse>() {
            override fun onCustomError(e: Throwable) {
                if (callback != null) {
                    callback.onError(e)
                }
            }

            override fun onCompleted() {
                TalnoTecLogger.i(TAG, "onCompleted")
            }

            override fun onNext(userValidationResponse: DeleteUserResponse) {
                if (callback != null) {
                    callback.onResult(userValidationResponse)
                }
            }

            override fun onNoNetworkConnection() {
                if (callback != null) {
                    callback.onNoNetwork()
                }
            }
        }
    }

}
