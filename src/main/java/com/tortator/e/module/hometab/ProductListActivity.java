/*
 * Hosts one home tab list fragment, built from the topic id extra, in the window's content root.
 */
package com.tortator.e.module.hometab;

import android.os.Bundle;

import com.tortator.e.module.base.BaseActivity;
import com.tortator.e.utils.UiNavigation;

/**
 * The products of one topic.
 */
public class ProductListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment it added, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content,
                    HomeTabListFragment2.newInstance(getIntent().getStringExtra(UiNavigation.EXTRA_TOPIC_ID))).commit();
        }
    }
}
