package com.pelnemex.sfour.common;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the tool screens: lays out getLayoutId(), binds its views, runs init(), then
 * onViewsCreated(). Actions that wait for an interstitial go on at once, as the ad stand-in has
 * none to show.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** When the last interstitial showed, when the app last came to the front (ms). */
    public static long lastAdTime;
    public static long lastResumeTime;
    public static boolean coldStart;
    /** The shortest time between two interstitials (ms). */
    public static long adDelayMillis;

    protected AppCompatActivity context;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
        onViewsCreated();
    }

    /** Typed non-null so that the Kotlin pages can use the views of their layout directly. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    protected void onViewsCreated() {
    }

    /** The start or reset button: interstitial first, then onViewsReady(). */
    protected void startSelectedMode() {
        onViewsReady();
    }

    protected void onViewsReady() {
    }

    protected void finishPage() {
        finish();
    }

    protected void loadBannerAds(FrameLayout... containers) {
        // the ad stand-in serves no banner, so the containers stay empty
        for (FrameLayout container : containers) {
            container.removeAllViews();
        }
    }

    protected void showToastFrom(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
