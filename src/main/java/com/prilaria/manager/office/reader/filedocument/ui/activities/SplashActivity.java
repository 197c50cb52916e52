/*
 * Runs the launch screen. It first secures storage read permission, then starts a local document
 * scan and FlurryRequest.init side by side. HomeActivity opens one second after both tasks have
 * reported, whether each succeeded or failed. If permission is refused the activity finishes; if
 * it is permanently denied, the app settings page opens and the scan starts on return if access is
 * now granted. startMain limits the launch to one, and onDestroy cancels the scan and any pending
 * launch.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prilaria.manager.office.reader.filedocument.ads.FlurryListener;
import com.prilaria.manager.office.reader.filedocument.ads.FlurryRequest;
import com.prilaria.manager.office.reader.filedocument.ads.LogUtil;
import com.prilaria.manager.office.reader.filedocument.controller.utils.FileUtil;
import com.selravan.docsreader.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class SplashActivity extends Activity {

    /**
     * Set when the scan completes; nothing in this class clears it.
     */
    public static boolean isLoaded;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private final Handler handler = new Handler();
    private TextView tv_app;
    private int REQUESTCODE = 123;
    private File dir;
    private String TAG = "SplashScreenActivity";
    private KProgressHUD kProgressHUD;
    /**
     * Both task callbacks call startMainActivity, so this flag keeps HomeActivity from being
     * launched twice.
     */
    private boolean startMain = false, startPermission = false;
    /**
     * Each task has one flag for success and one for failure; startMainActivity waits until each
     * task has one of its two set.
     */
    private boolean isLoadedFile = false, isErrorFile = false, isErrorFlurry = false, isLoadedFlurry = false;
    public static final int CODE_SETTING_PERMISSION = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        tv_app = (TextView) findViewById(R.id.tv_app);
        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        initPermission();
    }

    private void initPermission() {
        // Only read access is checked, although both read and write are requested on API 23 and
        // later. Below API 23 access is granted at install, so the scan runs directly.
        if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
            } else {
                getDocFiles();
            }
        } else {
            getDocFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "onCreate: Permission");
        if (requestCode == REQUESTCODE) {
            int count = 0;
            int count_never_again = 0;
            for (int i = 0; i < permissions.length; i++) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, permissions[i]);
                if (!showRationale) {
                    if (ActivityCompat.checkSelfPermission(SplashActivity.this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                        count++;
                    } else {
                        count_never_again++;
                    }
                }
            }
            if (count_never_again == 0) {
                if (count == permissions.length) {
                    Log.e(TAG, "xin quyền: ");
                    getDocFiles();
                } else {
                    Log.e(TAG, "không xin quyền: ");
                    finish();
                }
            } else {
                Log.e(TAG, "never_again: ");
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, CODE_SETTING_PERMISSION);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings, only read access decides between finishing and scanning.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (requestCode == CODE_SETTING_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    getDocFiles();
                }

            }
        }

    }

    /**
     * The flags are reset so that a second run, after the settings page, starts clean.
     */
    private void getDocFiles() {
        isErrorFlurry = false;
        isErrorFile = false;
        isLoadedFile = false;
        isLoadedFlurry = false;

        FileUtil.getLocalDocFiles(dir, this).subscribe(new Observer<ArrayList<File>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The scan's Disposable is kept so that onDestroy can cancel it.
                mDisposables.add(d);
            }

            @Override
            public void onNext(ArrayList<File> files) {
                // If the scan emits more than once, startMain stops any further launches.
                isLoadedFile = true;
                LogUtil.showLog("load file sucess");
                startMainActivity();
            }

            @Override
            public void onError(Throwable e) {
                isErrorFile = true;
                LogUtil.showLog("load file error");
                startMainActivity();
            }

            @Override
            public void onComplete() {
                // Only normal completion sets this; an error leaves it as it was.
                isLoaded = true;
            }
        });

        // Runs alongside the scan; whichever task reports first, the launch waits for the other.
        FlurryRequest.init(this, new FlurryListener() {
            @Override
            public void onSuccess() {
                isLoadedFlurry = true;
                LogUtil.showLog("load flurry sucess");
                startMainActivity();
            }

            @Override
            public void onError(String message) {
                isErrorFlurry = true;
                LogUtil.showLog("load flurry error");
                startMainActivity();
            }
        });
    }

    private void startMainActivity() {
        // The four cases come down to both tasks having finished either way. For example, the scan
        // succeeds while Flurry is pending: no start yet. When Flurry then errors, the second case
        // passes.
        if (!startMain && !isDestroyed() && (
                isLoadedFile && isLoadedFlurry ||
                        isLoadedFile && isErrorFlurry ||
                        isErrorFile && isLoadedFlurry ||
                        isErrorFile && isErrorFlurry)) {

            // Set before posting, so a later callback cannot queue a second launch.
            startMain = true;
            // HomeActivity starts 1000 ms after the last task reports, and this activity then
            // finishes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    overridePendingTransition(-1, -1);
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left early opens nothing: the scan and the pending start are dropped.
        mDisposables.dispose();
        handler.removeCallbacksAndMessages(null);
    }
}
