package com.prilaria.manager.office.reader.filedocument;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Drives the app from its launcher activity as a person would; used by the tests and StartApp. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the splash with {@code storage} as external storage and answers its permission request. */
    public static SplashActivity startSplash(File storage, boolean allow) {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request itself starts the system's permission screen; the next start is the splash's own.
        shadowOf(splash).getNextStartedActivity();
        if (allow) {
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return splash;
    }

    /** The splash with storage allowed, then the home screen it hands over to. */
    public static HomeActivity startHome(File storage) {
        Intent next = nextStarted(startSplash(storage, true));
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Waits (running the main looper and letting background work go on) for the next started activity. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] started = new Intent[1];
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Runs the main looper in small steps of virtual and real time until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
