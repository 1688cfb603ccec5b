/*
 * Holds typed references to the views of the fragment_register_search_coa layout under its
 * ScrollView root. The inflate methods inflate that layout and pass its root to bind. bind finds
 * each required child by id and builds the instance only when all three are present; otherwise it
 * throws, so a built instance holds no null field.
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
import ca.telvolin.myaccount.views.MtsEditText;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentRegisterSearchCoaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MtsTextView buttonContinue;

  @NonNull
  public final MtsEditText editAccountNumber;

  @NonNull
  public final LinearLayout llEditAccount;

  private FragmentRegisterSearchCoaBinding(@NonNull ScrollView rootView,
      @NonNull MtsTextView buttonContinue, @NonNull MtsEditText editAccountNumber,
      @NonNull LinearLayout llEditAccount) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editAccountNumber = editAccountNumber;
    this.llEditAccount = llEditAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSearchCoaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSearchCoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and passing parent still lets the root take layout
    // params from it. When attachToParent is true, parent must be non-null, because the root is
    // then added to parent by hand.
    View root = inflater.inflate(R.layout.fragment_register_search_coa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSearchCoaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view's id, which
    // skips the constructor.
    missingId: {
      id = R.id.button_continue;
      MtsTextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_account_number;
      MtsEditText editAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (editAccountNumber == null) {
        break missingId;
      }

      id = R.id.llEditAccount;
      LinearLayout llEditAccount = ViewBindings.findChildViewById(rootView, id);
      if (llEditAccount == null) {
        break missingId;
      }

      // The root must itself be a ScrollView; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentRegisterSearchCoaBinding((ScrollView) rootView, buttonContinue,
          editAccountNumber, llEditAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
