/*
 * Binds the fragment_main_select_coa layout, exposing four required children, among them a
 * CoaSpinner and an MtsTextView, under a LinearLayout root. bind looks up the four IDs in the
 * order logo, spinner, text, holder and stops at the first one that is missing, throwing a
 * NullPointerException that names it. Only when all four are found does it build the binding.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.CoaSpinner;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentMainSelectCoaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bellMtsLogo;

  /**
   * Typed as CoaSpinner, so the view with ID spin_coa must be of that class or a subclass;
   * otherwise the assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final CoaSpinner spinCoa;

  @NonNull
  public final MtsTextView textSelectWireless;

  @NonNull
  public final LinearLayout wirelessAccountHolder;

  private FragmentMainSelectCoaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bellMtsLogo, @NonNull CoaSpinner spinCoa,
      @NonNull MtsTextView textSelectWireless, @NonNull LinearLayout wirelessAccountHolder) {
    this.rootView = rootView;
    this.bellMtsLogo = bellMtsLogo;
    this.spinCoa = spinCoa;
    this.textSelectWireless = textSelectWireless;
    this.wirelessAccountHolder = wirelessAccountHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSelectCoaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent cannot work, since addView is then
   * called on parent.
   */
  @NonNull
  public static FragmentMainSelectCoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_select_coa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSelectCoaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both spin_coa and wirelessAccountHolder are missing, the block exits at spin_coa first,
    // so only that name appears in the message.
    missingId: {
      id = R.id.bellMtsLogo;
      LinearLayout bellMtsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bellMtsLogo == null) {
        break missingId;
      }

      id = R.id.spin_coa;
      CoaSpinner spinCoa = ViewBindings.findChildViewById(rootView, id);
      if (spinCoa == null) {
        break missingId;
      }

      id = R.id.text_select_wireless;
      MtsTextView textSelectWireless = ViewBindings.findChildViewById(rootView, id);
      if (textSelectWireless == null) {
        break missingId;
      }

      id = R.id.wirelessAccountHolder;
      LinearLayout wirelessAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (wirelessAccountHolder == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, even though every child lookup has
      // already succeeded.
      return new FragmentMainSelectCoaBinding((LinearLayout) rootView, bellMtsLogo, spinCoa,
          textSelectWireless, wirelessAccountHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
