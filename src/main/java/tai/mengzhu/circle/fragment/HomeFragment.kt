/*
 * Lists a random slice of one category's rows from SQLdm and offers five category buttons. Each
 * tap first records the choice in type, plus pos for a list row, and then calls showVideoAd.
 * Navigation happens only in fragmentAdClose, which reads those fields, so they must be set before
 * the ad is shown.
 */
package tai.mengzhu.circle.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Random

import kotlinx.android.synthetic.main.fragment_home_ui.*

import tai.mengzhu.circle.R
import tai.mengzhu.circle.activty.ArticleDetailActivity1
import tai.mengzhu.circle.activty.MoreActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.adapter.Tab1Adapter
import tai.mengzhu.circle.util.SQLdm

class HomeFragment : AdFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_ui
    }

    lateinit var tab1Adapter: Tab1Adapter
    override fun initKotlinWidget() {
        super.initKotlinWidget()
        qib1.setOnClickListener {
            type = 0
            showVideoAd()
        }
        qib2.setOnClickListener {
            type = 1
            showVideoAd()
        }
        qib3.setOnClickListener {
            type = 2
            showVideoAd()
        }
        qib4.setOnClickListener {
            type = 3
            showVideoAd()
        }
        qib5.setOnClickListener {
            type = 4
            showVideoAd()
        }

        tab1Adapter = Tab1Adapter()
        rv.layoutManager = LinearLayoutManager(mActivity)
        rv.adapter = tab1Adapter
        loadData()
        tab1Adapter.setOnItemClickListener { adapter, view, i ->
            type = 5
            pos = i
            showVideoAd()
        }

        // Each tap draws a new random offset, so the visible list changes.
        qibgyp.setOnClickListener {
            loadData()
        }
        
    }

    private fun loadData() {

        val tab1List = SQLdm.queryType("犯罪")

        // random start offset, leaving at least the last 30 entries
        val i = Random().nextInt(tab1List.size - 30)
        // nextInt needs a positive bound, so the query must return more than 30 rows; with 100
        // rows, i is 0 to 69 and 31 to 100 rows are shown.
        tab1Adapter.setNewInstance(tab1List.subList(i, tab1List.size))
    }

    /**
     * -1 matches no branch in fragmentAdClose, so an ad closed before any tap opens nothing.
     */
    var type = -1
    var pos = -1



    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Posting defers the launch until the ad-close callback has returned; types 0 to 4 open
        // MoreActivity with a category label and its index.
        qib1.post {
            when (type) {
                0 -> {
                    MoreActivity.start(mActivity, "爱情", 0)
                }
                1 -> {
                    MoreActivity.start(mActivity, "喜剧", 1)
                }
                2 -> {
                    MoreActivity.start(mActivity, "剧情", 2)
                }
                3 -> {
                    MoreActivity.start(mActivity, "家庭", 3)
                }
                4 -> {
                    MoreActivity.start(mActivity, "动作", 4)
                }
                5 -> {
                    ArticleDetailActivity1.showDetail(mActivity, tab1Adapter.getItem(pos))
                }
            }
        }

    }
}
