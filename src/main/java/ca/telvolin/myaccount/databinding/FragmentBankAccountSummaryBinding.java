/*
 * Binds the fragment_bank_account_summary layout, holding four MtsTextView children next to the
 * root LinearLayout. inflate creates the tree and calls bind, which finds each text view by id in
 * a fixed order. bind raises an exception at the first absent child, so a constructed binding
 * never has a null field. The ids mostly match the form binding's, but the views here are
 * MtsTextView, and the transit field uses a shorter id.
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
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentBankAccountSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the id text_account_number with an MtsEditText in the form layout; only the layout
   * bound here decides the type.
   */
  @NonNull
  public final MtsTextView textAccountNumber;

  @NonNull
  public final MtsTextView textFinancialInstitutionName;

  @NonNull
  public final MtsTextView textFinancialInstitutionNumber;

  /**
   * Bound through text_financial_institution_transit, not the form layout's
   * text_financial_institution_transit_number.
   */
  @NonNull
  public final MtsTextView textFinancialInstitutionTransit;

  private FragmentBankAccountSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MtsTextView textAccountNumber, @NonNull MtsTextView textFinancialInstitutionName,
      @NonNull MtsTextView textFinancialInstitutionNumber,
      @NonNull MtsTextView textFinancialInstitutionTransit) {
    this.rootView = rootView;
    this.textAccountNumber = textAccountNumber;
    this.textFinancialInstitutionName = textFinancialInstitutionName;
    this.textFinancialInstitutionNumber = textFinancialInstitutionNumber;
    this.textFinancialInstitutionTransit = textFinancialInstitutionTransit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankAccountSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankAccountSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // addView below then attaches it if requested.
    View root = inflater.inflate(R.layout.fragment_bank_account_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankAccountSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If, say, only text_financial_institution_number is missing, the first two lookups pass and
      // id holds that id when the block is left.
      id = R.id.text_account_number;
      MtsTextView textAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_financial_institution_name;
      MtsTextView textFinancialInstitutionName = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialInstitutionName == null) {
        break missingId;
      }

      id = R.id.text_financial_institution_number;
      MtsTextView textFinancialInstitutionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialInstitutionNumber == null) {
        break missingId;
      }

      id = R.id.text_financial_institution_transit;
      MtsTextView textFinancialInstitutionTransit = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialInstitutionTransit == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new FragmentBankAccountSummaryBinding((LinearLayout) rootView, textAccountNumber,
          textFinancialInstitutionName, textFinancialInstitutionNumber, textFinancialInstitutionTransit);
    }
    // The resource name of the failing id goes into the message so the absent view can be found in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
