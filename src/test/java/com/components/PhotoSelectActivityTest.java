/*
 * Robolectric tests of PhotoSelectActivity, which shows a ModelSelectFragment and a
 * GallerySelectFragment. Picking an item must set RESULT_OK with the item's uri, its resId and its
 * position in the list, and finish the activity. The gallery reads images from a FakeMediaProvider
 * registered under the MediaStore authority. Its access depends on WRITE_EXTERNAL_STORAGE: when
 * granted, images are listed; when the request is denied, the empty layout shows.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvemex.camera.mvp.view.fragment.GallerySelectFragment;
import com.evvemex.camera.mvp.view.fragment.ModelSelectFragment;
import com.fun.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    @Test
    public void pickModel_returnsItsResourceUri() {
        PhotoSelectActivity activity = Robolectric.setupActivity(PhotoSelectActivity.class);
        RecyclerView models = view(activity, ModelSelectFragment.class, R.id.recycler_view);
        // Drains pending main-thread work so the list is bound before the holder at position 0 is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();

        models.findViewHolderForAdapterPosition(0).itemView.performClick();

        // A bundled model comes back as an android.resource uri naming its drawable, with the
        // model_1 id as resId.
        assertResult(activity, Uri.parse("android.resource://com.fun.camera/drawable/model_1"), R.drawable.model_1, 0);
    }

    @Test
    public void galleryGranted_listsMediaStoreImagesNewestFirst() throws Exception {
        // Granted before the activity starts, so the gallery can read images without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        Uri older = insertImage("a.jpg", 100);
        // Image b.jpg has the later date, so it lists first and the older a.jpg lands at position
        // 1.
        insertImage("b.jpg", 200);

        PhotoSelectActivity activity = Robolectric.setupActivity(PhotoSelectActivity.class);
        RecyclerView gallery = view(activity, GallerySelectFragment.class, R.id.recycler_view);
        // Both rows must be bound, since the click below uses the holder at position 1.
        waitFor(() -> gallery.getAdapter() != null && gallery.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, view(activity, GallerySelectFragment.class, R.id.loading_layout).getVisibility());
        assertEquals(2, gallery.getAdapter().getItemCount());

        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();

        // A gallery pick carries resId 0 and the position of the older image.
        assertResult(activity, older, 0, 1);
    }

    @Test
    public void galleryDenied_showsEmptyView() {
        PhotoSelectActivity activity = Robolectric.setupActivity(PhotoSelectActivity.class);
        // Without a grant, the activity has asked for a permission; its request code and
        // permissions are reused so the answer can be fed back as a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(View.VISIBLE, view(activity, GallerySelectFragment.class, R.id.empty_layout).getVisibility());
    }

    private static Uri insertImage(String name, long dateAdded) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        values.clear(); // the insert stamps the current second: set a distinct date after it
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        resolver.update(uri, values, null, null);
        return uri;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(PhotoSelectActivity activity, Class<?> fragmentClass, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                // Returns the view by id from the first fragment of the given class in the support
                // fragment manager.
                return (V) fragment.getView().findViewById(id);
            }
        }
        // Fails the test when no fragment of that class is shown.
        throw new AssertionError(fragmentClass + " not shown");
    }

    private static void assertResult(PhotoSelectActivity activity, Uri uri, int resId, int position) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(uri, shadowOf(activity).getResultIntent().getData());
        assertEquals(resId, shadowOf(activity).getResultIntent().getIntExtra("resId", -1));
        assertEquals(position, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    // Robolectric's clock is fake: wait in real time for the Rx io thread, running the main looper.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives the wait a ten-second limit, measured with the real clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            // Polls every 20 ms, idling the main looper each time so that results posted by the io
            // thread are delivered.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
