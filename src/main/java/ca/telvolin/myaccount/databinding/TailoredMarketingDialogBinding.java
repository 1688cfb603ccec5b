/*
 * Binds the views of the tailored marketing dialog layout. inflate loads the layout and hands its
 * root to bind, which looks up the close image and the content, header and title text views by id.
 * bind then wraps them with the root in a holder whose fields never change. Callers reach the root
 * through getRoot and the children through the public fields.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class TailoredMarketingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MtsTextView content;

  @NonNull
  public final MtsTextView header;

  @NonNull
  public final MtsTextView title;

  private TailoredMarketingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull MtsTextView content, @NonNull MtsTextView header, @NonNull MtsTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TailoredMarketingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TailoredMarketingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind runs on a detached root; any attaching is done by
    // hand below. Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.tailored_marketing_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TailoredMarketingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      MtsTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      MtsTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      MtsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of another type throws ClassCastException
      // even when all four children were found.
      return new TailoredMarketingDialogBinding((LinearLayout) rootView, close, content, header,
          title);
    }
    // id still holds the id of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
