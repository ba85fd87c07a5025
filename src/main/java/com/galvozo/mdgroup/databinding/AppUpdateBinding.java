/*
 * Binds the app_update layout: the inflate methods inflate it and hand the root to bind, which
 * finds the two child views, a Button and a TextView, and builds an instance only when both exist.
 * Otherwise bind throws, so a live instance never holds a null view.
 */
package com.galvozo.mdgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvozo.mdgroup.R;

public final class AppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closebtn1;

  @NonNull
  public final TextView whatsnew1;

  private AppUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button closebtn1,
      @NonNull TextView whatsnew1) {
    this.rootView = rootView;
    this.closebtn1 = closebtn1;
    this.whatsnew1 = whatsnew1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so the inflated root, not the parent, reaches bind; a
    // non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.app_update, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A missing closebtn1 stops the search before whatsnew1 is tried, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.closebtn1;
      Button closebtn1 = ViewBindings.findChildViewById(rootView, id);
      if (closebtn1 == null) {
        break missingId;
      }

      id = R.id.whatsnew1;
      TextView whatsnew1 = ViewBindings.findChildViewById(rootView, id);
      if (whatsnew1 == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new AppUpdateBinding((LinearLayout) rootView, closebtn1, whatsnew1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
