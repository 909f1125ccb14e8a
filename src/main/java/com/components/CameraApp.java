package com.components;

import android.app.Application;
import android.content.Context;

/** Holds the application context for the utilities that take none. */
public class CameraApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
