/*
 * Starts MainActivity with its full lifecycle and checks that six rows, looked up by id, are
 * visible. It then gathers the text of every shown TextView, prints it and expects at least five
 * texts.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fun.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher opens the settings screen. Run alone, it prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsSettingsRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // Each row id must be found under the content root and be VISIBLE.
        for (int row : new int[]{R.id.ti, R.id.th, R.id.q, R.id.gg, R.id.tj, R.id.j9}) {
            assertEquals(View.VISIBLE, root.findViewById(row).getVisibility());
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Settings screen shows: " + texts);
        assertTrue(texts.size() >= 5);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is true only when the view and all its ancestors are visible, so hidden branches
        // add nothing. Buttons count too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
