/*
 * Shows an editable credit card form and turns its current entries into a CreditCard on request.
 * newInstance stores a starting card and a validation bind path as arguments, and onCreate reads
 * the path. onViewCreated seeds the card type and expiry spinners from the card, then installs
 * accessibility behaviour on the field containers. Text callbacks wired by the binder keep
 * cardName, cvv and creditCardNumber in step with the fields, and the accessibility delegate reads
 * those copies when it rebuilds a container's description. bindFieldErrorsToView maps error paths
 * under the bind path to the fields and registers the form's checks.
 */
package ca.telvolin.myaccount.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.api.model.CreditCardType;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.MonthAdapter;
import ca.telvolin.myaccount.validation.CreditCardNumberFormatValidation;
import ca.telvolin.myaccount.validation.ExpiryDateValidation;
import ca.telvolin.myaccount.validation.Validator;
import ca.telvolin.myaccount.views.MtsEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreditCardFormFragment extends AccountDetailsFragment {

    /**
     * Counted on top of the current year, so the year list holds eleven entries.
     */
    private static final int EXPIRY_YEARS_AHEAD = 10;

    private static final String PRE_AUTH_CREDIT_CARD_PARAM = "preAuthCreditCardParam";

    private static final String CC_VALIDATION_BIND_PATH_PARAM = "ccValidationBindPathParam";

    /**
     * Prefix for the error keys registered in bindFieldErrorsToView.
     */
    private String ccValidationBindPath;

    public LinearLayout llHolderName;
    public LinearLayout llCreditType;
    public LinearLayout llCreditNumber;
    public LinearLayout llCVV;

    public MtsEditText nameOnCardText;
    public MtsEditText ccNumberText;
    public MtsEditText cvvText;

    public Spinner cardTypeSpinner;
    protected Spinner monthSpinner;
    protected Spinner yearSpinner;

    /**
     * Copies of the field text, updated by the on...Changed callbacks and read by the
     * accessibility delegate. They are empty until the first edit.
     */
    private String cardName = "";
    private String cvv = "";
    private String creditCardNumber = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Expects the arguments set by newInstance; a fragment created without them gets null from
        // getArguments and fails here.
        ccValidationBindPath = args.getString(CC_VALIDATION_BIND_PATH_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_card_form, container, false);
    }

    public static CreditCardFormFragment newInstance(CreditCard preAuthCreditCard, String ccValidationBindPath) {
        CreditCardFormFragment fragment = new CreditCardFormFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRE_AUTH_CREDIT_CARD_PARAM, preAuthCreditCard);
        args.putString(CC_VALIDATION_BIND_PATH_PARAM, ccValidationBindPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinners are seeded from the card stored in the arguments by newInstance.
        CreditCard creditCard = (CreditCard) getArguments().getSerializable(PRE_AUTH_CREDIT_CARD_PARAM);

        // The card from the arguments must be non-null. A card with no type selects row 0, the
        // placeholder, because the adapter's getPosition finds null at index 0.
        setupCardTypeSpinner(creditCard.getCcType());
        setupExpirySpinners(creditCard.getExpiryCalendarMonth(), creditCard.getExpiryCalendarYear());

        setupCustomAccessibility();
    }

    private void setupCardTypeSpinner(CreditCardType selectedType) {
        CreditCardTypeAdapter adapter = new CreditCardTypeAdapter(getActivity());
        cardTypeSpinner.setAdapter(adapter);
        // Passing false applies the selection without animation.
        cardTypeSpinner.setSelection(adapter.getPosition(selectedType), false);
    }

    private void setupExpirySpinners(int month, int year) {
        MonthAdapter monthAdapter = new MonthAdapter(getActivity());
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(monthAdapter.getPosition(month), false);

        // Years are Integers, so getPosition(year) matches by value. A year outside getYears, such
        // as one already past, gives -1.
        ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_spinner_item, getYears());
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(yearAdapter.getPosition(year), false); }

    /**
     * The list runs from the current year to EXPIRY_YEARS_AHEAD years later, inclusive, because
     * the loop bound uses <=. The year is read from the device calendar on each call.
     */
    public static List<Integer> getYears() {
        List<Integer> yearList = new ArrayList<Integer>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = thisYear; i <= thisYear + EXPIRY_YEARS_AHEAD; i++) {
            yearList.add(i);
        }
        return yearList;
    }

    public CreditCard getCreditCard() {
        CreditCard creditCard = new CreditCard();
        // The selected month item's string is parsed as an integer and one is added, so an item
        // reading 0 is stored as expiry month 1. The item must parse as an integer, or
        // Integer.valueOf throws.
        creditCard.setExpiryMonth(String.valueOf(Integer.valueOf(monthSpinner.getSelectedItem().toString()) + 1));
        creditCard.setExpiryYear(yearSpinner.getSelectedItem().toString());
        creditCard.setCardHolderName(nameOnCardText.getText().toString());
        creditCard.setCcNumber(ccNumberText.getText().toString());
        creditCard.setCvv(cvvText.getText().toString());
        // Row 0 holds null, so a form left on the placeholder yields a card with no type.
        creditCard.setCcType((CreditCardType) cardTypeSpinner.getSelectedItem());

        return creditCard;
    }

    private void setupCustomAccessibility() {

        MtsApplication.removeDoubleTapToActivate(llCreditType);
        // The card type container speaks a fixed description, and clicking it opens the spinner's
        // drop-down.
        llCreditType.setContentDescription(getString(R.string.spin_select_card_type)+ ". Dropdown Menu." + "  \n"+"\n"+" Double tab to change");
        llCreditType.setOnClickListener((View v) -> {
            cardTypeSpinner.performClick();
        });

        // Each editable container gets a description, click-to-type, long-press forwarding and a
        // delegate that refreshes its description.
        enhanceEditTextAccessibility(llHolderName, nameOnCardText, R.string.label_name_on_card_uc);
        enhanceEditTextAccessibility(llCVV, cvvText, R.string.label_credit_card_cvv);
        enhanceEditTextAccessibility(llCreditNumber, ccNumberText, R.string.label_card_number_uc);
    }

    @Override
    protected void bindFieldErrorsToView(ErrorManager errorManager, Validator validator) {
        // Errors on the bind path itself go to a dialog, while errors under .cardHolderName and
        // .ccNumber attach to those fields. For a path P the keys are P, P.cardHolderName and
        // P.ccNumber.
        errorManager.put(ccValidationBindPath, new ErrorManager.DialogErrorHandler(getActivity()));
        errorManager.put(ccValidationBindPath + ".cardHolderName", nameOnCardText);
        errorManager.put(ccValidationBindPath + ".ccNumber", ccNumberText);

        // Checks are chained in this order: required entries for name, card type, number and CVV;
        // then a number format check that reads the card type spinner; then an expiry check on the
        // month that reads the year spinner.
        validator.required(nameOnCardText, R.string.error_card_holder_name_required)
                .required(cardTypeSpinner, R.string.error_required)
                .required(ccNumberText, R.string.error_credit_card_number_required)
                .required(cvvText, R.string.error_credit_card_cvv_required)
                .add(ccNumberText, new CreditCardNumberFormatValidation(cardTypeSpinner))
                .add(monthSpinner, new ExpiryDateValidation(yearSpinner));
    }

    public void onSpinCardTypeChanged(int position) {
        // Called by the binder's item-selected listener. The position argument is unused, and the
        // description is rebuilt from the spinner's current item.
        llCreditType.setContentDescription(getString(R.string.label_credit_card_type) +  cardTypeSpinner.getSelectedItem() +  ". Dropdown Menu. \n"+"\n"+" Double tab to change");
    }

    public void onTextNameOnCardChanged(CharSequence text) {
        // Called from afterTextChanged, so cardName holds the latest edit for the accessibility
        // delegate.
        cardName = text.toString();
    }

    public void onTextCVVChanged(CharSequence text) {
        cvv = text.toString();
    }

    public void onTextCreditCardNumberChanged(CharSequence text) {
        creditCardNumber = text.toString();
    }


    /**
     * Used for the three editable containers: v is the container that accessibility services
     * focus, and editText is the field inside it.
     */
    public void enhanceEditTextAccessibility(final View v, final MtsEditText editText, int stringId) {
        v.setContentDescription(getString(stringId) + " Edit box "+"\n"+"\n"+" Double tab to edit text "+"\n"+" Double tab and hold to long press");
        // Clicking the container shows the keyboard through MtsApplication.showKeyboard and moves
        // focus to the field.
        v.setOnClickListener((View view) -> {
            final InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            MtsApplication.showKeyboard(imm);
            editText.requestFocus();
        });

        v.setOnLongClickListener((View view) -> {
            // The long press is posted to the field rather than run now. The click result is
            // whether post managed to queue it.
            return editText.post(editText::performLongClick);
        });

        ViewCompat.setAccessibilityDelegate(v, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Removing click and long-click from the node info keeps accessibility services
                // from offering them as actions on the container, while the listeners above stay
                // in place.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setClickable(false);
                info.setLongClickable(false);

            }

            // Refresh the description with the field's current text before it is announced
            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // The container is told apart by identity. The name container reads cardName, the
                // CVV container reads cvv, and any other container reads creditCardNumber; the
                // only other one passed in is llCreditNumber.
                if (v == llHolderName) {
                    v.setContentDescription(getString(stringId) + "Edit box "+"\n" + cardName + "\n"+"\n"+" Double tab to edit text "+"\n"+" Double tab and hold to long press");
                } else if (v == llCVV) {
                    v.setContentDescription(getString(stringId) + "Edit box "+"\n" + cvv + "\n"+"\n"+" Double tab to edit text "+"\n"+" Double tab and hold to long press" );
                } else {
                    v.setContentDescription(getString(stringId) + "Edit box "+"\n" + creditCardNumber + "\n"+"\n"+" Double tab to edit text "+"\n"+" Double tab and hold to long press");
                }
                // The description is set before the superclass populates the event, so the
                // announcement carries the refreshed text.
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        });
    }


}
