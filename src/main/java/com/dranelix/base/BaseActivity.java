/*
 * Template for screens. onCreate fills the three context fields. It registers with the default
 * EventBus only when the concrete class has a public @Subscribe method. It then sets the layout
 * from getLayoutId, binds views with Butter Knife and calls initView. onDestroy undoes the
 * registration and dismisses any loading dialog before the window goes away. BaseFragment reuses
 * the static showTip and flashTip helpers.
 */
package com.dranelix.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: sets the layout, binds its views and receives the event bus's posts while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity activity;
    protected Context mContext;
    protected Context context;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Not called on create: AppBaseActivity runs it after the ad step.
     */
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        context = this;
        // EventBus throws when asked to register an object with no @Subscribe method, hence this
        // check.
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
        setContentView(getLayoutId());
        // Must follow setContentView so the bound ids exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Keeps a showing loading dialog from outliving the activity's window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    private boolean subscribes() {
        // getMethods lists public methods, inherited ones included, so only public @Subscribe
        // methods count.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void showLoading(String text) {
        // Only one loading dialog is tracked, so a second showLoading closes the first.
        dismissLoadingDialog();
        loadingDialog = showTip(this, QMUITipDialog.Builder.ICON_TYPE_LOADING, text);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showSuccessTip(View view, String text) {
        flashTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    protected void showErrorTip(View view, String text) {
        flashTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    static QMUITipDialog showTip(Context context, int iconType, String text) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context).setIconType(iconType).setTipWord(text).create();
        dialog.show();
        return dialog;
    }

    /**
     * A tip that the given view takes down shortly after.
     */
    static void flashTip(View view, int iconType, String text) {
        QMUITipDialog dialog = showTip(view.getContext(), iconType, text);
        // The tip is dismissed 1500 ms later through the view's message queue.
        view.postDelayed(dialog::dismiss, 1500);
    }
}
