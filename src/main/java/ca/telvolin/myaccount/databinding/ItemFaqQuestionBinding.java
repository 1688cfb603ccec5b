/*
 * Binds the arrow image, question text and answer text of the item_faq_question layout under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds the three
 * children by id, in order, and only then builds a holder whose fields are final and non-null. The
 * first missing child ends binding with a NullPointerException that names its resource.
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

public final class ItemFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final MtsTextView textAnswer;

  @NonNull
  public final MtsTextView textQuestion;

  /**
   * Private, so each instance comes from bind with all three views already found.
   */
  private ItemFaqQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageArrow,
      @NonNull MtsTextView textAnswer, @NonNull MtsTextView textQuestion) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.textAnswer = textAnswer;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off in the inflater so bind receives the layout root; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id set.
    int id;
    // Order is image_arrow, text_answer, text_question; the first absent one in that order is
    // reported.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.text_answer;
      MtsTextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      // The question text is checked after the answer text, so it is named only when the arrow and
      // answer were both found.
      id = R.id.text_question;
      MtsTextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemFaqQuestionBinding((LinearLayout) rootView, imageArrow, textAnswer,
          textQuestion);
    }
    // Reports the missing view by its full resource name, such as one ending in id/text_answer,
    // instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
