/*
 * Holds the signed-in user's profile as a process-wide singleton. On first access it is restored
 * from PersistedPreferences under the key "userDetails", and it is written back there when
 * updateUserData fills it from an authorization response. The permission checks compare the stored
 * id and roleId strings with another user's values to decide who may change content. An empty or
 * null id means nobody is logged in. clearInstance removes the stored JSON and drops the
 * singleton, so the next getInstance starts empty.
 */
package com.talnotec.app.utility;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.data.models.response.authentication.AuthorizationResponseContent;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.data.models.response.homefeed.UserType;
import com.talnotec.app.sharedpreferences.PersistedPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class UserDetails {
  /**
   * Role ids are kept as strings and compared with equals, never as numbers.
   */
  public static final String ROLE_ARTIST = "5";
  public static final String ROLE_MANAGER = "7";
  public static final String ROLE_SUBSCRIBED_USER = "1";
  /**
   * Created lazily by getInstance, and null again after clearInstance.
   */
  private static UserDetails instance;
  private String id;
  private String firstName;
  private String lastName;
  private String username;
  private String about;
  private String avatarUrl;
  private String color;
  private String deletionDate;
  private String roleId;
  private String roleLabel;
  private String userEmail;
  private String confirmationCode;
  private String platform;

  /**
   * Protected so that callers go through getInstance instead of building instances.
   */
  protected UserDetails() {
  }

  public static void clearInstance() {
    // When no instance was loaded in this process, the stored JSON is left in place.
    if (instance == null) {
      return;
    }
    PersistedPreferences.getInstance().removeKey(TalnoTecApp.getInstance().getApplicationContext(), "userDetails");
    instance = null;
  }

  /**
   * Prefers the stored JSON and falls back to an empty instance, so it never returns null.
   */
  public static UserDetails getInstance() {
    if (instance == null) {
      updateUserDataIfStored();
      if (instance == null) {
        instance = new UserDetails();
      }
    }
    return instance;
  }

  private static void updateUserDataIfStored() {
    if (PersistedPreferences.getInstance().hasJsonStored(TalnoTecApp.getInstance(), "userDetails")) {
      // Replaces the singleton with the deserialized object. If that yields null, getInstance
      // creates an empty one.
      instance = PersistedPreferences.getInstance().retrieveUserDetails(TalnoTecApp.getInstance().getApplicationContext(), "userDetails");
    }
  }

  /**
   * Copies eleven profile fields from getData(), leaving userEmail and confirmationCode as they
   * were, then stores the whole object.
   */
  public void updateUserData(AuthorizationResponse authorizationResponse) {
    id = authorizationResponse.getData().getId();
    firstName = authorizationResponse.getData().getFirstName();
    lastName = authorizationResponse.getData().getLastName();
    username = authorizationResponse.getData().getUsername();
    avatarUrl = authorizationResponse.getData().getAvatarUrl();
    color = authorizationResponse.getData().getColor();
    about = authorizationResponse.getData().getAbout();
    deletionDate = authorizationResponse.getData().getDeletionDate();
    roleId = authorizationResponse.getData().getRoleId();
    roleLabel = authorizationResponse.getData().getRoleLabel();
    platform = authorizationResponse.getData().getPlatform();

    // Storing the object after the copy is what lets updateUserDataIfStored restore this state
    // once the singleton is gone.
    PersistedPreferences.getInstance().persistJson(TalnoTecApp.getInstance().getApplicationContext(), "userDetails", this);
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getRoleId() {
    return roleId;
  }

  public String getRoleLabel() {
    return roleLabel;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public void setRoleLabel(String roleLabel) {
    this.roleLabel = roleLabel;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public String getColor() {
    return color;
  }

  public String getAbout() {
    return about;
  }

  public String getDeletionDate() {
    return deletionDate;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setAbout(String about) {
    this.about = about;
  }

  public void setDeletionDate(String deletionDate) {
    this.deletionDate = deletionDate;
  }

  public String getUserEmail() {
    return userEmail;
  }

  public void setUserEmail(String userEmail) {
    this.userEmail = userEmail;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public String getConfirmationCode() {
    return confirmationCode;
  }

  public String getPlatform() {
    return platform;
  }

  public void setConfirmationCode(String confirmationCode) {
    this.confirmationCode = confirmationCode;
  }

  /**
   * True only for roleId "5" or "7".
   */
  public boolean isArtistOrManager() {
    return ROLE_ARTIST.equals(roleId) || ROLE_MANAGER.equals(roleId);
  }

  /**
   * Builds a new User from ten fields. platform, userEmail and confirmationCode are not carried
   * over.
   */
  public User getUser() {
    User user = new User();
    user.setAvatarUrl(getAvatarUrl());
    user.setColor(getColor());
    user.setAbout(getAbout());
    user.setDeletionDate(getDeletionDate());
    user.setFirstName(getFirstName());
    user.setLastName(getLastName());
    user.setUsername(getUsername());
    user.setRoleId(getRoleId());
    user.setRoleLabel(getRoleLabel());
    user.setId(getId());
    return user;
  }

  public boolean isLoggedIn() {
    return !TextUtils.isEmpty(getId());
  }

  /**
   * Denies only a logged-in user viewing another user's content whose numeric role is below
   * UserType.MANAGER's id. For example, roleId "1" with a foreign user id gives true if that id is
   * above 1. Integer.valueOf throws if roleId is null or not numeric.
   */
  public boolean contentChangeDenied(@NonNull User user) {
    return !TextUtils.isEmpty(getId()) && !getId().equals(user.getId()) && Integer.valueOf(getRoleId()) < UserType.MANAGER.getId();
  }

  /**
   * An artist may not change a manager's content or another artist's content. Own content and all
   * other role pairs pass. A null roleId on either side throws at equals.
   */
  public boolean contentChangeDeniedVideosLiveArchives(@NonNull User user) {
    if (!TextUtils.isEmpty(getId()) && getRoleId().equals(ROLE_ARTIST) && user.getRoleId().equals(ROLE_MANAGER)) {
      return true;
    }
    return !TextUtils.isEmpty(getId()) && getRoleId().equals(ROLE_ARTIST) && user.getRoleId().equals(ROLE_ARTIST) && !getId().equals(user.getId());
  }

  /**
   * Allowed for the asset's owner, or for any role that Utils.isRoleManager accepts. An empty id
   * on either side denies.
   */
  public boolean canEditAsset(@NonNull String assetUserId) {
    return !TextUtils.isEmpty(getId()) && !TextUtils.isEmpty(assetUserId) && (getId().equals(assetUserId) || Utils.isRoleManager(getRoleId()));
  }

  public boolean isAssetOwner(@NonNull String assetUserId) {
    return !TextUtils.isEmpty(getId()) && !TextUtils.isEmpty(assetUserId) && getId().equals(assetUserId);
  }

  /**
   * Compares with "1". A null roleId, as on an empty instance, throws.
   */
  public boolean isSubscribed() {
    return roleId.equals(ROLE_SUBSCRIBED_USER);
  }

  /**
   * Free users carry roleId "0". A null roleId throws here as well.
   */
  public boolean isFree() {
    return roleId.equals("0");
  }

  /**
   * Same test as isLoggedIn.
   */
  public boolean hasData() {
    return !TextUtils.isEmpty(getId());
  }

  /**
   * Copies the same eleven fields as updateUserData, but from a content object, and does not store
   * the result.
   */
  public void updateUser(@NonNull AuthorizationResponseContent authorizationResponseContent) {
    this.avatarUrl = authorizationResponseContent.getAvatarUrl();
    this.color = authorizationResponseContent.getColor();
    this.about = authorizationResponseContent.getAbout();
    this.deletionDate = authorizationResponseContent.getDeletionDate();
    this.firstName = authorizationResponseContent.getFirstName();
    this.lastName = authorizationResponseContent.getLastName();
    this.username = authorizationResponseContent.getUsername();
    this.id = authorizationResponseContent.getId();
    this.roleId = authorizationResponseContent.getRoleId();
    this.roleLabel = authorizationResponseContent.getRoleLabel();
    this.platform = authorizationResponseContent.getPlatform();

    // Tags later crash reports with the new id.
    FirebaseCrashlytics.getInstance().setUserId(id);
  }
}
