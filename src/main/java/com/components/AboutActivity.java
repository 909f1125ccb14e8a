package com.components;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * The about page. Its content is not part of this code.
 */
public class AboutActivity extends FragmentActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
