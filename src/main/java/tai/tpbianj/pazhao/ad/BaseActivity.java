package tai.tpbianj.pazhao.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of the app's screens: lays out getLayoutId(), binds its views, then runs initView().
 * Ad steps (banner, interstitial) go to the ad stand-in, which has no ad to show, so each action
 * that waits for an interstitial goes on at once.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity context;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionAndLoad();
    }

    /** The screens find the views of their own layout: Kotlin callers take them as not null. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /** Runs whenever the screen comes back to the front, e.g. from the permission settings. */
    protected void checkPermissionAndLoad() {
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }

    /** The camera button: interstitial first, then the camera. */
    protected void performAdAction() {
        startCameraDelayed();
    }

    protected void startCameraDelayed() {
    }

    /** The save button of the matting screen: interstitial first, then the save. */
    protected void runMattingAction() {
        checkAndSave();
    }

    protected void checkAndSave() {
    }

    /** The result is ready to be handed to the save screen: the loading tip goes. */
    protected void runSaveStep() {
        hideLoading();
    }

    protected void showBanner(ViewGroup... containers) {
        // the ad stand-in serves no banner, so the containers stay empty
        for (ViewGroup container : containers) {
            if (container != null) {
                container.removeAllViews();
            }
        }
    }

    public void showLoading(String message) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showTip(View view, String message) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, message);
    }

    protected void showErrorTip(View view, String message) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
    }

    protected void showSuccessTip(View view, String message) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, message);
    }

    private void showTip(View view, int iconType, String message) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        dialog.show();
        view.postDelayed(dialog::dismiss, 1500);
    }
}
