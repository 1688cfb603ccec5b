package ca.telvolin.myaccount.utils;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Actions for ButterKnife.apply on lists of bound views.
 */
public final class ButterKnifeUtils {

    /**
     * Sets the given visibility (View.VISIBLE, INVISIBLE or GONE) on every view of the list.
     */
    public static final ButterKnife.Setter<View, Integer> VISIBILITY = new ButterKnife.Setter<View, Integer>() {
        @Override
        public void set(View view, Integer value, int index) {
            view.setVisibility(value);
        }
    };

    private ButterKnifeUtils() {
    }
}
