/*
 * Wraps the activity_loading layout and exposes a LinearLayout, a TextView and a ViewPager beneath
 * a LinearLayout root. Inflation always ends in bind, which can also be called on a root inflated
 * elsewhere. bind resolves the three views in a fixed order and throws on the first one missing,
 * so a layout lacking several views reports only the earliest.
 */
package com.galralia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galralia.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadSetSetpCircle;

  @NonNull
  public final TextView loadSetTitle;

  @NonNull
  public final ViewPager loadSetViewpage;

  private ActivityLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadSetSetpCircle, @NonNull TextView loadSetTitle,
      @NonNull ViewPager loadSetViewpage) {
    this.rootView = rootView;
    this.loadSetSetpCircle = loadSetSetpCircle;
    this.loadSetTitle = loadSetTitle;
    this.loadSetViewpage = loadSetViewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, and that root
    // is what bind must receive.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.load_set_setp_circle;
      LinearLayout loadSetSetpCircle = rootView.findViewById(id);
      if (loadSetSetpCircle == null) {
        break missingId;
      }

      id = R.id.load_set_title;
      TextView loadSetTitle = rootView.findViewById(id);
      if (loadSetTitle == null) {
        break missingId;
      }

      id = R.id.load_set_viewpage;
      ViewPager loadSetViewpage = rootView.findViewById(id);
      if (loadSetViewpage == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast to LinearLayout throws if the layout root has
      // another type.
      return new ActivityLoadingBinding((LinearLayout) rootView, loadSetSetpCircle, loadSetTitle,
          loadSetViewpage);
    }
    // Order matters for the message: with both load_set_title and load_set_viewpage absent, the
    // break happens at the title, so only load_set_title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
