/*
 * A registration step in which the user proves ownership of an account, either by entering the
 * last billed amount and ticking the services on it, or by entering a code for an identification
 * type chosen from a spinner. The account arrives as JSON in the fragment arguments, and
 * setupUiWithSignUpAccount fills the spinner from its validation types. Each spinner change goes
 * through onOptionChanged, which resets the input, checkboxes and visible controls for that
 * option. onContinueClicked runs the validator, builds an AccountValidation with getModel and
 * sends it on a background task whose success goes to the host through AccountValidationCallbacks.
 */
package ca.telvolin.myaccount.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.model.AccountValidation;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.FieldError;
import ca.telvolin.myaccount.api.model.NameValuePair;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.SignUpAccount;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.validation.CheckBoxValidation;
import ca.telvolin.myaccount.validation.EditTextValidation;
import ca.telvolin.myaccount.validation.Validation;
import ca.telvolin.myaccount.validation.Validator;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class ValidateAccountFragment extends Fragment {

    private static final String ARG_SIGNUP_ACCOUNT = "arg.signupaccount";

    /**
     * Names recognised in the account's validation types; TYPE_BILL is also the spinner value of
     * the last-bill option, which the rules, onOptionChanged and getModel compare against.
     */
    private static final String TYPE_ID = "ID";
    private static final String TYPE_BILL = "BILL";
    private static final String TYPE_EMAIL = "EMAIL";

    /**
     * Spinner value of the identification type for which the security-code text is shown, and then
     * only when hasEmail is set.
     */
    private static final String ID_TYPE_SEC_CODE = "0-SecCode";

    Spinner spinOptions;
    EditText editResponse;
    TextView textSecurityCode;
    LinearLayout llSecurityCode;
    /**
     * Copy of editResponse's text, updated on each change by onEditValidationChanged and read when
     * the security-code row builds its spoken description.
     */
    private String securityCodeText = "";

    CheckBox checkWireless;
    CheckBox checkWireline;
    CheckBox checkTelevision;
    CheckBox checkInternet;
    List<View> selectServicesViews;

    private Validator validator;
    private ErrorManager errorManager;
    private SignUpAccount account;
    /**
     * Set when the account offers an email validation type; email never becomes a spinner option
     * itself.
     */
    private boolean hasEmail;

    /**
     * The account travels as JSON in the arguments Bundle so onCreate can rebuild it when the
     * system recreates the fragment; the same Gson is used on both sides.
     */
    public static ValidateAccountFragment getInstance(SignUpAccount account) {
        final Gson gson = ApiService.getMobileApiGson();
        final ValidateAccountFragment frag = new ValidateAccountFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_SIGNUP_ACCOUNT, gson.toJson(account));
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through getInstance; without its arguments there is no account JSON to
        // read.
        account = ApiService.getMobileApiGson()
                .fromJson(getArguments().getString(ARG_SIGNUP_ACCOUNT), SignUpAccount.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement AccountValidationCallbacks, which ValidateAccountTask uses to
        // report a successful validation.
        if (!(activity instanceof AccountValidationCallbacks)) {
            throw new IllegalStateException("Activity should implement AccountValidationCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_validate_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fills the view fields that everything below uses, so it must come first.
        ButterKnife.bind(this, view);

        // Server field errors named lastBilledAmount or identificationCode both map to the one
        // response box, since it holds whichever answer the current option asks for.
        errorManager = new ErrorManager(getActivity())
                .put("lastBilledAmount", editResponse)
                .put("identificationCode", editResponse);

        // Each rule tests the selected option first, so only the current option's rules can fail:
        // an ID option needs a non-empty response, while the bill option needs an amount matching
        // DOLLAR_AMOUNT_PATTERN and at least one service ticked.
        validator = new Validator(getActivity())
                .add(editResponse, new Validation() {
                    @Override
                    public boolean isValid(View view) {
                        String value = ((EditText) view).getText().toString();
                        return isTypeSelected(TYPE_BILL) || !value.isEmpty();
                    }

                    @Override
                    public String getMessage(Context context) {
                        return context.getString(isTypeSelected(TYPE_BILL)
                                ? R.string.error_payment_amount_required
                                : R.string.error_identification_code_required );
                    }

                    protected boolean isTypeSelected(String value) {
                        // The cast holds because setupUiWithSignUpAccount adds only NameValuePair
                        // items.
                        return value.equals(((NameValuePair) spinOptions.getSelectedItem()).getValue());
                    }
                })
                .add(editResponse, new EditTextValidation(R.string.error_currency_format) {
                    @Override
                    protected boolean isValid(String value) {
                        return !TYPE_BILL.equals(((NameValuePair) spinOptions.getSelectedItem()).getValue())
                                || FormatUtils.DOLLAR_AMOUNT_PATTERN.matcher(value).matches();
                    }
                })
                .together(
                        Arrays.asList(checkWireline, checkTelevision, checkWireless, checkInternet),
                        new CheckBoxValidation(R.string.error_at_least_one_service) {
                            @Override
                            public boolean isValid(boolean isChecked) {
                                // The per-box argument is ignored and all four boxes are read
                                // directly. Example: with bill selected and only checkInternet
                                // ticked the group passes; with none ticked it fails with
                                // error_at_least_one_service.
                                return !TYPE_BILL.equals(((NameValuePair) spinOptions.getSelectedItem()).getValue())
                                        || (checkWireline.isChecked()
                                            || checkTelevision.isChecked()
                                            || checkWireless.isChecked()
                                            || checkInternet.isChecked());
                            }
                        })
                .fireOnInteractionDone();

        // LinkMovementMethod lets the ClickHereSpan inside the text receive taps.
        textSecurityCode.setMovementMethod(LinkMovementMethod.getInstance());
        textSecurityCode.setText(makeSecurityCodeText());

        // Tapping the row opens the soft keyboard and focuses the response box, so the row stands
        // in for the field.
        llSecurityCode.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            MtsApplication.showKeyboard(imm);
            editResponse.requestFocus();
        });

        // Screen readers get no click or long-click actions on the row, and its description is
        // rebuilt on each event from securityCodeText so the current entry is read out.
        ViewCompat.setAccessibilityDelegate(llSecurityCode, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(View v, AccessibilityEvent event) {
                String description = "Security code. Edit box. " + securityCodeText + ". Double tap to change.";
                llSecurityCode.setContentDescription(description);
                return super.dispatchPopulateAccessibilityEvent(v, event);
            }
        });

        // Runs after binding and validator setup because a spinner selection leads to
        // onOptionChanged, which uses editResponse, the validator and hasEmail.
        setupUiWithSignUpAccount();

        ((AppCompatActivity) getActivity())
                .getSupportActionBar().setHomeActionContentDescription("Back to Register Account");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "Register MyAccount - Validate Account");
    }

    /**
     * Sends the validation from the account arguments, not one built by getModel, so nothing typed
     * on screen is needed.
     */
    private class ClickHereSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            new SendSecurityCodeTask(getActivity(), account.getAccountValidation()).execute();
        }
    }

    private CharSequence makeSecurityCodeText() {
        String resendText = getString(R.string.label_register_no_sec_code);
        // The link covers the range from the first "Click" to one character before the end, so the
        // string resource must contain that word. Example: a 40-character string with "Click" at
        // index 25 gets spans over indices 25 to 38.
        int spanStart = resendText.indexOf("Click");
        int spanEnd = resendText.length()-1;
        SpannableString ss = new SpannableString(resendText);
        ss.setSpan(new ClickHereSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void onOptionChanged(int position) {
        NameValuePair nvp = (NameValuePair) spinOptions.getItemAtPosition(position);
        editResponse.setHint(nvp.getName());
        // Clearing the text and errors on each switch keeps an answer typed for one option from
        // being submitted or flagged under another.
        editResponse.setText(null);
        validator.clearErrors();
        textSecurityCode.setVisibility(hasEmail && ID_TYPE_SEC_CODE.equals(nvp.getValue())
                ? View.VISIBLE
                : View.GONE );
        if (TYPE_BILL.equals(nvp.getValue())) {
            ButterKnife.apply(selectServicesViews, ButterKnifeUtils.VISIBILITY, View.VISIBLE);
            // Bill amounts get a numeric keyboard allowing a sign and a decimal point; other
            // options get plain text.
            editResponse.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            ButterKnife.apply(selectServicesViews, ButterKnifeUtils.VISIBILITY, View.GONE);
            editResponse.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Clear out any checkboxes.
        checkTelevision.setChecked(false);
        checkInternet.setChecked(false);
        checkWireless.setChecked(false);
        checkWireline.setChecked(false);
    }

    public void onEditValidationChanged(Editable str) {
        // Stored for every option, not only the security code, so the spoken description repeats
        // whatever the box holds.
        securityCodeText = str.toString();
    }

    public void onContinueClicked() {
        // On failure the response box's error is announced and no task starts.
        if (!validator.validateAll()) {
            editResponse.announceForAccessibility(editResponse.getError());
            return;
        }
        AccountValidation validation = getModel();
        // Only getModel's bill branch sets the amount, so a non-null amount selects the bill
        // endpoint.
        boolean isBill = validation.getLastBilledAmount() != null;
        new ValidateAccountTask(getActivity(), errorManager, validation, isBill).execute();
    }

    private AccountValidation getModel() {
        NameValuePair nvp = (NameValuePair) spinOptions.getSelectedItem();
        // Trimmed before use, so " 12.50 " is sent as 12.50; in bill mode the string goes straight
        // to BigDecimal, relying on the currency rule having accepted it.
        String response = editResponse.getText().toString().trim();
        boolean isBill = TYPE_BILL.equals(nvp.getValue());

        AccountValidation model = new AccountValidation();
        // The account number comes from the arguments in both branches; after it, only the chosen
        // option's fields are set.
        model.setHomeServicesAccountNumber(account.getAccountValidation().getHomeServicesAccountNumber());

        if (isBill) {
            model.setLastBilledAmount(new BigDecimal(response));
            model.setTv(checkTelevision.isChecked());
            model.setInternet(checkInternet.isChecked());
            model.setWireless(checkWireless.isChecked());
            model.setWireline(checkWireline.isChecked());
        } else {
            model.setIdentificationType(nvp.getValue());
            model.setIdentificationCode(response);
        }

        return model;
    }

    private void setupUiWithSignUpAccount() {
        ArrayAdapter<NameValuePair> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AccountValidation validation = account.getAccountValidation();
        List<NameValuePair> types = validation.getValidationTypes();
        // Reset before the scan so it reflects only this account's types.
        hasEmail = false;

        for (NameValuePair nvp : types) {
            if (TYPE_EMAIL.equals(nvp.getName())) {
                hasEmail = true;
            } else if (TYPE_BILL.equals(nvp.getName())) {
                // The bill option gets a local label and TYPE_BILL as its value, whatever the
                // server pair held.
                adapter.add(new NameValuePair(getString(R.string.label_register_type_last_bill_amount), TYPE_BILL));
            } else if (TYPE_ID.equals(nvp.getName())) {
                for (NameValuePair idType : validation.getIdentificationTypes()) {
                    // Name and value are swapped: the ID type's value becomes the option name,
                    // used as the response hint, and its name becomes the option value, sent as
                    // identificationType.
                    adapter.add(new NameValuePair(idType.getValue(), idType.getName()));
                }
            }
        }

        spinOptions.setAdapter(adapter);
    }

    /**
     * Inner, not static, so onApiError can reach editResponse; it also receives the fragment's
     * ErrorManager.
     */
    private class ValidateAccountTask extends AsyncApiProgressTask<Void> {

        private final boolean isBill;
        private AccountValidation validation;

        private ValidateAccountTask(Activity activity, ErrorManager errorManager, AccountValidation validation, boolean bill) {
            super(activity, errorManager);
            isBill = bill;
            this.validation = validation;
        }

        @Override
        public CharSequence getDialogMessage() {
            return "Validating...";
        }

        @Override
        public Response<Void> doInBackground() throws Exception {
            if (isBill) {
                return getApiService().validateLastBilledAmount(validation);
            } else {
                return getApiService().validateIdentificationCode(validation);
            }
        }

        @Override
        public void onApiSuccess(Void result) {
            ((AccountValidationCallbacks) getContext()).onAccountValidated(validation);
        }

        @Override
        public void onApiError(ErrorResponse errorResponse) {
            // Only field errors are announced, and only the first one's message.
            if (errorResponse.isFieldError()) {
                editResponse.announceForAccessibility(
                        ((FieldError) errorResponse.getValidationError().getFieldErrors().get(0)).getMessage());
            }
        }
    }

    /**
     * Static and holds no fragment reference; it uses the constructor without an ErrorManager.
     */
    private static class SendSecurityCodeTask extends AsyncApiProgressTask<Void> {

        private AccountValidation validation;

        private SendSecurityCodeTask(Activity activity, AccountValidation validation) {
            super(activity);
            this.validation = validation;
        }

        @Override
        public CharSequence getDialogMessage() {
            return "Sending Security Code...";
        }

        @Override
        public Response<Void> doInBackground() throws Exception {
            return getApiService().emailSecurityCode(validation);
        }

        @Override
        public void onApiSuccess(Void result) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.title_dialog_success)
                    .setMessage(R.string.register_sec_code_sent)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Implemented by the host activity, which receives the validated model once the server accepts
     * it.
     */
    public interface AccountValidationCallbacks {
        void onAccountValidated(AccountValidation account);
    }

}
