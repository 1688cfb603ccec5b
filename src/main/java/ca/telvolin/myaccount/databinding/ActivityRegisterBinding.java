/*
 * Wraps the registration layout, whose only exposed view is the root FrameLayout itself, returned
 * both by getRoot and as frameRegister. bind makes no child lookup.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ca.telvolin.myaccount.R;

public final class ActivityRegisterBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout frameRegister;

    private ActivityRegisterBinding(FrameLayout rootView, FrameLayout frameRegister) {
        this.rootView = rootView;
        this.frameRegister = frameRegister;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attaching is a separate step, so bind always
        // gets the root.
        View inflate = inflater.inflate(R.layout.activity_register, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityRegisterBinding bind(View view) {
        // With no child lookup that could fail, the one check is on the root; without it a null
        // view would pass through the cast and be stored in both fields.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) view;
        return new ActivityRegisterBinding(frameLayout, frameLayout);
    }
}
