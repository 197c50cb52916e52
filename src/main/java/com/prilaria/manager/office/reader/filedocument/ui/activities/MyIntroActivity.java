/*
 * About screen with four actions: back, rate the app in the store, email the contact address, and
 * share a store link. Each action is wired as a click listener in initView(), which onCreate calls
 * right after setting the layout.
 */
package com.prilaria.manager.office.reader.filedocument.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selravan.docsreader.R;

public class MyIntroActivity extends AppCompatActivity {

    /**
     * Recipient used to build the mailto URI for the contact action.
     */
    private static final String MAIL_TO = "contact@mail.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        initView();
    }

    private ImageView imgBack;
    private RelativeLayout rllContact;
    private RelativeLayout rllShareApp;
    private RelativeLayout rllRateApp;

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        rllContact = (RelativeLayout) findViewById(R.id.rl_contact);
        rllShareApp = (RelativeLayout) findViewById(R.id.rl_share_main_activity);
        rllRateApp = (RelativeLayout) findViewById(R.id.rl_rate_app_main_activity);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rllRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();//your application package name i.e play store application url
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });

        rllContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String uriText;
                    Uri myUri = Uri.parse("mailto:" + MAIL_TO);
                    // ACTION_SENDTO with a mailto URI is answered only by email apps. The subject
                    // is the app name.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, myUri);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(com.prilaria.manager.office.reader.filedocument.R.string.app_name));
                    String versionName = "";
                    // If the package lookup fails, versionName stays empty and the body reads "App
                    // Version:  : ".
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        versionName = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    uriText = "\n\n" + "App Version: " + versionName + " : " + "\n\n";

                    Uri uri = Uri.parse(uriText);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
                    // Any failure here, for example no email app installed, is caught and ignored,
                    // so the tap does nothing.
                    startActivity(sendIntent);
                } catch (Exception e) {
                }
            }
        });


        rllShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent myIntent = new Intent(
                            Intent.ACTION_SEND);
                    // Shares plain text, holding a short message and this package's store URL,
                    // through a chooser. Exceptions are swallowed.
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(com.prilaria.manager.office.reader.filedocument.R.string.app_name));
                    myIntent.putExtra(Intent.EXTRA_TEXT, "\nThis is an pretty cool Docs Reader App \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(myIntent, "Via"));

                } catch (Exception e) {
                }
            }
        });


    }
}
