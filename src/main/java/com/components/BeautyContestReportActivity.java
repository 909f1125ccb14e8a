/*
 * Shows a two-face contest report that compares the user's photo with a rival's, giving an overall
 * face score and paired scores for eyes, nose, mouth, smile and skin. start packs the result, scan
 * info and labels into the Intent. initViews either keeps the report behind a blurred mask until
 * an ad is watched or loads the two photos at once. Scores come from a result bean that is already
 * set or, failing that, from BeautyContestPresenter, which detects both faces and calls
 * onFacesDetected, where BeautyContestScorer builds the result. bindScores then fills the numbers
 * and bars and swaps the mask for the result view with share and save buttons.
 */
package com.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.camera.bean.face.BabyPredictResultBean;
import com.evvemex.camera.bean.face.BeautyContestFaceBean;
import com.evvemex.camera.bean.face.BeautyContestResultBean;
import com.evvemex.camera.bean.face.ScanInfo;
import com.fun.camera.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.AdHelper;
import defaultpackage.BeautyContestPresenter;
import defaultpackage.BeautyContestScorer;
import defaultpackage.DensityUtils;
import defaultpackage.FacePresenter;
import defaultpackage.MaskLayout;
import defaultpackage.Module;
import defaultpackage.TaskRunnable;

import java.util.List;

/**
 * The type argument makes the inherited resultBean a BeautyContestResultBean; implementing
 * FacePresenter.Callback lets the presenter created in addPresenters report detection back here.
 */
public class BeautyContestReportActivity extends BaseReportActivity<BeautyContestResultBean> implements FacePresenter.Callback {


    @BindView(com.evvemex.base.R.id.rl_content)
    View mContentView;
    @BindView(com.money.xy.R.id.iv_loading)
    View mLoadingView;
    @BindView(R.id.p6)
    MaskLayout mReportMaskLayout;
    @BindView(R.id.a2t)
    TextView mShareBtn;
    @BindView(R.id.a2q)
    TextView mSaveBtn;
    private BeautyContestPresenter presenter;

    /**
     * Each value travels as an Intent extra under a fixed string key; resultBean and scanInfo must
     * match a putExtra overload, so they go in as parcelable or serializable objects.
     */
    public static void start(Activity activity, BeautyContestResultBean resultBean, ScanInfo scanInfo,
                             String from, String statisticPrefix) {
        Intent intent = new Intent(activity, BeautyContestReportActivity.class);
        intent.putExtra("EXTRA_KEY_RESULT", resultBean);
        intent.putExtra("EXTRA_KEY_SCAN_INFO", scanInfo);
        intent.putExtra("EXTRA_FROM", from);
        intent.putExtra("EXTRA_STATISTIC_PREFIX", statisticPrefix);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(com.money.xy.R.id.status_bar_view).init();
    }

    @Override
    public void addPresenters(List<Module> modules) {
        super.addPresenters(modules);
        // Passing this registers the activity as the detection callback; adding it to modules
        // hands its lifecycle to the base class's module list.
        presenter = new BeautyContestPresenter(this, false);
        modules.add(presenter);
    }

    @Override
    protected String getActionName() {
        return "ACTION_BEAUTY_CONTEST_YOU";
    }

    @Override
    protected int getRequiredImageCount() {
        // Two images, the user's and the rival's, which is the count loadFaceImages checks before
        // decoding.
        return 2;
    }

    @Override
    protected String getModuleName() {
        return "beautycontest";
    }

    @Override
    protected String getStatisticName() {
        return "beautycontest";
    }

    @Override
    protected String getShareEvent() {
        return "CommonResultShare";
    }

    @Override
    protected String getSaveEvent() {
        return "CommonResultSave";
    }

