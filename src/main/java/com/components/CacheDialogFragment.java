/*
 * Shows a confirmation dialog for clearing the app cache. Cancel only dismisses it. The positive
 * button clears the cache with the fragment's context, posts a CacheClearedEvent on the shared
 * bus, then dismisses. Views are bound by ButterKnife when the view is created and unbound when it
 * is destroyed, so the click handlers touch bound fields only while the view exists.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fun.camera.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import defaultpackage.BusManager;
import defaultpackage.CacheClearedEvent;
import defaultpackage.CacheSizeUtils;

import java.util.Objects;

public class CacheDialogFragment extends DialogFragment {
    /**
     * Arguments are an empty Bundle; nothing in the fragment reads them.
     */
    public static CacheDialogFragment newInstance() {
        Bundle args = new Bundle();
        CacheDialogFragment fragment = new CacheDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.xq)
    TextView tvCancel;
    @BindView(R.id.zb)
    TextView tvPositive;
    @BindView(R.id.n4)
    LinearLayout llTv;
    @BindView(R.id.zy)
    TextView tvTitle;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the dialog to take
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ei);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bp, container, false);
        // Binding must come before initListeners, because the listeners are set on the bound
        // TextView fields; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initListeners();
        return view;
    }

    private void initListeners() {
        // Relies on the dialog already existing when onCreateView runs, which holds when the
        // fragment is shown as a dialog.
        getDialog().setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state
                // has been saved.
                dismissAllowingStateLoss();
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // requireNonNull throws if the fragment is no longer attached. The cache is
                // cleared before the event is posted, so subscribers that recompute the size see
                // the cleared state.
                CacheSizeUtils.clear(Objects.requireNonNull(getContext()));
                BusManager.getInstance().post(new CacheClearedEvent());
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

}
