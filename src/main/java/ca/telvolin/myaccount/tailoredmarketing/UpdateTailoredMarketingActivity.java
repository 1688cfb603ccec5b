/*
 * Shows the tailored marketing preference screen: it loads a message from the server, lists it
 * with the profile passed in the launching intent, and saves the user's choice. Control runs
 * onCreate, then the message fetch, then the adapter, whose runnable calls savePreferences with
 * the adapter's current toggle value. The activity finishes when the profile extra is absent,
 * after either error dialog is dismissed, and after a successful save. A window-insets listener
 * pads the content below the action bar and system bars on newer API levels.
 */
package ca.telvolin.myaccount.tailoredmarketing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.MarketingPreferenceChange;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.TailoredMarketingMessage;
import ca.telvolin.myaccount.api.model.TailoredMarketingProfile;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class UpdateTailoredMarketingActivity extends AppCompatActivity {

    /**
     * Filled by the view binder during onCreate; it stays null until then.
     */
    protected RecyclerView rv;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Screen security: block screenshots and screen recording
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        this.setContentView(R.layout.activity_update_tailored_marketing);
        // Must follow setContentView so the binder can find the layout's view for rv.
        ButterKnife.bind(this);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeActionContentDescription("Back to Settings");

        String title = getString(R.string.update_marketing_preferences);
        // The suffix is kept in the title text but drawn at zero size. For a title "Update" (6
        // chars) the full string is 15 chars long, and the color and size spans cover 6 to 15.
        String annotation = ". heading";
        SpannableString spannableString = new SpannableString(title + annotation);
        spannableString.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0), title.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(spannableString);

        // The profile is required to build the adapter, so without it the screen closes at once.
        if (getIntent().getSerializableExtra("profile") != null) {
            final TailoredMarketingProfile pro = (TailoredMarketingProfile) getIntent().getSerializableExtra("profile");
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            // The list stays empty until this request returns, because the adapter is only set on
            // success.
            MtsDataManager.getTailoredMarketingMessage(getApplicationContext(), new SimpleCallback<TailoredMarketingMessage>() {
                @Override
                public void success(TailoredMarketingMessage data) {
                    super.success(data);
                    // The adapter gets both texts from the response plus the intent's profile. Its
                    // runnable reads tmMarketingIsOn at the moment it runs, so the saved value is
                    // whatever the user last chose.
                    final TailoredMessagingProfileAdapter adapter =
                            new TailoredMessagingProfileAdapter(UpdateTailoredMarketingActivity.this, data.marketingMessage, pro, data.forMoreInfoMessage);
                    adapter.setUpdatePreferencesRunnable(new Runnable() {
                        @Override
                        public void run() {
                            savePreferences(adapter.tmMarketingIsOn);
                        }
                    });
                    rv.setAdapter(adapter);
                }
                @Override
                public void error(ErrorResponse error) {
                    // The dialog offers only an OK button, which finishes the activity, so a
                    // failed load never leaves an empty screen open.
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(UpdateTailoredMarketingActivity.this, R.style.Theme_AppCompat_Light));
                    builder.setTitle(R.string.title_dialog_error).setMessage(R.string.tm_generic_error).setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpdateTailoredMarketingActivity.this.finish();
                        }
                    }).create().show();
                }
            });
        } else {
            UpdateTailoredMarketingActivity.this.finish();
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new androidx.core.view.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                final Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Padding is changed only on API 35 and above with an action bar present; on older
                // levels the content view is left as the layout sets it.
                if (Build.VERSION.SDK_INT >= 35 && getSupportActionBar() != null) {
                    int actionBarHeight = getSupportActionBar().getHeight();
                    // The bar can report zero height before layout, so the theme's actionBarSize
                    // is used instead. For example 56dp at density 3 gives 168px, and with a 72px
                    // status bar the top padding becomes 240px.
                    if (actionBarHeight == 0) {
                        final TypedValue tv = new TypedValue();
                        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        }
                    }

                    final int topPadding = actionBarHeight + systemBarsInsets.top;
                    v.setPadding(systemBarsInsets.left, topPadding, systemBarsInsets.right, systemBarsInsets.bottom);
                }
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsUtils.screen(this, "Update Tailored Marketing");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The action bar's home button is routed to normal back handling, which closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the consent choice through a progress-dialog task; a success closes the screen, and a
     * failure closes it once the error dialog is dismissed.
     */
    private void savePreferences(final boolean consented)
    {
        new AsyncApiProgressTask<MarketingPreferenceChange>(this, new ErrorManager(getApplicationContext())) {

            @Override
            public CharSequence getDialogMessage() {
                return getContext().getString(R.string.saving_preferences);
            }

            @Override
            public Response<MarketingPreferenceChange> doInBackground() throws Exception {
                MarketingPreferenceChange change = new MarketingPreferenceChange();
                change.consented= consented;
                // The change is always sent with interceptPage false; only consented varies with
                // the user's choice.
                change.interceptPage = false;
                return getApiService().updateMarketingPreferences(change);
            }

            @Override
            public void onApiSuccess(final MarketingPreferenceChange result) {
                UpdateTailoredMarketingActivity.this.finish();
            }

            @Override
            public void onApiError(final ErrorResponse error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(UpdateTailoredMarketingActivity.this, R.style.Theme_AppCompat_Light));
                // Uses the save-specific error text, unlike the load failure in onCreate, but
                // still finishes on OK, so the user must reopen the screen to retry.
                builder.setTitle(R.string.title_dialog_error).setMessage(R.string.tm_save_error).setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateTailoredMarketingActivity.this.finish();
                    }
                }).create().show();
            }
        }.execute();
    }
}
