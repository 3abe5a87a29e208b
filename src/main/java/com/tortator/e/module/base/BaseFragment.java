/*
 * Template fragment whose subclasses supply a layout and three setup steps that run once the view
 * exists.
 */
package com.tortator.e.module.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getContentLayout(), then calls findViews, setListeners and process in that order.
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getContentLayout();

    public abstract void findViews(View view);

    public abstract void setListeners();

    public abstract void process();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would fail.
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView each time the view is created, so the steps run again whenever
        // the view is rebuilt.
        findViews(view);
        setListeners();
        process();
    }
}
