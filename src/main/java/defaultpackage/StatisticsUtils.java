package defaultpackage;

import java.util.Arrays;

/**
 * Reports the app's statistic events. No analytics SDK is in this build, so each event is logged.
 */
public class StatisticsUtils {
    private static final String TAG = "Statistics";

    public static void onEvent(String event) {
        Logger.d(TAG, event);
    }

    /** params holds key, value pairs. */
    public static void onEventWithParams(String event, String[] params) {
        Logger.d(TAG, event + " " + Arrays.toString(params));
    }
}
