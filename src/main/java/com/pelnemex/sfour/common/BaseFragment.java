/*
 * Base of the tabs. It keeps the host activity as context and inflates and binds the view before
 * calling onInit(). It registers on EventBus only when the subclass has a public @Subscribe
 * method. onDestroyView unregisters and dismisses any loading dialog, so neither outlives the
 * views, and a recreated view registers again. showInterstitial calls onLoaded() at once.
 */
package com.pelnemex.sfour.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the tabs: lays out getLayoutId(), binds its views, runs onInit(), and keeps a subclass
 * that subscribes registered on EventBus while its views live. Actions that wait for an
 * interstitial go on at once in onLoaded(), as the ad stand-in has none to show.
 */
public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity context;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void onInit() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an AppCompatActivity host, and any other host throws
        // ClassCastException here.
        this.context = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds fields to this view before onInit, so subclasses can use them there.
        ButterKnife.bind(this, view);
        onInit();
        // EventBus.register throws for a class with no @Subscribe methods, so registration depends
        // on this check.
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters only what onCreateView registered. A fragment without subscribers was never
        // registered and is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
        super.onDestroyView();
    }

    private boolean subscribes() {
        // getMethods() lists public methods only, inherited ones included, which matches the
        // methods EventBus looks for.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void showBanner(FrameLayout container) {
        // the ad stand-in serves no banner, so the container stays empty
        container.removeAllViews();
    }

    /** Interstitial first, then onLoaded(). */
    protected void showInterstitial() {
        onLoaded();
    }

    protected void onLoaded() {
    }

    protected void showLoading(String message) {
        // Dismisses any earlier dialog first, so only one is shown and none is left without a
        // reference.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
