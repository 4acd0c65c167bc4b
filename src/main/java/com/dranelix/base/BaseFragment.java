/*
 * Template for fragments. onCreateView inflates getLayoutId, and onViewCreated binds with Butter
 * Knife and calls initView. lazyLoad runs once per instance, the first time the fragment is both
 * resumed and marked visible to the user. The two triggers cover either order: onResume when the
 * hint came first, and setUserVisibleHint when the page is already resumed. Tip helpers reuse
 * BaseActivity's static ones.
 */
package com.dranelix.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of the grid pages: inflates and binds the layout, then initView; lazyLoad the first time the page is shown.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Never reset, so a recreated view in the same instance does not load again.
     */
    private boolean loaded;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void lazyLoad();

    protected void initView() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before resume is left for onResume to act on.
        if (isResumed()) {
            loadOnce();
        }
    }

    private void loadOnce() {
        // Example: a page that is resumed while its hint is false loads nothing until the hint
        // turns true.
        if (!loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected void showLoading(String text) {
        hideLoading();
        loadingDialog = BaseActivity.showTip(requireContext(), QMUITipDialog.Builder.ICON_TYPE_LOADING, text);
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showSuccessTip(View view, String text) {
        BaseActivity.flashTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    protected void showFailTip(View view, String text) {
        BaseActivity.flashTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }
}
