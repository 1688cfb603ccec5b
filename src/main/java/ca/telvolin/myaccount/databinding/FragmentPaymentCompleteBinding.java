/*
 * Inflates the payment-complete layout and exposes eight of its views as final fields, among them
 * the OK button, an image, a status container and several text views. The two inflate overloads
 * narrow to one, which inflates and passes the tree to bind. bind resolves each child under the
 * root in turn and either returns the filled holder or throws with the name of the first id it
 * could not find.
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
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentPaymentCompleteBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsButton buttonOk;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutPaymentStatuses;

  @NonNull
  public final MtsTextView textPaymentCompleteHeader;

  @NonNull
  public final MtsTextView textPaymentConfirmationEmail;

  @NonNull
  public final MtsTextView textPaymentWarning;

  @NonNull
  public final MtsTextView textSignupPreAuth;

  /**
   * Typed only as View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View viewPreAuthDivider;

  private FragmentPaymentCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull MtsButton buttonOk, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutPaymentStatuses, @NonNull MtsTextView textPaymentCompleteHeader,
      @NonNull MtsTextView textPaymentConfirmationEmail, @NonNull MtsTextView textPaymentWarning,
      @NonNull MtsTextView textSignupPreAuth, @NonNull View viewPreAuthDivider) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.imageView = imageView;
    this.layoutPaymentStatuses = layoutPaymentStatuses;
    this.textPaymentCompleteHeader = textPaymentCompleteHeader;
    this.textPaymentConfirmationEmail = textPaymentConfirmationEmail;
    this.textPaymentWarning = textPaymentWarning;
    this.textSignupPreAuth = textSignupPreAuth;
    this.viewPreAuthDivider = viewPreAuthDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added with
    // addView after inflation, using the layout params the inflater derived from parent.
    View root = inflater.inflate(R.layout.fragment_payment_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCompleteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that is reported.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view just missed.
    // For example, in a tree lacking the image, button_ok is found, id becomes R.id.imageView,
    // that lookup returns null and the exception names that id.
    missingId: {
      id = R.id.button_ok;
      MtsButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_payment_statuses;
      LinearLayout layoutPaymentStatuses = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentStatuses == null) {
        break missingId;
      }

      id = R.id.text_payment_complete_header;
      MtsTextView textPaymentCompleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentCompleteHeader == null) {
        break missingId;
      }

      id = R.id.text_payment_confirmation_email;
      MtsTextView textPaymentConfirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.text_payment_warning;
      MtsTextView textPaymentWarning = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentWarning == null) {
        break missingId;
      }

      id = R.id.text_signup_pre_auth;
      MtsTextView textSignupPreAuth = ViewBindings.findChildViewById(rootView, id);
      if (textSignupPreAuth == null) {
        break missingId;
      }

      id = R.id.view_pre_auth_divider;
      View viewPreAuthDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPreAuthDivider == null) {
        break missingId;
      }

      return new FragmentPaymentCompleteBinding((LinearLayout) rootView, buttonOk, imageView,
          layoutPaymentStatuses, textPaymentCompleteHeader, textPaymentConfirmationEmail,
          textPaymentWarning, textSignupPreAuth, viewPreAuthDivider);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, which is
    // appended to a fixed prefix for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
