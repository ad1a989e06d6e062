/*
 * Per-flavour hooks for MainActivity: filling the pager adapter, mapping a bottom-bar id to a page
 * index, and choosing the item for the notifications badge, the dashboard by default.
 */
package com.nornetia.whitelabel;

import com.nornetia.R;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.widget.NoSwipePager;

public abstract class MainDefaultServices {

    public abstract void setupPages(MainActivity activity, NoSwipePager noSwipePager, MainActivity.BottomBarAdapter adapter, long selectedCompletedTrainingId, long selectedBookingId);

    public abstract int convertPageIdToPageIndex(int selectedPageId);

    public int getPageIdForNotificationsBadge() {
        return R.id.navigation_dashboard;
    }
}
