/*
 * Robolectric tests of the dashboard list pages built inside MainActivity, and of the same
 * fragment in another activity. Page 0's title welcomes the user by first name, and page 1's names
 * training. The three menus show only on page 0 within MainActivity, with premium shown only for a
 * freemium user whose premium isn't disabled.
 */
package com.nornetia.ui.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DashboardListFragmentTest {

    /**
     * Shared with User.setLoggedUser, so field changes show in the next page built.
     */
    private final User mUser = new User();

    @Before
    public void logIn() {
        mUser.firstname = "Ana";
        User.setLoggedUser(mUser);
    }

    /**
     * Each call sets up a fresh MainActivity; pages 0 and 1 have views by then, since the pager
     * keeps one page on each side of the current one by default.
     */
    private static View page(int index) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ((MainActivity.BottomBarAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getItem(index).requireView();
    }

    /** Notifications, premium and avatar menus. */
    private static int[] menus(View page) {
        return new int[]{page.findViewById(R.id.menu_notifications).getVisibility(),
                page.findViewById(R.id.menu_premium).getVisibility(),
                page.findViewById(R.id.menu_avatar).getVisibility()};
    }

    @Test
    public void dashboardTitleWelcomesTheUserAndTrainingTitleNamesIt() {
        View dashboard = page(0);
        assertEquals(dashboard.getContext().getString(R.string.welcome_dashboard, "Ana"), ((TextView) dashboard.findViewById(R.id.title)).getText().toString());
        assertEquals(dashboard.getContext().getString(R.string.main_menu_item_training), ((TextView) page(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void menusShowOnTheDashboardOfMainActivityAndPremiumOnlyForFreemium() {
        assertArrayEquals(new int[]{VISIBLE, VISIBLE, VISIBLE}, menus(page(0)));
        assertArrayEquals(new int[]{GONE, GONE, GONE}, menus(page(1)));

        // Either premium or disabledPremium hides only the premium menu.
        mUser.disabledPremium = true;
        assertArrayEquals(new int[]{VISIBLE, GONE, VISIBLE}, menus(page(0)));
        mUser.disabledPremium = false;
        mUser.premium = true;
        assertArrayEquals(new int[]{VISIBLE, GONE, VISIBLE}, menus(page(0)));

        mUser.premium = false;
        FragmentActivity otherActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Same tag as page 0 in MainActivity, so only the hosting activity differs, and all three
        // menus hide; commitNow attaches at once so the view exists.
        DashboardListFragment fragment = DashboardListFragment.newInstance(DashboardListFragment.createBundle("other"));
        otherActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertArrayEquals(new int[]{GONE, GONE, GONE}, menus(fragment.requireView()));
    }
}
