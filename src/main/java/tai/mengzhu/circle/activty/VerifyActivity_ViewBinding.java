/*
 * Butter Knife binding for VerifyActivity: it finds six views by id, writes them into the
 * activity's fields, and sets them all back to null on unbind so the activity does not keep
 * references to the old view tree.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.view.SlideImageView;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is not in the layout or, for the typed
   * lookups, if the view is of a different class. A bad layout therefore fails right away.
   */
  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'seekBar'", SeekBar.class);
    target.slideImageView = Utils.findRequiredViewAsType(source, R.id.slideimga, "field 'slideImageView'", SlideImageView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    // Uses the untyped lookup because the flashView field is a plain View, so any view class in
    // the layout is accepted.
    target.flashView = Utils.findRequiredView(source, R.id.flash_view, "field 'flashView'");
    target.beian_numb = Utils.findRequiredViewAsType(source, R.id.beian_numb, "field 'beian_numb'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call throws at the check
    // above.
    this.target = null;

    target.mSplashContainer = null;
    target.seekBar = null;
    target.slideImageView = null;
    target.resultText = null;
    target.flashView = null;
    target.beian_numb = null;
  }
}
