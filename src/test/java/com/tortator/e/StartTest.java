/*
 * Launches MainActivity as at start-up and checks three things. The home tab must show its header
 * and a first product. The hot tab must swap in HotProductListFragment and hide the header. The
 * login button must start LoginActivity.
 */
package com.tortator.e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.tortator.e.module.hometab.HotProductListFragment;
import com.tortator.e.module.login.LoginActivity;
import com.tortator.e.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {
    @Test
    public void launcherShowsHeaderAndFirstPageThenSwitchesAndOpensLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = ((PullToRefreshRecyclerView) activity.findViewById(R.id.product_recycler_view)).getRefreshableView();
        RecyclerView banners = activity.findViewById(R.id.home_banner_view);
        waitFor(() -> grid.getChildCount() > 0 && banners.getChildCount() > 0);
        // Child 1 of the first grid cell is the TextView holding the product name.
        assertEquals("北欧布艺沙发", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_header).getVisibility());

        activity.findViewById(R.id.tab_hot).performClick();
        // The test waits for the fragment swap, so the header check below runs only after it.
        waitFor(() -> activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof HotProductListFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.home_header).getVisibility());

        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
