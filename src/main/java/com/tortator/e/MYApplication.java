/*
 * Sets up the process: onCreate stores the instance for getInstance, which returns null before
 * then, and initializes Fresco and UIUtils before any screen runs.
 */
package com.tortator.e;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mia.commons.utils.UIUtils;

public class MYApplication extends Application {
    private static MYApplication sInstance;

    public static MYApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Fresco.initialize(this);
        UIUtils.init(this);
    }
}
