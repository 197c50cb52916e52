/*
 * Lets the user find documents on external storage, either by typing a query or by tapping a
 * category that shows one of FileUtil's prebuilt static lists. A typed query closes the keyboard,
 * shows a loading popup and runs FileUtil.searchFile from the storage root; the emitted list goes
 * through setAdapter, which swaps the default panel for the result list. Tapping a result stores
 * it in mFile, and setItemFileClick logs an event and then routes by extension. PDFs open in
 * PDFFilesActivity, Excel files in ExcelFileActivity, and any other file in FileManagerActivity.
 * The close button and Back both return from the result list to the default panel.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.manager.office.reader.filedocument.controller.adapters.RecyclerViewAdapterFileList;
import com.prilaria.manager.office.reader.filedocument.controller.base.BaseActivity;
import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.controller.interfaces.IOnTemClickListener;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FBTracking;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.prilaria.manager.office.reader.filedocument.ui.widget.DialogLoading;
import com.selravan.docsreader.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton ivSearchClose;
    private ImageView ivSearchIcon;
    private LinearLayout llSearchDoc, llSearchPpt, llSearchPdf, llSearchExcel, ll_default, llNoFile;

    private File dir;
    private EditText etSearch;
    private RecyclerView rvSearch;
    private FrameLayout flSearchDetail;
    private RecyclerViewAdapterFileList adapterFileList;
    private IOnTemClickListener iOnTemClickListener;
    private File mFile;
    private PopupWindow mLoading;
    private ImageView ivNoFile;
    private KProgressHUD kProgressHUD;

    @Override
    protected void initView() {
        // The storage root is the starting folder for every typed search.
        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        kProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).setLabel("Please wait").setAnimationSpeed(2).setDimAmount(0.5f).setCancellable(false);

        ivSearchIcon = findViewById(R.id.iv_search_icon);

        ivSearchClose = findViewById(R.id.iv_search_close);
        etSearch = findViewById(R.id.et_search);

        flSearchDetail = findViewById(R.id.fl_search_detail);

        llSearchDoc = findViewById(R.id.ll_search_doc);
        llSearchPdf = findViewById(R.id.ll_search_pdf);
        ll_default = findViewById(R.id.ll_default);
        llSearchPpt = findViewById(R.id.ll_search_ppt);
        llSearchExcel = findViewById(R.id.ll_search_excel);
        rvSearch = findViewById(R.id.rv_search);
        llNoFile = findViewById(R.id.ll_no_file);
        ivNoFile = findViewById(R.id.iv_no_file);

        // RecyclerView shows nothing without a layout manager, so one is set here, before
        // setAdapter ever installs an adapter.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        llSearchDoc.setOnClickListener(this);
        llSearchPpt.setOnClickListener(this);
        llSearchPdf.setOnClickListener(this);
        ivSearchClose.setOnClickListener(this);
        llSearchExcel.setOnClickListener(this);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only when the trimmed text is non-empty; for example, "
                // " keeps it hidden.
                if ("".equals(etSearch.getText().toString().trim())) {
                    ivSearchClose.setVisibility(View.INVISIBLE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action or key is left unconsumed (false), so actions such as
                // Done keep their default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // The IME search action comes without a key event; treat it like a key release
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    // A hardware Enter sends both a down and an up event, and only the up event
                    // searches, so one press runs one search.
                    case KeyEvent.ACTION_UP:
                        FileUtil.closeKeyboard(SearchManagerActivity.this);
                        showDialog();
                        // The query is trimmed first, so " report " searches for "report".
                        FileUtil.searchFile(dir, etSearch.getText().toString().trim()).subscribe(new Observer<ArrayList<File>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                subscribe(d);
                            }

                            @Override
                            public void onNext(ArrayList<File> files) {

                                // Each emitted list replaces the adapter wholesale; an empty
                                // result still switches to the list view, just with no rows.
                                setAdapter(files);
                                Log.e("onNext: ", "" + files.size());
                                dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the popup is closed and the user told; whatever view
                                // was showing stays as it was.
                                dismissDialog();
                                Toast.makeText(SearchManagerActivity.this, R.string.could_not_search, Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onComplete() {


                            }
                        });
                        break;
                    case KeyEvent.ACTION_DOWN:
                    default:
                        return true;
                }

                return true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_file;
    }

    @Override
    public void onClick(View view) {
        // Category taps run no search and show whatever FileUtil's static lists hold at that
        // moment.
        switch (view.getId()) {


            case R.id.ll_search_doc:
                setAdapter(FileUtil.mWordFiles);
                break;
            case R.id.ll_search_pdf:
                setAdapter(FileUtil.mPdfFiles);
                break;
            case R.id.ll_search_ppt:
                setAdapter(FileUtil.mPowerPoinFiles);
                break;
            case R.id.ll_search_excel:
                setAdapter(FileUtil.mExcelFiles);
                break;
            case R.id.iv_search_close:
                // Close resets the screen to the default panel; the old adapter stays attached to
                // the now hidden list.
                etSearch.setText("");
                ivSearchClose.setVisibility(View.INVISIBLE);
                ll_default.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the result list; the activity closes only on a press made while the
        // list is hidden.
        if (rvSearch.getVisibility() == View.VISIBLE) {
            rvSearch.setVisibility(View.GONE);
            ll_default.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a fresh adapter for every list shown; a tap on an item records the file in mFile and
     * then opens it via setItemFileClick.
     */
    private void setAdapter(ArrayList<File> arrayList) {
        ll_default.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
        adapterFileList = new RecyclerViewAdapterFileList(arrayList, 1, this, "", new IOnTemClickListener() {
            @Override
            public void OnItemClick(View view, List<File> files, int position) {
                // position indexes the list the adapter hands back, which is the one passed to
                // setAdapter.
                mFile = files.get(position);
                setItemFileClick();
            }

            @Override
            public void OnIconClick(View view, List<File> files, int position) {

            }
        });
        rvSearch.setAdapter(adapterFileList);
    }

    /**
     * Logging goes by name alone, so it happens for folders too, while opening requires isFile.
     * Checks are case-sensitive: "A.PDF" and ".pptx" both log file_other, and an ".xlsx" logs
     * file_other here and then file_excel below.
     */
    public void setItemFileClick() {

        if (mFile.getName().endsWith(".pdf")) {
            FBTracking.getInstance(SearchManagerActivity.this).logEvent("file_pdf");
        } else if (mFile.getName().endsWith(".docx") || mFile.getName().endsWith(".doc")) {
            FBTracking.getInstance(SearchManagerActivity.this).logEvent("file_word");
        } else if (mFile.getName().endsWith(".ppt")) {
            FBTracking.getInstance(SearchManagerActivity.this).logEvent("file_ppt");
        } else {
            FBTracking.getInstance(SearchManagerActivity.this).logEvent("file_other");
        }
        // Anything that is not a regular file, such as a folder, does nothing beyond the logged
        // event.
        if (mFile.isFile()) {
            if (mFile.getName().endsWith(".pdf")) {
                // The file is added to recents before its viewer is started.
                new StorageUtil(this).addRecent(this, mFile);
                // The path is rebuilt into absolute form, so an already absolute path comes back
                // unchanged.
                String path = getFilePath(mFile.getAbsolutePath());
                startMuPDFActivityWithExampleFile(path);
            } else if (mFile.getName().endsWith(".xls") || mFile.getName().endsWith(".xlsx")) {
                new StorageUtil(this).addRecent(this, mFile);
                FBTracking.getInstance(this).logEvent("file_excel");
                ExcelFileActivity.start(this, mFile.getAbsolutePath());

            } else {
                // All remaining files, for example .docx, .ppt or .txt, go to FileManagerActivity,
                // with the path placed in a Bundle under Contans.BUNDLE.
                Intent intent = new Intent(this, FileManagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Contans.FILE_PATH, mFile.getAbsolutePath());
                intent.putExtra(Contans.BUNDLE, bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
        }
    }

    /**
     * Wraps the path in a File and returns its absolute form; "/sdcard/a.pdf" returns
     * "/sdcard/a.pdf".
     */
    private String getFilePath(String filePath) {
        File file = new File(filePath);
        return file.getAbsolutePath();
    }

    public void startMuPDFActivityWithExampleFile(String filePath) {
        // The home screen is reached through a static reference, which is null when none is set,
        // so it is checked before being notified.
        if (HomeActivity.activity != null) {
            HomeActivity.activity.UpdateLastOpen();
        }
        File file = new File(filePath);
        // The method is public and takes any path, so the file is checked again here; a missing
        // path shows a toast and opens nothing.
        if (!file.isFile()) {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(this, PDFFilesActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Each call builds a new popup and overwrites mLoading. Failures are caught and printed so
     * that the search still runs without a popup.
     */
    private void showDialog() {
        try {
            mLoading = DialogLoading.initLoadDialog(this);
            mLoading.showAtLocation(rvSearch, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void dismissDialog(){
        try {
            // Only the popup currently held in mLoading is dismissed, and nothing is done once the
            // activity is finishing.
            if (!isFinishing()) {
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
