package ca.telvolin.myaccount.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Consumer;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.Token;
import ca.telvolin.myaccount.contactus.LoginContactUsActivity;
import ca.telvolin.myaccount.databinding.ActivityLoginBinding;
import ca.telvolin.myaccount.register.RegisterActivity;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.NavigationUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.views.ReAuthDialog;
import ca.telvolin.myaccount.views.TypefaceSpan;

import java.util.Date;

/**
 * The launcher. Signs in through LoginWebview, exchanges the returned code for a token, asks for
 * the EULA when it was not accepted yet, then opens MainActivity and leaves the task.
 */
public class LoginActivity extends AppCompatActivity {
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_EULA = 2;
    private static final int REQUEST_FORGOT_USERNAME = 3;
    private static final int REQUEST_FORGOT_PASSWORD = 4;
    private static final int REQUEST_REGISTER = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "Always end session": a session left from an earlier launch is dropped, with the data
        // kept for its user.
        if (PrefsUtils.shouldDestroySessionAutomatically(this) && PrefsUtils.hasToken(this)) {
            AuthenticatedActivity.endSession(this);
        }

        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getString(R.string.app_name);
        // As in MyAccountTitleActivity, the ". heading" suffix is only read out, not seen.
        Spannable sb = new SpannableString(title + ". heading");
        sb.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new RelativeSizeSpan((float)0), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(sb);

        binding.buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ErrorManager.checkOnlineNotifyOtherwise(LoginActivity.this)) {
                    startActivityForResult(new Intent(LoginActivity.this, LoginWebview.class), REQUEST_LOGIN);
                }
            }
        });
        binding.forgotUsernamePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotClicked();
            }
        });
        binding.registerNewAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), REQUEST_REGISTER);
            }
        });
        binding.buttonContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, LoginContactUsActivity.class));
            }
        });

        // A kept session goes straight on, as after a sign-in.
        if (savedInstanceState == null && PrefsUtils.isLoggedIn(this)) {
            continueSignedIn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.screen(this, "Login");
    }

    private void onForgotClicked() {
        CharSequence[] choices = {getString(R.string.forgot_username), getString(R.string.forgot_password)};
        new AlertDialog.Builder(this)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            startActivityForResult(new Intent(LoginActivity.this, ForgotUsernameActivity.class), REQUEST_FORGOT_USERNAME);
                        } else {
                            startActivityForResult(new Intent(LoginActivity.this, ForgotPasswordActivity.class), REQUEST_FORGOT_PASSWORD);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LOGIN:
                new SignInTask(this, data.getStringExtra("auth_code")).execute();
                break;
            case REQUEST_EULA:
                continueSignedIn();
                break;
            case REQUEST_FORGOT_USERNAME:
                showMessage(R.string.message_username_recovered);
                break;
            case REQUEST_FORGOT_PASSWORD:
                showMessage(R.string.message_password_changed);
                break;
            case REQUEST_REGISTER:
                showMessage(R.string.message_registered);
                break;
        }
    }

    private void showMessage(@StringRes int message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The EULA is asked for first when this user has not accepted the current version; it needs
     * the stored token's user id.
     */
    private void continueSignedIn() {
        if (!PrefsUtils.isEulaAccepted(this, EulaActivity.EULA_VERSION)) {
            startActivityForResult(new Intent(this, EulaActivity.class), REQUEST_EULA);
            return;
        }
        NavigationUtils.afterLoginSequence(this);
        // MainActivity treats being the task root as the way out, so this screen must not stay
        // under it.
        finish();
    }

    /**
     * Exchanges the code for tokens, then asks who signed in. The token is stored on the way,
     * because the second call is made with it.
     */
    private class SignInTask extends AsyncApiProgressTask<Consumer> {
        private final String authCode;

        private SignInTask(Activity activity, String authCode) {
            super(activity);
            this.authCode = authCode;
        }

        @Override
        public CharSequence getDialogMessage() {
            return getString(R.string.message_dialog_loading);
        }

        @Override
        public Response<Consumer> doInBackground() throws Exception {
            Response<Token> token = getApiService().token(authCode);
            if (token.isError()) {
                return Response.error(token.getError());
            }
            // The token's user id keys every per-user preference, so it is stored first.
            PrefsUtils.storeToken(getContext(), token.getContent());
            PrefsUtils.storeUserId(getContext(), token.getContent().getUserId());
            return getApiService().consumer();
        }

        @Override
        public void onApiSuccess(Consumer consumer) {
            PrefsUtils.setUserType(LoginActivity.this, consumer.getUserType());
            PrefsUtils.setChallengeSet(LoginActivity.this, consumer.getChallenge() != null);
            MtsApplication.getMemoryCache(LoginActivity.this).put(ReAuthDialog.KEY_LAST_AUTH, new Date());
            AnalyticsUtils.login(LoginActivity.this);
            continueSignedIn();
        }
    }
}
