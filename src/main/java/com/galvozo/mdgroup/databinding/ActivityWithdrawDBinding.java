/*
 * Holds typed references to the views of the activity_withdraw_d layout, so callers need no
 * lookups or casts of their own. An instance comes either from one of the inflate methods, which
 * both end in bind, or from calling bind on a view tree the caller already has. bind resolves all
 * six child views before the constructor runs, so every public field is non-null once an instance
 * exists. getRoot hands back the RelativeLayout at the top of the tree.
 */
package com.galvozo.mdgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galvozo.mdgroup.R;

public final class ActivityWithdrawDBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText availbal1;

  @NonNull
  public final AutoCompleteTextView pmethod1;

  @NonNull
  public final TextInputEditText points1;

  @NonNull
  public final TextInputEditText usrname23;

  @NonNull
  public final Button withdraw1;

  @NonNull
  public final LinearLayout withdrawbox1;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityWithdrawDBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText availbal1, @NonNull AutoCompleteTextView pmethod1,
      @NonNull TextInputEditText points1, @NonNull TextInputEditText usrname23,
      @NonNull Button withdraw1, @NonNull LinearLayout withdrawbox1) {
    this.rootView = rootView;
    this.availbal1 = availbal1;
    this.pmethod1 = pmethod1;
    this.points1 = points1;
    this.usrname23 = usrname23;
    this.withdraw1 = withdraw1;
    this.withdrawbox1 = withdrawbox1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; parent only supplies layout
    // parameters, and the attach is done by hand below so that bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_withdraw_d, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order, and the first one not found jumps out of this block
    // with id still set to its id, so the exception below names that view; a tree lacking only
    // points1, for example, fails with the points1 name after availbal1 and pmethod1 were found.
    missingId: {
      id = R.id.availbal1;
      TextInputEditText availbal1 = ViewBindings.findChildViewById(rootView, id);
      if (availbal1 == null) {
        break missingId;
      }

      id = R.id.pmethod1;
      AutoCompleteTextView pmethod1 = ViewBindings.findChildViewById(rootView, id);
      if (pmethod1 == null) {
        break missingId;
      }

      id = R.id.points1;
      TextInputEditText points1 = ViewBindings.findChildViewById(rootView, id);
      if (points1 == null) {
        break missingId;
      }

      id = R.id.usrname23;
      TextInputEditText usrname23 = ViewBindings.findChildViewById(rootView, id);
      if (usrname23 == null) {
        break missingId;
      }

      id = R.id.withdraw1;
      Button withdraw1 = ViewBindings.findChildViewById(rootView, id);
      if (withdraw1 == null) {
        break missingId;
      }

      id = R.id.withdrawbox1;
      LinearLayout withdrawbox1 = ViewBindings.findChildViewById(rootView, id);
      if (withdrawbox1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new ActivityWithdrawDBinding((RelativeLayout) rootView, availbal1, pmethod1, points1,
          usrname23, withdraw1, withdrawbox1);
    }
    // Reached only through a break above, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
