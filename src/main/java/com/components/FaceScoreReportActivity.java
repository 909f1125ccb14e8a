/*
 * Shows a face-score report for a scanned photo. It uses the inherited scan info and contest
 * result from the intent, displays the photo and computes eye, nose and mouth scores. The average
 * score is drawn as two digit images, with a random six-digit number and a randomly drawn "beats
 * x%" figure. When neither a stored resource item nor a result exists, face detection runs through
 * BeautyContestPresenter, and onFacesDetected builds the result and shows the scores. Scores are
 * cached in fields, so every view and average uses the same numbers. The share image is a snapshot
 * of the content view with a temporary background, trimmed and rounded, and statistic event names
 * are built from intent extras.
 */
package com.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.camera.bean.face.BabyPredictResultBean;
import com.evvemex.camera.bean.face.BeautyContestFaceBean;
import com.evvemex.camera.bean.face.BeautyContestResultBean;
import com.evvemex.camera.bean.face.ScanInfo;
import com.fun.camera.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BeautyContestPresenter;
import defaultpackage.BeautyContestScorer;
import defaultpackage.DensityUtils;
import defaultpackage.FacePresenter;
import defaultpackage.MaskLayout;
import defaultpackage.Module;
import defaultpackage.ResourceItem;
import defaultpackage.ResourceManager;
import defaultpackage.StatisticsUtils;
import defaultpackage.ToastUtils;

import java.util.List;

