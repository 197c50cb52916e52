/*
 * Callback that receives the clicked view, a file list and the index into that list; the file list
 * adapter calls OnItemClick.
 */
package com.prilaria.manager.office.reader.filedocument.controller.interfaces;

import android.view.View;

import java.io.File;
import java.util.List;

public interface IOnTemClickListener {
    public void OnItemClick(View view, List<File> fileList, int position);
    public void OnIconClick(View view, List<File> fileUtilList, int position);
}
