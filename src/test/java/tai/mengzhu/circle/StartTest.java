/*
 * Tests the slide-to-verify screen and the main screen's tabs. slide turns a progress value into
 * an x position on the SeekBar and sends a down and an up event there. gapProgress steps the bar
 * until SlideImageView.isTrue reports a match, so the tests never need to know where the gap was
 * drawn. The verify tests then lift on that progress or far from it and check the result text,
 * finishing and reset. The last test switches every tab and opens two menu entries.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import tai.mengzhu.circle.activty.Authentication;
import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.activty.PortActivity;
import tai.mengzhu.circle.activty.VerifyActivity;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Fragment;
import tai.mengzhu.circle.fragment.Tab3Fragment;
import tai.mengzhu.circle.fragment.Tab5Fragment;
import tai.mengzhu.circle.view.SlideImageView;

public class StartTest extends AppRunner {

    /** Puts the finger down on the bar at the given progress and lifts it there. */
    private static void slide(SeekBar bar, int progress) {
        // Progress runs from 0 to 10000 across the track between the paddings. With a width of
        // 1000 and paddings of 50, progress 5000 gives x = 50 + 900 × 0.5 = 500.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / 10000f;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one point, so no move events are sent between them.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The progress at which the piece stands on the gap, found as the user finds it: by looking. */
    private static int gapProgress(VerifyActivity verify) {
        SeekBar bar = verify.findViewById(R.id.seekBar1);
        SlideImageView image = verify.findViewById(R.id.slideimga);
        // The bar is tried in 101 steps of 100. The first match is returned, and the bar is put
        // back to 0 so the slide starts from rest.
        for (int p = 0; p <= 10000; p += 100) {
            bar.setProgress(p);
            if (image.isTrue(0.02)) {
                bar.setProgress(0);
                return p;
            }
        }
        // Reached only when no step lines the piece up within 0.02.
        throw new AssertionError("no gap");
    }

    @Test
    public void slidingOntoTheGapPassesAndOpensTheMainScreen() throws Exception {
        VerifyActivity verify = launch(VerifyActivity.class, new Intent());
        slide(verify.findViewById(R.id.seekBar1), gapProgress(verify));
        String result = ((TextView) verify.findViewById(R.id.resultText)).getText().toString();
        // The message must carry the elapsed seconds as digits and dots, for example
        // "验证成功,耗时:1.5秒".
        assertTrue(result, result.matches("验证成功,耗时:[0-9.]+秒"));
        assertTrue(verify.isFinishing());
        follow(verify, LauncherActivity.class);
    }

    @Test
    public void liftingElsewhereFailsAndResets() {
        VerifyActivity verify = launch(VerifyActivity.class, new Intent());
        SeekBar bar = verify.findViewById(R.id.seekBar1);
        int gap = gapProgress(verify);
        // The lift point is taken on the far side of the gap: a gap at 3000 gives 9000, and one at
        // 7000 gives 1000, so the miss is at least 4000.
        slide(bar, gap > 5000 ? 1000 : 9000);
        TextView result = verify.findViewById(R.id.resultText);
        assertEquals("验证失败", result.getText().toString());
        assertFalse(verify.isFinishing());
        // After a second the bar must be back at 0, and the piece must no longer match even with
        // the looser 0.1.
        idle(1000);
        assertEquals(0, bar.getProgress());
        assertFalse(((SlideImageView) verify.findViewById(R.id.slideimga)).isTrue(0.1));
    }

    @Test
    public void mainScreenSwitchesTabsAndOpensBothForms() throws Exception {
        LauncherActivity main = launch(LauncherActivity.class, new Intent());
        Class<?>[] tabs = {HomeFragment.class, Tab2Fragment.class, Tab3Fragment.class, Tab5Fragment.class};
        int[] ids = {R.id.tab_home, R.id.tab_2, R.id.tab_3, R.id.tab_5};
        // The tabs are walked last to first, so every click after the first leaves a different tab
        // and the loop ends on home.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(ids[i]).performClick();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Only the fragment of the clicked tab may be visible; all others must be hidden.
                assertEquals(fragment.getClass() == tabs[i], fragment.isVisible());
            }
        }
        // Both entries are clicked after the loop, while the home tab is selected.
        findText(main.getWindow().getDecorView(), "实名认证").performClick();
        follow(main, Authentication.class);
        findText(main.getWindow().getDecorView(), "举报").performClick();
        follow(main, PortActivity.class);
    }
}
