package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Small working replacement for XPopup (com.lxj.xpopup, not served): the builder hands its
 * settings to a custom popup, which shows itself as a bottom dialog.
 */
public final class XPopup {
    public static final class Builder {
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public BottomPopupView asCustom(BottomPopupView popup) {
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }
    }
}