    @Override
    protected String getShowEvent() {
        return "CommonResultShow";
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    @Override
    public void initViews() {
        super.initViews();
        mReportMaskLayout.setFixedDesc(true);
        mReportMaskLayout.setWatchAdBtnOnClickListener(this::watchAdToUnlock);
        if (scanInfo != null) {
            // The first image path is the user's photo, decoded as the background the mask blurs
            // over.
            mReportMaskLayout.setBlurBitmap(BitmapFactory.decodeFile(scanInfo.getImgList().get(0)));
        }
        //锁定时显示遮罩并隐藏分享、保存按钮
        if (isLocked(-1)) {
            setViewVisible(mReportMaskLayout, true);
            setViewVisible(mShareBtn, false);
            setViewVisible(mSaveBtn, false);
        } else {
            // Unlocked reports skip the mask and load straight away.
            loadFaceImages();
        }
    }

    private void watchAdToUnlock(View view) {
        // With no ad ready the user only sees a toast and the mask stays.
        if (!AdHelper.isAdReady()) {
            showToast(getString(R.string.je));
            return;
        }
        // The task reloads the faces after the ad, and that path ends in showResultView hiding the
        // mask.
        watchAd(new TaskRunnable(1) {
            @Override
            public void run() {
                BeautyContestReportActivity.this.loadFaceImages();
            }
        });
    }

    private void loadFaceImages() {

        RoundImageView userImageview = findViewById(R.id.ph);
        RoundImageView rivalImageview = findViewById(R.id.ts);
        // scanInfo may be null here, as the null check in initViews expects.
        List<String> imgList = scanInfo == null ? null : scanInfo.getImgList();
        // Photos are decoded only when there are exactly two paths, in the order user then rival.
        if (imgList != null && imgList.size() == 2) {
            userImageview.setImageBitmap(BitmapFactory.decodeFile(imgList.get(0)));
            rivalImageview.setImageBitmap(BitmapFactory.decodeFile(imgList.get(1)));
        }
        // An existing result is shown directly; detection runs only when there is no result yet
        // and paths exist.
        if (resultBean != null) {
            bindScores();
        } else if (imgList != null) {
            // The spinner stays up until onFacesDetected hides it.
            showLoading();
            presenter.detectFaces(imgList.get(0),
                    imgList.get(1));
        }

    }

    @Override
    public void onBabyPredicted(final BabyPredictResultBean predictResultBean) {

    }


    @Override
    public void onFacesDetected(List items) {
        // The list is read in the same order as the detectFaces arguments, so item 0 is scored as
        // "you" and item 1 as the rival.
        resultBean = BeautyContestScorer.compare((BeautyContestFaceBean) items.get(0), (BeautyContestFaceBean) items.get(1));
        hideLoading();
        bindScores();
    }


    private void bindScores() {
        // Every line below reads resultBean, so it must be set before this is called.
        showWinner();
        ((TextView) findViewById(R.id.pj)).setText(String.valueOf(resultBean.faceYou));
        ((TextView) findViewById(R.id.tu)).setText(String.valueOf(resultBean.faceRival));


        ((TextView) findViewById(R.id.h7)).setText(String.valueOf(resultBean.eyeYou));
        // Scores are divided by 100 to give a bar fraction, e.g. an eye score of 80 gives 0.8 of
        // the full bar width.
        setBarWidth(findViewById(R.id.h5), resultBean.eyeYou / 100f);
        ((TextView) findViewById(R.id.h_)).setText(String.valueOf(resultBean.eyeRival));
        setBarWidth(findViewById(R.id.h8), resultBean.eyeRival / 100f);


        ((TextView) findViewById(R.id.s2)).setText(String.valueOf(resultBean.noseYou));
        setBarWidth(findViewById(R.id.s0), resultBean.noseYou / 100f);
        ((TextView) findViewById(R.id.s5)).setText(String.valueOf(resultBean.noseRival));
        setBarWidth(findViewById(R.id.s3), resultBean.noseRival / 100f);


        ((TextView) findViewById(R.id.rh)).setText(String.valueOf(resultBean.mouthYou));
        setBarWidth(findViewById(R.id.rf), resultBean.mouthYou / 100f);
        ((TextView) findViewById(R.id.rk)).setText(String.valueOf(resultBean.mouthRival));
        setBarWidth(findViewById(R.id.ri), resultBean.mouthRival / 100f);

        ((TextView) findViewById(R.id.wn)).setText(String.valueOf(resultBean.smileYou));
        setBarWidth(findViewById(R.id.wl), resultBean.smileYou / 100f);
        ((TextView) findViewById(R.id.wq)).setText(String.valueOf(resultBean.smileRival));
        setBarWidth(findViewById(R.id.wo), resultBean.smileRival / 100f);

        ((TextView) findViewById(R.id.wc)).setText(String.valueOf(resultBean.skinYou));
        setBarWidth(findViewById(R.id.wa), resultBean.skinYou / 100f);
        ((TextView) findViewById(R.id.wf)).setText(String.valueOf(resultBean.skinRival));
        setBarWidth(findViewById(R.id.wd), resultBean.skinRival / 100f);


        // Called last so the result only appears once every value and bar is filled.
        showResultView();
    }

    public void showWinner() {
        View youWinBg = findViewById(R.id.pk);
        TextView result = findViewById(R.id.a3m);
        View rivalWinBg = findViewById(R.id.tx);
        // A tie goes to the user: 75 against 75 shows the user's win background and the first
        // result string.
        if (resultBean.faceYou >= resultBean.faceRival) {
            youWinBg.setVisibility(View.VISIBLE);
            rivalWinBg.setVisibility(View.GONE);
            result.setText(R.string.qa);
        } else {
            rivalWinBg.setVisibility(View.VISIBLE);
            youWinBg.setVisibility(View.GONE);
            result.setText(R.string.q_);
        }

    }

    @Override
    protected Bitmap createShareBitmap() {
        // The current background is saved so it can be put back once the snapshot is taken.
        Drawable background = mContentView.getBackground();
        Bitmap bitmap = null;
        if (mContentView != null) {
            // A white background is set so the captured image is opaque behind the report.
            mContentView.setBackgroundColor(Color.WHITE);
            mContentView.setDrawingCacheEnabled(true);
            mContentView.buildDrawingCache();
            Bitmap cacheBitmap = mContentView.getDrawingCache();
            if (cacheBitmap == null) {
                // If the drawing cache cannot be built, the view is drawn by hand into a new
                // bitmap of its current size.
                bitmap = Bitmap.createBitmap(mContentView.getWidth(),
                        mContentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                mContentView.draw(c);
            } else {
                // The cache bitmap belongs to the view, so a mutable copy is returned instead.
                bitmap = cacheBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            mContentView.setBackground(background);
        }

        return bitmap;

    }

    @Override
    protected String getShareTitle() {
        return getString(R.string.c3);
    }

    @Override
    protected String getShareContent() {
        return getShareTitle();
    }

    @Override
    protected void updateSaveButton() {
        mSaveBtn.setText(R.string.lr);
    }

    @Override
    public void onDetectCancelled() {

    }

    @Override
    public void showLoading() {
        setLoading(true);

    }

    @Override
    public void hideLoading() {
        setLoading(false);

    }

    @Override
    public void onDetectFailed() {

    }

    private void setLoading(boolean isLoading) {
        // The flag is kept in the inherited isLoading field as well as shown through the spinner
        // view, which may be unbound.
        this.isLoading = isLoading;
        if (isLoading && mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void setBarWidth(View view, float scale) {
        // The bar is scaled to the R.dimen.bg width, with dp2px(2f)/100 as the lowest fraction so
        // a zero score still draws a thin bar; for example, a score of 80 on a 200 px dimension
        // gives 160 px.
        float width = Math.max(DensityUtils.dp2px(2f) / 100f, scale);
        width *= view.getResources().getDimensionPixelSize(R.dimen.bg);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) width;
        view.setLayoutParams(lp);
    }

    @OnClick(R.id.a2t)
    public void onShareClick() {
        share();
    }

    @OnClick(R.id.a2q)
    public void onSaveClick() {
        save();
    }

    private void showResultView() {

        // This reverses the locked layout: the scroll view shows, R.id.hr hides, and the mask
        // gives way to the share and save buttons.
        findViewById(com.kwad.sdk.R.id.scrollView).setVisibility(View.VISIBLE);
        findViewById(R.id.hr).setVisibility(View.GONE);
        setViewVisible(mReportMaskLayout, false);
        setViewVisible(mShareBtn, true);
        setViewVisible(mSaveBtn, true);
    }
}
