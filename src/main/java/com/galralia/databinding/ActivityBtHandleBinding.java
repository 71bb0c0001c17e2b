/*
 * Wraps the activity_bt_handle layout and exposes its search button and its RecyclerView as typed
 * fields on a LinearLayout root. Callers get an instance from inflate, which inflates and then
 * binds, or from bind on an existing view tree. bind demands both views and throws on the first
 * one it cannot find.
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

public final class ActivityBtHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSearchDevice;

  @NonNull
  public final RecyclerView recyAvailableDevices;

  private ActivityBtHandleBinding(@NonNull LinearLayout rootView, @NonNull Button btSearchDevice,
      @NonNull RecyclerView recyAvailableDevices) {
    this.rootView = rootView;
    this.btSearchDevice = btSearchDevice;
    this.recyAvailableDevices = recyAvailableDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bt_handle, parent, false);
    // With attachToParent true the root is added to parent here, so parent may not be null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtHandleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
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

      // The cast to LinearLayout fails with ClassCastException if the layout's root is of another
      // type.
      return new ActivityBtHandleBinding((LinearLayout) rootView, btSearchDevice,
          recyAvailableDevices);
    }
    // Because id is reassigned before each lookup, it names whichever view broke out first, for
    // example recy_available_devices when only the button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
