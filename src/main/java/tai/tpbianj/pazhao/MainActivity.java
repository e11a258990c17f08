package tai.tpbianj.pazhao;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tanig.meujo.uixt.R;

import g.d.a.p.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tai.tpbianj.pazhao.activty.CameraActivity;
import tai.tpbianj.pazhao.ad.AdConfig;
import tai.tpbianj.pazhao.ad.AdManager;
import tai.tpbianj.pazhao.ad.BaseActivity;
import tai.tpbianj.pazhao.base.BaseFragment;
import tai.tpbianj.pazhao.fragment.HomeFrament;
import tai.tpbianj.pazhao.fragment.SettingFragment;
import tai.tpbianj.pazhao.fragment.Tab2Frament;

public class MainActivity extends BaseActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.qibpz)
    AppCompatImageButton cameraButton;
    private ArrayList<BaseFragment> fragments;


    Map<String, Object> map = new HashMap<String, Object>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        setupViewPager();

        setupAd();
        cameraButton.setOnClickListener(v -> performAdAction());
    }

    @Override
    protected void startCameraDelayed() {
        super.startCameraDelayed();
        cameraButton.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, CameraActivity.class));
            }
        });
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setSwipeable(false);
        tabSegment.M(viewPager, false);
    }

    private void setupTabs() {
        com.qmuiteam.qmui.widget.tab.c builder = tabSegment.G();
        builder.j(null, Typeface.DEFAULT_BOLD);
        builder.g(1);
        builder.i(e_2.l(this, 13), e_2.l(this, 13));
        builder.b(false);
        builder.e(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.h("首页");
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab01 = builder.a(this);
        builder.e(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.h("视频教程");
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab02 = builder.a(this);
        builder.e(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.h("我的");
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab03 = builder.a(this);
        tabSegment.p(tab01);
        tabSegment.p(tab02);
        tabSegment.p(tab03);
        tabSegment.A();
    }

    private void setupAd() {
        if (AdConfig.disableAd)
            return;
        if (AdConfig.adType == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.load(false);
        }
        showBanner(bannerView);
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public PagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
