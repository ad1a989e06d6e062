package com.nornetia.util;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.ui.base.BaseFragment;

public class UIUtils {

    /**
     * The fragment that the FragmentManager already holds for that page of that pager, under the tag
     * that FragmentPagerAdapter gives it, or null.
     */
    public static BaseFragment getFragmentFromViewPager(FragmentManager fragmentManager, ViewPager viewPager, int position) {
        return (BaseFragment) fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
    }
}
