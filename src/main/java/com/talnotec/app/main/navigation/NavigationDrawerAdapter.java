/*
 * Builds the rows of a navigation drawer list: one header row at position 0, followed by one row
 * per label in items. Each label shares its index with an icon glyph in icons. The header shows
 * either the user's role label or an action button, chosen from the current user's role id and
 * account flags. Item rows highlight the selected position, show a capped unread-notifications
 * badge, and give the log-out row extra margin. selectItem and updateNotificationsNumber change
 * shared state and then redraw every row.
 */
package com.talnotec.app.main.navigation;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotec.app.R;
import com.talnotec.app.sharedpreferences.PersistedPreferences;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 2;
    public static final String ZERO_NOTIFICATIONS = "0";

    private final LayoutInflater inflater;
    private final List<String> items;
    private final List<String> icons;
    private final Context context;
    private int selectedPosition;
    private int notificationsNumber;
    private final OnCloseButtonClicked onCloseButtonClicked;

    /**
     * items and icons are kept by reference, not copied, and must stay the same length, because
     * getView reads both with the same index.
     */
    public NavigationDrawerAdapter(Context context, List<String> items, List<String> icons,
                                   OnCloseButtonClicked closeButtonCLicked, int numberOfUnreadNotifications) {
        this.context = context;
        this.items = items;
        this.icons = icons;
        inflater = LayoutInflater.from(context);
        this.onCloseButtonClicked = closeButtonCLicked;
        this.notificationsNumber = numberOfUnreadNotifications;
    }

    /**
     * The extra row is the header, so 5 labels give 6 rows, with label i shown at position i + 1.
     */
    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Positions count the header, so selecting the first label means passing 1. getView compares
     * this value with the row position.
     */
    public void selectItem(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Any value above 99 is shown as "99+", and 0 leaves the badge as the layout sets it.
     */
    public void updateNotificationsNumber(int notificationsNumber) {
        this.notificationsNumber = notificationsNumber;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound on every call, so the incoming convertView is never
        // reused and no holder state carries over between rows.
        if (getTypeItem(position) == TYPE_HEADER) {
            convertView = inflater.inflate(R.layout.item_header_drawer_list, null);

            NavigationDrawerAdapter.ViewHolderHeader holder = new NavigationDrawerAdapter.ViewHolderHeader(convertView);
            convertView.setTag(holder);

            // The tap is forwarded to the listener given at construction, so that listener must
            // not be null.
            holder.closeButton.setOnClickListener(view -> onCloseButtonClicked.closeButtonCLicked());
            decideMenuTitleBasedOnUserType(holder.menuText, holder.menuButton, holder.frameLayout, holder.iconView);
        } else {
            convertView = inflater.inflate(R.layout.item_drawer_list, null);

            NavigationDrawerAdapter.ViewHolder holder = new NavigationDrawerAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
            // The notifications row is found by comparing its label with the string resource. For
            // example, a count of 150 shows "99+" and a count of 42 shows "42".
            if (items.get(position - 1).equals(context.getResources().getString(R.string.item_notifications))) {
                if (notificationsNumber != 0) {
                    holder.notificationNumberTextView.setVisibility(View.VISIBLE);
                    if (notificationsNumber > 99) {
                        holder.notificationNumberTextView.setText("99+");
                    } else {
                        holder.notificationNumberTextView.setText(String.valueOf(notificationsNumber));
                    }
                }
            }
            // The log-out row is also found by its label.
            if (items.get(position - 1).equals(context.getResources().getString(R.string.item_log_out))) {
                addMarginToNavItem(convertView, holder);
            }
            // do not show a divider for the last item in the drawer
            if (position == items.size()) {
                holder.divider.setVisibility(View.GONE);
            }

            // position - 1 turns the row position into a list index, so row 3 reads items and
            // icons at index 2.
            holder.itemIcon.setText(icons.get(position - 1));
            if (selectedPosition == position) {
                holder.itemIcon.setTextColor(Utils.themeAttributeToColor(R.attr.colorAccent, context));
                holder.itemName.setTextColor(Utils.themeAttributeToColor(R.attr.colorAccent, context));
            } else {
                holder.itemIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.itemName.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            holder.itemName.setText(items.get(position - 1));
        }
        return convertView;
    }

    /**
     * The header changes with the role. Roles "1", "5" and "7" show the role label as plain text.
     * Any other role gets a connect-wallet button when the Web3 flag is set, an upgrade button
     * when the account has subscriptions, and otherwise the free-user text.
     */
    private void decideMenuTitleBasedOnUserType(TextView menuText, AppCompatTextView menuButton, ConstraintLayout frameLayout, AppCompatTextView iconView) {
        menuText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_font_medium));
        final String roleId = UserDetails.getInstance().getRoleId();
        final String roleLabel = UserDetails.getInstance().getRoleLabel();
        // With no role id the invalid user is logged and the method returns early, so the accent
        // text colour at the end is not applied.
        if (roleId == null) {
            PersistedPreferences.logInvalidUser();
            return;
        }
        switch (roleId) {
            case "1":
            case "5":
            case "7":
                frameLayout.setVisibility(View.GONE);
                menuText.setText(roleLabel);
                break;
            default:
                if (Utils.getSlugWebHas3(context)) {
                    menuText.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    iconView.setText(context.getResources().getString(R.string.connect_wallet_icon));
                    menuButton.setText(context.getResources().getString(R.string.connect_wallet));
                    // The link is the user's slug followed by the verify path and the user hash as
                    // a query parameter, and it is read at tap time.
                    frameLayout.setOnClickListener(view -> {
                        Uri uri = Uri.parse(Utils.getUserSlug(context) + "/web/nft-verify?userHash=" + Utils.getUserHash(context));
                        Utils.openURL(context, uri);
                    });
                } else if (!Utils.getSlugWebHas3(context) && Utils.getHasSubscriptions(context)) {
                    menuText.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    iconView.setText(context.getResources().getString(R.string.upgrade_text_with_tab_icon));
                    menuButton.setText(context.getResources().getString(R.string.upgrade_text_with_tab));
                    frameLayout.setOnClickListener(view -> NavigationRouter.Companion.goToSubscriptionActivity(context));
                } else if (!Utils.getSlugWebHas3(context) && !Utils.getHasSubscriptions(context)) {
                    frameLayout.setVisibility(View.GONE);
                    menuText.setText(R.string.item_menu_free_user);
                } else {
                    frameLayout.setVisibility(View.GONE);
                    menuText.setText(R.string.item_menu_free_user);
                }
                break;
        }

        menuText.setTextColor(Utils.themeAttributeToColor(R.attr.colorAccent, context));
    }

    /**
     * Used only for the log-out row, to push its icon and title away from the row's top and bottom
     * edges.
     */
    private void addMarginToNavItem(View convertView, NavigationDrawerAdapter.ViewHolder holder) {
        int topMargin = (int) context.getResources().getDimension(R.dimen.nav_drawer_logout_button_margin_top);
        // the menu item is a ConstraintLayout whose icon and text are constrained to it, so the
        // margin is added by applying a new ConstraintSet. 0 means "parent"
        ConstraintLayout constraintLayout = (ConstraintLayout) convertView;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // Both the top and the bottom get the same margin, so the icon and the title stay centred
        // while the row grows.
        constraintSet.connect(holder.itemIcon.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, topMargin);
        constraintSet.connect(holder.itemNameLayout.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, topMargin);
        constraintSet.connect(holder.itemIcon.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, topMargin);
        constraintSet.connect(holder.itemNameLayout.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, topMargin);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Fields are filled by ButterKnife from the item layout when the holder is built.
     */
    class ViewHolder {
        @BindView(R.id.drawer_layout_text_view)
        TextView itemName;
        @BindView(R.id.menu_divider)
        View divider;
        @BindView(R.id.menu_icon)
        TextView itemIcon;
        @BindView(R.id.menu_title_layout)
        View itemNameLayout;
        @BindView(R.id.navigation_drawer_notification_number_text_view)
        TextView notificationNumberTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only position 0 is the header, and every other position, including negative ones, counts as
     * an item.
     */
    public static int getTypeItem(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Called when the close button in the header row is tapped.
     */
    public interface OnCloseButtonClicked {
        void closeButtonCLicked();
    }

    /**
     * Filled by the generated binding from the header layout, which must contain all five ids.
     */
    class ViewHolderHeader {
        @BindView(R.id.menu_text_view)
        TextView menuText;
        @BindView(R.id.close_button)
        ImageView closeButton;
        @BindView(R.id.buttonWeb3)
        AppCompatTextView menuButton;
        @BindView(R.id.frameWeb3)
        ConstraintLayout frameLayout;
        @BindView(R.id.iconWeb3)
        AppCompatTextView iconView;

        public ViewHolderHeader(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
