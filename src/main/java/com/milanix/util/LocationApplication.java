/*
 * Application subclass whose onCreate only defers to the superclass, adding no setup.
 */
package com.milanix.util;

import android.app.Application;

public class LocationApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
