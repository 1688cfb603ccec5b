/*
 * Holds typed references to the twenty-two views of the fragment_register_user_details layout
 * under its ScrollView root: one MtsButton, two MtsTextViews, a CheckBox, eight MtsEditTexts, nine
 * LinearLayouts and a Spinner. Both inflate methods end in bind, which can also be called on an
 * existing view tree. bind looks the views up one by one in a fixed order and calls the private
 * constructor only after all of them are found. The first missing view stops the search and is
 * reported by its resource name. Every field is final, so the references never change after
 * construction.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsEditText;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentRegisterUserDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MtsButton buttonComplete;

  @NonNull
  public final MtsTextView buttonPrivacy;

  @NonNull
  public final MtsTextView buttonTerms;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final MtsEditText editEmail;

  @NonNull
  public final MtsEditText editEmailConfirm;

  @NonNull
  public final MtsEditText editFirstName;

  @NonNull
  public final MtsEditText editLastName;

  @NonNull
  public final MtsEditText editPassword;

  @NonNull
  public final MtsEditText editPasswordConfirm;

  @NonNull
  public final MtsEditText editSecurityAnswer;

  @NonNull
  public final MtsEditText editUsername;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final LinearLayout llConfirmEmail;

  @NonNull
  public final LinearLayout llConfirmPassword;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFirstName;

  @NonNull
  public final LinearLayout llLastName;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llResponse;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final Spinner spinRegisterSecurityQuestions;

  /**
   * Private, so bind is the only way to build an instance. It only assigns its arguments and does
   * no checks of its own, relying on bind having rejected nulls.
   */
  private FragmentRegisterUserDetailsBinding(@NonNull ScrollView rootView,
      @NonNull MtsButton buttonComplete, @NonNull MtsTextView buttonPrivacy,
      @NonNull MtsTextView buttonTerms, @NonNull CheckBox checkTerms,
      @NonNull MtsEditText editEmail, @NonNull MtsEditText editEmailConfirm,
      @NonNull MtsEditText editFirstName, @NonNull MtsEditText editLastName,
      @NonNull MtsEditText editPassword, @NonNull MtsEditText editPasswordConfirm,
      @NonNull MtsEditText editSecurityAnswer, @NonNull MtsEditText editUsername,
      @NonNull LinearLayout llCheckbox, @NonNull LinearLayout llConfirmEmail,
      @NonNull LinearLayout llConfirmPassword, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llFirstName, @NonNull LinearLayout llLastName,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llResponse,
      @NonNull LinearLayout llUserName, @NonNull Spinner spinRegisterSecurityQuestions) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonTerms = buttonTerms;
    this.checkTerms = checkTerms;
    this.editEmail = editEmail;
    this.editEmailConfirm = editEmailConfirm;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.editSecurityAnswer = editSecurityAnswer;
    this.editUsername = editUsername;
    this.llCheckbox = llCheckbox;
    this.llConfirmEmail = llConfirmEmail;
    this.llConfirmPassword = llConfirmPassword;
    this.llEmail = llEmail;
    this.llFirstName = llFirstName;
    this.llLastName = llLastName;
    this.llPassword = llPassword;
    this.llResponse = llResponse;
    this.llUserName = llUserName;
    this.spinRegisterSecurityQuestions = spinRegisterSecurityQuestions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into layout params
    // from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; parent is passed only so
    // the root can take layout params from it. Attaching, when asked for, happens next with
    // addView.
    View root = inflater.inflate(R.layout.fragment_register_user_details, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a missing view still throws
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every missing view. Each failed lookup breaks out with
    // id still holding that view's id, skips the constructor call, and falls through to the throw
    // below.
    missingId: {
      id = R.id.button_complete;
      // findChildViewById returns the type the variable asks for, so a view of another class under
      // this id fails with a ClassCastException rather than returning null.
      MtsButton buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      MtsTextView buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_terms;
      MtsTextView buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.check_terms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.edit_email;
      MtsEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_confirm;
      MtsEditText editEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editEmailConfirm == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      MtsEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      MtsEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      MtsEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_confirm;
      MtsEditText editPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.edit_security_answer;
      MtsEditText editSecurityAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editSecurityAnswer == null) {
        break missingId;
      }

      id = R.id.edit_username;
      MtsEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      // The nine LinearLayout lookups follow the eight MtsEditText ones, so when several views are
      // missing, the one earliest in this sequence is the one reported.
      id = R.id.llCheckbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.llConfirmEmail;
      LinearLayout llConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmEmail == null) {
        break missingId;
      }

      id = R.id.llConfirmPassword;
      LinearLayout llConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmPassword == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFirstName;
      LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstName == null) {
        break missingId;
      }

      id = R.id.llLastName;
      LinearLayout llLastName = ViewBindings.findChildViewById(rootView, id);
      if (llLastName == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llResponse;
      LinearLayout llResponse = ViewBindings.findChildViewById(rootView, id);
      if (llResponse == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      // The Spinner is looked up last; when it alone is missing, all twenty-one earlier lookups
      // have already run before the throw.
      id = R.id.spin_register_security_questions;
      Spinner spinRegisterSecurityQuestions = ViewBindings.findChildViewById(rootView, id);
      if (spinRegisterSecurityQuestions == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root must be a ScrollView or this
      // cast throws a ClassCastException.
      return new FragmentRegisterUserDetailsBinding((ScrollView) rootView, buttonComplete,
          buttonPrivacy, buttonTerms, checkTerms, editEmail, editEmailConfirm, editFirstName,
          editLastName, editPassword, editPasswordConfirm, editSecurityAnswer, editUsername,
          llCheckbox, llConfirmEmail, llConfirmPassword, llEmail, llFirstName, llLastName,
          llPassword, llResponse, llUserName, spinRegisterSecurityQuestions);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, a
    // missing spinner is reported under the spin_register_security_questions entry rather than as
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
