/*
 * Acts as the start screen: it loads a remote config, turns it into the static ad flags in
 * AppConfig and BaseActivity, and then either shows a splash ad or goes straight to MainActivity.
 * init picks one of two config loaders, and both end in scheduleAdFlow, which waits 500 ms and
 * calls startAdFlow. startAdFlow sets up analytics and the ad SDK when ads are on, then calls
 * loadSplashAd or goToMain. The splash load failure, render failure and close callbacks each call
 * goToMain, which opens the main screen and finishes this one.
 */
package com.pelnemex.sfour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.tanig.meujo.uixt.R;
import tai.tpbianj.pazhao.MainActivity;
import com.pelnemex.sfour.common.AdManager;
import com.pelnemex.sfour.common.AppConfig;
import com.pelnemex.sfour.common.BaseActivity;
import com.pelnemex.sfour.common.ScreenUtils;
import com.pelnemex.sfour.entity.AdConfigModel;
import com.pelnemex.sfour.entity.ApiConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import j.f.i.p;

import java.util.Map;

public class LauncherActivity extends BaseActivity {
    /**
     * Bound by LauncherActivity_ViewBinding; it holds the splash ad view and is made visible only
     * when an ad renders.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit animation, so the move to the main screen has no
        // transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so both window changes
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
//      已有任务被带到前台时直接关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When an existing task is only brought forward, the launcher closes at once so the
            // config and ad flow do not run again.
            finish();
            return;
        }
        // Resets the shared ad timing state and marks this run as a cold start for BaseActivity.
        BaseActivity.lastAdTime = 0;
        BaseActivity.lastResumeTime = 0;
        BaseActivity.coldStart = true;
        // Channel id "1" or a missing splash code id uses the config keyed by the package string;
        // otherwise the config is looked up by channel id.
        if ("1".equals(AppConfig.getChannelId()) || TextUtils.isEmpty(AppConfig.getSplashCodeId())) {//走渠道名称配置
            loadChannelConfig();
        } else {//走渠道ID配置
            loadAdConfig();
        }
    }

    /**
     * Attempt counter shared by both loaders. Failures while it is 1 or 2 retry and raise it; a
     * failure at 3 moves on, so at most three requests are made.
     */
    private int retryCount = 1;

    //根据渠道ID获取配置
    private void loadAdConfig() {
        // Queries the config keyed by this build's channel id; the model handler below turns the
        // result into ad flags and always ends with scheduleAdFlow.
        p.n(ApiConfig.queryConfigByKey).q("key", AppConfig.getChannelId()).b(AdConfigModel.class).to(RxLife.c(this))
                .subscribe(new g.a.a.g.a<AdConfigModel>() {
            @Override
            public void d(AdConfigModel model) {
                // Only a 200 code with a non-null map updates the detailed flags; on this path
                // adClosed can become true but is never reset to false.
                if (model.getCode() == 200) {
                    Map<String, String> map = model.getObj();

                    if (map != null) {
                        // Ads are closed when status is "0" and the entry under this build's
                        // channel name equals "1.5", ignoring case.
                        if ("0".equals(map.get("status")) && "1.5".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                            AppConfig.adClosed = true;
                        }
                        if (model.getCloseAd() == 1) {
                            AppConfig.adClosed = true;
                        }

                        // The base mode comes from the model; a map adMode of "1" to "5" overrides
                        // it, and any other value keeps the base.
                        AppConfig.adMode = model.getVacation();
                        String admode = map.get("adMode");
                        if ("1".equals(admode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(admode)) {
                            AppConfig.adMode = 2;
                        } else if ("3".equals(admode)) {
                            AppConfig.adMode = 3;
                        } else if ("4".equals(admode)) {
                            AppConfig.adMode = 4;
                        } else if ("5".equals(admode)) {
                            AppConfig.adMode = 5;
                        }

                        String adDelay = map.get("adDelay");

                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // adDelay is in minutes, so "5" gives 5 * 60 * 1000 = 300000 ms; a
                                // value that cannot be parsed leaves the previous delay in place.
                                BaseActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // With a non-empty zol entry or mode 3, the splash ad is shown only when
                        // AppConfig.isAdLimited is false; in every other case it is shown.
                        if (!TextUtils.isEmpty(map.get("zol")) || AppConfig.adMode == 3) {
                            if (AppConfig.isAdLimited()) {
                                AppConfig.showSplashAd = false;
                            } else {
                                AppConfig.showSplashAd = true;
                            }
                        } else {
                            AppConfig.showSplashAd = true;
                        }
                    } else {
                        // Without a map only closeAd is applied, and here it can set adClosed to
                        // false as well as true.
                        AppConfig.adClosed = model.getCloseAd() == 1 ? true : false;
                    }
                } else {//直接按配置设置，极端情况
                    AppConfig.adClosed = model.getCloseAd() == 1 ? true : false;
                }
                scheduleAdFlow();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // After the third failure it stops retrying and goes on with whatever flags are
                // already set.
                if (retryCount > 2) {
                    scheduleAdFlow();
                } else {
                    retryCount++;
                    loadAdConfig();
                }
            }
        });
    }

    private void initUmeng() {
        // 初始化友盟统计
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");

        // 自动采集页面数据
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Every branch ends in either loadSplashAd or goToMain.
     */
    private void startAdFlow() {
        // With ads closed, neither analytics nor the ad SDK is initialised.
        if (!AppConfig.adClosed) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            if (!TTAdSdk.isInitSuccess()) {
                // The SDK is initialised only once; later launches go straight to the splash
                // decision below.
                AdManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        if (AppConfig.showSplashAd) {
                            loadSplashAd();
                        } else {
                            // goToMain is posted to the UI thread from the init callback, while
                            // loadSplashAd is called directly.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMain();
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init turns ads off before leaving for the main screen.
                        AppConfig.adClosed = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                });
            } else {
                Log.i("广告TAG", "初始化成功1");
                if (AppConfig.showSplashAd) {
                    loadSplashAd();
                } else {
                    goToMain();
                }
            }
        } else {
            goToMain();
        }
    }

