/*
 * Feeds a RecyclerView with one row per Bluetooth device, showing the device name, a status text,
 * a progress bar and a connect button. Both the name and the button report the row position to one
 * registered listener. The status is not tracked per device: every row shows the single connection
 * state that the ControllerModel singleton holds at bind time. The update methods therefore just
 * rebind rows to pick up a new state.
 */
package com.galralia.model;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.ble.ControllerModel;

import java.util.ArrayList;

public class BLEDeviceAdapter extends RecyclerView.Adapter<BLEDeviceAdapter.BLEViewHolder> {
    private static final String TAG = "BLEDeviceAdapter xxl";
    /**
     * Replaced by the constructor and by updateData. The adapter keeps the caller's list
     * reference, so later changes to that list show only after a notify call.
     */
    private ArrayList<BluetoothDevice> mBluetoothDevices = new ArrayList<>();
    private onRecyclerViewItemClickedListener mOnRecyclerViewItemClickedListener;

    public static class BLEViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewDeviceName;
        private TextView mTextViewDeviceStatus;
        private Button mButtonConnectDevice;
        private ProgressBar mProgressBar;

        /**
         * The status text view is disabled once, at creation; binding changes only its text, never
         * that state.
         */
        public BLEViewHolder(View itemView) {
            super(itemView);
            mTextViewDeviceName = itemView.findViewById(R.id.bt_device_name);
            mTextViewDeviceStatus = itemView.findViewById(R.id.bt_device_status);
            mButtonConnectDevice = itemView.findViewById(R.id.id_bt_connect_device);
            mProgressBar = itemView.findViewById(R.id.bt_device_progress);
            mTextViewDeviceStatus.setEnabled(false);
        }

        public TextView getTextViewDeviceName() {
            return mTextViewDeviceName;
        }

        public TextView getTextViewDeviceStatus() {
            return mTextViewDeviceStatus;
        }

        public ProgressBar getProgressBar() {
            return mProgressBar;
        }

        public Button getButtonConnectDevice() {
            return mButtonConnectDevice;
        }
    }

    /**
     * A null list is accepted, because getItemCount then reports zero rows.
     */
    public BLEDeviceAdapter(ArrayList<BluetoothDevice> bluetoothDevices) {
        mBluetoothDevices = bluetoothDevices;
    }

    @Override
    public BLEViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bt_search_device_list_item, viewGroup, false);
        return new BLEViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BLEViewHolder viewHolder, final int i) {
        viewHolder.getTextViewDeviceName().setText(mBluetoothDevices.get(i).getName());

        // The lambdas capture i, the position at bind time, and pass it to the listener.
        // setOnItemClickListener must have been called before any row is clicked.
        viewHolder.getTextViewDeviceName().setOnClickListener(view -> mOnRecyclerViewItemClickedListener.onItemClick(i));

        viewHolder.getButtonConnectDevice().setOnClickListener(view -> mOnRecyclerViewItemClickedListener.onItemClick(i));

        Log.i(TAG, "onBindViewHolder: ");
        //here is to set layout for status of bluetooth device
        ControllerModel.ConnectionState connectionState = ControllerModel.getInstance().connectionState;
        Log.i(TAG, "onBindViewHolder:  connect state:" + connectionState);
        // For example, while the controller is connecting, every row shows the connecting text
        // with its progress bar visible. In the other two states handled here the bar is hidden.
        switch (connectionState){
            case CONNECTION_STATE_DISCONNECTED:{
                viewHolder.getTextViewDeviceStatus().setText(R.string.device_disconnect);
                viewHolder.getProgressBar().setVisibility(View.INVISIBLE);
                Log.i(TAG, "onBindViewHolder:  disconnected");
                }break;
            case CONNECTION_STATE_CONNECTING:{
                viewHolder.getTextViewDeviceStatus().setText(R.string.device_connecting);
                viewHolder.getProgressBar().setVisibility(View.VISIBLE);
            }break;
            case CONNECTION_STATE_CONNECTED:{
                viewHolder.getTextViewDeviceStatus().setText(R.string.device_connected);
                viewHolder.getProgressBar().setVisibility(View.INVISIBLE);
                Log.i(TAG, "onBindViewHolder:  connected");
            }break;
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 when the constructor or updateData received null.
        return (mBluetoothDevices == null) ? 0 : mBluetoothDevices.size();
    }

    public void setOnItemClickListener(onRecyclerViewItemClickedListener listener) {
        mOnRecyclerViewItemClickedListener = listener;
    }

    public interface onRecyclerViewItemClickedListener {
        void onItemClick(int position);
    }

    public void updateData(ArrayList<BluetoothDevice> list) {
        mBluetoothDevices = list;
        // Rebinds every row, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    //refreshes one list item after the status of a ble device has changed
    public void updateConnectState(int position) {
        notifyItemChanged(position);
    }

    //refreshes the status of all devices in the list
    public void updateAllDeviceConnectState() {
        notifyDataSetChanged();
    }
}
