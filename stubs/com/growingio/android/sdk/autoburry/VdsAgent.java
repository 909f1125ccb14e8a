// Stand-in for the GrowingIO analytics SDK's VdsAgent, which is not served: the app's own
// statistics go through defaultpackage.StatisticsUtils, so these hooks record nothing.
package com.growingio.android.sdk.autoburry;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class VdsAgent {
    public static void onClick(Object listener, View view) {
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
    }
}
