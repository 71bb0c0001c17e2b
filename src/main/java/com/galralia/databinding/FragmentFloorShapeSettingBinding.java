/*
 * Binds the fragment_floor_shape_setting layout, exposing its single RecyclerView. Inflation
 * creates the tree and bind resolves the RecyclerView by ID once, so callers read the field
 * instead of searching. If the view is absent, bind throws a NullPointerException naming its ID.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class FragmentFloorShapeSettingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView floorShapeSetRecyView;

  private FragmentFloorShapeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView floorShapeSetRecyView) {
    this.rootView = rootView;
    this.floorShapeSetRecyView = floorShapeSetRecyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloorShapeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloorShapeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_floor_shape_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloorShapeSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break jumps to the exception with id set to floor_shape_set_recy_view.
    missingId: {
      id = R.id.floor_shape_set_recy_view;
      RecyclerView floorShapeSetRecyView = rootView.findViewById(id);
      if (floorShapeSetRecyView == null) {
        break missingId;
      }

      return new FragmentFloorShapeSettingBinding((LinearLayout) rootView, floorShapeSetRecyView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
