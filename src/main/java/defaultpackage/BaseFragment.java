/*
 * Inflates getLayoutId(), binds views, attaches presenters the subclass adds, then calls the setup
 * hooks in a fixed order. Presenters and bindings follow the view's life, built in onCreateView
 * and undone in onDestroyView. Bus registration follows the fragment's life, from onCreate to
 * onDestroy. Other hooks are empty defaults that subclasses override.
 */
package defaultpackage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds its views, attaches its presenters,
 * then runs the hooks in order. It is registered on the bus while it lives.
 */
public abstract class BaseFragment extends Fragment {
    private final List<Module> presenters = new ArrayList<>();
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        addPresenters(presenters);
        for (Module presenter : presenters) {
            presenter.attach(this);
        }
        initImmersionBar();
        // Hooks run after binding and presenter attach, in the order initView, setClickListeners,
        // onViewReady, onInitData.
        initView(view);
        setClickListeners(view);
        onViewReady(view);
        onInitData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events still arrive while the view is
        // destroyed and recreated.
        BusManager.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the cache size refreshes after returning from another screen.
        refreshCacheSize();
    }

    @Override
    public void onDestroyView() {
        for (Module presenter : presenters) {
            presenter.detach();
        }
        // Cleared so the next onCreateView does not attach the same presenters twice.
        presenters.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    public void addPresenters(List<Module> presenters) {
    }

    public void initImmersionBar() {
    }

    public void initView(View view) {
    }

    public void setClickListeners(View view) {
    }

    public void onViewReady(View view) {
    }

    public void onInitData() {
    }

    public void refreshCacheSize() {
    }

    public void onError(Throwable t) {
    }

    public void onDataCleared() {
    }

    public void onStartLoading() {
    }

    public void onStopLoading() {
    }
}
