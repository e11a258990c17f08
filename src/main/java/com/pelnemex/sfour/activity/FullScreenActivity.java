/*
 * Shows a clock that fills the screen and keeps it on, in portrait or landscape according to saved
 * settings. init reads the saved settings and applies the font colour, background and size to both
 * clock views. It then shows one view, locks the orientation and loads banner ads. A Timer fires
 * every second and posts a time update for both views to the UI thread until onDestroy cancels it.
 * All view lookups go through a lazily built cache keyed by view id.
 */
package com.pelnemex.sfour.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tanig.meujo.uixt.R;
import tai.tpbianj.pazhao.App;
import com.pelnemex.sfour.ViewIds;
import com.pelnemex.sfour.common.BaseActivity;
import com.pelnemex.sfour.entity.FullScreenClockModel;
import com.pelnemex.sfour.util.ColorPresets;
import com.pelnemex.sfour.view.ClockViewHorizontal;
import com.pelnemex.sfour.view.ClockViewVertical;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：全屏页面
 */

public final class FullScreenActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    /**
     * Raw map from view id to the view found for it; it is created on first use by findCachedView.
     */
    private HashMap viewCache;

    private final Timer timer = new Timer();

    /**
     * Runs on the Timer's own thread, so the views are updated inside runOnUiThread; the hidden
     * clock view is updated as well as the visible one.
     */
    private final TimerTask clockTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public final void run() {
                    ((ClockViewVertical) findCachedView(ViewIds.clockViewVertical)).updateTime();
                    ((ClockViewHorizontal) findCachedView(ViewIds.clockViewHorizontal)).updateTime();
                }
            });
        }
    };

    /**
     * Returns the cached view for the id and calls findViewById only on a miss. A null result is
     * stored but still counts as a miss, so a view that is absent is searched for again on every
     * call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View targetView = (View) viewCache.get(viewId);
        if (targetView == null) {
            targetView = findViewById(viewId);
            viewCache.put(viewId, targetView);
        }
        return targetView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window keeps the screen on from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        QMUIDisplayHelper.setFullScreen(this);
        // The first tick comes after a delay of 0, then every 1000 ms, so the task can fire before
        // the colours below are applied.
        timer.schedule(clockTask, 0, 1000);

        // Settings are kept as a JSON string; SPUtils returns "" when the key is absent, and a
        // default model is used in that case.
        String json = SPUtils.getInstance().getString("full_screen");
        FullScreenClockModel model;
        if (json.equals("")) {
            model = new FullScreenClockModel();
        }else{

            model = new Gson().fromJson(json,FullScreenClockModel.class);

        }

        // Position 0 means a custom colour string held in the model. Any other position indexes
        // the preset font colour list, so position 2 takes the third preset. Background always
        // comes from the preset list, and the font size is 60 dp converted to pixels.
        if (model.getFontColorPos() == 0){//自定义颜色
            ((ClockViewVertical) findCachedView(ViewIds.clockViewVertical)).updateFontColor(Color.parseColor(model.getFontColor()));
            ((ClockViewHorizontal) findCachedView(ViewIds.clockViewHorizontal)).updateFontColor(Color.parseColor(model.getFontColor()));

        }else{
            ((ClockViewVertical) findCachedView(ViewIds.clockViewVertical)).updateFontColor(Color.parseColor(ColorPresets.getFontColorList().get(model.getFontColorPos())));
            ((ClockViewHorizontal) findCachedView(ViewIds.clockViewHorizontal)).updateFontColor(Color.parseColor(ColorPresets.getFontColorList().get(model.getFontColorPos())));
        }
        ((ClockViewVertical) findCachedView(ViewIds.clockViewVertical)).updateBgColor( ColorPresets.getFullScreenBgList().get(model.getBgColorPos()));
        ((ClockViewHorizontal) findCachedView(ViewIds.clockViewHorizontal)).updateBgColor( ColorPresets.getFullScreenBgList().get(model.getBgColorPos()));

        ((ClockViewVertical) findCachedView(ViewIds.clockViewVertical)).updateFontSize(QMUIDisplayHelper.dp2px(App.getInstance(),60));
        ((ClockViewHorizontal) findCachedView(ViewIds.clockViewHorizontal)).updateFontSize(QMUIDisplayHelper.dp2px(App.getInstance(),60));
        // Orientation 1 shows the vertical view and locks portrait. Every other value shows the
        // horizontal view and locks landscape.
        switch (model.getOrientation()){
            case 1:
                findCachedView(ViewIds.clockViewVertical).setVisibility(View.VISIBLE);
                findCachedView(ViewIds.clockViewHorizontal).setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                break;
            default:
                findCachedView(ViewIds.clockViewVertical).setVisibility(View.GONE);
                findCachedView(ViewIds.clockViewHorizontal).setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                break;
        }


        // Banner ads are loaded into the two containers only after the clock views are set up.
        loadBannerAds((FrameLayout) findCachedView(ViewIds.adContainer1), (FrameLayout) findCachedView(ViewIds.adContainer2));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so no updates are posted after the activity is destroyed; a cancelled
        // Timer cannot be scheduled again.
        timer.cancel();
    }


}
