package ca.telvolin.myaccount.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.SignUpAccount;
import ca.telvolin.myaccount.databinding.FragmentRegisterSearchCoaBinding;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.validation.Validator;

/**
 * First registration step: looks the account up by its number. The host must implement
 * SearchCoaCallbacks.
 */
public class SearchCoaFragment extends Fragment {

    private FragmentRegisterSearchCoaBinding binding;
    private Validator validator;
    private ErrorManager errorManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof SearchCoaCallbacks)) {
            throw new IllegalStateException("Activity should implement SearchCoaCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterSearchCoaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        errorManager = new ErrorManager(getActivity())
                .put("homeServicesAccountNumber", binding.editAccountNumber);
        validator = new Validator(getActivity())
                .required(binding.editAccountNumber, R.string.error_account_number_required);

        binding.llEditAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MtsApplication.showKeyboard((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                binding.editAccountNumber.requestFocus();
            }
        });
        binding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorManager.clear();
                if (validator.validateAll()) {
                    new SearchAccountTask(getActivity(), errorManager, binding.editAccountNumber.getText().toString().trim()).execute();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Register MyAccount - Search Account");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Static, so the task holds no reference to the fragment; the result goes to the activity.
     */
    private static class SearchAccountTask extends AsyncApiProgressTask<SignUpAccount> {
        private final String accountNumber;

        private SearchAccountTask(Activity activity, ErrorManager errorManager, String accountNumber) {
            super(activity, errorManager);
            this.accountNumber = accountNumber;
        }

        @Override
        public CharSequence getDialogMessage() {
            return getContext().getString(R.string.message_dialog_loading);
        }

        @Override
        public Response<SignUpAccount> doInBackground() throws Exception {
            return getApiService().searchAccount(accountNumber);
        }

        @Override
        public void onApiSuccess(SignUpAccount account) {
            ((SearchCoaCallbacks) getContext()).onAccountFound(account);
        }
    }

    public interface SearchCoaCallbacks {
        void onAccountFound(SignUpAccount account);
    }
}
