/*
 * Binds CacheDialogFragment's four view fields by id from the inflated view, and clears them again
 * on unbind. A missing view or a view of the wrong type makes the constructor throw. Unbind nulls
 * the target first, so a second call throws IllegalStateException.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fun.camera.R;

import butterknife.internal.Utils;

public class CacheDialogFragment_ViewBinding implements Unbinder {
  private CacheDialogFragment target;

  @UiThread
  public CacheDialogFragment_ViewBinding(CacheDialogFragment target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.xq, "field 'tvCancel'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.zb, "field 'tvPositive'", TextView.class);
    target.llTv = Utils.findRequiredViewAsType(source, R.id.n4, "field 'llTv'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.zy, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which makes any later unbind
    // fail the check above.
    this.target = null;

    target.tvCancel = null;
    target.tvPositive = null;
    target.llTv = null;
    target.tvTitle = null;
  }
}
