/*
 * Shows a fixed list of resource images in a two-column grid and passes the tapped one to the
 * hosting PhotoSelectActivity, both as an android.resource URI and as its resource id. The
 * LoaderModule made in addPresenters returns the list directly from loadResources during initView,
 * so there is no permission check or loading state. The showModels callback is not used.
 */
package com.evvemex.camera.mvp.view.fragment;

import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.components.PhotoSelectActivity;
import com.evvemex.camera.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BaseFragment;
import defaultpackage.Module;
import defaultpackage.ResourceItem;
import defaultpackage.ModelItem;
import defaultpackage.SelectContract;
import defaultpackage.LoaderModule;
import defaultpackage.RecyclerAdapter;
import defaultpackage.ViewHolder;

import java.util.List;

public class ModelSelectFragment extends BaseFragment implements SelectContract.SelectContractView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LoaderModule loaderModule;
    /**
     * Filled in initView; item taps index into it by adapter position.
     */
    private List<ResourceItem> models;
    public static BaseFragment newInstance() {
        return new ModelSelectFragment();
    }

    @Override
    public void addPresenters(List<Module> presenters) {
        loaderModule = new LoaderModule(getContext());
        presenters.add(loaderModule);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Left empty because this fragment builds its grid from loadResources, not from loaded models.
     */
    @Override
    public void showModels(List<ModelItem> modelItems) {
    }

    @Override
    public void initView(View view) {
        // loaderModule must already be set by addPresenters, or this call is made on null.
        models = loaderModule.loadResources();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerAdapter<ResourceItem, ViewHolder> mAdapter = new RecyclerAdapter<ResourceItem, ViewHolder>(R.layout.item_model_select, models) {

            @Override
            protected void convert(@NonNull ViewHolder holder, ResourceItem model) {
                // Each cell shows the item's resource directly, without loading from a URL.
                holder.setImageResource(R.id.iv_icon, model.getResId());
            }

        };

        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                FragmentActivity activity = getActivity();
                if (activity instanceof PhotoSelectActivity) {
                    ResourceItem item = models.get(position);
                    Resources r = getResources();
                    Uri uri = Uri.parse("android.resource://" + r.getResourcePackageName(item.getResId())
                    + "/" + r.getResourceTypeName(item.getResId()) + "/" + r.getResourceEntryName(item.getResId()));
                    ((PhotoSelectActivity) activity).selectPhoto(uri, item.getResId(), position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_model_select;
    }

    @Override
    public void onViewReady(View view) {

    }
}
