/*
 * Looks up each required view of SettingsFragment's layout by id and assigns it to the fragment's
 * field; unbind clears those fields again. findRequiredViewAsType throws when an id is missing or
 * its view has another type, naming the field in the message.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fun.camera.R;

/**
 * Fills the view fields of SettingsFragment from the inflated layout.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null check there turns a second unbind into an exception.
   */
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // The string is the field's description, used only in the error when the view cannot be found
    // or cast.
    target.settingsCollect = Utils.findRequiredViewAsType(source, R.id.ti, "field 'settingsCollect'", RelativeLayout.class);
    target.settingsCache = Utils.findRequiredViewAsType(source, R.id.th, "field 'settingsCache'", RelativeLayout.class);
    target.settingsAbout = Utils.findRequiredViewAsType(source, R.id.q, "field 'settingsAbout'", RelativeLayout.class);
    target.settingsFeedback = Utils.findRequiredViewAsType(source, R.id.gg, "field 'settingsFeedback'", RelativeLayout.class);
    target.tvValueCache = Utils.findRequiredViewAsType(source, R.id.a01, "field 'tvValueCache'", TextView.class);
    target.settingsShow = Utils.findRequiredViewAsType(source, R.id.tj, "field 'settingsShow'", RelativeLayout.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.gx, "field 'flAdContainer'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.j9, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    // Nulling every field lets the destroyed view hierarchy be collected while the fragment lives
    // on.
    target.settingsCollect = null;
    target.settingsCache = null;
    target.settingsAbout = null;
    target.settingsFeedback = null;
    target.tvValueCache = null;
    target.settingsShow = null;
    target.flAdContainer = null;
    target.ivBack = null;
  }
}
