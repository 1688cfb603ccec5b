/*
 * Binds the main screen's drawer layout and its content frame, drawer frame and offline banner.
 * bind checks content_frame, then drawer_frame, casts the root to DrawerLayout, then checks
 * text_offline_mode_banner. The first null lookup throws with that view's resource name. The root
 * doubles as the drawerLayout field, so the two references are the same object.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;

    public final FrameLayout contentFrame;
    public final FrameLayout drawerFrame;
    /**
     * Equal to rootView; no child lookup feeds it.
     */
    public final DrawerLayout drawerLayout;
    public final MtsTextView textOfflineModeBanner;

    private ActivityMainBinding(DrawerLayout rootView, FrameLayout contentFrame, FrameLayout drawerFrame, DrawerLayout drawerLayout, MtsTextView textOfflineModeBanner) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.drawerFrame = drawerFrame;
        this.drawerLayout = drawerLayout;
        this.textOfflineModeBanner = textOfflineModeBanner;
    }

    @Override
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies only layout params; attaching is a separate addView, so bind always
        // receives the drawer root.
        View inflate = inflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityMainBinding bind(View view) {
        // id is set before each lookup, so if content_frame is found but drawer_frame is not, the
        // message names drawer_frame.
        int id = R.id.content_frame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_frame);
        if (frameLayout != null) {
            id = R.id.drawer_frame;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.drawer_frame);
            if (frameLayout2 != null) {
                // Cast before the banner lookup, so a root that is not a DrawerLayout fails with
                // ClassCastException even when the banner exists.
                DrawerLayout drawerLayout = (DrawerLayout) view;
                id = R.id.text_offline_mode_banner;
                MtsTextView mtsTextView = (MtsTextView) ViewBindings.findChildViewById(view, R.id.text_offline_mode_banner);
                if (mtsTextView != null) {
                    return new ActivityMainBinding(drawerLayout, frameLayout, frameLayout2, drawerLayout, mtsTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
