/*
 * Lets the user pick pictures, choose one of three compression modes (quality only, fixed width
 * and height, or proportional scale) and an output format, then writes a compressed copy of each
 * picture to the app's save folder. initPictureList registers the picker and sets up the
 * horizontal list, and the list's adapter holds the selection that every later step reads.
 * bindListeners wires the mode switch, both sliders, the picker row, the format popup and the
 * compress button. The compress button checks the input and asks for storage permission. Only once
 * permission is granted does runCompressImages loop over the adapter data on a background thread,
 * then return to the UI thread to hide the loading view and close the screen.
 */
package tai.tpbianj.pazhao.activty

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.ImageUtils
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResult
import com.tanig.meujo.uixt.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import tai.tpbianj.pazhao.App
import tai.tpbianj.pazhao.ViewIds
import tai.tpbianj.pazhao.ad.BaseActivity
import tai.tpbianj.pazhao.adapter.FormatAdapter
import tai.tpbianj.pazhao.adapter.PictureAdapter
import tai.tpbianj.pazhao.util.PermissionUtil

class CompressActivity : BaseActivity() {
    /**
     * The adapter's data is both the list that gets compressed and the preselection handed to the
     * picker, so it is the single source of the current selection.
     */
    private var pictureAdapter: PictureAdapter? = null
    /**
     * Built on the first tap of the format row and reused on later taps.
     */
    private var formatPopup: QMUIPopup? = null
    /**
     * Changed only by the format popup. It defaults to JPEG, which matches a format label that has
     * not been changed.
     */
    private var compressFormat = Bitmap.CompressFormat.JPEG
    override fun getLayoutId(): Int {
        return R.layout.activity_fun_compress
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("压缩")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        initPictureList()
        bindListeners()
    }

