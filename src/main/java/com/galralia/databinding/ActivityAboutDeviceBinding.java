/*
 * Wraps the activity_about_device layout and keeps typed references to its text view, search
 * button and RecyclerView, so callers avoid repeated lookups. Both inflate overloads reach bind,
 * which is also the entry point for an already inflated root. bind looks each view up in a fixed
 * order and fails on the first one that is absent. The root must be a LinearLayout because bind
 * casts it to one.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class ActivityAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutDeviceText;

  @NonNull
  public final Button btSearchDevice;

  @NonNull
  public final RecyclerView recyAvailableDevices;

  private ActivityAboutDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutDeviceText, @NonNull Button btSearchDevice,
      @NonNull RecyclerView recyAvailableDevices) {
    this.rootView = rootView;
    this.aboutDeviceText = aboutDeviceText;
    this.btSearchDevice = btSearchDevice;
    this.recyAvailableDevices = recyAvailableDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToParent is applied separately below, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_about_device, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.about_device_text;
      TextView aboutDeviceText = rootView.findViewById(id);
      if (aboutDeviceText == null) {
        break missingId;
      }

      id = R.id.bt_search_device;
      Button btSearchDevice = rootView.findViewById(id);
      if (btSearchDevice == null) {
        break missingId;
      }

      id = R.id.recy_available_devices;
      RecyclerView recyAvailableDevices = rootView.findViewById(id);
      if (recyAvailableDevices == null) {
        break missingId;
      }

      return new ActivityAboutDeviceBinding((LinearLayout) rootView, aboutDeviceText, btSearchDevice,
          recyAvailableDevices);
    }
    // id holds the last ID tried, which is the failing one. If the text view is found but the
    // button is not, the message names the bt_search_device resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
