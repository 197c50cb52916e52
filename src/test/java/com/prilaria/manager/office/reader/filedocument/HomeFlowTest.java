/*
 * Robolectric tests that drive the app from splash to home the way a user would. They cover the
 * permission outcomes, the per-kind file tiles, the recent list, the list/grid toggle, the file
 * detail popup, search, the all-files picker, the open menu, the one-time tutorial, and the size
 * and recent-list helpers. Every test gets the same sample storage from samples() and starts
 * through AppDriver. The helpers at the bottom click a view and then run the main looper with
 * idle(), so posted work and fragment transactions finish before views are looked up by id. Later
 * checks build on earlier steps: open() adds to recent and returns home, so the newest file comes
 * first.
 */
package com.prilaria.manager.office.reader.filedocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.prilaria.manager.office.reader.filedocument.fragment.FragmentRecent;
import com.prilaria.manager.office.reader.filedocument.fragment.tutorial.CustomTutorialSupportFragment;
import com.prilaria.manager.office.reader.filedocument.ui.activities.ExcelFileActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.FileManagerActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.PDFFilesActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.SearchManagerActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.SplashActivity;
import com.selravan.docsreader.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A 1200dp-tall screen gives RecyclerViews room to lay out every row, because names() and row()
 * only find rows that are attached as child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeFlowTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The sample files that assertions compare against, such as the FileUtil lists, recent entries
     * and viewer paths.
     */
    private File storage, pdf, docx, xlsx, txt;

    @Before
    public void samples() throws Exception {
        // A fresh TemporaryFolder per test gives each test its own storage, which AppDriver makes
        // the external storage directory.
        storage = tmp.newFolder("storage");
        pdf = Samples.pdf(new File(storage, "Report.pdf"), 1);
        // Some samples sit under work/, so any listing that finds them must look into subfolders.
        docx = Samples.docx(new File(storage, "work/letter.docx"), "Hello");
        xlsx = Samples.xlsx(new File(storage, "work/budget.xlsx"), 1, "a");
        // Exactly 1536 'x' characters, so the detail popup can expect 1536 / 1024 = 1.5 KB.
        txt = Samples.txt(new File(storage, "notes.txt"), new String(new char[1536]).replace('\0', 'x'));
        Samples.xls(new File(storage, "old.xls"), 1, "b");
        Samples.pptx(new File(storage, "work/slides.pptx"), 1);
        Samples.ppt(new File(storage, "deck.ppt"), 1);
        // Holds text but has a .png name, so it has to stay out of every tile and out of the "rEP"
        // search even though its name matches.
        Samples.txt(new File(storage, "report.png"), "not a document");
    }

    @Test
    public void splashWithStorageAllowedScansAndOpensHome() {
        SplashActivity splash = AppDriver.startSplash(storage, true);
        // Granting the permission must lead on to HomeActivity and close the splash.
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // FileUtil's lists are static and filled by the splash's scan; each holds only the one
        // file of its kind from the samples.
        assertEquals(Collections.singletonList(pdf), FileUtil.mPdfFiles);
        assertEquals(Collections.singletonList(txt), FileUtil.mDocumentFile);
    }

    @Test
    public void splashClosesWhenStorageIsDenied() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // While the system would still show a rationale, a plain denial just finishes the splash.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertTrue(AppDriver.startSplash(storage, false).isFinishing());

        // With the rationale off, the never-ask-again state, a denial opens this app's settings
        // page instead. The splash stays open until that screen returns a result, and then it
        // finishes.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        SplashActivity neverAsk = AppDriver.startSplash(storage, false);
        Intent settings = shadowOf(neverAsk).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(neverAsk.isFinishing());
        shadowOf(neverAsk).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(neverAsk.isFinishing());
    }

    @Test
    public void eachTileListsItsKind() {
        HomeActivity home = AppDriver.startHome(storage);
        assertTile(home, R.id.ll_pdf, "Report.pdf");
        assertTile(home, R.id.ll_doc, "letter.docx");
        assertTile(home, R.id.ll_excel, "budget.xlsx", "old.xls");
        assertTile(home, R.id.ll_ppt, "deck.ppt", "slides.pptx");
        assertTile(home, R.id.ll_text, "notes.txt");
    }

    @Test
    public void openingPdfExcelAndWordShowsTheirScreensAndPutsThemFirstInRecent() {
        HomeActivity home = AppDriver.startHome(storage);
        RecyclerView recent = home.findViewById(R.id.rcv_last_open);
        // Recent starts empty, and each open() call below must put its file at the front.
        assertEquals(Collections.emptyList(), names(recent));
        open(home, R.id.ll_pdf, "Report.pdf", PDFFilesActivity.class);
        assertEquals(Collections.singletonList("Report.pdf"), names(recent));
        open(home, R.id.ll_excel, "budget.xlsx", ExcelFileActivity.class);
        assertEquals(Arrays.asList("budget.xlsx", "Report.pdf"), names(recent));
        // Word files are handed over as a file path in a bundle extra rather than as intent data.
        Intent word = open(home, R.id.ll_doc, "letter.docx", FileManagerActivity.class);
        assertEquals(docx.getAbsolutePath(), word.getBundleExtra(Contans.BUNDLE).getString(Contans.FILE_PATH));
        // The Word entry reaches recent only once FileManagerActivity is actually created and the
        // looper has run. Starting it with an intent is not enough.
        Robolectric.buildActivity(FileManagerActivity.class, word).setup();
        idle();
        assertEquals(Arrays.asList("letter.docx", "budget.xlsx", "Report.pdf"), names(recent));
    }

    @Test
    public void homeRecentListKeepsItsOwnFilesWhileATileListsOthers() {
        HomeActivity home = AppDriver.startHome(storage);
        open(home, R.id.ll_pdf, "Report.pdf", PDFFilesActivity.class);
        // Opening the Excel tile fills its own list with two spreadsheets, and the home recent
        // adapter must not pick those up.
        home.findViewById(R.id.ll_excel).performClick();
        idle();
        // The recent list's adapter: Report.pdf and the ad slot.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rcv_last_open)).getAdapter().getItemCount());
    }

    @Test
    public void removeEmptiesRecentAndSaysSoWhenAlreadyEmpty() {
        HomeActivity home = AppDriver.startHome(storage);
        open(home, R.id.ll_pdf, "Report.pdf", PDFFilesActivity.class);
        home.findViewById(R.id.btn_remove).performClick();
        idle();
        assertEquals(Collections.emptyList(), names(home.findViewById(R.id.rcv_last_open)));
        // Clearing a non-empty list shows no toast. Only the second click, on an already empty
        // list, shows "Recent is empty!".
        assertNull(ShadowToast.getLatestToast());
        home.findViewById(R.id.btn_remove).performClick();
        assertEquals("Recent is empty!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleSwitchesListAndGridOnHomeAndInATile() {
        HomeActivity home = AppDriver.startHome(storage);
        open(home, R.id.ll_pdf, "Report.pdf", PDFFilesActivity.class);
        assertToggle(home.findViewById(R.id.rl_home), R.id.rcv_last_open, "Report.pdf");
        home.findViewById(R.id.ll_excel).performClick();
        idle();
        assertToggle(top(home), R.id.recyclerView, "budget.xlsx", "old.xls");
    }

    @Test
    public void infoIconShowsTheFileDetailPopup() {
        HomeActivity home = AppDriver.startHome(storage);
        home.findViewById(R.id.ll_text).performClick();
        idle();
        // The list/grid toggle is clicked once before the row's info icon is looked up.
        top(home).findViewById(R.id.iv_list).performClick();
        idle();
        row(top(home), "notes.txt").findViewById(R.id.img_info).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View detail = popup.getContentView();
        assertEquals("notes.txt", text(detail, R.id.tv_file_name));
        assertEquals(txt.getAbsolutePath(), text(detail, R.id.tv_file_path));
        // 1536 bytes shows as "1.5 KB", the one-decimal format checked in the size test below.
        assertEquals("1.5 KB", text(detail, R.id.tv_file_size));
        // Back closes the popup first, while the screen stays open.
        home.onBackPressed();
        assertFalse(popup.isShowing());
    }

    @Test
    public void searchFindsByTypedNameIgnoringCaseAndByCategory() {
        HomeActivity home = AppDriver.startHome(storage);
        home.findViewById(R.id.iv_search).performClick();
        SearchManagerActivity search = Robolectric.buildActivity(SearchManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView results = search.findViewById(R.id.rv_search);
        EditText query = search.findViewById(R.id.et_search);
        // Mixed case must still match "Report.pdf". Only documents are searched, so report.png
        // does not appear.
        query.setText("rEP");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results come from background work, so the test waits until an adapter is set and then
        // idles to lay out the rows.
        AppDriver.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return results.getAdapter() != null;
            }
        });
        idle();
        assertEquals(Collections.singletonList("Report.pdf"), names(results));
        search.onBackPressed();
        // After Back, choosing the Excel category must fill the same results list with both
        // spreadsheets.
        search.findViewById(R.id.ll_search_excel).performClick();
        idle();
        assertEquals(Arrays.asList("budget.xlsx", "old.xls"), sorted(names(results)));
    }

    @Test
    public void allFilesPickerOpensThePickedFile() {
        HomeActivity home = AppDriver.startHome(storage);
        home.findViewById(R.id.ll_files).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView files = picker.findViewById(R.id.fileList);
        // Each pick idles first so the list shows the folder just entered. The file is only picked
        // after entering work/.
        pick(files, "work");
        pick(files, "letter.docx");
        // The select button must open the picked file with the Word viewer, passing its absolute
        // path in the bundle.
        picker.findViewById(R.id.select).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(docx.getAbsolutePath(), started.getBundleExtra(Contans.BUNDLE).getString(Contans.FILE_PATH));
    }

    @Test
    public void recentTileListsTheRecentFiles() {
        HomeActivity home = AppDriver.startHome(storage);
        open(home, R.id.ll_pdf, "Report.pdf", PDFFilesActivity.class);
        open(home, R.id.ll_excel, "budget.xlsx", ExcelFileActivity.class);
        // The Recent tile must show a FragmentRecent listing the two opened files, newest first.
        home.findViewById(R.id.ll_recent).performClick();
        idle();
        assertTrue(topFragment(home) instanceof FragmentRecent);
        assertEquals(Arrays.asList("budget.xlsx", "Report.pdf"), names(top(home)));
    }

    @Test
    public void openMenuStartsThePickedAppAndItsLastRowShowsRecent() {
        HomeActivity home = AppDriver.startHome(storage);
        ResolveInfo app = new ResolveInfo();
        app.nonLocalizedLabel = "Files";
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.files";
        app.activityInfo.name = "com.example.files.Pick";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), app);

        ListView rows = openMenu(home);
        // The menu lists the resolved app first and a fixed "Recent" row after it.
        assertEquals(Arrays.asList("Files", "Recent"), Arrays.asList(rows.getAdapter().getItem(0), rows.getAdapter().getItem(1)));
        rows.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The picker is started for a result under request code 111. The test checks that code and
        // the component chosen.
        assertEquals(111, started.requestCode);
        assertEquals("com.example.files.Pick", started.intent.getComponent().getClassName());
        // Returning a file URI from the picker must start the PDF viewer with that same URI as its
        // data.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(PDFFilesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(pdf), viewer.getData());

        // Row 1, the "Recent" row, must open FragmentRecent.
        openMenu(home).performItemClick(null, 1, 1);
        idle();
        assertTrue(topFragment(home) instanceof FragmentRecent);
    }

    @Test
    public void firstStartShowsTheTutorialOnce() {
        HomeActivity first = AppDriver.startHome(storage);
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomTutorialSupportFragment);
        // The second splash gets no permission answer, because the grant made by startHome still
        // holds and it moves on to home by itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class, AppDriver.nextStarted(splash)).setup().get();
        // An empty container on the second start proves the tutorial is shown only on the first
        // one.
        assertNull(second.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void sizesReadShortAndRecentKeepsEachFileOnceNewestFirst() {
        // Traced values: 1023 stays in bytes; 1024 is 1.0 KB; 2411725 / 1048576 ≈ 2.30 gives 2.3
        // MB; 2^30 is 1.0 GB.
        assertEquals(Arrays.asList("1023 B", "1.0 KB", "2.3 MB", "1.0 GB"), Arrays.asList(FileUtil.convertFileSize(1023),
                FileUtil.convertFileSize(1024), FileUtil.convertFileSize(2411725), FileUtil.convertFileSize(1L << 30)));
        Application context = RuntimeEnvironment.getApplication();
        StorageUtil recent = new StorageUtil(context);
        recent.addRecent(context, pdf);
        recent.addRecent(context, txt);
        // A different File object with the same path counts as the same file. Adding it again
        // moves pdf to the front with no duplicate, giving [pdf, txt].
        recent.addRecent(context, new File(pdf.getPath()));
        assertEquals(Arrays.asList(pdf, txt), recent.getRecent(context));
        recent.removeRecent(context, pdf);
        // A new StorageUtil reads the same list, which shows that the removal was saved and not
        // just held in the first object.
        assertEquals(Collections.singletonList(txt), new StorageUtil(context).getRecent(context));
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView openMenu(HomeActivity home) {
        // Calls the options handler directly with a fake item for menu_open, then returns the list
        // of the AlertDialog it showed.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_open));
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Opens the tile, taps the file's row, checks the screen started and goes back home. */
    private static Intent open(HomeActivity home, int tile, String name, Class<?> screen) {
        home.findViewById(tile).performClick();
        idle();
        // The row is looked for in the fragment the tile just put on top.
        row(top(home), name).performClick();
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Back removes the tile's fragment, so the next helper call starts again from the home
        // screen.
        home.onBackPressed();
        idle();
        return started;
    }

    private static void assertTile(HomeActivity home, int tile, String... names) {
        home.findViewById(tile).performClick();
        idle();
        // The names are sorted, so the expected names have to be passed in alphabetical order.
        assertEquals(Arrays.asList(names), sorted(names(top(home))));
        home.onBackPressed();
        idle();
    }

    private static void assertToggle(View screen, int listId, String... names) {
        RecyclerView list = screen.findViewById(listId);
        // The first click must switch to a grid and the second back to a list, with the same files
        // shown both times.
        screen.findViewById(R.id.iv_list).performClick();
        idle();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Arrays.asList(names), sorted(names(list)));
        screen.findViewById(R.id.iv_list).performClick();
        idle();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Arrays.asList(names), sorted(names(list)));
    }

    private static void pick(ListView list, String name) {
        idle();
        // Only rows currently laid out are searched. The adapter position is the first visible
        // position plus the child index, and the helper fails if the name is off screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.fname))) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        fail("no " + name);
    }

    private static Fragment topFragment(HomeActivity home) {
        // Tiles put their fragments over android.R.id.content, so the fragment found there is the
        // screen the user sees.
        return home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static View top(HomeActivity home) {
        return topFragment(home).getView();
    }

    private static View row(View root, String name) {
        // A row is a view with id rll_container, matched by the tv_file_name text inside it.
        for (View row : views(root, R.id.rll_container, new ArrayList<View>())) {
            if (name.equals(text(row, R.id.tv_file_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        // Names come out in depth-first order of the view tree, which matches the on-screen row
        // order for one list.
        for (View view : views(root, R.id.tv_file_name, new ArrayList<View>())) {
            names.add(((TextView) view).getText().toString());
        }
        return names;
    }

    private static List<View> views(View view, int id, List<View> found) {
        // A depth-first pre-order walk. A view that matches is still searched, so matches nested
        // inside it are also collected.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> sorted(List<String> names) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(names);
        return names;
    }
}
