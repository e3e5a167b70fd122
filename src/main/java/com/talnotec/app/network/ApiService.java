/*
 * Retrofit builds the implementation at runtime. Each call returns an RxJava 1 Observable that
 * sends one HTTP request when subscribed, and again on each further subscription, then emits the
 * decoded body. Annotations shape the request: @Path fills the URL template, @Query goes in the
 * query string, @Field in a form body and @Part in a multipart body. Null @Query, @Field and @Part
 * values are left out of the request, while a null @Path value makes Retrofit throw before
 * sending. No path starts with a slash, so all of them resolve under the base URL's own path.
 */
package com.talnotec.app.network;

import com.talnotec.app.data.models.authentication.AppEnvironmentResponse;
import com.talnotec.app.data.models.authentication.InvitationCodeResponse;
import com.talnotec.app.data.models.response.authentication.AuthenticationResponseContent;
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.data.models.response.authentication.MessageResponse;
import com.talnotec.app.data.models.response.authentication.PasswordResetSetResponse;
import com.talnotec.app.authentication.ui.signup.userdetails.SignUpResponseModel;
import com.talnotec.app.data.models.response.gigs.EmailGigResponse;
import com.talnotec.app.data.models.response.gigs.GetGigsResponse;
import com.talnotec.app.data.models.response.homefeed.CommentItemsResponse;
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse;
import com.talnotec.app.data.models.response.homefeed.DeleteUserResponse;
import com.talnotec.app.data.models.response.homefeed.IdResponse;
import com.talnotec.app.data.models.response.homefeed.PhotoItemResponse;
import com.talnotec.app.data.models.response.homefeed.PinUnPinPostResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse;
import com.talnotec.app.data.models.response.homefeed.ReportPostResponse;
import com.talnotec.app.data.models.response.homefeed.SetPostResponse;
import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse;
import com.talnotec.app.data.models.response.live.DeleteLiveVideoResponse;
import com.talnotec.app.data.models.response.live.LiveCommentResponse;
import com.talnotec.app.data.models.response.live.LiveVideoItemResponse;
import com.talnotec.app.data.models.response.live.LiveVideoResponse;
import com.talnotec.app.data.models.response.live.SetViewerSuccessResponse;
import com.talnotec.app.data.models.response.live.UnsetViewerSuccessResponse;
import com.talnotec.app.data.models.response.main.DataStringListResponse;
import com.talnotec.app.data.models.response.main.EnvironmentResponse;
import com.talnotec.app.data.models.response.main.NotificationsResponse;
import com.talnotec.app.data.models.response.main.RegisterDeviceResponse;
import com.talnotec.app.data.models.response.main.UserMentionsResponse;
import com.talnotec.app.data.models.response.main.ViewAssetNotification;
import com.talnotec.app.data.models.response.music.AlbumResponse;
import com.talnotec.app.data.models.response.music.AlbumsResponse;
import com.talnotec.app.data.models.response.music.TrackPlayResponse;
import com.talnotec.app.data.models.response.photos.DeletePhotosResponse;
import com.talnotec.app.data.models.response.photos.GetPhotosResponse;
import com.talnotec.app.data.models.response.settings.ModifyUserResponse;
import com.talnotec.app.data.models.response.settings.UserDataResponse;
import com.talnotec.app.data.models.response.settings.UserValidationResponse;
import com.talnotec.app.data.models.response.videos.DeleteVideoResponse;
import com.talnotec.app.data.models.response.videos.ModifyVideoResponse;
import com.talnotec.app.data.models.response.videos.VideoResponse;
import com.talnotec.app.data.models.response.videos.VideosResponse;
import com.talnotec.app.data.models.response.wallet.WalletBalanceResponse;
import com.talnotec.app.data.models.response.wallet.WalletPaymentResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's REST calls. Paths are relative to the API base URL and follow one style:
 * GET reads a resource and takes its filters and paging (lastId, dir) as query parameters;
 * POST changes state, with simple values as form fields and files as multipart parts, and a
 * verb segment (like, unlike, report, pin, unpin, delete, modify, view ...) names the action.
 * {path} is the wall: "wall", "fanwall" or "premiumwall".
 */
public interface ApiService {

    // authentication

    @GET("authorization")
    Observable<AuthorizationResponse> requestAuthorisation();

    /**
     * The password travels in the form body, never in the URL; all four fields are plain strings.
     */
    @FormUrlEncoded
    @POST("login/email")
    Observable<AuthenticationResponseContent> emailLogin(@Field("email") String email,
                                                         @Field("apiKey") String apiKey,
                                                         @Field("password") String password,
                                                         @Field("platform") String platform);

