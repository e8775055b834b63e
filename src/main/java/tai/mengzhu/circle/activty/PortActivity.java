/*
 * Report form: an empty report text shows an error tip under the top bar, while any text shows a
 * confirmation toast and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.SharedPreferencesUtils;

public class PortActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphone)
    EditText etphone;
    @BindView(R.id.btnSubmit)
    QMUIAlphaImageButton btnSubmit;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_port;
    }

    @Override
    protected void init() {
        topbar.setTitle("举报");
        // Adds a back icon with the standard left-back id; tapping it just finishes the activity.
        topbar.addLeftImageButton(R.mipmap.back_white_icon,  R.id.qmui_topbar_item_left_back).setOnClickListener(view->finish());
        new SharedPreferencesUtils(activity, "status");
        btnSubmit.setOnClickListener(view->{
            // Only etContent is checked. Whitespace-only text counts as filled, because isEmpty
            // does not trim.
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                showErrorTip(topbar, "请填写举报内容");
                return;
            }
            // The screen closes right after the toast, so the message outlives the activity.
            Toast.makeText(mContext, "举报内容已提交", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
