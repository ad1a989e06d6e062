/*
 * Page whose title and three menus are set by the white-label dashboard services, keyed by a tag
 * from its arguments. newInstance attaches the bundle that createBundle builds; after the layout
 * is inflated, onViewCreated reads the tag and passes it, the fragment and each menu view to the
 * services, which decide on their own what to show.
 */
package com.nornetia.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.whitelabel.DashboardDefaultServices;

public class DashboardListFragment extends BaseFragment {

    public static final String ARG_TAG = "tag";

    public static DashboardListFragment newInstance(Bundle bundle) {
        DashboardListFragment fragment = new DashboardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createBundle(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TAG, tag);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws for a fragment created without a bundle, so build it with
        // newInstance(createBundle(tag)).
        String tag = requireArguments().getString(ARG_TAG);
        DashboardDefaultServices dashboardServices = MyApplication.getInstance().getWhiteLabelDashboardServices();
        dashboardServices.setTitle(tag, this);
        dashboardServices.setNotificationMenuVisibility(view.findViewById(R.id.menu_notifications), tag, this);
        dashboardServices.setPremiumMenuVisibility(view.findViewById(R.id.menu_premium), tag, this);
        dashboardServices.setAvatarMenuVisibility(view.findViewById(R.id.menu_avatar), tag, this);
    }
}