    /**
     * Both values go in the query string, URL-encoded by Retrofit.
     */
    @GET("invitation")
    Observable<InvitationCodeResponse> checkInvitationCode(@Query("code") String invitationCode,
                                                           @Query("apiKey") String apiKey);

    /**
     * Keyed by apiKey, unlike getEnvironment, which sends no parameters.
     */
    @GET("app/environment")
    Observable<AppEnvironmentResponse> getAppEnvironment(@Query("apiKey") String apiKey);

    @FormUrlEncoded
    @POST("signup/email")
    Observable<MessageResponse> requestEmailRegistration(@Field("email") String email,
                                                         @Field("apiKey") String apiKey,
                                                         @Field("invitationCode") String invitationCode);

    @Multipart
    @POST("signup")
    Observable<SignUpResponseModel> performSignUpRequest(@Part MultipartBody.Part avatar,
                                                         @Part("code") RequestBody code,
                                                         @Part("firstName") RequestBody firstName,
                                                         @Part("lastName") RequestBody lastName,
                                                         @Part("password") RequestBody password,
                                                         @Part("email") RequestBody email,
                                                         @Part("apiKey") RequestBody apiKey);

    /**
     * Text-only variant of the same signup endpoint; each RequestBody supplies its own content
     * type.
     */
    @Multipart
    @POST("signup")
    Observable<SignUpResponseModel> performSignUpRequest(@Part("code") RequestBody code,
                                                         @Part("firstName") RequestBody firstName,
                                                         @Part("lastName") RequestBody lastName,
                                                         @Part("password") RequestBody password,
                                                         @Part("email") RequestBody email,
                                                         @Part("apiKey") RequestBody apiKey);

    /**
     * Both fields go in a form body; a null email is dropped rather than sent empty.
     */
    @FormUrlEncoded
    @POST("password/reset")
    Observable<RegisterDeviceResponse> requestResetPasswordCode(@Field("apiKey") String apiKey,
                                                                @Field("email") String email);

    /**
     * Email, code and new password are all sent together in one form body.
     */
    @FormUrlEncoded
    @POST("password/set")
    Observable<PasswordResetSetResponse> setNewPassword(@Field("apiKey") String apiKey,
                                                        @Field("email") String email,
                                                        @Field("code") String code,
                                                        @Field("password") String password);

    // users

    @GET("users/{userId}")
    Observable<UserDataResponse> getUser(@Path("userId") String userId);

    /**
     * Every value is a separate part, so a null avatar or text value is simply omitted from the
     * request.
     */
    @Multipart
    @POST("user/modify")
    Observable<ModifyUserResponse> modifyUser(@Part("hash") RequestBody hash,
                                              @Part("userId") RequestBody userId,
                                              @Part("firstName") RequestBody firstName,
                                              @Part("lastName") RequestBody lastName,
                                              @Part("username") RequestBody username,
                                              @Part MultipartBody.Part avatar,
                                              @Part("about") RequestBody about);

    /**
     * Multipart although both values are plain text; hash and userId are its only parts.
     */
    @Multipart
    @POST("user/delete")
    Observable<DeleteUserResponse> deleteUser(@Part("hash") RequestBody hash,
                                              @Part("userId") RequestBody userId);

    /**
     * username goes in the query string, so characters such as spaces are percent-encoded.
     */
    @GET("user/validate")
    Observable<UserValidationResponse> isUsernameValid(@Query("username") String username);

    /**
     * Reuses the username query key, filled here from usernamePrefix.
     */
    @GET("users")
    Observable<UserMentionsResponse> getUsers(@Query("username") String usernamePrefix);

    /**
     * With no body parameters Retrofit sends this POST with an empty body; the path alone names
     * the action.
     */
    @POST("users/{userId}/block")
    Observable<MessageResponse> blockUser(@Path("userId") String userId);

    /**
     * userId is percent-encoded into its segment, so a slash inside it cannot add a path segment.
     */
    @POST("users/{userId}/unblock")
    Observable<MessageResponse> unblockUser(@Path("userId") String userId);

    /**
     * Takes no parameters at all, in contrast to getAppEnvironment.
     */
    @GET("environment")
    Observable<EnvironmentResponse> getEnvironment();

    // walls, posts and comments

    @GET("{path}/posts")
    Observable<PostItemsResponse> getPosts(@Path("path") String path,
                                           @Query("lastId") String lastId,
                                           @Query("dir") String dir);

    /**
     * Both path and postId fill the template; a null for either throws before any request is made.
     */
    @GET("{path}/posts/{postId}")
    Observable<PostItemResponse> getPost(@Path("path") String path, @Path("postId") String postId);

