/*
 * Shows a bundled HTML page from the app's assets in a WebView. Link navigation is kept on that
 * same page, and the page is fitted with a single-column layout in overview mode.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

public class AboutUsActivity extends MyStatueBarActivity {

    @BindView(R.id.about_us_web) WebView aboutUsWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String fileUrl = ("file:///android_asset/aboutUs.html");
        aboutUsWeb.loadUrl(fileUrl);
        // Every link the page tries to follow is answered by reloading the asset page and
        // returning true, so the WebView stays on that page.
        aboutUsWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String fileUrl = ("file:///android_asset/aboutUs.html");
                webView.loadUrl(fileUrl);
                return true;
            }
        });
        // Both settings control how the page is fitted to the screen width.
        aboutUsWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        aboutUsWeb.getSettings().setLoadWithOverviewMode(true);
    }
}
