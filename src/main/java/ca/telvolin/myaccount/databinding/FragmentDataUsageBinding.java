/*
 * Gives typed access to the views of the fragment_data_usage layout, so callers use final fields
 * instead of looking views up by id. A binding comes from inflate, which builds the view tree and
 * passes it to bind, or from bind called directly on a tree that is already inflated. bind finds
 * each required view under the root and stops at the first one that is absent by throwing. If all
 * are found, it passes them to the private constructor, which stores them. getRoot returns the
 * RelativeLayout root that the lookups searched.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

// Generated class from XML binding.
public final class FragmentDataUsageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which hands the layout's top view to whoever adds
   * the binding's content to the screen.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView accountIcon;

  @NonNull public final LinearLayout accountLayout;

  @NonNull public final MtsTextView accountNumber;

  @NonNull public final ImageView arrowUp;

  /**
   * This divider is typed RelativeLayout while topAccountDivider below is a plain View, because
   * each field takes the element type declared in the layout.
   */
  @NonNull public final RelativeLayout bottomAccountDivider;

  @NonNull public final MtsTextView buttonSeeBillingText;

  @NonNull public final LinearLayout coaHolder;

  @NonNull public final ScrollView content;

  @NonNull public final FrameLayout frameDataUsageContent;

  @NonNull public final RelativeLayout linkToBellApp;

  @NonNull public final RelativeLayout loading;

  @NonNull public final TextView message;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RelativeLayout seeDetails;

  /**
   * Only the Spinner widget itself is stored here; no adapter or selection is set on it at this
   * point.
   */
  @NonNull public final Spinner spinWireless;

  @NonNull public final MtsTextView textError;

  @NonNull public final MtsTextView textLoading;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull public final View topAccountDivider;

  @NonNull public final MtsTextView wirelessAccountNumber;

  @NonNull public final LinearLayout wirelessAccountsHolder;

  @NonNull public final LinearLayout wirelessContentHolder;

  @NonNull public final ImageView wirelessIcon;

  /**
   * Private, so an instance can come only from bind, which has already checked that every argument
   * is non-null; the constructor stores them without checking again.
   */
  private FragmentDataUsageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountIcon, @NonNull LinearLayout accountLayout,
      @NonNull MtsTextView accountNumber, @NonNull ImageView arrowUp,
      @NonNull RelativeLayout bottomAccountDivider, @NonNull MtsTextView buttonSeeBillingText,
      @NonNull LinearLayout coaHolder, @NonNull ScrollView content,
      @NonNull FrameLayout frameDataUsageContent, @NonNull RelativeLayout linkToBellApp,
      @NonNull RelativeLayout loading, @NonNull TextView message, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout seeDetails, @NonNull Spinner spinWireless,
      @NonNull MtsTextView textError, @NonNull MtsTextView textLoading,
      @NonNull View topAccountDivider, @NonNull MtsTextView wirelessAccountNumber,
      @NonNull LinearLayout wirelessAccountsHolder, @NonNull LinearLayout wirelessContentHolder,
      @NonNull ImageView wirelessIcon) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountLayout = accountLayout;
    this.accountNumber = accountNumber;
    this.arrowUp = arrowUp;
    this.bottomAccountDivider = bottomAccountDivider;
    this.buttonSeeBillingText = buttonSeeBillingText;
    this.coaHolder = coaHolder;
    this.content = content;
    this.frameDataUsageContent = frameDataUsageContent;
    this.linkToBellApp = linkToBellApp;
    this.loading = loading;
    this.message = message;
    this.progressBar = progressBar;
    this.seeDetails = seeDetails;
    this.spinWireless = spinWireless;
    this.textError = textError;
    this.textLoading = textLoading;
    this.topAccountDivider = topAccountDivider;
    this.wirelessAccountNumber = wirelessAccountNumber;
    this.wirelessAccountsHolder = wirelessAccountsHolder;
    this.wirelessContentHolder = wirelessContentHolder;
    this.wirelessIcon = wirelessIcon;
  }

  /**
   * Returns the same root instance on every call, narrowed from View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere; the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static FragmentDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Passing parent still lets the
    // inflater build layout params for that parent. With false, the inflater returns the layout's
    // own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_data_usage, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching, so the binding is the same whichever way
    // attachToParent was set.
    return bind(root);
  }

  /**
   * Expects a tree inflated from this layout whose root is a RelativeLayout. If any of the 22
   * required ids is absent, it throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentDataUsageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works like a jump. Each step stores its id before the lookup, so a null
    // result breaks out with id still holding the id that failed, and the code after the block can
    // name it. Views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.account_icon;
      // findChildViewById searches the views beneath rootView for the id and returns null when
      // none has it; this null is what triggers the break.
      ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_number;
      MtsTextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.bottomAccountDivider;
      RelativeLayout bottomAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomAccountDivider == null) {
        break missingId;
      }

      id = R.id.button_see_billing_text;
      MtsTextView buttonSeeBillingText = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeBillingText == null) {
        break missingId;
      }

      id = R.id.coaHolder;
      LinearLayout coaHolder = ViewBindings.findChildViewById(rootView, id);
      if (coaHolder == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frame_data_usage_content;
      FrameLayout frameDataUsageContent = ViewBindings.findChildViewById(rootView, id);
      if (frameDataUsageContent == null) {
        break missingId;
      }

      id = R.id.linkToBellApp;
      RelativeLayout linkToBellApp = ViewBindings.findChildViewById(rootView, id);
      if (linkToBellApp == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.see_details;
      RelativeLayout seeDetails = ViewBindings.findChildViewById(rootView, id);
      if (seeDetails == null) {
        break missingId;
      }

      id = R.id.spin_wireless;
      Spinner spinWireless = ViewBindings.findChildViewById(rootView, id);
      if (spinWireless == null) {
        break missingId;
      }

      id = R.id.text_error;
      MtsTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_loading;
      MtsTextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // Looked up as plain View, matching the field's type, so any element type in the layout
      // satisfies this step.
      id = R.id.topAccountDivider;
      View topAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (topAccountDivider == null) {
        break missingId;
      }

      id = R.id.wireless_account_number;
      MtsTextView wirelessAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (wirelessAccountNumber == null) {
        break missingId;
      }

      id = R.id.wireless_accounts_holder;
      LinearLayout wirelessAccountsHolder = ViewBindings.findChildViewById(rootView, id);
      if (wirelessAccountsHolder == null) {
        break missingId;
      }

      id = R.id.wirelessContentHolder;
      LinearLayout wirelessContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (wirelessContentHolder == null) {
        break missingId;
      }

      id = R.id.wireless_icon;
      ImageView wirelessIcon = ViewBindings.findChildViewById(rootView, id);
      if (wirelessIcon == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The cast throws a ClassCastException if the
      // root is not a RelativeLayout, and it is checked only after every child has been found.
      return new FragmentDataUsageBinding((RelativeLayout) rootView, accountIcon, accountLayout,
          accountNumber, arrowUp, bottomAccountDivider, buttonSeeBillingText, coaHolder, content,
          frameDataUsageContent, linkToBellApp, loading, message, progressBar, seeDetails,
          spinWireless, textError, textLoading, topAccountDivider, wirelessAccountNumber,
          wirelessAccountsHolder, wirelessContentHolder, wirelessIcon);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name;
    // for example, if text_error were absent the message would end in "id/text_error".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block, and the views found before
    // the failure are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
