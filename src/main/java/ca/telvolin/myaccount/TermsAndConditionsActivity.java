/*
 * Shows one of three bundled terms pages in a screen-capture-protected web view and reports
 * acceptance back to the caller. A caller starts it through either goTo overload with a Terms
 * value. That value travels as a serializable extra and is read back in onCreate to pick the asset
 * page, and in onResume to pick the analytics screen name. Choosing the accept menu item sets
 * RESULT_OK and finishes; the caller then passes its onActivityResult arguments to
 * setCheckboxFromResult.
 */
package ca.telvolin.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class TermsAndConditionsActivity extends AppCompatActivity {

    /**
     * Extra key written by both goTo overloads and read in onCreate; all three must use the same
     * key.
     */
    private static final String EXTRA_TERMS = "extra_terms";
    /**
     * Request code checked by setCheckboxFromResult, so a caller's other requests must not reuse
     * 11.
     */
    public static final int REQUEST_ID = 11;

    private Terms terms;

    public static void goTo(Activity activity, Terms terms) {
        Intent intent = new Intent(activity, TermsAndConditionsActivity.class);
        intent.putExtra(EXTRA_TERMS, terms);
        activity.startActivityForResult(intent, REQUEST_ID);
    }

    /**
     * Started through the fragment, so the result arrives in the fragment's onActivityResult
     * rather than the host activity's.
     */
    public static void goTo(Fragment fragment, Terms terms) {
        Intent intent = new Intent(fragment.getActivity(), TermsAndConditionsActivity.class);
        intent.putExtra(EXTRA_TERMS, terms);
        fragment.startActivityForResult(intent, REQUEST_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Enum constants deserialize to the same instance. This activity must be started through
        // goTo, because a missing extra leaves terms null for the calls that follow.
        terms = (Terms) getIntent().getSerializableExtra(EXTRA_TERMS);

        WebView webView = new WebView(this);
        webView.loadUrl(terms.getAssetUrl());

        setContentView(webView);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        SpannableString title = new SpannableString(getString(R.string.title_terms_and_conditions));
        title.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged every time the screen returns to the foreground, not only on first creation.
        AnalyticsUtils.screen(this, terms.getScreenName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.terms, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as back and sets no result, so the caller receives RESULT_CANCELED and
            // leaves its checkbox unchanged.
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_accept) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only ticks the box and never unticks it. For example, (11, RESULT_OK) checks it, while (11,
     * RESULT_CANCELED) or any other request code leaves its state as it was.
     */
    public static void setCheckboxFromResult(int requestCode, int resultCode, CheckBox checkBox) {
        if (requestCode == REQUEST_ID && resultCode == Activity.RESULT_OK) {
            checkBox.setChecked(true);
        }
    }

    public enum Terms {
        REGISTER        ("Register MyAccount - Terms",      "myaccount.html"),
        PRE_AUTH        ("Pre-Auth Sign Up - Terms",        "preauth.html"),
        ONLINE_BILL     ("Online Bill Sign Up - Terms",    "onlinebill.html");

        private String screenName;
        private String assetFile;
        Terms(String screenName, String assetFile) {
            this.screenName = screenName;
            this.assetFile = assetFile;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getAssetUrl() {
            return "file:///android_asset/terms/" + assetFile;
        }
    }
}
