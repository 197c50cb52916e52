/*
 * Watches shared storage for new document files and posts a notification that opens the newest one
 * in NHFileActivity. Each work item subscribes to FileUtil.chekHasNewFile, and each value it emits
 * registers one ContentObserver on the external media tree, unregistering the observer held in the
 * static mediaObserver field. On each media change the callback rescans the MediaStore Files
 * collection and notifies for matching files modified after the static newSince mark, then moves
 * that mark forward. Both static fields outlive a single work item, so a later enqueue replaces
 * the earlier observer rather than adding another.
 */
package com.prilaria.manager.office.reader.filedocument.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.prilaria.manager.office.reader.filedocument.controller.model.Media;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.prilaria.manager.office.reader.filedocument.ui.activities.NHFileActivity;
import com.selravan.docsreader.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;

public class MediaTrackerService extends JobIntentService {

    public static FileObserver observer;
    /** The one media observer that stands, and the time from which a file counts as new. */
    private static ContentObserver mediaObserver;
    /**
     * Reset when the observer is registered and again at the start of each rescan. A file passes
     * only if its modification time is strictly after the value read just before that reset.
     */
    private static long newSince;
    /**
     * The builder and the Oreo channel both use this id, and they must match for the notification
     * to show on Android 8 and later.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * JobIntentService requires the same job id on every enqueue for this service class.
     */
    public static final int JOB_ID = 1;

    private NotificationCompat.Builder mBuilder;


    /**
     * ReStartService calls this from its broadcast. Each enqueued intent leads to one onHandleWork
     * call on a background thread, and the intent's contents are not read.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MediaTrackerService.class, JOB_ID, work);
    }

    private NotificationManager mNotificationManager;

    private File dir;

    @Override
    protected void onHandleWork(Intent intent) {

        Log.e("xxx", "onHandleWork ");
        // The observer is registered only from onNext, so if chekHasNewFile errors or completes
        // without a value, nothing is registered and an earlier observer stays in place.
        FileUtil.chekHasNewFile(this).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                Log.e("xxx", "onNext: onHandleWork ");
                // Set before the observer is registered because the change callback below reads
                // this field when it posts.
                mNotificationManager = (NotificationManager)
                        getSystemService(NOTIFICATION_SERVICE);

                // Each work item replaces the observer that an earlier one left.
                if (mediaObserver != null) {
                    getContentResolver().unregisterContentObserver(mediaObserver);
                }
                // Starting the window now keeps files that already existed before registration
                // from being reported on the first change.
                newSince = System.currentTimeMillis();
                getContentResolver().registerContentObserver(Uri.parse("content://media/external/"), true,
                        mediaObserver = new ContentObserver(new Handler()) {

                            @Override
                            public void onChange(boolean selfChange) {
                                super.onChange(selfChange);
                                Log.e("xxx", "onChange: " + selfChange);
                                // Every change under the media tree rescans the whole external
                                // Files collection. Each emitted Media is checked on its own, so
                                // one change can notify once per file changed since the last scan.
                                final Date since = new Date(newSince);
                                newSince = System.currentTimeMillis();
                                FileUtil.readFromMediaStore(getApplicationContext(), MediaStore.Files.getContentUri("external")).subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Object o) {

                                        Media media = (Media) o;

                                        // The MediaStore row may point to a file that is gone, so
                                        // the checks below look at the file on disk.
                                        File file = new File(media.file.getPath());

                                        Date lastModDate = new Date(file.lastModified());

                                        // Only existing regular files changed since the last scan,
                                        // whose path has no "WhatsApp" (case-sensitive match) and
                                        // whose FileUtil.fileType is PDF, PowerPoint, text, Word or
                                        // Excel produce a notification.
                                        if (file.exists() && file.isFile() && lastModDate.after(since) && !media.file.getPath().contains("WhatsApp") && (FileUtil.fileType(file) == FileUtil.TYPE_PDF || FileUtil.fileType(file) == FileUtil.TYPE_POWERPOINT || FileUtil.fileType(file) == FileUtil.TYPE_TEXT || FileUtil.fileType(file) == FileUtil.TYPE_WORD || FileUtil.fileType(file) == FileUtil.TYPE_EXCEL)) {


                                            String name = media.file.getName();


                                            // The target screen reads the path from the
                                            // "file_path" key of a bundle stored under "bundle".
                                            Intent intentIn = new Intent(getApplicationContext(), NHFileActivity.class);
                                            Bundle bundle = new Bundle();

                                            bundle.putString("file_path", media.file.getAbsolutePath());
                                            intentIn.putExtra("bundle", bundle);
                                            // NEW_TASK is needed because the activity is started
                                            // from the application context. CLEAR_TOP with
                                            // SINGLE_TOP reuses an existing NHFileActivity at the
                                            // top instead of stacking another.
                                            intentIn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);

                                            // Request code 0 with FLAG_UPDATE_CURRENT makes every
                                            // notification share one PendingIntent. Its extras are
                                            // replaced by the latest file's path.
                                            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intentIn,
                                                    PendingIntent.FLAG_UPDATE_CURRENT);

                                            mBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);

                                            mBuilder.setContentTitle("You have a new document file");
                                            mBuilder.setContentText("File Name : " + name);
                                            Log.e("xxx", "onChange: " + name);
                                            mBuilder.setSmallIcon(R.mipmap.icon);
                                            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                                    R.mipmap.icon));
                                            mBuilder.setContentIntent(pendingIntent);
                                            mBuilder.setAutoCancel(true);
                                            mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                                    .bigPicture(null));
                                            // Notification channels exist only from Oreo. Creating
                                            // a channel whose id already exists keeps the settings
                                            // the user has chosen for it.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                                channel.enableLights(true);
                                                channel.setLightColor(Color.RED);
                                                channel.enableVibration(true);
                                                channel.setVibrationPattern(new long[]{
                                                        100, 200, 300, 400, 500, 400, 300, 200, 400
                                                });
                                                // The builder already carries the channel id from
                                                // its constructor, so skipping this block still
                                                // leaves the id set.
                                                if (mNotificationManager != null) {
                                                    mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                                                    mNotificationManager.createNotificationChannel(channel);
                                                }
                                            }

                                            Notification notifi = mBuilder.build();
                                            startForeground(0, notifi);
                                            // Every match uses id 0, so each new file replaces the
                                            // previous notification and only the last matching
                                            // file in a scan stays visible.
                                            mNotificationManager.notify(0, notifi);


                                        }


                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed rescan is only logged. The observer stays
                                        // registered, and newSince has already moved past this
                                        // change.
                                        Log.e("xxx", "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                            }

                            @Override
                            public void onChange(boolean selfChange, Uri uri) {
                                super.onChange(selfChange, uri);
                                Log.e("xxx", "onChange: " + selfChange + uri.getPath());
                                System.out.println("here  1 params " + uri);
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // When the check fails, no observer is registered or replaced.
                Log.e("xxx", "onError: " + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
