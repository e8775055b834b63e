// Stand-in for XPopup (com.lxj.xpopup): builder that configures a custom popup view.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context mContext;
        private boolean mDestroyOnDismiss;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            mDestroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            // Only destroy-on-dismiss is passed on; the library hands the popup all of its builder
            // settings.
            popup.setDestroyOnDismiss(mDestroyOnDismiss);
            return popup;
        }
    }
}
