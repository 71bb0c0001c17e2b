/*
 * Binds one common_list_item row: an arrow image, a second image, and a key and a value text view,
 * all held as fields after a single lookup each. The inflate overloads create the view tree and
 * hand its root to bind, which either returns a complete binding or throws. A binding is only
 * built when all four views are found under the root.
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

public final class CommonListItemBinding implements ViewBinding {
  /**
   * Root passed to bind; it must be a LinearLayout or the cast in bind throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView poolParamListArrow;

  @NonNull
  public final ImageView poolParamListImageview;

  @NonNull
  public final TextView poolParamListTvKey;

  @NonNull
  public final TextView poolParamListTvValue;

  private CommonListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView poolParamListArrow,
      @NonNull ImageView poolParamListImageview, @NonNull TextView poolParamListTvKey,
      @NonNull TextView poolParamListTvValue) {
    this.rootView = rootView;
    this.poolParamListArrow = poolParamListArrow;
    this.poolParamListImageview = poolParamListImageview;
    this.poolParamListTvKey = poolParamListTvKey;
    this.poolParamListTvValue = poolParamListTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it, so bind receives the item root and
    // not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, image, key, value, and findViewById searches the root and
    // its descendants. If several views are absent, only the first in this order is reported,
    // because the break leaves id at that value.
    missingId: {
      id = R.id.pool_param_list_arrow;
      ImageView poolParamListArrow = rootView.findViewById(id);
      if (poolParamListArrow == null) {
        break missingId;
      }

      id = R.id.pool_param_list_imageview;
      ImageView poolParamListImageview = rootView.findViewById(id);
      if (poolParamListImageview == null) {
        break missingId;
      }

      id = R.id.pool_param_list_tv_key;
      TextView poolParamListTvKey = rootView.findViewById(id);
      if (poolParamListTvKey == null) {
        break missingId;
      }

      id = R.id.pool_param_list_tv_value;
      TextView poolParamListTvValue = rootView.findViewById(id);
      if (poolParamListTvValue == null) {
        break missingId;
      }

      return new CommonListItemBinding((LinearLayout) rootView, poolParamListArrow,
          poolParamListImageview, poolParamListTvKey, poolParamListTvValue);
    }
    // The numeric ID becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
