/*
 * Shows a single office document inside this screen and wraps it in a toolbar, page counters, page
 * indicators, an ad panel and a first-use tutorial. init() reads the file path from the launching
 * intent's bundle. initView() then uses that path to colour the bars, builds an IOffice callback
 * object and opens the file through it. The viewer calls back into completeLayout, isChangePage
 * and openFileFinish, which keep the "current / total" text and the visible indicator in step with
 * the document. A popup menu shares the file or switches between vertical and horizontal layout; a
 * switch saves the choice and recreates the activity so initView() reads it again.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.prilaria.manager.office.reader.filedocument.ads.AdsControl;
import com.prilaria.manager.office.reader.filedocument.controller.base.BaseActivity;
import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.controller.utils.PreferencesUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.selravan.docsreader.R;
import com.kingfisher.easyviewindicator.AnyViewIndicator;
import com.wxiwei.office.IOffice;

import java.io.File;

public class FileManagerActivity extends BaseActivity {
    private File mFile;
    private String filepath;
    private IOffice iOffice;
    private RelativeLayout rllBar;
    private RelativeLayout rllBar2;
    RelativeLayout rllTutorial;
    ImageView imgSwipToLeft;
    Button btnOk;
    private RelativeLayout rllbanner;

    private ImageButton imgClose;
    private ImageButton imgMore;
    private ImageButton btnBack;
    private LinearLayout lnlPage;
    private LinearLayout lnl_count_page;
    private TextView tvTotalPage;
    private TextView tvCurrentPage;
    private TextView tvTitle;

    /**
     * Last page index reported by isChangePage; it uses the viewer's numbering, which starts at 1.
     */
    private int curentPage =0;

    private RelativeLayout rllAdsNative;
    private RelativeLayout rllNative;

    private String TAG = "FileViewActivity";
    private PreferencesUtil preferencesUtil = new PreferencesUtil();
    /**
     * Both flags gate the native ad panel: it slides up only if an ad is marked loaded, and
     * isShowAds stops it from sliding up a second time in this activity instance. A recreate()
     * clears both flags.
     */
    private boolean isNativeAdsLoaded = false;
    private boolean isShowAds = false;
    /**
     * Loaded from preferences in initView(); false selects vertical paging and the vertical
     * indicator.
     */
    private boolean isHorizontal = false;
    /**
     * Set only when the launching bundle carries Contans.ISFROM_HANDLE.
     */
    private boolean isFromHandle = false;

    private AnyViewIndicator viewIndicatorVertical;
    private AnyViewIndicator viewIndicatorHorizontal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_view;
    }



    @Override
    protected void initView() {
        super.initView();

        rllbanner = findViewById(R.id.rll_banner);
        // The banner ad is put into its container first, before the file is opened.
        AdsControl.showBannerWithView(rllbanner, this);


        rllBar = (RelativeLayout) findViewById(R.id.rl_bar);
        rllBar2 = (RelativeLayout) findViewById(R.id.rl_bar2);

        imgSwipToLeft = (ImageView) findViewById(R.id.img_swip_to_left);
        btnOk = (Button) findViewById(R.id.btn_ok);
        rllTutorial = (RelativeLayout) findViewById(R.id.rll_tutorial);

        lnl_count_page =(LinearLayout)findViewById(R.id.lnl_count_page);

        // Needs filepath to be set already by init(). Paths ending in "doc" or "docx" (for example
        // "notes.docx") get the Word colour on both bars, the counter pill and the status bar.
        // Every other path, such as "a.pdf" or "b.ppt", gets the orange theme.
        if(filepath.endsWith("doc")||filepath.endsWith("docx")){
            rllBar.setBackgroundColor(getResources().getColor(R.color.mainBtnPress));
            rllBar2.setBackgroundColor(getResources().getColor(R.color.mainBtnPress));

            lnl_count_page.setBackground(getResources().getDrawable(R.drawable.bg_round_word));

            updateStatusBarColor(getResources().getColor(R.color.mainBtnPress));
        }else {
            lnl_count_page.setBackground(getResources().getDrawable(R.drawable.bg_round_pdf));

            rllBar.setBackgroundColor(getResources().getColor(R.color.color_orange_dark));
            rllBar2.setBackgroundColor(getResources().getColor(R.color.color_orange_dark));

            updateStatusBarColor(getResources().getColor(R.color.color_orange_dark));
        }

        // Both indicators are looked up here, but the orientation check further down makes only
        // one of them visible.
        viewIndicatorVertical = (AnyViewIndicator) findViewById(R.id.indicator_vertical);
        viewIndicatorHorizontal = (AnyViewIndicator) findViewById(R.id.indicator_horizontal);

        imgClose = (ImageButton) findViewById(R.id.img_close_ads);
        imgMore = (ImageButton) findViewById(R.id.img_more);

        lnlPage = (LinearLayout) findViewById(R.id.lnl_count_page);
        tvCurrentPage = (TextView) findViewById(R.id.tv_curent);
        tvTotalPage = (TextView) findViewById(R.id.tv_count);
        btnBack = (ImageButton) findViewById(R.id.btn_back);

        rllAdsNative = (RelativeLayout) findViewById(R.id.rll_ads_native_root);
        // The listener does nothing, but registering it makes the panel clickable. Taps on the
        // panel are therefore consumed and do not reach the document underneath.
        rllAdsNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        rllNative = (RelativeLayout) findViewById(R.id.rll_native_fb);
        createNativeAdmob(this, rllNative);


        tvTitle = (TextView) findViewById(R.id.tv_title);

        RelativeLayout relativeLayout = findViewById(R.id.outlayout);


        // The title is set only when the path points to an existing regular file; otherwise the
        // layout's default text stays.
        if (mFile != null && mFile.isFile()) {
            tvTitle.setText(mFile.getName());
        }

        // Dismissing the tutorial stops the swipe hint animation and saves a flag, so
        // openFileFinish will not show the tutorial again.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSwipToLeft.clearAnimation();
                rllTutorial.setVisibility(View.GONE);
                preferencesUtil.setShowCase(FileManagerActivity.this);
            }
        });

        // The viewer reports progress through these overrides. The document view it creates is
        // added to relativeLayout, which the anonymous class captures from this method.
        iOffice = new IOffice() {
            @Override
            public Activity getActivity() {
                return FileManagerActivity.this;
            }

            @Override
            public String getAppName() {
                return getResources().getString(R.string.file_view);
            }

            @Override
            public File getTemporaryDirectory() {
                // getExternalFilesDir returns null when external storage is unavailable, so
                // app-private internal storage is used instead.
                File file = getExternalFilesDir(null);
                if (file != null) {
                    return file;
                }
                return getFilesDir();
            }

            @Override
            public void completeLayout() {
                // UI updates are posted to the main thread. The counter text shows the viewer's
                // 1-based index, and both indicators go back to position 0 once layout completes.
                FileManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCurrentPage.setText(getControl().getCurrentViewIndex() + "");
                        tvTotalPage.setText(getView().getPageCount() + "");

                        viewIndicatorVertical.setItemCount(getView().getPageCount());
                        viewIndicatorVertical.setCurrentPosition(0);

                        viewIndicatorHorizontal.setItemCount(getView().getPageCount());
                        viewIndicatorHorizontal.setCurrentPosition(0);
                    }
                });
                super.completeLayout();
            }

            @Override
            public boolean isChangePage() {


                // The refresh is only posted to the UI thread. The method still returns the
                // superclass result, so the viewer's own page-change decision is unchanged.
                FileManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        viewIndicatorVertical.setItemCount(getView().getPageCount());
                        // Indicators count from 0 and the viewer from 1, hence the -1: on viewer
                        // page 3 the indicator highlights position 2.
                        viewIndicatorVertical.setCurrentPosition(getControl().getCurrentViewIndex() - 1);

                        viewIndicatorHorizontal.setItemCount(getView().getPageCount());
                        viewIndicatorHorizontal.setCurrentPosition(getControl().getCurrentViewIndex() - 1);

                        tvTotalPage.setText(getView().getPageCount() + "");
                        tvCurrentPage.setText(getControl().getCurrentViewIndex() + "");

                        curentPage = getControl().getCurrentViewIndex();

                        // Short documents (2 pages or fewer) show the ad when the reader reaches
                        // the last page, for example page 2 of 2. Longer documents show it on
                        // arriving at page 3. In both cases it happens at most once and only if an
                        // ad is marked loaded.
                        if(getView().getPageCount()<=2){
                            if (getControl().getCurrentViewIndex() == getView().getPageCount() && isNativeAdsLoaded && !isShowAds) {
                                isShowAds = true;
                                rllAdsNative.setVisibility(View.VISIBLE);
                                Animation slideUp = AnimationUtils.loadAnimation(FileManagerActivity.this, R.anim.anim_from_bottom);
                                rllAdsNative.startAnimation(slideUp);
                            }
                        }else {
                            if (getControl().getCurrentViewIndex() == 3 && isNativeAdsLoaded && !isShowAds) {
                                isShowAds = true;
                                rllAdsNative.setVisibility(View.VISIBLE);
                                Animation slideUp = AnimationUtils.loadAnimation(FileManagerActivity.this, R.anim.anim_from_bottom);
                                rllAdsNative.startAnimation(slideUp);
                            }
                        }



                    }
                });
                return super.isChangePage();
            }

            @Override
            public void openFileFinish() {
                // Called when the file has opened. It centres the viewer's view at zoom 1 in the
                // outer layout, records the file as recent and resets the counters and indicators
                // to the first page.
                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL);
                relativeLayout.setGravity(Gravity.CENTER);
                getView().setZoom(1f, false);
                relativeLayout.addView(getView(), lp);
                StorageUtil storageUtil = new StorageUtil(FileManagerActivity.this);
                storageUtil.addRecent(FileManagerActivity.this, mFile);

                FileManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewIndicatorVertical.setItemCount(getView().getPageCount());
                        viewIndicatorVertical.setCurrentPosition(0);

                        viewIndicatorHorizontal.setItemCount(getView().getPageCount());
                        viewIndicatorHorizontal.setCurrentPosition(0);

                        tvTotalPage.setText(getView().getPageCount() + "");
                        tvCurrentPage.setText(getControl().getCurrentViewIndex() + "");



                        // HomeActivity.activity is a static reference that can be null when the
                        // home screen is not alive, so the call is guarded.
                        if (HomeActivity.activity != null){
                            HomeActivity.activity.UpdateLastOpen();
                        }

                    }
                });
                // The swipe tutorial appears only until the user has tapped OK once, because btnOk
                // saves that flag.
                if (!preferencesUtil.isShowCase(FileManagerActivity.this)) {
                    rllTutorial.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(FileManagerActivity.this, R.anim.swip_to_left);
                    imgSwipToLeft.setAnimation(animation);

                }
            }
        };

        // setaByte receives 1 for vertical and 0 for horizontal, and the matching indicator is the
        // only one left visible.
        isHorizontal = PreferencesUtil.isHorizontal(this);
        if (!isHorizontal) {
            iOffice.setaByte((byte) 1);
            viewIndicatorHorizontal.setVisibility(View.GONE);
            viewIndicatorVertical.setVisibility(View.VISIBLE);

        } else {
            iOffice.setaByte((byte) 0);
            viewIndicatorHorizontal.setVisibility(View.VISIBLE);
            viewIndicatorVertical.setVisibility(View.GONE);
        }

        // Opening comes last, after the callbacks and the setaByte value are in place.
        iOffice.openFile(filepath);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed may only hide the ad panel, in which case the screen stays open.
                onBackPressed();
                overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hiding the panel does not reset isShowAds, so it will not slide up again in this
                // instance.
                rllAdsNative.setVisibility(View.GONE);

            }
        });

        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup view and new listeners are built on every tap of the menu button.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popup_window_file_view, null);
                LinearLayout lnlShare = (LinearLayout) popupView.findViewById(R.id.lnl_share);
                LinearLayout lnlVertical = (LinearLayout) popupView.findViewById(R.id.lnl_vertival);
                LinearLayout lnlHorizontal = (LinearLayout) popupView.findViewById(R.id.lnl_horizontal);

                lnlShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            File file = new File(filepath);
                            Uri uri;
                            // From Android M on, the file is shared as a content URI from the
                            // app's FileProvider authority. Older versions use a plain file URI.
                            // Any failure, such as a path outside the provider's configured roots,
                            // ends in the "could not share" toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                uri = FileProvider.getUriForFile(FileManagerActivity.this, "com.prilaria.manager.office.reader.filedocument.provider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }

                            // The MIME type is looked up from the URI, and read permission is
                            // granted so the receiving app can open the stream.
                            intent.setType(getContentResolver().getType(uri));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(intent, "Share Document!"));
                        } catch (Exception e) {
                            Toast.makeText(FileManagerActivity.this, R.string.could_not_share_file, Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                lnlVertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saving the preference and calling recreate() runs initView() again,
                        // which reopens the file in the chosen layout.
                        PreferencesUtil.setIsHorizontal(FileManagerActivity.this, false);
                        recreate();
                    }
                });

                lnlHorizontal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferencesUtil.setIsHorizontal(FileManagerActivity.this, true);
                        recreate();
                    }
                });

                // create the popup window
                int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                boolean focusable = true; // lets taps outside the popup also dismiss it
                final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

                // show the popup window
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, 0);

                // Any touch inside the popup dismisses it. Returning true consumes the touch.
                popupView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        popupWindow.dismiss();
                        return true;
                    }
                });

            }
        });

    }

    @Override
    protected void init() {
        super.init();
        // Fills filepath and isFromHandle from the Contans.BUNDLE extra. initView() relies on
        // filepath being set here.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(Contans.BUNDLE);
        if (bundle != null) {
            if (bundle.containsKey(Contans.FILE_PATH)) {
                filepath = bundle.getString(Contans.FILE_PATH);
            }
            if (bundle.containsKey(Contans.ISFROM_HANDLE)) {
                isFromHandle = bundle.getBoolean(Contans.ISFROM_HANDLE);
            }
        }
        // mFile is built from filepath whether or not the bundle supplied it.
        mFile = new File(filepath);
    }

    private void createNativeAdmob(Activity context, ViewGroup frame) {
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * When the ad panel is showing, the first back press only hides it and a second press leaves
     * the screen with the slide-down transition.
     */
    @Override
    public void onBackPressed() {
        if (rllAdsNative.getVisibility() == View.VISIBLE) {
            rllAdsNative.setVisibility(View.GONE);
        } else {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
            super.onBackPressed();
        }

    }
}
