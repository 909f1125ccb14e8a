/*
 * Shows the result of a photo-fix request. The chosen image is displayed at once, Base64-encoded
 * and sent through PhotoFixPresenter. The returned file is decoded off the main thread and loaded
 * into the same image view. The presenter reports back through onRequestSuccess or
 * onRequestFailed: both hide the loading view and log statistics, then success reveals the save
 * and share buttons while failure closes the screen. The decoded bitmap is kept in mergedBitmap
 * and reused for sharing. onDestroy detaches the presenter and cancels any pending decode.
 */
package com.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.camera.bean.face.AgeCameraResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.camera.bean.request.PhotoFixRequest;
import com.fun.camera.R;

import defaultpackage.Module;
import defaultpackage.ImageMergeHelper;
import defaultpackage.ToastUtils;
import defaultpackage.ReportContract;
import defaultpackage.ImageBase64Encoder;
import defaultpackage.PhotoFixPresenter;
import defaultpackage.Logger;
import defaultpackage.DensityUtils;
import defaultpackage.StatisticsUtils;
import defaultpackage.TitleTextView;
import defaultpackage.MaskLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PhotoFixReportActivity extends BaseReportActivity<AgeCameraResultBean> implements ReportContract.ReportView {

    /**
     * Key under which start stores the source image path and readIntentExtras reads it back.
     */
    private static final String EXTRA_IMG_PATH_KEY = "EXTRA_IMG_PATH";
    private PhotoFixPresenter presenter;
    private String imagePath;
    /**
     * Bitmap decoded from the fix result; once set, createShareBitmap returns it instead of
     * capturing the container.
     */
    private Bitmap mergedBitmap;
    /**
     * Pending decode started by loadMergedBitmap, disposed in onDestroy so its callback is not
     * delivered after the activity is gone.
     */
    private Disposable mergeDisposable;

    @BindView(R.id.ry)
    View mRootView;
    @BindView(R.id.zy)
    TitleTextView tvTitle;
    @BindView(R.id.d5)
    ConstraintLayout container;
    @BindView(R.id.fi)
    ImageView mIvEffect;
    @BindView(R.id.ay)
    ImageView animalImg;
    @BindView(R.id.k6)
    View mLoadingView;
    @BindView(R.id.m6)
    MaskLayout mReportMaskLayout;
    @BindView(R.id.zm)
    TextView mSaveBtn;
    @BindView(R.id.zq)
    TextView mShareBtn;

    /**
     * Besides the path, stores the source, statistic prefix and lock flag; getStatisticName and
     * trackStatistic later read the last two back through getIntent().
     */
    public static void start(Activity context, String imgPath, String from, String statisticPrefix, boolean isLockFunction) {
        Intent starter = new Intent(context, PhotoFixReportActivity.class);
        starter.putExtra(EXTRA_IMG_PATH_KEY, imgPath);
        starter.putExtra("EXTRA_FROM", from);
        starter.putExtra("EXTRA_STATISTIC_PREFIX", statisticPrefix);
        starter.putExtra("EXTRA_LOCK_FUN", isLockFunction);
        context.startActivity(starter);
    }

    @Override
    protected String getActionName() {
        return "ACTION_PHOTO_FIX";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ao;
    }

    @Override
    public void addPresenters(List<Module> list) {
        super.addPresenters(list);
        // Kept in a field because requestPicFix and onDestroy call it directly, and also added to
        // the caller's list.
        presenter = new PhotoFixPresenter(this);
        list.add(presenter);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        imagePath = getIntent().getStringExtra(EXTRA_IMG_PATH_KEY);
    }


    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText(getResources().getString(R.string.j6));
        // The original photo stays on screen until the decoded result replaces it, and it remains
        // if decoding fails.
        mIvEffect.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        adjustScrollViewMargin();
        requestPicFix();
    }

    public void requestPicFix(){
        // The image file is encoded on the calling thread before the request is built, and the
        // loading view is shown only after the request has been handed to the presenter.
        presenter.requestPhotoFix(new PhotoFixRequest(ImageBase64Encoder.encode(imagePath)));
        showLoading();
        StatisticsUtils.onEventWithParams("picFixRequest",
                new String[]{"FunctionEntrance", functionEntrance});

    }



    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        setLoadingVisible(false);
    }

    /**
     * Updates the inherited isLoading flag even when the loading view is not bound, so onSaveClick
     * still refuses to save while a request is pending.
     */
    private void setLoadingVisible(boolean visible) {
        this.isLoading = visible;
        if (visible && mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.zm)
    public void onSaveClick() {
        // Saving is ignored while the request is still loading.
        if (isLoading) {
            return;
        }
        save();
    }

    @OnClick(R.id.zq)
    public void onShareClick() {
        share();
    }

    @Override
    protected Bitmap createShareBitmap() {
        if (mergedBitmap != null) {
            return mergedBitmap;
        }
        Bitmap bitmap = null;
        // 开启Cache
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        try {
            // If the cache is null or the container has zero size, createBitmap throws and null is
            // returned.
            bitmap = Bitmap.createBitmap(container.getDrawingCache(), 0, 0, container.getWidth(), container.getHeight());
        } catch (Exception e) {
            // ignore
        }
        // 销毁Cache
        container.destroyDrawingCache();
        container.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    protected String getShareTitle() {
        return getResources().getString(R.string.j6);
    }

    @Override
    protected String getStatisticName() {
        // A missing extra counts as unlocked. For example, true gives "picFixGetResult" and false
        // gives "picFixResult".
        boolean isLockFunction = getIntent().getBooleanExtra("EXTRA_LOCK_FUN", false);
        if (isLockFunction) {
            return "picFixGetResult";
        }
        return "picFixResult";
    }

    private void adjustScrollViewMargin() {
        // The scroll view id comes from the base module's resources, and its parent must be a
        // ConstraintLayout or the cast throws. Its top margin becomes 88dp converted to pixels by
        // DensityUtils.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(com.evvemex.base.R.id.scrollView).getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(88.0F);
        // Setting the params back is what makes the view lay out again with the new margin.
        findViewById(com.evvemex.base.R.id.scrollView).setLayoutParams(layoutParams);
    }

    @Override
    protected String getStatisticPrefix() {
        return "";
    }

    @Override
    public void onRequestSuccess(String resultPath) {
        hideLoading();
        // A null path skips the decode, so the original photo stays while the buttons are still
        // revealed.
        if (resultPath != null) {
            loadMergedBitmap(resultPath);
        }
        // Passing false makes trackStatistic log the prefix plus "GetResult".
        trackStatistic(mReportMaskLayout, false);
        mSaveBtn.setVisibility(View.VISIBLE);
        mShareBtn.setVisibility(View.VISIBLE);
        adjustScrollViewMargin();

        StatisticsUtils.onEventWithParams("picFixRequSucc",
                new String[]{"FunctionEntrance", functionEntrance});

    }

    @Override
    public void onRequestFailed(String reason) {
        hideLoading();
        StatisticsUtils.onEventWithParams("picFixRequFail",
                new String[]{"FunctionEntrance", functionEntrance,
                        "failReasons", reason});
        ToastUtils.show(getResources().getString(R.string.mn));
        // A failed request shows a toast and closes the screen instead of leaving the original
        // photo displayed.
        finish();
    }

    private void loadMergedBitmap(String path) {
        // Decoding runs on the IO scheduler and the result is applied on the main thread. Errors
        // are only logged, so the screen keeps the original image. onDestroy disposes it.
        mergeDisposable = Observable.just(path)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        return ImageMergeHelper.decode(path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Stored before the Glide load, so sharing uses the decoded bitmap even
                        // while the image view is still loading.
                        mergedBitmap = bitmap;
                        Logger.d("->>", "accept: glide加载合并后图片");
                        // Glide is tied to this activity, so the load follows the activity's
                        // lifecycle.
                        Glide.with(PhotoFixReportActivity.this)
                                .load(bitmap)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .dontAnimate()
                                .into(mIvEffect);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e("->>", "accept: " + throwable.toString());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (mergeDisposable != null) {
            mergeDisposable.dispose();
        }
    }

    @Override
    protected void trackStatistic(View contentScoreCard, boolean isUnlocked) {
        super.trackStatistic(contentScoreCard, isUnlocked);
        if (isUnlocked) {
            // The event name is the start prefix plus "Result" or "GetResult". For example, prefix
            // "picFix" with isUnlocked false gives "picFixGetResult".
            StatisticsUtils.onEventWithParams(getIntent().getStringExtra("EXTRA_STATISTIC_PREFIX") + "Result", new String[]{"FunctionEntrance", functionEntrance});
        } else {
            StatisticsUtils.onEventWithParams(getIntent().getStringExtra("EXTRA_STATISTIC_PREFIX") + "GetResult", new String[]{"FunctionEntrance", functionEntrance});
        }
    }

    @Override
    protected String getSaveEvent() {
        return "picFixSave";
    }

    @Override
    protected String getShareEvent() {
        return "picFixShare";
    }

    @Override
    protected String getModuleName() {
        return "picFix";
    }

    @Override
    protected int getResultType() {
        return 2;
    }

}
