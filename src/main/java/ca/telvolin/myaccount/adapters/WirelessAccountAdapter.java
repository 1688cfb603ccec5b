/*
 * Adapts a list of phone lines to a spinner: the closed view and the drop-down rows both reuse the
 * platform's single-TextView layouts, and each replaces the text ArrayAdapter would derive from
 * the item with the line's formatted phone number.
 */
package ca.telvolin.myaccount.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.WirelessAccount;
import ca.telvolin.myaccount.utils.FormatUtils;

import java.util.List;

/**
 * Spinner adapter of phone lines, in list order, each shown as its formatted phone number.
 */
public class WirelessAccountAdapter extends ArrayAdapter<WirelessAccount> {

    public WirelessAccountAdapter(Context context, List<WirelessAccount> accounts) {
        super(context, android.R.layout.simple_spinner_item, accounts);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(FormatUtils.formatPhoneNumber(getItem(position).getPhoneNumber()));
        // The closed spinner matches the account number label next to it.
        view.setTextAppearance(android.R.style.TextAppearance_Medium);
        // Set after the text appearance, which applies its own text color and would otherwise
        // replace this one.
        view.setTextColor(getContext().getColor(R.color.mts_blue));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // Drop-down rows keep the platform style of simple_spinner_dropdown_item; only their text
        // changes.
        view.setText(FormatUtils.formatPhoneNumber(getItem(position).getPhoneNumber()));
        return view;
    }
}
