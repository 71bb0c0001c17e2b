/*
 * Shows CleanPath options in a RecyclerView, each row with an icon, a label and a check mark, and
 * keeps one row at a time marked as checked. A tap on any of a row's three views marks that row,
 * redraws the list and stores the row's position as the clean path in the shared DataParam.
 * updateItemData moves the mark from outside without writing to DataParam.
 */
package com.galralia.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;

import java.util.ArrayList;

public class CleanPathAdapter extends RecyclerView.Adapter<CleanPathAdapter.CleanPathViewHolder> {
    /**
     * Only a default; the constructor replaces it with the caller's list, so rows are read from
     * that list and later changes to it show once a notify call redraws.
     */
    private ArrayList<CleanPath> mCleanPathArray = new ArrayList<>();
    /**
     * Position of the checked row; -1 means none, so no position matches in onBindViewHolder and
     * every row shows the unchecked image.
     */
    private int currentPosition = -1;


    public CleanPathAdapter(ArrayList<CleanPath> mCleanPathArray) {
        this.mCleanPathArray = mCleanPathArray;
    }

    public static class CleanPathViewHolder extends RecyclerView.ViewHolder {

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

        public CleanPathViewHolder(View cleanPathView) {
            super(cleanPathView);

            mIvIcon = cleanPathView.findViewById(R.id.recy_item_iv);
            mIvCheck = cleanPathView.findViewById(R.id.recy_item_iv_check);
            mTvText = cleanPathView.findViewById(R.id.recy_item_tv);

        }
    }

    @Override
    public CleanPathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, parent, false);
        return new CleanPathViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CleanPathViewHolder holder, final int position) {

        // Both values are resource ids; setText(int) looks up a string resource, so getTextId must
        // name one.
        holder.getIvIcon().setImageResource(mCleanPathArray.get(position).getIconId());
        holder.getTvText().setText(mCleanPathArray.get(position).getTextId());


        //设置说选中: 就是根据当前的position是否等于标记选中的position进行比较
        if (currentPosition == position) {
            holder.getIvCheck().setImageResource(R.drawable.ic_list_item_checked);
        } else {
            holder.getIvCheck().setImageResource(R.drawable.ic_list_item_uncheck);
        }

        // All three views send taps to the same handler with the position captured at this bind.
        holder.getIvIcon().setOnClickListener(view -> {
            itemChecked(position);
        });

        holder.getTvText().setOnClickListener(view -> {
            itemChecked(position);
        });

        holder.getIvCheck().setOnClickListener(view -> {
            itemChecked(position);
        });


    }

    @Override
    public int getItemCount() {
        return mCleanPathArray.size();
    }


    //item Clicked
    private void itemChecked(int position) {

        // Taken with no check of the connection state, and no listener is told, unlike the shape
        // adapters.
        currentPosition = position;
        //将当前选中的条目状态刷新：
        notifyDataSetChanged();
        // Stores the list index itself, e.g. tapping the third row stores 2.
        DataParam.getInstance().setCleanPath(position);

    }

    /**
     * Restores a saved selection from outside. Every row is refreshed, so any row that was checked
     * before loses its mark.
     */
    public void updateItemData(int position) {
        // DataParam is left unchanged; passing -1 clears the mark from every row.
        currentPosition = position;
        notifyDataSetChanged();
    }
}
