/*
 * Checks the hot-product list fragment hosted in a bare Activity: page 1 with an ad row, that ad's
 * title shown in its row, paging to the end, and a top image that opens a web page. openHotList
 * sets the shared fields and returns the adapter's live data list, which later pages extend in
 * place.
 */
package com.tortator.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.tortator.e.model.home.MYProductInfo;
import com.tortator.e.module.hometab.HotProductListFragment;
import com.tortator.e.module.web.WebViewActivity;
import com.tortator.e.uiwidget.CommonHeader;
import com.tortator.e.utils.UiNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotProductListTest extends BackendTest {
    private Activity mActivity;
    private RecyclerView mList;

    private List<MYProductInfo> openHotList() throws InterruptedException {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views can be found on the very
        // next line.
        mActivity.getFragmentManager().beginTransaction().add(android.R.id.content, new HotProductListFragment()).commitNow();
        mList = ((PullToRefreshRecyclerView) mActivity.findViewById(R.id.home_recycler_view)).getRefreshableView();
        BaseQuickAdapter<MYProductInfo, ?> adapter = (BaseQuickAdapter<MYProductInfo, ?>) mList.getAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        // The returned list is the adapter's own, so it shows the rows that addData appends later.
        // After a setNewData call it would no longer be the adapter's list.
        return adapter.getData();
    }

    @After
    public void resetAds() {
        // Clears the ad helper's static fail flag so the next test gets ads again.
        AdHelperNativePro.setFailAll(false);
    }

    @Test
    public void hottestFirstWithAdRowsAndTopImagesOpenTheirPages() throws Exception {
        List<MYProductInfo> items = openHotList();
        assertEquals(22, items.size());
        assertEquals("不锈钢锅具", items.get(0).name);
        assertNotNull(items.get(10).mAdData);
        mList.scrollToPosition(10);
        // Scrolling only requests a layout, so the row's holder is looked up once it exists.
        waitFor(() -> mList.findViewHolderForAdapterPosition(10) != null);
        TextView adTitle = mList.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.ad_title);
        // The text shown in the ad row must equal the title of the response stored in that item.
        assertEquals(((AxNativeResponse) items.get(10).mAdData).getTitle(), adTitle.getText().toString());
        waitFor(() -> scrollToFooterText(mList).equals("没有更多了"));
        // Once the end footer shows there are 37 rows: 22 from page 1 and 15 appended after it.
        assertEquals(37, items.size());

        mActivity.findViewById(R.id.hot_image_top_1).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://app.example/Api/billboard/lists.html", intent.getStringExtra(UiNavigation.EXTRA_URL));
        // The started Intent is replayed into a real WebViewActivity to check its header title and
        // that its WebView loaded the same URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("设计规范查询", ((CommonHeader) page.findViewById(R.id.common_header)).getTitleTextView().getText().toString());
        assertEquals(intent.getStringExtra(UiNavigation.EXTRA_URL), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void everyProductShowsWhenEveryAdFails() throws Exception {
        AdHelperNativePro.setFailAll(true);
        List<MYProductInfo> items = openHotList();
        assertEquals(20, items.size());
        assertEquals("抱枕套装", items.get(19).name);
    }
}
