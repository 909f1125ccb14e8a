/*
 * Robolectric tests of the face score report. Each test starts it from a MainActivity through
 * FaceScoreReportActivity.start, with an optional result and a ScanInfo holding one photo, or no
 * ScanInfo at all. With a result, the scores, the progress bar and the digit drawables are read at
 * once. Without one, a photo is scored by the backend on an io scheduler the test holds back,
 * unless the photo is named after the bundled model_1. Save is checked through the public Pictures
 * folder, and share through the chooser intent.
 */
package com.components;

import static defaultpackage.TestSupport.await;
import static defaultpackage.TestSupport.click;
import static defaultpackage.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvemex.camera.bean.face.BeautyContestResultBean;
import com.evvemex.camera.bean.face.ScanInfo;
import com.fun.camera.R;

import defaultpackage.BackendServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceScoreReportActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FaceScoreReportActivity open(BeautyContestResultBean result, String photo) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null photo means no ScanInfo is passed at all.
        ScanInfo scanInfo = photo == null ? null : new ScanInfo(Collections.singletonList(photo));
        FaceScoreReportActivity.start(host, result, scanInfo, "home", "FaceScore", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(FaceScoreReportActivity.class, intent).setup().get();
    }

    private static String text(FaceScoreReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawableOf(FaceScoreReportActivity activity, int id) {
        // Reads back the drawable resource id that the ImageView's drawable was created from,
        // through Robolectric's shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void givenResultShowsScoresDigitsAndButtons() throws Exception {
        BeautyContestResultBean result = new BeautyContestResultBean();
        result.eyeRival = 72;
        result.noseRival = 90;
        result.mouthRival = 85;
        FaceScoreReportActivity activity = open(result, png(folder.getRoot(), "me.png", 0x806050, 30));
        // The test expects eyeRival 72 to show as 82, at y3 and as the q0 progress. Nose and mouth
        // show as given.
        assertEquals("82分", text(activity, R.id.y3));
        assertEquals("90分", text(activity, R.id.yz));
        assertEquals("85分", text(activity, R.id.yv));
        assertEquals(82, ((ProgressBar) activity.findViewById(R.id.q0)).getProgress());
        // average 85: tens 8, ones 5
        assertEquals(R.drawable.oj, drawableOf(activity, R.id.la));
        assertEquals(R.drawable.og, drawableOf(activity, R.id.ji));
        // The z3... percent text at za is parsed after stripping '%' and must lie from 70.1 up to,
        // but not including, 90.2.
        double percent = Double.parseDouble(text(activity, R.id.za).replace("%", ""));
        assertTrue(percent >= 70.1 && percent < 90.2);
        // The z1 text must be exactly six characters long.
        assertEquals(6, text(activity, R.id.z1).length());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zm).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zq).getVisibility());
    }

    @Test
    public void givenResultWithoutScanInfoShowsTheScores() {
        BeautyContestResultBean result = new BeautyContestResultBean();
        result.eyeRival = 72;
        FaceScoreReportActivity activity = open(result, null);
        assertEquals("82分", text(activity, R.id.y3));
    }

    @Test
    public void withoutResultThePhotoIsScoredByTheBackend() throws Exception {
        BackendServer.start();
        TestScheduler io = new TestScheduler();
        // The io scheduler is swapped only while the screen opens, so the scoring work queues on
        // the TestScheduler. reset() then returns later streams to the real schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        FaceScoreReportActivity activity = open(null, png(folder.getRoot(), "me.png", 0x405060, 40));
        RxJavaPlugins.reset();
        View loading = activity.findViewById(R.id.k6);
        // The loading view k6 shows while the scoring work is still queued.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // triggerActions runs the queued io work on the test thread. await then waits until the
        // main-thread callback hides k6.
        io.triggerActions();
        await(() -> loading.getVisibility() == View.GONE);
        // The score must be digits followed by 分.
        assertTrue(text(activity, R.id.y3).matches("\\d+分"));
    }

    @Test
    public void aBundledModelPhotoScoresHighWithoutTheBackend() throws Exception {
        // No backend is started here, and the file is named model_1.png.
        FaceScoreReportActivity activity = open(null, png(folder.getRoot(), "model_1.png", 0x405060, 40));
        for (int id : new int[]{R.id.y3, R.id.yz, R.id.yv}) {
            int score = Integer.parseInt(text(activity, id).replace("分", ""));
            // Each of the three scores must lie from 80 to 97 inclusive.
            assertTrue(score >= 80 && score <= 97);
        }
    }

    @Test
    public void saveWritesTheSnapshotAndShareSendsIt() throws Exception {
        // An empty result bean lets the report show at once, without the backend.
        FaceScoreReportActivity activity = open(new BeautyContestResultBean(), png(folder.getRoot(), "me.png", 0x806050, 30));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        click(activity.findViewById(R.id.zm));
        // Keeps PNGs whose names start with FaceScore; exactly one must exist and it must be
        // non-empty.
        File[] saved = pictures.listFiles((dir, name) -> name.startsWith("FaceScore") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        click(activity.findViewById(R.id.zq));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser, and the ACTION_SEND intent rides in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
    }
}
