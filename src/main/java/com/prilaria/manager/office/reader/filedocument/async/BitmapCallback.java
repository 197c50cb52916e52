/*
 * Callback interface: onBitmapReady receives a bitmap once one has been produced.
 */
package com.prilaria.manager.office.reader.filedocument.async;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
