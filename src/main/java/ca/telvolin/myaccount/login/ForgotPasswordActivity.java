/*
 * Hosts the password reset steps in android.R.id.content: FindAccountFragment first, then
 * EnterSecurityCodeFragment, then ChangePasswordFragment. Once an account is found, it asks the
 * API to email a security code; if a username comes back, it swaps in the code-entry screen. A
 * validated code brings in the password-change screen, and a successful reset finishes with
 * RESULT_OK. The result starts as RESULT_CANCELED, so leaving early reports cancellation. Later
 * steps go on the back stack, so Back or Up returns to the previous step.
 */
package ca.telvolin.myaccount.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.AccountRecovery;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class ForgotPasswordActivity extends MyAccountTitleActivity implements
        FindAccountFragment.FindAccountCallbacks,
        ChangePasswordFragment.ResetPasswordCallbacks,
        EnterSecurityCodeFragment.ValidateCodeCallbacks
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Make it secure from screenshots, recent apps, etc.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Assumes the theme provides a support action bar; it is used here without a null check.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeActionContentDescription("Back to Login");

        // Only on a fresh start; after recreation the fragment manager restores the current step,
        // and replacing it here would throw the user back to the first step.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FindAccountFragment())
                    .commit();
        }

        String forgotPasswordTitle = getString(R.string.forgot_password);
        // The title carries a ". heading" suffix after the visible text.
        SpannableString title = new SpannableString(forgotPasswordTitle + ". heading");
        title.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, forgotPasswordTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The suffix gets a colour and a size factor of 0, so it draws at zero size yet stays in
        // the title's text; if the string were 15 characters, both spans run from 15 to 24.
        title.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), forgotPasswordTitle.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new RelativeSizeSpan(0), forgotPasswordTitle.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(title);

        // Default result; only onResetSuccess replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

        // On SDK 35+ pad the content below the system bars and the action bar
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(android.R.id.content),
                new OnApplyWindowInsetsListener()
                {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View iView, WindowInsetsCompat insets)
                    {
                        // Get the system bars insets
                        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                        // Padding is applied only on API 35 and above with an action bar; on older
                        // versions the content view's padding is left alone. E.g. a top inset of
                        // 24 px and a 56 px bar give a top padding of 80 px.
                        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) && getSupportActionBar() != null)
                        {
                            // Height reads 0 until the bar has been laid out, hence the theme
                            // fallback below.
                            int mActionBarHeight = getSupportActionBar().getHeight();

                            // Fall back to the theme's action bar size before the bar is laid out
                            if (mActionBarHeight == 0)
                            {
                                TypedValue iTypedValue = new TypedValue();
                                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, iTypedValue, true))
                                {
                                    // actionBarSize is a dimension, converted to pixels here; if
                                    // it cannot be resolved the height stays 0 and only the system
                                    // bar insets are used.
                                    mActionBarHeight = TypedValue.complexToDimensionPixelSize(
                                            iTypedValue.data, getResources().getDisplayMetrics());
                                }
                            }

                            // Apply the padding
                            iView.setPadding(systemBars.left,
                                    (systemBars.top + mActionBarHeight),
                                    systemBars.right,
                                    systemBars.bottom);
                        }

                        // Returned unconsumed, so child views still receive the insets.
                        return insets;
                    }
                });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsUtils.screen(this, "Forgot Password");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The Up arrow behaves exactly like Back: it pops to the previous step, or closes the
        // screen on the first.
        if(id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAccountFound(AccountRecovery recovery)
    {
        // Only the username goes on; the reply to the email request decides what happens next.
        new EmailSecurityCodeTask(this, recovery.getUserName()).execute();
    }

    @Override
    public void onCodeValidated(AccountRecovery recovery)
    {
        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, e.g.
        // when the async result arrives late, at the cost that the step may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ChangePasswordFragment.newInstance(recovery))
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResetSuccess()
    {
        setResult(RESULT_OK);
        finish();
    }

    private class EmailSecurityCodeTask extends AsyncApiProgressTask<AccountRecovery>
    {
        private String userName;

        private EmailSecurityCodeTask(Activity activity, String userName)
        {
            // No ErrorManager is given to this task, unlike FindAccountTask.
            super(activity, null);
            this.userName = userName;
        }

        @Override
        public CharSequence getDialogMessage()
        {
            return getContext().getString(R.string.message_dialog_loading);
        }

        @Override
        public Response<AccountRecovery> doInBackground() throws Exception
        {
            return getApiService().emailSecurityCode(userName);
        }

        @Override
        public void onApiSuccess(AccountRecovery data)
        {
            // A null username in the reply leads to the not-found dialog instead of the code-entry
            // screen.
            if(data.getUserName() != null)
            {
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, EnterSecurityCodeFragment.newInstance(data.getUserName()))
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
            else
            {
                // 8sp converted to pixels for the current display, applied on every side.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
                TextView messageView = new TextView(ForgotPasswordActivity.this);
                messageView.setPadding(padding, padding, padding, padding);
                // HTML message; LinkMovementMethod makes its links tappable.
                messageView.setText(Html.fromHtml(getString(R.string.message_password_not_found)));
                messageView.setTextAppearance(ForgotPasswordActivity.this, android.R.style.TextAppearance_Holo_Medium);
                messageView.setMovementMethod(LinkMovementMethod.getInstance());

                // The OK button has no listener, so it only dismisses the dialog.
                new AlertDialog.Builder(ForgotPasswordActivity.this)
                        .setTitle(R.string.title_dialog_error)
                        .setView(messageView)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }
}
