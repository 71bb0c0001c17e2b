/*
 * Shows floor shape options in a RecyclerView with white icons, labels and check marks, one row
 * checked at a time. A tap on a row's icon, label or check mark moves the mark and writes the
 * position to DataParam's FloorShape with isDataChanged set, but only while ControllerModel
 * reports a connected state. The tap then reaches the OnItemClickListener whether connected or
 * not, so setOnItemClickListener must run before the list can be tapped. updateItemData moves the
 * mark without touching DataParam.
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

public class FloorShapeAdapter extends RecyclerView.Adapter<FloorShapeAdapter.FloorShapeViewHolder> {


    private static final String TAG = "FloorShapeAdapter xxl";
    /**
     * Only a default; the constructor replaces it with the given list.
     */
    private ArrayList<FloorShape> mFloorShapeArray = FloorShape.getInstance();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Position of the checked row; -1 leaves every row unchecked.
     */
    private int currentPosition = -1;


    public FloorShapeAdapter(ArrayList<FloorShape> mFloorShapeArray) {
        this.mFloorShapeArray = mFloorShapeArray;
    }

    public static class FloorShapeViewHolder extends RecyclerView.ViewHolder {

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

        public FloorShapeViewHolder(View view) {
            super(view);

            mIvIcon = view.findViewById(R.id.recy_item_iv);
            mIvCheck = view.findViewById(R.id.recy_item_iv_check);
            mTvText = view.findViewById(R.id.recy_item_tv);

            // The tint is applied once when the holder is made; binds change only the image and
            // text, so it lasts through recycling.
            mIvCheck.setColorFilter(Color.WHITE);
            mIvIcon.setColorFilter(Color.WHITE);
            mTvText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public FloorShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, parent, false);
        return new FloorShapeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorShapeViewHolder holder, final int position) {

        // The text id is a string resource id read by setText(int).
        holder.getIvIcon().setImageResource(mFloorShapeArray.get(position).getIconId());
        holder.getTvText().setText(mFloorShapeArray.get(position).getTextId());

        //设置说选中: 就是根据当前的position是否等于标记选中的position进行比较
        if (currentPosition == position) {
            holder.getIvCheck().setImageResource(R.drawable.ic_list_item_checked);
        } else {
            holder.getIvCheck().setImageResource(R.drawable.ic_list_item_uncheck);
        }

        // Each handler uses the position captured at this bind.
        holder.getIvIcon().setOnClickListener(view -> {
            itemClicked(position);
        });

        holder.getTvText().setOnClickListener(view -> {
            itemClicked(position);
        });

        holder.getIvCheck().setOnClickListener(view -> {
            itemClicked(position);
        });


    }

    @Override
    public int getItemCount() {
        return mFloorShapeArray.size();
    }


    //item clicked作用是 >> 监听器  获取Item Id毁掉接口来实现的
    private void itemClicked(int position) {

        //只有当蓝牙处于连接状态 才能更新选中状态
        if (ControllerModel.getInstance().connectionState == // connectionState 为连接状态
                ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED
        ) {

            // Reached only when connected; offline, a tap on row 2 leaves currentPosition and
            // DataParam as they were but still calls the listener with 2.
            currentPosition = position;

            //将当前选中跟新到数据总库
            DataParam.getInstance().setFloorShape(position);
            // Flags the shared settings as changed so a reader of isDataChanged can tell a new
            // floor shape was picked.
            DataParam.getInstance().setDataChanged(true);
            //将当前选中的条目状态刷新：

            notifyDataSetChanged();
        }

        // Called on every tap with no null check, so a listener must be set first.
        mOnItemClickListener.onItemClick(position);
    }


    /**
     * Restores a saved selection. Every row is redrawn, so a row that was checked before is
     * cleared.
     */
    public void updateItemData(int position) {
        // Neither checks the connection nor writes to DataParam; -1 clears the mark.
        currentPosition = position;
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
