/*
 * Looks up one Chinese character typed by the user and shows the first dictionary entry found.
 * init wires the back button to finish() and the search button to a handler that trims the input,
 * rejects empty text with a toast, and calls ArticleRepository.queryDictionary on a new background
 * thread. The result is handed back to the main thread with runOnUiThread, where showResult fills
 * two text views: the character goes in tv_dictionary1, and the labelled fields and explanation go
 * in tv_dictionary2.
 */
package com.pelnemex.sfour.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tanig.meujo.uixt.R
import com.pelnemex.sfour.ViewIds
import com.pelnemex.sfour.common.BaseActivity
import com.pelnemex.sfour.entity.DictionaryModel
import com.pelnemex.sfour.data.ArticleRepository

/**
 * 新华字典查询
 */
class DictionaryActivity : BaseActivity() {
    /**
     * Builds the display for one entry; a null model blanks both views and returns before any
     * field is read.
     */
    private fun showResult(model: DictionaryModel?) {
        if (model == null) {
            findViewById<TextView>(ViewIds.tv_dictionary1).text = ""
            findViewById<TextView>(ViewIds.tv_dictionary2).text = ""
            return
        }
        // 拼音  部首    笔画   汉字  繁体
        // 解释
        findViewById<TextView>(ViewIds.tv_dictionary1).text = model.word
        // Assigning text here clears the previous result, so the appends below start from an empty
        // view instead of adding to an earlier query.
        findViewById<TextView>(ViewIds.tv_dictionary2).text = "拼音："
        findViewById<TextView>(ViewIds.tv_dictionary2).append(model.pinyin)
        findViewById<TextView>(ViewIds.tv_dictionary2).append("\n")

        findViewById<TextView>(ViewIds.tv_dictionary2).append("笔画：")
        findViewById<TextView>(ViewIds.tv_dictionary2).append(model.strokes)
        findViewById<TextView>(ViewIds.tv_dictionary2).append("\n")

        findViewById<TextView>(ViewIds.tv_dictionary2).append("繁体：")
        findViewById<TextView>(ViewIds.tv_dictionary2).append(model.oldword)
        findViewById<TextView>(ViewIds.tv_dictionary2).append("\n")

        // The radical line is left out when radicals is null or empty, since TextUtils.isEmpty
        // treats both the same.
        if (!TextUtils.isEmpty(model.radicals)) {
            findViewById<TextView>(ViewIds.tv_dictionary2).append("部首：")
            findViewById<TextView>(ViewIds.tv_dictionary2).append(model.radicals)
            findViewById<TextView>(ViewIds.tv_dictionary2).append("\n")
        }
        // An extra newline leaves a blank line between the field list and the explanation.
        findViewById<TextView>(ViewIds.tv_dictionary2).append("\n")
        findViewById<TextView>(ViewIds.tv_dictionary2).append(model.explanation)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dictionary
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.top_bar_dictionary).setTitle("新华字典").setTextColor(Color.WHITE)
        findViewById<QMUITopBarLayout>(ViewIds.top_bar_dictionary).addLeftImageButton(
            R.mipmap.icon_back_white,
            R.id.top_bar_left_image
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        findViewById<QMUIAlphaImageButton>(ViewIds.btn_search).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                val input = findViewById<EditText>(ViewIds.et_input).text.toString()
                // Trimming first means input of only spaces counts as empty and never reaches the
                // query.
                val text =
                    input.trim()
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(context, "请输入汉字再进行查询！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The query runs on its own thread, and every view change is posted back through
                // runOnUiThread because views may only be touched on the main thread.
                Thread(object:Runnable{
                    override fun run() {
                        val result = ArticleRepository.queryDictionary(text)
                        // Only the first entry of the list is shown; with no entries the word view
                        // gets a not-found message instead.
                        if (result.size > 0) {
                            runOnUiThread(object:Runnable{
                                override fun run() {
                                    showResult(result[0])
                                }
                            })
                        } else {
                            runOnUiThread(object:Runnable{
                                override fun run() {
                                    findViewById<TextView>(ViewIds.tv_dictionary1).text = "查询不到相关内容"
                                }
                            })
                        }
                    }
                }).start()

            }
        })
    }
}
