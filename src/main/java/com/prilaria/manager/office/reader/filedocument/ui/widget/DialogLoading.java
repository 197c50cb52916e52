/*
 * Builds loading indicators that show only a spinner. initLoadDialog returns a PopupWindow that
 * wraps a bare ProgressBar; the caller must show it at some anchor and dismiss it. LoadingDialog
 * is a Dialog whose whole window is a ProgressBar on a transparent, title-less background. Its
 * Back behaviour is set through setBackPressed.
 */
package com.prilaria.manager.office.reader.filedocument.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * Loading indicators: a popup the caller shows and dismisses, and a dialog.
 */
public class DialogLoading {

    public static PopupWindow initLoadDialog(Activity activity) {
        PopupWindow popupWindow = new PopupWindow(new ProgressBar(activity),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the spinner visible around the wrap-content popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }

    public static class LoadingDialog extends Dialog {

        public LoadingDialog(Context context) {
            super(context);
            // Taps outside never close the dialog; only the cancelable flag set by setBackPressed
            // decides whether Back does.
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to run before setContentView, because the framework refuses
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(new ProgressBar(getContext()));
        }

        /** Whether the back key closes the dialog. */
        public void setBackPressed(boolean backPressed) {
            setCancelable(backPressed);
        }
    }
}
