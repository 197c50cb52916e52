/*
 * Base dialog whose onCreate runs the platform setup and then calls initView before initData, so
 * subclasses build their views before filling them.
 */
package com.prilaria.manager.office.reader.filedocument.controller.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {
    private Context mContext;
    private String prefString;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();

    }

    protected abstract void initData();

    protected abstract void initView();
}
