/*
 * Hosts the pre-authorized payment flow as fragments swapped into one container: the account step,
 * a summary and a completion screen. It first loads the account list and then shows the account
 * step. That step's onContinue stores the validated change and shows the summary, whose agreement
 * callback submits the change and shows the completion step on success. preAuthChange is the state
 * passed between steps. Each step change scrolls to the top, and Back on the completion step
 * closes the activity instead of returning to earlier steps.
 */
package ca.telvolin.myaccount.billing;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.PreAuthChange;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.utils.ActivityTitleFromBackstackListener;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class PreAuthActivity extends AuthenticatedActivity implements PreAuthAccountFragment.PreAuthCreationCallbacks, PreAuthSummaryFragment.PreAuthSummaryCallbacks {

    @BindView(R.id.scrollview_pre_auth)     protected ScrollView preAuthScrollView;

    /**
     * Set by onContinue and read by onAgreeTermsAndConditions; it stays null until the account
     * step completes.
     */
    private PreAuthChange preAuthChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preauth);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeActionContentDescription( "Back to Billing & Payments.");


        // No step is shown until the accounts arrive, so the container stays empty while the
        // request runs.
        loadInitialPreAuthData();

        //Handle edge to edge mode for android 15+
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Padding is applied only on API 35 and later with an action bar present; on older
                // versions the content view's padding is left alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && getSupportActionBar() != null) {
                    int actionBarHeight = getSupportActionBar().getHeight();
                    // The bar's height is zero before it is laid out, so the theme's actionBarSize
                    // is used instead when it resolves.
                    if (actionBarHeight == 0) {
                        TypedValue tv = new TypedValue();
                        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        }
                    }

                    // For example, a 63 px status bar and a 147 px action bar give 210 px of top
                    // padding, which places content below both.
                    int totalTopPadding = systemBars.top + actionBarHeight;

                    v.setPadding(
                            systemBars.left,
                            totalTopPadding,
                            systemBars.right,
                            systemBars.bottom
                    );
                }
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    private void loadInitialPreAuthData() {
        MtsDataManager.getAccounts(this, new Callback<ContractAccountList>() {
            @Override
            public void success(ContractAccountList contractAccountList) {
                String defaultAccountId = PrefsUtils.getDefaultAccountId(PreAuthActivity.this);
		        Account defaultAccount = contractAccountList.findAccount(defaultAccountId);

                // A null title keeps the first step off the back stack, so Back from it uses the
                // default activity behaviour.
                showFragmentAsNextStep(PreAuthAccountFragment.newInstance(contractAccountList, defaultAccountId), null);

                // Listen for backstack changes to update the title when Back is pressed
                int activityTitleRes = defaultAccount.hasPreAuth() ? R.string.title_activity_preauth_modify : R.string.title_activity_preauth;
                // The listener keeps the activity title in step with the back stack, falling back
                // to the chosen title resource.
                getSupportFragmentManager().addOnBackStackChangedListener(new ActivityTitleFromBackstackListener(PreAuthActivity.this, activityTitleRes));
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setHomeActionContentDescription("Billing and Payments");

                String titleString = getString(activityTitleRes);

                // Apply the content description to the title bar
                SpannableString contentDescription = new SpannableString(titleString + ". heading");

                // This span covers the whole string, title and suffix together.
                contentDescription.setSpan(new TypefaceSpan(PreAuthActivity.this, "bell-slim-bold.otf"), 0, contentDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Apply custom typeface
                contentDescription.setSpan(new TypefaceSpan(PreAuthActivity.this, "bell-slim-bold.otf"), 0, titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour is applied only to the suffix range, from the end of the title to the
                // end of the string.
                contentDescription.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), titleString.length(), contentDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Hide the ". heading" suffix visually
                contentDescription.setSpan(new RelativeSizeSpan(0f), titleString.length(), contentDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Apply content description to activity title
                setTitle(contentDescription);
 }

            @Override
            public void error(ErrorResponse errorResponse) {
                ErrorManager.showFatalActionErrors(PreAuthActivity.this, errorResponse);
            }

            @Override
            public void exception(Exception ex) {
                // Any exception while loading accounts closes the activity, unless it is already
                // finishing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }

    /**
     * A DefaultAccountsChangedEvent closes the flow unless the activity is already finishing.
     */
    public void onEventMainThread(DefaultAccountsChangedEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up in the action bar is routed through onBackPressed, so the completion-step rule
            // applies to it as well.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onContinue(PreAuthChange change) {
        this.preAuthChange = change;

        // Added to the back stack under the summary title, so Back returns to the account step.
        showFragmentAsNextStep(PreAuthSummaryFragment.newInstance(preAuthChange), R.string.title_activity_preauth_summary);
    }

    @Override
    public void onAgreeTermsAndConditions() {
        // Copied into a final local so the task submits the change that was stored when the user
        // agreed.
        final PreAuthChange preAuthChange = this.preAuthChange;

        ErrorManager errorManager = new ErrorManager(this)
                .defaultError(R.string.message_preauth_failed)
                .setDefaultFieldErrorHandler(new ErrorManager.DialogErrorHandler(this));

        new AsyncApiProgressTask<PreAuthChange>(this, errorManager) {

            @Override
            public Response<PreAuthChange> doInBackground() throws Exception {
                return getApiService().changePreAuth(preAuthChange);
            }

            @Override
            public CharSequence getDialogMessage() {
                return "Signing up...";
            }

            @Override
            public void onApiSuccess(PreAuthChange preAuthChange) {
                onSignupComplete(preAuthChange);
            }

            @Override
            public void onApiError(ErrorResponse errorResponse) {
                // The error response is read as a PreAuthChange; the completion step is still
                // shown when it is not a validation error and carries an account list, and nothing
                // more happens here otherwise.
                PreAuthChange preAuthChange = (PreAuthChange) errorResponse;
                if ((!errorResponse.isValidationError()) && (preAuthChange.getAccounts() != null)) {
                    onSignupComplete(preAuthChange);
                }
            }
        }.execute();
    }

    private void onSignupComplete(PreAuthChange preAuthChange){
        // The completion step goes on the back stack, but onBackPressed finishes the activity
        // instead of popping it.
        showFragmentAsNextStep(PreAuthCompleteFragment.newInstance(preAuthChange, preAuthChange.getMessage()), R.string.title_activity_preauth_payment);
        ActionBar actionBar = getSupportActionBar();
        // Up navigation is switched off on the completion screen.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);

        MtsDataManager.flushAccounts(this);

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides any keyboard left open by the form fields.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void showFragmentAsNextStep(androidx.fragment.app.Fragment fragment, @Nullable Integer titleRes) {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.preauth_step_container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (titleRes != null) {
            ft.addToBackStack(getString(titleRes));
        }
        // commitAllowingStateLoss does not throw if the activity has already saved its state,
        // which matters because steps are shown from asynchronous callbacks.
        ft.commitAllowingStateLoss();

        // Each new step starts at the top of the page.
        preAuthScrollView.scrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        androidx.fragment.app.Fragment stepInProgress = getSupportFragmentManager().findFragmentById(R.id.preauth_step_container);
        // Once the completion step is showing, Back finishes the activity instead of revealing
        // earlier steps.
        if (stepInProgress instanceof PreAuthCompleteFragment) {
            // can't go back to change any info at this point
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
