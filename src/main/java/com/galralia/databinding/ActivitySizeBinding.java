/*
 * Wraps the activity_size layout and exposes three EditText fields (length, radius, width) and
 * four LinearLayout rows under a LinearLayout root. Inflation always ends in bind, which can also
 * bind a root inflated elsewhere. bind looks up all seven views in a fixed order and throws on the
 * first one absent. None of the fields is optional, so a layout variant that drops any of these
 * views cannot be bound.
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

public final class ActivitySizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText length;

  @NonNull
  public final EditText radius;

  @NonNull
  public final LinearLayout sizeActivityEmptyLine;

  @NonNull
  public final LinearLayout sizeActivityLengthLine;

  @NonNull
  public final LinearLayout sizeActivityRadiusLine;

  @NonNull
  public final LinearLayout sizeActivityWidthLine;

  @NonNull
  public final EditText width;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * each argument is non-null.
   */
  private ActivitySizeBinding(@NonNull LinearLayout rootView, @NonNull EditText length,
      @NonNull EditText radius, @NonNull LinearLayout sizeActivityEmptyLine,
      @NonNull LinearLayout sizeActivityLengthLine, @NonNull LinearLayout sizeActivityRadiusLine,
      @NonNull LinearLayout sizeActivityWidthLine, @NonNull EditText width) {
    this.rootView = rootView;
    this.length = length;
    this.radius = radius;
    this.sizeActivityEmptyLine = sizeActivityEmptyLine;
    this.sizeActivityLengthLine = sizeActivityLengthLine;
    this.sizeActivityRadiusLine = sizeActivityRadiusLine;
    this.sizeActivityWidthLine = sizeActivityWidthLine;
    this.width = width;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the layout root itself. Attachment, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySizeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Lookup order is length, radius, the four rows, then width. id is reassigned before each
    // lookup, so it always names the view being sought.
    missingId: {
      id = R.id.length;
      EditText length = rootView.findViewById(id);
      if (length == null) {
        break missingId;
      }

      id = R.id.radius;
      EditText radius = rootView.findViewById(id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.size_activity_empty_line;
      LinearLayout sizeActivityEmptyLine = rootView.findViewById(id);
      if (sizeActivityEmptyLine == null) {
        break missingId;
      }

      id = R.id.size_activity_length_line;
      LinearLayout sizeActivityLengthLine = rootView.findViewById(id);
      if (sizeActivityLengthLine == null) {
        break missingId;
      }

      id = R.id.size_activity_radius_line;
      LinearLayout sizeActivityRadiusLine = rootView.findViewById(id);
      if (sizeActivityRadiusLine == null) {
        break missingId;
      }

      id = R.id.size_activity_width_line;
      LinearLayout sizeActivityWidthLine = rootView.findViewById(id);
      if (sizeActivityWidthLine == null) {
        break missingId;
      }

      id = R.id.width;
      EditText width = rootView.findViewById(id);
      if (width == null) {
        break missingId;
      }

      // All seven views were found. The cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new ActivitySizeBinding((LinearLayout) rootView, length, radius, sizeActivityEmptyLine,
          sizeActivityLengthLine, sizeActivityRadiusLine, sizeActivityWidthLine, width);
    }
    // For example, if length is found but radius is not, the block breaks with id set to
    // R.id.radius, and that resource name is reported even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
