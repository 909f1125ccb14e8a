/*
 * Robolectric tests of the photo fix report screen. Each test starts it from a MainActivity
 * through PhotoFixReportActivity.start with a photo path, after a backend has been started. Most
 * tests swap RxJava's io scheduler for a TestScheduler so that the fix request, and the decoding
 * that follows it, wait until triggerActions releases them. This lets each test check the loading
 * view k6, the photo and the buttons before and after the work runs.
 */
package com.components;

import static defaultpackage.TestSupport.await;
import static defaultpackage.TestSupport.click;
import static defaultpackage.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fun.camera.R;

import defaultpackage.BackendServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoFixReportActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startBackend() throws Exception {
        // Runs before every test, so each screen has a backend to post its fix to.
        BackendServer.start();
    }

    private PhotoFixReportActivity open(String photo) {
        return screen(photo).get();
    }

    /**
     * Returns the controller rather than the activity, so that a test can later pause, stop and
     * destroy the screen.
     */
    private ActivityController<PhotoFixReportActivity> screen(String photo) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhotoFixReportActivity.start(host, photo, "home", "picFix", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoFixReportActivity.class, intent).setup();
    }

    @Test
    public void successShowsTheFixedPhotoAndTheButtons() throws Exception {
        TestScheduler io = new TestScheduler();
        // The swap lasts only while the screen opens, so its fix request queues on io until
        // triggered.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        PhotoFixReportActivity activity = open(png(folder.getRoot(), "old.png", 0x606060, 16));
        RxJavaPlugins.reset();
        assertEquals(activity.getString(R.string.j6), ((TextView) activity.findViewById(R.id.zy)).getText().toString());
        ImageView photo = activity.findViewById(R.id.fi);
        // The photo already shows before the fix; the later await uses this drawable to detect
        // that it has been replaced.
        Drawable original = photo.getDrawable();
        assertNotNull(original);
        View loading = activity.findViewById(R.id.k6);
        assertEquals(View.VISIBLE, loading.getVisibility());
        io.triggerActions();
        // Success means the loading view is gone and the ImageView holds a different drawable.
        await(() -> loading.getVisibility() == View.GONE && photo.getDrawable() != original);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zm).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zq).getVisibility());
    }

    @Test
    public void leavingWhileTheFixedPhotoDecodesLoadsNothingIntoTheClosedScreen() throws Exception {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // The io handler is not reset until after destroy, so the decoding of the fixed photo also
        // queues on the same TestScheduler.
        ActivityController<PhotoFixReportActivity> screen = screen(png(folder.getRoot(), "old.png", 0x606060, 16));
        View loading = screen.get().findViewById(R.id.k6);
        io.triggerActions();
        await(() -> loading.getVisibility() == View.GONE);
        // the fixed photo is now decoding on io
        screen.pause().stop().destroy();
        // Clears the logs so that only output after destroy is checked.
        ShadowLog.clear();
        io.triggerActions();
        // The queued decode runs, then the main looper drains any callback it posted; the test
        // asserts that nothing was logged under the "->>" tag.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("->>"));
    }

    @Test
    public void failureToastsAndCloses() throws Exception {
        File garbage = folder.newFile("old.png");
        Files.write(garbage.toPath(), "not an image".getBytes());
        // The file holds text, not an image. The real io scheduler is used, so await polls until
        // the screen finishes, then checks that the latest toast is the mn string.
        PhotoFixReportActivity activity = open(garbage.getPath());
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.mn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWhileLoadingDoesNothing() throws Exception {
        // the request stays in flight: its io work never runs
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        // The TestScheduler is never triggered, so k6 stays shown for the rest of the test.
        PhotoFixReportActivity activity = open(png(folder.getRoot(), "old.png", 0x606060, 16));
        RxJavaPlugins.reset();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.k6).getVisibility());
        click(activity.findViewById(R.id.zm));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] saved = pictures.listFiles();
        // listFiles returns null when the Pictures folder does not exist, so both null and empty
        // count as nothing saved.
        assertTrue(saved == null || saved.length == 0);
        // The click must not show any toast either.
        assertNull(ShadowToast.getLatestToast());
    }
}
