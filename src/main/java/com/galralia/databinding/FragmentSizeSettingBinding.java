/*
 * Gives typed access to the views of the fragment_size_setting layout. The inflate methods build
 * the view tree and pass its root to bind, which looks up thirteen child views by id and wraps
 * them, with the root, in one object of final fields. A binding exists only when every lookup
 * succeeded, so callers can use each field without null checks. A missing view instead raises a
 * NullPointerException that names its resource id. Instances come only from bind, because the
 * constructor is private.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class FragmentSizeSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind that succeeded, so it
   * stays non-null for the life of the binding.
   */
  @NonNull
  public final LinearLayout loadSetEmptyLine;

  @NonNull
  public final EditText loadSetIdLength;

  @NonNull
  public final EditText loadSetIdRadius;

  @NonNull
  public final EditText loadSetIdWidth;

  @NonNull
  public final LinearLayout loadSetLengthLine;

  @NonNull
  public final TextView loadSetLengthUnit;

  @NonNull
  public final LinearLayout loadSetRadiusLine;

  @NonNull
  public final TextView loadSetRadiusUnit;

  @NonNull
  public final TextView loadSetTvLength;

  @NonNull
  public final TextView loadSetTvRadius;

  @NonNull
  public final TextView loadSetTvWidth;

  @NonNull
  public final LinearLayout loadSetWidthLine;

  @NonNull
  public final TextView loadSetWidthUnit;

  /**
   * Private so that bind is the only way to get an instance, which guarantees that every argument
   * has passed its null check.
   */
  private FragmentSizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadSetEmptyLine, @NonNull EditText loadSetIdLength,
      @NonNull EditText loadSetIdRadius, @NonNull EditText loadSetIdWidth,
      @NonNull LinearLayout loadSetLengthLine, @NonNull TextView loadSetLengthUnit,
      @NonNull LinearLayout loadSetRadiusLine, @NonNull TextView loadSetRadiusUnit,
      @NonNull TextView loadSetTvLength, @NonNull TextView loadSetTvRadius,
      @NonNull TextView loadSetTvWidth, @NonNull LinearLayout loadSetWidthLine,
      @NonNull TextView loadSetWidthUnit) {
    this.rootView = rootView;
    this.loadSetEmptyLine = loadSetEmptyLine;
    this.loadSetIdLength = loadSetIdLength;
    this.loadSetIdRadius = loadSetIdRadius;
    this.loadSetIdWidth = loadSetIdWidth;
    this.loadSetLengthLine = loadSetLengthLine;
    this.loadSetLengthUnit = loadSetLengthUnit;
    this.loadSetRadiusLine = loadSetRadiusLine;
    this.loadSetRadiusUnit = loadSetRadiusUnit;
    this.loadSetTvLength = loadSetTvLength;
    this.loadSetTvRadius = loadSetTvRadius;
    this.loadSetTvWidth = loadSetTvWidth;
    this.loadSetWidthLine = loadSetWidthLine;
    this.loadSetWidthUnit = loadSetWidthUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from one; the three-argument form
    // with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters generated by it. Attaching stays
    // false so the returned view is the layout's own root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.fragment_size_setting, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in a fixed order, and the first null result breaks out of this labelled block.
    // That skips the return and reaches the throw while id still holds the id that failed.
    missingId: {
      id = R.id.load_set_empty_line;
      LinearLayout loadSetEmptyLine = rootView.findViewById(id);
      if (loadSetEmptyLine == null) {
        break missingId;
      }

      id = R.id.load_set_id_length;
      EditText loadSetIdLength = rootView.findViewById(id);
      if (loadSetIdLength == null) {
        break missingId;
      }

      id = R.id.load_set_id_radius;
      EditText loadSetIdRadius = rootView.findViewById(id);
      if (loadSetIdRadius == null) {
        break missingId;
      }

      id = R.id.load_set_id_width;
      EditText loadSetIdWidth = rootView.findViewById(id);
      if (loadSetIdWidth == null) {
        break missingId;
      }

      id = R.id.load_set_length_line;
      LinearLayout loadSetLengthLine = rootView.findViewById(id);
      if (loadSetLengthLine == null) {
        break missingId;
      }

      id = R.id.load_set_length_unit;
      TextView loadSetLengthUnit = rootView.findViewById(id);
      if (loadSetLengthUnit == null) {
        break missingId;
      }

      id = R.id.load_set_radius_line;
      LinearLayout loadSetRadiusLine = rootView.findViewById(id);
      if (loadSetRadiusLine == null) {
        break missingId;
      }

      id = R.id.load_set_radius_unit;
      TextView loadSetRadiusUnit = rootView.findViewById(id);
      if (loadSetRadiusUnit == null) {
        break missingId;
      }

      id = R.id.load_set_tv_length;
      TextView loadSetTvLength = rootView.findViewById(id);
      if (loadSetTvLength == null) {
        break missingId;
      }

      id = R.id.load_set_tv_radius;
      TextView loadSetTvRadius = rootView.findViewById(id);
      if (loadSetTvRadius == null) {
        break missingId;
      }

      id = R.id.load_set_tv_width;
      TextView loadSetTvWidth = rootView.findViewById(id);
      if (loadSetTvWidth == null) {
        break missingId;
      }

      id = R.id.load_set_width_line;
      LinearLayout loadSetWidthLine = rootView.findViewById(id);
      if (loadSetWidthLine == null) {
        break missingId;
      }

      id = R.id.load_set_width_unit;
      TextView loadSetWidthUnit = rootView.findViewById(id);
      if (loadSetWidthUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException after all lookups have passed.
      return new FragmentSizeSettingBinding((LinearLayout) rootView, loadSetEmptyLine,
          loadSetIdLength, loadSetIdRadius, loadSetIdWidth, loadSetLengthLine, loadSetLengthUnit,
          loadSetRadiusLine, loadSetRadiusUnit, loadSetTvLength, loadSetTvRadius, loadSetTvWidth,
          loadSetWidthLine, loadSetWidthUnit);
    }
    // Example: if load_set_id_radius is absent, the two earlier lookups pass and the break leaves
    // id at R.id.load_set_id_radius. The message then ends with a name of the form
    // package:id/load_set_id_radius.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
