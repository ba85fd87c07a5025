/*
 * Binds the fragment_howtoplay layout, a LinearLayout root with one required WebView: the inflate
 * methods inflate it and pass the root to bind, which returns an instance only when that WebView
 * is present.
 */
package com.galvozo.mdgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvozo.mdgroup.R;

public final class FragmentHowtoplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView howtoplayweb1;

  private FragmentHowtoplayBinding(@NonNull LinearLayout rootView,
      @NonNull WebView howtoplayweb1) {
    this.rootView = rootView;
    this.howtoplayweb1 = howtoplayweb1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowtoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowtoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is deferred to addView so that the returned binding wraps the inflated root, not
    // the parent; this requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_howtoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowtoplayBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only failure message this method can produce names howtoplayweb1.
    missingId: {
      id = R.id.howtoplayweb1;
      WebView howtoplayweb1 = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayweb1 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentHowtoplayBinding((LinearLayout) rootView, howtoplayweb1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
