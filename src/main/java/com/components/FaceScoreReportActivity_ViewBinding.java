/*
 * Binds the report screen's views to fields of a FaceScoreReportActivity and wires its save and
 * share buttons, after the base report binding has attached its own views. The two-argument
 * constructor looks up each required view by id under the source view, casting it to the declared
 * type, and keeps the two clickable views so their listeners can be detached later. unbind clears
 * every field on the target, removes both click listeners, then delegates to the base class. A
 * second unbind throws because the target reference is cleared first.
 */
package com.components;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fun.camera.R;

import defaultpackage.MaskLayout;

public class FaceScoreReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
  /**
   * Set to null in unbind, so null here means the bindings were already released.
   */
  private FaceScoreReportActivity target;

  /**
   * Kept apart from target.mSaveBtn so the listener can still be removed after unbind has nulled
   * the target's fields.
   */
  private View viewSaveBtn;

  private View viewShareBtn;

  @UiThread
  public FaceScoreReportActivity_ViewBinding(FaceScoreReportActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceScoreReportActivity_ViewBinding(final FaceScoreReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes the lookup throw with a message naming the quoted field, rather than
    // leaving the field null.
    target.mContentView = Utils.findRequiredView(source, R.id.di, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.k6, "field 'mLoadingView'");
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.z1, "field 'tvNo'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.k2, "field 'mIvImg'", ImageView.class);
    target.ivTens = Utils.findRequiredViewAsType(source, R.id.la, "field 'ivTens'", ImageView.class);
    target.ivDigits =
        Utils.findRequiredViewAsType(source, R.id.ji, "field 'ivDigits'", ImageView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.jn, "field 'ivEye'", ImageView.class);
    target.ivNose = Utils.findRequiredViewAsType(source, R.id.ki, "field 'ivNose'", ImageView.class);
    target.ivMouth =
        Utils.findRequiredViewAsType(source, R.id.kf, "field 'ivMouth'", ImageView.class);
    target.tvEyeScore =
        Utils.findRequiredViewAsType(source, R.id.y3, "field 'tvEyeScore'", TextView.class);
    target.tvNoseScore =
        Utils.findRequiredViewAsType(source, R.id.yz, "field 'tvNoseScore'", TextView.class);
    target.tvMouthScore =
        Utils.findRequiredViewAsType(source, R.id.yv, "field 'tvMouthScore'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.za, "field 'tvPercent'", TextView.class);
    target.pbEye = Utils.findRequiredViewAsType(source, R.id.q0, "field 'pbEye'", ProgressBar.class);
    target.pbNose = Utils.findRequiredViewAsType(source, R.id.q2, "field 'pbNose'", ProgressBar.class);
    target.pbMouth = Utils.findRequiredViewAsType(source, R.id.q1, "field 'pbMouth'", ProgressBar.class);
    target.mReportMaskLayout =
        Utils.findRequiredViewAsType(source, R.id.m6, "field 'mReportMaskLayout'", MaskLayout.class);
    // Looked up once as a plain View, then cast to TextView for the field, while the untyped
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.zm, "field 'mSaveBtn' and method 'onSaveClick'");
    target.mSaveBtn = Utils.castView(view, R.id.zm, "field 'mSaveBtn'", TextView.class);
    viewSaveBtn = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so rapid taps run onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zq, "field 'mShareBtn' and method 'onShareClick'");
    target.mShareBtn = Utils.castView(view, R.id.zq, "field 'mShareBtn'", TextView.class);
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    FaceScoreReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.tvNo = null;
    target.mIvImg = null;
    target.ivTens = null;
    target.ivDigits = null;
    target.ivEye = null;
    target.ivNose = null;
    target.ivMouth = null;
    target.tvEyeScore = null;
    target.tvNoseScore = null;
    target.tvMouthScore = null;
    target.tvPercent = null;
    target.pbEye = null;
    target.pbNose = null;
    target.pbMouth = null;
    target.mReportMaskLayout = null;
    target.mSaveBtn = null;
    target.mShareBtn = null;

    // Listeners are removed through the saved views because the target's button fields were nulled
    // just above.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
