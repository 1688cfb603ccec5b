/*
 * Binds the recent-payments layout: a list, its empty-state text, a progress bar and three text
 * views for amount, date and type. The first three use the platform's android.R IDs, so the layout
 * must declare them with @android:id names, while the rest use the app's R. bind looks them up in
 * a fixed order and casts the LinearLayout root only when all six are found.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ActivityRecentPaymentsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Bound through android.R.id.empty rather than an app ID, like list and progress below.
     */
    public final MtsTextView empty;
    public final ListView list;
    public final ProgressBar progress;
    public final MtsTextView textAmount;
    public final MtsTextView textDate;
    public final MtsTextView textType;

    private ActivityRecentPaymentsBinding(LinearLayout rootView, MtsTextView empty, ListView list, ProgressBar progress, MtsTextView textAmount, MtsTextView textDate, MtsTextView textType) {
        this.rootView = rootView;
        this.empty = empty;
        this.list = list;
        this.progress = progress;
        this.textAmount = textAmount;
        this.textDate = textDate;
        this.textType = textType;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRecentPaymentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecentPaymentsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching and adds to the parent afterwards if asked, so bind always
        // works on the layout root.
        View inflate = inflater.inflate(R.layout.activity_recent_payments, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityRecentPaymentsBinding bind(View view) {
        // id starts at the framework's empty ID and moves to each next ID before its lookup; with
        // empty and list present but progress missing, the exception names android:id/progress.
        int id = android.R.id.empty;
        MtsTextView mtsTextView = (MtsTextView) ViewBindings.findChildViewById(view, android.R.id.empty);
        if (mtsTextView != null) {
            id = android.R.id.list;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, android.R.id.list);
            if (listView != null) {
                id = android.R.id.progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, android.R.id.progress);
                if (progressBar != null) {
                    id = R.id.text_amount;
                    MtsTextView mtsTextView2 = (MtsTextView) ViewBindings.findChildViewById(view, R.id.text_amount);
                    if (mtsTextView2 != null) {
                        id = R.id.text_date;
                        MtsTextView mtsTextView3 = (MtsTextView) ViewBindings.findChildViewById(view, R.id.text_date);
                        if (mtsTextView3 != null) {
                            id = R.id.text_type;
                            MtsTextView mtsTextView4 = (MtsTextView) ViewBindings.findChildViewById(view, R.id.text_type);
                            if (mtsTextView4 != null) {
                                return new ActivityRecentPaymentsBinding((LinearLayout) view, mtsTextView, listView, progressBar, mtsTextView2, mtsTextView3, mtsTextView4);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName resolves framework IDs as well, giving
        // names in the android package.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
