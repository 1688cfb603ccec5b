/*
 * Hosts the billing history screen in an authenticated activity. It sets the layout and configures
 * the action bar with an up button and a styled title. On API 35 and up, it also pads the content
 * view by the system-bar insets plus the action bar height, and up navigation acts as back.
 */
package ca.telvolin.myaccount.billing;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class BillingHistoryActivity extends AuthenticatedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_history);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        // The content description gives screen readers a spoken label for the up button.
        actionBar.setHomeActionContentDescription("Back to Billing & Payments");
        String pageTitle = getString(R.string.title_activity_billing_history);
        // The title is followed by a ". heading" suffix. The spans below style the title part,
        // from 0 to pageTitle.length(), and the suffix, from there to the end, separately.
        SpannableString customTitle = new SpannableString(pageTitle + ". heading");
        customTitle.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, pageTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the suffix, which the next span then shrinks to zero size.
        customTitle.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), pageTitle.length(), customTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Zero-size suffix: not visible, but still read by screen readers.
        customTitle.setSpan(new RelativeSizeSpan(0f), pageTitle.length(), customTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(customTitle);

        // Listens on the activity's content view, so the padding is recomputed whenever insets are
        // dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemWindowInset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int actionBarHeight = 0;

                // Below API 35 the insets are returned untouched and no padding is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    if (getSupportActionBar() != null) {
                        actionBarHeight = getSupportActionBar().getHeight();
                        // A height of 0 means the action bar has not been measured yet, so the
                        // theme's actionBarSize attribute is converted to pixels instead.
                        if (actionBarHeight == 0) {
                            TypedValue tv = new TypedValue();
                            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                            }
                        }

                        // Keep content out from under the system bars and the ActionBar.
                        v.setPadding(systemWindowInset.left, systemWindowInset.top + actionBarHeight, systemWindowInset.right, systemWindowInset.bottom);
                    }
                }

                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if(menuItem.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button here too.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
