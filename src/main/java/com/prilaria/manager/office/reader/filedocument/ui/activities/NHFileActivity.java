/*
 * Entry screen for files opened from outside the app, from a notification bundle or a view
 * intent's data URI. handleIntent() turns either source into a File, and setItemFileClick() logs
 * the file type and sends the file to a viewer based on its extension. PDFs go to
 * PDFFilesActivity, spreadsheets to ExcelFileActivity and everything else to FileManagerActivity.
 * This activity then finishes itself, or shows a toast and finishes when no usable file is found.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FBTracking;
import com.prilaria.manager.office.reader.filedocument.controller.utils.PathUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.selravan.docsreader.R;

import java.io.File;
import java.net.URISyntaxException;

public class NHFileActivity extends AppCompatActivity {
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, and the window is made full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_handle_file);
        FBTracking.getInstance(this).logEvent("handle_activity");
        handleIntent();
    }

    /**
     * The bundle takes priority over the data URI. A bundle without "file_path" shows the error
     * toast and calls finish(), but setItemFileClick() still runs below with mFile null.
     */
    private void handleIntent() {
        Uri uri = getIntent().getData();
        String path = null;
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            if (bundle.containsKey("file_path")) {
                path = bundle.getString("file_path");
                FBTracking.getInstance(this).logEvent("click_notify");
            } else {
                tellUserThatCouldntOpenFile();
            }
        } else if (uri == null) {
            tellUserThatCouldntOpenFile();
        } else {
            try {
                // PathUtil turns the content or file URI into a filesystem path. A
                // URISyntaxException leaves path null, which ends in the error toast.
                path = PathUtil.getPath(NHFileActivity.this, uri);
                FBTracking.getInstance(this).logEvent("click_handle");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        if(path != null) mFile = new File(path);
        setItemFileClick();
    }

    private void tellUserThatCouldntOpenFile() {
        Toast.makeText(NHFileActivity.this, getString(R.string.could_not_open_file), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void setItemFileClick() {
        // Extension checks are case-sensitive, so "Report.PDF" is logged as file_other and opened
        // by FileManagerActivity. For logging, only ".ppt" counts as ppt and ".pptx" falls to
        // file_other.
        if (mFile != null && mFile.isFile()) {
            if (mFile.getName().endsWith(".pdf")) {
                FBTracking.getInstance(this).logEvent("file_pdf");
            } else if (mFile.getName().endsWith(".docx") || mFile.getName().endsWith(".doc")) {
                FBTracking.getInstance(this).logEvent("file_word");
            } else if (mFile.getName().endsWith(".ppt")) {
                FBTracking.getInstance(this).logEvent("file_ppt");
            } else {
                FBTracking.getInstance(this).logEvent("file_other");
            }
            // Routing is separate from the logging above: ".pdf" and ".xls"/".xlsx" get dedicated
            // viewers, and every other extension, including Word and PowerPoint files, goes to
            // FileManagerActivity with the path and ISFROM_HANDLE=true.
            if (mFile.getName().endsWith(".pdf")) {
                StorageUtil storageUtil = new StorageUtil(this);
                storageUtil.addRecent(this, mFile);
                startMuPDFActivityWithExampleFile(getFilePath(mFile.getAbsolutePath()));
            } else if (mFile.getName().endsWith(".xls") || mFile.getName().endsWith(".xlsx")) {
                StorageUtil storageUtil = new StorageUtil(this);
                storageUtil.addRecent(this, mFile);
                FBTracking.getInstance(this).logEvent("file_excel");
                ExcelFileActivity.startForResult(this, mFile.getAbsolutePath());

            } else {
                Intent intent = new Intent(this, FileManagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(Contans.ISFROM_HANDLE, true);
                bundle.putString(Contans.FILE_PATH, mFile.getAbsolutePath());
                intent.putExtra(Contans.BUNDLE, bundle);
                startActivityForResult(intent, 998);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            }
            // finish() runs right after a viewer is started, so this activity does not stay to
            // receive the 998 result.
            finish();
        } else if (!isFinishing()) {
            // No path, or no readable file behind it.
            tellUserThatCouldntOpenFile();
        }
    }

    /**
     * Only turns the string into an absolute path; it does not check that the file exists.
     */
    private String getFilePath(String path) {
        File file = new File(path);
        return file.getAbsolutePath();
    }

    /**
     * Checks again that the file exists, then hands it to PDFFilesActivity as a file URI in an
     * ACTION_VIEW intent. A missing file only shows a toast and returns.
     */
    public void startMuPDFActivityWithExampleFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(this, PDFFilesActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivityForResult(intent, 998);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 998 are passed to the superclass only; nothing here acts on
        // them.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
