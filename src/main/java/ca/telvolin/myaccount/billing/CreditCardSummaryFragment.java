/*
 * Shows a read-only summary of a credit card passed in through newInstance. onCreate restores the
 * card from the arguments. onCreateView binds the views, fills in the holder name, masked number
 * and expiry, and gives each row container a spoken description built from the same text.
 */
package ca.telvolin.myaccount.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.utils.FormatUtils;

public class CreditCardSummaryFragment extends Fragment {
    private static final String CREDIT_CARD_FOR_SUMMARY_PARAM = "creditCardForSummaryParam";
    private CreditCard creditCardForSummary;
    protected TextView textNameOnCard;
    protected TextView textCardNumber;
    protected TextView textExpirationDate;


    public static CreditCardSummaryFragment newInstance(CreditCard creditCardForSummary) {
        CreditCardSummaryFragment fragment = new CreditCardSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable(CREDIT_CARD_FOR_SUMMARY_PARAM, creditCardForSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Depends on the arguments set by newInstance; the card is read once here and used when
        // the view is built.
        creditCardForSummary = (CreditCard) args.getSerializable(CREDIT_CARD_FOR_SUMMARY_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_card_summary, container, false);
        // Binding must come before the setText calls below, which use the fields it fills.
        ButterKnife.bind(this, view);

        textNameOnCard.setText(creditCardForSummary.getCardHolderName());
        // The number reaches the screen only through FormatUtils.maskCreditCardNumber.
        textCardNumber.setText(FormatUtils.maskCreditCardNumber(creditCardForSummary.getCcNumber()));
        // Month and year are joined with a slash exactly as the card stores them, with no padding
        // or reformatting.
        textExpirationDate.setText(creditCardForSummary.getExpiryMonth() + "/" + creditCardForSummary.getExpiryYear());

        // Descriptions read the text back from the TextViews, so a screen reader hears the masked
        // number, not the stored one.
        llCardHolderName.setContentDescription(getString(R.string.label_name_on_card_uc)+ "\n" +textNameOnCard.getText());
        llCreditCardNumber.setContentDescription(getString(R.string.label_card_number_uc)+
                "\n" + textCardNumber.getText());
        llExpiryDate.setContentDescription(getString(R.string.label_expiration_date_uc_content_description)+
                "\n" + textExpirationDate.getText() );

        return view;
    }

    /**
     * Declared after onCreateView, but assigned by the binder during ButterKnife.bind like the
     * text fields.
     */
    protected LinearLayout llCardHolderName;

    protected LinearLayout llCreditCardNumber;

    protected LinearLayout llExpiryDate;
}
