/*
 * Binds the credit card summary: inflate builds fragment_credit_card_summary and bind finds three
 * container layouts and three text views for card number, expiry date and holder name. As in the
 * other bindings, each lookup is checked before the next one runs, and the first absent view ends
 * binding with a NullPointerException naming its ID. The cast of the root to LinearLayout happens
 * only once all six children are found.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentCreditCardSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCardHolderName;

    @NonNull
    public final LinearLayout llCreditCardNumber;

    @NonNull
    public final LinearLayout llExpiryDate;

    @NonNull
    public final MtsTextView textCardNumber;

    @NonNull
    public final MtsTextView textExpirationDate;

    @NonNull
    public final MtsTextView textNameOnCard;

    private FragmentCreditCardSummaryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llCardHolderName, @NonNull LinearLayout llCreditCardNumber,
            @NonNull LinearLayout llExpiryDate, @NonNull MtsTextView textCardNumber,
            @NonNull MtsTextView textExpirationDate, @NonNull MtsTextView textNameOnCard) {
        this.rootView = rootView;
        this.llCardHolderName = llCardHolderName;
        this.llCreditCardNumber = llCreditCardNumber;
        this.llExpiryDate = llExpiryDate;
        this.textCardNumber = textCardNumber;
        this.textExpirationDate = textExpirationDate;
        this.textNameOnCard = textNameOnCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditCardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditCardSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root pick up layout params suited to
        // that parent; the root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.fragment_credit_card_summary, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers passing true must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardSummaryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for nested ifs: any null lookup jumps past the return to the
        // error code after the block.
        missingId: {
            id = R.id.llCardHolderName;
            LinearLayout llCardHolderName = ViewBindings.findChildViewById(rootView, id);
            if (llCardHolderName == null) {
                break missingId;
            }

            id = R.id.llCreditCardNumber;
            LinearLayout llCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (llCreditCardNumber == null) {
                break missingId;
            }

            id = R.id.llExpiryDate;
            LinearLayout llExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (llExpiryDate == null) {
                break missingId;
            }

            // text_card_number and text_name_on_card are also IDs in the credit card form binding,
            // resolved there as edit fields; here they must be MtsTextView instances.
            id = R.id.text_card_number;
            MtsTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (textCardNumber == null) {
                break missingId;
            }

            id = R.id.text_expiration_date;
            MtsTextView textExpirationDate = ViewBindings.findChildViewById(rootView, id);
            if (textExpirationDate == null) {
                break missingId;
            }

            id = R.id.text_name_on_card;
            MtsTextView textNameOnCard = ViewBindings.findChildViewById(rootView, id);
            if (textNameOnCard == null) {
                break missingId;
            }

            return new FragmentCreditCardSummaryBinding((LinearLayout) rootView, llCardHolderName,
                    llCreditCardNumber, llExpiryDate, textCardNumber, textExpirationDate,
                    textNameOnCard);
        }
        // With six lookups, a missing llExpiryDate would stop after two successes and report that
        // ID, leaving the text views unsearched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