    /**
     * Stays null until initPictureList registers it, and the picker click handler does nothing
     * while it is null.
     */
    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private fun initPictureList() {
        // On a successful pick the adapter's whole list is replaced by the result rather than
        // appended to, and the count label is recomputed.
        pickerLauncher = registerForActivityResult(
            PickerMediaContract(),
            ActivityResultCallback<PickerMediaResult> { result: PickerMediaResult ->
                if (result.isPicked()) {
                    if (pictureAdapter != null) {
                        pictureAdapter!!.setList(result.getResultData())
                    }
                    updatePickerSize()
                }
            })
        pictureAdapter = PictureAdapter()
        if (pictureAdapter != null) {
            // Only the iv_item2 child view of each row reports clicks, and tapping it removes that
            // picture from the selection.
            pictureAdapter!!.addChildClickViewIds(R.id.iv_item2)
        }
        if (pictureAdapter != null) {
            pictureAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if (pictureAdapter != null) {
                        pictureAdapter!!.removeAt(position)
                    }
                    // Refreshes the label after removal, so going from 3 pictures to 2 shows the
                    // new count, and removing the last one clears the label.
                    updatePickerSize()
                }
            })
        }
        findViewById<RecyclerView>(ViewIds.recycler_picture).setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        findViewById<RecyclerView>(ViewIds.recycler_picture).setAdapter(pictureAdapter)
        (findViewById<RecyclerView>(ViewIds.recycler_picture).getItemAnimator() as SimpleItemAnimator)
            .setSupportsChangeAnimations(false)
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        findViewById<RadioGroup>(ViewIds.rg_type).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Exactly one settings panel is visible for each mode. rb_type1 shows the quality
                // slider, rb_type2 the width and height fields, and rb_type3 the proportion
                // slider. runCompressImages reads the same radio buttons to decide which path to
                // take.
                when (checkedId) {
                    R.id.rb_type1 -> {
                        findViewById<ConstraintLayout>(ViewIds.cl_type1).setVisibility(View.VISIBLE)
                        findViewById<ConstraintLayout>(ViewIds.cl_type2).setVisibility(View.GONE)
                        findViewById<ConstraintLayout>(ViewIds.cl_type3).setVisibility(View.GONE)
                    }
                    R.id.rb_type2 -> {
                        findViewById<ConstraintLayout>(ViewIds.cl_type1).setVisibility(
                            View.GONE
                        )
                        findViewById<ConstraintLayout>(ViewIds.cl_type2).setVisibility(
                            View.VISIBLE
                        )
                        findViewById<ConstraintLayout>(ViewIds.cl_type3).setVisibility(
                            View.GONE
                        )
                    }
                    R.id.rb_type3 -> {
                        findViewById<ConstraintLayout>(ViewIds.cl_type1).setVisibility(
                            View.GONE
                        )
                        findViewById<ConstraintLayout>(ViewIds.cl_type2).setVisibility(
                            View.GONE
                        )
                        findViewById<ConstraintLayout>(ViewIds.cl_type3).setVisibility(
                            View.VISIBLE
                        )
                    }
                }
            }
        })
        findViewById<SeekBar>(ViewIds.sb_quality).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The label shows progress plus 10, the same offset runCompressImages applies,
                    // so the number shown is the quality actually used. A progress of 0 displays
                    // 10.
                    findViewById<TextView>(ViewIds.tv_quality).text =
                        (progress + 10).toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        findViewById<SeekBar>(ViewIds.sb_proportion).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Shown as a percentage with the same offset of 10. For example, progress 40
                    // shows "50%", which becomes a scale of 0.5 at compression time.
                    findViewById<TextView>(ViewIds.tv_proportion).text =
                        (progress + 10).toString() + "%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        findViewById<LinearLayout>(ViewIds.ll_picker).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (pickerLauncher != null) {
                    val param = PickerMediaParameter()
                    param.picture()
                    // Allows at most 100 pictures. The current selection is passed in, so the
                    // picker opens with those pictures already marked.
                    param.max(100)
                    param.selectedData(if (pictureAdapter == null) null else pictureAdapter!!.data)
                    pickerLauncher!!.launch(param)
                }
            }
        })
        findViewById<LinearLayout>(ViewIds.ll_format).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Creates the popup lazily, so the second check below finds it already built.
                if (formatPopup == null) {
                    showFormatPopup()
                }
                if (formatPopup != null) {
                    formatPopup!!.show(findViewById<TextView>(ViewIds.tv_format))
                }
            }
        })
        findViewById<TextView>(ViewIds.tv_compress).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Stops before asking for permission when nothing is selected.
                if (pictureAdapter == null || pictureAdapter!!.getItemCount() <= 0) {
                    showTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "请选择图片")
                    return
                }
                // 按尺寸压缩时需填写宽高
                if (findViewById<RadioButton>(ViewIds.rb_type2)
                        .isChecked()
                ) {
                    // Each field must hold a number above zero, as both are parsed with toFloat
                    // when compression runs.
                    if ((findViewById<EditText>(ViewIds.et_width).getText().toString().toFloatOrNull() ?: 0f) <= 0f) {
                        showTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "请输入压缩宽")
                        return
                    }
                    if ((findViewById<EditText>(ViewIds.et_height).getText().toString().toFloatOrNull() ?: 0f) <= 0f) {
                        showTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "请输入压缩高")
                        return
                    }
                }
                // Compression starts only from the granted callback. The shown code takes no other
                // action when permission is refused.
                PermissionUtil.requestPermission(
                    this@CompressActivity,
                    object : PermissionUtil.PermissionCallback {
                        override fun onGranted() {
                            runCompressImages()
                        }
                    },
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            }
        })
    }

    private fun runCompressImages() {
        // The loading view goes up on the UI thread before the worker thread starts, and the
        // Runnable at the end takes it down again.
        showLoading("正在压缩...")
        Thread {
            if (findViewById<RadioButton>(ViewIds.rb_type2)
                    .isChecked()
            ) {
                // Size mode gives every picture the same target width and height. The button
                // handler has already rejected blank, non-numeric or non-positive values, so
                // toFloat here parses a number above zero.
                if (pictureAdapter != null && pictureAdapter!!.data != null) {
                    for (bean in pictureAdapter!!.data) {
                        // Each output is named save path, slash, random name, dot, then the
                        // current format label. For example, with "webp" chosen the file ends in
                        // ".webp".
                        val outputUrl =
                            (App.getInstance().getSavePath() + "/" + FileUtils.getRandomFileName() + "."
                                    + findViewById<TextView>(ViewIds.tv_format)
                                .getText())
                        ImageUtils.compressBySize(
                            bean.getPath(),
                            findViewById<EditText>(ViewIds.et_width).getText().toString().toFloat(),
                            findViewById<EditText>(ViewIds.et_height).getText().toString().toFloat(),
                            compressFormat,
                            outputUrl
                        )
                        // Registers each new file with the system media store so other apps can
                        // see it.
                        MediaUtils.refreshSystemMedia(this@CompressActivity, outputUrl)
                    }
                }
            } else {
                var scale: Float
                var quality: Int
                if (findViewById<RadioButton>(ViewIds.rb_type1)
                        .isChecked()
                ) {
                    // Quality mode keeps the original dimensions (scale 1) and uses the slider
                    // value plus 10. For example, progress 70 gives quality 80.
                    scale = 1f
                    quality = findViewById<SeekBar>(ViewIds.sb_quality).getProgress() + 10
                } else {
                    // Proportion mode fixes quality at 90 and shrinks the picture by (progress +
                    // 10) / 100. For example, progress 40 gives 0.5, which halves each side.
                    quality = 90
                    scale = (findViewById<SeekBar>(ViewIds.sb_proportion)
                        .getProgress() + 10) / 100f
                }
                if (pictureAdapter != null && pictureAdapter!!.data != null) {
                    for (bean in pictureAdapter!!.data) {
                        val outputUrl =
                            (App.getInstance().getSavePath() + "/" + FileUtils.getRandomFileName() + "."
                                    + findViewById<TextView>(ViewIds.tv_format)
                                .getText())
                        ImageUtils.compressByScale(bean.getPath(), scale, compressFormat, quality, outputUrl)
                        MediaUtils.refreshSystemMedia(this@CompressActivity, outputUrl)
                    }
                }
            }
            // Runs only after every picture has been processed. The toast and finish must run on
            // the UI thread, and finish closes the screen once the work is done.
            runOnUiThread(object : Runnable {
                override fun run() {
                    hideLoading()
                    Toast.makeText(this@CompressActivity, "压缩完成~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
        }.start()
    }

    private fun showFormatPopup() {
        val adapter = FormatAdapter(
            this, arrayListOf(
                "jpg", "jpeg", "webp"
            )
        )
        // A list popup 97dp wide and 100dp tall, anchored under the format label when it is shown.
        formatPopup = QMUIPopups.listPopup(this, QMUIDisplayHelper.dpToPx(97), QMUIDisplayHelper.dpToPx(100), adapter,
            AdapterView.OnItemClickListener { parent, view, position, id ->
                findViewById<TextView>(ViewIds.tv_format)
                    .setText(adapter.getItem(position))
                // Position 2 is "webp" and maps to WEBP. Both "jpg" and "jpeg" map to JPEG, so the
                // label only changes the file extension between them.
                compressFormat =
                    if (position == 2) Bitmap.CompressFormat.WEBP else Bitmap.CompressFormat.JPEG
                // Closes the popup right after a choice. The popup object is kept, so the next tap
                // on the format row shows it again.
                if (formatPopup != null) {
                    formatPopup!!.dismiss()
                }
            })
            .bgColor(Color.WHITE)
            .radius(QMUIDisplayHelper.dpToPx(8))
            .shadow(true)
            .offsetYIfTop(QMUIDisplayHelper.dpToPx(15))
            .offsetYIfBottom(QMUIDisplayHelper.dpToPx(15))
            .edgeProtection(QMUIDisplayHelper.dpToPx(16))
    }

    private fun updatePickerSize() {
        // An empty selection clears the label. For example, 3 pictures show "已选择3张图片".
        val size = if (pictureAdapter == null) 0 else pictureAdapter!!.getItemCount()
        findViewById<TextView>(ViewIds.tv_picker_size)
            .text = if (size > 0) ("已选择" + size + "张图片") else ""
    }
}
