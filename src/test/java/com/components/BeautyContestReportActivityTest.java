/*
 * Robolectric tests of the beauty contest report screen. Each test starts it from a MainActivity
 * through BeautyContestReportActivity.start and builds the started intent into the screen. The
 * report opens locked behind the p6 view. unlock marks an ad ready through AdHelper and clicks the
 * watch-ad button inside p6, which hides p6 and shows a2t. With no result given, BackendServer is
 * started and the test waits for scrollView. With a result, the scores are asserted right after
 * unlocking. Bar widths are checked against expectedBarWidth.
 */
package com.components;

import static defaultpackage.TestSupport.await;
import static defaultpackage.TestSupport.click;
import static defaultpackage.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvemex.camera.bean.face.BeautyContestResultBean;
import com.evvemex.camera.bean.face.ScanInfo;
import com.fun.camera.R;

import defaultpackage.AdHelper;
import defaultpackage.BackendServer;
import defaultpackage.DensityUtils;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeautyContestReportActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The default scan info holds two PNGs that TestSupport.png writes into the temporary folder,
     * you.png first and rival.png second.
     */
    private BeautyContestReportActivity open(BeautyContestResultBean result) throws Exception {
        return open(result, new ScanInfo(Arrays.asList(png(folder.getRoot(), "you.png", 0x203040, 8),
                png(folder.getRoot(), "rival.png", 0xa08060, 60))));
    }

    private BeautyContestReportActivity open(BeautyContestResultBean result, ScanInfo scanInfo) {
        // The host activity gives start() a context. getNextStartedActivity returns the intent
        // that start() launched, and setup() runs the report through its full start-up lifecycle.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        BeautyContestReportActivity.start(host, result, scanInfo, "home", "BeautyContest");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BeautyContestReportActivity.class, intent).setup().get();
    }

    /** The mask's watch-ad button: the one clickable view inside it. */
    private static View watchAdButton(View view) {
        // Depth-first search: the view itself is checked before its children, and the first view
        // with a click listener wins. The result is null when no such view exists.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = watchAdButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void unlock(BeautyContestReportActivity activity) {
        // The ad must be marked ready before the click; otherwise the click only shows a toast, as
        // the locked test shows.
        AdHelper.setAdReadyForTest(true);
        watchAdButton(activity.findViewById(R.id.p6)).performClick();
    }

    private static String text(BeautyContestReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int expectedBarWidth(BeautyContestReportActivity activity, int score) {
        // The bar's fraction of the bg dimension is the score over 100, but never below dp2px(2f)
        // / 100. With score 50 it is half of bg. With score 0, if bg were 300 px and dp2px(2f)
        // were 4, the width would be (int) (0.04 × 300) = 12.
        return (int) (Math.max(DensityUtils.dp2px(2f) / 100f, score / 100f)
                * activity.getResources().getDimensionPixelSize(R.dimen.bg));
    }

    @Test
    public void lockedWithoutAdShowsToastAndStaysLocked() throws Exception {
        // No ad is marked ready in this test, so the click at 447 only toasts the je string, and
        // p6 stays while a2q stays gone.
        BeautyContestReportActivity activity = open(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p6).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.a2t).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.a2q).getVisibility());

        watchAdButton(activity.findViewById(R.id.p6)).performClick();
        assertEquals(activity.getString(R.string.je), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p6).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.a2q).getVisibility());
    }

    @Test
    public void unlockedByAdDetectsBothFacesAndBindsTheWinner() throws Exception {
        // The report has no result to show, so its scores come after unlocking, from the backend
        // started here. await polls until scrollView shows.
        BackendServer.start();
        BeautyContestReportActivity activity = open(null);
        unlock(activity);
        View scrollView = activity.findViewById(R.id.scrollView);
        await(() -> scrollView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.p6).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.a2t).getVisibility());
        int you = Integer.parseInt(text(activity, R.id.pj));
        int rival = Integer.parseInt(text(activity, R.id.tu));
        // The winner text at a3m is qa when your score is at least the rival's, so a tie counts
        // for you, and q_ otherwise.
        assertEquals(activity.getString(you >= rival ? R.string.qa : R.string.q_), text(activity, R.id.a3m));
        int eyeYou = Integer.parseInt(text(activity, R.id.h7));
        // The h5 bar's width follows the eye score shown at h7.
        assertEquals(expectedBarWidth(activity, eyeYou), activity.findViewById(R.id.h5).getLayoutParams().width);
    }

    @Test
    public void givenResultWhereTheRivalWinsAndSave() throws Exception {
        BeautyContestResultBean result = new BeautyContestResultBean();
        result.faceYou = 70;
        result.faceRival = 88;
        result.eyeYou = 50;
        // Your 70 against the rival's 88 makes the rival win: a3m shows q_, tx is shown and pk is
        // gone.
        BeautyContestReportActivity activity = open(result);
        unlock(activity);
        assertEquals("70", text(activity, R.id.pj));
        assertEquals("88", text(activity, R.id.tu));
        assertEquals(activity.getString(R.string.q_), text(activity, R.id.a3m));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tx).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pk).getVisibility());
        assertEquals(expectedBarWidth(activity, 50), activity.findViewById(R.id.h5).getLayoutParams().width);
        // a score of 0 keeps the minimum bar
        assertEquals(expectedBarWidth(activity, 0), activity.findViewById(R.id.h8).getLayoutParams().width);
        // Shows that a zero score still gives a bar wider than zero pixels.
        assertTrue(expectedBarWidth(activity, 0) > 0);

        // Clicking a2q is expected to change its own text to the lr string.
        click(activity.findViewById(R.id.a2q));
        assertEquals(activity.getString(R.string.lr), text(activity, R.id.a2q));
    }

    @Test
    public void givenResultWithoutScanInfoShowsTheScoresOnceUnlocked() {
        BeautyContestResultBean result = new BeautyContestResultBean();
        result.faceYou = 70;
        // A null ScanInfo still lets the given scores show once the report is unlocked.
        BeautyContestReportActivity activity = open(result, null);
        unlock(activity);
        assertEquals("70", text(activity, R.id.pj));
    }
}
