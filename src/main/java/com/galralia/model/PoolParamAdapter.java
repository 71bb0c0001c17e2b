/*
 * Builds the rows of a list of pool settings, each showing a white-tinted icon, name, value and
 * arrow. Only the constructor taking a layout id and a List stores the context and layout id that
 * getView uses. getView reads each row's data from PoolParam's static list by position, while the
 * row count comes from the list given to the constructor, so the two lists must line up.
 */
package com.galralia.model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galralia.R;

import java.util.List;

public class PoolParamAdapter extends  ArrayAdapter<PoolParam> {

    /**
     * Hold the views of the most recently built row only; each getView call overwrites them.
     */
    private View mView;
    private ImageView paramTypeIcon;
    private TextView paramTypeName;
    private TextView paramTypeValue;
    private ImageView paramArrowIcon;
    private Context mContext;
    private int listItemId;

    public PoolParamAdapter(Context context, int resource) {
        super(context, resource);
    }

    public PoolParamAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public PoolParamAdapter(Context context, int resource, PoolParam[] objects) {
        super(context, resource, objects);
    }

    public PoolParamAdapter(Context context, int resource, int textViewResourceId, PoolParam[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * Pass PoolParam.getInstance() or a list no longer than it; if the shared list is shorter than
     * this one, getView's get(position) throws IndexOutOfBoundsException.
     */
    public PoolParamAdapter(Context context, int listItemId, List<PoolParam> objects) {
        super(context, listItemId, objects);

        mContext = context;
        this.listItemId = listItemId;
    }

    public PoolParamAdapter(Context context, int resource, int textViewResourceId, List<PoolParam> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @NonNull
    @Override
    public View getView(int position,@Nullable View convertView,@NonNull  ViewGroup parent) {

        // A new row is inflated from listItemId on every call, and convertView is not reused.
        mView = LayoutInflater.from(mContext).inflate(listItemId, parent, false);
        paramTypeIcon = mView.findViewById(R.id.pool_param_list_imageview);
        paramTypeName = mView.findViewById(R.id.pool_param_list_tv_key);
        paramTypeValue = mView.findViewById(R.id.pool_param_list_tv_value);
        paramArrowIcon = mView.findViewById(R.id.pool_param_list_arrow);

        PoolParam poolParam = PoolParam.getInstance().get(position);

        paramTypeIcon.setImageResource(poolParam.getParamTypeId());
        paramTypeName.setText(poolParam.getParamTypeName());
        // The value string is shown verbatim, so any units or formatting must already be in it
        // when setParamTypeValue is called.
        paramTypeValue.setText(poolParam.getParamTypeValue());
        paramArrowIcon.setImageResource(poolParam.getParamArrowId());

        paramTypeIcon.setColorFilter(Color.WHITE);
        paramTypeName.setTextColor(Color.WHITE);
        paramTypeValue.setTextColor(Color.WHITE);
        paramArrowIcon.setColorFilter(Color.WHITE);

        return mView;
    }
}
