/*
 * Slide-puzzle check that runs before LauncherActivity and also initializes Umeng analytics. The
 * seek bar's progress moves the piece in SlideImageView. When the finger lifts, the position is
 * tested with isTrue. On success the screen plays a flash sweep, shows the elapsed time, resets
 * three AdActivity statics and moves on. On failure it shows a message and calls reInit after
 * flashTime. timeStart is written when dragging starts and read when the finger lifts, and that
 * shared field is how the time is measured.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.util.ImageviewUtil;
import tai.mengzhu.circle.view.SlideImageView;

public class VerifyActivity extends BaseActivity {


    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.seekBar1)
    SeekBar seekBar;
    @BindView(R.id.slideimga)
    SlideImageView slideImageView;
    @BindView(R.id.resultText)
    TextView resultText;
    @BindView(R.id.flash_view)
    View flashView;
    @BindView(R.id.beian_numb)
    TextView beian_numb;

    private static final int AD_TIME_OUT = 3500;
    /**
     * Used both as the flash animation length and as the delay before reInit after a failure, both
     * in milliseconds.
     */
    private final static int flashTime = 800;
    private int loadCount = 1;
    /**
     * Wall-clock milliseconds set when dragging starts; the elapsed time is measured from here.
     */
    private long timeStart = 0;
    /**
     * Elapsed drag time in seconds, shown in the success message.
     */
    private float timeUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate, because requestWindowFeature must be
        // called before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify;
    }

    @Override
    protected void init() {
        initUmeng();
        slideImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), ImageviewUtil.getimage()));
        // A max of 10000 combined with the factor 0.0001 below maps progress onto 0.0 to 1.0. For
        // example, 2500 becomes 0.25.
        seekBar.setMax(10000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slideImageView.setMove(progress * 0.0001);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                timeStart = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Milliseconds are divided by 1000F for seconds. For example, a 1800 ms drag
                    // gives 1.8.
                    timeUsed = (System.currentTimeMillis() - timeStart) / 1000F;
                    // slideImageView alone decides whether the current piece position passes,
                    // given 0.1.
                    if (slideImageView.isTrue(0.1)) {
                        flashShowAnime();
                        updateText("验证成功,耗时:" + timeUsed + "秒");
                        // These statics are reset before LauncherActivity starts, so later screens
                        // see the zeroed values.
                        AdActivity.lastWatchVideo = 0;
                        AdActivity.lastShowDialog = 0;
                        AdActivity.onlyOneVideo = true;
                        startActivity(new Intent(activity, LauncherActivity.class));
                        finish();
                    } else {
                        updateText("验证失败");
                        // setProgress(0) inside reInit also fires onProgressChanged, which moves
                        // the piece back to 0. It runs after the seek bar has handled this lift,
                        // which would otherwise put the bar back under the finger, so the message
                        // shows until then.
                        seekBar.postDelayed(() -> reInit(), flashTime);
                    }
                }
                // Returning false leaves the event to the SeekBar, so dragging and the tracking
                // callbacks still work.
                return false;
            }
        });
    }

    private void updateText(final String text) {
        // runOnUiThread runs the update at once when already on the UI thread, as it is from the
        // touch handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultText.setText(text);
            }
        });
    }

    /**
     * Restores the start state after a failed try. setProgress(0) also triggers onProgressChanged,
     * which calls setMove(0).
     */
    private void reInit() {
        slideImageView.setReDraw();
        seekBar.setProgress(0);
        resultText.setText("");
        flashView.setVisibility(View.INVISIBLE);
    }

    private void flashShowAnime() {
        // The sweep moves from one view width to the right to one width to the left, relative to
        // the view itself, with no vertical movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(flashTime);
        flashView.setVisibility(View.VISIBLE);
        flashView.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the flash view again once the sweep ends, so it only shows while the
                // animation runs.
                flashView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void initUmeng() {
        // Umeng is set up with the app key from AdConfig and the channel string resource as a
        // phone device.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit transition for every finish, including the one after a successful
        // check.
        overridePendingTransition(0, 0);
    }
}
