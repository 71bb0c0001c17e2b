/*
 * Binds the fragment_shape_setting layout, exposing its single RecyclerView. inflate creates the
 * tree and hands the root to bind, which resolves the RecyclerView by ID and returns the binding
 * or throws if it is not found.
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

public final class FragmentShapeSettingBinding implements ViewBinding {
  /**
   * bind casts to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shapSetRecyView;

  private FragmentShapeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shapSetRecyView) {
    this.rootView = rootView;
    this.shapSetRecyView = shapSetRecyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShapeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShapeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does it when requested and needs a non-null parent, so
    // bind gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_shape_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShapeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is shap_set_recy_view; on null the break leaves id holding it for the
    // message.
    missingId: {
      id = R.id.shap_set_recy_view;
      RecyclerView shapSetRecyView = rootView.findViewById(id);
      if (shapSetRecyView == null) {
        break missingId;
      }

      return new FragmentShapeSettingBinding((LinearLayout) rootView, shapSetRecyView);
    }
    // Names the absent view by resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
