/*
 * Shows a privacy page in a WebView, loading the URL from SplashActivity's native
 * stringFromJNIPrivacy. The page loads only when an active network is connected and available.
 * Otherwise a toast appears and the screen stays blank.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import photo.music.video.menphoto.suiteditor.callerid.R;

public class PolicyActivity extends Activity {
    public String privacyUrl;
    public WebView webView;

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_policy);
        this.privacyUrl = SplashActivity.stringFromJNIPrivacy();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returning here leaves webView null, so refreshWebView must not run on this path.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        this.webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link taps inside this view instead of passing them to a
        // browser.
        this.webView.setWebViewClient(new WebViewClient());
        // A wide viewport with overview mode lays out the page at its own width and zooms out to
        // fit the screen.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        refreshWebView(this.webView);
    }

    /**
     * Ignores its view argument and reloads privacyUrl into webView.
     */
    public void refreshWebView(View view) {
        this.webView.loadUrl(this.privacyUrl);
    }
}
