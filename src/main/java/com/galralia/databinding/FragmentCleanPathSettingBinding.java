/*
 * Binds the fragment_clean_path_setting layout, exposing a RecyclerView and a button. inflate
 * creates the tree and bind resolves both by ID, throwing a NullPointerException naming the first
 * one not found.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class FragmentCleanPathSettingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cleanPathSetRecyView;

  @NonNull
  public final Button idBtFinishedLoad;

  private FragmentCleanPathSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cleanPathSetRecyView, @NonNull Button idBtFinishedLoad) {
    this.rootView = rootView;
    this.cleanPathSetRecyView = cleanPathSetRecyView;
    this.idBtFinishedLoad = idBtFinishedLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanPathSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanPathSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives this layout's root; a null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.fragment_clean_path_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanPathSettingBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked before the button, so if both are absent only the RecyclerView's
    // ID is reported.
    missingId: {
      id = R.id.clean_path_set_recy_view;
      RecyclerView cleanPathSetRecyView = rootView.findViewById(id);
      if (cleanPathSetRecyView == null) {
        break missingId;
      }

      // This button ID is shared with the clean mode setting layout; each binding searches only
      // under its own root, so the lookups do not interfere.
      id = R.id.id_bt_finished_load;
      Button idBtFinishedLoad = rootView.findViewById(id);
      if (idBtFinishedLoad == null) {
        break missingId;
      }

      return new FragmentCleanPathSettingBinding((LinearLayout) rootView, cleanPathSetRecyView,
          idBtFinishedLoad);
    }
    // Turns the failing ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
