/*
 * Home screen with two tabs and a login button. onCreate inflates main_activity, asks the header
 * view to refresh its data, wires the three buttons to onClick and opens the home tab; showTab
 * swaps the fragment in fragment_container and sets the header's visibility, so the header shows
 * only above the home list.
 */
package com.tortator.e.module.main;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortator.e.R;
import com.tortator.e.module.base.BaseActivity;
import com.tortator.e.module.hometab.HomeTabListFragment2;
import com.tortator.e.module.hometab.HotProductListFragment;
import com.tortator.e.module.hometab.ZHomeHeaderView;
import com.tortator.e.module.login.LoginActivity;

/**
 * The launcher: the home header over the home tab list, a tab for the hot list and a login button.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** The category that the home tab lists. */
    private static final String HOME_CIDS = "12";
    private ZHomeHeaderView mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        mHeaderView = findViewById(R.id.home_header);
        mHeaderView.refreshHeaderData();
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_hot).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        // The home list starts on category HOME_CIDS under a visible header.
        showTab(HomeTabListFragment2.newInstance(HOME_CIDS), View.VISIBLE);
    }

    private void showTab(Fragment fragment, int headerVisibility) {
        mHeaderView.setVisibility(headerVisibility);
        // replace drops whichever tab fragment was there; every tap builds a new fragment, so
        // returning to a tab starts from a fresh instance.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // The hot tab hides the header, login opens LoginActivity over this screen, and other ids
        // do nothing.
        switch (v.getId()) {
            case R.id.tab_home:
                showTab(HomeTabListFragment2.newInstance(HOME_CIDS), View.VISIBLE);
                break;
            case R.id.tab_hot:
                showTab(new HotProductListFragment(), View.GONE);
                break;
            case R.id.btn_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
