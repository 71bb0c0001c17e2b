/*
 * Wraps one inflated bt_search_device_list_item layout and keeps direct references to its four
 * child views: two text views, a progress bar and a button. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up each child by ID once, so callers can read the
 * public fields instead of searching the tree again.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galralia.R;

public final class BtSearchDeviceListItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btDeviceName;

  @NonNull
  public final ProgressBar btDeviceProgress;

  @NonNull
  public final TextView btDeviceStatus;

  @NonNull
  public final Button idBtConnectDevice;

  private BtSearchDeviceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btDeviceName, @NonNull ProgressBar btDeviceProgress,
      @NonNull TextView btDeviceStatus, @NonNull Button idBtConnectDevice) {
    this.rootView = rootView;
    this.btDeviceName = btDeviceName;
    this.btDeviceProgress = btDeviceProgress;
    this.btDeviceStatus = btDeviceStatus;
    this.idBtConnectDevice = idBtConnectDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtSearchDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtSearchDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false stops the
    // inflater from attaching it, so root is the layout's own root rather than the parent.
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.bt_search_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtSearchDeviceListItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID looked up, so the first null lookup breaks out with id naming that view
    // for the exception below; later views are not checked.
    missingId: {
      id = R.id.bt_device_name;
      TextView btDeviceName = rootView.findViewById(id);
      if (btDeviceName == null) {
        break missingId;
      }

      id = R.id.bt_device_progress;
      ProgressBar btDeviceProgress = rootView.findViewById(id);
      if (btDeviceProgress == null) {
        break missingId;
      }

      id = R.id.bt_device_status;
      TextView btDeviceStatus = rootView.findViewById(id);
      if (btDeviceStatus == null) {
        break missingId;
      }

      id = R.id.id_bt_connect_device;
      Button idBtConnectDevice = rootView.findViewById(id);
      if (idBtConnectDevice == null) {
        break missingId;
      }

      return new BtSearchDeviceListItemBinding((LinearLayout) rootView, btDeviceName,
          btDeviceProgress, btDeviceStatus, idBtConnectDevice);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
