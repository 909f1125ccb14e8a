package com.components;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvemex.camera.mvp.view.fragment.GallerySelectFragment;
import com.evvemex.camera.mvp.view.fragment.ModelSelectFragment;

/**
 * Lets the user pick a photo: the bundled models above, the device's gallery below. The choice goes
 * back to the caller as the result: the uri as data, with the extras "resId" (0 for a gallery image)
 * and "position".
 */
public class PhotoSelectActivity extends FragmentActivity {
    private static final String KEY_CONTAINER_IDS = "containerIds";

    private int[] containerIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored fragments go back into containers with the ids they were added to.
        containerIds = savedInstanceState == null
                ? new int[]{View.generateViewId(), View.generateViewId()}
                : savedInstanceState.getIntArray(KEY_CONTAINER_IDS);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int id : containerIds) {
            FrameLayout container = new FrameLayout(this);
            container.setId(id);
            root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(containerIds[0], ModelSelectFragment.newInstance())
                    .add(containerIds[1], GallerySelectFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray(KEY_CONTAINER_IDS, containerIds);
    }

    public void selectPhoto(Uri uri, int resId, int position) {
        Intent data = new Intent();
        data.setData(uri);
        data.putExtra("resId", resId);
        data.putExtra("position", position);
        setResult(RESULT_OK, data);
        finish();
    }
}
