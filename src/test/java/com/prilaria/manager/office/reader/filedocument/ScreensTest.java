/*
 * Opens the app's screens one by one under Robolectric and checks that each one built its layout
 * by finding one view id from it. Sample PDF, XLSX and DOCX files are first written into a
 * temporary storage folder. The splash screen is started through AppDriver with that folder, and
 * the home screen is built from the intent the splash started. The file viewers are given either a
 * file Uri or a bundled path.
 */
package com.prilaria.manager.office.reader.filedocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.ui.activities.ExcelFileActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.FileManagerActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.MyIntroActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.NHFileActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.PDFFilesActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.SearchManagerActivity;
import com.selravan.docsreader.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void everyScreenOfTheManifestOpensWithItsLayout() throws Exception {
        File storage = folder.newFolder("storage");
        File pdf = Samples.pdf(new File(storage, "a.pdf"), 1);
        File xlsx = Samples.xlsx(new File(storage, "b.xlsx"), 1, "cell");
        File docx = Samples.docx(new File(storage, "c.docx"), "text");

        // The home screen is not launched directly; it is built from the intent the splash screen
        // started.
        Activity splash = AppDriver.startSplash(storage, true);
        assertNotNull(splash.findViewById(R.id.tv_app));
        assertView(AppDriver.nextStarted(splash), HomeActivity.class, R.id.rcv_last_open);
        assertView(new Intent(), SearchManagerActivity.class, R.id.et_search);
        assertView(new Intent(), MyIntroActivity.class, R.id.rl_contact);
        // The PDF viewer takes a file Uri with ACTION_VIEW, while the Excel and Word screens read
        // the path from the nested bundle made by withPath().
        assertView(new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)), PDFFilesActivity.class, R.id.pdfv_pdf_view_activity_view_vertical);
        assertView(withPath(xlsx), ExcelFileActivity.class, R.id.sheets);
        assertView(withPath(docx), FileManagerActivity.class, R.id.rl_bar);
        // Opening a DOCX through ACTION_VIEW on this screen must hand over to FileManagerActivity;
        // the check reads the class of the next started activity.
        Activity handler = Robolectric.buildActivity(NHFileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(docx))).setup().get();
        assertEquals(FileManagerActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The path sits under Contans.FILE_PATH inside a Bundle, which is itself stored under
     * Contans.BUNDLE, the two-level shape these screens read.
     */
    private static Intent withPath(File file) {
        Bundle bundle = new Bundle();
        bundle.putString(Contans.FILE_PATH, file.getAbsolutePath());
        return new Intent().putExtra(Contans.BUNDLE, bundle);
    }

    /**
     * setup() drives the activity through create, start and resume, so its layout exists; the
     * failure message names the screen whose view is missing.
     */
    private static void assertView(Intent intent, Class<? extends Activity> screen, int id) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertNotNull(screen.getSimpleName(), activity.findViewById(id));
    }
}
