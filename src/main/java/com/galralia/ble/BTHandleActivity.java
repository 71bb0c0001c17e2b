package com.galralia.ble;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.model.ActivityStack;
import com.galralia.model.BLEDeviceAdapter;
import com.galralia.model.DataParam;
import com.galralia.view.LoadingActivity;
import com.galralia.view.MainActivity;

/**
 * Finds robots and connects to one. Once connected it asks the robot whether it is set up and, a
 * moment later, opens the setup wizard or the main screen by the reply. With the extra
 * navi_back_key = "about" it shows the about layout, which offers the same search.
 */
public class BTHandleActivity extends AppCompatActivity {

    private static final String TAG = "BTHandleActivity xxl";
    /**
     * How long the robot has to answer the set-up request before the next screen is chosen.
     */
    private static final long SETUP_REPLY_WAIT_MILLIS = 1000L;

    private ControllerModel mControllerModel;
    private BLEDeviceAdapter mBLEDeviceAdapter;
    private boolean mSetupAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("about".equals(getIntent().getStringExtra(DataParam.PARAM_KEY))) {
            setContentView(R.layout.activity_about_device);
            ((TextView) findViewById(R.id.about_device_text)).setText(R.string.about_device_content);
        } else {
            setContentView(R.layout.activity_bt_handle);
        }
        ActivityStack.push(this);
        mControllerModel = ControllerModel.getInstance();

        RecyclerView recyclerView = findViewById(R.id.recy_available_devices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBLEDeviceAdapter = new BLEDeviceAdapter(mControllerModel.bleManager.mDevices);
        mBLEDeviceAdapter.setOnItemClickListener(position -> {
            mControllerModel.stopScanning();
            mControllerModel.connectDevice(this, position);
        });
        recyclerView.setAdapter(mBLEDeviceAdapter);

        // Both listeners are called without a null check, so they are set before any scan.
        mControllerModel.updateDevicesListListener = () -> runOnUiThread(mBLEDeviceAdapter::updateAllDeviceConnectState);
        mControllerModel.updateConnectionStateListener = () -> runOnUiThread(this::updateConnectionState);
        findViewById(R.id.bt_search_device).setOnClickListener(view -> mControllerModel.scanDevices());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT}, 2);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        }
        mControllerModel.bluetoothEnable(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is ControllerModel's enable-Bluetooth prompt; once it is on, search.
        if (requestCode == ControllerModel.REQUEST_CODE && resultCode == RESULT_OK) {
            mControllerModel.scanDevices();
        }
    }

    private void updateConnectionState() {
        mBLEDeviceAdapter.updateAllDeviceConnectState();
        if (mControllerModel.connectionState != ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
            mSetupAsked = false;
        } else if (!mSetupAsked) {
            mSetupAsked = true;
            mControllerModel.getDataFromDeviceFirstly();
            new Handler(getMainLooper()).postDelayed(this::openNextScreen, SETUP_REPLY_WAIT_MILLIS);
        }
    }

    /**
     * The robot's reply (0x03 or 0x04) has set DataParam's load flag by now.
     */
    private void openNextScreen() {
        if (mControllerModel.connectionState == ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
            startActivity(new Intent(this, DataParam.getInstance().isLoadFinished() ? MainActivity.class : LoadingActivity.class));
        }
    }
}
