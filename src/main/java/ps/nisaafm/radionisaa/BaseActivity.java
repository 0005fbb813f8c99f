/*
 * Gives every screen that extends it a few shared helpers: it starts the Hawk store when a screen
 * is created, tells whether a network is connected, and builds or opens the social pages. Each
 * social helper asks the package manager, through isInstalled, whether that network's own app is
 * present and uses the app's address scheme if so, otherwise the web address.
 */
package ps.nisaafm.radionisaa;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsService;
import android.support.v7.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;

/**
 * Shared by the app's screens: network state, the social pages and the Hawk cache that the lists
 * use.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String FACEBOOK_URL = "https://www.facebook.com/example-page";
    private static final String TWITTER_USER = "example-profile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hawk is ready once super.onCreate returns, so a subclass can use the cache in the rest
        // of its own onCreate.
        Hawk.init(this).build();
    }

    public boolean isOnline() {
        // No active network gives null, so both null and a network that is not yet connected count
        // as offline.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The Facebook app's address for the page when that app is installed, else the page's web
     * address.
     */
    public String getFacebookPageURL(Context context) {
        if (isInstalled(context, "com.facebook.katana")) {
            return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
        }
        return FACEBOOK_URL;
    }

    public void openTwitterPage(Context context) {
        // Makes the same choice as for Facebook but starts the activity itself; without the
        // Twitter app the browser gets twitter.com followed by the user name.
        String url = isInstalled(context, "com.twitter.android")
                ? "twitter://user?screen_name=" + TWITTER_USER
                : "https://twitter.com/" + TWITTER_USER;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public boolean isChromeCustomTabsSupported(Context context) {
        Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        service.setPackage("com.android.chrome");
        // True when at least one service in the com.android.chrome package answers the Custom Tabs
        // connection action.
        return !context.getPackageManager().queryIntentServices(service, 0).isEmpty();
    }

    private boolean isInstalled(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, which becomes false; flags 0 asks
            // for no extra package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
