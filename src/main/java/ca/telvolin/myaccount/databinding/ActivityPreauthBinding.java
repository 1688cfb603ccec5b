/*
 * Binds the pre-authorization layout: a ScrollView root with a FrameLayout step container inside.
 * bind checks that one child, then reuses the cast root as scrollviewPreAuth, so that field and
 * getRoot return the same view.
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

public final class ActivityPreauthBinding implements ViewBinding {
    private final ScrollView rootView;

    public final FrameLayout preauthStepContainer;
    public final ScrollView scrollviewPreAuth;

    private ActivityPreauthBinding(ScrollView rootView, FrameLayout preauthStepContainer, ScrollView scrollviewPreAuth) {
        this.rootView = rootView;
        this.preauthStepContainer = preauthStepContainer;
        this.scrollviewPreAuth = scrollviewPreAuth;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityPreauthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPreauthBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes layout params; attachment happens afterwards through addView, so
        // bind always receives the layout root.
        View inflate = inflater.inflate(R.layout.activity_preauth, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityPreauthBinding bind(View view) {
        // With one required child, the missing-view message names preauth_step_container directly.
        // When the container is found, the root is cast and reused as scrollviewPreAuth.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.preauth_step_container);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.preauth_step_container)));
        }
        ScrollView scrollView = (ScrollView) view;
        return new ActivityPreauthBinding(scrollView, frameLayout, scrollView);
    }
}
