/*
 * Five image buttons each record which picture set to open and then show a video ad. Once the ad
 * closes, the recorded choice is turned into a picActivity.showpic call with a matching index.
 */
package tai.mengzhu.circle.fragment

import kotlinx.android.synthetic.main.fragment_tab3.*
import tai.mengzhu.circle.R
import tai.mengzhu.circle.activty.picActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.adapter.Tab2Adapter

class Tab3Fragment : AdFragment() {
    lateinit var tab2adapter: Tab2Adapter
    /**
     * Stays -1 until a button is tapped. While it is -1, the when at ad close matches no branch
     * and nothing opens.
     */
    var type = -1
    var pos = -1
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab3
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()

        qib2.setOnClickListener {
            type = 0
            showVideoAd()
        }
        qib3.setOnClickListener {
            type = 1
            showVideoAd()
        }
        qib4.setOnClickListener {
            type = 2
            showVideoAd()
        }
        qib5.setOnClickListener {
            type = 3
            showVideoAd()
        }
        qib6.setOnClickListener {
            type = 4
            showVideoAd()
        }

    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Posting queues the activity start on the UI thread, so it runs after this ad-close
        // callback has returned.
        qib1.post {
            when (type) {
                // The showpic index is the type plus 6. For example, qib4 sets type 2, which opens
                // index 8.
                0 -> picActivity.showpic(mActivity, 6)
                1 -> picActivity.showpic(mActivity, 7)
                2 -> picActivity.showpic(mActivity, 8)
                3 -> picActivity.showpic(mActivity, 9)
                4 -> picActivity.showpic(mActivity, 10)
                6 -> picActivity.showpic(mActivity, 11)
            }
        }
    }

}
