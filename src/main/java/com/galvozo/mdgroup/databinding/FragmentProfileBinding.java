/*
 * Binds the fragment_profile layout's views to typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree and hands it to bind. bind finds each required
 * child by id and passes all twelve to the private constructor, and getRoot returns the top of the
 * tree. If an id is not found, bind throws a NullPointerException naming the first such id. A
 * layout edit that drops or renames one of these views therefore fails at bind time rather than
 * leaving a null field to be hit later.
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

/**
 * Binding for fragment_profile: twelve required views under a LinearLayout root, ordered
 * alphabetically by id in fields, constructor and bind.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acname1;

  @NonNull
  public final TextView acno1;

  @NonNull
  public final TextView bankname1;

  @NonNull
  public final Button editbt1;

  @NonNull
  public final TextView gpay1;

  @NonNull
  public final TextView ifsc1;

  @NonNull
  public final TextView mobile1;

  @NonNull
  public final TextView paytm1;

  @NonNull
  public final TextView phonepe1;

  @NonNull
  public final TextView points;

  @NonNull
  public final LinearLayout profilebox1;

  @NonNull
  public final TextView usr1;

  /**
   * The constructor is private, so only bind creates instances, and it calls it only after every
   * lookup has succeeded; every field is therefore non-null once an object exists.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView acname1,
      @NonNull TextView acno1, @NonNull TextView bankname1, @NonNull Button editbt1,
      @NonNull TextView gpay1, @NonNull TextView ifsc1, @NonNull TextView mobile1,
      @NonNull TextView paytm1, @NonNull TextView phonepe1, @NonNull TextView points,
      @NonNull LinearLayout profilebox1, @NonNull TextView usr1) {
    this.rootView = rootView;
    this.acname1 = acname1;
    this.acno1 = acno1;
    this.bankname1 = bankname1;
    this.editbt1 = editbt1;
    this.gpay1 = gpay1;
    this.ifsc1 = ifsc1;
    this.mobile1 = mobile1;
    this.paytm1 = paytm1;
    this.phonepe1 = phonepe1;
    this.points = points;
    this.profilebox1 = profilebox1;
    this.usr1 = usr1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: layout params in the root's XML are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and the attach is done by hand below, so root
    // is always the layout's own top view rather than parent; bind needs that view to cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true, parent must be non-null, because it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name the
    // view that was missing.
    int id;
    // Each lookup leaves the labeled block on its first null, and the lookups run in field order.
    // For example, with both ifsc1 and points absent, the message names ifsc1.
    missingId: {
      id = R.id.acname1;
      TextView acname1 = ViewBindings.findChildViewById(rootView, id);
      if (acname1 == null) {
        break missingId;
      }

      id = R.id.acno1;
      TextView acno1 = ViewBindings.findChildViewById(rootView, id);
      if (acno1 == null) {
        break missingId;
      }

      id = R.id.bankname1;
      TextView bankname1 = ViewBindings.findChildViewById(rootView, id);
      if (bankname1 == null) {
        break missingId;
      }

      id = R.id.editbt1;
      Button editbt1 = ViewBindings.findChildViewById(rootView, id);
      if (editbt1 == null) {
        break missingId;
      }

      id = R.id.gpay1;
      TextView gpay1 = ViewBindings.findChildViewById(rootView, id);
      if (gpay1 == null) {
        break missingId;
      }

      id = R.id.ifsc1;
      TextView ifsc1 = ViewBindings.findChildViewById(rootView, id);
      if (ifsc1 == null) {
        break missingId;
      }

      id = R.id.mobile1;
      TextView mobile1 = ViewBindings.findChildViewById(rootView, id);
      if (mobile1 == null) {
        break missingId;
      }

      id = R.id.paytm1;
      TextView paytm1 = ViewBindings.findChildViewById(rootView, id);
      if (paytm1 == null) {
        break missingId;
      }

      id = R.id.phonepe1;
      TextView phonepe1 = ViewBindings.findChildViewById(rootView, id);
      if (phonepe1 == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.profilebox1;
      LinearLayout profilebox1 = ViewBindings.findChildViewById(rootView, id);
      if (profilebox1 == null) {
        break missingId;
      }

      id = R.id.usr1;
      TextView usr1 = ViewBindings.findChildViewById(rootView, id);
      if (usr1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new FragmentProfileBinding((LinearLayout) rootView, acname1, acno1, bankname1, editbt1,
          gpay1, ifsc1, mobile1, paytm1, phonepe1, points, profilebox1, usr1);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
