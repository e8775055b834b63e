/*
 * activity, mActivity and mContext all refer to this instance and are set before the layout, so
 * init and its listeners can use them. The class also offers one loading dialog at a time and
 * short tip dialogs with a fail, plain or success icon. The back key is routed through an
 * overridable doOnBackPressed.
 */
package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the content view from getContentViewId, binds the views with ButterKnife, then runs init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity activity;
    protected BaseActivity mActivity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        mContext = this;
        setContentView(getContentViewId());
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        init();
    }

    public void showLoading(String word) {
        // Dismisses any previous loading dialog first, so only one stays on screen and hideLoading
        // reaches the one shown.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(word)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showErrorTip(View view, String word) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, word);
    }

    public void showNormalTip(View view, String word) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, word);
    }

    public void showSuccessTip(View view, String word) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, word);
    }

    private void showTip(View view, int iconType, String word) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(word)
                .create();
        tipDialog.show();
        // Dismissal is posted on the given view's queue, so the tip closes 1500 ms after it
        // appears.
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        // Subclasses override doOnBackPressed to intercept back; leaving out its super call keeps
        // the activity open.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
