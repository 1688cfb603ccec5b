/*
 * Fills a spinner with every constant of an enum type in declaration order, using the platform's
 * simple spinner layouts for the closed item and the drop-down rows.
 */
package ca.telvolin.myaccount.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

public class EnumAdapter<T extends Enum<T>> extends ArrayAdapter<T> {

    public EnumAdapter(Context context, Class<T> e) {
        super(context, android.R.layout.simple_spinner_item, e.getEnumConstants());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

}
