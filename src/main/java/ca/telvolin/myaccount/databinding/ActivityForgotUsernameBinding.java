/*
 * Wraps the forgot-username layout and exposes its continue control and email field once bind has
 * confirmed both exist under a ScrollView root. Both inflate paths end in bind.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsEditText;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ActivityForgotUsernameBinding implements ViewBinding {
    private final ScrollView rootView;

    public final MtsTextView buttonContinue;
    public final MtsEditText editEmail;

    private ActivityForgotUsernameBinding(ScrollView rootView, MtsTextView buttonContinue, MtsEditText editEmail) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.editEmail = editEmail;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityForgotUsernameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityForgotUsernameBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately, so bind
        // always receives the layout root.
        View inflate = inflater.inflate(R.layout.activity_forgot_username, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityForgotUsernameBinding bind(View view) {
        // id is moved to each ID before its lookup; if edit_email is missing after button_continue
        // was found, the message names edit_email.
        int id = R.id.button_continue;
        MtsTextView mtsTextView = (MtsTextView) ViewBindings.findChildViewById(view, R.id.button_continue);
        if (mtsTextView != null) {
            id = R.id.edit_email;
            MtsEditText mtsEditText = (MtsEditText) ViewBindings.findChildViewById(view, R.id.edit_email);
            if (mtsEditText != null) {
                // The root itself is cast, so a layout whose top element is not a ScrollView fails
                // here with ClassCastException instead of the missing-view message.
                return new ActivityForgotUsernameBinding((ScrollView) view, mtsTextView, mtsEditText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
