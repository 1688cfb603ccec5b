/*
 * Binds the EULA layout's accept control and web view to fields. Both inflate overloads end in
 * bind, which checks both children and casts the root to LinearLayout.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ActivityEulaBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MtsTextView buttonEulaAccept;
    public final WebView webViewEula;

    private ActivityEulaBinding(LinearLayout rootView, MtsTextView buttonEulaAccept, WebView webViewEula) {
        this.rootView = rootView;
        this.buttonEulaAccept = buttonEulaAccept;
        this.webViewEula = webViewEula;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEulaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEulaBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so layout params can be resolved; attaching happens through
        // addView, so the value returned is the layout root itself.
        View inflate = inflater.inflate(R.layout.activity_eula, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityEulaBinding bind(View view) {
        // Tracks the ID being looked up, so a missing web_view_eula is the name reported by the
        // exception rather than button_eula_accept.
        int id = R.id.button_eula_accept;
        MtsTextView mtsTextView = (MtsTextView) ViewBindings.findChildViewById(view, R.id.button_eula_accept);
        if (mtsTextView != null) {
            id = R.id.web_view_eula;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view_eula);
            if (webView != null) {
                return new ActivityEulaBinding((LinearLayout) view, mtsTextView, webView);
            }
        }
        // Thrown as soon as either child is absent, so no binding is ever built from a partial
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
