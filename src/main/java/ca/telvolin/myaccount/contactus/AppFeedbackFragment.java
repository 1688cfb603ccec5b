/*
 * Shows a fixed feedback web page in a WebView inside this fragment, with a loading overlay shown
 * while each page loads. onCreateView inflates and binds the views, onViewCreated configures the
 * WebView and starts the load, and onDestroyView tears both down. The anonymous WebViewClient
 * reads the bound fields, so it relies on them staying set while pages load.
 */
package ca.telvolin.myaccount.contactus;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.utils.AnalyticsUtils;

public class AppFeedbackFragment extends Fragment {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.loading)
    RelativeLayout loading;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_webview, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before unbinding because unbind sets webView to null, after
        // which it could no longer be reached.
        if (webView != null) {
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebViewClient wv = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigated URL loads in this same WebView and the method returns true, so
                // followed links stay inside the fragment instead of going to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
            }
        };
        webView.setWebViewClient(wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its full width and zooms out to
        // fit the screen. Pinch zoom is allowed, but the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        webView.loadUrl("https://www.telco.example/ma/feedback");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "App Feedback");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hide the indeterminate progress bar.
        setSupportProgressBarIndeterminateVisibility(false);
    }

    /**
     * Sets visibility of indeterminate progress bar.
     *
     * @param visible True to show, false to hide.
     */
    private void setSupportProgressBarIndeterminateVisibility(boolean visible) {
        // Assumes the host is an AppCompatActivity; when the fragment has no activity the call is
        // skipped.
        @Nullable AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            appCompatActivity.setSupportProgressBarIndeterminateVisibility(visible);
        }
    }

}
