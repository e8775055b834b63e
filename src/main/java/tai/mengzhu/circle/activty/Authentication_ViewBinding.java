/*
 * Binds Authentication's views, sends taps on the confirm view to its onClick, and undoes both in
 * unbind. The constructor keeps the confirm view in qtvSureView so that unbind can remove the
 * listener it set.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;

public class Authentication_ViewBinding implements Unbinder {
    private Authentication target;

    private View qtvSureView;

    public Authentication_ViewBinding(Authentication target) {
        this(target, target.getWindow().getDecorView());
    }

    public Authentication_ViewBinding(final Authentication target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.qtv_sure, "field 'qtv_sure' and method 'onClick'");
        target.qtv_sure = Utils.castView(view, R.id.qtv_sure, "field 'qtv_sure'", QMUIAlphaTextView.class);
        qtvSureView = view;
        // DebouncingOnClickListener ignores taps that arrive right after one it has handled, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        Authentication target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.etName = null;
        target.etId = null;
        target.qtv_sure = null;

        // Removing the listener drops the view's last reference back to the activity.
        qtvSureView.setOnClickListener(null);
        qtvSureView = null;
    }
}
