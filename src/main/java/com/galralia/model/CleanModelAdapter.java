/*
 * Shows a list of CleanModel rows, each with an icon, a label and a check mark, and tracks one
 * selected row. A click on any of a row's three views goes to itemClicked. itemClicked changes the
 * selection, redraws the list and writes the index into DataParam only when ControllerModel
 * reports a connected state. The registered listener is told of the click in every case.
 * updateItemData sets the selection from outside.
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

public class CleanModelAdapter extends RecyclerView.Adapter<CleanModelAdapter.CleanModelViewHolder> {
    private static final String TAG = "CleanModelAdapter xxl";
    /**
     * This default from the shared CleanModel list is overwritten by the constructor, whose body
     * runs after field initialisers.
     */
    private ArrayList<CleanModel> mCleanModelArray = CleanModel.getInstance();
    private onItemClickListener mOnItemClickListener;
    /**
     * -1 matches no row, so nothing is checked until a connected click or an updateItemData call.
     */
    private int currentPosition = -1;
    public static class CleanModelViewHolder extends RecyclerView.ViewHolder {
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

        public CleanModelViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.recy_item_iv);
            mIvCheck = itemView.findViewById(R.id.recy_item_iv_check);
            mTvText = itemView.findViewById(R.id.recy_item_tv);
            // The white tint is applied once per holder, not on each bind.
            mIvIcon.setColorFilter(Color.WHITE);
            mIvCheck.setColorFilter(Color.WHITE);
            mTvText.setTextColor(Color.WHITE);
        }
    }

    public CleanModelAdapter(ArrayList<CleanModel> list) {
        mCleanModelArray = list;
    }

    @Override
    public CleanModelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_item, viewGroup, false);
        return new CleanModelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CleanModelViewHolder cleanModelViewHolder, final int i) {
        cleanModelViewHolder.getIvIcon().setImageResource(mCleanModelArray.get(i).getIconId());
        cleanModelViewHolder.getTvText().setText(mCleanModelArray.get(i).getTextId());
        // Both branches set an icon because holders are recycled and could otherwise keep a stale
        // check mark. With -1, every row shows the unchecked icon.
        if(currentPosition == i){
            cleanModelViewHolder.getIvCheck().setImageResource(R.drawable.ic_list_item_checked);
        }else {
            cleanModelViewHolder.getIvCheck().setImageResource(R.drawable.ic_list_item_uncheck);
        }
        cleanModelViewHolder.getIvIcon().setOnClickListener(view -> itemClicked(i));
        cleanModelViewHolder.getTvText().setOnClickListener(view -> itemClicked(i));
        cleanModelViewHolder.getIvCheck().setOnClickListener(view -> itemClicked(i));
    }

    @Override
    public int getItemCount() {
        // Needs the constructor to have received a non-null list.
        return mCleanModelArray.size();
    }

    private void itemClicked(int i) {
        // Example: with a device connected, tapping row 2 sets currentPosition to 2 and rebinds
        // all rows so only row 2 is checked, then passes 2 to DataParam.setCleanMode. While not
        // connected, the check marks stay as they were.
        if(ControllerModel.getInstance().connectionState == ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
            currentPosition = i;
            notifyDataSetChanged();
            DataParam.getInstance().setCleanMode(i);
            DataParam.getInstance().setDataChanged(true);
        }
        // setOnItemClickListener must have been called before any click.
        mOnItemClickListener.onItemClicked(i);
    }

    /**
     * Every row is refreshed, so the row that was checked before loses its mark.
     */
    public void updateItemData(int checkedPosition) {
        currentPosition = checkedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClicked(int i);
    }
}
