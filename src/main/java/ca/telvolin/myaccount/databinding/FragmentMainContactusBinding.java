/*
 * Binds the fragment_main_contactus layout, whose single required child frameContactUs is found by
 * bind and stored next to the LinearLayout root. Both inflate methods end in bind, which throws a
 * NullPointerException naming frame_contact_us when that child is absent.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;

public final class FragmentMainContactusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants; the root itself is not matched even if it carried this ID.
   */
  @NonNull
  public final FrameLayout frameContactUs;

  private FragmentMainContactusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContactUs) {
    this.rootView = rootView;
    this.frameContactUs = frameContactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainContactusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; the root is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_contactus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainContactusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frame_contact_us;
      FrameLayout frameContactUs = ViewBindings.findChildViewById(rootView, id);
      if (frameContactUs == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type throws
      // ClassCastException even when the child was found.
      return new FragmentMainContactusBinding((LinearLayout) rootView, frameContactUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
