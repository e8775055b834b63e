// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): overlays the activity content with a dimmed layer and a centred layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private boolean mDestroyOnDismiss;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    public void setDestroyOnDismiss(boolean destroyOnDismiss) {
        mDestroyOnDismiss = destroyOnDismiss;
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!mCreated) {
            if (getImplLayoutId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
                addView(content);
            }
            mCreated = true;
            onCreate();
        }
        // The popup is added to the activity content at once, without animation, and dismiss
        // removes it just as fast; XPopup animates both steps.
        ViewGroup root = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mDestroyOnDismiss) {
            removeAllViews();
            mCreated = false;
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }
}
