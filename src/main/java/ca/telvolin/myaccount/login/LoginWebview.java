/*
 * Shows a login form in a WebView and hands an OAuth authorization code back to the calling
 * activity. onCreate secures the window, binds the views, builds the title, pads the content for
 * system bars, installs a WebViewClient and loads the form URL. getLoginFormUrl stores a fresh
 * random state in the state field each time it builds that URL. The client checks overridden
 * navigations: a URL carrying code= with a matching state finishes with RESULT_OK and an auth_code
 * extra, a URL outside the authservice path opens in an external browser, and any other URL loads
 * in place.
 */
package ca.telvolin.myaccount.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.TypefaceSpan;

import java.util.UUID;

public class LoginWebview extends AppCompatActivity {
	WebView webView;
	RelativeLayout loading;

	/**
	 * Holds the state sent with the latest form URL. It is empty until getLoginFormUrl first runs
	 * and is replaced on every call, so only a callback for the newest URL can match.
	 */
	String state = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_SECURE keeps the window out of screenshots and non-secure displays while
		// credentials are entered.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		setContentView(R.layout.activity_webview);
		ButterKnife.bind(this);

		ActionBar action = getSupportActionBar();
		action.setDisplayShowHomeEnabled(false);
		action.setDisplayHomeAsUpEnabled(true);
		action.setHomeButtonEnabled(true);
		action.setHomeActionContentDescription(R.string.accessibility_cancel_login_button);

		String title = getString(R.string.button_login);
		Spannable sb = new SpannableString(title + ". heading");
		sb.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A size factor of 0 lets the ". heading" suffix take no visible space while it stays part
		// of the title text.
		sb.setSpan(new RelativeSizeSpan((float)0), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setTitle(sb);

		ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
			@NonNull
			@Override
			public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
				Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				// Padding is applied only from API 35 on. The top padding adds the action bar
				// height to the status bar inset, so content starts below the bar.
				if (Build.VERSION.SDK_INT >= 35) {
					if (getSupportActionBar() != null) {
						// Apply system bar padding
						int actionBarHeight = getSupportActionBar().getHeight();
						// Before layout the bar can report a height of 0. In that case the theme's
						// actionBarSize is resolved to pixels, and if that fails the height stays
						// 0.
						if (actionBarHeight == 0) {
							TypedValue tv = new TypedValue();
							if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
								actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
							}
						}
						v.setPadding(systemBars.left, systemBars.top + actionBarHeight, systemBars.right, systemBars.bottom);
					}
				}
				// The insets are returned unconsumed, so child views still receive them.
				return insets;
			}
		});

		WebViewClient webClient = new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Example: a callback ending ?code=abc&state=S, where S equals the state field,
				// returns auth_code "abc". Any other state throws the code away.
				if (url.contains("code=")) {
					// extract code from url, pass back to activity for processing
					// format: http://<callback>?code=<code>&state=<state>
					Uri uri = Uri.parse(url);
					String code = uri.getQueryParameter("code");
					String state = uri.getQueryParameter("state");

					if (LoginWebview.this.state.equals(state)) {
						Intent resultIntent = new Intent();
						resultIntent.putExtra("auth_code", code);
						setResult(RESULT_OK, resultIntent);
						finish();
					} else {
						// On a mismatch the form is reloaded, and reloading also creates a new
						// state value.
						webView.loadUrl(getLoginFormUrl());
					}
				} else if (!url.contains(MtsApplication.getApiBaseUrl(LoginWebview.this) + "authservice")) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				} else {
					webView.loadUrl(url);
				}

				// Returning true marks every overridden navigation as handled here, so the
				// in-place branch has to call loadUrl itself.
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				loading.setVisibility(View.GONE);
			}

			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Returning null lets the WebView fetch every resource normally.
				return null;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loading.setVisibility(View.VISIBLE);
			}
		};
		webView.setWebViewClient(webClient);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);

		webView.loadUrl(getLoginFormUrl());
	}

	private String getLoginFormUrl() {
		// Each call makes a new UUID, which invalidates any callback for an earlier form load.
		state = UUID.randomUUID().toString();
		return MtsApplication.getApiBaseUrl(this) + String.format("authservice/oauth/authorize?response_type=code&client_id=YOUR_CLIENT_ID&state=%s", state);
	}

	public void onBackPressed() {
		// Back steps through the WebView history first and leaves the activity only when no
		// history remains.
		if(webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {
			// Up finishes without setting a result, so the caller receives the default
			// RESULT_CANCELED.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
