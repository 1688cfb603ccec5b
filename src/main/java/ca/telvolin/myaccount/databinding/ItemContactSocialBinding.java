/*
 * Binds the views of the item_contact_social layout: a feedback row, an arrow image, five social
 * button images and a title text, all under a LinearLayout root. inflate builds the tree and
 * passes the root to bind. bind resolves the eight children one at a time and constructs the
 * holder only when all are present. The first absent child stops binding with a
 * NullPointerException naming its resource, so a partially filled holder never exists.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ItemContactSocialBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout child, unlike the other children, which are images or text.
   */
  @NonNull
  public final RelativeLayout appFeedback;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView buttonFacebook;

  @NonNull
  public final ImageView buttonInstagram;

  @NonNull
  public final ImageView buttonThreads;

  @NonNull
  public final ImageView buttonTwitter;

  @NonNull
  public final ImageView buttonYoutube;

  @NonNull
  public final MtsTextView title;

  /**
   * Private; only bind calls it, passing eight children it has already null-checked.
   */
  private ItemContactSocialBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appFeedback, @NonNull ImageView arrow,
      @NonNull ImageView buttonFacebook, @NonNull ImageView buttonInstagram,
      @NonNull ImageView buttonThreads, @NonNull ImageView buttonTwitter,
      @NonNull ImageView buttonYoutube, @NonNull MtsTextView title) {
    this.rootView = rootView;
    this.appFeedback = appFeedback;
    this.arrow = arrow;
    this.buttonFacebook = buttonFacebook;
    this.buttonInstagram = buttonInstagram;
    this.buttonThreads = buttonThreads;
    this.buttonTwitter = buttonTwitter;
    this.buttonYoutube = buttonYoutube;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the returned view is the layout root; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_contact_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactSocialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id set.
    int id;
    // Eight lookups run in declaration order, so a missing feedback row is reported before any
    // missing button.
    missingId: {
      // app_feedback comes first; if it alone is absent, none of the later lookups run.
      id = R.id.app_feedback;
      RelativeLayout appFeedback = ViewBindings.findChildViewById(rootView, id);
      if (appFeedback == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The five button lookups share one pattern; adding another button means a new field, a
      // constructor parameter and a lookup here.
      id = R.id.button_facebook;
      ImageView buttonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.button_instagram;
      ImageView buttonInstagram = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstagram == null) {
        break missingId;
      }

      id = R.id.button_threads;
      ImageView buttonThreads = ViewBindings.findChildViewById(rootView, id);
      if (buttonThreads == null) {
        break missingId;
      }

      id = R.id.button_twitter;
      ImageView buttonTwitter = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwitter == null) {
        break missingId;
      }

      id = R.id.button_youtube;
      ImageView buttonYoutube = ViewBindings.findChildViewById(rootView, id);
      if (buttonYoutube == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when all seven earlier views were found.
      id = R.id.title;
      MtsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even though every
      // child was found.
      return new ItemContactSocialBinding((LinearLayout) rootView, appFeedback, arrow,
          buttonFacebook, buttonInstagram, buttonThreads, buttonTwitter, buttonYoutube, title);
    }
    // The id left in id at the break is the one that failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
