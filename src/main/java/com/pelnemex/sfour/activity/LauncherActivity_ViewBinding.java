/*
 * Copies the required splash_container FrameLayout from the source view into LauncherActivity's
 * field. unbind does nothing, so the field stays set.
 */
package com.pelnemex.sfour.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tanig.meujo.uixt.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);

    }

    @Override
    public void unbind() {
    }
}
