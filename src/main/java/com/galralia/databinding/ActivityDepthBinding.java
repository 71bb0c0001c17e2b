/*
 * Wraps the activity_depth layout and gives typed access to one EditText on a LinearLayout root.
 * Callers inflate through either overload or bind an existing root. bind fails if the EditText
 * cannot be found.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class ActivityDepthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText depth;

  private ActivityDepthBinding(@NonNull LinearLayout rootView, @NonNull EditText depth) {
    this.rootView = rootView;
    this.depth = depth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, then attached below only on request, which
    // keeps inflation and attachment separate.
    View root = inflater.inflate(R.layout.activity_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.depth;
      EditText depth = rootView.findViewById(id);
      if (depth == null) {
        break missingId;
      }

      // Built only once the EditText is found. The root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityDepthBinding((LinearLayout) rootView, depth);
    }
    // getResourceName turns the numeric depth ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
