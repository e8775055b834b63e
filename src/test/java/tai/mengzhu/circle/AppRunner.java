/*
 * Base class for the Robolectric tests. It gives helpers that launch an activity and let the main
 * looper run for simulated time, and that follow the activity a screen started. It also reads
 * texts from views, dialogs and toasts. The text helpers walk the view tree depth first and keep
 * only visible, non-empty TextViews, and texts orders them by window position.
 */
package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.activty.LauncherActivity;

/**
 * Runs the app under Robolectric as Android starts it (App from the manifest). SQLdm writes to
 * /data/data/com.ywxfi.yhvoaa.nphunx/databases, whose parent a device has and the host lacks: it
 * is made before the tests and removed after them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppRunner {
    static final File DATA_DIR = new File("/data/data/com.ywxfi.yhvoaa.nphunx");
    /**
     * The topmost directory this class made, removed in removeDataDir; null when DATA_DIR was
     * already there.
     */
    private static File created;

    @BeforeClass
    public static void createDataDir() {
        created = DATA_DIR;
        // Walks up to the highest missing ancestor: on a host without /data, created ends as
        // /data.
        while (!created.getParentFile().exists()) {
            created = created.getParentFile();
        }
        // DATA_DIR can exist only if its parent does, so the loop stopped at DATA_DIR; nothing was
        // made here, so nothing will be deleted.
        if (created == DATA_DIR && DATA_DIR.exists()) {
            created = null;
        }
        DATA_DIR.mkdirs();
    }

    @AfterClass
    public static void removeDataDir() {
        if (created != null) {
            delete(created);
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file, which ends the recursion; children go first
        // because File.delete removes only empty directories.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through creation to resumed and visible; the idle then lets
        // 100 ms of posted work run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Starts the activity that the given one last asked for, as Android would.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Skips started intents without a component, such as an implicit picker or settings
        // intent, so only explicit activity starts count.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // Compares class names, so a start of any other activity fails the test with what was
        // found.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return launch(type, next);
    }

    /**
     * The view of the main screen's tab that shows the given fragment.
     */
    protected static View tabView(LauncherActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    protected static TextView findText(View root, String text) {
        // Depth first with an exact text match; the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts of the dialog shown last (QMUI tips and message dialogs).
     */
    protected static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    protected static void clickInDialog(String text) {
        // Throws NullPointerException if no view in the dialog carries exactly that text.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle(0);
    }

    protected static String title(Activity activity, int topbarId) {
        return ((QMUITopBarLayout) activity.findViewById(topbarId)).getTopBar().getTitle().toString();
    }

    /**
     * The text of the last toast; utilcodex's ToastUtils shows its text in a view of its own.
     */
    protected static String toast() {
        idle(0);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view keeps its text there, not in the toast text that
        // getTextOfLatestToast reads.
        if (toast != null && toast.getView() != null) {
            return String.join("", texts(toast.getView()));
        }
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /**
     * The texts shown in the window, top to bottom.
     */
    protected static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        // List.sort is stable, so views at the same spot keep their tree order.
        views.sort((a, b) -> Integer.compare(top(a), top(b)));
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<View> out) {
        // An invisible or gone view hides its whole subtree, so the walk returns before looking at
        // its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Orders by row, then column: a view at x 20, y 150 gets 1500020 and comes before any
        // lower view, as long as x stays under 10000.
        return location[1] * 10000 + location[0];
    }
}
