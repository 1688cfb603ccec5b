/*
 * Binds the tailored marketing lightbox layout, a ConstraintLayout holding accept and decline
 * buttons in a button holder, plus a recycler view. inflate loads the layout and passes the root
 * to bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent. Otherwise it returns a holder of all of them.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;

public final class TailoredMarketingLightboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MtsButton accept;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final MtsButton decline;

  /**
   * Not a child: it is the same object as the root, bound under a second name.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final RecyclerView sheetRecyclerview;

  private TailoredMarketingLightboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MtsButton accept, @NonNull LinearLayout buttonHolder, @NonNull MtsButton decline,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull RecyclerView sheetRecyclerview) {
    this.rootView = rootView;
    this.accept = accept;
    this.buttonHolder = buttonHolder;
    this.decline = decline;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.sheetRecyclerview = sheetRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TailoredMarketingLightboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TailoredMarketingLightboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand if attachToParent is true, in which case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.tailored_marketing_lightbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TailoredMarketingLightboxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.accept;
      MtsButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.decline;
      MtsButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      // The root doubles as sheetConstraintLayout without any lookup, so this step cannot fail on
      // a missing id. It does cast, and a root of another type throws ClassCastException.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.sheet_recyclerview;
      RecyclerView sheetRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sheetRecyclerview == null) {
        break missingId;
      }

      return new TailoredMarketingLightboxBinding((ConstraintLayout) rootView, accept, buttonHolder,
          decline, sheetConstraintLayout, sheetRecyclerview);
    }
    // id is whichever lookup ran last: for example sheet_recyclerview, if accept, buttonHolder and
    // decline were found but the recycler view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
