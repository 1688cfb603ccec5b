/*
 * Hosts an in-app browser that loads a URL passed as intent data, optionally with authentication
 * headers fetched through the API when a request targets the same origin as that starting URL. The
 * first load and each navigation the page triggers pass through doGoToUrl. That method either
 * hands a handoff URL to another app, starts DoAuthRequestTask for the authenticated origin, or
 * loads the URL plainly. Non-http(s) links and new-window requests go to external apps through
 * viewInOtherApp. The useAuth, detectHandoff and authUri fields are set once in onCreate and read
 * by the WebView callbacks afterwards.
 */
package ca.telvolin.myaccount;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.views.TypefaceSpan;

import java.util.Map;

public class WebViewActivity extends AppCompatActivity {

    private static final String EXTRA_USE_AUTH      = "extra.mts.use_auth";
    private static final String EXTRA_DETECT_HANDOFF = "extra.mts.detect_handoff";

    private boolean useAuth = false;
    private boolean detectHandoff = false;
    /**
     * The starting URL; its scheme, host and port define the single origin that receives auth
     * headers.
     */
    private Uri authUri;

    /**
     * Assigned by ButterKnife.bind in onCreate and left package-private so the view binder can set
     * them directly.
     */
    WebView              webView;
    RelativeLayout       loading;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void goTo(Context context, String url, String title, boolean useAuth, boolean detectHandoff) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_USE_AUTH, useAuth);
        intent.putExtra(WebViewActivity.EXTRA_DETECT_HANDOFF, detectHandoff);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goTo(Context context, String url, String title, boolean useAuth) {
        goTo(context, url, title, useAuth, false);
    }

    /**
     * The shorter overloads default title to null and both flags to false, so the page loads with
     * neither auth nor handoff detection.
     */
    public static void goTo(Context context, String url) {
        goTo(context, url, null, false);
    }

    public static void goTo(Context context, String url, boolean useAuth) {
        goTo(context, url, null, useAuth);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_webview);
        // Must follow setContentView so the binder can find both views; webView and loading stay
        // null until this call.
        ButterKnife.bind(this);

        useAuth = getIntent().getBooleanExtra(EXTRA_USE_AUTH, false);
        detectHandoff = getIntent().getBooleanExtra(EXTRA_DETECT_HANDOFF, false);
        authUri = getIntent().getData();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_mts_icons_home_final);
        actionBar.setHomeActionContentDescription(R.string.navigate_up_button_content_description);

        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        // With no title, the action bar keeps its default until onReceivedTitle supplies the page
        // title.
        if (!TextUtils.isEmpty(title)) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(s);
        }

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Links with schemes such as mailto or tel open in other apps. A URL with no
                // scheme falls through to doGoToUrl. Both branches return true, so the WebView
                // never navigates by itself and doGoToUrl alone decides how to load.
                if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    viewInOtherApp(uri);
                    return true;
                }
                doGoToUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading overlay is shown from page start to page finish.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return null;
            }
        };

        webView.setWebViewClient(webViewClient);

        // With multiple windows enabled, requests to open a new window reach onCreateWindow below
        // instead of loading in place.
        webView.getSettings().setSupportMultipleWindows(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                SpannableString s = new SpannableString(title);
                s.setSpan(new TypefaceSpan(WebViewActivity.this, "bell-slim-bold.otf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                getSupportActionBar().setTitle(s);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Open links that request a new window in an external viewer
                String url = view.getHitTestResult().getExtra();
                // The hit-test extra is the URL of the element last touched, and it is null when
                // that hit carries no URL. Returning false in both cases tells the WebView no
                // window was created, so the current page stays put.
                if (url == null) {
                    return false;
                }
                viewInOtherApp(Uri.parse(url));
                return false;
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);

        // Android 15+ edge-to-edge support
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(android.R.id.content),
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        
                        // Padding is applied only on API 35 and later. Starting there, the content
                        // is offset by the system bar insets plus the toolbar height so the page
                        // sits below the action bar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                                && getSupportActionBar() != null) {
                            // Add padding to account for the toolbar height
                            int toolbarHeight = getSupportActionBar().getHeight();
                            
                            // If toolbar height is 0, try to get it from the theme
                            if (toolbarHeight == 0) {
                                // Before layout, the action bar height reads 0, so the theme's
                                // actionBarSize is used instead. It is converted to pixels for the
                                // display, for example 56dp at density 2.0 gives 112 px.
                                TypedValue typedValue = new TypedValue();
                                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                                    toolbarHeight = TypedValue.complexToDimensionPixelSize(
                                            typedValue.data, getResources().getDisplayMetrics());
                                }
                            }
                            
                            v.setPadding(systemBars.left, systemBars.top + toolbarHeight, 
                                        systemBars.right, systemBars.bottom);
                        }
                        
                        // The insets are returned unconsumed so child views still receive them.
                        return insets;
                    }
                });

        // Clear cookies
        CookieManager.getInstance().removeAllCookie();

        // The starting URL also goes through doGoToUrl. Since it always matches its own origin, it
        // is loaded with auth headers when useAuth is set and has a host, unless it is a handoff
        // URL.
        doGoToUrl(getIntent().getDataString());

    }

    /**
     * Sends any URI to whichever app handles ACTION_VIEW; if none exists, the exception is
     * swallowed and nothing happens.
     */
    private void viewInOtherApp(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app can open this link
        }
    }

    private void doGoToUrl(String url) {
        // The handoff test runs first, so a handoff URL leaves the app even when it is on the auth
        // origin and never receives headers.
        if (isHandoff(url)) {
            // Hand the URL off to whichever app handles it instead of loading it here
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (useAuth && isAuthOrigin(url)) {
            // Asynchronous: nothing loads until onApiSuccess receives the headers.
            new DoAuthRequestTask(this, url).execute();
        } else {
            webView.loadUrl(url);
        }
    }

    private boolean isAuthOrigin(String url) {
        if (url == null || authUri == null || authUri.getHost() == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return authUri.getHost().equalsIgnoreCase(uri.getHost())
                && authUri.getScheme() != null
                && authUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && authUri.getPort() == uri.getPort();
    }

    private boolean isHandoff(String url) {
        // A plain substring test, so "/handoff/" anywhere in the URL, path or query, counts as a
        // handoff.
        return detectHandoff && url.contains("/handoff/");
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first, whereas the Up button in
        // onOptionsItemSelected finishes the screen directly.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class so that success can load into this activity's webView. The API call runs in
     * doInBackground, and getDialogMessage supplies the text the base class asks for.
     */
    private class DoAuthRequestTask extends AsyncApiProgressTask<Map<String, String>> {

        private final String url;

        private DoAuthRequestTask(Activity activity, String url) {
            super(activity);
            this.url = url;
        }

        @Override
        public CharSequence getDialogMessage() {
            return "Getting Access Token...";
        }

        @Override
        public Response<Map<String, String>> doInBackground() throws Exception {
            return getApiService().getAuthenticationHeaders();
        }

        @Override
        public void onApiSuccess(Map<String, String> headers) {
            super.onApiSuccess(headers);
            // The returned map entries are sent as extra HTTP headers on this load of the URL the
            // task was created with.
            webView.loadUrl(url, headers);
        }

    }

}
