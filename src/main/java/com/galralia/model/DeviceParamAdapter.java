/*
 * Builds the rows of a list of device settings, each with a white-tinted icon, name and arrow.
 * Only the constructor taking a layout id and a List stores the context and layout id that getView
 * uses. getView reads each row's data from DeviceParam's static list by position, while the row
 * count comes from the list handed to the constructor.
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

public class DeviceParamAdapter extends ArrayAdapter<DeviceParam> {

    /**
     * Hold the views of the most recently built row only; each getView call overwrites them.
     */
    private View mView;
    private ImageView paramTypeIcon;
    private TextView paramTypeName;
    private ImageView paramArrowIcon;

    private Context mContext;
    private int listItemId;

    public DeviceParamAdapter(Context context, int resource) {
        super(context, resource);
    }

    public DeviceParamAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public DeviceParamAdapter(Context context, int resource, DeviceParam[] objects) {
        super(context, resource, objects);
    }

    public DeviceParamAdapter(Context context, int resource, int textViewResourceId, DeviceParam[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * Pass DeviceParam.getInstance() or a list no longer than it, since getCount uses this list
     * while getView indexes the shared one; a shorter shared list makes get(position) throw
     * IndexOutOfBoundsException.
     */
    public DeviceParamAdapter(Context context, int listItemId, List<DeviceParam> objects) {
        super(context, listItemId, objects);
        mContext = context;
        this.listItemId = listItemId;
    }

    public DeviceParamAdapter(Context context, int resource, int textViewResourceId, List<DeviceParam> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A new row is inflated from listItemId on every call, and convertView is not reused.
        mView = LayoutInflater.from(mContext).inflate(listItemId, parent, false);
        paramTypeIcon = mView.findViewById(R.id.device_param_list_imageview);
        paramTypeName = mView.findViewById(R.id.device_param_list_tv_key);
        paramArrowIcon = mView.findViewById(R.id.device_param_list_arrow);

        DeviceParam deviceParam = DeviceParam.getInstance().get(position);

        paramTypeIcon.setImageResource(deviceParam.getParamTypeId());
        paramTypeName.setText(deviceParam.getParamTypeName());
        paramArrowIcon.setImageResource(deviceParam.getParamArrowId());

        paramTypeIcon.setColorFilter(Color.WHITE);
        paramTypeName.setTextColor(Color.WHITE);
        paramArrowIcon.setColorFilter(Color.WHITE);

        return mView;
    }

}
