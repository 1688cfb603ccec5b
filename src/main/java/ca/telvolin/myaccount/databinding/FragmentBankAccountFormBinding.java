/*
 * Binds the fragment_bank_account_form layout, exposing four MtsEditText inputs beside the root
 * LinearLayout. Callers either inflate here or hand an already inflated root to bind; both paths
 * end in bind. bind resolves each input by id and throws on the first one missing. An instance
 * holds only these view references and no other state, so the views are only as current as the
 * layout they came from.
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
import ca.telvolin.myaccount.views.MtsEditText;

public final class FragmentBankAccountFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by text_account_number, an id the summary binding also uses for an MtsTextView; which
   * type is held depends on the layout that was bound.
   */
  @NonNull
  public final MtsEditText textAccountNumber;

  @NonNull
  public final MtsEditText textFinancialInstitutionName;

  @NonNull
  public final MtsEditText textFinancialInstitutionNumber;

  /**
   * Its id, text_financial_institution_transit_number, differs from
   * text_financial_institution_transit in the summary layout, so the two layouts do not share this
   * view id.
   */
  @NonNull
  public final MtsEditText textFinancialInstitutionTransitNumber;

  private FragmentBankAccountFormBinding(@NonNull LinearLayout rootView,
      @NonNull MtsEditText textAccountNumber,
      @NonNull MtsEditText textFinancialInstitutionName,
      @NonNull MtsEditText textFinancialInstitutionNumber,
      @NonNull MtsEditText textFinancialInstitutionTransitNumber) {
    this.rootView = rootView;
    this.textAccountNumber = textAccountNumber;
    this.textFinancialInstitutionName = textFinancialInstitutionName;
    this.textFinancialInstitutionNumber = textFinancialInstitutionNumber;
    this.textFinancialInstitutionTransitNumber = textFinancialInstitutionTransitNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankAccountFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done explicitly with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bank_account_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankAccountFormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names. For example, with the name
      // and transit inputs both missing, the block exits at text_financial_institution_name.
      id = R.id.text_account_number;
      MtsEditText textAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_financial_institution_name;
      MtsEditText textFinancialInstitutionName = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialInstitutionName == null) {
        break missingId;
      }

      id = R.id.text_financial_institution_number;
      MtsEditText textFinancialInstitutionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialInstitutionNumber == null) {
        break missingId;
      }

      id = R.id.text_financial_institution_transit_number;
      MtsEditText textFinancialInstitutionTransitNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFinancialInstitutionTransitNumber == null) {
        break missingId;
      }

      // Runs only after all four inputs were found; the cast fails if the layout's root is not a
      // LinearLayout.
      return new FragmentBankAccountFormBinding((LinearLayout) rootView, textAccountNumber,
          textFinancialInstitutionName, textFinancialInstitutionNumber,
          textFinancialInstitutionTransitNumber);
    }
    // Reports the entry name of the first missing id, not a list of every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
