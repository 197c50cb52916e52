package com.prilaria.manager.office.reader.filedocument.controller.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.selravan.docsreader.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Runs the screen set-up hooks in a fixed order: init, layout, toolbar, initView, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setContentView(getLayoutId());
        // Only layouts holding a toolbar (id toolbar) get an action bar and initToolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The title is shown by the layout's own toolbar_title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            initToolbar(new ToolbarHelper(toolbar, getSupportActionBar()));
        }
        initView();
        initData();
    }

    /**
     * Keeps a running subscription until the screen is destroyed.
     */
    protected void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Runs before the layout is set, e.g. to read the intent.
     */
    protected void init() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initToolbar(ToolbarHelper helper) {
    }

    /**
     * Adds the fragment on top of the container and on the back stack, so a back press pops it.
     */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * color is a color value, not a resource id.
     */
    public void updateStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
