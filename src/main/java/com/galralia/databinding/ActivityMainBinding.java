/*
 * Wraps the activity_main layout and exposes a BottomNavigationView, a FrameLayout and a Button
 * under a LinearLayout root. Both inflate overloads funnel into bind, which can also be used on a
 * root inflated elsewhere. bind resolves bottom_navi, frag_container and id_bt_confirm in that
 * order and throws a NullPointerException naming the first one missing.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galralia.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavi;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final Button idBtConfirm;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavi, @NonNull FrameLayout fragContainer,
      @NonNull Button idBtConfirm) {
    this.rootView = rootView;
    this.bottomNavi = bottomNavi;
    this.fragContainer = fragContainer;
    this.idBtConfirm = idBtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attaching is requested, parent must be non-null. The single-argument overload passes
    // null with false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bottom_navi;
      BottomNavigationView bottomNavi = rootView.findViewById(id);
      if (bottomNavi == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.id_bt_confirm;
      Button idBtConfirm = rootView.findViewById(id);
      if (idBtConfirm == null) {
        break missingId;
      }

      // Every lookup succeeded, so all fields are non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavi, fragContainer,
          idBtConfirm);
    }
    // If bottom_navi and frag_container are found but id_bt_confirm is not, id holds id_bt_confirm
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
