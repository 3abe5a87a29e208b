/*
 * Drives ProductListActivity for topic 12 through its paging. It covers page 1 with ad rows mixed
 * in, and a second page appended by scrolling to the load-more footer. It then checks the end
 * footer, a pull-down refresh that starts over, a run where every ad fails, and a failed page
 * retried by tapping the footer. openTopic12 sets the fields that the steps of one test share, and
 * each test calls it first.
 */
package com.tortator.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.tortator.e.model.home.ZItemInfo;
import com.tortator.e.module.hometab.ProductListActivity;
import com.tortator.e.utils.UiNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabListTest extends BackendTest {
    private PullToRefreshRecyclerView mPtr;
    private RecyclerView mList;
    private BaseQuickAdapter<ZItemInfo, ?> mAdapter;

    /** Opens the list of topic 12 (30 products on the stand-in) and waits for page 1. */
    private void openTopic12() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra(UiNavigation.EXTRA_TOPIC_ID, "12");
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        mPtr = activity.findViewById(R.id.product_recycler_view);
        mList = mPtr.getRefreshableView();
        mAdapter = (BaseQuickAdapter<ZItemInfo, ?>) mList.getAdapter();
        waitFor(() -> !mAdapter.getData().isEmpty());
    }

    @After
    public void resetAds() {
        // The ad helper keeps setFailAll in a static field, so it is cleared after each test to
        // keep one test's failing ads out of the next.
        AdHelperNativePro.setFailAll(false);
    }

    @Test
    public void pagesWithAnAdPerTenProductsAppendAndEndThenRefreshRestarts() throws Exception {
        openTopic12();
        // 22 rows are 20 products plus 2 ads. An ad inserted at 10 and another at 20 push the 20th
        // product, 餐边柜, to index 21.
        assertEquals(22, mAdapter.getData().size());
        assertEquals("北欧布艺沙发", mAdapter.getData().get(0).name);
        assertNotNull(mAdapter.getData().get(10).mAdData);
        assertEquals("亚麻窗帘", mAdapter.getData().get(11).name);
        assertNotNull(mAdapter.getData().get(20).mAdData);
        assertEquals("餐边柜", mAdapter.getData().get(21).name);

        scrollToFooter(mList);
        // 33 is 22 plus 10 more products plus one ad, which lands at index 32, the last row.
        waitFor(() -> mAdapter.getData().size() == 33);
        assertEquals("吊灯", mAdapter.getData().get(26).name);
        assertNull(mAdapter.getData().get(26).mAdData);
        assertNotNull(mAdapter.getData().get(32).mAdData);
        // Each ad row holds its own response object, not a shared one.
        assertNotSame(mAdapter.getData().get(10).mAdData, mAdapter.getData().get(32).mAdData);
        waitFor(() -> scrollToFooterText(mList).equals("没有更多了"));
        assertEquals(33, mAdapter.getData().size());

        mList.scrollToPosition(0);
        waitFor(() -> !mList.canScrollVertically(-1));
        pullDown(mPtr);
        // The refresh replaces the list with page 1 again, so the size falls from 33 back to 22.
        waitFor(() -> mAdapter.getData().size() == 22);
    }

    @Test
    public void everyProductShowsWhenEveryAdFails() throws Exception {
        AdHelperNativePro.setFailAll(true);
        openTopic12();
        // Failed ads add no rows, so each product keeps its plain index: 亚麻窗帘 is at 10 here
        // instead of 11.
        assertEquals(20, mAdapter.getData().size());
        assertEquals("亚麻窗帘", mAdapter.getData().get(10).name);
        assertEquals("餐边柜", mAdapter.getData().get(19).name);
    }

    @Test
    public void networkFailureShowsFailedFooterAndItsTapRetries() throws Exception {
        openTopic12();
        stopServer();
        waitFor(() -> scrollToFooterText(mList).equals("加载失败，点击重试"));
        startServer();
        // In the adapter shown, a tap on a failed footer resets its state to default. Binding the
        // footer again then requests the same page once more.
        scrollToFooter(mList).performClick();
        waitFor(() -> mAdapter.getData().size() == 33);
    }
}
