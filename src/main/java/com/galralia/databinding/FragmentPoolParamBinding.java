/*
 * Binds the fragment_pool_param layout, exposing its ListView. inflate builds the tree and passes
 * the root to bind, which finds the list by ID once and returns the binding, or throws if the list
 * is absent.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class FragmentPoolParamBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView poolParamList;

  private FragmentPoolParamBinding(@NonNull LinearLayout rootView, @NonNull ListView poolParamList) {
    this.rootView = rootView;
    this.poolParamList = poolParamList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolParamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoolParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; addView below attaches, and fails if parent is null
    // with attachToParent true.
    View root = inflater.inflate(R.layout.fragment_pool_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoolParamBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set to pool_param_list, so the exception names it.
    missingId: {
      id = R.id.pool_param_list;
      ListView poolParamList = rootView.findViewById(id);
      if (poolParamList == null) {
        break missingId;
      }

      return new FragmentPoolParamBinding((LinearLayout) rootView, poolParamList);
    }
    // The resource name of the failing ID goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
