/*
 * Binds the contact screen layout to a typed holder with a chat button container, a list and a
 * progress bar, each found by ID in bind and kept in a final field. inflate produces the view tree
 * and passes its root to bind, which throws if any of the three children is absent.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;

public final class FragmentContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout buttonChatNow;

    @NonNull
    public final ListView list;

    @NonNull
    public final ProgressBar progress;

    private FragmentContactBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout buttonChatNow, @NonNull ListView list,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.buttonChatNow = buttonChatNow;
        this.list = list;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_chat_now;
            FrameLayout buttonChatNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonChatNow == null) {
                break missingId;
            }

            // Uses the platform ID android.R.id.list rather than an app ID, so the layout must
            // declare the list with the android namespace ID or this lookup returns null.
            id = android.R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Likewise a platform ID; a progress bar with an app-defined ID would not be found
            // here.
            id = android.R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all three children were found, so
            // a wrong root type surfaces as ClassCastException rather than as the missing-view
            // error.
            return new FragmentContactBinding((LinearLayout) rootView, buttonChatNow, list,
                    progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
