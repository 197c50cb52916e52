package com.prilaria.manager.office.reader.filedocument;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start command: the launcher activity in Robolectric, storage allowed, with
 * -Ddocs=FOLDER as external storage (an empty folder when none is given); prints the home screen.
 * Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    @Test
    public void start() throws Exception {
        String docs = System.getProperty("docs", "");
        File storage = docs.isEmpty() ? empty.newFolder("storage") : new File(docs).getAbsoluteFile();
        HomeActivity home = AppDriver.startHome(storage);
        System.out.println("== " + home.getClass().getSimpleName() + " (storage: " + storage + ")");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
