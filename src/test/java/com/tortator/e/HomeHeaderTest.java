/*
 * Checks the home header inside a launched MainActivity: once its banner strip, promote row and
 * activity images have filled from the backend, each tap is judged by the Intent it starts. Each
 * tap is followed by one getNextStartedActivity call, which takes the oldest started Intent off
 * Robolectric's queue. The assertions therefore rely on each tap starting exactly one activity, in
 * the order tapped.
 */
package com.tortator.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortator.e.module.hometab.ProductListActivity;
import com.tortator.e.module.hometab.ZHomeHeaderView;
import com.tortator.e.module.main.MainActivity;
import com.tortator.e.utils.UiNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest extends BackendTest {
    @Test
    public void bannersPromotesAndActivitiesShowAndTheirTapsNavigate() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // A header built on its own and never given data reports null for its image URLs, not an
        // empty list.
        assertNull(new ZHomeHeaderView(activity).getImageUrl());
        ZHomeHeaderView header = activity.findViewById(R.id.home_header);
        RecyclerView banners = activity.findViewById(R.id.home_banner_view);
        ViewGroup promotes = activity.findViewById(R.id.homepage_top_promote);
        // image_0 must also be shown because the later checks on image_2 and image_3 need the
        // activity images loaded, not just the two lists.
        waitFor(() -> banners.getChildCount() > 0 && promotes.getChildCount() > 0 && activity.findViewById(R.id.image_0).isShown());

        // Each banner URL is the api_host string, then /img/, then the file name, for example host
        // + /img/banner1.png.
        String img = activity.getString(R.string.api_host) + "/img/";
        assertEquals(Arrays.asList(img + "banner1.png", img + "banner2.png", img + "banner3.png"), header.getImageUrl());
        banners.getChildAt(0).performClick();
        assertEquals("https://app.example/activity/winter", shadow.getNextStartedActivity().getStringExtra(UiNavigation.EXTRA_URL));
        // In BannerView each page is as wide as the strip, so page 1 may have no view holder until
        // the list scrolls to it and lays out again.
        banners.scrollToPosition(1);
        waitFor(() -> banners.findViewHolderForAdapterPosition(1) != null);
        banners.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent topic = shadow.getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("15", topic.getStringExtra(UiNavigation.EXTRA_TOPIC_ID));

        assertEquals(5, promotes.getChildCount());
        // Child 1 of the row is the second promote, and its own child 1 holds the label.
        ViewGroup mall = (ViewGroup) promotes.getChildAt(1);
        assertEquals("商城", ((TextView) mall.getChildAt(1)).getText().toString());
        mall.performClick();
        assertEquals("https://app.example/edu/index", shadow.getNextStartedActivity().getStringExtra(UiNavigation.EXTRA_URL));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_3).getVisibility());
        activity.findViewById(R.id.image_2).performClick();
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("app://activity/3", view.getDataString());
    }
}
