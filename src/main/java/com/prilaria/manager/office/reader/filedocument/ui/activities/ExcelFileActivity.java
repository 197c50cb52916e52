/*
 * Shows a spreadsheet as a TabHost with one tab per sheet, and offers back and share buttons in a
 * top bar. onCreate takes the path and a launch flag from a bundle extra, wires the views, and
 * then picks a reader by file suffix. For ".xls", the jxl workbook is parsed on the calling thread
 * and kept open until onDestroy, and each sheet's XlsSheetView is built when its tab is first
 * shown. For any other suffix, FileUtil's observables deliver an XSSF workbook and then one
 * TableLayout per sheet, and each sheet's tab is added as its table arrives while a loading dialog
 * covers the wait.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.prilaria.manager.office.reader.filedocument.ads.AdsControl;
import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.prilaria.manager.office.reader.filedocument.ui.widget.DialogLoading;
import com.prilaria.manager.office.reader.filedocument.ui.widget.TwoDScrollView;
import com.prilaria.manager.office.reader.filedocument.ui.widget.XlsSheetView;
import com.selravan.docsreader.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelFileActivity extends AppCompatActivity {

    private View mRootView;
    private RelativeLayout rootView;
    private TabHost sheets, tabHost;
    private TabWidget tabs;
    private FrameLayout tabcontent;
    private RelativeLayout rlBar;
    private TextView tvTitle;
    private ImageButton btnBack, imgMore;
    private RelativeLayout rllbanner;



    private File mFile;

    /**
     * true only when the screen was opened through startForResult.
     */
    private boolean isFromHandle;
    private DialogLoading.LoadingDialog mLoading;

    private String filepath;
    /**
     * Set only on the ".xls" path. The lazily built sheet views read from this workbook, so it is
     * closed in onDestroy and not after parsing.
     */
    private Workbook xlsWorkbook;

    public ExcelFileActivity() {
        isFromHandle = false;
    }

    /**
     * Launches without a result, so isFromHandle stays false.
     */
    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, ExcelFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Contans.FILE_PATH, filePath);
        intent.putExtra(Contans.BUNDLE, bundle);
        context.startActivity(intent);
    }

    /**
     * The caller's onActivityResult receives request code 998.
     */
    public static void startForResult(Activity activity, String filePath) {
        Intent intent = new Intent(activity, ExcelFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(Contans.ISFROM_HANDLE, true);
        bundle.putString(Contans.FILE_PATH, filePath);
        intent.putExtra(Contans.BUNDLE, bundle);
        activity.startActivityForResult(intent, 998);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_view);
        rllbanner = findViewById(R.id.rll_banner);
        AdsControl.showBannerWithView(rllbanner, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges and under the
            // system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Both start helpers nest their values in a bundle under Contans.BUNDLE, not as direct
        // intent extras.
        Bundle bundle = getIntent().getBundleExtra(Contans.BUNDLE);

        if (bundle != null) {
            if (bundle.containsKey(Contans.FILE_PATH)) {
                filepath = bundle.getString(Contans.FILE_PATH);
            }
            if (bundle.containsKey(Contans.ISFROM_HANDLE)) {
                this.isFromHandle = bundle.getBoolean(Contans.ISFROM_HANDLE);
            }
        }

        if (filepath != null) {
            mFile = new File(filepath);
        }

        // Must run before either reader, because both add tabs to tabHost and the title is set on
        // tvTitle.
        initView();
        // A ".xls" suffix in any case goes to the jxl reader, and everything else to the XSSF path.
        if (mFile.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".xls")) {
            readFileXls(mFile);
        } else {
            readFileXlsx(mFile);
        }
        // The title is shown only when the path names an existing regular file.
        if (mFile != null && mFile.isFile()) {
            tvTitle.setText(mFile.getName());
        }

    }

    /**
     * color is a color value, not a resource id. The status bar only uses it with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which exists from Lollipop.
     */
    public void updateStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);

        } // Lollipop
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sheets are read from the workbook until the screen closes.
        if (xlsWorkbook != null) {
            xlsWorkbook.close();
        }
    }

    /**
     * Reads the whole workbook synchronously on the calling thread. Any error leaves workbook
     * null, which shows a toast and closes the screen.
     */
    public void readFileXls(File location) {


        FileInputStream excelFile = null;
        try {
            excelFile = new FileInputStream(location);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Workbook workbook = null;
        try {
            if (excelFile != null) {
                workbook = Workbook.getWorkbook(excelFile);
                // The stream is closed once parsing succeeds, and the sheets are then read from
                // the workbook object.
                excelFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BiffException e) {
            e.printStackTrace();
        }
        // A missing, unreadable or broken workbook has nothing to show.
        if (workbook == null) {
            Toast.makeText(this, R.string.could_not_open_file, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        xlsWorkbook = workbook;

        // setup() is required before adding tabs when the TabHost comes from a layout rather than
        // a TabActivity.
        tabHost.setup();


        for (Sheet sheet : workbook.getSheets()) {

            TabHost.TabSpec tabSpec = tabHost.newTabSpec(sheet.getName());

            // Copied to a final local so the anonymous factory can capture this sheet.
            final Sheet finalSheet = sheet;

            // TabHost calls the factory when the tab is first shown. The first tab added is
            // selected immediately, so only that sheet's view is built up front.
            tabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tabId) {
                    XlsSheetView exelWorksheetView = new XlsSheetView(ExcelFileActivity.this);
                    exelWorksheetView.setSheet(finalSheet);
                    return exelWorksheetView;

                }
            });

            // The spaces widen the tab label around the sheet name.
            tabSpec.setIndicator("    " + sheet.getName() + "    ");
            tabHost.addTab(tabSpec);
        }


    }

    /**
     * The loading dialog is shown before the TabHost is set up. It is dismissed after a sheet's
     * table arrives or on either error, and a sheet whose parse fails gets no tab.
     */
    private void readFileXlsx(File location) {
        showDialog();
        tabHost.setup();
        try {
            FileUtil.oPenInputStream(location).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    // FileUtil.oPenInputStream is expected to emit an XSSFWorkbook here. Any other
                    // type would make this cast throw.
                    XSSFWorkbook myWorkBook = (XSSFWorkbook) o;

                    for (org.apache.poi.ss.usermodel.Sheet sheet : myWorkBook) {
                        XSSFSheet mySheet = (XSSFSheet) sheet;

                        // Each sheet has its own two-way scroll view, which receives the parsed
                        // table when the tab is first shown.
                        final TwoDScrollView twoDScrollView = new TwoDScrollView(ExcelFileActivity.this);

                        TabHost.TabSpec tabSpec = tabHost.newTabSpec(mySheet.getSheetName());
                        final XSSFSheet finalMySheet = mySheet;
                        final TabHost.TabSpec finalTabSpec = tabSpec;
                        FileUtil.parseExcelFile(mySheet, myWorkBook, ExcelFileActivity.this).subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {

                                // Tab setup happens inside this callback, so a sheet's tab appears
                                // only once its table has been parsed.
                                finalTabSpec.setContent(new TabHost.TabContentFactory() {
                                    @Override
                                    public View createTabContent(String tabId) {
                                        twoDScrollView.addView((TableLayout) o);

                                        return twoDScrollView;
                                    }
                                });

                                finalTabSpec.setIndicator("    " + finalMySheet.getSheetName() + "    ");
                                tabHost.addTab(finalTabSpec);

                                // Once a tab exists, adding more does not change the selection.
                                // This therefore recolors the first tab's title each time.
                                TextView tv = (TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title);
                                tv.setTextColor(Color.parseColor("#00BFA5"));

                                // Set again for every sheet, with the same effect each time. The
                                // handler repaints all tab titles on each switch.
                                tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                                    @Override
                                    public void onTabChanged(String tabId) {
                                        setTabColor(tabHost);
                                    }
                                });

                                // Later sheets also call this, but it does nothing once the dialog
                                // is no longer showing.
                                dismissDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissDialog();

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissDialog();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * Paints every tab title black and then the selected one teal. It expects each indicator to
     * contain an android.R.id.title TextView, as the text indicators set in this class do.
     */
    public static void setTabColor(TabHost tabhost) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
            tv.setTextColor(Color.BLACK);
        }

        TextView tv = (TextView) tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).findViewById(android.R.id.title); //for Selected Tab
        tv.setTextColor(Color.parseColor("#00BFA5"));
    }

    private void showDialog() {
        try {
            mLoading = new DialogLoading.LoadingDialog(this);
            mLoading.setBackPressed(true);
            mLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        try {
            // Skips dismissal when the activity is already finishing, and the try block logs any
            // exception instead of crashing.
            if (!isFinishing()) {
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        tabHost = (TabHost) findViewById(R.id.sheets);
        rlBar = (RelativeLayout) findViewById(R.id.rl_bar);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        imgMore = (ImageButton) findViewById(R.id.img_more);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The slide-down exit animation is applied right after the back action starts closing the
        // screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExcelFileActivity.this.onBackPressed();
                ExcelFileActivity.this.overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
            }
        });
        // Shares the file at filepath through the system chooser.
        imgMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    File file = new File(filepath);
                    Uri uri;
                    // From Marshmallow on, a content URI is built instead of a file URI. The
                    // authority must match a FileProvider declared for the app, or getUriForFile
                    // throws and the toast below is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(ExcelFileActivity.this, "com.prilaria.manager.office.reader.filedocument.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    // The MIME type comes from the resolver. For a FileProvider URI, it is derived
                    // from the file extension.
                    share.setType(getContentResolver().getType(uri));
                    // Without this grant, the receiving app could not open the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    ExcelFileActivity.this.startActivity(Intent.createChooser(share, "Share Document!"));
                } catch (Exception e) {
                    // Any failure while building or launching the share intent shows this toast
                    // instead.
                    Toast.makeText(ExcelFileActivity.this, R.string.could_not_share_file, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
