package com.flurry.sdk;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds, updates and removes a view in a window manager, and makes the layout params for it. The
 * windows are application windows, so nothing is shown outside the app's own windows.
 */
public class ko {

    public static Object b(Context context) {
        return context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static Object w() {
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public static Object f(int width, int height, int type, int gravity, float x, float y, int format) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, format);
        params.gravity = gravity;
        params.horizontalMargin = x;
        params.verticalMargin = y;
        return params;
    }

    public static void d(View view, Object params, Object windowManager) {
        ((WindowManager) windowManager).addView(view, (WindowManager.LayoutParams) params);
    }

    public static void y(View view, Object params, Object windowManager) {
        ((WindowManager) windowManager).updateViewLayout(view, (WindowManager.LayoutParams) params);
    }

    public static void e(View view, Object windowManager) {
        ((WindowManager) windowManager).removeView(view);
    }
}
