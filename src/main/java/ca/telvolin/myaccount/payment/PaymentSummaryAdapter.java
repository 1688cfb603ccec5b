/*
 * Backs a list of the payments the user chose to include, showing each one's formatted amount and
 * account text in the platform's two-line list item.
 */
package ca.telvolin.myaccount.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PaymentSummaryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final List<OptionalPayment> payments;

    public PaymentSummaryAdapter(Context context, Collection<OptionalPayment> payments) {
        this.inflater = LayoutInflater.from(context);
        // The filter runs once, here, so toggling a payment later does not add rows to this
        // adapter or remove them.
        this.payments = onlyIncluded(payments);
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int i) {
        return payments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no stable id; every item reports -1.
        return -1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, and only its two texts are replaced.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }

        OptionalPayment payment = payments.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText(payment.getFormattedAmount());
        ((TextView) view.findViewById(android.R.id.text2)).setText(payment.getAccountText());

        return view;
    }

    private static List<OptionalPayment> onlyIncluded(Collection<OptionalPayment> payments) {
        List<OptionalPayment> includedPayments = new ArrayList<>();

        for (OptionalPayment payment : payments) {
            if (payment.isIncluded()) {
                includedPayments.add(payment);
            }
        }
        return includedPayments;
    }
}
