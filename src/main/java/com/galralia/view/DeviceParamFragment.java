/*
 * Shows a two-row device menu and handles each tap by its row position. onCreateView inflates the
 * list, sets the main title, fills the row list if it is empty and binds it through a
 * DeviceParamAdapter. Row 0 opens BTHandleActivity with a navi_back_key extra of about. Row 1 asks
 * for confirmation before resetting the controller's data when connected, or shows a disconnected
 * alert otherwise. The reset itself runs only from the dialog's positive button.
 */
package com.galralia.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galralia.R;
import com.galralia.ble.BTHandleActivity;
import com.galralia.ble.ControllerModel;
import com.galralia.model.DeviceParam;
import com.galralia.model.DeviceParamAdapter;

import java.util.ArrayList;

public class DeviceParamFragment extends Fragment {

    private ListView mListView;
    private View mView;
    /**
     * initData fills this list only when it is empty, so the two rows are not appended again when
     * the view is recreated.
     */
    private ArrayList<DeviceParam> mDeviceParamList = DeviceParam.getInstance();

    public DeviceParamFragment() {
        // Required empty public constructor
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_device, container, false);
        mListView = mView.findViewById(R.id.device_list);
        MainActivity.changeTitle(getString(R.string.device_param_title));
        if (mDeviceParamList.size() == 0) {
            initData();
        }
        DeviceParamAdapter deviceParamAdapter = new DeviceParamAdapter(getContext(), R.layout.device_list_item, mDeviceParamList);
        mListView.setAdapter(deviceParamAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the order in which initData adds rows: 0 is the about-device row
                // and 1 is the reset row. Any other position does nothing.
                switch (position) {
                    case 0:
                        Intent btHandleActivityIntent = new Intent(getActivity(), BTHandleActivity.class);
                        btHandleActivityIntent.putExtra("navi_back_key", "about");
                        startActivity(btHandleActivityIntent);
                        break;
                    case 1:
                        // The connection is checked at tap time, so the reset dialog is offered
                        // only while the controller is connected.
                        if (ControllerModel.getInstance().connectionState == ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
                            showAlert();
                        } else {
                            showDisconnectAlert();
                        }
                        break;
                }
            }
        });
        return mView;
    }

    /**
     * init the data for list view
     */
    private void initData() {
        String packageName = getActivity().getPackageName();
        Resources resources = getResources();

        DeviceParam deviceParam;
        // Each row takes an arrow icon id, a label string and an end icon id. A drawable name that
        // cannot be found gives an id of 0 from getIdentifier.
        deviceParam = new DeviceParam(resources.getIdentifier("ic_pool_param_list_arrow", "drawable", packageName),
                resources.getString(R.string.device_param_about_device), resources.getIdentifier("ic_device_param_list_end", "drawable", packageName));
        mDeviceParamList.add(deviceParam);

        deviceParam = new DeviceParam(resources.getIdentifier("ic_pool_param_list_arrow", "drawable", packageName),
                resources.getString(R.string.device_param_reset_data), resources.getIdentifier("ic_device_param_list_end", "drawable", packageName));
        mDeviceParamList.add(deviceParam);

    }

    /**
     * Show alert when destroying all data from the BT controller
     */
    private void showAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setIcon(R.drawable.ic_alert);
        alertDialogBuilder.setTitle(getString(R.string.title_of_alert));
        alertDialogBuilder
                .setMessage(getString(R.string.clear_data_content_alert))
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ControllerModel controllerModel = ControllerModel.getInstance();
                        if (controllerModel != null) {
                            controllerModel.resetAllDataOfDevice();
                        }
                    }
                }).setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
            // The empty handler still gives the dialog a No button, and pressing it just closes
            // the dialog.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Show alert when the connection state is disconnect
     */
    private void showDisconnectAlert() {
        // Uses the same title and icon as the reset prompt but has no buttons, so the user closes
        // it with back or by tapping outside.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setIcon(R.drawable.ic_alert);
        alertDialogBuilder.setTitle(getString(R.string.title_of_alert));
        alertDialogBuilder
                .setMessage(getString(R.string.content_of_alert));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
