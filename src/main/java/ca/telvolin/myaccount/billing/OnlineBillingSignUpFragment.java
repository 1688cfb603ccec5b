/*
 * Lets the user pick which eligible contract accounts to enroll in online billing and submit them
 * once the terms are accepted. After binding its views, it loads the accounts and builds one
 * pre-checked checkbox per eligible account. The continue button stays enabled only while
 * getValidModel returns a non-null id array, and each terms or account toggle re-runs that check.
 * Continue sends the ids in a progress task; on API success the host activity, which must
 * implement OnlineBillingSignUpCallbacks, is told to show the success screen.
 */
package ca.telvolin.myaccount.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.TermsAndConditionsActivity;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;

import java.util.ArrayList;
import java.util.List;

public class OnlineBillingSignUpFragment extends Fragment
{
    /**
     * These three are filled in by the ViewBinder during ButterKnife.bind and set to null if its
     * unbinder runs.
     */
    CheckBox checkTerms;
    View buttonContinue;
    LinearLayout checkboxContainer;

    private ErrorManager errorManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_signup_online_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // The error manager is handed to the sign-up task, so failures from that request go
        // through it.
        errorManager = new ErrorManager(getActivity()).setDefaultFieldErrorHandler(new ErrorManager.DialogErrorHandler(getActivity()));

        // Sets the initial enabled state before the account callback adds any checkboxes.
        validateContinueButton();

        MtsDataManager.getAccounts(getActivity(), new SimpleCallback<ContractAccountList>()
        {
            @Override
            public void success(ContractAccountList data)
            {
                // Clears earlier rows so that a repeated callback does not duplicate checkboxes.
                checkboxContainer.removeAllViews();

                for (Account account : data.getContractAccounts())
                {
                    // Ineligible accounts get no checkbox, so they can never be submitted.
                    if (!account.isEligibleForOnlineBillSignup())
                        continue;

                    CheckBox checkbox = makeCheckboxForAccount(account);
                    checkboxContainer.addView(checkbox);
                }

                // Re-checked because the new boxes start checked; with the terms ticked and at
                // least one eligible account, the button becomes enabled.
                validateContinueButton();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Online Bill Sign Up");
    }

    public void onTermsClicked()
    {
        TermsAndConditionsActivity.goTo(this, TermsAndConditionsActivity.Terms.ONLINE_BILL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The terms screen's result is passed on to update checkTerms, whose listener then
        // re-validates the button.
        TermsAndConditionsActivity.setCheckboxFromResult(requestCode, resultCode, checkTerms);
    }

    private CheckBox makeCheckboxForAccount(Account account)
    {
        CheckBox checkbox = new CheckBox(getActivity());
        checkbox.setText(account.toString());
        // The tag carries the Account so getSelectedAccounts can read it back without a separate
        // lookup.
        checkbox.setTag(account);
        // Every eligible account starts selected, so the user unticks the ones to leave out.
        checkbox.setChecked(true);
        checkbox.setOnCheckedChangeListener(ACCOUNT_CHECK_LISTENER);
        return checkbox;
    }

    public void onTermsCheckedChanged(boolean val)
    {
        validateContinueButton();
    }

    /**
     * One instance is shared by all account checkboxes; any toggle re-validates the button.
     */
    private final CompoundButton.OnCheckedChangeListener ACCOUNT_CHECK_LISTENER = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            validateContinueButton();
        }
    };

    private void validateContinueButton()
    {
        buttonContinue.setEnabled(getValidModel() != null);
    }

    /**
     * Returns null when the terms are unticked or no account is ticked. Otherwise it returns the
     * ids of the ticked accounts in container order; for example, with A and C ticked out of A, B
     * and C, it gives [idA, idC].
     */
    private String[] getValidModel()
    {
        if (!checkTerms.isChecked())
            return null;

        List<Account> accounts = getSelectedAccounts();
        if (accounts.isEmpty())
            return null;

        String[] result = new String[accounts.size()];

        for (int i = 0; i < accounts.size(); i++)
        {
            result[i] = accounts.get(i).getAccountId();
        }

        return result;
    }

    private List<Account> getSelectedAccounts()
    {
        ArrayList<Account> accounts = new ArrayList<Account>();
        for (int i = 0; i < checkboxContainer.getChildCount(); i++)
        {
            CheckBox checkbox = (CheckBox) checkboxContainer.getChildAt(i);
            if (!checkbox.isChecked())
                continue;

            // The Account comes from the tag set in makeCheckboxForAccount.
            Account account = (Account) checkbox.getTag();

            accounts.add(account);
        }

        return accounts;
    }

    public void onContinueClicked()
    {
        // Recomputed at click time rather than cached; the button is enabled only while this is
        // non-null.
        String[] model = getValidModel();
        new DoSignUpTask(getActivity(), errorManager, model).execute();
    }

    /**
     * Static, so the task holds no reference to the fragment and reaches the host only through the
     * activity passed to its base class.
     */
    private static class DoSignUpTask extends AsyncApiProgressTask<Void>
    {
        private String[] ids;

        private DoSignUpTask(Activity activity, ErrorManager errorManager, String[] ids)
        {
            super(activity, errorManager);
            this.ids = ids;
        }

        @Override
        public CharSequence getDialogMessage()
        {
            return getContext().getString(R.string.message_dialog_signing_up);
        }

        @Override
        public Response<Void> doInBackground() throws Exception
        {
            // All selected ids go in a single request.
            return getApiService().subscribeForOnlineBill(ids);
        }

        /**
         * getContext is cast to the callbacks interface, so the activity passed in must implement
         * it, as OnlineBillingSignUpActivity does.
         */
        @Override
        public void onApiSuccess(Void data)
        {
            ((OnlineBillingSignUpCallbacks) getContext()).onSignUpSuccessful();
        }
    }

    /**
     * Implemented by the host activity to swap in the success screen once enrollment succeeds.
     */
    public interface OnlineBillingSignUpCallbacks
    {
        void onSignUpSuccessful();
    }
}
