/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap inflated
 * layouts, for 30 layouts. A static table turns each R.layout id into an internal number from 1 to
 * 30. getDataBinder uses that number to pick a switch case, then checks the root view's tag string
 * to choose the binding class; avatar_bottomsheet has separate landscape and default classes.
 * getLayoutId goes the other way, from a tag string back to an R.layout id, through a nested
 * holder class whose map is filled on first use. The lookup table, the switch and the tag map must
 * list the same layouts and tag strings, or a layout will resolve on one path and fail on the
 * other.
 */
package com.talnotec.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.databinding.AccountDeletionBannerBindingImpl;
import com.talnotec.app.databinding.ActivityMainBindingImpl;
import com.talnotec.app.databinding.AvatarBottomsheetBindingImpl;
import com.talnotec.app.databinding.AvatarBottomsheetBindingLandImpl;
import com.talnotec.app.databinding.AvatarViewBindingImpl;
import com.talnotec.app.databinding.CountdownTimerBindingImpl;
import com.talnotec.app.databinding.ErrorDialogLayoutBindingImpl;
import com.talnotec.app.databinding.FragmentEmailCodeConfirmationBindingImpl;
import com.talnotec.app.databinding.FragmentGiftsBindingImpl;
import com.talnotec.app.databinding.FragmentGigsBindingImpl;
import com.talnotec.app.databinding.FragmentHelpBindingImpl;
import com.talnotec.app.databinding.FragmentHomeFeedBindingImpl;
import com.talnotec.app.databinding.FragmentLoginWithEmailBindingImpl;
import com.talnotec.app.databinding.FragmentMakeAPostBindingImpl;
import com.talnotec.app.databinding.FragmentNotificationsBindingImpl;
import com.talnotec.app.databinding.FragmentSelectedAlbumBindingImpl;
import com.talnotec.app.databinding.FragmentSignUpEmailValidationBindingImpl;
import com.talnotec.app.databinding.FragmentSignUpUserDetailsBindingImpl;
import com.talnotec.app.databinding.FragmentSubscriptionBindingImpl;
import com.talnotec.app.databinding.FragmentUserSettingsBindingImpl;
import com.talnotec.app.databinding.GiftItemBindingImpl;
import com.talnotec.app.databinding.IncludeErrorMessageBindingImpl;
import com.talnotec.app.databinding.ItemCommentsTextInputBindingImpl;
import com.talnotec.app.databinding.ItemFeedHeaderBindingImpl;
import com.talnotec.app.databinding.ItemNoContentBindingImpl;
import com.talnotec.app.databinding.ItemYoutubeLayoutBindingImpl;
import com.talnotec.app.databinding.LayoutPostItemBindingImpl;
import com.talnotec.app.databinding.LiveFeedBroadcastActivityBindingImpl;
import com.talnotec.app.databinding.NoInternetConnectionBindingImpl;
import com.talnotec.app.databinding.PremiumContentOverlayBindingImpl;
import com.talnotec.app.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method here overrides a DataBinderMapper member, and the class keeps no instance state, so
 * all instances share the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 30 with no gaps and none equal to 0. SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as a layout not handled here. Adding a
   * layout takes a new unique constant, an entry in both lookup tables and a case in the switch.
   */
  private static final int LAYOUT_ACCOUNTDELETIONBANNER = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_AVATARBOTTOMSHEET = 3;

  private static final int LAYOUT_AVATARVIEW = 4;

  private static final int LAYOUT_COUNTDOWNTIMER = 5;

  private static final int LAYOUT_ERRORDIALOGLAYOUT = 6;

  private static final int LAYOUT_FRAGMENTEMAILCODECONFIRMATION = 7;

  private static final int LAYOUT_FRAGMENTGIFTS = 8;

  private static final int LAYOUT_FRAGMENTGIGS = 9;

  private static final int LAYOUT_FRAGMENTHELP = 10;

  private static final int LAYOUT_FRAGMENTHOMEFEED = 11;

  private static final int LAYOUT_FRAGMENTLOGINWITHEMAIL = 12;

  private static final int LAYOUT_FRAGMENTMAKEAPOST = 13;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 14;

  private static final int LAYOUT_FRAGMENTSELECTEDALBUM = 15;

  private static final int LAYOUT_FRAGMENTSIGNUPEMAILVALIDATION = 16;

  private static final int LAYOUT_FRAGMENTSIGNUPUSERDETAILS = 17;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 18;

  private static final int LAYOUT_FRAGMENTUSERSETTINGS = 19;

  private static final int LAYOUT_GIFTITEM = 20;

  private static final int LAYOUT_INCLUDEERRORMESSAGE = 21;

  private static final int LAYOUT_ITEMCOMMENTSTEXTINPUT = 22;

  private static final int LAYOUT_ITEMFEEDHEADER = 23;

  private static final int LAYOUT_ITEMNOCONTENT = 24;

  private static final int LAYOUT_ITEMYOUTUBELAYOUT = 25;

  private static final int LAYOUT_LAYOUTPOSTITEM = 26;

  private static final int LAYOUT_LIVEFEEDBROADCASTACTIVITY = 27;

  private static final int LAYOUT_NOINTERNETCONNECTION = 28;

  private static final int LAYOUT_PREMIUMCONTENTOVERLAY = 29;

  private static final int LAYOUT_TOOLBAR = 30;

  /**
   * Keyed by R.layout resource id and valued by the constants above; it is sized for the 30 puts
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once when the class is loaded, before any lookup. If two layouts shared a resource id,
    // the later put would overwrite the earlier one, because put replaces the value of an existing
    // key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.account_deletion_banner, LAYOUT_ACCOUNTDELETIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.avatar_bottomsheet, LAYOUT_AVATARBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.avatar_view, LAYOUT_AVATARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.countdown_timer, LAYOUT_COUNTDOWNTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.error_dialog_layout, LAYOUT_ERRORDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_email_code_confirmation, LAYOUT_FRAGMENTEMAILCODECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_gifts, LAYOUT_FRAGMENTGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_gigs, LAYOUT_FRAGMENTGIGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_home_feed, LAYOUT_FRAGMENTHOMEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_login_with_email, LAYOUT_FRAGMENTLOGINWITHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_make_a_post, LAYOUT_FRAGMENTMAKEAPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_selected_album, LAYOUT_FRAGMENTSELECTEDALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_sign_up_email_validation, LAYOUT_FRAGMENTSIGNUPEMAILVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_sign_up_user_details, LAYOUT_FRAGMENTSIGNUPUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.fragment_user_settings, LAYOUT_FRAGMENTUSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.gift_item, LAYOUT_GIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.include_error_message, LAYOUT_INCLUDEERRORMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.item_comments_text_input, LAYOUT_ITEMCOMMENTSTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.item_feed_header, LAYOUT_ITEMFEEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.item_no_content, LAYOUT_ITEMNOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.item_youtube_layout, LAYOUT_ITEMYOUTUBELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.layout_post_item, LAYOUT_LAYOUTPOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.live_feed_broadcast_activity, LAYOUT_LIVEFEEDBROADCASTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.no_internet_connection, LAYOUT_NOINTERNETCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.premium_content_overlay, LAYOUT_PREMIUMCONTENTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnotec.app.R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Finds the internal number for layoutId, then reads the root view's tag to pick the binding
   * class. It returns null when layoutId is not in the table, throws RuntimeException when the
   * view has no tag, and throws IllegalArgumentException when the tag matches no variant of that
   * layout. Example: R.layout.toolbar maps to 30, so a view tagged "layout/toolbar_0" yields a new
   * ToolbarBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId missing from the table gives 0 here, which skips the block and reaches the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views from other
      // layouts never need to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot be matched to a variant, so this throws rather than
        // returning null, which would look the same as an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, so a tag that is not a String never matches
      // and falls through to that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTDELETIONBANNER: {
          if ("layout/account_deletion_banner_0".equals(tag)) {
            return new AccountDeletionBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_deletion_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // This is the only layout with two tag variants, a landscape one and a default one, and
        // each has its own binding class.
        case  LAYOUT_AVATARBOTTOMSHEET: {
          // The two tag strings differ, so checking the landscape one first does not change the
          // result, but each branch must stay paired with its class. A view tagged
          // "layout-land/avatar_bottomsheet_0" gets AvatarBottomsheetBindingLandImpl, and one
          // tagged "layout/avatar_bottomsheet_0" gets AvatarBottomsheetBindingImpl.
          if ("layout-land/avatar_bottomsheet_0".equals(tag)) {
            return new AvatarBottomsheetBindingLandImpl(component, view);
          }
          if ("layout/avatar_bottomsheet_0".equals(tag)) {
            return new AvatarBottomsheetBindingImpl(component, view);
          }
          // Any other tag ends here, for example a tag from a different layout passed together
          // with this layoutId.
          throw new IllegalArgumentException("The tag for avatar_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_AVATARVIEW: {
          if ("layout/avatar_view_0".equals(tag)) {
            return new AvatarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNTIMER: {
          if ("layout/countdown_timer_0".equals(tag)) {
            return new CountdownTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for countdown_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORDIALOGLAYOUT: {
          if ("layout/error_dialog_layout_0".equals(tag)) {
            return new ErrorDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCODECONFIRMATION: {
          if ("layout/fragment_email_code_confirmation_0".equals(tag)) {
            return new FragmentEmailCodeConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_code_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTS: {
          if ("layout/fragment_gifts_0".equals(tag)) {
            return new FragmentGiftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gifts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIGS: {
          if ("layout/fragment_gigs_0".equals(tag)) {
            return new FragmentGigsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gigs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFEED: {
          if ("layout/fragment_home_feed_0".equals(tag)) {
            return new FragmentHomeFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINWITHEMAIL: {
          if ("layout/fragment_login_with_email_0".equals(tag)) {
            return new FragmentLoginWithEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_with_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAKEAPOST: {
          if ("layout/fragment_make_a_post_0".equals(tag)) {
            return new FragmentMakeAPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_make_a_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTEDALBUM: {
          if ("layout/fragment_selected_album_0".equals(tag)) {
            return new FragmentSelectedAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selected_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPEMAILVALIDATION: {
          if ("layout/fragment_sign_up_email_validation_0".equals(tag)) {
            return new FragmentSignUpEmailValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_email_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPUSERDETAILS: {
          if ("layout/fragment_sign_up_user_details_0".equals(tag)) {
            return new FragmentSignUpUserDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSETTINGS: {
          if ("layout/fragment_user_settings_0".equals(tag)) {
            return new FragmentUserSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTITEM: {
          if ("layout/gift_item_0".equals(tag)) {
            return new GiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEERRORMESSAGE: {
          if ("layout/include_error_message_0".equals(tag)) {
            return new IncludeErrorMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_error_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTSTEXTINPUT: {
          if ("layout/item_comments_text_input_0".equals(tag)) {
            return new ItemCommentsTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comments_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDHEADER: {
          if ("layout/item_feed_header_0".equals(tag)) {
            return new ItemFeedHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOCONTENT: {
          if ("layout/item_no_content_0".equals(tag)) {
            return new ItemNoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYOUTUBELAYOUT: {
          if ("layout/item_youtube_layout_0".equals(tag)) {
            return new ItemYoutubeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_youtube_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTITEM: {
          if ("layout/layout_post_item_0".equals(tag)) {
            return new LayoutPostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDBROADCASTACTIVITY: {
          if ("layout/live_feed_broadcast_activity_0".equals(tag)) {
            return new LiveFeedBroadcastActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_feed_broadcast_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NOINTERNETCONNECTION: {
          if ("layout/no_internet_connection_0".equals(tag)) {
            return new NoInternetConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_internet_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_PREMIUMCONTENTOVERLAY: {
          if ("layout/premium_content_overlay_0".equals(tag)) {
            return new PremiumContentOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for premium_content_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not found. Every case either returns a binding or throws, and
    // a found number is always 1 to 30, so nothing falls out of the switch.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. It returns null for a null or empty
   * array and for unknown layouts. For a known layout it checks only that views[0] has a tag and
   * then returns null, so it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] from throwing a NullPointerException or an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A known layout whose first root has a tag also ends here, so the result cannot tell that
    // case apart from an unknown layout.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the R.layout id. A null or unknown tag returns
   * 0, which is not a valid Android resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early keeps null tags mapped to 0 without loading InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is filled on
    // the first non-null call. Example: "layout-land/avatar_bottomsheet_0" and
    // "layout/avatar_bottomsheet_0" both give R.layout.avatar_bottomsheet.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null check must come before
    // the primitive is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the registered name for a binding-variable id, or null for an id with no entry,
   * because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new one-element list holding a new instance of the library's base-adapter
   * mapper, so the capacity of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so this table is built on the first convertBrIdToString call rather
   * than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, so convertBrIdToString(0) returns "_all" and every other id
      // returns null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map that getLayoutId reads. Like InnerBrLookup, it is initialized
   * the first time it is used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 31 entries for 30 layouts because avatar_bottomsheet has two tags that point to the
     * same resource id. Keys must match the literals in getDataBinder character for character, or
     * one path will resolve a tag that the other rejects.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      sKeys.put("layout/account_deletion_banner_0", com.talnotec.app.R.layout.account_deletion_banner);
      sKeys.put("layout/activity_main_0", com.talnotec.app.R.layout.activity_main);
      // Both avatar_bottomsheet tags map to the same value, so getLayoutId cannot tell the
      // landscape variant from the default one. Only getDataBinder tells them apart, by comparing
      // the tag.
      sKeys.put("layout-land/avatar_bottomsheet_0", com.talnotec.app.R.layout.avatar_bottomsheet);
      sKeys.put("layout/avatar_bottomsheet_0", com.talnotec.app.R.layout.avatar_bottomsheet);
      sKeys.put("layout/avatar_view_0", com.talnotec.app.R.layout.avatar_view);
      sKeys.put("layout/countdown_timer_0", com.talnotec.app.R.layout.countdown_timer);
      sKeys.put("layout/error_dialog_layout_0", com.talnotec.app.R.layout.error_dialog_layout);
      sKeys.put("layout/fragment_email_code_confirmation_0", com.talnotec.app.R.layout.fragment_email_code_confirmation);
      sKeys.put("layout/fragment_gifts_0", com.talnotec.app.R.layout.fragment_gifts);
      sKeys.put("layout/fragment_gigs_0", com.talnotec.app.R.layout.fragment_gigs);
      sKeys.put("layout/fragment_help_0", com.talnotec.app.R.layout.fragment_help);
      sKeys.put("layout/fragment_home_feed_0", com.talnotec.app.R.layout.fragment_home_feed);
      sKeys.put("layout/fragment_login_with_email_0", com.talnotec.app.R.layout.fragment_login_with_email);
      sKeys.put("layout/fragment_make_a_post_0", com.talnotec.app.R.layout.fragment_make_a_post);
      sKeys.put("layout/fragment_notifications_0", com.talnotec.app.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_selected_album_0", com.talnotec.app.R.layout.fragment_selected_album);
      sKeys.put("layout/fragment_sign_up_email_validation_0", com.talnotec.app.R.layout.fragment_sign_up_email_validation);
      sKeys.put("layout/fragment_sign_up_user_details_0", com.talnotec.app.R.layout.fragment_sign_up_user_details);
      sKeys.put("layout/fragment_subscription_0", com.talnotec.app.R.layout.fragment_subscription);
      sKeys.put("layout/fragment_user_settings_0", com.talnotec.app.R.layout.fragment_user_settings);
      sKeys.put("layout/gift_item_0", com.talnotec.app.R.layout.gift_item);
      sKeys.put("layout/include_error_message_0", com.talnotec.app.R.layout.include_error_message);
      sKeys.put("layout/item_comments_text_input_0", com.talnotec.app.R.layout.item_comments_text_input);
      sKeys.put("layout/item_feed_header_0", com.talnotec.app.R.layout.item_feed_header);
      sKeys.put("layout/item_no_content_0", com.talnotec.app.R.layout.item_no_content);
      sKeys.put("layout/item_youtube_layout_0", com.talnotec.app.R.layout.item_youtube_layout);
      sKeys.put("layout/layout_post_item_0", com.talnotec.app.R.layout.layout_post_item);
      sKeys.put("layout/live_feed_broadcast_activity_0", com.talnotec.app.R.layout.live_feed_broadcast_activity);
      sKeys.put("layout/no_internet_connection_0", com.talnotec.app.R.layout.no_internet_connection);
      sKeys.put("layout/premium_content_overlay_0", com.talnotec.app.R.layout.premium_content_overlay);
      sKeys.put("layout/toolbar_0", com.talnotec.app.R.layout.toolbar);
    }
  }
}
