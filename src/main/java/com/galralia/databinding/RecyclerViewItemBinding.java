/*
 * Binds the recycler_view_item layout, a LinearLayout root holding two ImageViews and a TextView,
 * into one object whose fields are never null. The inflate methods create the tree and pass its
 * root to bind. bind looks up the three children in order and throws a NullPointerException naming
 * the first id it cannot find. CleanModelAdapter inflates the same layout and finds the same three
 * ids by hand.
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

public final class RecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recyItemIv;

  @NonNull
  public final ImageView recyItemIvCheck;

  @NonNull
  public final TextView recyItemTv;

  private RecyclerViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView recyItemIv,
      @NonNull ImageView recyItemIvCheck, @NonNull TextView recyItemTv) {
    this.rootView = rootView;
    this.recyItemIv = recyItemIv;
    this.recyItemIvCheck = recyItemIvCheck;
    this.recyItemTv = recyItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so that inflate returns the item root itself,
    // which bind needs, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A missing view breaks out here with id left at its value. For example, if only recy_item_tv
    // is absent, the first two lookups pass and the error names recy_item_tv.
    missingId: {
      id = R.id.recy_item_iv;
      ImageView recyItemIv = rootView.findViewById(id);
      if (recyItemIv == null) {
        break missingId;
      }

      id = R.id.recy_item_iv_check;
      ImageView recyItemIvCheck = rootView.findViewById(id);
      if (recyItemIvCheck == null) {
        break missingId;
      }

      id = R.id.recy_item_tv;
      TextView recyItemTv = rootView.findViewById(id);
      if (recyItemTv == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new RecyclerViewItemBinding((LinearLayout) rootView, recyItemIv, recyItemIvCheck,
          recyItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
