/*
 * Collects typed feedback and sends it through AppUtils.sendFeedBack, with a signature string and
 * the app's version code appended. initView drops the title bar, inflates the layout and calls
 * findViews, which looks up the views and makes this dialog the click listener for the send and
 * close buttons. onClick tells the two buttons apart by reference: send checks the text, builds
 * the message, shows a thanks toast and closes, while close just dismisses.
 */
package com.prilaria.manager.office.reader.filedocument.ui.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilaria.manager.office.reader.filedocument.controller.base.BaseDialog;
import com.prilaria.manager.office.reader.filedocument.controller.utils.AppUtils;
import com.selravan.docsreader.R;

public class FeedbackDialog2 extends BaseDialog implements View.OnClickListener {
    private TextView txvDialogRateFeedbackTitle, txvDialogRateContent;
    private EditText edtDialogRateFeedbackTitle;
    private ImageView btnDialogFeedbackSend, btnDialogFeedbackClose;
    /**
     * Application context taken from the passed context; used for every toast, the package lookup
     * and resource strings.
     */
    private Context mContext;

    public FeedbackDialog2(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    @Override
    protected void initView() {
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_rate_feedback);

        findViews();
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        txvDialogRateFeedbackTitle = findViewById(R.id.txv_dialog_rate_feedback_title);
        txvDialogRateContent = findViewById(R.id.txv_dialog_rate_content);
        edtDialogRateFeedbackTitle = findViewById(R.id.edt_dialog_rate_feedback_title);
        btnDialogFeedbackSend = findViewById(R.id.btn_dialog_feedback_send);
        btnDialogFeedbackClose = findViewById(R.id.btn_dialog_feedback_close);

        btnDialogFeedbackSend.setOnClickListener(this);
        btnDialogFeedbackClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnDialogFeedbackSend) {
            // Only a zero-length text is refused with a toast and the dialog stays open; text of
            // spaces alone is not empty and is sent.
            if (edtDialogRateFeedbackTitle.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Empty!", Toast.LENGTH_LONG).show();
            } else {
                PackageInfo pInfo = null;
                try {
                    pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Falls back to 0 when the package lookup failed, so the message then ends in 0.
                int versionCode = (pInfo != null) ? pInfo.versionCode : 0;
                // Text, signature and version code are joined with no separator; e.g. text
                // "Crash", signature S and version 12 give "CrashS12".
                AppUtils.sendFeedBack(mContext, "support@feedback.example", edtDialogRateFeedbackTitle.getText().toString() + mContext.getResources().getString(R.string.rate_content_sign) + versionCode);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.thank_share), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        } else if (v == btnDialogFeedbackClose) {
            // Close dismisses without sending anything.
            dismiss();
        }
    }
}
