package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * Part of the ad SDK stand-in (see TTAdSdk): a splash ad, which the stand-in never delivers.
 */
public interface CSJSplashAd {

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);
}
