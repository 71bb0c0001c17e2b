/*
 * Binds the fragment_clean_mode_setting layout, exposing its RecyclerView and a button. Inflation
 * creates the tree and bind resolves both views by ID, throwing if either is absent.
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

public final class FragmentCleanModeSettingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; another root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cleanModelSetRecyView;

  @NonNull
  public final Button idBtFinishedLoad;

  private FragmentCleanModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cleanModelSetRecyView, @NonNull Button idBtFinishedLoad) {
    this.rootView = rootView;
    this.cleanModelSetRecyView = cleanModelSetRecyView;
    this.idBtFinishedLoad = idBtFinishedLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_clean_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanModeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is looked up first, then the button; id keeps the ID of whichever lookup
    // returned null so the exception names it.
    missingId: {
      id = R.id.clean_model_set_recy_view_;
      RecyclerView cleanModelSetRecyView = rootView.findViewById(id);
      if (cleanModelSetRecyView == null) {
        break missingId;
      }

      id = R.id.id_bt_finished_load;
      Button idBtFinishedLoad = rootView.findViewById(id);
      if (idBtFinishedLoad == null) {
        break missingId;
      }

      return new FragmentCleanModeSettingBinding((LinearLayout) rootView, cleanModelSetRecyView,
          idBtFinishedLoad);
    }
    // Reports the absent view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
