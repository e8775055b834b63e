/*
 * Shows one picture question at a time from the list that onResume loads for the TYPE extra,
 * starting at the index given by the POS extra. The pre and next buttons move pos and call
 * setdata, which redraws the image, the title and four option rows. Tapping a row checks it
 * against the current entry. All listeners share pos and models, so models must be loaded before
 * any of them is used.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_pic.*

import org.jetbrains.anko.startActivity

import tai.mengzhu.circle.R
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.PicAdapter
import tai.mengzhu.circle.entity.zwmodel
import tai.mengzhu.circle.util.SQLdm

class picActivity : AdActivity() {
    /**
     * Assigned only in onResume and read by every listener and by setdata.
     */
    lateinit var models: List<zwmodel>
    var mAdapter: PicAdapter = PicAdapter()
    /**
     * Index into models of the entry on screen; it stays 0 when no POS extra is sent, as with the
     * two-argument showpic.
     */
    private var pos = 0
    override fun getContentViewId() = R.layout.activity_pic
    override fun init() {
        back.setOnClickListener { finish() }
        pos = intent.getIntExtra("POS", 0)
        list2.layoutManager = LinearLayoutManager(mActivity)
        list2.adapter = mAdapter
        pre.setOnClickListener {
            if (pos == 0) {
                showNormalTip(list2, "已经是第一个了")
            } else {
                pos--
                setdata()
            }
        }
        next.setOnClickListener {
            // Together with the check in pre, this keeps pos between 0 and models.size - 1; with 5
            // entries, next at pos 4 only shows the tip.
            if (pos == models.size - 1) {
                showNormalTip(list2, "已经是最后一个了")
            } else {
                pos++
                setdata()
            }
        }
        // The tip text is optionb of the current entry, while setdata sets this view to GONE for
        // each entry it shows.
        hint.setOnClickListener { showNormalTip(list2, models[pos].optionb) }
        // i is the 0-based row in the order setdata adds the options, so a content of 3 matches i
        // = 2, the optionc row.
        mAdapter.setOnItemClickListener { _, _, i ->
            // content holds the 1-based index of the correct option
            if (models[pos].content == i + 1) {
                showSuccessTip(list2, "恭喜您答对了")
            } else {
                showNormalTip(list2, "您答错了")
            }
        }
        showSecondPageAd_TwoBanner(bannerView, findViewById<ViewGroup>(com.ywxfi.yhvoaa.nphunx.R.id.bannerView2))
    }


    override fun onResume() {
        super.onResume()
        // Defaults to 1 when absent; any value outside 1 to 11 leaves models as it was. Since this
        // runs on every resume, the list is queried again and the entry at the current pos is
        // redrawn.
        val type = intent.getIntExtra("TYPE", 1)
        when (type) {
            1 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            2 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            3 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            4 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            5 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            6 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            7 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            8 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            9 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            10 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
            11 -> {
                models = SQLdm.queryTab2List(type)
                setdata()
            }
        }


    }

    /**
     * Replaces the adapter rows with optiona to optiond of models[pos]; a pos outside models
     * throws IndexOutOfBoundsException.
     */
    private fun setdata() {

        Glide.with(mActivity).load(models[pos].path).into(img)
        tv2.text = models[pos].title
        mAdapter.setNewInstance(mutableListOf(models[pos].optiona,
                models[pos].optionb,
                models[pos].optionc,
                models[pos].optiond))
        hint.visibility = View.GONE
    }

    companion object {
        private val typeKey = "TYPE"
        private val posKey = "POS"
        fun showpic(context: Context?, type: Int, pos: Int) {
            // A null context makes the call do nothing.
            if (context == null) return
            // type is sent as the TYPE extra, which selects which list onResume loads.
            context.startActivity<picActivity>(typeKey to type, posKey to pos)
        }

        fun showpic(context: Context?, type: Int) {
            if (context == null) return
            context.startActivity<picActivity>(typeKey to type)
        }
    }
}
