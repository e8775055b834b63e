package tai.mengzhu.circle.ad;

import android.view.ViewGroup;

import tai.mengzhu.circle.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    public static long lastWatchVideo = 0;
    public static long lastShowDialog = 0;
    public static boolean onlyOneVideo = true;

    /**
     * Starts the ad SDK. It serves no banner, so both containers stay empty.
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        TTAdManagerHolder.init(null);
    }
}
