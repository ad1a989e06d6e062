/*
 * Sets the dashboard fragment's title and toolbar items from the tag the fragment was created
 * with. The "you" tag gets the training title, and any other tag gets a welcome title with the
 * logged-in user's first name. The notification, premium and avatar items are visible only for the
 * "other" tag, and only on a fragment opened from the main activity.
 */
package com.nornetia;

import android.view.View;

import com.nornetia.model.user.User;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.util.StringUtils;
import com.nornetia.whitelabel.DashboardDefaultServices;

public class DashboardServices extends DashboardDefaultServices {

    @Override
    public void setTitle(String tag, BaseFragment fragment) {
        // The welcome string is built even for the "you" tag, so a logged-in user must exist
        // whenever this runs.
        String dashboardTitle = fragment.getString(R.string.welcome_dashboard, User.getLoggedUser().firstname);
        fragment.setTitle(StringUtils.equals(tag, "you") ? fragment.getString(R.string.main_menu_item_training) : dashboardTitle);
    }

    @Override
    public void setNotificationMenuVisibility(View notificationsMenu, String tag, BaseFragment fragment) {
        notificationsMenu.setVisibility(
                fragment.isFromMainActivity() && MyApplication.getInstance().getWhiteLabelMainServices().getPageIdForNotificationsBadge() == R.id.navigation_dashboard && StringUtils.equals(tag, "other") ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public void setPremiumMenuVisibility(View premiumMenu, String tag, BaseFragment fragment) {
        premiumMenu.setVisibility(
                fragment.isFromMainActivity() && (User.getLoggedUser().isFreemium() && !User.getLoggedUser().disabledPremium)&& StringUtils.equals(tag, "other") ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public void setAvatarMenuVisibility(View avatarMenu, String tag, BaseFragment fragment) {
        avatarMenu.setVisibility(
                fragment.isFromMainActivity() && StringUtils.equals(tag, "other") ? View.VISIBLE : View.GONE
        );
    }
}
