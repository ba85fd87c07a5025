/*
 * Binds the fragment_home layout, whose root is a SwipeRefreshLayout holding sixteen child views
 * that are found by id. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child, but for the swipe-refresh field it reuses the root itself instead of
 * searching for it. The result exposes the same SwipeRefreshLayout twice, through getRoot and
 * through swiperefresh1. Any missing child makes bind throw instead of returning an instance.
 */
package com.galvozo.mdgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvozo.mdgroup.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout addmoneybox1;

  @NonNull
  public final LinearLayout box2;

  @NonNull
  public final LinearLayout box3;

  @NonNull
  public final LinearLayout deposit1;

  @NonNull
  public final ImageView flnew;

  @NonNull
  public final ImageView flnew2;

  @NonNull
  public final TextView hometopnoti1;

  @NonNull
  public final RelativeLayout hometopnotibox1;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout mainlay;

  @NonNull
  public final TextView playgali1;

  @NonNull
  public final TextView playstr1;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final TextView refbuggy;

  /**
   * Refers to the same object as rootView, because bind sets both from the one root.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh1;

  @NonNull
  public final TextView toptxt1;

  @NonNull
  public final LinearLayout withdraw1;

  /**
   * Seventeen views besides the root are passed by position, so this argument order must stay
   * aligned with the order in which bind passes them.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout addmoneybox1, @NonNull LinearLayout box2, @NonNull LinearLayout box3,
      @NonNull LinearLayout deposit1, @NonNull ImageView flnew, @NonNull ImageView flnew2,
      @NonNull TextView hometopnoti1, @NonNull RelativeLayout hometopnotibox1,
      @NonNull ImageView img1, @NonNull LinearLayout mainlay, @NonNull TextView playgali1,
      @NonNull TextView playstr1, @NonNull RecyclerView recyclerview2, @NonNull TextView refbuggy,
      @NonNull SwipeRefreshLayout swiperefresh1, @NonNull TextView toptxt1,
      @NonNull LinearLayout withdraw1) {
    this.rootView = rootView;
    this.addmoneybox1 = addmoneybox1;
    this.box2 = box2;
    this.box3 = box3;
    this.deposit1 = deposit1;
    this.flnew = flnew;
    this.flnew2 = flnew2;
    this.hometopnoti1 = hometopnoti1;
    this.hometopnotibox1 = hometopnotibox1;
    this.img1 = img1;
    this.mainlay = mainlay;
    this.playgali1 = playgali1;
    this.playstr1 = playstr1;
    this.recyclerview2 = recyclerview2;
    this.refbuggy = refbuggy;
    this.swiperefresh1 = swiperefresh1;
    this.toptxt1 = toptxt1;
    this.withdraw1 = withdraw1;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's SwipeRefreshLayout root; a
    // requested attach is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each find returns null on a miss and breaks out with id still holding that view's id. For
    // example, if only refbuggy is absent, the thirteen earlier lookups succeed and the message
    // names refbuggy.
    missingId: {
      id = R.id.addmoneybox1;
      LinearLayout addmoneybox1 = ViewBindings.findChildViewById(rootView, id);
      if (addmoneybox1 == null) {
        break missingId;
      }

      id = R.id.box2;
      LinearLayout box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.box3;
      LinearLayout box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.deposit1;
      LinearLayout deposit1 = ViewBindings.findChildViewById(rootView, id);
      if (deposit1 == null) {
        break missingId;
      }

      id = R.id.flnew;
      ImageView flnew = ViewBindings.findChildViewById(rootView, id);
      if (flnew == null) {
        break missingId;
      }

      id = R.id.flnew2;
      ImageView flnew2 = ViewBindings.findChildViewById(rootView, id);
      if (flnew2 == null) {
        break missingId;
      }

      id = R.id.hometopnoti1;
      TextView hometopnoti1 = ViewBindings.findChildViewById(rootView, id);
      if (hometopnoti1 == null) {
        break missingId;
      }

      id = R.id.hometopnotibox1;
      RelativeLayout hometopnotibox1 = ViewBindings.findChildViewById(rootView, id);
      if (hometopnotibox1 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.mainlay;
      LinearLayout mainlay = ViewBindings.findChildViewById(rootView, id);
      if (mainlay == null) {
        break missingId;
      }

      id = R.id.playgali1;
      TextView playgali1 = ViewBindings.findChildViewById(rootView, id);
      if (playgali1 == null) {
        break missingId;
      }

      id = R.id.playstr1;
      TextView playstr1 = ViewBindings.findChildViewById(rootView, id);
      if (playstr1 == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.refbuggy;
      TextView refbuggy = ViewBindings.findChildViewById(rootView, id);
      if (refbuggy == null) {
        break missingId;
      }

      // Taken by a cast rather than looked up, because the child search skips the root view
      // itself. No id is set for this step, so a wrong root type shows up here as a
      // ClassCastException, not as a missing-view message.
      SwipeRefreshLayout swiperefresh1 = (SwipeRefreshLayout) rootView;

      id = R.id.toptxt1;
      TextView toptxt1 = ViewBindings.findChildViewById(rootView, id);
      if (toptxt1 == null) {
        break missingId;
      }

      id = R.id.withdraw1;
      LinearLayout withdraw1 = ViewBindings.findChildViewById(rootView, id);
      if (withdraw1 == null) {
        break missingId;
      }

      // The root is cast a second time, and it is the same object already held as swiperefresh1.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, addmoneybox1, box2, box3,
          deposit1, flnew, flnew2, hometopnoti1, hometopnotibox1, img1, mainlay, playgali1,
          playstr1, recyclerview2, refbuggy, swiperefresh1, toptxt1, withdraw1);
    }
    // Only the first missing id is reported, so a tree that lacks several views reveals them one
    // per failed bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
