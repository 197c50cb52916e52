/*
 * Runs the home screen of a document reader. initView loads ads, builds the views and fills the
 * recent-files list. On the first start it shows a tutorial, and each time it enqueues media
 * tracking work and schedules a repeating alarm. Menu tiles open a fragment per file type over the
 * whole content area. A tapped file is stored in mFile and routed by its extension: PDFs go to
 * PDFFilesActivity, .xls/.xlsx to ExcelFileActivity, and anything else to FileManagerActivity.
 * isTypeGird records whether the recent list is a grid or a list, so every refresh through
 * UpdateLastOpen rebuilds the same layout. isDataLoaded keeps onResume from animating views before
 * initDataView has found them.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cleveroad.slidingtutorial.OnTutorialPageChangeListener;
import com.prilaria.manager.office.reader.filedocument.setup.EditDocs;
import com.prilaria.manager.office.reader.filedocument.ads.AdsControl;
import com.prilaria.manager.office.reader.filedocument.ads.AdsListener;
import com.prilaria.manager.office.reader.filedocument.controller.SingleTapConfirm;
import com.prilaria.manager.office.reader.filedocument.controller.adapters.AdapterFileListLastOpen;
import com.prilaria.manager.office.reader.filedocument.controller.adapters.RecyclerViewAdapterFileList;
import com.prilaria.manager.office.reader.filedocument.controller.base.BaseActivity;
import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.controller.base.ToolbarHelper;
import com.prilaria.manager.office.reader.filedocument.controller.interfaces.IOnTemClickListener;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FBTracking;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FilePath;
import com.prilaria.manager.office.reader.filedocument.controller.utils.PreferencesUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.prilaria.manager.office.reader.filedocument.fragment.FragmentDocX;
import com.prilaria.manager.office.reader.filedocument.fragment.FragmentExcel;
import com.prilaria.manager.office.reader.filedocument.fragment.FragmentPdf;
import com.prilaria.manager.office.reader.filedocument.fragment.FragmentPpt;
import com.prilaria.manager.office.reader.filedocument.fragment.FragmentRecent;
import com.prilaria.manager.office.reader.filedocument.fragment.FragmentText;
import com.prilaria.manager.office.reader.filedocument.fragment.tutorial.CustomTutorialSupportFragment;
import com.prilaria.manager.office.reader.filedocument.service.MediaTrackerService;
import com.prilaria.manager.office.reader.filedocument.service.ReStartService;
import com.prilaria.manager.office.reader.filedocument.ui.widget.PopupFileDetail;
import com.prilaria.manager.office.reader.filedocument.ui.widget.RateStarDialog;
import com.selravan.docsreader.R;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the recent-file adapters, for its own tiles and buttons, and for
 * tutorial page changes.
 */
public class HomeActivity extends BaseActivity implements IOnTemClickListener, View.OnClickListener, OnTutorialPageChangeListener {

