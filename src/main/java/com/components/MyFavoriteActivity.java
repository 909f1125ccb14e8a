package com.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The user's favourites (type 0) or uploads (type 1). Their content is not part of this code.
 */
public class MyFavoriteActivity extends FragmentActivity {
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    int type;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MyFavoriteActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
    }
}
