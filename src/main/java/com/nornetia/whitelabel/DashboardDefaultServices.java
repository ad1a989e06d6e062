/*
 * Per-flavour hooks that DashboardListFragment calls from onViewCreated, given the page tag and
 * fragment, to set its title and show or hide its notifications, premium and avatar menus.
 */
package com.nornetia.whitelabel;

import android.view.View;

import com.nornetia.ui.base.BaseFragment;

public abstract class DashboardDefaultServices {

    public abstract void setTitle(String tag, BaseFragment fragment);

    public abstract void setNotificationMenuVisibility(View notificationsMenu, String tag, BaseFragment fragment);

    public abstract void setPremiumMenuVisibility(View premiumMenu, String tag, BaseFragment fragment);

    public abstract void setAvatarMenuVisibility(View avatarMenu, String tag, BaseFragment fragment);
}
