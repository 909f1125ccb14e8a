/*
 * Hosts a report screen built on a result, a scan info and an entrance name read from the
 * launching intent. onCreate sets the layout, binds views, reads the extras, attaches the
 * presenters a subclass adds, then calls initViews; onDestroy detaches the presenters and unbinds.
 * Each action's lock is a boolean in shared preferences, keyed by getActionName(). watchAd sets
 * that flag, then calls onStateChanged, then runs the task. save and share both draw
 * createShareBitmap() to a PNG file through writeShareBitmap.
 */
package com.components;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvemex.camera.bean.face.ScanInfo;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.AdHelper;
import defaultpackage.Logger;
import defaultpackage.Module;
import defaultpackage.StatisticsUtils;
import defaultpackage.TaskRunnable;
import defaultpackage.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the report screens: reads the result, scan info and entrance from the intent, binds the
 * views, attaches the presenters, then shows the report. A report stays locked until a rewarded ad
 * has been watched for its action; save and share work on createShareBitmap().
 */
public abstract class BaseReportActivity<T> extends FragmentActivity {
    /**
     * One boolean per action name, set true once that action's rewarded ad pays out; it persists,
     * so every report with the same action name stays unlocked.
     */
    private static final String PREFS_UNLOCKED = "report_unlocked";

    protected T resultBean;
    protected ScanInfo scanInfo;
    protected String functionEntrance;
    protected boolean isLoading;

    /**
     * Filled by addPresenters during onCreate, attached in list order and detached in onDestroy.
     */
    private final List<Module> presenters = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks its views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Extras are read before presenters attach and initViews runs, so both can use resultBean,
        // scanInfo and functionEntrance.
        readIntentExtras();
        addPresenters(presenters);
        for (Module presenter : presenters) {
            presenter.attach(this);
        }
        initImmersionBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        for (Module presenter : presenters) {
            presenter.detach();
        }
        // Nulled after unbinding because the binding throws on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    protected abstract String getActionName();

    protected abstract String getModuleName();

    protected abstract String getStatisticName();

    protected abstract String getSaveEvent();

    protected abstract String getShareEvent();

    protected abstract String getShareTitle();

    protected abstract Bitmap createShareBitmap();

    @SuppressWarnings("unchecked")
    protected void readIntentExtras() {
        Intent intent = getIntent();
        // The cast is unchecked, so a result of the wrong type fails only where a subclass reads
        // resultBean.
        resultBean = (T) intent.getSerializableExtra("EXTRA_KEY_RESULT");
        scanInfo = (ScanInfo) intent.getSerializableExtra("EXTRA_KEY_SCAN_INFO");
        functionEntrance = intent.getStringExtra("EXTRA_FROM");
    }

    public void addPresenters(List<Module> presenters) {
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public void initViews() {
        // The default getShowEvent() is null, so the base class reports no show event.
        if (getShowEvent() != null) {
            StatisticsUtils.onEvent(getShowEvent());
        }
    }

    protected int getResultType() {
        return 0;
    }

    protected String getStatisticPrefix() {
        // A missing extra gives "", so the event name is getStatisticName() alone; with prefix
        // "Home_" and name "Show" it becomes "Home_Show".
        String prefix = getIntent().getStringExtra("EXTRA_STATISTIC_PREFIX");
        return prefix == null ? "" : prefix;
    }

    protected String getShowEvent() {
        return null;
    }

    protected String getShareContent() {
        return getShareTitle();
    }

    protected int getRequiredImageCount() {
        return 1;
    }

    protected void updateSaveButton() {
    }

    public void showLoading() {
        isLoading = true;
    }

    public void hideLoading() {
        isLoading = false;
    }

    /** Reports that the result was shown, locked or unlocked. */
    protected void trackStatistic(View unlockView, boolean isUnlocked) {
        // Params go as key, value pairs: entrance name, then the unlock state as "true" or
        // "false".
        StatisticsUtils.onEventWithParams(getStatisticPrefix() + getStatisticName(),
                new String[]{"FunctionEntrance", functionEntrance, "Unlocked", String.valueOf(isUnlocked)});
    }

    /** Called once a rewarded ad has unlocked the report. */
    public void onStateChanged(boolean isUnlocked) {
    }

    protected boolean isLocked(int type) {
        // The type argument is not read; an absent key reads false, so each action starts locked.
        return !getSharedPreferences(PREFS_UNLOCKED, MODE_PRIVATE).getBoolean(getActionName(), false);
    }

    /** Shows a rewarded ad; its reward unlocks this report's action and runs the task. */
    protected void watchAd(final TaskRunnable task) {
        AdHelper.showRewardAd(() -> {
            // The flag is written before onStateChanged and the task, so both already see isLocked
            // return false.
            getSharedPreferences(PREFS_UNLOCKED, MODE_PRIVATE).edit().putBoolean(getActionName(), true).apply();
            onStateChanged(true);
            task.run();
        });
    }

    protected void setViewVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showToast(String text) {
        ToastUtils.show(text);
    }

    /** Writes the report's image to the pictures folder. */
    protected void save() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The timestamp gives each save its own file.
        File file = writeShareBitmap(new File(dir, getModuleName() + "_" + System.currentTimeMillis() + ".png"));
        // Null when there is no bitmap or the write failed; then no broadcast, event or button
        // update happens.
        if (file == null) {
            return;
        }
        // Asks the media scanner to index the new file so galleries list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        StatisticsUtils.onEvent(getSaveEvent());
        updateSaveButton();
    }

    /** Sends the report's image to an app the user picks. */
    protected void share() {
        // A fixed name in cache/share, so each share of a module overwrites its previous image.
        File file = writeShareBitmap(new File(new File(getCacheDir(), "share"), getModuleName() + ".png"));
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The authority must match the FileProvider declared for the app, whose paths have to
        // cover the cache share folder.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.putExtra(Intent.EXTRA_SUBJECT, getShareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, getShareContent());
        // Lets the receiving app read the content uri without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getShareTitle()));
        StatisticsUtils.onEvent(getShareEvent());
    }

    private File writeShareBitmap(File file) {
        Bitmap bitmap = createShareBitmap();
        if (bitmap == null) {
            return null;
        }
        // If mkdirs fails, the FileOutputStream constructor throws and the catch below returns
        // null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Logger.e("BaseReportActivity", "write " + file + ": " + e);
            return null;
        }
    }
}
