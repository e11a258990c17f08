/*
 * Lets the user choose a puzzle template from a three-column grid and then pick exactly as many
 * pictures as that template needs, passing both to JigsawActivity. The locals type, pieceCount and
 * pieceSpace are captured by two lambdas. The "next" button's click handler fills them in from the
 * selected template and then launches the picker. The picker callback reads them when the result
 * comes back. So the values the editor receives are whatever the most recent tap set.
 */
package tai.tpbianj.pazhao.activty

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.tanig.meujo.uixt.R
import com.xiaopo.flying.puzzle.i.b.e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import tai.tpbianj.pazhao.ViewIds
import tai.tpbianj.pazhao.ad.BaseActivity
import tai.tpbianj.pazhao.adapter.JigsawAdapter

class JigsawModelActivity : BaseActivity() {

    private lateinit var mAdapter: JigsawAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_jigsaw_model
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("拼图")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // All three start at -1 and keep it until the "next" button has run at least once.
        var type = -1
        var pieceCount = -1
        var pieceSpace = -1
        // Registered in initView because AndroidX requires launchers to be registered before the
        // activity is started.
        val pickLauncher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked()) {
                // Finishing here means backing out of JigsawActivity skips this template screen.
                JigsawActivity.start(this, type, pieceCount, pieceSpace, result.resultData)
                finish()
            }
        }
        // A tap with nothing selected only shows a tip. Otherwise it fills the shared locals and
        // opens the picker.
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addRightTextButton("下一步", R.id.topbar_right_btn).setOnClickListener {
            val template = mAdapter.getSelectedLayout()
            if (template == null) {
                showTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "请先选择模板")
                return@setOnClickListener
            }
            // Only these two template classes supply a spacing. For any other class pieceSpace
            // keeps its previous value, which is -1 on the first tap.
            if (template is com.xiaopo.flying.puzzle.i.a.a) {
                pieceSpace = template.v()
            } else if (template is e_2) {
                pieceSpace = template.x()
            }
            // Templates of class d_2 give type 0, and every other template gives 1.
            type = if (template is com.xiaopo.flying.puzzle.j.d_2) 0 else 1

            pieceCount = template.j()
            // max and min are both pieceCount, so the picker takes exactly that many pictures; a
            // template yielding 4 requires 4.
            pickLauncher.launch(PickerMediaParameter().apply {
                picture()
                max(pieceCount)
                min(pieceCount)
            })
        }
        // The adapter is only created and attached when this posted block runs, which is after
        // initView returns.
        findViewById<RecyclerView>(ViewIds.recycler_jigsaw).post {
            mAdapter = JigsawAdapter()
            mAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, clickedView: View, position: Int) {
                    mAdapter.updateSelection(position)
                }
            })
            findViewById<RecyclerView>(ViewIds.recycler_jigsaw).layoutManager = GridLayoutManager(this, 3)
            (findViewById<RecyclerView>(ViewIds.recycler_jigsaw).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            findViewById<RecyclerView>(ViewIds.recycler_jigsaw).adapter = mAdapter
        }
    }

}
