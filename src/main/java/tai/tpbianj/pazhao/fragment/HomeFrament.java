/*
 * Home screen that turns six button taps into photo tools. A tap stores an action code in
 * pendingAction, and startPendingAction posts a runnable that reads the code and does one of two
 * things: it opens an activity directly, or it asks PermissionUtil for storage access and then
 * launches the media picker with a request type. The picker callback registered in initView gets
 * the chosen image path and routes it to an editor activity by that request type. pendingAction is
 * the state shared by the tap handler, the confirmation dialogs and the posted runnable.
 */
package tai.tpbianj.pazhao.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.tanig.meujo.uixt.R;

import g.c.a.j_2;

import tai.tpbianj.pazhao.activty.AlbumActivity;
import tai.tpbianj.pazhao.activty.CompressActivity;
import tai.tpbianj.pazhao.activty.JigsawModelActivity;
import tai.tpbianj.pazhao.activty.MattingActivity;
import tai.tpbianj.pazhao.activty.PsActivity;
import tai.tpbianj.pazhao.activty.PsCropActivity;
import tai.tpbianj.pazhao.activty.PsFilterActivity;
import tai.tpbianj.pazhao.activty.PsGraffitiActivity;
import tai.tpbianj.pazhao.ad.AdFragment;
import tai.tpbianj.pazhao.util.BitmapUtil;
import tai.tpbianj.pazhao.util.MattingResultHolder;
import tai.tpbianj.pazhao.util.PermissionUtil;

