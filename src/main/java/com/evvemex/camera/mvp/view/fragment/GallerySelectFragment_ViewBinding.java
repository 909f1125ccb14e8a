/*
 * Binds the gallery fragment's recycler, loading and empty views by id from its inflated root, and
 * clears them again on unbind. A second unbind throws, because the first one clears the target
 * reference.
 */
package com.evvemex.camera.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.evvemex.camera.R;

import butterknife.internal.Utils;

public class GallerySelectFragment_ViewBinding implements Unbinder {
  private GallerySelectFragment target;

  @UiThread
  public GallerySelectFragment_ViewBinding(GallerySelectFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing, so the layout must contain all three
    // views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GallerySelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
  }
}
