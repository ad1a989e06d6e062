/*
 * Main screen: a pager that ignores swipes, fed by BottomBarAdapter, with a radio-group bottom bar
 * choosing the page. onCreate has the white-label main services fill the adapter, passing the
 * selected completed training and booking ids from the intent (-1 when absent). Only then does it
 * hand the adapter to the pager, so the page count is settled when the pager first reads it. The
 * same services turn each bottom-bar check into a page index.
 */
package com.nornetia.ui.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.whitelabel.MainDefaultServices;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    public static final String EXTRA_SELECTED_COMPLETED_TRAINING_ID = "selected_completed_training_id";
    public static final String EXTRA_SELECTED_BOOKING_ID = "selected_booking_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MainDefaultServices mainServices = MyApplication.getInstance().getWhiteLabelMainServices();
        NoSwipePager pager = findViewById(R.id.pager);
        BottomBarAdapter adapter = new BottomBarAdapter(getSupportFragmentManager());
        mainServices.setupPages(this, pager, adapter,
                getIntent().getLongExtra(EXTRA_SELECTED_COMPLETED_TRAINING_ID, -1),
                getIntent().getLongExtra(EXTRA_SELECTED_BOOKING_ID, -1));
        pager.setAdapter(adapter);

        RadioGroup bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnCheckedChangeListener((group, checkedId) -> pager.setCurrentItem(mainServices.convertPageIdToPageIndex(checkedId), false));
    }

    public static class BottomBarAdapter extends FragmentPagerAdapter {

        private final List<BaseFragment> mFragments = new ArrayList<>();

        public BottomBarAdapter(FragmentManager fragmentManager) {
            // Only the shown page is resumed; the others stay started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragments(BaseFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment
            // under that position's tag.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