    /**
     * Liking and unliking are separate endpoints, so the caller chooses which one to call.
     */
    @POST("{path}/posts/{postId}/like")
    Observable<MessageResponse> likePost(@Path("path") String path, @Path("postId") String postId);

    @POST("{path}/posts/{postId}/unlike")
    Observable<MessageResponse> unlikePost(@Path("path") String path, @Path("postId") String postId);

    /**
     * Report and delete answer with their own response types rather than MessageResponse.
     */
    @POST("{path}/posts/{postId}/report")
    Observable<ReportPostResponse> reportPost(@Path("path") String path, @Path("postId") String postId);

    @POST("{path}/posts/{postId}/delete")
    Observable<DeletePostResponse> deletePost(@Path("path") String path, @Path("postId") String postId);

    /**
     * Pin and unpin share PinUnPinPostResponse.
     */
    @POST("{path}/posts/{postId}/pin")
    Observable<PinUnPinPostResponse> pinPost(@Path("path") String path, @Path("postId") String postId);

    @POST("{path}/posts/{postId}/unpin")
    Observable<PinUnPinPostResponse> unpinPost(@Path("path") String path, @Path("postId") String postId);

    /**
     * The file part is unnamed and skipped when null; partMap keys become part names, and Retrofit
     * rejects a null map, key or value.
     */
    @Multipart
    @POST("{path}/posts")
    Observable<SetPostResponse> setPost(@Path("path") String path,
                                        @Part MultipartBody.Part file,
                                        @PartMap Map<String, RequestBody> partMap);

    /**
     * Same request shape as setPost; the path holds no postId, so only the file and partMap carry
     * per-post values.
     */
    @Multipart
    @POST("{path}/posts/modify")
    Observable<SetPostResponse> modPost(@Path("path") String path,
                                        @Part MultipartBody.Part file,
                                        @PartMap Map<String, RequestBody> partMap);

    /**
     * Example: getComments("wall", "42", null, "down") requests wall/posts/42/comments?dir=down,
     * since a null lastId is dropped.
     */
    @GET("{path}/posts/{postId}/comments")
    Observable<CommentItemsResponse> getComments(@Path("path") String path,
                                                 @Path("postId") String postId,
                                                 @Query("lastId") String lastId,
                                                 @Query("dir") String dir);

    /**
     * Each array element becomes its own mentions[] field: msg "hi" with {"7", "9"} is encoded as
     * msg=hi&mentions%5B%5D=7&mentions%5B%5D=9; a null or empty array sends no mentions.
     */
    @FormUrlEncoded
    @POST("{path}/posts/{postId}/comments")
    Observable<IdResponse> setComment(@Path("path") String path,
                                      @Path("postId") String postId,
                                      @Field("msg") String message,
                                      @Field("mentions[]") String[] mentionedUserIds);

    /**
     * Comment actions address the comment alone, without its post id, under the same wall.
     */
    @POST("{path}/comments/{commentId}/delete")
    Observable<MessageResponse> deleteComment(@Path("path") String path, @Path("commentId") String commentId);

    @POST("{path}/comments/{commentId}/report")
    Observable<MessageResponse> reportComment(@Path("path") String path, @Path("commentId") String commentId);

    /**
     * Like and unlike for comments mirror the post calls but return MessageResponse.
     */
    @POST("{path}/comments/{commentId}/like")
    Observable<MessageResponse> likeComment(@Path("path") String path, @Path("commentId") String commentId);

    @POST("{path}/comments/{commentId}/unlike")
    Observable<MessageResponse> unlikeComment(@Path("path") String path, @Path("commentId") String commentId);

    // live stream and live archives

    @GET("live/stream")
    Observable<AlreadyInitiatedStreamResponse> getInitStream();

    /**
     * No parameters: only the endpoint distinguishes setting the viewer from unsetting it.
     */
    @POST("live/viewer/set")
    Observable<SetViewerSuccessResponse> setViewer();

    @POST("live/viewer/unset")
    Observable<UnsetViewerSuccessResponse> unsetViewer();

    /**
     * giftId is a boxed Integer so it can be null, which leaves the giftId field out; mentions[]
     * repeats per element as in setComment.
     */
    @FormUrlEncoded
    @POST("live/comments")
    Observable<LiveCommentResponse> setLiveComment(@Field("msg") String message,
                                                   @Field("mentions[]") String[] mentionedUserIds,
                                                   @Field("giftId") Integer giftId);

    /**
     * Live archives page with the same lastId and dir query pair as the walls.
     */
    @GET("live/videos")
    Observable<LiveVideoResponse> getVideos(@Query("lastId") String lastId, @Query("dir") String dir);

