/*
 * Binds the credit card entry form. inflate builds the fragment_credit_card_form tree, and bind
 * collects its four container layouts, three spinners for card type and expiry month and year, and
 * three edit fields for number, CVV and holder name. Lookups run in a fixed order and stop at the
 * first absent view, throwing a NullPointerException that names it, so a returned instance holds
 * every field. The layout root must be a LinearLayout.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsEditText;

public final class FragmentCreditCardFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCVV;

    @NonNull
    public final LinearLayout llCreditNumber;

    @NonNull
    public final LinearLayout llCreditType;

    @NonNull
    public final LinearLayout llHolderName;

    @NonNull
    public final Spinner spinCardType;

    @NonNull
    public final Spinner spinExpiryMonth;

    @NonNull
    public final Spinner spinExpiryYear;

    /**
     * Shares the ID text_card_number with the summary binding's card number view, but there it is
     * resolved as an MtsTextView and here as an MtsEditText; each binding only searches its own
     * layout.
     */
    @NonNull
    public final MtsEditText textCardNumber;

    @NonNull
    public final MtsEditText textCvv;

    @NonNull
    public final MtsEditText textNameOnCard;

    private FragmentCreditCardFormBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llCVV, @NonNull LinearLayout llCreditNumber,
            @NonNull LinearLayout llCreditType, @NonNull LinearLayout llHolderName,
            @NonNull Spinner spinCardType, @NonNull Spinner spinExpiryMonth,
            @NonNull Spinner spinExpiryYear, @NonNull MtsEditText textCardNumber,
            @NonNull MtsEditText textCvv, @NonNull MtsEditText textNameOnCard) {
        this.rootView = rootView;
        this.llCVV = llCVV;
        this.llCreditNumber = llCreditNumber;
        this.llCreditType = llCreditType;
        this.llHolderName = llHolderName;
        this.spinCardType = spinCardType;
        this.spinExpiryMonth = spinExpiryMonth;
        this.spinExpiryYear = spinExpiryYear;
        this.textCardNumber = textCardNumber;
        this.textCvv = textCvv;
        this.textNameOnCard = textNameOnCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditCardFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditCardFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout's root is returned rather than the parent because attachment is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_credit_card_form, parent, false);
        // A true attachToParent needs a non-null parent, as addView is invoked on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardFormBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the failure branch can report exactly which one
        // was null.
        int id;
        missingId: {
            id = R.id.llCVV;
            LinearLayout llCVV = ViewBindings.findChildViewById(rootView, id);
            if (llCVV == null) {
                break missingId;
            }

            id = R.id.llCreditNumber;
            LinearLayout llCreditNumber = ViewBindings.findChildViewById(rootView, id);
            if (llCreditNumber == null) {
                break missingId;
            }

            id = R.id.llCreditType;
            LinearLayout llCreditType = ViewBindings.findChildViewById(rootView, id);
            if (llCreditType == null) {
                break missingId;
            }

            id = R.id.llHolderName;
            LinearLayout llHolderName = ViewBindings.findChildViewById(rootView, id);
            if (llHolderName == null) {
                break missingId;
            }

            // findChildViewById returns whatever view has the ID, cast to the variable's type, so
            // a view of another class with this ID would fail with ClassCastException rather than
            // yield null.
            id = R.id.spin_card_type;
            Spinner spinCardType = ViewBindings.findChildViewById(rootView, id);
            if (spinCardType == null) {
                break missingId;
            }

            id = R.id.spin_expiry_month;
            Spinner spinExpiryMonth = ViewBindings.findChildViewById(rootView, id);
            if (spinExpiryMonth == null) {
                break missingId;
            }

            id = R.id.spin_expiry_year;
            Spinner spinExpiryYear = ViewBindings.findChildViewById(rootView, id);
            if (spinExpiryYear == null) {
                break missingId;
            }

            id = R.id.text_card_number;
            MtsEditText textCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (textCardNumber == null) {
                break missingId;
            }

            id = R.id.text_cvv;
            MtsEditText textCvv = ViewBindings.findChildViewById(rootView, id);
            if (textCvv == null) {
                break missingId;
            }

            id = R.id.text_name_on_card;
            MtsEditText textNameOnCard = ViewBindings.findChildViewById(rootView, id);
            if (textNameOnCard == null) {
                break missingId;
            }

            // All ten children are non-null here; the root cast is the last check.
            return new FragmentCreditCardFormBinding((LinearLayout) rootView, llCVV,
                    llCreditNumber, llCreditType, llHolderName, spinCardType, spinExpiryMonth,
                    spinExpiryYear, textCardNumber, textCvv, textNameOnCard);
        }
        // For example, if spin_expiry_year is absent, the four layout lookups and the first two
        // spinner lookups succeed, id still holds R.id.spin_expiry_year, and the message ends with
        // that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
