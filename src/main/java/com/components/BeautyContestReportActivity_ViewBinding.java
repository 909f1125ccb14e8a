/*
 * Binds the report activity's views and click handlers in the ButterKnife style. The constructor
 * first lets the base binding fill the inherited fields, then looks up the content, loading, mask,
 * share and save views. It wires debounced click listeners that forward to onShareClick and
 * onSaveClick. unbind nulls these fields and detaches the listeners before the base binding clears
 * its own fields.
 */
package com.components;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.base.R;

import defaultpackage.MaskLayout;

public class BeautyContestReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private BeautyContestReportActivity target;

    private View shareView;
    private View saveView;

    @UiThread
    public BeautyContestReportActivity_ViewBinding(BeautyContestReportActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so each
        // view here must exist.
        target.mContentView = Utils.findRequiredView(source, R.id.rl_content, "field 'mContentView'");
        target.mLoadingView = Utils.findRequiredView(source, com.money.xy.R.id.iv_loading, "field 'mLoadingView'");
        target.mReportMaskLayout = Utils.findRequiredViewAsType(source, com.fun.camera.R.id.p6, "field 'mReportMaskLayout'", MaskLayout.class);
        view = Utils.findRequiredView(source, com.fun.camera.R.id.a2t, "field 'mShareBtn' and method 'onShareClick'");
        target.mShareBtn = Utils.castView(view, com.fun.camera.R.id.a2t, "field 'mShareBtn'", TextView.class);
        shareView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers only one
        // share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, com.fun.camera.R.id.a2q, "field 'mSaveBtn' and method 'onSaveClick'");
        target.mSaveBtn = Utils.castView(view, com.fun.camera.R.id.a2q, "field 'mSaveBtn'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        BeautyContestReportActivity target = this.target;
        // A second call to unbind throws instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mLoadingView = null;
        target.mReportMaskLayout = null;
        target.mShareBtn = null;
        target.mSaveBtn = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call back into the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        super.unbind();
    }
}
