/*
 * Declares one callback reporting whether a service has stopped.
 */
package com.prilaria.manager.office.reader.filedocument.controller.viewpdf.viewpdf_filter.view_callback;

public interface ServiceStateChangeListener {
    void onServiceStateChange(boolean isStopped);
}
