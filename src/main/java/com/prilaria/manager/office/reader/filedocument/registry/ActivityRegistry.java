/*
 * Keeps one process-wide list of registered activities through a lazily created single instance.
 */
package com.prilaria.manager.office.reader.filedocument.registry;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities registered with it, without keeping them alive.
 */
public class ActivityRegistry {
    private static ActivityRegistry instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public void register(Activity activity) {
        // A weak reference lets a registered activity be garbage-collected; registering the same
        // activity twice adds two entries.
        activities.add(new WeakReference<>(activity));
    }
}