public class HomeFrament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Stays null until initView registers it. Every picker launch in startPendingAction goes
     * through this launcher, so a launch can only work after initView has run.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    /**
     * A value of -1 means no action, and it falls to the default branch of startPendingAction. The
     * taps here map qib1 to qib6 onto the codes 2, 3, 4, 5, 6 and 8.
     */
    int pendingAction = -1;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;

    /**
     * Each case ends in one of two ways. It can set pendingAction and break, which reaches
     * startPendingAction after the switch. Or it can show a dialog and return, so nothing runs
     * until the dialog's confirm action. For example, a passing qib4 sets 5, breaks, and
     * startPendingAction then opens CompressActivity.
     */
    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                // The j_2.d result only chooses between acting now and asking first. For codes 2,
                // 3, 4 and 8, startPendingAction still goes through PermissionUtil either way.
                if (j_2.d(host, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    pendingAction = 2;
                } else {
                    new QMUIDialog.MessageDialogBuilder(host)
                            .setTitle("权限")
                            .setMessage("您未授权，是否去授权")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("确定", (dialog, index) -> onConfirmOption1(dialog, index))
                            .show();

                    // Returning here skips startPendingAction. The confirm lambda sets the code
                    // itself, so pendingAction keeps its previous value while the dialog is open.
                    return;
                }
                break;
            case R.id.qib2:
                if (j_2.d(host, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    pendingAction = 3;
                } else {
                    new QMUIDialog.MessageDialogBuilder(host)
                            .setTitle("权限")
                            .setMessage("您未授权，是否去授权")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("确定", (dialog, index) -> onConfirmOption2(dialog, index))
                            .show();

                    return;
                }
                break;
            case R.id.qib3:
                if (j_2.d(host, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    pendingAction = 4;
                } else {
                    new QMUIDialog.MessageDialogBuilder(host)
                            .setTitle("权限")
                            .setMessage("您未授权，是否去授权")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("确定", (dialog, index) -> onConfirmOption3(dialog, index))
                            .show();

                    return;
                }
                break;
            case R.id.qib4:
                if (j_2.d(host, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    pendingAction = 5;
                } else {
                    new QMUIDialog.MessageDialogBuilder(host)
                            .setTitle("权限")
                            .setMessage("您未授权，是否去授权")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("确定", (dialog, index) -> onConfirmOption4(dialog, index))
                            .show();

                    return;
                }
                break;
            case R.id.qib5:
                if (j_2.d(host, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    pendingAction = 6;
                } else {
                    new QMUIDialog.MessageDialogBuilder(host)
                            .setTitle("权限")
                            .setMessage("您未授权，是否去授权")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("确定", (dialog, index) -> onConfirmOption5(dialog, index))
                            .show();
                    return;
                }
                break;
            case R.id.qib6:
                if (j_2.d(host, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    pendingAction = 8;
                } else {
                    new QMUIDialog.MessageDialogBuilder(host)
                            .setTitle("权限")
                            .setMessage("您未授权，是否去授权")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("确定", (dialog, index) -> onConfirmOption6(dialog, index))
                            .show();
                    return;
                }
                break;
            default:
                // Returning keeps an unknown id from running startPendingAction with a
                // pendingAction left over from an earlier tap.
                return;
        }
        // Only reached through a break, after pendingAction has been set for the tapped button.
        startPendingAction();
    }

    /**
     * Each onConfirmOptionN sets the same code as its button's passing branch: qib1 gives 2, qib2
     * gives 3, qib3 gives 4, qib4 gives 5, qib5 gives 6 and qib6 gives 8. Dismissing first closes
     * the dialog before the posted work runs.
     */
    private void onConfirmOption1(QMUIDialog dialog, int index) {
        dialog.dismiss();
        pendingAction = 2;
        startPendingAction();
    }

    private void onConfirmOption6(QMUIDialog dialog, int index) {
        dialog.dismiss();
        pendingAction = 8;
        startPendingAction();
    }

    private void onConfirmOption2(QMUIDialog dialog, int index) {
        dialog.dismiss();
        pendingAction = 3;
        startPendingAction();
    }

    private void onConfirmOption3(QMUIDialog dialog, int index) {
        dialog.dismiss();
        pendingAction = 4;
        startPendingAction();
    }

    private void onConfirmOption4(QMUIDialog dialog, int index) {
        dialog.dismiss();
        pendingAction = 5;
        startPendingAction();
    }

    private void onConfirmOption5(QMUIDialog dialog, int index) {
        dialog.dismiss();
        pendingAction = 6;
        startPendingAction();
    }

    // 根据pendingAction执行具体操作
    protected void startPendingAction() {
        // The runnable reads pendingAction when it runs, not when it is posted. So a write that
        // lands between the post and the run changes which branch executes.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case 0:
                        // requestType 0 is routed to PsActivity by the result callback in
                        // initView.
                        PermissionUtil.requestPermission(host, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                PickerMediaParameter request = new PickerMediaParameter();
                                request.picture();
                                request.requestType(0);
                                pickLauncher.launch(request);
                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        break;
                    case 1:
                        // Opens AlbumActivity straight away, with no permission request and no
                        // picker.
                        startActivity(new Intent(host, AlbumActivity.class));
                        break;
                    // Cases 2 to 4 go through PermissionUtil.requestPermission and pass 1, 2 and 3
                    // to requestType(). The result callback in initView routes on those values.
                    case 2:
                        PermissionUtil.requestPermission(host, () -> {
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.picture();
                            request.requestType(1);
                            pickLauncher.launch(request);
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        break;
                    case 3:
                        PermissionUtil.requestPermission(host, () -> {
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.picture();
                            request.requestType(2);
                            pickLauncher.launch(request);
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        break;
                    case 4:
                        PermissionUtil.requestPermission(host, () -> {
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.picture();
                            request.requestType(3);
                            pickLauncher.launch(request);
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        break;
                    case 5:
                        // Codes 5 and 6 open their activities with no permission request and no
                        // picker.
                        startActivity(new Intent(host, CompressActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(host, JigsawModelActivity.class));
                        break;
                    // Like cases 2 to 4, this goes through PermissionUtil. Passing 4 leads to the
                    // matting branch of the result callback.
                    case 8:
                        PermissionUtil.requestPermission(host, () -> {
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.picture();
                            request.requestType(4);
                            pickLauncher.launch(request);
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        break;
                    // Covers -1 and any code without a case, doing nothing.
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        // fl_feed must already be bound when this runs, because it is passed straight to
        // attachFeedAd.
        attachFeedAd(fl_feed);
        topbar.setTitle("首页");
        // The result switch cases 0 to 4 mirror the values passed to requestType() in
        // startPendingAction, so changing one side requires changing the other.
        pickLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // Nothing happens unless isPicked() is true, and only the first entry of
                // getResultData() is used.
                if (result.isPicked()) {
                    // Taken once for routing. The matting branch reads the same entry's path
                    // again.
                    String path = result.getResultData().get(0).getPath();
                    // A request type outside 0 to 4 matches no case, and the picked image is
                    // dropped.
                    switch (result.getRequestType()) {
                        case 0:
                            PsActivity.Companion.start(host, path);
                            break;
                        case 1:
                            PsGraffitiActivity.Companion.start(host, path);
                            break;
                        case 2:
                            PsFilterActivity.Companion.start(host, path);
                            break;
                        case 3:
                            PsCropActivity.Companion.start(host, path);
                            break;
                        case 4:
                            // Bounds are half of what getScreenWidth and getScreenHeight return
                            // for host, using integer division. For example, 1080 and 2340 give 540 and 1170. The
                            // bitmap is stored before MattingActivity starts so it is already in
                            // place when that activity opens.
                            MattingResultHolder.sourceImage = BitmapUtil.scaleBitmap(result.getResultData().get(0).getPath(),
                                    QMUIDisplayHelper.getScreenWidth(host) / 2, QMUIDisplayHelper.getScreenHeight(host) / 2);
                            startActivity(new Intent(host, MattingActivity.class));
                            break;
                    }
                }
            }
        });
    }

}
