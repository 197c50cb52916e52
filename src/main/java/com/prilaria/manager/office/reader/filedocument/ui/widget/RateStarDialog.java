/*
 * Shows a five-star rating dialog whose status label follows the chosen stars and which acts on
 * the first rating change. initView inflates the layout and calls findViews, which finds the views
 * and wires the close button. initData starts the bar at five stars and installs a listener that
 * maps the rating to a label and to mRating. It then opens FeedbackDialog2 for one to three stars,
 * or AppUtils.launcherMarket for four or five, and dismisses. initData uses views found in
 * initView, so initView has to run first. showDialog creates the dialog, passes it through
 * Utilitys.setUpDialog and shows it.
 */
package com.prilaria.manager.office.reader.filedocument.ui.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilaria.manager.office.reader.filedocument.controller.base.BaseDialog;
import com.prilaria.manager.office.reader.filedocument.controller.utils.AppUtils;
import com.prilaria.manager.office.reader.filedocument.ui.rating.BaseRatingBar;
import com.prilaria.manager.office.reader.filedocument.ui.rating.RotationRatingBar;
import com.selravan.docsreader.R;

public class RateStarDialog extends BaseDialog {
    private TextView txvDialogRateTitle, txvDialogRateContent, txvDialogRateStatus;
    private RotationRatingBar rtbDialogRateStar;
    private ImageView btnDialogRateClose;
    /**
     * Last mapped rating, from 1 to 5; starts at 5 to match the bar's starting value.
     */
    private int mRating = 5;
    /**
     * Holds the most recent feedback dialog opened from a low rating.
     */
    private FeedbackDialog2 mFeedbackDialog2;
    /**
     * Kept as an Activity because FeedbackDialog2, the store launch and Utilitys.setUpDialog all
     * receive it.
     */
    private Activity mActivity;

    public RateStarDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_rate_app);

        findViews();
    }

    @Override
    protected void initData() {
        try {
            // Set before the listener is installed, so this starting value does not trigger a
            // store launch or feedback dialog.
            rtbDialogRateStar.setRating(5);
            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
            rtbDialogRateStar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    // The switch below always overwrites this numeric text, because every branch,
                    // including default, sets a label.
                    txvDialogRateStatus.setText(String.valueOf(rating));
                    // The rating is truncated to int, so 3.5 maps to 3, and any value outside 1 to
                    // 5, such as 0, is treated as 5.
                    switch ((int) ratingBar.getRating()) {
                        case 1:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_very_bad));
                            mRating = 1;
                            break;
                        case 2:
                            mRating = 2;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_need_some_improvement));
                            break;
                        case 3:
                            mRating = 3;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_good));
                            break;
                        case 4:
                            mRating = 4;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_great));
                            break;
                        case 5:
                            mRating = 5;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
                            break;
                        default:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
                            mRating = 5;
                    }

                    // One, two and three stars each open a new FeedbackDialog2; four and five open
                    // the store page for this package, e.g. 4.5 truncates to 4 and goes to the
                    // store.
                    if (mRating == 0 || mRating == 1) {
                        mFeedbackDialog2 = new FeedbackDialog2(mActivity);
                        Utilitys.setUpDialog(mFeedbackDialog2, mActivity);
                        mFeedbackDialog2.show();
                    } else if (mRating == 2) {
                        mFeedbackDialog2 = new FeedbackDialog2(mActivity);
                        Utilitys.setUpDialog(mFeedbackDialog2, mActivity);
                        mFeedbackDialog2.show();
                    } else if (mRating == 3) {
                        mFeedbackDialog2 = new FeedbackDialog2(mActivity);
                        Utilitys.setUpDialog(mFeedbackDialog2, mActivity);
                        mFeedbackDialog2.show();
                    } else if (mRating == 4) {
                        AppUtils.launcherMarket(mActivity, mActivity.getPackageName());
                    } else if (mRating == 5) {
                        AppUtils.launcherMarket(mActivity, mActivity.getPackageName());
                    }
                    // Runs after every rating change, so the dialog closes on the first change
                    // whichever branch ran.
                    Toast.makeText(mActivity, "Press to exit!", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        txvDialogRateTitle = findViewById(R.id.txv_dialog_rate_title);
        txvDialogRateContent = findViewById(R.id.txv_dialog_rate_content);
        rtbDialogRateStar = findViewById(R.id.rtb_dialog_rate_star);
        txvDialogRateStatus = findViewById(R.id.txv_dialog_rate_status);
        btnDialogRateClose = findViewById(R.id.btn_dialog_rate_close);

        // Close dismisses without recording a rating or opening anything.
        btnDialogRateClose.setOnClickListener(view -> dismiss());
    }

    public static void showDialog(Activity activity) {
        RateStarDialog dialog = new RateStarDialog(activity);
        // Utilitys.setUpDialog is applied before show; what it sets is defined in Utilitys.
        Utilitys.setUpDialog(dialog, activity);
        dialog.show();
    }
}
