// Stands in for the Kotlin Android Extensions' synthetic views of layout fragment_suspension
// (the plugin is not served): the views SuspensionActivity uses, looked up by id.
package kotlinx.android.synthetic.main.fragment_suspension

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tanig.meujo.uixt.R

/**
 * Every read calls findViewById again with no cache, and a missing id throws at once, while Kotlin
 * Android Extensions caches found views per Activity and gives null for a missing one.
 */
val Activity.topBar get() = findViewById<QMUITopBarLayout>(R.id.topBar)!!
val Activity.tv_clock_time get() = findViewById<TextView>(R.id.tv_clock_time)!!
val Activity.recycler_view_font_color get() = findViewById<RecyclerView>(R.id.recycler_view_font_color)!!
val Activity.rv_color get() = findViewById<RecyclerView>(R.id.rv_color)!!
val Activity.rv_pic get() = findViewById<RecyclerView>(R.id.rv_pic)!!
val Activity.rgBg get() = findViewById<RadioGroup>(R.id.rgBg)!!
val Activity.rgTimeFormat get() = findViewById<RadioGroup>(R.id.rgTimeFormat)!!
val Activity.add_pic get() = findViewById<View>(R.id.add_pic)!!
val Activity.imgBtnHe get() = findViewById<View>(R.id.imgBtnHe)!!
val Activity.sbg get() = findViewById<ImageView>(R.id.sbg)!!
