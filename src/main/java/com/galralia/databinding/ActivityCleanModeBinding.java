/*
 * Wraps the activity_clean_mode layout and holds its LinearLayout root and a single RecyclerView.
 * inflate turns the layout into views and hands the root to bind. bind finds the RecyclerView by
 * ID and builds the binding, or throws when the RecyclerView is absent.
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

public final class ActivityCleanModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyViewCleanModel;

  private ActivityCleanModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyViewCleanModel) {
    this.rootView = rootView;
    this.recyViewCleanModel = recyViewCleanModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, since the root is added to
    // parent explicitly below. parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_clean_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recy_view_clean_model;
      RecyclerView recyViewCleanModel = rootView.findViewById(id);
      if (recyViewCleanModel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ActivityCleanModeBinding((LinearLayout) rootView, recyViewCleanModel);
    }
    // With only one lookup, id can only be recy_view_clean_model here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
