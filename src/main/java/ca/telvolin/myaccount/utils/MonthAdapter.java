/*
 * Spinner adapter listing the twelve months. Each row's item is its zero-based month index as
 * Calendar uses it, shown as the default locale's full month name. It also implements
 * ErrorCapableAdapter so a validator can put an error on the spinner's shown row.
 */
package ca.telvolin.myaccount.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ca.telvolin.myaccount.validation.ErrorCapableAdapter;

import java.util.Calendar;

public class MonthAdapter extends BaseAdapter implements ErrorCapableAdapter {
    private Context context;

    public MonthAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return 12;
    }

    /**
     * Item and position are equal: 0 for January up to 11 for December, matching Calendar.JANUARY
     * to Calendar.DECEMBER.
     */
    @Override
    public Integer getItem(int position) {
        return position;
    }

    /**
     * Looks up text1 inside the spinner itself, which finds the currently displayed row; if none
     * is found, the error is skipped.
     */
    @Override
    public void setError(AdapterView<?> adapterView, CharSequence charSequence) {
        TextView view = getErrorField(adapterView);

        if(view != null) {
            view.setError(charSequence);
        }
    }

    /**
     * Rows have no stable id; every row returns -1.
     */
    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, false, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, true, parent);
    }

    public int getPosition(int position) {
        return position;
    }

    protected TextView getErrorField(AdapterView<?> adapterView) {
        return (TextView) adapterView.findViewById(android.R.id.text1);
    }

    /**
     * Inflates a new platform spinner row on each call, using the dropdown layout when dropDown is
     * true; convertView is not reused.
     */
    private View getView(int row, boolean dropDown, ViewGroup parent) {
        int layoutToInflate = dropDown ? android.R.layout.simple_spinner_dropdown_item : android.R.layout.simple_spinner_item;
        LayoutInflater inflater = LayoutInflater.from(context);
        View result = inflater.inflate(layoutToInflate, parent, false);

        TextView textView = (TextView) result.findViewById(android.R.id.text1);

        textView.setText(formatMonth(row));

        return result;
    }

    private static String formatMonth(int position) {
        Calendar calendar = Calendar.getInstance();
        // The date is moved to the first of the month, so a short month never rolls over into the
        // next on the 29th to 31st; the name comes from the default locale via %tB.
        calendar.set(calendar.get(Calendar.YEAR), position, 1);
        return String.format("%tB", calendar);
    }
}