    /**
     * videoId is a String and must not be null.
     */
    @GET("live/videos/{videoId}")
    Observable<LiveVideoItemResponse> getLiveVideo(@Path("videoId") String videoId);

    /**
     * title, rate and public are all sent as strings in the form body; a null one is omitted.
     */
    @FormUrlEncoded
    @POST("live/videos/{videoId}/modify")
    Observable<DeleteLiveVideoResponse> modifyVideo(@Path("videoId") String videoId,
                                                    @Field("title") String title,
                                                    @Field("rate") String rate,
                                                    @Field("public") String isPublic);

    /**
     * Live videos are deleted through live/videos, separately from the videos/{videoId}/delete
     * call below.
     */
    @POST("live/videos/{videoId}/delete")
    Observable<DeleteLiveVideoResponse> deleteVideoFromLiveController(@Path("videoId") String videoId);

    // videos

    @GET("videos")
    Observable<VideosResponse> getVideosFromVideoController(@Query("lastId") String lastId, @Query("dir") String dir);

    /**
     * A single video from the videos collection, addressed by its String id.
     */
    @GET("videos/{videoId}")
    Observable<VideoResponse> getVideo(@Path("videoId") String videoId);

    /**
     * Plain POST with an empty body; the id in the path selects the video.
     */
    @POST("videos/{videoId}/delete")
    Observable<DeleteVideoResponse> deleteVideoFromVideoController(@Path("videoId") String videoId);

    /**
     * Changes only public and rate; unlike modifyVideo for live archives, it sends no title.
     */
    @FormUrlEncoded
    @POST("videos/{videoId}/modify")
    Observable<ModifyVideoResponse> modVideoFromVideoController(@Path("videoId") String videoId,
                                                                @Field("public") String publicVideo,
                                                                @Field("rate") String rate);

    // photos

    @GET("photos")
    Observable<GetPhotosResponse> getPhotos(@Query("lastId") String lastId, @Query("dir") String direction);

    /**
     * Fetches one photo by id; the list call above pages with lastId and dir.
     */
    @GET("photos/{photoId}")
    Observable<PhotoItemResponse> getPhoto(@Path("photoId") String photoId);

    /**
     * The photo id alone in the path selects what is deleted.
     */
    @POST("photos/{photoId}/delete")
    Observable<DeletePhotosResponse> deletePhotos(@Path("photoId") String photoId);

    // gigs and music

    @GET("gigs")
    Observable<GetGigsResponse> requestGigs(@Query("filter") String filter);

    /**
     * A POST carrying only the gig id in its path.
     */
    @POST("gigs/{gigId}/email")
    Observable<EmailGigResponse> requestEmailGig(@Path("gigId") String gigId);

    /**
     * No paging parameters: the whole album list comes back in one AlbumsResponse.
     */
    @GET("albums")
    Observable<AlbumsResponse> requestAlbums();

    /**
     * albumId is a String here, while the Album model keeps its id as an Int.
     */
    @GET("albums/{albumId}")
    Observable<AlbumResponse> requestAlbum(@Path("albumId") String albumId);

    /**
     * trackId is a String, the same type as Track.id.
     */
    @POST("tracks/{trackId}/play")
    Observable<TrackPlayResponse> requestPlay(@Path("trackId") String trackId);

    // notifications and push

    @GET("notifications")
    Observable<NotificationsResponse> getNotifications(@Query("lastId") String lastId, @Query("dir") String direction);

    /**
     * notificationId is a primitive int, so it cannot be null, and its decimal form goes into the
     * path.
     */
    @POST("notifications/{notificationId}/view")
    Observable<ViewAssetNotification> viewNotification(@Path("notificationId") int notificationId);

    /**
     * token and network both go in the form body; a null network is left out.
     */
    @FormUrlEncoded
    @POST("devices/register")
    Observable<RegisterDeviceResponse> sendRegistrationToServer(@Field("token") String token,
                                                                @Field("network") String network);

    /**
     * Unregistering sends only the token, without the network field used to register.
     */
    @FormUrlEncoded
    @POST("devices/unregister")
    Observable<RegisterDeviceResponse> requestDeviceUnregistration(@Field("token") String token);

    // wallet

    @GET("wallet/balance")
    Observable<WalletBalanceResponse> getBalance();

    /**
     * purchase is a single form field, sent form-encoded exactly as the caller built it.
     */
    @FormUrlEncoded
    @POST("wallet/payment")
    Observable<WalletPaymentResponse> setInAppPayment(@Field("purchase") String purchase);

    /**
     * The response wraps a list of strings in DataStringListResponse.
     */
    @GET("wallet/platforms")
    Observable<DataStringListResponse> getPastPaymentPlatforms();
}
