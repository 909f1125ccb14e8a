/*
 * Shows device images in a three-column grid and hands the tapped one to the hosting
 * PhotoSelectActivity. When the view is set up it checks the storage permission. If the permission
 * is granted it shows the loading view and asks the LoaderModule for data; otherwise it requests
 * the permission with code 4008 and retries from the permission or activity result. showModels,
 * the view callback, hides the loading view and then either builds the grid adapter over the list
 * or shows the empty view. addPresenters must create the loader before initView runs.
 */
package com.evvemex.camera.mvp.view.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.components.PhotoSelectActivity;
import com.evvemex.camera.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BaseFragment;
import defaultpackage.Module;
import defaultpackage.PermissionUtils;
import defaultpackage.ToastUtils;
import defaultpackage.ModelItem;
import defaultpackage.SelectContract;
import defaultpackage.LoaderModule;
import defaultpackage.ImageLoaderUtils;
import defaultpackage.RecyclerAdapter;
import defaultpackage.ViewHolder;

import java.util.List;

public class GallerySelectFragment extends BaseFragment implements SelectContract.SelectContractView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    View mLoadingView;
    @BindView(R.id.empty_layout)
    View mEmptyView;

    private LoaderModule loaderModule;
    /**
     * Kept so a tap can map the adapter position back to its item; each showModels call replaces
     * it.
     */
    private List<ModelItem> models;

    public static BaseFragment newInstance() {
        return new GallerySelectFragment();
    }

    @Override
    public void addPresenters(List<Module> presenters) {
        // loaderModule must be set here before loadImages() runs, or loadData() would be called on
        // null.
        loaderModule = new LoaderModule(getContext());
        presenters.add(loaderModule);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initView(View view) {
        // lacksPermission is true when the permission is not granted, so the else branch runs only
        // when storage access is missing.
        if (!PermissionUtils.lacksPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadImages();
        } else {
            // When requestPermission returns false a toast is shown and nothing loads until a
            // later result callback with code 4008.
            if (!PermissionUtils.requestPermission(this, 4008, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ToastUtils.showToast(R.string.toat_storage_permission);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4008 matches the request code used in initView; other codes go only to the super call.
        if (requestCode == 4008) {
            // Still missing after the request: the empty view is shown and no load starts.
            if (PermissionUtils.lacksPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                loadImages();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity result that carries 4008 is handled exactly like the permission result.
        if (requestCode == 4008) {
            if (PermissionUtils.lacksPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                loadImages();
            }
        }
    }

    private void loadImages() {
        // The loading view is made visible before loadData starts, so it is showing while the
        // loader works.
        onStartLoading();
        loaderModule.loadData();
    }

    @Override
    public void onStartLoading() {
        super.onStartLoading();
        setLoadingVisible(true);
    }

    @Override
    public void onStopLoading() {
        super.onStopLoading();
        setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            // The null checks let this run even when the binding has not filled the field or has
            // cleared it.
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showModels(List<ModelItem> models) {
        // Loading is hidden in both branches, including when the list is null.
        onStopLoading();
        // Only null shows the empty view; an empty non-null list still gets an adapter, and the
        // grid is simply blank.
        if (null != models) {
            mEmptyView.setVisibility(View.GONE);
            this.models = models;
            // A new layout manager and adapter are created on every call, replacing any previous
            // ones.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            RecyclerAdapter<ModelItem, ViewHolder> mAdapter = new RecyclerAdapter<ModelItem, ViewHolder>(R.layout.item_model_select, models) {

                @Override
                protected void convert(@NonNull ViewHolder holder, ModelItem model) {
                    ImageView iconView = (ImageView) holder.getView(R.id.iv_icon);
                    ImageLoaderUtils.load(GallerySelectFragment.this.getActivity(), model.getImageUrl().toString(), R.drawable.default_image, iconView);
                }

            };

            mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                    FragmentActivity activity = GallerySelectFragment.this.getActivity();
                    // Taps are ignored unless the host is a PhotoSelectActivity; the call passes
                    // the image URI, 0 as the resource id, and the tapped position.
                    if (activity instanceof PhotoSelectActivity) {
                        ((PhotoSelectActivity) activity).selectPhoto(GallerySelectFragment.this.models.get(position).getImageUrl(), 0, position);
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public int getLayoutId() {
        // The same layout as ModelSelectFragment, which supplies the recycler_view id both
        // fragments bind.
        return R.layout.fragment_model_select;
    }

    @Override
    public void onViewReady(View view) {

    }
}
