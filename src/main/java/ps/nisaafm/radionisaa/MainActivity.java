/*
 * Runs the home screen: one button starts and stops a live audio stream through RadioManager, and
 * the radio listener callbacks switch that button's label and its loading and playing indicators.
 * Other buttons open the programs and news lists or social pages. The manager is created and
 * registered in onCreate, connected in onStart, and disconnected and cleared in onDestroy or on a
 * confirmed back press, so code running after those points must cope with a null field. Pressing
 * back twice within 2000 ms stops the stream and leaves the activity.
 */
package ps.nisaafm.radionisaa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.mobiwise.library.radio.RadioListener;
import co.mobiwise.library.radio.RadioManager;

public class MainActivity extends BaseActivity implements RadioListener, View.OnClickListener {


    private RadioManager mRadioManager;
    private LinearLayout playStopBtnRadio;
    private TextView radioBtnTxt;
    /**
     * The stream address comes from the JVM system property "nisaa.radio.url" when it is set,
     * otherwise from the built-in default.
     */
    private String RADIO_URL = System.getProperty("nisaa.radio.url", "http://203.0.113.10:8000/stream");

    private LinearLayout programBtn;
    private LinearLayout newsBtn;

    private ImageButton social_faceBtn;
    private ImageButton social_tweetBtn;
    private ImageButton social_linkedBtn;

    private String URL_PROGRAM = "http://www.radio-station.example/ar_category.php?id=eb6day964314Yeb6da&c_type=1";
    private String URL_NEWS = "http://www.radio-station.example/ar_page.php?id=54834y346164Y54834";
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; onBackPressed
     * exits only while it is true.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideToolbar();

        // The listener is registered here, before onStart calls connect, so it is in place by the
        // time the manager connects.
        mRadioManager = RadioManager.with(this);
        mRadioManager.registerListener(this);

        playStopBtnRadio = findViewById(R.id.radioBtn);
        playStopBtnRadio.setOnClickListener(this);
        radioBtnTxt = findViewById(R.id.radioBtnTxt);

        programBtn = findViewById(R.id.programBtn);
        newsBtn = findViewById(R.id.newsBtn);
        programBtn.setOnClickListener(this);
        newsBtn.setOnClickListener(this);

        social_faceBtn = findViewById(R.id.social_faceBtn);
        social_tweetBtn = findViewById(R.id.social_tweetBtn);
        social_linkedBtn = findViewById(R.id.social_linkedBtn);

        social_faceBtn.setOnClickListener(this);
        social_tweetBtn.setOnClickListener(this);
        social_linkedBtn.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("taggg", "onStart: " + "onStart");
        // The field is null after onDestroy or a confirmed back exit; then connect is skipped and
        // only a debug line is logged.
        if (mRadioManager == null)
            Log.d("taggg", "onStart: " + "nullllllll");
        else
            mRadioManager.connect();
    }

    @Override
    protected void onDestroy() {

        // Disconnects before super.onDestroy and clears the field so a later onStart or back press
        // does not reuse a disconnected manager.
        if (mRadioManager != null) {
            mRadioManager.disconnect();
            mRadioManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRadioLoading() {


    }

    @Override
    public void onRadioConnected() {
        Log.d("tag", "onRadioConnected...");


    }

    @Override
    public void onRadioStarted() {

        Log.d("tag", "onRadioStarted: RADIO STATE : PLAYING...");
        // The views are changed only inside runOnUiThread, so this works whichever thread the
        // radio library calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                radioBtnTxt.setText("إيقاف البث المباشر");
                // Hides the loading indicator that onClick showed before startRadio, then shows
                // the playing indicator.
                stopAnim();
                startPlayingAnim();
            }
        });
    }

    @Override
    public void onRadioStopped() {
        Log.d("tag", "onRadioStopped...");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                radioBtnTxt.setText("تشغيل البث المباشر");
                stopPlayingAnim();
            }
        });

    }

    @Override
    public void onMetaDataReceived(String key, String value) {
        Log.d("tag", "onMetaDataReceived...");

    }


    @Override
    public void onError() {

    }

    /**
     * getSupportActionBar returns null when the theme has no action bar; the resulting exception
     * is caught and the screen goes on without one.
     */
    private void hideToolbar() {

        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioBtn:
                // Clicks do nothing while isOnline is false. Otherwise the button toggles on
                // isPlaying: when stopped it shows the loading indicator and starts RADIO_URL, and
                // onRadioStarted later swaps in the playing indicator; when playing it stops, and
                // onRadioStopped resets the label.
                if (isOnline()) {
                    if (!mRadioManager.isPlaying()) {
                        startAnim();
                        mRadioManager.startRadio(RADIO_URL);
                    } else {
                        mRadioManager.stopRadio();
                    }
                }
                break;
            case R.id.programBtn:

                startActivity(new Intent(this, ProgramsActivity.class));
                break;

            case R.id.newsBtn:
                startActivity(new Intent(this, NewsActivity.class));
                break;

            case R.id.social_faceBtn:
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = getFacebookPageURL(this);
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
                break;
            case R.id.social_linkedBtn:

                // getPackageInfo throws when the LinkedIn app is not installed; the try path pins
                // the view intent to that app, while the catch path leaves it unpinned so any
                // handler for the link, such as a browser, can open it.
                try {
                    getPackageManager().getPackageInfo("com.linkedin.android", 0);
                    String url = "https://www.linkedin.com/in/example-profile";
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage("com.linkedin.android");

                } catch (Exception e) {
                    String url = "https://www.linkedin.com/in/example-profile";
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                startActivity(intent);

                break;
            case R.id.social_tweetBtn:
                openTwitterPage(this);
                break;


        }

    }

    private void showWebView(String url) {
        if (!isChromeCustomTabsSupported(this)) {
//            Custom Tabs unavailable, fall back to the in-app WebView
            Intent intent = new Intent(this, webViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);

        } else {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(this, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(url));

        }

    }


    /**
     * These four helpers look up their indicator view on every call and switch it between VISIBLE
     * and GONE, so a hidden indicator takes no layout space.
     */
    private void startAnim() {
        findViewById(R.id.avloadingIndicatorView).setVisibility(View.VISIBLE);
    }

    private void stopAnim() {
        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);

    }

    private void startPlayingAnim() {
        findViewById(R.id.avPlayingIndicatorView).setVisibility(View.VISIBLE);
    }

    private void stopPlayingAnim() {
        findViewById(R.id.avPlayingIndicatorView).setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // A second press inside the window stops the stream if it is playing, disconnects and
        // clears the manager, then lets the default back handling finish the activity. The catch
        // absorbs exceptions, for example a NullPointerException when the manager was already
        // cleared.
        if (doubleBackToExitPressedOnce) {
            try {
                if (mRadioManager.isPlaying()) {
                    mRadioManager.stopRadio();
                }
                mRadioManager.disconnect();
                mRadioManager = null;
            } catch (Exception e) {

            }
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Reset after 2000 ms: a first press at 0 s and a second at 1.5 s exits, while a second
        // press at 2.5 s only shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
