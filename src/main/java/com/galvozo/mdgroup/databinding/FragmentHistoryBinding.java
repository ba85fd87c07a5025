/*
 * Binds the fragment_history layout, whose LinearLayout root contains ten required views, among
 * them a TableLayout, a RecyclerView, two ImageButtons and an EditText. The inflate overloads
 * produce the view tree and pass its root to bind, and bind is the one place that resolves views
 * and calls the private constructor. Because bind rejects any tree that lacks one of the ten ids,
 * code holding an instance can use every public field without null checks.
 */
package com.galvozo.mdgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvozo.mdgroup.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endate1;

  @NonNull
  public final LinearLayout historybox1;

  @NonNull
  public final TableLayout playtbl2;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final ImageButton srchhide1;

  @NonNull
  public final ImageButton srchshow1;

  @NonNull
  public final EditText srchtxt1;

  @NonNull
  public final TextView stdate1;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView totg1;

  /**
   * Arguments arrive in the same order in which bind looks them up, and each one is stored in its
   * matching field.
   */
  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView endate1,
      @NonNull LinearLayout historybox1, @NonNull TableLayout playtbl2,
      @NonNull RecyclerView recyclerview2, @NonNull ImageButton srchhide1,
      @NonNull ImageButton srchshow1, @NonNull EditText srchtxt1, @NonNull TextView stdate1,
      @NonNull TextView sub1, @NonNull TextView totg1) {
    this.rootView = rootView;
    this.endate1 = endate1;
    this.historybox1 = historybox1;
    this.playtbl2 = playtbl2;
    this.recyclerview2 = recyclerview2;
    this.srchhide1 = srchhide1;
    this.srchshow1 = srchshow1;
    this.srchtxt1 = srchtxt1;
    this.stdate1 = stdate1;
    this.sub1 = sub1;
    this.totg1 = totg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the parent from adopting the root during inflation; an
    // attach, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run one after another, and any miss leaves id pointing at that view. For
    // example, a tree without srchtxt1 stops right after srchshow1 is found, reports srchtxt1, and
    // never runs the later lookups.
    missingId: {
      id = R.id.endate1;
      TextView endate1 = ViewBindings.findChildViewById(rootView, id);
      if (endate1 == null) {
        break missingId;
      }

      id = R.id.historybox1;
      LinearLayout historybox1 = ViewBindings.findChildViewById(rootView, id);
      if (historybox1 == null) {
        break missingId;
      }

      id = R.id.playtbl2;
      TableLayout playtbl2 = ViewBindings.findChildViewById(rootView, id);
      if (playtbl2 == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.srchhide1;
      ImageButton srchhide1 = ViewBindings.findChildViewById(rootView, id);
      if (srchhide1 == null) {
        break missingId;
      }

      id = R.id.srchshow1;
      ImageButton srchshow1 = ViewBindings.findChildViewById(rootView, id);
      if (srchshow1 == null) {
        break missingId;
      }

      id = R.id.srchtxt1;
      EditText srchtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (srchtxt1 == null) {
        break missingId;
      }

      id = R.id.stdate1;
      TextView stdate1 = ViewBindings.findChildViewById(rootView, id);
      if (stdate1 == null) {
        break missingId;
      }

      id = R.id.sub1;
      TextView sub1 = ViewBindings.findChildViewById(rootView, id);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.totg1;
      TextView totg1 = ViewBindings.findChildViewById(rootView, id);
      if (totg1 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new FragmentHistoryBinding((LinearLayout) rootView, endate1, historybox1, playtbl2,
          recyclerview2, srchhide1, srchshow1, srchtxt1, stdate1, sub1, totg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view makes bind throw a NullPointerException that carries the view's resource
    // name, rather than return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
