/*
 * Butter Knife binding for PortActivity: it looks up the top bar, the two text fields and the
 * submit button by id, stores them in the activity's fields, and clears them on unbind.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;

public class PortActivity_ViewBinding implements Unbinder {
  private PortActivity target;

  public PortActivity_ViewBinding(PortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or its
   * view has the wrong type. A layout change that drops any of these four ids therefore fails when
   * binding, not later in init.
   */
  public PortActivity_ViewBinding(PortActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
    PortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of writing null into fields again.
    this.target = null;

    target.topbar = null;
    target.etContent = null;
    target.etphone = null;
    target.btnSubmit = null;
  }
}
