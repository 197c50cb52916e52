package com.prilaria.manager.office.reader.filedocument.controller.viewpdf.viewpdf_filter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The screen filter service of the PDF viewer. The viewer draws its filter layer itself, so this
 * service only has to exist to be stopped when the viewer closes.
 */
public class FilterServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
