/*
 * Checks the main screen under Robolectric against LocalServer. It covers starting and stopping
 * the live stream, doing nothing when offline, opening the programs and news screens, and the
 * social buttons with and without their apps installed. It also covers the double back press that
 * exits and the web page screen. setUp starts MainActivity from the package's launch intent, which
 * also proves that it is the launcher activity.
 */
package ps.nisaafm.radionisaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final LocalServer server = new LocalServer();
    private MainActivity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so the screen is ready for clicks.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void radioButtonPlaysThenStopsTheStream() throws Exception {
        TextView text = activity.findViewById(R.id.radioBtnTxt);
        View loading = activity.findViewById(R.id.avloadingIndicatorView);
        View playing = activity.findViewById(R.id.avPlayingIndicatorView);

        activity.findViewById(R.id.radioBtn).performClick();
        // The loading indicator shows on the click itself, before the stream thread has read
        // anything.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The playing indicator shows only once the first bytes arrive from /stream; the label
        // then switches to the stop text.
        LocalServer.waitFor(() -> playing.getVisibility() == View.VISIBLE);
        assertEquals("إيقاف البث المباشر", text.getText().toString());
        assertEquals(View.GONE, loading.getVisibility());

        activity.findViewById(R.id.radioBtn).performClick();
        // The second click stops playback at once and restores the start label, with no waiting.
        assertEquals("تشغيل البث المباشر", text.getText().toString());
        assertEquals(View.GONE, playing.getVisibility());
    }

    @Test
    public void radioButtonDoesNothingOffline() throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.findViewById(R.id.radioBtn).performClick();
        // Gives a stream thread time to reach the server had one been started; zero requests then
        // proves none was.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.avloadingIndicatorView).getVisibility());
        assertEquals(0, server.streamRequests.get());
    }

    @Test
    public void programsAndNewsButtonsOpenTheirScreens() {
        activity.findViewById(R.id.programBtn).performClick();
        assertEquals(ProgramsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.newsBtn).performClick();
        assertEquals(NewsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void socialButtonsOpenTheirPagesInTheBrowser() {
        // With no apps installed, Facebook and Twitter fall back to their web addresses, and the
        // LinkedIn intent names no package.
        assertEquals("https://www.facebook.com/example-page", clickAndGetStarted(R.id.social_faceBtn).getDataString());
        assertEquals("https://twitter.com/example-profile", clickAndGetStarted(R.id.social_tweetBtn).getDataString());
        Intent linkedIn = clickAndGetStarted(R.id.social_linkedBtn);
        assertEquals("https://www.linkedin.com/in/example-profile", linkedIn.getDataString());
        assertNull(linkedIn.getPackage());
    }

    @Test
    public void socialButtonsOpenTheInstalledApps() {
        for (String name : new String[] {"com.facebook.katana", "com.linkedin.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/example-page",
                clickAndGetStarted(R.id.social_faceBtn).getDataString());
        assertEquals("com.linkedin.android", clickAndGetStarted(R.id.social_linkedBtn).getPackage());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A full two seconds pass, so the exit window has closed and this press only shows the
        // prompt again; the next press falls inside the new window and exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageScreenLoadsTheGivenAddress() {
        Intent intent = new Intent(activity, webViewActivity.class).putExtra("url", "http://127.0.0.1/page");
        webViewActivity page = Robolectric.buildActivity(webViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The page screen must turn JavaScript on and load the url extra exactly as given.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Returns the VIEW intent that the click started, and fails if there is none.
     */
    private Intent clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }
}
