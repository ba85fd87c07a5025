/*
 * View binding for app_bar_main: inflate builds the layout unattached and passes it to bind. bind
 * finds fab1, fab2 and toolbar in that order and stops at the first one missing.
 * ActivityMainBinding.bind also calls bind here with the included view, so these ids are required
 * wherever app_bar_main is included.
 */
package com.galvozo.mdgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvozo.mdgroup.R;

/**
 * Binding for app_bar_main: a CoordinatorLayout root with the two floating buttons and the
 * toolbar, all required.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab1,
      @NonNull FloatingActionButton fab2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // With attachToParent true, parent must not be null; the inflated root is added to it and
    // still returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view.
    missingId: {
      id = R.id.fab1;
      FloatingActionButton fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The given root must be a CoordinatorLayout; any other root type throws ClassCastException
      // even when every child is found.
      return new AppBarMainBinding((CoordinatorLayout) rootView, fab1, fab2, toolbar);
    }
    // getResourceName turns the id into its package:type/name form for the message, e.g.
    // "com.galvozo.mdgroup:id/fab2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
