/*
 * Wraps a toolbar and its action bar. Each title or menu call finds its TextView by id inside the
 * toolbar, and the back arrow is turned off through the action bar.
 */
package com.prilaria.manager.office.reader.filedocument.controller.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravan.docsreader.R;

public class ToolbarHelper {
    private Toolbar mToolbar;
    private ActionBar mActionBar;

    public ToolbarHelper(Toolbar toolbar, ActionBar actionBar) {
        mToolbar = toolbar;
        mActionBar = actionBar;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTitle(String title) {
        // The view is looked up on every call, so the toolbar layout must contain toolbar_title,
        // or setText is called on null.
        TextView txtTitle = mToolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText(title);
    }

    public void setMenuTitle(String menuTitle, View.OnClickListener onClickListener) {
        TextView btnSave = mToolbar.findViewById(R.id.toolbar_menu_title);
        btnSave.setText(menuTitle);
        btnSave.setOnClickListener(onClickListener);
    }

    public void hideBackArrow() {
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }
}
