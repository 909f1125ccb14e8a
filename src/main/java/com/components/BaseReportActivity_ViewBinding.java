package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The base report's binding, which the report bindings extend. It binds no views of its own.
 */
public class BaseReportActivity_ViewBinding implements Unbinder {
  private BaseReportActivity target;

  @UiThread
  public BaseReportActivity_ViewBinding(BaseReportActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, as the report bindings' do.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