    public static final String MAIL_TO = "feedback@mail.example";
    private MenuItem mMenuItem;
    public static final String KEY_ROLLBACK = "key_rollback";
    private GestureDetector gestureDetector;
    private RecyclerViewAdapterFileList recyclerViewAdapterFileList;
    /**
     * Index of the row picked in the findDocument chooser; rows below targets.size() are apps, and
     * the last row is the recent list.
     */
    private int which;
    private Animation ivSearchAnimation;
    /**
     * Activities that can handle the document-picking intent, queried fresh in each findDocument
     * call; the dialog callback reads them later.
     */
    private List<ResolveInfo> targets;
    /**
     * Number of chooser rows: one per entry in targets plus one extra row for the recent list.
     */
    private int size;
    private Button btnRemoveRecent;
    private ImageView imgChangeTypeList;
    private Animation ivSearchBgAnimation;
    /**
     * Picker intent built in findDocument; the dialog callback gives it an explicit class name and
     * then starts it.
     */
    private Intent intent;
    private String TAG = "MainActivity";
    private ImageView ivSearch, ivSearchBg;
    private Menu menu;
    private Animation ivMenu, btnRemoveAnim;
    private StorageUtil mStorageUtil;
    private FrameLayout container;
    /**
     * Last tapped file; click handlers set it before calling setItemFileClick, which reads it.
     */
    private File mFile;
    private List<File> mWordFiles = new ArrayList<>();
    private List<File> mPdfFiles = new ArrayList<>();
    private List<File> mExcelFiles = new ArrayList<>();
    private List<File> mPowerPoinFiles = new ArrayList<>();
    private Animation ivAppBar, animRcvLastOpen;
    private LinearLayout llPdf, llPpt, llDoc, llExcel, llText, llFiles, llRecent, llEmail, llCollection;
    private TextView tvPdf, tvPpt, tvWord, tvRecent, tvSetting, tvEmail, tvPhoto, tvCollection, tvFile, tvLastOpen;
    private ImageView imgPdf, imgPpt, imgWord, imgFile, imgRecent, imgHome;
    private FragmentDocX fragmentDocX;
    /**
     * Static ad state: cleared at the start of each loadAds call and on a load error, set when an
     * ad reports loaded.
     */
    public static boolean isLoaded;
    private LottieAnimationView lottieAnimationSearch;
    private RelativeLayout rlHome, rlBar, rllAppBar, rllMenu;
    private FragmentText fragmentText;
    private FragmentPdf fragmentPdf;
    private FragmentPpt fragmentPpt;
    private FragmentExcel fragmentExcel;
    private FragmentRecent fragmentRecent;
    /**
     * Tile code written by onClick: 1 word, 2 pdf, 3 ppt, 4 recent, 5 all files, 6 excel, 7 text.
     */
    private int mCurrentFragment = 0;
    /**
     * Recent files from StorageUtil; each grid or list rebuild replaces it with a fresh read.
     */
    private ArrayList<File> mListLastOpen = new ArrayList<>();
    private AdapterFileListLastOpen mAdapterFileListLastOpen;
    private AdapterFileListLastOpen adapterFileListLastOpen;
    private RecyclerView rcvLastOpen;
    /**
     * True while the recent list uses the two-column grid; UpdateLastOpen and the iv_list toggle
     * decide the layout from it.
     */
    private boolean isTypeGird = false;
    /**
     * Set once initDataView has looked up the views, so setUpAnim in onResume never sees
     * unassigned view fields.
     */
    private boolean isDataLoaded = false;
    /**
     * Currently shown file-detail popup; onBackPressed dismisses it before doing anything else.
     */
    private PopupWindow mLoading;


    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    /**
     * The order of steps matters: the views must exist before isDataLoaded is set and before the
     * tutorial fragment is placed in R.id.container. The first-start preference is read and then
     * set, so the tutorial appears only until that flag is stored. Later starts take the else
     * branch and only recolor the status bar.
     */
    protected void initView() {
        super.initView();
        loadAds(this);
        EditDocs.config(this);
        PreferencesUtil.FBTracking(this);
        initDataView();
        isDataLoaded = true;
        activity = this;
        if (!PreferencesUtil.isFirtStartApp(this)) {
            this.replaceTutorialFragment();
            PreferencesUtil.setFirtStartApp(this);
        } else {
            updateStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // An empty Intent is enough here; MediaTrackerService receives no extras from this screen.
        MediaTrackerService.enqueueWork(this, new Intent());
        startAlarm();
    }

    /**
     * Schedules an inexact, repeating RTC_WAKEUP alarm that fires a broadcast aimed at
     * ReStartService. It first fires at the current time, then every 10000 * 60 = 600000 ms, which
     * is ten minutes. Request code 0 with an identical Intent yields the same PendingIntent on
     * each call, and AlarmManager cancels any alarm already set for that PendingIntent, so each
     * initView replaces the schedule instead of adding a second one.
     */
    private void startAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService
                (Context.ALARM_SERVICE);
        Intent i = new Intent(this, ReStartService.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, 0);
        long SYNC_INTERVAL = 10000 * 60;
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                SYNC_INTERVAL,
                pendingIntent);
    }

    /**
     * Puts the tutorial in R.id.container without adding it to the back stack, so onBackPressed's
     * back-stack check does not remove it; onPageChanged(-1) hides the container instead.
     */
    public void replaceTutorialFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .replace(R.id.container, CustomTutorialSupportFragment.newInstance(false))
                .commit();
    }

    /**
     * setAnimation only attaches an animation; it plays when the view is next drawn. One ivMenu
     * Animation object is shared by the menu, the last-open title and both search views. onResume
     * clears it from the two search views right after this call, so they appear without sliding
     * in.
     */
    private void setUpAnim() {
        ivAppBar = AnimationUtils.loadAnimation(this,
                R.anim.anim_top_drop_down);
        ivMenu = AnimationUtils.loadAnimation(this,
                R.anim.slide_in_left);
        btnRemoveAnim = AnimationUtils.loadAnimation(this,
                R.anim.slide_in_right);
        animRcvLastOpen = AnimationUtils.loadAnimation(this,
                R.anim.anim_from_bottom);
        rllAppBar.setAnimation(ivAppBar);
        rllMenu.setAnimation(ivMenu);
        tvLastOpen.setAnimation(ivMenu);
        rcvLastOpen.setAnimation(animRcvLastOpen);
        ivSearch.setAnimation(ivMenu);
        lottieAnimationSearch.setAnimation(ivMenu);
        btnRemoveRecent.setAnimation(btnRemoveAnim);

    }
    /**
     * Re-reads the recent files and shows them in a two-column GridLayoutManager with a new
     * AdapterFileListLastOpen. scheduleLayoutAnimation replays the RecyclerView's layout animation
     * for the fresh rows.
     */
    private void changeToGird() {
        mListLastOpen = mStorageUtil.getRecent(MyApplication.getAppContext());
        rcvLastOpen.setLayoutManager(new GridLayoutManager(this, 2));
        // Row and info-icon clicks go to this activity's OnItemClick and OnIconClick.
        adapterFileListLastOpen = new AdapterFileListLastOpen(mListLastOpen, R.drawable.file_folder, this, "excel", this);
        rcvLastOpen.setAdapter(adapterFileListLastOpen);
        rcvLastOpen.scheduleLayoutAnimation();
        isTypeGird = true;
    }

    /**
     * Re-reads the recent files and shows them in a vertical LinearLayoutManager. A null read
     * becomes an empty list, so the adapter is never given null. The anonymous listener does the
     * same as this activity's OnItemClick and OnIconClick: it stores the file and routes it, or it
     * shows the detail popup.
     */
    private void changeToList() {
        if (mListLastOpen != null && mListLastOpen.size() > 0)
            mListLastOpen.clear();
        mListLastOpen = mStorageUtil.getRecent(MyApplication.getAppContext());
        if (mListLastOpen == null) {
            mListLastOpen = new ArrayList<>();
        }
        if (mListLastOpen != null) {
            rcvLastOpen.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewAdapterFileList = new RecyclerViewAdapterFileList(mListLastOpen, R.drawable.file_folder, this,
                    "excel", new IOnTemClickListener() {
                @Override
                public void OnItemClick(View view, List<File> list, int position) {
                    mFile = list.get(position);
                    setItemFileClick();
                }

                @Override
                public void OnIconClick(View view, List<File> list, int position) {
                    showDialog(list.get(position), view);
                }

            });
            // setHasFixedSize tells the RecyclerView that item changes do not alter its own size,
            // which lets it skip a full relayout on adapter updates.
            rcvLastOpen.setHasFixedSize(true);
            rcvLastOpen.setAdapter(recyclerViewAdapterFileList);
            recyclerViewAdapterFileList.notifyDataSetChanged();
            rcvLastOpen.scheduleLayoutAnimation();
            isTypeGird = false;
        }
    }

    /**
     * Looks up the home views and creates each type fragment once, so every tile tap reuses the
     * same fragment instance. It registers this activity as the click listener for the tiles, the
     * remove button, the layout toggle and both search views. It ends by building the recent list
     * in list mode, so isTypeGird starts out false.
     */
    private void initDataView() {
        container = (FrameLayout) findViewById(R.id.container);
        AdsControl.showBannerWithID(this, "banner_view");
        mStorageUtil = new StorageUtil(this);
        fragmentDocX = new FragmentDocX();
        fragmentPdf = new FragmentPdf();
        fragmentPpt = new FragmentPpt();
        fragmentExcel = new FragmentExcel();
        fragmentRecent = new FragmentRecent();
        fragmentText = new FragmentText();
        imgHome = (ImageView) findViewById(R.id.iv_line);
        // The iv_line image opens MyIntroActivity rather than going home.
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MyIntroActivity.class);
                startActivity(intent);
            }
        });
        btnRemoveRecent = (Button) findViewById(R.id.btn_remove);
        imgChangeTypeList = (ImageView) findViewById(R.id.iv_list);
        rcvLastOpen = (RecyclerView) findViewById(R.id.rcv_last_open);
        // Turns off nested scrolling for the recent list, so it does not take part in nested
        // scrolling with a parent.
        rcvLastOpen.setNestedScrollingEnabled(false);
        lottieAnimationSearch = (LottieAnimationView) findViewById(R.id.anim_search);
        rlHome = (RelativeLayout) findViewById(R.id.rl_home);
        rlBar = (RelativeLayout) findViewById(R.id.rl_bar);
        llFiles = (LinearLayout) findViewById(R.id.ll_files);
        tvFile = (TextView) findViewById(R.id.tv_file);
        llRecent = (LinearLayout) findViewById(R.id.ll_recent);
        ivSearchBg = (ImageView) findViewById(R.id.iv_search_bg);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvLastOpen = (TextView) findViewById(R.id.tv_last_open);
        rllAppBar = (RelativeLayout) findViewById(R.id.rll_app_bar);
        rllMenu = (RelativeLayout) findViewById(R.id.cv_menu);
        llPdf = (LinearLayout) findViewById(R.id.ll_pdf);
        llPpt = (LinearLayout) findViewById(R.id.ll_ppt);
        llDoc = (LinearLayout) findViewById(R.id.ll_doc);
        llExcel = (LinearLayout) findViewById(R.id.ll_excel);
        llText = (LinearLayout) findViewById(R.id.ll_text);
        imgFile = (ImageView) findViewById(R.id.img_file);
        imgPdf = (ImageView) findViewById(R.id.img_pdf);
        tvPdf = (TextView) findViewById(R.id.tv_pdf);
        imgPpt = (ImageView) findViewById(R.id.img_ppt);
        tvPpt = (TextView) findViewById(R.id.tv_ppt);
        tvWord = (TextView) findViewById(R.id.tv_word);
        imgRecent = (ImageView) findViewById(R.id.img_recent);
        tvRecent = (TextView) findViewById(R.id.tv_recent);
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        imgWord = (ImageView) findViewById(R.id.img_word);
        llPdf.setOnClickListener(this);
        llPpt.setOnClickListener(this);
        llDoc.setOnClickListener(this);
        llExcel.setOnClickListener(this);
        llText.setOnClickListener(this);
        llRecent.setOnClickListener(this);
        btnRemoveRecent.setOnClickListener(this);
        imgChangeTypeList.setOnClickListener(this);
        lottieAnimationSearch.setOnClickListener(this);
        llFiles.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        changeToList();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolbar(ToolbarHelper helper) {
        helper.setTitle("Docs Reader");
    }

    /**
     * Stores the inflated menu so that showDocumentMenu can change its group later; returning true
     * shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_home, menu);
        this.menu = menu;
        return true;
    }

    /**
     * menu is null until onCreateOptionsMenu has run, so a call before that does nothing.
     */
    private void showDocumentMenu() {
        if (menu != null) {
            menu.setGroupVisible(R.id.menu_document_group, true);
        }
    }

    /**
     * The ad SDK is paused before the activity's own onPause runs.
     */
    @Override
    protected void onPause() {
        AdsControl.onPause(this);
        super.onPause();
    }

    /**
     * Clears the static reference so that code reading HomeActivity.activity sees null once this
     * instance is destroyed.
     */
    @Override
    protected void onDestroy() {
        activity = null;
        super.onDestroy();
    }

    /**
     * Only menu_open does any work, opening the chooser. menu_print shows a toast below KitKat and
     * is otherwise just consumed. The other listed ids are consumed with no action, and unknown
     * ids fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_print:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Toast.makeText(this, "Printing not available on your device. Please upgrade to a newer version of Android.", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.menu_open:
                findDocument();
                return true;
            case R.id.menu_fullscreen:
            case R.id.menu_search:
            case R.id.menu_edit:
            case R.id.menu_remove_ads:
            case R.id.menu_share:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the Uri as EXTRA_STREAM with a read grant for the receiver. Any exception from
     * startActivity, such as no matching activity, is printed and not rethrown.
     */
    public void share(Uri file) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setDataAndType(file, "application/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, file);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(sharingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds ACTION_GET_CONTENT below KitKat and ACTION_OPEN_DOCUMENT from KitKat on. Instead of
     * the system chooser, it lists every matching activity in its own dialog. For example, with
     * two matching apps, size is 3: items[0] and items[1] are the app labels, and items[2] is the
     * recent-files entry.
     */
    public void findDocument() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/*");
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager packageManager = this.getPackageManager();
        targets = packageManager.queryIntentActivities(intent, 0);
        // The extra slot is for the recent-files row, which is always written to the last index.
        size = targets.size() + 1;
        String chooserTitle = this.getString(R.string.dialog_choose_filemanager);
        String[] items = new String[size];
        for (int i = 0; i < targets.size(); i++) {
            ResolveInfo resolveInfo = targets.get(i);
            CharSequence label = resolveInfo.loadLabel(packageManager);
            items[i] = label.toString();
        }
        items[size - 1] = getString(R.string.menu_recent);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(chooserTitle);
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                which = item;
                dialog.dismiss();
                // An app row starts that app for request 111; the last row shows the recent list.
                if (which < targets.size()) {
                    intent.setClassName(targets.get(which).activityInfo.packageName, targets.get(which).activityInfo.name);
                    startActivityForResult(intent, 111);
                } else {
                    showRentFragment();
                }
            }
        });
        alertDialog.show();
    }


    /**
     * Stores the tapped file in mFile first, because setItemFileClick reads the field and takes no
     * argument.
     */
    @Override
    public void OnItemClick(View view, List<File> mListFile, int mPosition) {
        mFile = mListFile.get(mPosition);
        setItemFileClick();
    }

    @Override
    public void OnIconClick(View view, List<File> list, int position) {
        showDialog(list.get(position), view);
    }

    /**
     * The parameter hides the mFile field, so the popup shows the file passed in, not the last
     * tapped one. The popup is kept in mLoading so that Back can close it. Failures while building
     * or showing it are printed and the click is ignored.
     */
    private void showDialog(File mFile, View view) {
        try {
            mLoading = PopupFileDetail.initLoadDialog(this, mFile);
            mLoading.showAtLocation(view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing unless the path is a regular file, so directories are ignored. The first chain
     * only logs a tracking event, and the second chain routes the file. Matching is by
     * case-sensitive suffix, so "a.xlsx" logs file_other and then file_excel and opens
     * ExcelFileActivity, while "A.PDF" falls through to FileManagerActivity. PDFs and spreadsheets
     * are added to the recent list before they open.
     */
    private void setItemFileClick() {
        if (mFile.isFile()) {
            if (mFile.getName().endsWith(".pdf")) {
                FBTracking.getInstance(this).logEvent("file_pdf");
            } else if (mFile.getName().endsWith(".docx") || mFile.getName().endsWith(".doc")) {
                FBTracking.getInstance(this).logEvent("file_word");
            } else if (mFile.getName().endsWith(".ppt")) {
                FBTracking.getInstance(this).logEvent("file_ppt");
            } else {
                FBTracking.getInstance(this).logEvent("file_other");
            }
            if (mFile.getName().endsWith(".pdf")) {
                StorageUtil storageUtil = new StorageUtil(this);
                storageUtil.addRecent(this, mFile);
                // startMuPDFActivityWithExampleFile refreshes the recent list itself, so the PDF
                // just added appears there.
                startMuPDFActivityWithExampleFile(getFilePath(mFile.getAbsolutePath()));
            } else if ((mFile.getName().endsWith(".xls") || mFile.getName().endsWith(".xlsx"))) {
                StorageUtil storageUtil = new StorageUtil(this);
                storageUtil.addRecent(this, mFile);
                UpdateLastOpen();
                // The status bar takes the Excel color before the spreadsheet screen starts.
                updateStatusBarColor(getResources().getColor(R.color.color_excel));
                FBTracking.getInstance(this).logEvent("file_excel");
                ExcelFileActivity.start(this, mFile.getAbsolutePath());
            } else {
                Intent intent = new Intent(this, FileManagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Contans.FILE_PATH, mFile.getAbsolutePath());
                intent.putExtra(Contans.BUNDLE, bundle);
                // Request code 998 makes onActivityResult show the rating dialog when
                // FileManagerActivity returns.
                startActivityForResult(intent, 998);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
        }
    }


    /**
     * Returns the absolute form of the path; a relative path is resolved against the process's
     * working directory.
     */
    private String getFilePath(String filePath) {
        File file = new File(filePath);
        return file.getAbsolutePath();
    }

    public void startMuPDFActivityWithExampleFile(String filePath) {
        UpdateLastOpen();
        File file = new File(filePath);
        if (!file.isFile()) {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(this, PDFFilesActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);


    }

    //its take the file Uri and allow you to do everything you want with it
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 returns at once. Request 111 with RESULT_OK resolves the picked Uri to a
        // filesystem path and routes it like a tapped file. There, only PDFs go to the viewer;
        // every other file goes to FileManagerActivity without a result request.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0)
            return;
        else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    if (null != data) {
                        Uri filePath = data.getData();
                        String path = null;
                        if (filePath != null) {
                            try {
                                // When FilePath.getPath returns null, new File(path) throws
                                // NullPointerException, and the catch below only prints it.
                                path = FilePath.getPath(this, filePath);
                                File file = new File(path);
                                if (file.isFile()) {
                                    if (file.getName().endsWith(".pdf")) {
                                        startMuPDFActivityWithExampleFile(getFilePath(file.getAbsolutePath()));
                                    } else {
                                        Intent intent = new Intent(this, FileManagerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString(Contans.FILE_PATH, file.getAbsolutePath());
                                        intent.putExtra(Contans.BUNDLE, bundle);
                                        startActivity(intent);
                                    }
                                }
                                Log.e("onActivityResult: ", path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                    break;

            }
        }
        // Checked outside the RESULT_OK branch, so the rating dialog appears however
        // FileManagerActivity finished.
        if (requestCode == 998) {
            initTwoStage();
        }

    }

    /**
     * Shows RateStarDialog; onActivityResult calls it after request 998.
     */
    private void initTwoStage() {
        RateStarDialog.showDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Each type tile records its code in mCurrentFragment, logs a menu event and adds its
        // single fragment instance over android.R.id.content. The all-files tile opens a picker
        // dialog instead of a fragment.
        switch (v.getId()) {
            case R.id.ll_pdf:
                mCurrentFragment = 2;
                FBTracking.getInstance(this).logEvent("menu_pdf");
                addFragment(android.R.id.content, fragmentPdf);
                break;
            case R.id.ll_ppt:
                mCurrentFragment = 3;
                FBTracking.getInstance(this).logEvent("menu_ppt");
                addFragment(android.R.id.content, fragmentPpt);
                break;
            case R.id.ll_doc:
                mCurrentFragment = 1;
                FBTracking.getInstance(this).logEvent("menu_word");
                addFragment(android.R.id.content, fragmentDocX);
                break;
            case R.id.ll_recent:
                mCurrentFragment = 4;
                FBTracking.getInstance(this).logEvent("menu_recent");
                addFragment(android.R.id.content, fragmentRecent);
                break;
            case R.id.ll_text:
                mCurrentFragment = 7;
                FBTracking.getInstance(this).logEvent("menu_text");
                addFragment(android.R.id.content, fragmentText);
                break;
            case R.id.ll_excel:
                mCurrentFragment = 6;
                FBTracking.getInstance(this).logEvent("menu_excel");
                addFragment(android.R.id.content, fragmentExcel);
                break;
            case R.id.ll_files:
                mCurrentFragment = 5;
                FBTracking.getInstance(this).logEvent("menu_all_file");
                showAllFileActivity();
                break;
            case R.id.btn_remove:
                // The stored recent list is cleared only when the list in memory has entries; the
                // rebuild then reloads it from storage. With nothing recent, only a toast is
                // shown.
                if (mListLastOpen != null && mListLastOpen.size() > 0) {
                    StorageUtil storageUtil = new StorageUtil(this);
                    storageUtil.removeRecent(this);
                    UpdateLastOpen();
                }else {
                    Toast.makeText(this, "Recent is empty!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_list:
                // The icon shows the layout a tap would switch to: leaving grid mode sets
                // ic_grid_type, and leaving list mode sets the list icon.
                if (isTypeGird) {
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid_type));
                    changeToList();
                } else {
                    imgChangeTypeList.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_list_black_24dp));
                    changeToGird();
                }

                break;
            case R.id.anim_search:
                openActivitiSearch();
                break;
            case R.id.iv_search:
                openActivitiSearch();
                break;
        }
    }

    /**
     * Rebuilds the recent list from storage in the current layout; callers use it after the stored
     * recent files change.
     */
    public void UpdateLastOpen() {
        if (isTypeGird) {
            changeToGird();
        } else {
            changeToList();
        }

    }

    private void setDiaLogRecenFragmentClick() {

    }

    /**
     * Opens a single-file picker that starts at and falls back to the external storage root, with
     * no extension filter set. A picked PDF opens in the viewer, and any other regular file opens
     * in FileManagerActivity. The dialog is shown only while the activity is not finishing and the
     * same dialog is not already showing.
     */
    private void showAllFileActivity() {

        //Create a DialogProperties object.
        DialogProperties properties = new DialogProperties();

        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        properties.error_dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        properties.offset = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        properties.extensions = null;
        final FilePickerDialog dialog = new FilePickerDialog(this, properties);
        dialog.setTitle("Select a File");
        dialog.setDialogSelectionListener(new DialogSelectionListener() {

            @Override
            public void onSelectedFilePaths(String[] files) {
                //files is the array of the paths of files selected by the Application User.
                String filePath = files[0];
                // In SINGLE_MODE only the first selected path is used.
                if (filePath != null) {
                    try {
                        File file = new File(filePath);
                        if (file.isFile()) {
                            if (file.getName().endsWith(".pdf")) {
                                startMuPDFActivityWithExampleFile(getFilePath(file.getAbsolutePath()));
                            } else {
                                Intent intent = new Intent(HomeActivity.this, FileManagerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString(Contans.FILE_PATH, file.getAbsolutePath());
                                intent.putExtra(Contans.BUNDLE, bundle);
                                HomeActivity.this.startActivity(intent);
                            }
                        }
                        Log.e("onActivityResult: ", filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Logs the newest recent path when one exists, then adds the shared recent fragment over the
     * content area whether the list is empty or not.
     */
    private void showRentFragment() {
        StorageUtil storageUtil = new StorageUtil(this);
        List<File> mList = storageUtil.getRecent(this);
        if (mList != null && mList.size() > 0) {
            Log.e(TAG, mList.get(0).getAbsolutePath());
        }
        addFragment(android.R.id.content, fragmentRecent);
    }

    /**
     * Both the Lottie search view and the search icon call this to start SearchManagerActivity.
     */
    private void openActivitiSearch() {
        Intent intent = new Intent(HomeActivity.this, SearchManagerActivity.class);
        startActivity(intent);
    }

    /**
     * Ads resume after the superclass has resumed. The entry animations are reattached on every
     * resume once the views exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdsControl.onResume(this);
        if (isDataLoaded) {
            setUpAnim();
            ivSearch.clearAnimation();
            lottieAnimationSearch.clearAnimation();
        }
    }

    /**
     * Public static handle to the live home screen: set in initView, cleared in onDestroy.
     */
    public static HomeActivity activity;

    /**
     * Starts an ad load and tracks it in isLoaded. On dismissal it replays the file click that
     * RecyclerViewAdapterFileList stored in its static fields, then loads the next ad. Each
     * dismissal therefore chains into a new loadAds call with the same activity.
     */
    public static void loadAds(final Activity context) {
        isLoaded = false;
        AdsControl.getInstance().loadAds(context, new AdsListener() {
            @Override
            public void onLoaded(String name) {
                isLoaded = true;

            }

            @Override
            public void onDisplay(String name) {
            }

            @Override
            public void onError(String name, String error) {

                isLoaded = false;

            }

            @Override
            public void onDismiss(String name) {
                RecyclerViewAdapterFileList.onClickItem(RecyclerViewAdapterFileList.viewList, RecyclerViewAdapterFileList.getmListFileUtil(), RecyclerViewAdapterFileList.positionList);
                loadAds(context);
            }
        });
    }

    /**
     * Back is handled in three steps. An open file-detail popup is closed first. Otherwise a
     * fragment on the back stack is popped and the status bar returns to colorPrimaryDark.
     * Otherwise default handling runs. If checking the popup throws, the press is consumed and
     * nothing else happens.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!isFinishing() && (mLoading != null && mLoading.isShowing())) {
                mLoading.dismiss();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
            updateStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Position -1 restores the primary status bar color and hides the tutorial container.
     * Positions 0 to 2 each set their own status bar color, and any other position leaves it
     * unchanged.
     */
    @Override
    public void onPageChanged(int newPosition) {
        Log.e(TAG, "onPageChanged: " + newPosition);
        switch (newPosition) {
            case -1:
                updateStatusBarColor(getResources().getColor(R.color.colorPrimary));
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                break;
            case 0:
                updateStatusBarColor(0xFF27B5D1);
                break;
            case 1:
                updateStatusBarColor(0xFF33BE26);
                break;
            case 2:
                updateStatusBarColor(0xFFCC0F50);
                break;
        }
    }
}
