/*
 * Binds one device_list_item row, holding its arrow image, its second image and its key text view
 * after a single lookup each. inflate builds the tree from the layout and passes the root to bind.
 * bind either returns a binding with all three views present or throws a NullPointerException
 * naming the first absent one.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class DeviceListItemBinding implements ViewBinding {
  /**
   * Root view; bind casts to LinearLayout, so the layout's root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceParamListArrow;

  @NonNull
  public final ImageView deviceParamListImageview;

  @NonNull
  public final TextView deviceParamListTvKey;

  private DeviceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceParamListArrow, @NonNull ImageView deviceParamListImageview,
      @NonNull TextView deviceParamListTvKey) {
    this.rootView = rootView;
    this.deviceParamListArrow = deviceParamListArrow;
    this.deviceParamListImageview = deviceParamListImageview;
    this.deviceParamListTvKey = deviceParamListTvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment is done below with addView so that
    // root stays the inflated item.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each found view is kept as a local; the block is left by break on the first null, with id
    // still set to the ID that failed. Lookup order is arrow, image, then key.
    missingId: {
      id = R.id.device_param_list_arrow;
      ImageView deviceParamListArrow = rootView.findViewById(id);
      if (deviceParamListArrow == null) {
        break missingId;
      }

      id = R.id.device_param_list_imageview;
      ImageView deviceParamListImageview = rootView.findViewById(id);
      if (deviceParamListImageview == null) {
        break missingId;
      }

      id = R.id.device_param_list_tv_key;
      TextView deviceParamListTvKey = rootView.findViewById(id);
      if (deviceParamListTvKey == null) {
        break missingId;
      }

      return new DeviceListItemBinding((LinearLayout) rootView, deviceParamListArrow,
          deviceParamListImageview, deviceParamListTvKey);
    }
    // Converts the failing ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
