/*
 * Binds the dialog_special layout, whose RelativeLayout root contains a ProgressBar. bind requires
 * that progress bar and exposes the root twice, as rootView and as splashback, so both fields
 * point at the same object.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;

public final class DialogSpecialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout splashback;

  private DialogSpecialBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout splashback) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.splashback = splashback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done here rather than by the inflater, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialBinding bind(@NonNull View rootView) {
    // With a single required child, the failure is raised inline rather than through a labelled
    // block; findChildViewById searches beneath the root, so the root is taken directly below.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is the splashback view.
    RelativeLayout splashback = (RelativeLayout) rootView;

    // splashback and the root are one instance, so changing the background or visibility of one
    // changes the other.
    return new DialogSpecialBinding((RelativeLayout) rootView, progressBar, splashback);
  }
}
