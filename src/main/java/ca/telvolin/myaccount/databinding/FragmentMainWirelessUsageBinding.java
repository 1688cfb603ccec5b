/*
 * Inflates the wireless usage layout and holds typed references to its scroll-view root and two
 * frame containers. inflate creates the view tree and hands it to bind. bind looks up each
 * container by id and either builds the holder or throws, naming the first container it could not
 * find.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;

public final class FragmentMainWirelessUsageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout canadaUsageContainer;

  @NonNull
  public final FrameLayout travelUsageContainer;

  private FragmentMainWirelessUsageBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout canadaUsageContainer, @NonNull FrameLayout travelUsageContainer) {
    this.rootView = rootView;
    this.canadaUsageContainer = canadaUsageContainer;
    this.travelUsageContainer = travelUsageContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWirelessUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWirelessUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params that
    // fit it. Attaching is done by hand just below, so a caller that passes true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_wireless_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWirelessUsageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.canada_usage_container;
      FrameLayout canadaUsageContainer = ViewBindings.findChildViewById(rootView, id);
      if (canadaUsageContainer == null) {
        break missingId;
      }

      id = R.id.travel_usage_container;
      FrameLayout travelUsageContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelUsageContainer == null) {
        break missingId;
      }

      return new FragmentMainWirelessUsageBinding((ScrollView) rootView, canadaUsageContainer,
          travelUsageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
