/*
 * Adapts CleanParam rows for an AdapterView. getView builds each row from the shared
 * CleanParam.getInstance() list at the given position, not from the items passed to the
 * constructor. The row count still comes from ArrayAdapter's own items.
 */
package com.galralia.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galralia.R;

import java.util.List;

public class CleanParamAdapter extends ArrayAdapter<CleanParam> {
    /**
     * mContext and listItemId are set only by the List constructor, and getView inflates with
     * both, so getView depends on that constructor having been used.
     */
    private Context mContext;
    private int listItemId = 0;
    private View mView;
    private ImageView paramTypeIcon;
    private TextView paramTypeName;
    private TextView paramTypeValue;
    private ImageView paramArrowIcon;

    public CleanParamAdapter(Context context, int resource) {
        super(context, resource);
    }

    public CleanParamAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public CleanParamAdapter(Context context, int resource, CleanParam[] objects) {
        super(context, resource, objects);
    }

    public CleanParamAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, CleanParam[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public CleanParamAdapter(Context context, int resource, List<CleanParam> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.listItemId = resource;
    }

    public CleanParamAdapter(Context context, int resource, int textViewResourceId, List<CleanParam> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row view is inflated on every call and convertView is not reused. The fields below
        // hold only the most recently built row.
        mView = LayoutInflater.from(mContext).inflate(listItemId, parent, false);
        paramTypeIcon = mView.findViewById(R.id.pool_param_list_imageview);
        paramTypeName = mView.findViewById(R.id.pool_param_list_tv_key);
        paramTypeValue = mView.findViewById(R.id.pool_param_list_tv_value);
        paramArrowIcon = mView.findViewById(R.id.pool_param_list_arrow);
        // position must be a valid index in the shared list, so that list needs at least as many
        // entries as the adapter's item count.
        CleanParam param = CleanParam.getInstance().get(position);
        // The stored type and arrow ids are used as drawable resource ids.
        paramTypeIcon.setImageResource(param.getParamTypeId());
        paramTypeName.setText(param.getParamTypeName());
        paramTypeValue.setText(param.getParamTypeValue());
        paramArrowIcon.setImageResource(param.getParamArrowId());
        return mView;
    }
}
