/*
 * Robolectric tests that drive the app from its home screen into the PDF, spreadsheet and office
 * viewers, then check what each viewer shows and how its controls respond. Most tests write sample
 * files under the temporary folder's docs directory through doc(), start the home activity on that
 * folder, and use open() or tap() to click through the UI. Those helpers return the Intent the
 * home activity launched, and the test passes it to Robolectric.buildActivity(...).setup() to
 * bring the viewer up. The main looper is idled between steps so that posted work has run before
 * anything is asserted.
 */
package com.prilaria.manager.office.reader.filedocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prilaria.manager.office.reader.filedocument.controller.utils.PreferencesUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.StorageUtil;
import com.prilaria.manager.office.reader.filedocument.ui.activities.ExcelFileActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.FileManagerActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.PDFFilesActivity;
import com.selravan.docsreader.R;

import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    /**
     * Each test gets a fresh root, so files written by one test never show up in another test's
     * lists.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pdfOpensWithItsPagesAndItsBookmarkTogglesItsRecentPlace() throws Exception {
        File pdf = Samples.pdf(doc("three.pdf"), 3);
        PDFFilesActivity viewer = openPdf();
        // The viewer's log lines are this test's evidence that the document loaded with three
        // pages and reached page 0 with no page error.
        String logs = ShadowLog.getLogsForTag(PDFFilesActivity.class.getName()).toString();
        assertTrue(logs, logs.contains("nbPages= 3") && logs.contains("page= 0 pageCount= 3"));
        assertFalse(logs, logs.contains("onPageError"));

        ImageView bookmark = viewer.findViewById(R.id.imv_activity_file_view__add_bookmark);
        StorageUtil storage = new StorageUtil(viewer);
        // At open the drawable sits at level 2 and the file is first in the recent list. Each
        // click flips between level 1 with the file removed and level 2 with it back at index 0.
        assertEquals(2, bookmark.getDrawable().getLevel());
        assertEquals(pdf, storage.getRecent(viewer).get(0));
        bookmark.performClick();
        assertEquals(1, bookmark.getDrawable().getLevel());
        assertFalse(storage.getRecent(viewer).contains(pdf));
        bookmark.performClick();
        assertEquals(2, bookmark.getDrawable().getLevel());
        assertEquals(pdf, storage.getRecent(viewer).get(0));
    }

    @Test
    public void nightModeSwatchesAndBrightnessChangeThePdfFilter() throws Exception {
        Samples.pdf(doc("three.pdf"), 3);
        PDFFilesActivity viewer = openPdf();
        View filter = viewer.findViewById(R.id.rlt_activity_pdf_view__filter);
        viewer.findViewById(R.id.img_pdf_view_activity__more).performClick();
        View nightMode = viewer.findViewById(R.id.sw_pdf_view_activity__on_of_night_mode);
        nightMode.performClick();
        // With night mode on, the filter is a GradientDrawable of 0x99000000. Picking swatch three
        // replaces it with a ColorDrawable of col_shape_three.
        assertEquals(0x99000000, ((GradientDrawable) filter.getBackground()).getColor().getDefaultColor());
        viewer.findViewById(R.id.img_pdf_view_activity__color_three).performClick();
        assertEquals(viewer.getColor(R.color.col_shape_three), ((ColorDrawable) filter.getBackground()).getColor());
        ((SeekBar) viewer.findViewById(R.id.sb_pdf_view_activity__brightness)).setProgress(200);
        // After the brightness bar is set to 200, the filter colour is expected to be exactly this
        // opaque value.
        assertEquals(Color.argb(255, 200, 100, 100), ((ColorDrawable) filter.getBackground()).getColor());
        nightMode.performClick();
        // Turning night mode off again removes the filter background entirely.
        assertNull(filter.getBackground());
    }

    /** The .xlsx holds a text, a number, a percentage and a formula. */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class})
    public void excelFilesOpenWithATabPerSheetShowingTheirCellsAsExcelShowsThem() throws Exception {
        // These are the texts each sheet must show. The .xlsx formula B1*2 with B1 = 3 is expected
        // to display as "6", and 0.25 under the "0%" format as "25%".
        final String[] cells = {"Name", "3", "25%", "6"};
        Samples.xls(doc("old.xls"), 2, cells);
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(doc("new.xlsx"))) {
            XSSFCellStyle percent = book.createCellStyle();
            percent.setDataFormat(book.createDataFormat().getFormat("0%"));
            for (int s = 1; s <= 3; s++) {
                XSSFRow row = book.createSheet("Sheet" + s).createRow(0);
                row.createCell(0).setCellValue("Name");
                row.createCell(1).setCellValue(3);
                row.createCell(2).setCellValue(0.25);
                row.getCell(2).setCellStyle(percent);
                row.createCell(3).setCellFormula("B1*2");
            }
            book.write(out);
        }
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        for (String name : new String[]{"old.xls", "new.xlsx"}) {
            ExcelFileActivity excel = Robolectric.buildActivity(ExcelFileActivity.class,
                    open(home, R.id.ll_excel, name)).setup().get();
            final TabHost tabs = excel.findViewById(R.id.sheets);
            // The expected tab counts match how the files were written: 2 sheets for the .xls and
            // 3 for the .xlsx.
            final int sheets = name.endsWith(".xls") ? 2 : 3;
            // Tabs may be added after setup returns, so the test polls until the count matches
            // before clicking them.
            AppDriver.waitUntil(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return tabs.getTabWidget().getTabCount() == sheets;
                }
            });
            for (int i = 0; i < sheets; i++) {
                tabs.getTabWidget().getChildTabViewAt(i).performClick();
                // Tab tags are expected to equal the sheet names Sheet1, Sheet2 and so on.
                assertEquals("Sheet" + (i + 1), tabs.getCurrentTabTag());
                for (String cell : cells) {
                    assertNotNull(name + " " + cell, find(tabs.getCurrentView(), cell));
                }
            }
            // Pressing back on the home activity and idling the looper settles its fragments
            // before the next file is opened from its tile.
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class})
    public void legacySheetsOpenWhateverTheCaseOfTheirNameAndABrokenOneClosesWithAMessage() throws Exception {
        // The upper-case name checks that the extension is matched whatever its case. broken.xls
        // holds plain text, so it cannot be parsed as a workbook.
        Samples.xls(doc("OLD.XLS"), 2, "x");
        Samples.txt(doc("broken.xls"), "not a workbook");
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        // Here the viewer is started through its static start() with a path, not through the UI.
        // getNextStartedActivity() then picks up the Intent it sent.
        ExcelFileActivity.start(home, doc("OLD.XLS").getAbsolutePath());
        ExcelFileActivity excel = Robolectric.buildActivity(ExcelFileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(2, ((TabHost) excel.findViewById(R.id.sheets)).getTabWidget().getTabCount());

        ExcelFileActivity.start(home, doc("broken.xls").getAbsolutePath());
        ExcelFileActivity broken = Robolectric.buildActivity(ExcelFileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // An unreadable workbook must show could_not_open_file as a toast and finish the activity.
        assertEquals(home.getString(R.string.could_not_open_file), ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    @Test
    public void pdfSearchBarOpensFromItsButtonAndItsBackArrowClosesIt() throws Exception {
        Samples.pdf(doc("three.pdf"), 3);
        PDFFilesActivity viewer = openPdf();
        View bar = viewer.findViewById(R.id.lnl_layout_search_in_pdf_view__layout_search);
        viewer.findViewById(R.id.img_pdf_view_activity__search).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        viewer.findViewById(R.id.img_layout_search_in_pdf_view__exit).performClick();
        // One second of idling lets the delayed work posted by the exit click run before the bar
        // is checked for GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void officeFilesOpenWithTheirPageCountAndScrollingMovesTheCounter() throws Exception {
        // The content sizes are chosen so the expected page counts are 3 for the .docx, 4 for the
        // .pptx and 2 for the .txt, as listed in pages.
        Samples.docx(doc("letter.docx"), repeat("word ", 1400));
        Samples.pptx(doc("talk.pptx"), 4);
        Samples.txt(doc("notes.txt"), repeat("line\n", 700));
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        int[] tiles = {R.id.ll_doc, R.id.ll_ppt, R.id.ll_text};
        String[] names = {"letter.docx", "talk.pptx", "notes.txt"};
        String[] pages = {"3", "4", "2"};
        for (int i = 0; i < names.length; i++) {
            FileManagerActivity office = Robolectric.buildActivity(FileManagerActivity.class,
                    open(home, tiles[i], names[i])).setup().get();
            // tv_count holds the total page count. tv_curent starts at "1" and must reach the last
            // page after scrollToEnd().
            assertEquals(names[i], pages[i], text(office, R.id.tv_count));
            assertEquals("1", text(office, R.id.tv_curent));
            scrollToEnd(office);
            assertEquals(names[i], pages[i], text(office, R.id.tv_curent));
        }
    }

    @Test
    public void horizontalReadingPersistsAndAppliesWhenTheFileIsOpenedAgain() throws Exception {
        Samples.docx(doc("letter.docx"), repeat("word ", 1400));
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        FileManagerActivity office = Robolectric.buildActivity(FileManagerActivity.class,
                open(home, R.id.ll_doc, "letter.docx")).setup().get();
        office.findViewById(R.id.img_more).performClick();
        // The more button opens a popup window, and the shadow application exposes the latest one
        // so its horizontal entry can be clicked.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.lnl_horizontal).performClick();
        assertTrue(PreferencesUtil.isHorizontal(office));

        // The second opening goes through the home screen's rcv_last_open list, so the horizontal
        // preference must apply on a fresh viewer.
        Intent again = tap(home, home.findViewById(R.id.rcv_last_open), "letter.docx");
        office = Robolectric.buildActivity(FileManagerActivity.class, again).setup().get();
        // In horizontal mode the engine view's first child is a HorizontalScrollView, and only the
        // horizontal indicator is visible.
        assertTrue(document(office).getChildAt(0) instanceof HorizontalScrollView);
        assertEquals(View.VISIBLE, office.findViewById(R.id.indicator_horizontal).getVisibility());
        assertEquals(View.GONE, office.findViewById(R.id.indicator_vertical).getVisibility());
        scrollToEnd(office);
        assertEquals("3", text(office, R.id.tv_curent));
    }

    @Test
    public void officeShowsWhyAFileCannotBeRead() throws Exception {
        Samples.txt(doc("broken.docx"), "not a document");
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        FileManagerActivity office = Robolectric.buildActivity(FileManagerActivity.class,
                open(home, R.id.ll_doc, "broken.docx")).setup().get();
        // For an unreadable .docx, the count stays at "0" and the engine view's first child is a
        // TextView whose message is expected to mention OOXML.
        assertEquals("0", text(office, R.id.tv_count));
        String reason = ((TextView) document(office).getChildAt(0)).getText().toString();
        assertTrue(reason, reason.contains("OOXML"));
    }

    /** Robolectric's ShadowTabHost keeps the tabs out of the TabWidget: let TabHost run its own code. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * This helper expects three.pdf to have been written under docs beforehand, and each call
     * starts a new home activity.
     */
    private PDFFilesActivity openPdf() {
        Intent intent = open(AppDriver.startHome(folder.getRoot()), R.id.ll_pdf, "three.pdf");
        return Robolectric.buildActivity(PDFFilesActivity.class, intent).setup().get();
    }

    /** Taps the home tile, then the file's row in the list it shows; returns the started viewer's intent. */
    private static Intent open(HomeActivity home, int tile, String name) {
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last fragment in the manager is taken to be the list the tile click just showed. Its
        // view is then searched for the file's row.
        List<Fragment> shown = home.getSupportFragmentManager().getFragments();
        return tap(home, shown.get(shown.size() - 1).getView(), name);
    }

    /**
     * Polls until a TextView whose text equals name appears under list. It then climbs from that
     * view to the first ancestor with a click listener (the row itself), clicks it, and returns
     * the Intent of the activity that click started.
     */
    private static Intent tap(HomeActivity home, final View list, final String name) {
        final View[] row = new View[1];
        AppDriver.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                row[0] = find(list, name);
                return row[0] != null;
            }
        });
        View clicked = row[0];
        while (!clicked.hasOnClickListeners()) {
            clicked = (View) clicked.getParent();
        }
        clicked.performClick();
        return AppDriver.nextStarted(home);
    }

    /**
     * A depth-first, pre-order search that returns the first TextView whose text equals the given
     * text exactly. It returns null when no view in the subtree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The office engine's view, which the activity puts in outlayout. */
    private static ViewGroup document(Activity office) {
        return (ViewGroup) ((ViewGroup) office.findViewById(R.id.outlayout)).getChildAt(0);
    }

    private static void scrollToEnd(Activity office) {
        // Idling first lets the document lay out its pages. The large offsets aim past the last
        // page so the counter lands on it, and the following idle lets the counter update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        document(office).getChildAt(0).scrollTo(100000, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File doc(String name) {
        // Every sample file lives in a docs subfolder of the temporary root.
        return new File(folder.getRoot(), "docs/" + name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String repeat(String text, int times) {
        // new char[times] holds times NUL characters, and each one is replaced by text. For
        // example, repeat("ab", 3) gives "ababab", and times 0 gives "".
        return new String(new char[times]).replace("\0", text);
    }
}
