/*
 * Binds the views of ArticleDetailActivity1. The constructor looks up each required view by id in
 * the given root and stores it in the activity's matching field. unbind clears those fields again.
 * findRequiredViewAsType checks that each view exists and has the expected type.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;

public class ArticleDetailActivity1_ViewBinding implements Unbinder {
    private ArticleDetailActivity1 target;

    public ArticleDetailActivity1_ViewBinding(ArticleDetailActivity1 target) {
        // With no explicit root, views are looked up in the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity1_ViewBinding(ArticleDetailActivity1 target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_locationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tv_locationName'", TextView.class);
        target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
        target.tv_directors = Utils.findRequiredViewAsType(source, R.id.tv_directors, "field 'tv_directors'", TextView.class);
        target.tv_actors = Utils.findRequiredViewAsType(source, R.id.tv_actors, "field 'tv_actors'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // Looked up through com.ywxfi.yhvoaa.nphunx.R, which matches the @BindView id on the
        // activity field.
        target.img = Utils.findRequiredViewAsType(source, com.ywxfi.yhvoaa.nphunx.R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity1 target = this.target;
        // Binding is one-shot. The first unbind clears target, so a second call throws here
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tv_title = null;
        target.tv_locationName = null;
        target.tv_rating = null;
        target.tv_directors = null;
        target.tv_actors = null;
        target.tv_content = null;
        target.img = null;
    }
}
