/*
 * Binds a YouthReportActivity's views to its fields and wires seven clickable views to its handler
 * methods, on top of whatever the base report binding sets up. The constructor looks each view up
 * by id in the source view tree and keeps the clickable ones in fields so that unbind can detach
 * their listeners later. unbind clears the activity's fields, the listeners and this binding's own
 * reference, then delegates to the base class. Binding must happen before any bound field is read,
 * and unbind works only once.
 */
package com.components;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fun.camera.R;

import defaultpackage.TitleTextView;
import defaultpackage.MaskLayout;

public class YouthReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind, which also marks
   * the bindings as cleared.
   */
  private YouthReportActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; the now and filter views are
   * never assigned to any field of the activity.
   */
  private View saveBtnView;
  private View shareBtnView;
  private View nowBtnView;
  private View filter1View;
  private View filter2View;
  private View filter3View;
  private View filter4View;

  @UiThread
  public YouthReportActivity_ViewBinding(YouthReportActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthReportActivity_ViewBinding(final YouthReportActivity target, View source) {
    // The base class binds first, so its bindings already exist when this subclass adds its own.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.zy, "field 'tvTitle'", TitleTextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.k6, "field 'mLoadingView'");
    target.mEffectImageView = Utils.findRequiredViewAsType(source, R.id.fi, "field 'mEffectImageView'", ImageView.class);
    target.mReportMaskLayout = Utils.findRequiredViewAsType(source, R.id.m6, "field 'mReportMaskLayout'", MaskLayout.class);
    // Reused as a scratch variable for each clickable view in turn.
    View view;
    // The one view found here is both cast to TextView for the mSaveBtn field and used as the
    // click target.
    target.mSaveBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.zm, "field 'mSaveBtn' and method 'onSaveClick'"), R.id.zm, "field 'mSaveBtn'", TextView.class);
    saveBtnView = view;
    // Butter Knife's debouncing listener damps rapid repeated taps before forwarding to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    target.mShareBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.zq, "field 'mShareBtn' and method 'onShareClick'"), R.id.zq, "field 'mShareBtn'", TextView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    // Only the click handler is bound for this view; the activity gets no field for it.
    view = Utils.findRequiredView(source,R.id.rn, "method 'onNowClick'");
    nowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rh, "method 'onFilter1Click'");
    filter1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ri, "method 'onFilter2Click'");
    filter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rj, "method 'onFilter3Click'");
    filter3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rk, "method 'onFilter4Click'");
    filter4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter4Click();
      }
    });

  }

  @Override
  public void unbind() {
    YouthReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mLoadingView = null;
    target.mEffectImageView = null;
    target.mReportMaskLayout = null;
    target.mSaveBtn = null;
    target.mShareBtn = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners,
    // which capture the activity, no longer stay attached to the views.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    nowBtnView.setOnClickListener(null);
    nowBtnView = null;
    filter1View.setOnClickListener(null);
    filter1View = null;
    filter2View.setOnClickListener(null);
    filter2View = null;
    filter3View.setOnClickListener(null);
    filter3View = null;
    filter4View.setOnClickListener(null);
    filter4View = null;

    // The base cleanup runs last, the reverse of the constructor, where the base bindings were
    // made first.
    super.unbind();
  }
}
