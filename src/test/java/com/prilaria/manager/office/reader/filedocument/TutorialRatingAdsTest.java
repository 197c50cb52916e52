/*
 * Drives the home screen's first-run tutorial, the star rating prompt, the about screen and
 * interstitial ad loading under Robolectric, and checks the intents, dialogs and UI state each one
 * produces. Each test starts home through AppDriver on a temporary folder. tapFirstWordFile()
 * opens the file list when needed, taps its first row and returns the started intent, so a later
 * result can be delivered back to home. Posted UI work runs only when the main looper is idled, so
 * clicks and page changes are followed by idle() before asserting.
 */
package com.prilaria.manager.office.reader.filedocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.manager.office.reader.filedocument.ads.AdsControl;
import com.prilaria.manager.office.reader.filedocument.ads.AdsListener;
import com.prilaria.manager.office.reader.filedocument.ads.SharePre;
import com.prilaria.manager.office.reader.filedocument.controller.base.Contans;
import com.prilaria.manager.office.reader.filedocument.fragment.tutorial.CustomTutorialSupportFragment;
import com.prilaria.manager.office.reader.filedocument.fragment.tutorial.ThirdCustomPageSupportFragment;
import com.prilaria.manager.office.reader.filedocument.ui.activities.FileManagerActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.HomeActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.MyIntroActivity;
import com.prilaria.manager.office.reader.filedocument.ui.activities.SplashActivity;
import com.prilaria.manager.office.reader.filedocument.ui.widget.FeedbackDialog2;
import com.prilaria.manager.office.reader.filedocument.ui.widget.RateStarDialog;
import com.selravan.docsreader.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TutorialRatingAdsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstStartShowsThreeTutorialPagesAndSkipClosesItForGood() {
        // The tutorial fragment is expected in R.id.container on this first start.
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        Fragment tutorial = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(tutorial instanceof CustomTutorialSupportFragment);
        // The pager is taken as the tutorial view's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) tutorial.getView()).getChildAt(0);
        // Expected status bar colour for pages 0, 1 and 2, compared after each page change.
        int[] colors = {0xFF27B5D1, 0xFF33BE26, 0xFFCC0F50};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(colors[page], home.getWindow().getStatusBarColor());
        }
        // The skip button lives on the third page's fragment, so the child fragments are searched
        // for that class.
        for (Fragment page : tutorial.getChildFragmentManager().getFragments()) {
            if (page instanceof ThirdCustomPageSupportFragment) {
                page.getView().findViewById(R.id.tvSkip).performClick();
            }
        }
        assertEquals(View.GONE, home.findViewById(R.id.container).getVisibility());
        // Going through the splash screen again and building home from its next intent checks that
        // skipping was remembered: this time no tutorial fragment is added.
        Intent next = AppDriver.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void swipingPastTheLastPageEndsTheTutorial() {
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        Fragment tutorial = home.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = (ViewPager) ((ViewGroup) tutorial.getView()).getChildAt(0);
        // Pages are indexed 0 to 2. At index 2 the tutorial stays visible, and moving to index 3,
        // one past the last page, hides the container.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.container).getVisibility());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void returningFromAnOfficeFileAsksForARating() throws Exception {
        // One DOCX in the storage root gives the file list a single row to tap.
        Samples.docx(new File(folder.getRoot(), "letter.docx"), "Hello");
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        Intent opened = tapFirstWordFile(home);
        // The viewer is opened and finished at once; only home's handling of the result is under
        // test.
        Robolectric.buildActivity(FileManagerActivity.class, opened).setup().get().finish();
        // Each pass delivers the same result again and presses a different star, so every rating
        // from 1 to 5 is tried once on the same home activity.
        for (int stars = 1; stars <= 5; stars++) {
            if (stars == 5) {
                ResolveInfo market = new ResolveInfo();
                market.activityInfo = new ActivityInfo();
                market.activityInfo.packageName = "store.app";
                market.activityInfo.name = "Store";
                shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + home.getPackageName())), market);
            }
            // Delivering RESULT_OK for the intent that tapFirstWordFile() returned stands for
            // coming back from the viewer, which must bring up the rating dialog.
            shadowOf(home).receiveResult(opened, Activity.RESULT_OK, null);
            Dialog rating = ShadowDialog.getLatestDialog();
            assertTrue(rating instanceof RateStarDialog);
            ((ViewGroup) rating.findViewById(R.id.rtb_dialog_rate_star)).getChildAt(stars - 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Ratings of 3 or fewer lead to the feedback dialog instead of the store.
            if (stars <= 3) {
                Dialog feedback = ShadowDialog.getLatestDialog();
                assertTrue(feedback instanceof FeedbackDialog2 && feedback.isShowing());
                // Sending with an empty title is refused with an "Empty!" toast. Once a title is
                // typed, send starts an intent that wraps a SENDTO mail intent whose body begins
                // with that title.
                feedback.findViewById(R.id.btn_dialog_feedback_send).performClick();
                assertEquals("Empty!", ShadowToast.getTextOfLatestToast());
                ((EditText) feedback.findViewById(R.id.edt_dialog_rate_feedback_title)).setText("Slow");
                feedback.findViewById(R.id.btn_dialog_feedback_send).performClick();
                Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SENDTO, mail.getAction());
                assertEquals("mailto:support@feedback.example", mail.getDataString());
                assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Slow"));
            } else {
                Intent store = shadowOf(home).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals((stars == 5 ? "market://" : "https://play.google.com/store/apps/")
                        + "details?id=" + home.getPackageName(), store.getDataString());
            }
        }
    }

    @Test
    public void aboutScreenRatesMailsAndShares() {
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        // R.id.iv_line on home starts the about screen, and that intent is replayed to build it.
        home.findViewById(R.id.iv_line).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(MyIntroActivity.class.getName(), about.getComponent().getClassName());
        MyIntroActivity intro = Robolectric.buildActivity(MyIntroActivity.class, about).setup().get();
        ShadowActivity shadow = shadowOf(intro);

        intro.findViewById(R.id.rl_rate_app_main_activity).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the suffix is checked, which holds for both the market and the web store address.
        assertTrue(store.getDataString().endsWith("details?id=" + intro.getPackageName()));

        // Contact starts a SENDTO mail intent to a fixed mailto address.
        intro.findViewById(R.id.rl_contact).performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());

        intro.findViewById(R.id.rl_share_main_activity).performClick();
        // Share goes through a chooser, and the wrapped ACTION_SEND text carries the store link
        // for this package.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + intro.getPackageName()));
    }

    @Test
    public void adsOfEveryTypeAnswerNoFillAndAFileTapOpensTheFile() throws Exception {
        // The path is kept to check that ad handling does not change which file a tap opens.
        File doc = Samples.docx(new File(folder.getRoot(), "letter.docx"), "Hello");
        HomeActivity home = AppDriver.startHome(folder.getRoot());
        for (final String type : new String[]{"admob", "iron", "fan"}) {
            // For each ad type, a JSON config with a unit id, the type and is_show = true is
            // Base64-encoded without line breaks and stored as the interstitial setting before
            // loading.
            String config = "{\"id\":\"unit-" + type + "\",\"type\":\"" + type + "\",\"is_show\":true}";
            SharePre.getInstance(home).setDataInterAds(Base64.encodeToString(config.getBytes("UTF-8"), Base64.NO_WRAP));
            // A new list for each type collects the names reported through onError.
            final List<String> errors = new ArrayList<>();
            AdsControl.getInstance().loadAds(home, new AdsListener() {
                @Override
                public void onLoaded(String name) {
                }

                @Override
                public void onDisplay(String name) {
                }

                @Override
                public void onError(String name, String error) {
                    errors.add(name);
                }

                @Override
                public void onDismiss(String name) {
                }
            });
            // The test expects each type to end in onError, and waits until that report names this
            // type.
            AppDriver.waitUntil(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return errors.contains(type);
                }
            });
            // After the failure, HomeActivity.loadAds is called, and the file tap that follows
            // must still start FileManagerActivity with the file's path.
            HomeActivity.loadAds(home);
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = tapFirstWordFile(home);
            assertEquals(doc.getAbsolutePath(), opened.getBundleExtra(Contans.BUNDLE).getString(Contans.FILE_PATH));
        }
    }

    private static Intent tapFirstWordFile(HomeActivity home) {
        // A back stack entry means the list opened by R.id.ll_doc is already showing from an
        // earlier call, so ll_doc is clicked only the first time.
        if (home.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            home.findViewById(R.id.ll_doc).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The RecyclerView gets an explicit measure and a 1000 by 2000 layout so that it binds
        // rows; without a layout, findViewHolderForAdapterPosition(0) would find no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rll_container).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Home must open the file for a result with request code 998 and target
        // FileManagerActivity; the intent is returned so a result can be delivered for it.
        assertEquals(998, started.requestCode);
        assertEquals(FileManagerActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }
}
