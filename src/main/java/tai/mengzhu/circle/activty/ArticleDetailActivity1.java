/*
 * Shows one film entry from a DataModel. showDetail puts the model into an Intent under the key
 * "model". init reads it back, uses its title for the top bar, and fills the text fields and the
 * poster image. The top bar's back button finishes the activity.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ywxfi.yhvoaa.nphunx.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.DataModel;

public class ArticleDetailActivity1 extends AdActivity {


    @BindView(tai.mengzhu.circle.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(tai.mengzhu.circle.R.id.tv_title)
    TextView tv_title;
    @BindView(tai.mengzhu.circle.R.id.tv_locationName)
    TextView tv_locationName;
    @BindView(tai.mengzhu.circle.R.id.tv_rating)
    TextView tv_rating;
    @BindView(tai.mengzhu.circle.R.id.tv_directors)
    TextView tv_directors;
    @BindView(tai.mengzhu.circle.R.id.tv_actors)
    TextView tv_actors;
    @BindView(tai.mengzhu.circle.R.id.tv_content)
    TextView tv_content;
    /**
     * This id comes from com.ywxfi.yhvoaa.nphunx.R, while the other ids use tai.mengzhu.circle.R.
     * The binding class looks it up the same way.
     */
    @BindView(R.id.img)
    ImageView img;

    public static void showDetail(Context context, DataModel item) {
        Intent intent = new Intent(context, ArticleDetailActivity1.class);
        intent.putExtra("model", item);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> this.finish());
        // Needs the "model" extra that showDetail writes. If the activity is started without it,
        // model is null and the next line throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        initView(model);
    }

    private void initView(DataModel model) {
        tv_title.setText(model.title);
        tv_locationName.setText("产地：" + model.locationName);
        tv_rating.setText("评分：" + model.rating);
        tv_directors.setText("导演：" + model.directors);
        tv_actors.setText("演员：" + model.actors);
        String content = model.content;
        // Removes the literal two-character text "/n", not a newline, so "A/nB" becomes "AB".
        if (content.contains("/n")) {
            content = content.replace("/n", "");
        }
        tv_content.setText("简介：" + content);
        // Glide shows the launcher icon as a placeholder while model.img loads into img.
        Glide.with(activity).load(model.img).placeholder(tai.mengzhu.circle.R.mipmap.ic_launcher).into(img);
    }

    @Override
    protected int getContentViewId() {
        return tai.mengzhu.circle.R.layout.web_ui_1;
    }
}