public class FaceScoreReportActivity extends BaseReportActivity<BeautyContestResultBean>
        implements FacePresenter.Callback{

    @BindView(R.id.m6)
    MaskLayout mReportMaskLayout;

    @BindView(R.id.zm)
    TextView mSaveBtn;

    @BindView(R.id.zq)
    TextView mShareBtn;

    @BindView(R.id.k2)
    ImageView mIvImg;

    @BindView(R.id.k6) View mLoadingView;

    @BindView(R.id.ji)
    ImageView ivDigits;

    @BindView(R.id.la)
    ImageView ivTens;

    @BindView(R.id.za)
    TextView tvPercent;

    @BindView(R.id.yz)
    TextView tvNoseScore;

    @BindView(R.id.z1)
    TextView tvNo;

    @BindView(R.id.y3)
    TextView tvEyeScore;

    @BindView(R.id.yv)
    TextView tvMouthScore;

    @BindView(R.id.q0)
    ProgressBar pbEye;

    @BindView(R.id.q1)
    ProgressBar pbMouth;

    @BindView(R.id.q2)
    ProgressBar pbNose;

    @BindView(R.id.ki)
    ImageView ivNose;

    @BindView(R.id.kf)
    ImageView ivMouth;

    @BindView(R.id.jn)
    ImageView ivEye;

    @BindView(R.id.di)
    View mContentView;


    /**
     * Cached scores. Zero means not yet computed, and the getters never store zero, so each score
     * is computed once per activity and repeated showScores calls show the same values.
     */
    private int eyeScore;
    private int noseScore;
    private int mouthScore;

    /**
     * Non-null when ResourceManager has an item for the first photo. In that case the score
     * getters use random values and ignore resultBean.
     */
    private ResourceItem imageResult;
    private BeautyContestPresenter presenter;


    /**
     * The extra keys must match the ones read back in getStatisticName and trackStatistic.
     */
    public static void start(Activity context, BeautyContestResultBean result, ScanInfo scanInfo, String from, String prefixEvent, boolean fromMF) {
        Intent intent = new Intent(context, FaceScoreReportActivity.class);
        intent.putExtra("EXTRA_KEY_RESULT", result);
        intent.putExtra("EXTRA_KEY_SCAN_INFO", scanInfo);
        intent.putExtra("EXTRA_FROM", from);
        intent.putExtra("EXTRA_STATISTIC_PREFIX", prefixEvent);
        // Read back by getStatisticName to choose between the two statistic names.
        intent.putExtra("EXTRA_LOCK_FUN", fromMF);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.am;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.v_)
                .init();
    }

    @Override
    public void addPresenters(List<Module> modules) {
        super.addPresenters(modules);
        // Created here because loadImage later calls presenter.detectFaces when no result is present.
        presenter = new BeautyContestPresenter(this, false);
        modules.add(presenter);
    }

    @Override
    public void onDetectFailed() {

    }

    @Override
    public void initViews() {
        super.initViews();
        // The mask is set up only when a scan exists; its blur background is decoded from the
        // first image path, so that list must be non-empty.
        if (scanInfo != null) {
            mReportMaskLayout.setup(functionEntrance, getModuleName());
            mReportMaskLayout.setBlurBitmap(BitmapFactory.decodeFile(scanInfo.getImgList().get(0)));
        }

        // The buttons are made visible here and again in showScores, so they show even while
        // detection runs.
        findViewById(R.id.zm).setVisibility(View.VISIBLE);
        findViewById(R.id.zq).setVisibility(View.VISIBLE);

        adjustScrollViewMargin();

        loadImage();
    }

    private void loadImage() {
        // With a resource item, scores are random and no load is started. Otherwise an existing
        // result is shown, or a load is requested for the photo, if there is one.
        imageResult = scanInfo == null ? null : ResourceManager.getInstance().getResourceItem(scanInfo.getImgList().get(0));
        if (imageResult != null) {
            mIvImg.setImageBitmap(BitmapFactory.decodeFile(scanInfo.getImgList().get(0)));
            showScores();
        } else {
            List<String> imageList = scanInfo == null ? null : scanInfo.getImgList();
            if (imageList != null) {
                mIvImg.setImageBitmap(BitmapFactory.decodeFile(imageList.get(0)));
            }

            if (resultBean != null) {
                showScores();
            } else if (imageList != null) {
                showLoading();
                // The same path is passed as both arguments. The result arrives in
                // onFacesDetected; the failure and cancel callbacks here do nothing.
                presenter.detectFaces(imageList.get(0), imageList.get(0));
            }
        }
    }

    private void showScores() {
        // A new random number on each call; it is not stored.
        tvNo.setText(String.valueOf(generateNumber()));
        showDigits();

        // Each getter caches its value on first call, so the text, the progress bar and the
        // averages in showDigits and showPercent all agree.
        tvEyeScore.setText(getEyeScore() + "分");
        pbEye.setProgress(getEyeScore());
        tvNoseScore.setText(getNoseScore() + "分");
        pbNose.setProgress(getNoseScore());
        tvMouthScore.setText(getMouthScore() + "分");
        pbMouth.setProgress(getMouthScore());

        showPercent();

        // Tracked as the locked result; onStateChanged tracks the unlocked one.
        trackStatistic(mReportMaskLayout, false);

        adjustScrollViewMargin();

        findViewById(R.id.zm).setVisibility(View.VISIBLE);
        findViewById(R.id.zq).setVisibility(View.VISIBLE);
    }

    /**
     * 生成6位随机编号
     */
    private int generateNumber() {
        double random = Math.random();
        int no;
        if (random < 1d) {
            // Math.random() is in [0, 1), so this branch yields 100000 to 199999, e.g. 0.4237
            // gives 142370.
            no = (int) (random * 100000) + 100000;
        } else {
            no = (int) (random * 10000) + 100000;
        }
        return no;
    }

    private void showDigits() {
        // The integer average is split into tens and units, e.g. 85 gives tens 8 (oj) and units 5
        // (og); both switches use the same drawable for each digit from 1 to 8.
        int score = getAverageScore();
        switch (score / 10) {
            case 1:
                ivTens.setImageResource(R.drawable.oc);
                break;
            case 2:
                ivTens.setImageResource(R.drawable.od);
                break;
            case 3:
                ivTens.setImageResource(R.drawable.oe);
                break;
            case 4:
                ivTens.setImageResource(R.drawable.of);
                break;
            case 5:
                ivTens.setImageResource(R.drawable.og);
                break;
            case 6:
                ivTens.setImageResource(R.drawable.oh);
                break;
            case 7:
                ivTens.setImageResource(R.drawable.oi);
                break;
            case 8:
                ivTens.setImageResource(R.drawable.oj);
                break;
            // Reached for tens 9, and for averages below 10 or of 100 and above, e.g. 100 gives
            // tens 10.
            default:
                ivTens.setImageResource(R.drawable.ok);
                break;
        }

        switch (score % 10) {
            // Units 0 uses ob, a drawable the tens switch never picks.
            case 0:
                ivDigits.setImageResource(R.drawable.ob);
                break;
            case 1:
                ivDigits.setImageResource(R.drawable.oc);
                break;
            case 2:
                ivDigits.setImageResource(R.drawable.od);
                break;
            case 3:
                ivDigits.setImageResource(R.drawable.oe);
                break;
            case 4:
                ivDigits.setImageResource(R.drawable.of);
                break;
            case 5:
                ivDigits.setImageResource(R.drawable.og);
                break;
            case 6:
                ivDigits.setImageResource(R.drawable.oh);
                break;
            case 7:
                ivDigits.setImageResource(R.drawable.oi);
                break;
            case 8:
                ivDigits.setImageResource(R.drawable.oj);
                break;
            // Units 9 lands here.
            default:
                ivDigits.setImageResource(R.drawable.ok);
                break;
        }
    }

    /**
     * 模拟超过了全国xx%的人
     */
    private void showPercent() {
        int score = getAverageScore();
        // Fallback for averages outside 60 to 100.
        String percent = "80.0";
        if (score >= 60 && score <= 69) {
            percent = String.format("%.1f", Math.random() * 10 + 50);
        } else if (score >= 70 && score <= 79) {
            percent = String.format("%.1f", Math.random() * 10 + 60.1);
        } else if (score >= 80 && score <= 89) {
            // Each band draws a fresh random value on every call, e.g. average 85 with random 0.5
            // gives 80.1. String.format uses the default locale, so the decimal separator can be a
            // comma.
            percent = String.format("%.1f", Math.random() * 20 + 70.1);
        } else if (score >= 90 && score <= 100) {
            percent = String.format("%.1f", Math.random() * 10 + 90.1);
        }
        tvPercent.setText(percent + "%");
    }


    /**
     * 计算三项的平均分
     */
    private int getAverageScore() {
        // Integer division truncates, e.g. 82 + 90 + 85 = 257 gives 85.
        return (getEyeScore() + getNoseScore() + getMouthScore()) / 3;
    }

    private int getEyeScore() {
        if (eyeScore == 0) {
            if (imageResult != null) {
                // (int) of [80, 98) gives 80 to 97.
                eyeScore = (int) (Math.random() * 18 + 80);
            } else {
                // A rival below 60 is replaced by a random 60 to 69, and anything below 85 then
                // gains 10. For example, 72 becomes 82, 50 becomes 70 to 79, and 85 or more is
                // kept as is. resultBean must be set on this path.
                eyeScore = resultBean.eyeRival < 60 ? (int) (Math.random() * 10 + 60) : resultBean.eyeRival;
                if (eyeScore < 85) {
                    eyeScore += 10;
                }
            }
        }
        return eyeScore;
    }

    private int getNoseScore() {
        if (noseScore == 0) {
            if (imageResult != null) {
                noseScore = (int) (Math.random() * 18 + 80);
            } else {
                // Same rules as the eye score, applied to noseRival.
                noseScore = resultBean.noseRival < 60 ? (int) (Math.random() * 10 + 60) : resultBean.noseRival;
                if (noseScore < 85) {
                    noseScore += 10;
                }
            }
        }
        return noseScore;
    }

    private int getMouthScore() {
        if (mouthScore == 0) {
            if (imageResult != null) {
                mouthScore = (int) (Math.random() * 18 + 80);
            } else {
                // Same rules as the eye score, applied to mouthRival.
                mouthScore = resultBean.mouthRival < 60 ? (int) (Math.random() * 10 + 60) : resultBean.mouthRival;
                if (mouthScore < 85) {
                    mouthScore += 10;
                }
            }
        }
        return mouthScore;
    }

    @Override
    protected Bitmap createShareBitmap() {
        Bitmap contentViewBitmap;
        // The current background is read first so it can be restored after the snapshot.
        Drawable backgroundDrawable = mContentView.getBackground();

        if (mContentView != null) {
            // The temporary background appears only in the shared image.
            mContentView.setBackgroundResource(R.drawable.k1);
            mContentView.setDrawingCacheEnabled(true);
            mContentView.buildDrawingCache();
            Bitmap tmpBitmap = mContentView.getDrawingCache();
            // getDrawingCache can return null, for example when the view is too large for the
            // cache. The view is then drawn into a new bitmap of its own size.
            if (tmpBitmap == null) {
                contentViewBitmap = Bitmap.createBitmap(mContentView.getWidth(), mContentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(contentViewBitmap);
                mContentView.draw(canvas);
            } else {
                // Copied into a mutable bitmap, because the drawing cache belongs to the view and
                // can be rebuilt or recycled.
                contentViewBitmap = tmpBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

            mContentView.setBackground(backgroundDrawable);
        } else {
            contentViewBitmap = null;
        }

        // roundCorners needs a non-null snapshot.
        return roundCorners(contentViewBitmap);
    }

    private Bitmap roundCorners(Bitmap snapshotBitmap) {
        int sideMarginHorizontal = DensityUtils.dp2px(18);
        int sideMarginVertical = DensityUtils.dp2px(10);
        // Crops 18dp from the left and right, 10dp from the top and 18dp from the bottom. At
        // density 3, a 1080 by 2000 snapshot becomes 972 by 1916, starting at (54, 30). The
        // snapshot must be larger than these margins, or createBitmap throws.
        Bitmap newBitmap = Bitmap.createBitmap(snapshotBitmap, sideMarginHorizontal, sideMarginVertical,
                snapshotBitmap.getWidth() - sideMarginHorizontal - DensityUtils.dp2px(18),
                snapshotBitmap.getHeight() - sideMarginVertical - DensityUtils.dp2px(18), new Matrix(), true);

        Bitmap output = Bitmap.createBitmap(newBitmap.getWidth(), newBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Rect rect = new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 30;

        // Draws an opaque rounded rectangle with a 30px corner radius as the mask.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the cropped image only where the mask was drawn, so the corners end up
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(newBitmap, rect, rect, paint);

        return output;
    }


    @Override
    protected String getShareTitle() {
        return getString(R.string.eb);
    }

    @Override
    protected String getShareContent() {
        // The share text reuses the title string.
        return getShareTitle();
    }


    @Override
    protected String getSaveEvent() {
        return "FaceScoreSave";
    }

    @Override
    protected String getShareEvent() {
        return "FaceScoreShare";
    }


    @Override
    protected String getModuleName() {
        return "FaceScore";
    }

    @Override
    protected String getStatisticName() {
        // Reads the flag passed to start as fromMF.
        boolean fromMF = getIntent().getBooleanExtra("EXTRA_LOCK_FUN", false);
        return fromMF ? "FaceScoreGetResult" : "FaceScoreResult";
    }




    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean show) {
        // isLoading is updated even when the loading view is not bound.
        isLoading = show;
        if (show && mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.zq)
    public void onShareClick() {
        share();
    }

    @OnClick(R.id.zm)
    public void onSaveClick() {
        save();
    }

    @Override
    protected String getActionName() {
        return "ACTION_FACE_SCORE";
    }

    @Override
    protected int getResultType() {
        return 2;
    }

    @Override
    public void onFacesDetected(List contests) {
        // The first contest is used for both arguments. resultBean must be set before showScores,
        // because the score getters read it.
        resultBean = BeautyContestScorer.compare((BeautyContestFaceBean) contests.get(0), (BeautyContestFaceBean) contests.get(0));
        hideLoading();
        showScores();
    }

    @Override
    public void onBabyPredicted(BabyPredictResultBean predictResultBean) {

    }

    @Override
    public void onDetectCancelled() {

    }

    @Override
    public void onStateChanged(boolean isUnlocked) {
        super.onStateChanged(isUnlocked);
        // When isLocked(0) is false, the unlocked result event is tracked.
        if (!isLocked(0)) {
            trackStatistic(mReportMaskLayout, true);
        }
        // getResultType returns 2 here, so the toast shows on every state change.
        if (getResultType() == 2) {
            ToastUtils.showToast(R.string.mp);
        }
    }

    private void adjustScrollViewMargin() {
        // Uses the scroll view id from the base module. Its parent must be a ConstraintLayout, or
        // the cast throws.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(com.evvemex.base.R.id.scrollView).getLayoutParams();
        // Sets the margin rather than adding to it, so repeated calls from initViews and
        // showScores keep it at 80dp.
        layoutParams.topMargin = DensityUtils.dp2px(80);
        findViewById(com.evvemex.base.R.id.scrollView).setLayoutParams(layoutParams);
    }

    @Override
    protected void trackStatistic(View unlockView, boolean isUnlocked) {
        super.trackStatistic(unlockView, isUnlocked);
        // Builds the event name from the prefix extra. For example, prefix FaceScore gives
        // FaceScoreGetResult while locked and FaceScoreResult when unlocked. A missing extra makes
        // the prefix the text "null".
        String event = getIntent().getStringExtra("EXTRA_STATISTIC_PREFIX") + (isUnlocked ? "" : "Get") + "Result";
        // Sent after whatever the base trackStatistic records, with the function entrance as its
        // only parameter.
        StatisticsUtils.onEventWithParams(event, new String[]{"FunctionEntrance", functionEntrance});
    }
}