    // 穿山甲开屏广告使用
    private void loadSplashAd() {
        //step1:获取TTAdManager
        TTAdManager ttAdManager = AdManager.getTTAdManager();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = ttAdManager.createAdNative(this);


        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档
        int mScreenWidth = ScreenUtils.getScreenWidth(this);
        // The image size is given in pixels, while the express size uses dp: the screen width in
        // dp and the pixel height converted to dp.
        int mScreenHeight = ScreenUtils.getScreenHeight(this);

        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        float expressViewHeight = ScreenUtils.pxToDp(this, mScreenHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(mScreenWidth, mScreenHeight)
                .build();
        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Load success does nothing; navigation waits for the render callbacks or a load
            // failure.
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is shown and the ad view is added; the user leaves this screen
                // when the ad's close callback fires.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中
                csjSplashAd.showSplashView(mSplashContainer);
                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        goToMain();
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure goes to the main screen in the same way as a load failure.
                goToMain();
            }
        }, 3500);

    }

    //     应用商加载
    private void loadChannelConfig() {
        // Same config request, but keyed by the fixed package string; it also stores the app name
        // and the per-store values from the map.
        p.n(ApiConfig.queryConfigByKey).q("key", "com.tanig.meujo.uixt").b(AdConfigModel.class).to(RxLife.c(this))
                .subscribe(new g.a.a.g.a<AdConfigModel>() {
            @Override
            public void d(AdConfigModel model) {
                if (model.getCode() == 200) {
                    Map<String, String> map = model.getObj();
                    if (map != null) {
                        AppConfig.setAppName(map.get("appName"));
                        AppConfig.setHuawei(map.get("huawei"));
                        AppConfig.setVivo(map.get("vivo"));
                        AppConfig.setXiaomi(map.get("xiaomi"));
                        AppConfig.setOppo(map.get("oppo"));
                        AppConfig.setThree(map.get("three"));
                        // Unlike loadAdConfig there is no status or channel check here, so on this
                        // path only closeAd can close ads.
                        if (model.getCloseAd() == 1) {
                            AppConfig.adClosed = true;
                        }
                        AppConfig.adMode = model.getVacation();
                        String admode = map.get("adMode");
                        if ("1".equals(admode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(admode)) {
                            AppConfig.adMode = 2;
                        } else if ("3".equals(admode)) {
                            AppConfig.adMode = 3;
                        } else if ("4".equals(admode)) {
                            AppConfig.adMode = 4;
                        } else if ("5".equals(admode)) {
                            AppConfig.adMode = 5;
                        }
                        String adDelay = map.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                BaseActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(map.get("zol")) || AppConfig.adMode == 3) {
                            if (AppConfig.isAdLimited()) {
                                AppConfig.showSplashAd = false;
                            } else {
                                AppConfig.showSplashAd = true;
                            }
                        } else {
                            AppConfig.showSplashAd = true;
                        }
                    } else {
                        AppConfig.adClosed = model.getCloseAd() == 1 ? true : false;
                    }
                } else {//直接按配置设置，极端情况
                    AppConfig.adClosed = model.getCloseAd() == 1 ? true : false;
                }
                scheduleAdFlow();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    scheduleAdFlow();
                } else {
                    retryCount++;
                    loadChannelConfig();
                }
            }
        });

    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            // Clears the container before finishing so the ad view is removed; the null check
            // covers a missing binding.
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    //没有开屏广告位ID时关闭广告，延迟进入广告流程
    private void scheduleAdFlow() {
        // With no splash code id, ads are turned off, so startAdFlow goes straight to the main
        // screen.
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adClosed = true;
        }
        // Waits 500 ms before starting the ad flow.
        new Handler().postDelayed(() -> startAdFlow(), 500);
    }
}
