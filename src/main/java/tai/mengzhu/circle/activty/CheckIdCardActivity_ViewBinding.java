/*
 * Assigns CheckIdCardActivity's top bar and two text views from the layout by id, and clears them
 * again in unbind.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;

public class CheckIdCardActivity_ViewBinding implements Unbinder {
    private CheckIdCardActivity target;

    public CheckIdCardActivity_ViewBinding(CheckIdCardActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public CheckIdCardActivity_ViewBinding(CheckIdCardActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckIdCardActivity target = this.target;
        // Clearing target first makes the binding single-use, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.tvName = null;
        target.tvId = null;
    }
}
