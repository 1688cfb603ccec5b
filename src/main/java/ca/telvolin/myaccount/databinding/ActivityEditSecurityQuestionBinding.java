/*
 * Holds typed references to the views of the security-question editing layout, so callers read
 * fields instead of looking up IDs. A caller either inflates the layout with one of the inflate
 * overloads, which both end in bind, or passes an existing root view straight to bind. bind looks
 * up the seven required children in a fixed order and builds the object only when all are present.
 * The first missing child ends the lookup with an exception naming that ID, and the root must be a
 * ScrollView because bind casts it.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsEditText;

public final class ActivityEditSecurityQuestionBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; kept private so only the typed getter
     * exposes it.
     */
    private final ScrollView rootView;

    public final MtsButton buttonComplete;
    public final MtsEditText editPassword;
    public final MtsEditText editSecurityAnswer;
    public final LinearLayout firstTimeSecurityText;
    public final LinearLayout llEditSecurityAnswer;
    public final LinearLayout llPassword;
    public final Spinner spinSecurityQuestions;

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * references is null.
     */
    private ActivityEditSecurityQuestionBinding(ScrollView rootView, MtsButton buttonComplete, MtsEditText editPassword, MtsEditText editSecurityAnswer, LinearLayout firstTimeSecurityText, LinearLayout llEditSecurityAnswer, LinearLayout llPassword, Spinner spinSecurityQuestions) {
        this.rootView = rootView;
        this.buttonComplete = buttonComplete;
        this.editPassword = editPassword;
        this.editSecurityAnswer = editSecurityAnswer;
        this.firstTimeSecurityText = firstTimeSecurityText;
        this.llEditSecurityAnswer = llEditSecurityAnswer;
        this.llPassword = llPassword;
        this.spinSecurityQuestions = spinSecurityQuestions;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut that inflates with no parent and attaches nothing, so the layout root gets no
     * parent-derived layout params.
     */
    public static ActivityEditSecurityQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditSecurityQuestionBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attach forced to false and attaches by hand afterwards, so the returned
        // view is always the layout root rather than the parent; passing true with a null
        // viewGroup fails at addView.
        View inflate = inflater.inflate(R.layout.activity_edit_security_question, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityEditSecurityQuestionBinding bind(View view) {
        // id always holds the resource ID of the lookup about to run, so the exception below
        // reports exactly the view that was null: if button_complete and edit_password are found
        // but edit_security_answer is not, the message names edit_security_answer.
        int id = R.id.button_complete;
        MtsButton mtsButton = (MtsButton) ViewBindings.findChildViewById(view, R.id.button_complete);
        if (mtsButton != null) {
            id = R.id.edit_password;
            MtsEditText mtsEditText = (MtsEditText) ViewBindings.findChildViewById(view, R.id.edit_password);
            if (mtsEditText != null) {
                id = R.id.edit_security_answer;
                MtsEditText mtsEditText2 = (MtsEditText) ViewBindings.findChildViewById(view, R.id.edit_security_answer);
                if (mtsEditText2 != null) {
                    id = R.id.first_time_security_text;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.first_time_security_text);
                    if (linearLayout != null) {
                        id = R.id.llEditSecurityAnswer;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llEditSecurityAnswer);
                        if (linearLayout2 != null) {
                            id = R.id.llPassword;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llPassword);
                            if (linearLayout3 != null) {
                                id = R.id.spin_security_questions;
                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.spin_security_questions);
                                if (spinner != null) {
                                    return new ActivityEditSecurityQuestionBinding((ScrollView) view, mtsButton, mtsEditText, mtsEditText2, linearLayout, linearLayout2, linearLayout3, spinner);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // package-qualified name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
