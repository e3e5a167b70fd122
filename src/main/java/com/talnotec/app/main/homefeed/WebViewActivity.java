package com.talnotec.app.main.homefeed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.R;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Extra keys that callers must use when putting the URL and title into the launching Intent.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE = "title";
    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.close_button)
    ImageView mCloseButton;

    @BindView(R.id.toolbar_title)
    TextView titleView;
    /**
     * Kept as the default when the Intent carries no URL extra.
     */
    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        titleView.setText(title);
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(URL_KEY)) {
            mUrl = bundle.getString(URL_KEY);
        }

        mWebview.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link taps inside this WebView rather than handing them to
        // another app.
        mWebview.setWebViewClient(new WebviewClient());

        // ensure url loads with the protocol prefix
        String url = checkForProtocol(mUrl);
        String responseUrl = checkForProtocol(url);
        mWebview.loadUrl(responseUrl);
    }

    @OnClick(R.id.close_button)
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    private String checkForProtocol(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return "http://" + url;
        }
    }

    private class WebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // From Android N on, returning false lets the WebView load the tapped URL itself;
            // below that, the view reloads mUrl and consumes the event.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return false;
            }
            view.loadUrl(mUrl);
            return true;
        }
    }


}
