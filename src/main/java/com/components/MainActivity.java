/*
 * Shows the settings fragment as the whole screen content.
 */
package com.components;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: hosts the settings screen.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself; adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SettingsFragment.newInstance())
                    .commit();
        }
    }
}
