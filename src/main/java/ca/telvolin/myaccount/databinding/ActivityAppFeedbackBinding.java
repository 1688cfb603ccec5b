/*
 * Holds typed references to the views of the activity_app_feedback layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and then hand it to bind; bind can also
 * be called directly on a tree that is already inflated.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.telvolin.myaccount.R;

public final class ActivityAppFeedbackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Is the same object as rootView, because bind casts the root once and passes it for both
     * arguments; no child lookup takes place.
     */
    @NonNull
    public final FrameLayout frameFeedback;

    private ActivityAppFeedbackBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameFeedback) {
        this.rootView = rootView;
        this.frameFeedback = frameFeedback;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout parameters, then
        // adds the view by hand when asked; passing attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.activity_app_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppFeedbackBinding bind(@NonNull View rootView) {
        // A null root is rejected here with a NullPointerException naming the argument, before the
        // cast could fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameFeedback = (FrameLayout)rootView;

        return new ActivityAppFeedbackBinding((FrameLayout)rootView, frameFeedback);
    }
}
