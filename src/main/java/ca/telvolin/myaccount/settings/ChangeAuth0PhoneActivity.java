/*
 * Shows the phone number that receives sign-in codes and hands any change off to a web page.
 * onCreate builds the styled title, hides the number row, wires the two buttons and starts one
 * GetAuthenticatorTask. That task's success callback fills in the row and reveals it only when a
 * phone number came back. The cancel button and the up arrow both finish the activity.
 */
package ca.telvolin.myaccount.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Authenticator;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.databinding.ActivityChangeAuth0PhoneBinding;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.views.TypefaceSpan;

/**
 * Shows the phone number that receives the sign-in codes; it is changed on the web site, which the
 * button opens in the browser.
 */
public class ChangeAuth0PhoneActivity extends AuthenticatedActivity {
    /**
     * The web MyAccount, where the sign-in phone is managed.
     */
    private static final String MANAGE_URL = "https://www.provider.example/myaccount";

    private ActivityChangeAuth0PhoneBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangeAuth0PhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getString(R.string.title_change_auth0_phone);
        Spannable sb = new SpannableString(title + ". heading");
        // Only the title characters, from 0 to title.length(), get the custom font; the appended
        // suffix after them is styled separately below.
        sb.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A relative size of 0 draws the appended suffix at zero size, so it takes no visible room
        // while staying part of the title's text.
        sb.setSpan(new RelativeSizeSpan((float)0), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(sb);

        // Hidden until the number is known.
        binding.mobileNumberHolder.setVisibility(View.GONE);
        binding.buttonOpenBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser is started only when this check returns true; otherwise this tap
                // does nothing more here.
                if (ErrorManager.checkOnlineNotifyOtherwise(ChangeAuth0PhoneActivity.this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MANAGE_URL)));
                }
            }
        });
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Started once per creation, not on resume, so the number shown is the one fetched when
        // the screen was created.
        new GetAuthenticatorTask(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.screen(this, "Change Sign-in Phone");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes,
        // returning to the screen that started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GetAuthenticatorTask extends AsyncApiTask<Authenticator> {
        private GetAuthenticatorTask(Activity activity) {
            // No ErrorManager is passed here, while MyAccountFragment's task of the same name
            // passes one.
            super(activity, null);
        }

        @Override
        public Response<Authenticator> doInBackground() throws Exception {
            return getApiService().authenticator();
        }

        @Override
        public void onApiSuccess(Authenticator authenticator) {
            // With no phone number the row keeps the GONE set in onCreate.
            if (authenticator.getPhoneNumber() != null) {
                binding.currentMobileNumber.setText(FormatUtils.formatPhoneNumber(authenticator.getPhoneNumber()));
                binding.mobileNumberHolder.setVisibility(View.VISIBLE);
            }
        }
    }
}
