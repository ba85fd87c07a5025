/*
 * Gives typed access to the views of the fragment_game_rates layout: a LinearLayout root, one
 * inner LinearLayout and five TextViews. Both inflate methods feed the inflated root into bind,
 * and bind may also be called on an existing tree. bind checks each required child in turn and
 * either returns a fully populated instance or throws, naming the first child it could not find.
 * getRoot returns the root the instance was bound to.
 */
package com.galvozo.mdgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvozo.mdgroup.R;

public final class FragmentGameRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doublepatti1;

  @NonNull
  public final LinearLayout gamebox1;

  @NonNull
  public final TextView jodi1;

  @NonNull
  public final TextView single1;

  @NonNull
  public final TextView singlepatti1;

  @NonNull
  public final TextView triplepatti1;

  /**
   * Only bind calls this, after confirming that every argument was found.
   */
  private FragmentGameRatesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doublepatti1, @NonNull LinearLayout gamebox1, @NonNull TextView jodi1,
      @NonNull TextView single1, @NonNull TextView singlepatti1, @NonNull TextView triplepatti1) {
    this.rootView = rootView;
    this.doublepatti1 = doublepatti1;
    this.gamebox1 = gamebox1;
    this.jodi1 = jodi1;
    this.single1 = single1;
    this.singlepatti1 = singlepatti1;
    this.triplepatti1 = triplepatti1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the result carries no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_rates, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameRatesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order shown, which is alphabetical by id name. When several views are
    // missing, the reported one is the earliest in that order; doublepatti1 is checked first.
    missingId: {
      id = R.id.doublepatti1;
      TextView doublepatti1 = ViewBindings.findChildViewById(rootView, id);
      if (doublepatti1 == null) {
        break missingId;
      }

      id = R.id.gamebox1;
      LinearLayout gamebox1 = ViewBindings.findChildViewById(rootView, id);
      if (gamebox1 == null) {
        break missingId;
      }

      id = R.id.jodi1;
      TextView jodi1 = ViewBindings.findChildViewById(rootView, id);
      if (jodi1 == null) {
        break missingId;
      }

      id = R.id.single1;
      TextView single1 = ViewBindings.findChildViewById(rootView, id);
      if (single1 == null) {
        break missingId;
      }

      id = R.id.singlepatti1;
      TextView singlepatti1 = ViewBindings.findChildViewById(rootView, id);
      if (singlepatti1 == null) {
        break missingId;
      }

      id = R.id.triplepatti1;
      TextView triplepatti1 = ViewBindings.findChildViewById(rootView, id);
      if (triplepatti1 == null) {
        break missingId;
      }

      return new FragmentGameRatesBinding((LinearLayout) rootView, doublepatti1, gamebox1, jodi1,
          single1, singlepatti1, triplepatti1);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
