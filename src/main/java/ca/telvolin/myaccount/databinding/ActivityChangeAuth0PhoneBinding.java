/*
 * Finds six required child views in a ScrollView-rooted layout and keeps them in public final
 * fields: a title, a blurb, the current number text, its holder row, and two text views named as
 * buttons. The inflate methods create the tree and pass it to bind. bind searches for each id in
 * turn and builds the object only when every view is found; otherwise it throws, naming the first
 * id that is missing. Nothing is reassigned after construction.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ActivityChangeAuth0PhoneBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MtsTextView blurb;

    /**
     * Typed as a text view, not a button, so any layout change to its element type must keep it an
     * MtsTextView or the implicit cast in bind fails.
     */
    @NonNull
    public final MtsTextView buttonCancel;

    @NonNull
    public final MtsTextView buttonOpenBrowser;

    @NonNull
    public final MtsTextView currentMobileNumber;

    @NonNull
    public final LinearLayout mobileNumberHolder;

    @NonNull
    public final MtsTextView title;

    /**
     * Private, so instances come only from bind after every lookup has returned non-null.
     */
    private ActivityChangeAuth0PhoneBinding(@NonNull ScrollView rootView,
            @NonNull MtsTextView blurb, @NonNull MtsTextView buttonCancel,
            @NonNull MtsTextView buttonOpenBrowser, @NonNull MtsTextView currentMobileNumber,
            @NonNull LinearLayout mobileNumberHolder, @NonNull MtsTextView title) {
        this.rootView = rootView;
        this.blurb = blurb;
        this.buttonCancel = buttonCancel;
        this.buttonOpenBrowser = buttonOpenBrowser;
        this.currentMobileNumber = currentMobileNumber;
        this.mobileNumberHolder = mobileNumberHolder;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeAuth0PhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeAuth0PhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that attachToParent decides separately; requesting attachment
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_change_auth0_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeAuth0PhoneBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found, which the message below reports.
        int id;
        // Each failed lookup breaks out of this labeled block instead of returning, and all
        // failures share the single throw after it. If blurb and title were both absent, blurb is
        // checked first, so only blurb appears in the message.
        missingId: {
            id = R.id.blurb;
            MtsTextView blurb = ViewBindings.findChildViewById(rootView, id);
            if (blurb == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            MtsTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_open_browser;
            MtsTextView buttonOpenBrowser = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpenBrowser == null) {
                break missingId;
            }

            id = R.id.currentMobileNumber;
            MtsTextView currentMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (currentMobileNumber == null) {
                break missingId;
            }

            id = R.id.mobileNumberHolder;
            // findChildViewById returns its generic type, so an element in the layout that is not
            // a LinearLayout makes this assignment throw ClassCastException rather than return
            // null.
            LinearLayout mobileNumberHolder = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumberHolder == null) {
                break missingId;
            }

            id = R.id.title;
            MtsTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root cast throws ClassCastException
            // if the root is not a ScrollView.
            return new ActivityChangeAuth0PhoneBinding((ScrollView) rootView, blurb, buttonCancel,
                    buttonOpenBrowser, currentMobileNumber, mobileNumberHolder, title);
        }
        // Converts the numeric id into its package:type/entry resource name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
