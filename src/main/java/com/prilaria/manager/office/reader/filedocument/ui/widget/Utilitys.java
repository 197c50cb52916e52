package com.prilaria.manager.office.reader.filedocument.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public class Utilitys {

    /**
     * Call before show(): a transparent window background, so the layout's own background shows,
     * and a width of 90% of the screen. Setting the content resets a floating window's size, so
     * the width is applied once the dialog is shown.
     */
    public static void setUpDialog(Dialog dialog, Activity activity) {
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9f);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
    }
}
