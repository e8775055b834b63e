/*
 * Builds the app's main screen: a top bar whose left text button opens the real-name form through
 * Authentication.start and whose right one opens PortActivity, plus a bottom row of four tabs.
 * init adds all four fragments into one container in a single synchronous commit and wires each
 * tab view to showTab. showTab hides every fragment but the chosen one and marks only its tab
 * selected and recolored. fragments and tabIds are matched by index, so the two arrays must keep
 * the same length and order.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Fragment;
import tai.mengzhu.circle.fragment.Tab3Fragment;
import tai.mengzhu.circle.fragment.Tab5Fragment;

/**
 * The main screen: four tabs behind a bottom bar, and the real-name and report forms in the top
 * bar.
 */
public class LauncherActivity extends AdActivity {
    /**
     * Created once with the activity and kept for its life; showTab only toggles their visibility,
     * so a hidden tab keeps its view.
     */
    private final Fragment[] fragments = {new HomeFragment(), new Tab2Fragment(), new Tab3Fragment(), new Tab5Fragment()};
    private final int[] tabIds = {R.id.tab_home, R.id.tab_2, R.id.tab_3, R.id.tab_5};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(R.string.app_name);
        topbar.addLeftTextButton("实名认证", View.generateViewId())
                .setOnClickListener(v -> Authentication.start(activity, 0));
        topbar.addRightTextButton("举报", View.generateViewId())
                .setOnClickListener(v -> startActivity(new Intent(activity, PortActivity.class)));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            // Copied on each pass because the lambda needs an effectively final value; index 2
            // here makes tab_3 show Tab3Fragment.
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            TextView tab = findViewById(tabIds[i]);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? 0xFF1B88EE : 0xFF666666);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
    }
}
