package ca.telvolin.myaccount.register;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ca.telvolin.myaccount.api.model.AccountValidation;
import ca.telvolin.myaccount.api.model.SignUpAccount;
import ca.telvolin.myaccount.databinding.ActivityRegisterBinding;
import ca.telvolin.myaccount.login.MyAccountTitleActivity;

/**
 * Registration, before sign-in: find the account by its number, prove ownership, then create the
 * login. Each step is a fragment on the back stack; success returns RESULT_OK to the login screen.
 */
public class RegisterActivity extends MyAccountTitleActivity implements
        SearchCoaFragment.SearchCoaCallbacks,
        ValidateAccountFragment.AccountValidationCallbacks,
        EnterUserDetailsFragment.UserDetailsCallbacks {

    private static final String STATE_ACCOUNT = "account";

    private ActivityRegisterBinding binding;
    private SignUpAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the answers and the new password out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setResult(RESULT_CANCELED);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.frameRegister.getId(), new SearchCoaFragment())
                    .commit();
        } else {
            account = (SignUpAccount) savedInstanceState.getSerializable(STATE_ACCOUNT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_ACCOUNT, account);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up steps back through the registration steps before leaving.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAccountFound(SignUpAccount account) {
        this.account = account;
        showStep(ValidateAccountFragment.getInstance(account));
    }

    @Override
    public void onAccountValidated(AccountValidation validation) {
        // The validated answer goes with the sign-up, which picks its endpoint from it.
        account.setAccountValidation(validation);
        showStep(EnterUserDetailsFragment.getInstance(account));
    }

    @Override
    public void onSignUpSuccessful() {
        setResult(RESULT_OK);
        finish();
    }

    private void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameRegister.getId(), fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
