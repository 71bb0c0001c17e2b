/*
 * Binds the fragment_connect_bt layout, which has no child views with IDs here, so the binding
 * holds only its LinearLayout root. inflate builds the tree and bind wraps the root.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class FragmentConnectBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentConnectBtBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBtBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView, and casting null succeeds, so without this check a
    // binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentConnectBtBinding((LinearLayout) rootView);
  }
}
