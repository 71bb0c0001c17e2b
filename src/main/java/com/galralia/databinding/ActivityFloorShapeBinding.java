/*
 * Wraps the activity_floor_shape layout and holds its LinearLayout root and a RecyclerView. The
 * single-argument inflate delegates with no parent and no attaching. The three-argument form
 * inflates, optionally attaches, and passes the root to bind, which fails if the RecyclerView is
 * missing.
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

public final class ActivityFloorShapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyViewFloorShape;

  private ActivityFloorShapeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyViewFloorShape) {
    this.rootView = rootView;
    this.recyViewFloorShape = recyViewFloorShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_floor_shape, parent, false);
    // Attaching here rather than through the inflater keeps root equal to the inflated layout's
    // own root, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorShapeBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recy_view_floor_shape;
      RecyclerView recyViewFloorShape = rootView.findViewById(id);
      if (recyViewFloorShape == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityFloorShapeBinding((LinearLayout) rootView, recyViewFloorShape);
    }
    // Only recy_view_floor_shape can be missing, so it is always the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
