/*
 * Wraps the activity_billing_history layout, a ScrollView root that exposes no child views, so the
 * binding offers only getRoot. Both inflate overloads lead into bind, which checks the root and
 * casts it.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.telvolin.myaccount.R;

public final class ActivityBillingHistoryBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    private ActivityBillingHistoryBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation so that attachToParent alone decides whether the
        // view joins the parent; true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_billing_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillingHistoryBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a ScrollView, for example when a view
        // from another layout is passed in.
        return new ActivityBillingHistoryBinding((ScrollView)rootView);
    }
}
