/*
 * Binds PhotoFixReportActivity's nine view fields by id from the activity's view tree and attaches
 * debounced click handlers that call onSaveClick and onShareClick. The base report binding runs
 * first. unbind nulls every field, detaches both listeners through the saved views and then calls
 * the base unbind. It throws if the bindings were already released.
 */
package com.components;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fun.camera.R;

import defaultpackage.TitleTextView;
import defaultpackage.MaskLayout;

public class PhotoFixReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
  private PhotoFixReportActivity target;

  private View viewSaveBtn;

  private View viewShareBtn;

  @UiThread
  public PhotoFixReportActivity_ViewBinding(PhotoFixReportActivity target) {
    // The decor view is the search root, so each id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoFixReportActivity_ViewBinding(final PhotoFixReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes construction fail with an exception naming
    // the field.
    target.mRootView = Utils.findRequiredView(source, R.id.ry, "field 'mRootView'");
    target.tvTitle =
        Utils.findRequiredViewAsType(source, R.id.zy, "field 'tvTitle'", TitleTextView.class);
    target.container =
        Utils.findRequiredViewAsType(source, R.id.d5, "field 'container'", ConstraintLayout.class);
    target.mIvEffect = Utils.findRequiredViewAsType(source, R.id.fi, "field 'mIvEffect'", ImageView.class);
    target.animalImg = Utils.findRequiredViewAsType(source, R.id.ay, "field 'animalImg'", ImageView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.k6, "field 'mLoadingView'");
    target.mReportMaskLayout =
        Utils.findRequiredViewAsType(source, R.id.m6, "field 'mReportMaskLayout'", MaskLayout.class);
    view = Utils.findRequiredView(source, R.id.zm, "field 'mSaveBtn' and method 'onSaveClick'");
    target.mSaveBtn = Utils.castView(view, R.id.zm, "field 'mSaveBtn'", TextView.class);
    // Saved so unbind can remove the listener after target.mSaveBtn has been set to null.
    viewSaveBtn = view;
    // Rapid repeated taps are collapsed by the debouncing listener, so onSaveClick runs once per
    // burst.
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
    PhotoFixReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of clearing
    // everything twice.
    this.target = null;

    target.mRootView = null;
    target.tvTitle = null;
    target.container = null;
    target.mIvEffect = null;
    target.animalImg = null;
    target.mLoadingView = null;
    target.mReportMaskLayout = null;
    target.mSaveBtn = null;
    target.mShareBtn = null;

    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;

    super.unbind();
  }
}
