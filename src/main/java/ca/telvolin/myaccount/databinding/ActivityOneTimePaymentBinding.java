/*
 * Binds the one-time payment layout: a ScrollView root holding a FrameLayout step container. bind
 * needs only that one child lookup, so it throws directly with the container's name instead of
 * tracking an ID. It then hands the same ScrollView in as both the root and
 * scrollviewOneTimePayment.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;

public final class ActivityOneTimePaymentBinding implements ViewBinding {
    private final ScrollView rootView;

    public final FrameLayout oneTimePaymentStepContainer;
    public final ScrollView scrollviewOneTimePayment;

    private ActivityOneTimePaymentBinding(ScrollView rootView, FrameLayout oneTimePaymentStepContainer, ScrollView scrollviewOneTimePayment) {
        this.rootView = rootView;
        this.oneTimePaymentStepContainer = oneTimePaymentStepContainer;
        this.scrollviewOneTimePayment = scrollviewOneTimePayment;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityOneTimePaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOneTimePaymentBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached and adds to the parent only on request, so the view handed to bind
        // is always the layout's own root.
        View inflate = inflater.inflate(R.layout.activity_one_time_payment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityOneTimePaymentBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.one_time_payment_step_container);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.one_time_payment_step_container)));
        }
        // Cast after the container check; the root is not looked up by ID, so
        // scrollviewOneTimePayment is always identical to getRoot().
        ScrollView scrollView = (ScrollView) view;
        return new ActivityOneTimePaymentBinding(scrollView, frameLayout, scrollView);
    }
}
