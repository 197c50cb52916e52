/*
 * Builds a full-screen popup that shows a file's type icon, modification time, name, path and
 * size, and dims the hosting activity while the popup is up. initLoadDialog inflates the layout,
 * configures the PopupWindow, lowers the activity window's alpha through setBackgroundAlpha and
 * registers a dismiss listener that sets it back to 1. The window is returned without being shown,
 * yet the dimming has already been applied, so the caller has to show it and later dismiss it for
 * the activity to return to full brightness.
 */
package com.prilaria.manager.office.reader.filedocument.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.selravan.docsreader.R;

import java.io.File;
import java.text.SimpleDateFormat;

public class PopupFileDetail {
    public static PopupWindow initLoadDialog(Activity activity, File file) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_info_file, null);
        PopupWindow window = new PopupWindow(view);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Without focus or outside touch, a tap outside does not close the popup; the dismiss
        // button closes it.
        window.setFocusable(false);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.fadeDialogAnim);
        setBackgroundAlpha(0.5f, activity);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup ends, whether by the button or by a
                // caller dismissing it.
                setBackgroundAlpha(1f, activity);
            }
        });
        TextView tvFileName = view.findViewById(R.id.tv_file_name);
        TextView tvDate = view.findViewById(R.id.tv_file_date);
        TextView tvSise = view.findViewById(R.id.tv_file_size);
        TextView tvPath = view.findViewById(R.id.tv_file_path);
        ImageView btnDismiss = view.findViewById(R.id.btn_dismiss);
        ImageView imgFileType = view.findViewById(R.id.img_file_type);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Skips dismissing when the activity is finishing or the popup is not showing.
                    if (!activity.isFinishing() && window != null && window.isShowing()) {
                        window.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // file type codes as returned by FileUtil.fileType
        switch (FileUtil.fileType(file)) {
            case FileUtil.TYPE_WORD:
                imgFileType.setImageResource(R.drawable.file_word);
                break;
            case FileUtil.TYPE_EXCEL:
                imgFileType.setImageResource(R.drawable.file_excel);
                break;
            case FileUtil.TYPE_POWERPOINT:
                imgFileType.setImageResource(R.drawable.file_ppt);
                break;
            case FileUtil.TYPE_PDF:
                imgFileType.setImageResource(R.drawable.file_pdf);
                break;
            // Any code other than the four document types gets the generic file icon.
            default:
                imgFileType.setImageResource(R.drawable.ic_file);
        }

        // Uses the default locale and time zone; lastModified gives epoch milliseconds, and 0 for
        // a missing file formats as the epoch start in local time.
        SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long lastVisitTime = file.lastModified();
        tvDate.setText(formater.format(lastVisitTime));
        tvFileName.setText(file.getName());
        tvPath.setText(file.getAbsolutePath());
        // The raw byte count from length is turned into display text by FileUtil.convertFileSize.
        tvSise.setText(FileUtil.convertFileSize(file.length()));

        return window;
    }

    /**
     * Casts the context to Activity, so any other context throws ClassCastException; 0.5 makes the
     * whole activity window half transparent and 1 makes it fully opaque.
     */
    public static void setBackgroundAlpha(float bgAlpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
