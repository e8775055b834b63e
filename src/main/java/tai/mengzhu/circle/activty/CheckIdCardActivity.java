/*
 * Shows the name and ID-card number that Authentication saved in the "status" preferences. A back
 * button in the top bar closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.SharedPreferencesUtils;

public class CheckIdCardActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void init() {
        topbar.setTitle("我的实名");
        topbar
                .addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(view -> CheckIdCardActivity.this.finish());
        SharedPreferencesUtils cacheUtils = new SharedPreferencesUtils(activity, "status");
        // The keys "name" and "id" match the ones Authentication writes. If nothing has been saved
        // yet, both fields show an empty string.
        tvName.setText(cacheUtils.getValue("name", ""));
        tvId.setText(cacheUtils.getValue("id", ""));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_check;
    }
}
