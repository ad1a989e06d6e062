/*
 * Fills the main screen's five-page pager and maps bottom navigation ids to page indexes.
 * setupPages asks the fragment manager for the fragment already held at each pager position and
 * reuses it, creating a new instance only when none is found. Pages must be added in index order,
 * because convertPageIdToPageIndex assumes dashboard 0, training 1, nutrition 2, exchange 3 and
 * more 4.
 */
package com.nornetia;

import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.communication.CommunicationFragment;
import com.nornetia.ui.dashboard.DashboardListFragment;
import com.nornetia.ui.diary.DiaryFragment;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.more.MoreFragment;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.util.UIUtils;
import com.nornetia.whitelabel.MainDefaultServices;

public class MainServices extends MainDefaultServices {

    @Override
    public void setupPages(MainActivity activity, NoSwipePager noSwipePager, MainActivity.BottomBarAdapter adapter, long selectedCompletedTrainingId, long selectedBookingId) {
        // Each lookup uses the activity's own fragment manager and the pager position, so a
        // fragment found at position 0 is put back as page 0 rather than being created again.
        BaseFragment dashboardFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), noSwipePager, 0);
        // Pages 0 and 1 are the same list fragment type; the "other" and "you" tags decide,
        // through DashboardServices, whether it shows the welcome title and toolbar items or the
        // training title.
        adapter.addFragments(dashboardFragment != null ? dashboardFragment : DashboardListFragment.newInstance(DashboardListFragment.createBundle("other")));
        BaseFragment trainingFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), noSwipePager, 1);
        adapter.addFragments(trainingFragment != null ? trainingFragment : DashboardListFragment.newInstance(DashboardListFragment.createBundle("you")));
        BaseFragment dietFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), noSwipePager, 2);
        // The selected completed training id is only used when a new diary fragment is created; a
        // reused one keeps whatever it was created with.
        adapter.addFragments(dietFragment != null ? dietFragment : DiaryFragment.newInstance(DiaryFragment.createBundle(selectedCompletedTrainingId)));
        BaseFragment exchangeFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), noSwipePager, 3);
        adapter.addFragments(exchangeFragment != null ? exchangeFragment : CommunicationFragment.newInstance());
        BaseFragment moreFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), noSwipePager, 4);
        adapter.addFragments(moreFragment != null ? moreFragment : MoreFragment.newInstance(MoreFragment.createBundle()));
    }

    @Override
    public int convertPageIdToPageIndex(int selectedPageId) {
        if (selectedPageId == R.id.navigation_dashboard) {
            return 0;
        } else if (selectedPageId == R.id.navigation_training) {
            return 1;
        } else if (selectedPageId == R.id.navigation_nutrition) {
            return 2;
        } else if (selectedPageId == R.id.navigation_exchange) {
            return 3;
        } else if (selectedPageId == R.id.navigation_more) {
            return 4;
        }
        // Any id outside the five, for example an unknown menu id, falls back to the dashboard at
        // index 0.
        return 0;
    }
}
