/*
 * Shows pool shape options in a RecyclerView with white icons, labels and check marks, one row
 * checked at a time. A tap on a row's label, icon or check mark moves the mark, redraws the list
 * and writes the position to DataParam's PoolShape with isDataChanged set, but only while
 * ControllerModel reports a connected state. Every tap, connected or not, then goes to the
 * OnItemClickListener, which must already be set. updateItemData moves the mark without touching
 * DataParam.
 */
package com.galralia.model;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.ble.ControllerModel;

import java.util.ArrayList;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

    private static final String TAG = "ShapeAdapter xxl";
    /**
     * Only a default; the constructor replaces it with the caller's list.
     */
    private ArrayList<Shape> mShapeArray = new ArrayList<>();
    /**
     * Position of the checked row; -1 leaves every row unchecked.
     */
    private int checkedPosition = -1;

    private OnItemClickListener mOnItemClickListener;

    public ShapeAdapter(ArrayList<Shape> mShapeArray) {
        this.mShapeArray = mShapeArray;
    }

    public static class ShapeViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private ImageView mIvCheck;
        private TextView mTvText;


        public ImageView getIvIcon() {
            return mIvIcon;
        }

        public ImageView getIvCheck() {
            return mIvCheck;
        }

        public TextView getTvText() {
            return mTvText;
        }

        public ShapeViewHolder(View view) {
            super(view);

            mIvIcon = view.findViewById(R.id.recy_item_iv);
            mTvText = view.findViewById(R.id.recy_item_tv);
            mIvCheck = view.findViewById(R.id.recy_item_iv_check);

            // The tint is set once per holder; binds change only the image and text, so it lasts
            // through recycling.
            mIvIcon.setColorFilter(Color.WHITE);
            mTvText.setTextColor(Color.WHITE);
            mIvCheck.setColorFilter(Color.WHITE);

        }
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, parent, false);
        return new ShapeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, final int position) {

        // The text id is a string resource id read by setText(int).
        holder.getIvIcon().setImageResource(mShapeArray.get(position).getIconId());
        holder.getTvText().setText(mShapeArray.get(position).getTextId());

        //设置说选中: 就是根据当前的position是否等于标记选中的position进行比较
        if (checkedPosition == position) {
            holder.getIvCheck().setImageResource(R.drawable.ic_list_item_checked);
        } else {
            holder.getIvCheck().setImageResource(R.drawable.ic_list_item_uncheck);
        }

         // Each handler uses the position captured at this bind.
         holder.getTvText().setOnClickListener(view -> {
            itemClicked(position);
        });

          holder.getIvIcon().setOnClickListener(view -> {
            itemClicked(position);
        });

        holder.getIvCheck().setOnClickListener(view -> {
            itemClicked(position);
        });

    }

    @Override
    public int getItemCount() {
        return mShapeArray.size();
    }


    //item clicked作用是 >> 监听器  获取Item Id毁掉接口来实现的
    private void itemClicked(int position) {

        //只有当蓝牙处于连接状态 才能更新选中状态
        if (((ControllerModel.getInstance().connectionState ==
                ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED)
        )) {

            // Reached only when connected; offline, a tap on row 1 keeps the old checkedPosition
            // and PoolShape yet still calls the listener with 1.
            checkedPosition = position;
            //将当前选中的条目状态刷新：
            notifyDataSetChanged();
            //将当前选中跟新到数据总库

            DataParam.getInstance().setPoolShape(position);
            // Flags the shared settings as changed so a reader of isDataChanged can tell a new
            // pool shape was picked.
            DataParam.getInstance().setDataChanged(true);
        }
        // Called on every tap with no null check, so setOnItemClickListener must run first.
        mOnItemClickListener.onItemClick(position);
    }

    /**
     * Restores a saved selection. Every row is redrawn, so a row that was checked before is
     * cleared.
     */
    public void updateItemData(int position) {
        // Neither checks the connection nor writes to DataParam; -1 clears the mark.
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //对Item 实现点击 接口

    public interface OnItemClickListener {
        /**
         * Receives the tapped position whether or not the selection changed.
         */
        public void onItemClick(int position);
    }
}
