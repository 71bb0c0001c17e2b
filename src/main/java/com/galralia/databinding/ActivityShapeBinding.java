/*
 * Wraps the activity_shape layout and keeps a typed RecyclerView reference alongside the
 * LinearLayout root. inflate creates the views, and bind, which every path reaches, locates the
 * RecyclerView by ID. bind throws if the RecyclerView is absent.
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

public final class ActivityShapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyViewShape;

  private ActivityShapeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyViewShape) {
    this.rootView = rootView;
    this.recyViewShape = recyViewShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs, not
    // parent. Attachment, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShapeBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recy_view_shape;
      RecyclerView recyViewShape = rootView.findViewById(id);
      if (recyViewShape == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityShapeBinding((LinearLayout) rootView, recyViewShape);
    }
    // recy_view_shape is the sole lookup, so it is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
