/*
 * Robolectric tests of the screen MainActivity shows. Each test starts with a 2048-byte file in
 * the app cache directory and a fully set up activity. It then clicks views by id and checks the
 * cache-size text, the clear dialog, the latest toast and the intents started. Clicks are followed
 * by idling the main looper, so posted work and fragment transactions have run before the asserts.
 * The size text is polled in real time because it may only appear after later looper rounds.
 */
package com.components;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fun.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private File cached;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The file is written before the activity is built at the end of setUp, so the size shown
        // on start counts these 2048 bytes.
        cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        // Files.write does not create missing parent directories, so without this call it throws.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls the R.id.a01 text for up to 10 s of real time, sleeping 20 ms and idling the main
     * looper each round. If the deadline passes, the final assertEquals fails showing the last
     * text seen.
     */
    private void waitForCacheText(String expected) throws InterruptedException {
        TextView value = activity.findViewById(R.id.a01);
        long end = System.nanoTime() + 10_000_000_000L;
        while (!expected.contentEquals(value.getText()) && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(expected, value.getText().toString());
    }

    private CacheDialogFragment openClearDialog() {
        activity.findViewById(R.id.th).performClick();
        shadowOf(getMainLooper()).idle();
        // The idle above lets the dialog's fragment transaction commit. The lookup by tag gives
        // null when no dialog was shown, and a test then fails on getDialog().
        return (CacheDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cacheDialogFragment");
    }

    @Test
    public void showsCacheSize() throws Exception {
        // 2048 bytes show as "2.00KB": 2048 / 1024 = 2, printed with two decimals.
        waitForCacheText("2.00KB");
    }

    @Test
    public void confirmedClearDeletesCacheAndShowsNewSize() throws Exception {
        waitForCacheText("2.00KB");
        CacheDialogFragment dialog = openClearDialog();
        dialog.getDialog().findViewById(R.id.zb).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("0B", ((TextView) activity.findViewById(R.id.a01)).getText().toString());
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("cacheDialogFragment"));
    }

    @Test
    public void cancelledClearKeepsCache() {
        CacheDialogFragment dialog = openClearDialog();
        dialog.getDialog().findViewById(R.id.xq).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(cached.exists());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("cacheDialogFragment"));
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Screens this app opens must be declared in the manifest.
        if (next.getComponent() != null) {
            assertNotNull(activity.getPackageManager().resolveActivity(next, 0));
        }
        return next;
    }

    @Test
    public void rowsOpenTheirScreens() {
        // R.id.ti and R.id.tj both start MyFavoriteActivity; building it from each intent shows
        // their extras set its type field to 0 and 1.
        Intent favourites = click(R.id.ti);
        assertEquals(0, Robolectric.buildActivity(MyFavoriteActivity.class, favourites).setup().get().type);
        Intent uploads = click(R.id.tj);
        assertEquals(1, Robolectric.buildActivity(MyFavoriteActivity.class, uploads).setup().get().type);
        assertEquals(AboutActivity.class.getName(), click(R.id.q).getComponent().getClassName());

        Intent chooser = click(R.id.gg);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("我要反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backClosesTheScreen() {
        activity.findViewById(R.id.j9).performClick();
        // isFinishing turns true once finish() has been called on the activity.
        assertTrue(activity.isFinishing());
    }
}
