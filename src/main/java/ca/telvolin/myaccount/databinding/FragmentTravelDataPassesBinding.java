/*
 * Holds the travel data passes layout: a header text, the root LinearLayout, and four nested
 * holders, one for each included pass layout. bind finds each include container by id and
 * immediately delegates it to LayoutDataPassBinding.bind, so each nested holder is built before
 * the next outer lookup runs. An absent include or header ends the lookups and is reported by
 * resource name. Any exception from a nested bind propagates out unchanged.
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

public final class FragmentTravelDataPassesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested holder, not a raw view: its own child views are reached through it, for example
   * frameCruiseSatellite.getRoot() for the included container.
   */
  @NonNull
  public final LayoutDataPassBinding frameCruiseSatellite;

  @NonNull
  public final LayoutDataPassBinding frameInternational;

  @NonNull
  public final LayoutDataPassBinding frameMexicoPasses;

  @NonNull
  public final LayoutDataPassBinding frameUsaPasses;

  /**
   * The same object as getRoot(), because bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutTravelPasses;

  @NonNull
  public final MtsTextView travelDataPassHeader;

  private FragmentTravelDataPassesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDataPassBinding frameCruiseSatellite,
      @NonNull LayoutDataPassBinding frameInternational,
      @NonNull LayoutDataPassBinding frameMexicoPasses,
      @NonNull LayoutDataPassBinding frameUsaPasses,
      @NonNull LinearLayout layoutTravelPasses, @NonNull MtsTextView travelDataPassHeader) {
    this.rootView = rootView;
    this.frameCruiseSatellite = frameCruiseSatellite;
    this.frameInternational = frameInternational;
    this.frameMexicoPasses = frameMexicoPasses;
    this.frameUsaPasses = frameUsaPasses;
    this.layoutTravelPasses = layoutTravelPasses;
    this.travelDataPassHeader = travelDataPassHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelDataPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelDataPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root stays the layout's top view; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_travel_data_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelDataPassesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A missing include container or header breaks out to the shared throw, with id naming it.
    missingId: {
      id = R.id.frame_cruise_satellite;
      // Looked up as a plain View because only the nested bind, not this method, relies on its
      // concrete type.
      View frameCruiseSatellite = ViewBindings.findChildViewById(rootView, id);
      if (frameCruiseSatellite == null) {
        break missingId;
      }
      // A failure inside the nested bind is thrown from there, before any later id in this method
      // is checked.
      LayoutDataPassBinding binding_frameCruiseSatellite = LayoutDataPassBinding.bind(frameCruiseSatellite);

      id = R.id.frame_international;
      View frameInternational = ViewBindings.findChildViewById(rootView, id);
      if (frameInternational == null) {
        break missingId;
      }
      LayoutDataPassBinding binding_frameInternational = LayoutDataPassBinding.bind(frameInternational);

      id = R.id.frame_mexico_passes;
      View frameMexicoPasses = ViewBindings.findChildViewById(rootView, id);
      if (frameMexicoPasses == null) {
        break missingId;
      }
      LayoutDataPassBinding binding_frameMexicoPasses = LayoutDataPassBinding.bind(frameMexicoPasses);

      id = R.id.frame_usa_passes;
      View frameUsaPasses = ViewBindings.findChildViewById(rootView, id);
      if (frameUsaPasses == null) {
        break missingId;
      }
      LayoutDataPassBinding binding_frameUsaPasses = LayoutDataPassBinding.bind(frameUsaPasses);

      // No lookup is needed for this field because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, before the header is checked.
      LinearLayout layoutTravelPasses = (LinearLayout) rootView;

      id = R.id.travelDataPassHeader;
      MtsTextView travelDataPassHeader = ViewBindings.findChildViewById(rootView, id);
      if (travelDataPassHeader == null) {
        break missingId;
      }

      // Reached only when all four includes and the header were found and each nested bind
      // returned.
      return new FragmentTravelDataPassesBinding((LinearLayout) rootView,
          binding_frameCruiseSatellite, binding_frameInternational, binding_frameMexicoPasses,
          binding_frameUsaPasses, layoutTravelPasses, travelDataPassHeader);
    }
    // Only ids checked in this method reach this throw; problems inside the included layouts
    // surface from the nested bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
