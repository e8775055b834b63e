/*
 * Shows two image buttons and a horizontal list of three entries. Each tap stores the choice in
 * type and plays a video ad, and fragmentAdClose then opens picActivity with the matching TYPE.
 */
package tai.mengzhu.circle.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_tab2.*

import tai.mengzhu.circle.R
import tai.mengzhu.circle.activty.picActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.adapter.Tab2Adapter
import tai.mengzhu.circle.util.SQLdm

class Tab2Fragment : AdFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab2
    }

    var type = -1
    var pos = -1
    lateinit var tab2adapter: Tab2Adapter
    override fun initKotlinWidget() {
        super.initKotlinWidget()
        icksdt.setOnClickListener {
            type = 0
            showVideoAd()
        }
        iv_dt.setOnClickListener {
            type = 1
            showVideoAd()
        }
        tab2adapter = Tab2Adapter()
        rv.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = tab2adapter
        loadData()
        tab2adapter.setOnItemClickListener { _, _, position ->
            type = 2
            // the adapter shows entries 3..5, so the position is offset by 3
            pos = position + 3
            showVideoAd()
        }
    }

    private fun loadData() {

        // subList(3, 6) needs at least 6 rows from the query and keeps indices 3, 4 and 5.
        tab2adapter.setNewInstance(SQLdm.queryTab2List().subList(3, 6))

    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        rv.post {
            when (type) {
                0 -> {
                    picActivity.showpic(mActivity, 1)
                }
                1 -> {
                    picActivity.showpic(mActivity, 2)
                }
                2 -> {
                    // pos is passed as the type argument, so TYPE is 3, 4 or 5, and with no POS
                    // extra picActivity starts at its first entry.
                    picActivity.showpic(mActivity, pos)

                }
            }
        }
    }
}
