/*
 * Binds ModelSelectFragment's only RecyclerView by id from its root view and clears it on unbind.
 * The lookup throws if the id is missing, and a second unbind throws because the first one clears
 * the target.
 */
package com.evvemex.camera.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.evvemex.camera.R;

import butterknife.internal.Utils;

public class ModelSelectFragment_ViewBinding implements Unbinder {
  private ModelSelectFragment target;

  @UiThread
  public ModelSelectFragment_ViewBinding(ModelSelectFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
