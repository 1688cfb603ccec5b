/*
 * Gives the login screen typed access to its buttons, link rows, logo and scroll container. The
 * inflate overloads delegate to bind, which looks up five children in a fixed order and stops at
 * the first missing one with an exception naming it. No lookup is made for mainScroll: the root is
 * itself a ScrollView and is stored both as the private root and as that public field.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ActivityLoginBinding implements ViewBinding {
    private final ScrollView rootView;

    public final MtsTextView buttonContactUs;
    public final MtsTextView buttonLogin;
    public final LinearLayout forgotUsernamePassword;
    public final ImageView logo;
    /**
     * Same object as rootView, set from the cast root in bind, so scrolling through either
     * reference moves the same view.
     */
    public final ScrollView mainScroll;
    public final LinearLayout registerNewAccount;

    private ActivityLoginBinding(ScrollView rootView, MtsTextView buttonContactUs, MtsTextView buttonLogin, LinearLayout forgotUsernamePassword, ImageView logo, ScrollView mainScroll, LinearLayout registerNewAccount) {
        this.rootView = rootView;
        this.buttonContactUs = buttonContactUs;
        this.buttonLogin = buttonLogin;
        this.forgotUsernamePassword = forgotUsernamePassword;
        this.logo = logo;
        this.mainScroll = mainScroll;
        this.registerNewAccount = registerNewAccount;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching and adds the view to the parent afterwards, so bind always
        // gets the layout root and never the parent.
        View inflate = inflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLoginBinding bind(View view) {
        // id follows each lookup in turn; with contact and login buttons present but the logo
        // missing, the exception names logo.
        int id = R.id.button_contact_us;
        MtsTextView mtsTextView = (MtsTextView) ViewBindings.findChildViewById(view, R.id.button_contact_us);
        if (mtsTextView != null) {
            id = R.id.button_login;
            MtsTextView mtsTextView2 = (MtsTextView) ViewBindings.findChildViewById(view, R.id.button_login);
            if (mtsTextView2 != null) {
                id = R.id.forgot_username_password;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.forgot_username_password);
                if (linearLayout != null) {
                    id = R.id.logo;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logo);
                    if (imageView != null) {
                        // The cast happens after the logo check and before the
                        // register_new_account lookup, so a root that is not a ScrollView raises
                        // ClassCastException only once the first four children exist.
                        ScrollView scrollView = (ScrollView) view;
                        id = R.id.register_new_account;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.register_new_account);
                        if (linearLayout2 != null) {
                            return new ActivityLoginBinding(scrollView, mtsTextView, mtsTextView2, linearLayout, imageView, scrollView, linearLayout2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
