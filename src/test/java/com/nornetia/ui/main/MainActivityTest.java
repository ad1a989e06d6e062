/*
 * Robolectric tests of MainActivity: its five pages and their arguments in order, the reuse of
 * restored pages after recreation, and how bottom-bar checks pick pages, with page 0 for a cleared
 * selection. A logged-in user is set before each test, since the dashboard title is built from its
 * first name.
 */
package com.nornetia.ui.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.ui.communication.CommunicationFragment;
import com.nornetia.ui.dashboard.DashboardListFragment;
import com.nornetia.ui.diary.DiaryFragment;
import com.nornetia.ui.more.MoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void logIn() {
        User user = new User();
        user.firstname = "Ana";
        User.setLoggedUser(user);
    }

    private static MainActivity.BottomBarAdapter adapterOf(MainActivity activity) {
        return (MainActivity.BottomBarAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
    }

    @Test
    public void holdsFivePagesInOrderAndKeepsRestoredOnesOnRecreate() {
        // Only the completed training extra is given; the booking id falls back to -1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_COMPLETED_TRAINING_ID, 42L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity.BottomBarAdapter adapter = adapterOf(controller.get());

        Class<?>[] pages = {DashboardListFragment.class, DashboardListFragment.class, DiaryFragment.class, CommunicationFragment.class, MoreFragment.class};
        assertEquals(pages.length, adapter.getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        // Both dashboard lists share the class and differ by tag: other on page 0, you on page 1.
        assertEquals("other", adapter.getItem(0).requireArguments().getString(DashboardListFragment.ARG_TAG));
        assertEquals("you", adapter.getItem(1).requireArguments().getString(DashboardListFragment.ARG_TAG));
        // The intent's 42 reaches the diary page's arguments.
        assertEquals(42L, adapter.getItem(2).requireArguments().getLong(DiaryFragment.ARG_SELECTED_COMPLETED_TRAINING_ID));

        // Recreation restores the fragments the FragmentManager held, under FragmentPagerAdapter's
        // android:switcher:<pager id>:<position> tag; pages 0 and 1 had been created, so both must
        // be found.
        controller.recreate();
        adapter = adapterOf(controller.get());
        for (int i = 0; i < 2; i++) {
            Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertNotNull(restored);
            // The new adapter must return the restored instance, not a fresh one, so code reaching
            // pages through it gets the attached fragment.
            assertSame(restored, adapter.getItem(i));
        }
    }

    @Test
    public void bottomBarShowsEachItemsPageAndTheDashboardForAnUnknownId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup bottomBar = activity.findViewById(R.id.bottom_bar);
        ViewPager pager = activity.findViewById(R.id.pager);

        int[] items = {R.id.navigation_dashboard, R.id.navigation_training, R.id.navigation_nutrition, R.id.navigation_exchange, R.id.navigation_more};
        // Walking from the last item down makes every check a change of selection, since checking
        // an already checked button calls no listener.
        for (int i = items.length - 1; i >= 0; i--) {
            bottomBar.check(items[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        bottomBar.check(R.id.navigation_more);
        // clearCheck reports -1, which must map to page 0; checking the last item first moves the
        // pager away from 0.
        bottomBar.clearCheck();
        assertEquals(0, pager.getCurrentItem());
        // A swipe doesn't move the pager.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }
}
