/*
 * Main screen: a pager of three fragments that cannot be swiped, linked to a bottom tab bar, plus
 * a banner ad area and a camera button. initView builds the tabs before it builds the pager.
 * Linking them with useAdapterTitle set to false keeps those hand-built tabs instead of making
 * tabs from adapter titles. A camera tap goes through performAdAction from BaseActivity. This
 * class overrides the startCameraDelayed hook to open CameraActivity.
 */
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
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tanig.meujo.uixt.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tai.tpbianj.pazhao.activty.CameraActivity;
import com.pelnemex.sfour.common.AppConfig;
import com.pelnemex.sfour.common.AdManager;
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

        // This swaps the activity transition for a fade in and fade out on entry.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        setupViewPager();

        setupAd();
        // The tap does not open the camera directly. It goes through the base activity's ad flow,
        // which is expected to lead to startCameraDelayed.
        cameraButton.setOnClickListener(v -> performAdAction());
    }

    @Override
    protected void startCameraDelayed() {
        super.startCameraDelayed();
        // Posting to the button runs startActivity as a later message on the UI thread, after the
        // base hook's own work has finished.
        cameraButton.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, CameraActivity.class));
            }
        });
    }

    /**
     * The fragment order here must match the tab order in setupTabs, because the tabs and pages
     * are matched by index: 0 home, 1 tutorials, 2 mine.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, the page changes only when a tab is tapped.
        viewPager.setSwipeable(false);
        // With false, the tabs that setupTabs already added are kept. If it were true, tab titles
        // would come from the adapter, which has no getPageTitle.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupTabs() {
        // One builder is reused for all three tabs. The shared style is set once, and the icons
        // and text are swapped before each build, so each tab gets the values current when it is
        // built.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1);
        // Normal and selected text are both 13sp converted to pixels, so selecting a tab does not
        // change the text size.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab01 = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("视频教程");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab02 = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab03 = builder.build(this);
        tabSegment.addTab(tab01);
        tabSegment.addTab(tab02);
        tabSegment.addTab(tab03);
        // This redraws the segment after the three tabs are added.
        tabSegment.notifyDataChanged();
    }

    private void setupAd() {
        // When ads are closed, nothing is loaded and the banner area is left empty.
        if (AppConfig.adClosed)
            return;
        // Only mode 2 preloads through the shared AdManager, bound to this activity. The banner is
        // shown in every mode while ads are not closed.
        if (AppConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.load(false);
        }
        showBanner(bannerView);
    }

    /**
     * Serves a fixed list of fragment instances built once in setupViewPager. Positions 0 to 2
     * index straight into that list, and getCount is its size.
     */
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
