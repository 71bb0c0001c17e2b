/*
 * Binds the fragment_clean_param layout, which exposes a single RecyclerView. inflate creates the
 * tree and bind finds the RecyclerView under the root, returning the binding or throwing if it is
 * absent.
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

public final class FragmentCleanParamBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyViewCleanModel;

  private FragmentCleanParamBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCleanParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; attaching is left to addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_clean_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanParamBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a null lookup breaks straight to the exception with id set to
    // recy_view_clean_model.
    missingId: {
      id = R.id.recy_view_clean_model;
      RecyclerView recyViewCleanModel = rootView.findViewById(id);
      if (recyViewCleanModel == null) {
        break missingId;
      }

      return new FragmentCleanParamBinding((LinearLayout) rootView, recyViewCleanModel);
    }
    // Names the absent view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
