/*
 * Robolectric tests of opening files handed in by other apps, of the new-document notice, and of
 * sharing from each viewer. Intents go to NHFileActivity, which must finish after starting the
 * viewer for the file's type, or show a toast when there is no usable file. MediaProvider is
 * registered as the "media" authority where a test needs it, so that content links resolve to file
 * paths through its "_data" rows. The notice test runs MediaTrackerService's work by hand and then
 * triggers its observer with notifyChange.
 */
package com.prilaria.manager.office.reader.filedocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.prilaria.manager.office.reader.filedocument.service.MediaTrackerService;
import com.prilaria.manager.office.reader.filedocument.ui.activities.ExcelFileActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.FileManagerActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.NHFileActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.PDFFilesActivity;
import com.selravan.docsreader.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OpenAndNoticeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File storage;
    private Context context;

    /** The system's MediaStore: one "_data" row per listed file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Package-private and mutable, so a test can add paths after registering the provider.
         * Every query sees the list as it is at that moment.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        storage = folder.newFolder("storage");
        // The viewers and the tracker must resolve files under this temporary folder.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        context = RuntimeEnvironment.getApplication();
    }

    private Intent view(Uri uri, String type) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
    }

    private Intent openedBy(Intent intent) {
        // NHFileActivity only dispatches: it must be finishing right after setup, and the activity
        // it started is returned.
        NHFileActivity activity = Robolectric.buildActivity(NHFileActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private Collection<ContentObserver> mediaObservers() {
        // The observers registered on the external media root, where the tracker is expected to
        // listen.
        return shadowOf(context.getContentResolver()).getContentObservers(Uri.parse("content://media/external/"));
    }

    private static String pathOf(Intent viewer) {
        // Viewers receive the file in one of two ways: as intent data, as the PDF and Excel
        // viewers do here, or as "file_path" inside a "bundle" extra, as the Word viewer does.
        return viewer.getData() != null ? viewer.getData().getPath() : viewer.getBundleExtra("bundle").getString("file_path");
    }

    @Test
    public void viewIntentFromAnotherAppOpensTheMatchingViewer() throws Exception {
        Object[][] cases = {
                {Samples.pdf(new File(storage, "Download/a.pdf"), 1), "application/pdf", PDFFilesActivity.class},
                {Samples.docx(new File(storage, "b.docx"), "Hi"),
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", FileManagerActivity.class},
                {Samples.xls(new File(storage, "c.xls"), 1, "x"), "application/vnd.ms-excel", ExcelFileActivity.class},
        };
        for (Object[] c : cases) {
            File file = (File) c[0];
            // First checks that the manifest sends a view intent of this type to NHFileActivity at
            // all.
            assertEquals(NHFileActivity.class.getName(),
                    context.getPackageManager().resolveActivity(view(Uri.fromFile(file), (String) c[1]), 0).activityInfo.name);
            Intent viewer = openedBy(view(Uri.fromFile(file), (String) c[1]));
            assertEquals(((Class<?>) c[2]).getName(), viewer.getComponent().getClassName());
            // Each case must reach its viewer with the file's absolute path.
            assertEquals(file.getAbsolutePath(), pathOf(viewer));
        }

        // An intent with no data must show the could-not-open toast and finish.
        NHFileActivity empty = Robolectric.buildActivity(NHFileActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertEquals(context.getString(R.string.could_not_open_file), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // A link that names no file, and one whose file is gone.
        for (Uri link : new Uri[]{Uri.parse("content://media/external/file/9"), Uri.fromFile(new File(storage, "gone.pdf"))}) {
            // Clears the previous toast so that a stale message cannot satisfy the assertion.
            ShadowToast.reset();
            NHFileActivity none = Robolectric.buildActivity(NHFileActivity.class, view(link, "application/pdf")).setup().get();
            assertEquals(context.getString(R.string.could_not_open_file), ShadowToast.getTextOfLatestToast());
            assertTrue(none.isFinishing());
        }
    }

    @Test
    public void contentUriOpensTheFileBehindIt() throws Exception {
        File pdf = Samples.pdf(new File(storage, "Download/shared.pdf"), 1);
        // The provider is registered before the intent is opened, so the content link resolves to
        // the PDF's path.
        Robolectric.setupContentProvider(MediaProvider.class, "media").paths.add(pdf.getAbsolutePath());

        Intent viewer = openedBy(view(Uri.parse("content://media/external/file/7"), "application/pdf"));
        assertEquals(PDFFilesActivity.class.getName(), viewer.getComponent().getClassName());
        // The content link is turned into a file URI before the viewer starts.
        assertEquals(Uri.fromFile(pdf), viewer.getData());

        // Handed the content link itself, the PDF viewer shows the file behind it.
        PDFFilesActivity direct = Robolectric.buildActivity(PDFFilesActivity.class,
                view(Uri.parse("content://media/external/file/7"), "application/pdf")).setup().get();
        // The title bar shows the file name taken from the path that the provider returned.
        assertEquals("shared.pdf", ((TextView) direct.findViewById(R.id.tv_pdf_view_activity__title)).getText().toString());
    }

    @Test
    public void newDocumentInMediaStorePostsANoticeThatOpensIt() throws Exception {
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        // JobIntentService keeps the job scheduler of the first application it met.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        AppDriver.startHome(storage);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Reaching home must schedule MediaTrackerService's job under its JOB_ID.
        assertEquals(MediaTrackerService.class.getName(),
                scheduler.getPendingJob(MediaTrackerService.JOB_ID).getService().getClassName());

        MediaTrackerService service = Robolectric.buildService(MediaTrackerService.class).create().get();
        // onHandleWork is protected, so it is called through reflection to run one work item
        // directly.
        Method work = MediaTrackerService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        final Uri files = MediaStore.Files.getContentUri("external");
        // Registration may come from other threads, so the test waits until an observer appears on
        // the media root.
        AppDriver.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !mediaObservers().isEmpty();
            }
        });
        // A second work item leaves one observer, not two.
        final ContentObserver first = mediaObservers().iterator().next();
        work.invoke(Robolectric.buildService(MediaTrackerService.class).create().get(), new Intent());
        AppDriver.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Waits until the observer set is no longer just the first observer. This times
                // out if the second run kept or ignored it, and the size check then proves it was
                // replaced.
                return mediaObservers().size() != 1 || !mediaObservers().contains(first);
            }
        });
        assertEquals(1, mediaObservers().size());

        // A document that was there before is no news: the notice names the new one alone.
        File old = Samples.docx(new File(storage, "Documents/old.docx"), "Old");
        // Moved back 60000 ms, one minute, so it counts as older than the tracker's start.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 60000));
        File report = Samples.docx(new File(storage, "Documents/report.docx"), "New");
        media.paths.add(report.getAbsolutePath());
        // Old is listed after the new file, and the notice must still name only report.docx.
        media.paths.add(old.getAbsolutePath());
        // Fires the tracker's observer, just as a MediaStore change would.
        context.getContentResolver().notifyChange(files, null);
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !shadowOf(manager).getAllNotifications().isEmpty();
            }
        });
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("You have a new document file", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("File Name : report.docx", notice.extras.getString(Notification.EXTRA_TEXT));

        // The notice's PendingIntent also goes through NHFileActivity, which must open report.docx
        // in the Word viewer.
        Intent viewer = openedBy(shadowOf(notice.contentIntent).getSavedIntent());
        assertEquals(FileManagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(report.getAbsolutePath(), pathOf(viewer));
    }

    @Test
    public void eachViewerSharesItsFileThroughAChooser() throws Exception {
        File[] files = {
                Samples.pdf(new File(storage, "s.pdf"), 1),
                Samples.xlsx(new File(storage, "s.xlsx"), 1, "x"),
                Samples.txt(new File(storage, "Notes/s.txt"), "text"),
        };
        String[] types = {"application/pdf", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain"};
        for (int i = 0; i < files.length; i++) {
            Intent intent = openedBy(view(Uri.fromFile(files[i]), types[i]));
            Activity viewer = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The PDF viewer has its own share button. The others use a "more" button, and for the
            // Word viewer that opens a popup with a share row.
            if (viewer instanceof PDFFilesActivity) {
                viewer.findViewById(R.id.img_pdf_view_activity__share).performClick();
            } else {
                viewer.findViewById(R.id.img_more).performClick();
            }
            if (viewer instanceof FileManagerActivity) {
                View popup = shadowOf(viewer.getApplication()).getLatestPopupWindow().getContentView();
                popup.findViewById(R.id.lnl_share).performClick();
            }
            // Sharing may run on background work, so the test waits for the chooser to start.
            Intent chooser = AppDriver.nextStarted(viewer);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertNotNull(stream);
            // The shared stream must be a content link from the app's FileProvider authority that
            // ends in the file's name.
            assertEquals("com.prilaria.manager.office.reader.filedocument.provider", stream.getAuthority());
            assertTrue(stream.getPath().endsWith("/" + files[i].getName()));
        }

        // A PDF outside the shared storage gets a file link, which Android 7 and later refuse.
        File outside = Samples.pdf(new File(folder.getRoot(), "private/p.pdf"), 1);
        StrictMode.enableDeathOnFileUriExposure();
        try {
            PDFFilesActivity viewer = Robolectric.buildActivity(PDFFilesActivity.class, view(Uri.fromFile(outside), "application/pdf")).setup().get();
            View share = viewer.findViewById(R.id.img_pdf_view_activity__share);
            share.performClick();
            // Two seconds of virtual time let any posted share work finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(context.getString(R.string.could_not_share_file), ShadowToast.getTextOfLatestToast());
            // The failure must show the could-not-share toast and leave the share button enabled,
            // so it can be tried again.
            assertTrue(share.isEnabled());
        } finally {
            // StrictMode's setting is global for the process, so it is turned off even when an
            // assertion fails.
            StrictMode.disableDeathOnFileUriExposure();
        }
    }
}
