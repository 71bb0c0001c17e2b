/*
 * Wraps the activity_clean_path layout and keeps a typed reference to its RecyclerView beside the
 * LinearLayout root. Both inflate overloads end in bind. bind looks the RecyclerView up by ID and
 * throws a NullPointerException naming it when the layout lacks it.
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

public final class ActivityCleanPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyViewCleanPath;

  private ActivityCleanPathBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyViewCleanPath) {
    this.rootView = rootView;
    this.recyViewCleanPath = recyViewCleanPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clean_path, parent, false);
    // parent must be non-null when attachToParent is true. The no-parent overload always passes
    // false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanPathBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recy_view_clean_path;
      RecyclerView recyViewCleanPath = rootView.findViewById(id);
      if (recyViewCleanPath == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws otherwise.
      return new ActivityCleanPathBinding((LinearLayout) rootView, recyViewCleanPath);
    }
    // id is still recy_view_clean_path, the only view looked up, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
