package ca.telvolin.myaccount.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;

/**
 * Binding for layout_data_pass, included once per travel pass region; the views found by tag
 * (gauge, texts, purchase button) are not bound.
 */
public final class LayoutDataPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guageHolder;

  @NonNull
  public final TextView regionName;

  private LayoutDataPassBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout guageHolder,
      @NonNull TextView regionName) {
    this.rootView = rootView;
    this.guageHolder = guageHolder;
    this.regionName = regionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataPassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.guageHolder;
      LinearLayout guageHolder = ViewBindings.findChildViewById(rootView, id);
      if (guageHolder == null) {
        break missingId;
      }

      id = R.id.regionName;
      TextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      return new LayoutDataPassBinding((LinearLayout) rootView, guageHolder, regionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
