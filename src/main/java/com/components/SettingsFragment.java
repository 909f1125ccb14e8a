/*
 * Settings screen whose rows open favourites, uploads, the cache-clearing dialog, the about screen
 * or an email chooser for feedback; a back icon closes the host activity. setClickListeners points
 * all six views at one onClick that switches on the view id. Each refreshCacheSize call computes
 * the cache size on schedulers from SchedulerProvider. The size is measured again on the main
 * thread when a CacheClearedEvent arrives. The only stream state is cacheSizeDisposable, which is
 * replaced on each refresh and disposed in onDestroy.
 */
package com.components;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fun.camera.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BaseFragment;
import defaultpackage.Module;
import defaultpackage.SchedulerProvider;
import defaultpackage.ToastUtils;
import defaultpackage.CacheClearedEvent;
import defaultpackage.CacheSizeUtils;
import defaultpackage.StatisticsUtils;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ti)
    RelativeLayout settingsCollect;
    @BindView(R.id.th)
    RelativeLayout settingsCache;
    @BindView(R.id.q)
    RelativeLayout settingsAbout;
    @BindView(R.id.gg)
    RelativeLayout settingsFeedback;
    @BindView(R.id.a01)
    TextView tvValueCache;
    @BindView(R.id.tj)
    RelativeLayout settingsShow;
    @BindView(R.id.gx)
    FrameLayout flAdContainer;
    @BindView(R.id.j9)
    ImageView ivBack;

    /**
     * Holds the running cache-size computation. The previous one is disposed before a new one
     * starts, so only the latest result reaches tvValueCache.
     */
    private Disposable cacheSizeDisposable;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ci;
    }

    @Override
    public void onViewReady(View view) {
    }

    @Override
    public void addPresenters(List<Module> presenters) {

    }

    @Override
    public void onInitData() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void setClickListeners(View rootView) {
        settingsCollect.setOnClickListener(this);
        settingsCache.setOnClickListener(this);
        settingsAbout.setOnClickListener(this);
        settingsFeedback.setOnClickListener(this);
        settingsShow.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void refreshCacheSize() {
        super.refreshCacheSize();
        // Skips the work when tvValueCache is not bound, since the result would have nowhere to
        // go.
        if (tvValueCache == null) return;
        if (cacheSizeDisposable != null) cacheSizeDisposable.dispose();
        // The seed value only starts the chain. computeCacheSize ignores it, and the schedulers
        // from SchedulerProvider decide where the size is measured and where it is shown.
        cacheSizeDisposable = Observable.just("")
                .map(s -> computeCacheSize(s))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                    showCacheSize(s);
                });
        // Logged only when tvValueCache is bound, because the early return above skips it.
        StatisticsUtils.onEvent("MyPageShow");
    }

    private String computeCacheSize(String s) throws Exception {
        // requireNonNull makes a detached fragment fail inside the stream instead of passing null
        // to CacheSizeUtils.
        return CacheSizeUtils.getCacheSize(Objects.requireNonNull(getContext()));
    }

    private void showCacheSize(String s) throws Exception {
        tvValueCache.setText(s);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before dispatching on the id.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.ti) {
            StatisticsUtils.onEvent("myfavClick");
            // The same activity serves both lists; 0 here and 1 for the upload row select which
            // one MyFavoriteActivity shows.
            MyFavoriteActivity.start(getActivity(), 0);
        } else if (v.getId() == R.id.th) {
            StatisticsUtils.onEvent("clearClick");
            CacheDialogFragment instance = CacheDialogFragment.newInstance();
            FragmentManager fragmentManager = getFragmentManager();
            instance.show(fragmentManager, "cacheDialogFragment");
            // The dialog is also reported to the analytics agent under the same tag used to show
            // it.
            VdsAgent.showDialogFragment(instance, fragmentManager, "cacheDialogFragment");
        } else if (v.getId() == R.id.q) {
            AboutActivity.start(getActivity());
        } else if (v.getId() == R.id.gg) {
            sendFeedbackEmail();
        } else if (v.getId() == R.id.tj) {
            StatisticsUtils.onEvent("myuploadClick");
            MyFavoriteActivity.start(getActivity(), 1);
        } else if (v.getId() == R.id.j9) {
            getActivity().finish();
        }
    }

    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps, and the intent carries
        // an empty CC and a fixed subject.
        Uri uri = Uri.parse("mailto:"+"feedback@mail.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, "");
        intent.putExtra(Intent.EXTRA_SUBJECT, "我要反馈");
        startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }

    /**
     * Delivered on the main thread because it writes to tvValueCache; the size is measured
     * synchronously here rather than through the refresh stream.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void showToast(CacheClearedEvent cacheClearedEvent) {
        StatisticsUtils.onEvent("clearSuccess");
        tvValueCache.setText(CacheSizeUtils.getCacheSize(getContext()));
        ToastUtils.show("清除完毕");
    }

    @Override
    public void onDestroy() {
        // Disposed before the base teardown, so a pending result cannot set text after the
        // fragment is destroyed.
        if (cacheSizeDisposable != null) {
            cacheSizeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onError(Throwable t) {

    }
}
