/*
 * Shows a PDF opened through a VIEW intent and surrounds it with reader controls: title, bookmark,
 * share, search, a sliding "more" panel and colour overlays. onCreate calls initData before
 * initViews, because initData sets the file and title that initViews reads, marks the bookmark
 * against, and loads into the viewer. Every button click goes through onClick. isOpenLayoutMore is
 * the shared state for the "more" panel, used by its toggle, the search-exit button and Back.
 * Sharing runs later on shareHandler, and onDestroy clears that pending work and stops the filter
 * service.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.prilaria.manager.office.reader.filedocument.ads.AdsControl;
import com.prilaria.manager.office.reader.filedocument.controller.utils.AnimUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.AppUtils;
import com.prilaria.manager.office.reader.filedocument.controller.utils.PathUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.PDFViewer2;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener.OnLoadCompleteListener;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener.OnPageChangeListener;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener.OnPageErrorListener;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.scroll.DefaultScrollHandle;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.viewpdf_filter.FilterServices;
import com.prilaria.manager.office.reader.filedocument.controller.viewpdf.viewpdf_filter.view_callback.ServiceStateChangeListener;
import com.selravan.docsreader.R;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class PDFFilesActivity extends AppCompatActivity implements View.OnClickListener, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, ServiceStateChangeListener {
    /**
     * Log tag built from the fully qualified class name.
     */
    private static final String TAG = PDFFilesActivity.class.getName();
    private RelativeLayout rltActivityPdfViewFilter;
    private static final String PREFS_COLOR = "PREFS_COLOR";
    /**
     * Tracks whether the "more" panel is slid in. openLayoutMore and closeLayoutMore invert it
     * rather than set it, so it stays correct only while their calls alternate.
     */
    private boolean isOpenLayoutMore = false;
    /**
     * Only "vertical" is ever assigned, and it is the only case openPdfViewVertical handles.
     */
    private String viewMode = "vertical";
    private LinearLayout lnlPdfViewActivityLayoutMore, lnlLayoutListSearchFromTextList, lnlLayoutSearchInPdfView;
    private ImageView imgPdfViewActivityFavorite;
    ImageView imgPdfViewActivityShare;

    private RelativeLayout rltLayoutEditInPdfExit;
    private ArrayList<String> arrFavorite = new ArrayList<>();
    private Uri uriPath;
    private EditText edtLayoutSearchInPdfViewSearchText;
    private PDFViewer2 pdfvPdfViewActivityViewVertical;
    private String mTextTitle, mTextPath;
    private boolean isFavorite;
    private ServiceStateChangeListener serviceStateChangeListener;
     File file;
    private ImageView imgAddBookmark;
    private LinearLayout bannerContainer;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the delayed share runnable can touch views directly.
     */
    private final Handler shareHandler = new Handler();

    /**
     * Share Intent Key
     */
    public final static int KEY_REQUEST_SHAREINTENT = 1;
    String adsbanner ;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs the secondary dex files before onCreate runs, so classes loaded later can be
        // found.
        MultiDex.install(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarTranslucent(this);
        setContentView(R.layout.activity_pdf_view);
        try {
            // The activity implements ServiceStateChangeListener itself, so stopFilterService
            // notifies this same instance.
            serviceStateChangeListener = this;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // Must come first: initViews dereferences file and shows mTextTitle, and neither is set
        // anywhere else.
        initData();
        initViews();
    }

    private void initData() {
        // Only an ACTION_VIEW intent sets uriPath, file and mTextTitle. With any other action they
        // keep their defaults.
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            uriPath = intent.getData();
            // A content Uri's own path is no file path: the file is the one behind it.
            String path = null;
            try {
                path = PathUtil.getPath(this, uriPath);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Falls back to the Uri's own path when PathUtil returns null or throws, for example a
            // file Uri whose path already names the file.
            file = new File(path != null ? path : uriPath.getPath());
            mTextTitle = file.getName();
            Log.e(TAG, "initData: " + file.getAbsolutePath());
        }
    }

    /**
     * Linear search comparing mTextPath with each entry by equals. Returns the index of the first
     * match, or -1 when the list is empty or nothing matches.
     */
    private int checkElementForRencent(ArrayList<String> pdf) {
        for (int i = 0; i < pdf.size(); i++) {
            if (mTextPath.equals(pdf.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private void initViews() {
        ImageView imgPdfViewActivityMore = findViewById(R.id.img_pdf_view_activity__more);
        ImageView imgPdfViewActivitySearch = findViewById(R.id.img_pdf_view_activity__search);
        imgPdfViewActivityFavorite = findViewById(R.id.img_pdf_view_activity__favorite);
        imgPdfViewActivityShare = findViewById(R.id.img_pdf_view_activity__share);
        ImageView imgPdfViewActivityBack = findViewById(R.id.img_pdf_view_activity__back);
        TextView tvPdfViewActivityTitle = findViewById(R.id.tv_pdf_view_activity__title);
        Switch swPdfViewActivityNightMode = findViewById(R.id.sw_pdf_view_activity__on_of_night_mode);

        SeekBar sbPdfViewActivityBrightness = findViewById(R.id.sb_pdf_view_activity__brightness);
        lnlPdfViewActivityLayoutMore = findViewById(R.id.lnl_pdf_view_activity__layout_more);
        pdfvPdfViewActivityViewVertical = findViewById(R.id.pdfv_pdf_view_activity_view_vertical);
        rltLayoutEditInPdfExit = findViewById(R.id.rlt_layout_edit_in_pdf__exit);
        bannerContainer  = this.findViewById(R.id.banner_container);
        AdsControl.showBannerWithView(bannerContainer,this);
        ImageView imgPdfViewActivityColorOne = findViewById(R.id.img_pdf_view_activity__color_one);
        ImageView imgPdfViewActivityColorTwo = findViewById(R.id.img_pdf_view_activity__color_two);
        ImageView imgPdfViewActivityColorThree = findViewById(R.id.img_pdf_view_activity__color_three);
        ImageView imgPdfViewActivityColorFour = findViewById(R.id.img_pdf_view_activity__color_four);
        ImageView imgPdfViewActivityColorFive = findViewById(R.id.img_pdf_view_activity__color_five);
        ImageView imgPdfViewActivityColorSix = findViewById(R.id.img_pdf_view_activity__color_six);
        ImageView imgPdfViewActivityColorSeven = findViewById(R.id.img_pdf_view_activity__color_seven);
        rltActivityPdfViewFilter = findViewById(R.id.rlt_activity_pdf_view__filter);

        ImageView imgLayoutSearchInPdfViewExit = findViewById(R.id.img_layout_search_in_pdf_view__exit);
        lnlPdfViewActivityLayoutMore.setOnClickListener(this);
        lnlLayoutSearchInPdfView = findViewById(R.id.lnl_layout_search_in_pdf_view__layout_search);

        edtLayoutSearchInPdfViewSearchText = findViewById(R.id.edt_layout_search_in_pdf_view__search_text);
        ImageView imgLayoutSearchInPdfViewClear = findViewById(R.id.img_layout_search_in_pdf_view__clear);
        lnlLayoutListSearchFromTextList = findViewById(R.id.lnl_layout_list_search_from_text__list);

        // Set after initData, so it shows the file name taken from the resolved path.
        tvPdfViewActivityTitle.setText(mTextTitle);

        // The "more" panel starts hidden, which matches isOpenLayoutMore starting false.
        lnlPdfViewActivityLayoutMore.setVisibility(View.GONE);

        imgPdfViewActivityBack.setOnClickListener(this);
        imgPdfViewActivitySearch.setOnClickListener(this);

        imgPdfViewActivityFavorite.setOnClickListener(this);
        imgPdfViewActivityShare.setOnClickListener(this);
        imgPdfViewActivityMore.setOnClickListener(this);

        imgLayoutSearchInPdfViewExit.setOnClickListener(this);
        imgLayoutSearchInPdfViewClear.setOnClickListener(this);

        imgPdfViewActivityColorOne.setOnClickListener(this);
        imgPdfViewActivityColorTwo.setOnClickListener(this);
        imgPdfViewActivityColorThree.setOnClickListener(this);
        imgPdfViewActivityColorFour.setOnClickListener(this);
        imgPdfViewActivityColorFive.setOnClickListener(this);
        imgPdfViewActivityColorSix.setOnClickListener(this);
        imgPdfViewActivityColorSeven.setOnClickListener(this);
        // The drawable's level doubles as bookmark state: 2 means the file is in the recent list,
        // 1 means it is not.
        imgAddBookmark = (ImageView)findViewById(R.id.imv_activity_file_view__add_bookmark);
        final StorageUtil storageUtil = new StorageUtil(this);
        // Matches are by absolute path, so one file reached through two different paths counts as
        // two entries.
        ArrayList<File> pdf = storageUtil.getRecent(this);
        // When getRecent returns null, the level is left as set in the layout. Any level other
        // than 2 makes the first tap add the file.
        if (pdf != null) {
            int found = 0;
            for (int i = 0; i < pdf.size(); i++) {
                if (file.getAbsolutePath().equals(pdf.get(i).getAbsolutePath())) {
                    found++;
                }
            }
            if ( found > 0) {
                imgAddBookmark.setImageLevel(2);
            } else {
                imgAddBookmark.setImageLevel(1);
            }
        }

        // Each tap swaps the level and updates storage in the same step, so the icon and the
        // stored list change together.
        imgAddBookmark.setOnClickListener((View v) -> {
            if (imgAddBookmark.getDrawable().getLevel() == 2) {
                imgAddBookmark.setImageLevel(1);
                storageUtil.removeRecent(this, file);

            } else {
                imgAddBookmark.setImageLevel(2);
                Log.d(TAG, "initViews: addBookmark pdf:");
                storageUtil.addRecent(this, file);
            }
        });

        // Unchecking sets the background to null. That also removes any swatch or brightness
        // colour applied to the same overlay.
        swPdfViewActivityNightMode.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                rltActivityPdfViewFilter.setBackground(getResources().getDrawable(R.drawable.filter_night_mode));
            } else {
                rltActivityPdfViewFilter.setBackground(null);
            }
        });

        // The range 0..255 matches one colour channel, so progress can go straight into
        // Color.argb.
        sbPdfViewActivityBrightness.setMax(255);
        sbPdfViewActivityBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only the red channel follows the bar, with green and blue fixed at 100 and full
                // alpha. Progress 0 gives (255, 0, 100, 100), and progress 255 gives (255, 255,
                // 100, 100). This replaces the night-mode drawable or swatch colour on the
                // overlay.
                rltActivityPdfViewFilter.setBackgroundColor(Color.argb(255, progress, 100, 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // A failure while setting up the viewer is only printed, so the rest of the screen still
        // works without a rendered document.
        try {
            displayPdfViewVertical(uriPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        openPdfViewVertical(viewMode);

        // The icon just mirrors isFavorite. Nothing in this class assigns it, so it keeps its
        // default false and the unselected image shows.
        if (isFavorite) {
            imgPdfViewActivityFavorite.setImageResource(R.drawable.icon_button_favorite);
        } else {
            imgPdfViewActivityFavorite.setImageResource(R.drawable.image_unselect_favorite);
        }

        // Only the ENTER key-down is consumed and opens the result list. The matching key-up and
        // all other keys fall through to the EditText.
        edtLayoutSearchInPdfViewSearchText.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                openListSearch();

                Log.d("TAG", "onKey: " + edtLayoutSearchInPdfViewSearchText.getText());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Opens the Uri itself, not the resolved File, with pages stacked vertically 5 apart. This
     * activity receives page-change, load and page-error callbacks.
     */
    private void displayPdfViewVertical(Uri uriPath) {
        pdfvPdfViewActivityViewVertical.fromUri(uriPath)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(5)
                .onPageError(this)
                .swipeHorizontal(false)
                .load();
    }
    private void openListSearch() {
        // Hides the keyboard first so it does not cover the result list that slides in next.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edtLayoutSearchInPdfViewSearchText.getWindowToken(), 0);
        }

        // Starts the list one panel-height away and animates it to offset 0, using the same 200 as
        // the other panel animations.
        AnimUtil.getInstance().animationTranslateXVisiable(lnlLayoutListSearchFromTextList, lnlLayoutListSearchFromTextList.getHeight(), 0, 200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_pdf_view_activity__back:
                // Returns RESULT_OK with an empty intent, so the caller gets a result but no data.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.img_pdf_view_activity__share:
                // The button stays disabled during the 1500 delay, so repeated taps cannot queue
                // several choosers. It is enabled again once the chooser has started or failed.
                imgPdfViewActivityShare.setEnabled(false);
                shareHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Built inside the runnable, so it uses whatever file holds when the
                            // delay ends.
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("application/pdf");
                            // Lets the receiving app read the content Uri without holding storage
                            // permission itself.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri attachment_uri;
                            try {
                                // The authority string must match the provider declared in the
                                // manifest, or getUriForFile throws. It also throws for files
                                // outside the provider's configured paths, which sends control to
                                // the file-Uri fallback.
                                attachment_uri = FileProvider.getUriForFile(PDFFilesActivity.this, "com.prilaria.manager.office.reader.filedocument.provider", file);
                            } catch (Exception e) {
                                attachment_uri = Uri.fromFile(file);
                            }
                            share.putExtra(Intent.EXTRA_STREAM, attachment_uri);
                            startActivity(Intent.createChooser(share, "Share Document!"));
                        } catch (Exception e) {
                            // Any failure in building or starting the chooser becomes a short
                            // toast instead of a crash.
                            Toast.makeText(PDFFilesActivity.this, R.string.could_not_share_file, Toast.LENGTH_SHORT).show();
                        }
                        imgPdfViewActivityShare.setEnabled(true);
                    }
                }, 1500);
                break;
            case R.id.img_pdf_view_activity__search:
                // Slides the search bar in from one height above its resting place.
                AnimUtil.getInstance().animationTranslateYVisiable(lnlLayoutSearchInPdfView, -lnlLayoutSearchInPdfView.getHeight(), 0, 200);
                break;
            case R.id.img_pdf_view_activity__more:
                // One button both opens and closes the panel, decided by the current flag.
                if (isOpenLayoutMore) {
                    closeLayoutMore();
                } else {
                    openLayoutMore();
                }
                break;

            case R.id.img_layout_search_in_pdf_view__exit:
                // Closes the search bar, and the "more" panel too while it is open: closeLayoutMore
                // flips the flag rather than clearing it.
                AnimUtil.getInstance().animationTranslateYGone(lnlLayoutSearchInPdfView, 0, -lnlLayoutSearchInPdfView.getHeight(), 200);
                if (isOpenLayoutMore) {
                    closeLayoutMore();
                }
                break;
            case R.id.img_layout_search_in_pdf_view__clear:
                // Clears only the text. The result list stays as it is.
                edtLayoutSearchInPdfViewSearchText.setText("");
                break;

            // The seven swatches each paint the overlay with a fixed colour resource. This
            // replaces the brightness tint or the night-mode drawable.
            case R.id.img_pdf_view_activity__color_one:
                rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_one));
                break;
            case R.id.img_pdf_view_activity__color_two:
                rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_two));
                break;
            case R.id.img_pdf_view_activity__color_three:
                rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_three));
                break;
            case R.id.img_pdf_view_activity__color_four:
                rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_four));
                break;
            case R.id.img_pdf_view_activity__color_five:
                rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_five));
                break;
            case R.id.img_pdf_view_activity__color_six:
                rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_six));
                break;
            case R.id.img_pdf_view_activity__color_seven:
                rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_siven));
                break;
        }
    }
    private void closeLayoutMore() {
        // Slides the panel downward by its own height, out of view.
        AnimUtil.getInstance().animationTranslateYGone(lnlPdfViewActivityLayoutMore, 0, lnlPdfViewActivityLayoutMore.getHeight(), 200);
        isOpenLayoutMore = !isOpenLayoutMore;
    }
    private void openPdfViewVertical(String viewMode) {
        // A value other than "vertical" matches no case and leaves the viewer's visibility
        // unchanged.
        switch (viewMode) {
            case "vertical":
                pdfvPdfViewActivityViewVertical.setVisibility(View.VISIBLE);
                break;

        }
    }
    private void openLayoutMore() {
        // Starts the panel one height below and moves it up to 0. This mirrors closeLayoutMore.
        AnimUtil.getInstance().animationTranslateYVisiable(lnlPdfViewActivityLayoutMore, lnlPdfViewActivityLayoutMore.getHeight(), 0, 200);
        isOpenLayoutMore = !isOpenLayoutMore;
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, Back only closes it. A second press then leaves the activity.
        if (isOpenLayoutMore) {
            closeLayoutMore();
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer calls this on every page change. It only logs the current page and the total.
        Log.d(TAG, "onPageChanged: page= " + page + " pageCount= " + pageCount);
    }

    @Override
    public void loadComplete(int nbPages) {
        // Called once the document has loaded. Only the page count is logged.
        Log.d(TAG, "onPageChanged: nbPages= " + nbPages);
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A page that fails to render is logged here and does not stop the rest of the document.
        Log.d(TAG, "onPageChanged: onPageError= " + page);
    }

    public void stopFilterService() {
        // Stops the service first, then reports the stopped state through the listener set in
        // onCreate.
        this.stopService(new Intent(this, FilterServices.class));
        serviceStateChangeListener.onServiceStateChange(false);
    }

    @Override
    public void onServiceStateChange(boolean isStopped) {
        // The chosen string is looked up but not shown or stored anywhere.
        getString(isStopped ? R.string.stop : R.string.start);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, so a queued
        // share cannot start a chooser from a destroyed activity.
        shareHandler.removeCallbacksAndMessages(null);
        // Runs on every destroy, whether or not the filter service was started.
        stopFilterService();
    }
}
