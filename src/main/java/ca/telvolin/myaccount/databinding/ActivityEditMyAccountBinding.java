/*
 * Finds the 15 required views of a ScrollView-rooted account-editing layout: a completion button,
 * seven edit fields and seven LinearLayout rows. inflate builds the tree and passes it to bind,
 * which looks each id up in a fixed order. The private constructor runs only when all of them are
 * found; otherwise bind throws, naming the first missing id. The fields are final, so callers read
 * the views directly.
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
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsEditText;

public final class ActivityEditMyAccountBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Uses the same id, button_complete, as the address binding, so each layout gets its own
     * lookup within its own root.
     */
    @NonNull
    public final MtsButton buttonComplete;

    @NonNull
    public final MtsEditText editEmail;

    /**
     * One of two confirm fields paired with a primary field (editEmail here, and editPassword with
     * editPasswordConfirm). Each has its own id, and all four must be present.
     */
    @NonNull
    public final MtsEditText editEmailConfirm;

    @NonNull
    public final MtsEditText editFirstName;

    @NonNull
    public final MtsEditText editLastName;

    @NonNull
    public final MtsEditText editPassword;

    @NonNull
    public final MtsEditText editPasswordConfirm;

    /**
     * The last of the seven edit fields; its row, llEditUsername, is the last lookup in bind.
     */
    @NonNull
    public final MtsEditText editUsername;

    /**
     * The name puts Confirm before Email, unlike editEmailConfirm. The field and its id use this
     * same order, so renaming one requires renaming the other.
     */
    @NonNull
    public final LinearLayout llEditConfirmEmail;

    @NonNull
    public final LinearLayout llEditEmail;

    @NonNull
    public final LinearLayout llEditFirstName;

    @NonNull
    public final LinearLayout llEditLastName;

    /**
     * A LinearLayout row with its own id, paired by name with editPassword; a layout element of
     * another type under this id fails the implicit cast in bind.
     */
    @NonNull
    public final LinearLayout llEditPassword;

    @NonNull
    public final LinearLayout llEditPasswordConfirm;

    @NonNull
    public final LinearLayout llEditUsername;

    /**
     * Receives the root plus 15 views in field order. Many arguments share a type, so swapping
     * editPassword and editPasswordConfirm here would still compile but bind each field to the
     * other view.
     */
    private ActivityEditMyAccountBinding(@NonNull ScrollView rootView,
            @NonNull MtsButton buttonComplete, @NonNull MtsEditText editEmail,
            @NonNull MtsEditText editEmailConfirm, @NonNull MtsEditText editFirstName,
            @NonNull MtsEditText editLastName, @NonNull MtsEditText editPassword,
            @NonNull MtsEditText editPasswordConfirm, @NonNull MtsEditText editUsername,
            @NonNull LinearLayout llEditConfirmEmail, @NonNull LinearLayout llEditEmail,
            @NonNull LinearLayout llEditFirstName, @NonNull LinearLayout llEditLastName,
            @NonNull LinearLayout llEditPassword, @NonNull LinearLayout llEditPasswordConfirm,
            @NonNull LinearLayout llEditUsername) {
        this.rootView = rootView;
        this.buttonComplete = buttonComplete;
        this.editEmail = editEmail;
        this.editEmailConfirm = editEmailConfirm;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.editPassword = editPassword;
        this.editPasswordConfirm = editPasswordConfirm;
        this.editUsername = editUsername;
        this.llEditConfirmEmail = llEditConfirmEmail;
        this.llEditEmail = llEditEmail;
        this.llEditFirstName = llEditFirstName;
        this.llEditLastName = llEditLastName;
        this.llEditPassword = llEditPassword;
        this.llEditPasswordConfirm = llEditPasswordConfirm;
        this.llEditUsername = llEditUsername;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflation so only attachToParent decides attachment; asking to attach
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_edit_my_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditMyAccountBinding bind(@NonNull View rootView) {
        // Tracks the current id so that, after a break, the message names exactly the view that
        // was missing.
        int id;
        // All fifteen lookups break out to one shared throw. With edit_password and llEditUsername
        // both absent, edit_password is reached first and is the only id reported.
        missingId: {
            id = R.id.button_complete;
            MtsButton buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }

            id = R.id.edit_email;
            MtsEditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_email_confirm;
            MtsEditText editEmailConfirm = ViewBindings.findChildViewById(rootView, id);
            if (editEmailConfirm == null) {
                break missingId;
            }

            id = R.id.edit_first_name;
            MtsEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
            if (editFirstName == null) {
                break missingId;
            }

            id = R.id.edit_last_name;
            MtsEditText editLastName = ViewBindings.findChildViewById(rootView, id);
            if (editLastName == null) {
                break missingId;
            }

            id = R.id.edit_password;
            MtsEditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.edit_password_confirm;
            MtsEditText editPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (editPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.edit_username;
            MtsEditText editUsername = ViewBindings.findChildViewById(rootView, id);
            if (editUsername == null) {
                break missingId;
            }

            // The row lookups begin here and follow the field declaration order, not the order of
            // the edit fields above.
            id = R.id.llEditConfirmEmail;
            LinearLayout llEditConfirmEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEditConfirmEmail == null) {
                break missingId;
            }

            id = R.id.llEditEmail;
            LinearLayout llEditEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEditEmail == null) {
                break missingId;
            }

            id = R.id.llEditFirstName;
            LinearLayout llEditFirstName = ViewBindings.findChildViewById(rootView, id);
            if (llEditFirstName == null) {
                break missingId;
            }

            id = R.id.llEditLastName;
            LinearLayout llEditLastName = ViewBindings.findChildViewById(rootView, id);
            if (llEditLastName == null) {
                break missingId;
            }

            id = R.id.llEditPassword;
            LinearLayout llEditPassword = ViewBindings.findChildViewById(rootView, id);
            if (llEditPassword == null) {
                break missingId;
            }

            id = R.id.llEditPasswordConfirm;
            LinearLayout llEditPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (llEditPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.llEditUsername;
            LinearLayout llEditUsername = ViewBindings.findChildViewById(rootView, id);
            if (llEditUsername == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root cast throws
            // ClassCastException if the root is not a ScrollView.
            return new ActivityEditMyAccountBinding((ScrollView) rootView, buttonComplete, editEmail,
                    editEmailConfirm, editFirstName, editLastName, editPassword, editPasswordConfirm,
                    editUsername, llEditConfirmEmail, llEditEmail, llEditFirstName, llEditLastName,
                    llEditPassword, llEditPasswordConfirm, llEditUsername);
        }
        // The stored numeric id is turned into its package:type/entry resource name before being
        // added to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
