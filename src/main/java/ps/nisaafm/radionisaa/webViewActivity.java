/*
 * Displays the address passed as the "url" string extra of the launching intent in a WebView with
 * JavaScript enabled.
 */
package ps.nisaafm.radionisaa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class webViewActivity extends AppCompatActivity {
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Bundle b = getIntent().getExtras();
        // Needs extras carrying a "url" string; an empty value takes the else branch and loads an
        // empty address.
        url = b.getString("url");
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        if (!url.isEmpty()) {
            webView.loadUrl(url);

        } else {
            webView.loadUrl("");
        }

    }
}
