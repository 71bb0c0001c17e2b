/*
 * Binds the title_layout layout, whose root is a RelativeLayout, to an object holding that root,
 * one ImageView and two TextViews. bind checks the three ids in order. It either builds the
 * binding or throws a NullPointerException naming the first missing id, so a binding never carries
 * a null view. Passing attachToParent as true requires a non-null parent.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleLayoutNavi;

  @NonNull
  public final TextView titleLayoutSave;

  @NonNull
  public final TextView titleLayoutTitle;

  private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView titleLayoutNavi,
      @NonNull TextView titleLayoutSave, @NonNull TextView titleLayoutTitle) {
    this.rootView = rootView;
    this.titleLayoutNavi = titleLayoutNavi;
    this.titleLayoutSave = titleLayoutSave;
    this.titleLayoutTitle = titleLayoutTitle;
  }

  /**
   * Returns RelativeLayout rather than View, matching the root type that bind casts to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding to it is left to the check below, so
    // that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // When a view is missing, control leaves this block by break and skips the constructor. id
    // then still holds the id that failed, for example R.id.title_layout_save when only that view
    // is absent.
    missingId: {
      id = R.id.title_layout_navi;
      ImageView titleLayoutNavi = rootView.findViewById(id);
      if (titleLayoutNavi == null) {
        break missingId;
      }

      id = R.id.title_layout_save;
      TextView titleLayoutSave = rootView.findViewById(id);
      if (titleLayoutSave == null) {
        break missingId;
      }

      id = R.id.title_layout_title;
      TextView titleLayoutTitle = rootView.findViewById(id);
      if (titleLayoutTitle == null) {
        break missingId;
      }

      return new TitleLayoutBinding((RelativeLayout) rootView, titleLayoutNavi, titleLayoutSave,
          titleLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
