/*
 * Connects the app's views to one robot over Bluetooth LE. It owns a BLEManager, acts as its
 * delegate, tracks the connection state, and turns user actions into fixed byte frames written to
 * one write service/characteristic pair. Connecting takes three steps: scanDevices, then
 * connectDevice with an index into the discovered list, then BLEManager callbacks that move
 * connectionState through CONNECTING to CONNECTED once services are found and notifications on the
 * read characteristic are on. Every command method checks for CONNECTED first and otherwise does
 * nothing. Incoming notifications flow through onReceiveData into parseDeviceData, which stores
 * pool settings in the DataParam singleton or advances a load/confirm handshake, and into
 * parseData, which decodes sensor readings.
 */
package com.galralia.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.galralia.model.DataParam;
import com.galralia.view.MainActivity;

/**
 * One shared instance, created through the holder class, is both the state the views read and the
 * BLEManagerDelegate that BLEManager calls back. The fields are public and are read and written
 * directly, with no locking, from whichever thread calls in.
 */
public class ControllerModel implements BLEManagerDelegate {

    private static final String TAG = "ControllerModel xxl";
    /**
     * Service UUID used for searching
     */
    private static final String SEARCH_SERVICE_UUID = "0000FFF0-0000-1000-8000-00805F9B34FB";
    /**
     * Service UUID used for writing data
     */
    private static final String WRITE_SERVICE_UUID = "0000FFE5-0000-1000-8000-00805F9B34FB";
    /**
     * Characteristic UUID used for writing data
     */
    private static final String WRITE_CHARACTERISTIC_UUID = "0000FFE9-0000-1000-8000-00805F9B34FB";
    /**
     * Service UUID used for reading data
     */
    private static final String READ_SERVICE_UUID = "0000FFE0-0000-1000-8000-00805F9B34FB";
    /**
     * Characteristic UUID used for reading data
     */
    private static final String READ_CHARACTERISTIC_UUID = "0000FFE4-0000-1000-8000-00805F9B34FB";

    /**
     * Passed to startActivityForResult in bluetoothEnable, so the caller's onActivityResult can
     * recognise the reply to the enable-Bluetooth prompt by this value, 1.
     */
    static final int REQUEST_CODE = 1;

    private static ControllerModel instance;

    /**
     * Created once in the constructor with this object as its delegate; the scan results in its
     * mDevices list are what connectDevice indexes into.
     */
    public BLEManager bleManager;
    /**
     * Only the callbacks below change this field, and every command method sends only while it
     * equals CONNECTION_STATE_CONNECTED.
     */
    public ConnectionState connectionState;
    /**
     * Set to true only by autoCleaning after its frame is sent, and set to false by every manual
     * move or stop command; saveModel persists it.
     */
    public boolean autoModeEnable;
    /**
     * The last mode sent by autoCleaning; it starts as the pool-floor mode and is persisted by its
     * constant name in saveModel.
     */
    public AutoModeState autoModeState;
    /**
     * Persisted by saveModel as a long; it stays 0 until something else assigns it.
     */
    public long autoCleanModeDuration;

    /**
     * Filled in by parseData from reply frames; PH, temperature and battery keep the constructor's
     * defaults (7.0, 25.0, 100.0) until a matching reply is decoded.
     */
    public float current;
    public float voltage;
    public float temperature;
    public float PH;
    public float battery;
    private static final String tag = "ControllerModel xxl";

    /**
     * View从Model中更新连接状态
     */
    public interface UpdateConnectionStateListener {
        /**
         * Called from every connection callback after connectionState changes, so a view can
         * re-read the field; it has no arguments and carries no state of its own.
         */
        void updateConnectionState();
    }

    /**
     * Invoked without a null check by the connection callbacks, so it must be assigned before a
     * connection attempt starts.
     */
    public UpdateConnectionStateListener updateConnectionStateListener;

    /**
     * View从Model中更新设备列表
     */
    public interface UpdateDevicesListListener {
        /**
         * Called each time BLEManager reports a discovered device; the view then re-reads
         * bleManager.mDevices.
         */
        void updateDevicesList();
    }

    /**
     * Invoked without a null check from onDiscoverDevice, so it must be assigned before
     * scanDevices is called.
     */
    public UpdateDevicesListListener updateDevicesListListener;

    /**
     * 机器人目前可能的连接状态，有连接状态、正在连接状态、未连接状态、正在断开连接状态
     */
    public enum ConnectionState {
        CONNECTION_STATE_DISCONNECTED,
        CONNECTION_STATE_CONNECTING,
        CONNECTION_STATE_CONNECTED,
        CONNECTION_STATE_DISCONNECTING
    }

    /**
     * 自动模式可能的状态，有池底清洁或水线清洁或池底+水线或池底x3+水线
     */
    public enum AutoModeState {
        AUTO_CLEAN_MODE_POOL_FLOOR,
        AUTO_CLEAN_MODE_POLL_WALL,
        AUTO_CLEAN_MODE_ONCE_FLOOR_ONCE_WALL,
        AUTO_CLEAN_MODE_THREE_TIMES_FLOOR_ONCE_WALL
    }

    /**
     * Private so that only the holder class can create the instance; it wires up the delegate
     * before any scan can start, so no callback is lost.
     */
    private ControllerModel() {
        // 设置蓝牙管理者的代理
        bleManager = new BLEManager();
        bleManager.delegate = this;
        // 开始时，机器人处于未连接状态
        connectionState = ConnectionState.CONNECTION_STATE_DISCONNECTED;
        // 自动模式默认为关闭
        autoModeEnable = false;
        // 自动模式的默认状态为池底清洁，默认模式
        autoModeState = AutoModeState.AUTO_CLEAN_MODE_POOL_FLOOR;

        // Placeholder readings shown before the robot has reported any values.
        PH = 7.0f;
        temperature = 25.0f;
        battery = 100.0f;
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and once, the first time getInstance
     * touches this class.
     */
    private static class ControllerModelHolder {
        private static final ControllerModel instance = new ControllerModel();
    }

    /**
     * Every caller gets the same object, so state set here (listeners, connectionState) is shared
     * app-wide.
     */
    public static ControllerModel getInstance() {
        return ControllerModelHolder.instance;
    }

    /**
     * 允许Controller来扫描设备
     */
    public void scanDevices() {
        // A scan is ignored while a connection is being set up. When already connected, the
        // current device is dropped first, so the new scan's list can be used with connectDevice.
        // searchDevice is then given the search service UUID and 7000L.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTING) {
            return;
        }

        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            bleManager.disconnectDevice();
        }
        // 按服务搜索
        bleManager.searchDevice(SEARCH_SERVICE_UUID, 7000L);
    }

    /**
     * 允许Controller连接指定设备
     * @param index         需要连接的设备下标
     */
    public void connectDevice(Context context, int index) {
        // The index must point into bleManager.mDevices as it stood when updateDevicesList last
        // fired; the state changes arrive later through onConnectingDevice, onConnectDevice and
        // onDiscoverService.
        bleManager.connectDevice(context, bleManager.mDevices.get(index));
    }

    /**
     * 允许Controller停止扫描
     */
    public void stopScanning() {
        // Passes straight to BLEManager, without looking at connectionState.
        bleManager.stopScanning();
    }

    /**
     * 打开自动清洁开关，并设置模式
     * @param state         自动清洁模式
     */
    public void autoCleaning(AutoModeState state) {
        // Nothing is sent and no state is recorded unless connected, so autoModeState only
        // reflects modes actually written. A null state would throw NullPointerException at the
        // switch.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            // A four-byte command: the 0xAA 0x55 header, then two bytes picked by mode. In every
            // such command in this class the fourth byte is one less than the third, e.g. 0x39,
            // 0x38 for the pool-floor mode.
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x00};
            switch (state) {
                case AUTO_CLEAN_MODE_POOL_FLOOR:
                    data[2] = (byte) 0x39;
                    data[3] = (byte) 0x38;
                    break;
                case AUTO_CLEAN_MODE_POLL_WALL:
                    data[2] = (byte) 0x36;
                    data[3] = (byte) 0x35;
                    break;
                case AUTO_CLEAN_MODE_ONCE_FLOOR_ONCE_WALL:
                    data[2] = (byte) 0x37;
                    data[3] = (byte) 0x36;
                    break;
                case AUTO_CLEAN_MODE_THREE_TIMES_FLOOR_ONCE_WALL:
                    data[2] = (byte) 0x35;
                    data[3] = (byte) 0x34;
                    break;
            }
            // The mode is recorded right after the write call, without waiting for onSendData or
            // any reply from the robot.
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            // 记录下开启自动模式，以及模式的选择
            autoModeState = state;
            // autoModeEnable and autoModeState are updated together so that saveModel stores a
            // consistent pair.
            autoModeEnable = true;
        }
    }

    /**
     * 停止机器人
     */
    public void stop() {
        Log.d(TAG, "stop()");
        // Same four-byte layout as autoCleaning (0x30, 0x2F here). Any manual command, stop
        // included, clears autoModeEnable.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            // 手动模式下，控制机器人停止的命令
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x30, (byte) 0x2F};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            // Cleared after the stop frame is sent, and only when connected; when disconnected the
            // flag keeps its old value.
            autoModeEnable = false;
        }
    }

    /**
     * 手动模式，控制机器人前进
     */
    public void moveForward() {
        Log.d(TAG, "moveForward()");
        // Frame 0xAA 0x55 0x31 0x30; it is sent and the auto flag cleared only while connected.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            // 手动模式下，控制机器人前进的命令
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x31, (byte) 0x30};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            autoModeEnable = false;
        }
    }

    /**
     * 手动模式，控制机器人后退
     */
    public void moveBackward() {
        Log.d(TAG, "moveBackward()");
        // Frame 0xAA 0x55 0x32 0x31; it follows the same rule as moveForward.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            // 手动模式下，控制机器人后退的命令
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x32, (byte) 0x31};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            autoModeEnable = false;
        }
    }

    /**
     * 手动模式，控制机器人左转
     */
    public void turnLeft() {
        Log.d(TAG, "turnLeft()");
        // Frame 0xAA 0x55 0x33 0x32; it follows the same rule as moveForward.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            // 手动模式下，控制机器人左转的命令
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x33, (byte) 0x32};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            autoModeEnable = false;
        }
    }

    /**
     * 手动模式，控制机器人右转
     */
    public void turnRight() {
        Log.d(TAG, "turnRight()");
        // Frame 0xAA 0x55 0x34 0x33; it follows the same rule as moveForward.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            // 手动模式下，控制机器人右转的命令
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x34, (byte) 0x33};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            autoModeEnable = false;
        }
    }

    /**
     * 向机器人获取PH值
     */
    public void getPHData() {
        // Only sends a request; the reading arrives later through onReceiveData, and a reply frame
        // with bytes 0x04 0x43 is what parseData decodes into PH.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x43, (byte) 0x42};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
        }
    }

    /**
     * 向机器人获取水温数据
     */
    public void getTemperatureData() {
        // Request only; a reply with bytes 0x06 0x42 is what parseData decodes into temperature.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x42, (byte) 0x41};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
        }
    }

    /**
     * 向机器人获取电量数据
     */
    public void getBatteryData() {
        // Request only; a reply with bytes 0x05 0x44 is what parseData decodes into battery.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x44, (byte) 0x43};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
        }
    }

    /**
     * 向机器人获取自动模式状态
     */
    public void getAutoMode() {
        // Request only; parseData has no branch for a reply to this request.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
            byte[] data = {(byte) 0xAA, (byte) 0x55, (byte) 0x45, (byte) 0x44};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
        }
    }
    /**
     * 机器人接收到数据，需要将其按机器人的通讯协议格式解码
     * @param data   需要解码的数据
     */
    private void parseData(byte[] data) {
        // Decodes the short reading replies whose length is data[2] + 3. The last byte must equal
        // the byte-wrapped sum of all the bytes before it, or the frame is dropped without any
        // change.
        Log.d(TAG, "parseData()");
        // The sum is a byte, so it wraps modulo 256. For AA 55 04 43 07 05, the bytes AA + 55 make
        // FF, adding 04 wraps to 03, then 46, 4D and finally 52, so the last byte must be 0x52.
        byte validator = 0;
        for (int i = 0; i < data.length - 1; i++) {
            validator += data[i];
        }
        // The length check comes before any data[4..7] read; with data[2] = 0x06 the frame must be
        // 9 bytes, so data[7] exists. A null array would throw at data.length above.
        if ((data.length < 5) || ((data[2] + 3) != data.length)
                || (data[0] != (byte) 0xAA) || (data[1] != (byte) 0x55)
                || (data[data.length - 1] != validator)) {
            return ;
        }
        // 如果返回的数据是电流，将其解码
        if ((data[2] == (byte) 0x05) && (data[3] == (byte) 0x40)) {
            // Three digit bytes, for tens, units and tenths. For example, 2, 3, 5 gives 20 + 3 +
            // 0.5 = 23.5. The bytes are signed, so values of 0x80 or more count as negative.
            current = (float) (data[4] * 10 + data[5] + data[6] * 0.1);
        }
        // 如果返回的数据是电压，将其解码
        else if ((data[2] == (byte) 0x05) && (data[3] == (byte) 0x41)) {
            voltage = (float) (data[4] * 10 + data[5] + data[6] * 0.1);
        }
        // 如果返回的数据是水温，将其解码，data[4]为符号位
        else if ((data[2] == (byte) 0x06) && (data[3] == (byte) 0x42)) {
            // Same tens/units/tenths digits, taken from data[5..7] because data[4] holds the sign.
            // For example, 00 02 03 05 gives 23.5, and a nonzero data[4] makes it -23.5.
            temperature = (float) (data[5] * 10 + data[6] + data[7] * 0.1);
            if (data[4] != (byte) 0x00) {
                temperature = -temperature;
            }
        }
        // 如果返回的数据是PH，将其解码
        else if ((data[2] == (byte) 0x04) && (data[3] == (byte) 0x43)) {
            // Units plus tenths: for the checksum example above, 07 05 gives 7.5.
            PH = (float) (data[4] + data[5] * 0.1);
        }
        // 如果返回的数据是电量，将其解码
        else if ((data[2] == (byte) 0x05) && (data[3] == (byte) 0x44)) {
            // Hundreds, tens and units digits, so 1, 0, 0 gives 100; the int result is widened to
            // float.
            battery = data[4] * 100 + data[5] * 10 + data[6];
        }
    }

    /**
     * 保存App信息
     */
    public void saveModel(Context context) {
        Log.d(TAG, "saveModel()");
        try {
            // 获取数据
            SharedPreferences userPref = context.getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
            // apply() writes to disk in the background, so the log line below does not mean the
            // data is on disk yet.
            SharedPreferences.Editor editor = userPref.edit();

            editor.putBoolean("AUTO_MODE_ENABLE_KEY", autoModeEnable);                    // 自动模式是否启用
            // Stored as the enum constant's name, so Enum.valueOf with this string restores the
            // same constant.
            editor.putString("AUTO_MODE_STATE_KEY", autoModeState.toString());            // 自动模式下的状态
            editor.putLong("AUTO_CLEAN_MODE_DURATION_KEY", autoCleanModeDuration);        // 自动模式下模式切换的间隔时间
            editor.apply();
        } catch (Exception e) {
            // Any failure is logged and ignored; the caller is not told that the save failed.
            Log.e(TAG, "[ERROR] " + e);
            return;
        }
        Log.i(TAG, "model was saved");
    }

    /**
     * 当设备被搜索到之后，回调函数
     */
    @Override
    public void onDiscoverDevice() {
        Log.d(TAG, "onDiscoverDevice()");
        // Only forwards the event. The device list itself lives in bleManager.mDevices.
        updateDevicesListListener.updateDevicesList();
    }

    /**
     * 当设备被连接到之后，回调函数
     */
    @Override
    public void onConnectDevice() {
        Log.i(TAG, "onConnectDevice()");
        Log.i(TAG, "set controller connected.");
        // connectionState is left unchanged here; it stays CONNECTING until onDiscoverService, so
        // commands are still refused at this point.
        updateConnectionStateListener.updateConnectionState();
    }

    /**
     * 当设备被断开连接之后，回调函数
     */
    @Override
    public void onDisconnectDevice() {
        Log.i(TAG, "onDisconnectDevice()");
        // Any disconnect, expected or not, returns the model to DISCONNECTED, which blocks every
        // command method again.
        connectionState = ConnectionState.CONNECTION_STATE_DISCONNECTED;
        Log.i(TAG, "set controller disconnected.");
        updateConnectionStateListener.updateConnectionState();
    }

    /**
     * 当与设备连接，搜索特征值成功之后，回调函数
     */
    @Override
    public void onDiscoverService() {
        Log.i(TAG, "onDiscoverService()");
        // Notifications are turned on before the state becomes CONNECTED, so replies to the first
        // command sent after the view's refresh can already be delivered.
        bleManager.setNotification(true, READ_SERVICE_UUID, READ_CHARACTERISTIC_UUID);
        // Only this callback makes the model CONNECTED; every send path is gated on it.
        connectionState = ConnectionState.CONNECTION_STATE_CONNECTED;
        updateConnectionStateListener.updateConnectionState();
    }

    @Override
    public void onConnectingDevice() {
        Log.i(TAG, "onConnectingDevice()");
        // While in this state, scanDevices returns at once.
        connectionState = ConnectionState.CONNECTION_STATE_CONNECTING;
        updateConnectionStateListener.updateConnectionState();
    }

    @Override
    public void onFailToConnectDevice() {
        Log.w(TAG, "onFailToConnectDevice()");
        // Failure restores the same state as a disconnect so that scanning and connecting can be
        // retried.
        connectionState = ConnectionState.CONNECTION_STATE_DISCONNECTED;
        updateConnectionStateListener.updateConnectionState();
    }

    /**
     * 当接收到设备传来的数据，回调函数
     */
    @Override
    public void onReceiveData(byte[] data) {
        // Logs the frame, then hands it to parseDeviceData and parseData; each drops the frames
        // that are not its own.
        Log.d(TAG, "onReceiveData()");
        StringBuilder s = new StringBuilder();
        s.append('<');
        for (byte temp : data) {
            // %x on a Byte adds 256 to negative values, so the header logs as "aa 55" and not as
            // signed numbers.
            s.append(String.format("%x ", temp));
        }
        Log.d(TAG, s + ">");
        parseDeviceData(data);
        parseData(data);
    }

    /**
     * 当发送数据到设备时，回调函数
     */
    @Override
    public void onSendData() {
        Log.i(TAG, "onSendData()");
    }

    /**
     * 用于在使用机器人之前确保打开蓝牙
     * @param activity                  打开蓝牙时调用者的Activity
     * @return                          返回蓝牙是否打开
     */
    public boolean bluetoothEnable(Activity activity) {
        // When Bluetooth is off, this only starts the system prompt. The check below runs at once,
        // so it still returns false, and the user's answer arrives later in the activity's
        // onActivityResult with request code 1.
        if (!bleManager.mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, REQUEST_CODE);
        }
        return bleManager.mBluetoothAdapter.isEnabled();
    }

    /**
     * Sends all stored pool settings in one 20-byte frame. It returns 0 once the frame has been
     * handed to writeValue, and 1 when DataParam is missing or the robot is not connected. The
     * missing-value defaults are written back to DataParam even when nothing is sent.
     */
    public int syncDataToDevice(){
        Log.i(TAG, "SyncDataToDevice: ");
        // Depth is not read from DataParam here; it is always sent as 150.
        int poolLength = 0,poolWidth=0,poolRadius=0,poolDepth=150,poolShape=0,floorShape=0,cleanMode=0;
        DataParam param = DataParam.getInstance();
        if(param == null){
            return 1;
        }
        //所有数据输入框都有默认值，但是如果默认值为空则按0处理，若下拉框有可能为空，则按默认值处理
        poolShape = param.getPoolShape();
        // Sizes are scaled by 100 and truncated, e.g. 12.5 becomes 1250. The -1 "unset" value in
        // DataParam becomes -100, which the checks below turn into 0.
        poolLength = (int) (param.getPoolLength() * 100);
        poolWidth = (int) (param.getPoolWidth() * 100);
        poolRadius = (int) (param.getPoolRadius() * 100);
        floorShape = param.getFloorShape();
        cleanMode = param.getCleanMode();
        Log.i(TAG, "syncDataToDevice: "+"len:"+poolLength+" width: "+poolWidth+" r:"+ poolRadius
                +" depth: "+poolDepth+" shape: "+poolShape+" floorShape: "+
                floorShape+" cleanMode: "+cleanMode);
        // Each -1 means the choice was never set, as after resetAllDataOfDevice. Shape falls back
        // to 2, floor shape to 0 and clean mode to 2.
        if(poolShape == -1){
            poolShape=2;
            param.setPoolShape(poolShape);
        }
        // Only the sizes that the chosen layout sends are defaulted: the radius for shape 1, and
        // the length and width for any other shape.
        if(poolShape == 1){
            if(poolRadius == -100||poolRadius == 0){
                poolRadius = 0;
                param.setPoolRadius(poolRadius);
            }
        }else {
            if(poolLength == -100||poolLength == 0){
                poolLength = 0;
                param.setPoolLength(poolLength);
            }
            if(poolWidth == -100||poolWidth ==0){
                poolWidth = 0;
                param.setPoolWidth(poolWidth);
            }
        }
        if(floorShape == -1) {
            floorShape = 0;
            param.setFloorShape(floorShape);
        }
        if(cleanMode == -1) {
            cleanMode = 2;
            param.setCleanMode(cleanMode);
        }
        // Frame layout for all sync methods: bytes 0-1 are 0xAA 0x55, byte 2 is 0x00, byte 3 is
        // 0x0F, bytes 4-7 hold the length or radius, bytes 8-11 the width or zero, bytes 12-15 the
        // depth, bytes 16-18 the shape, floor shape and clean mode, and byte 19 the checksum.
        // Multi-byte values are big-endian.
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            // 根据是否为圆池组装数据
            byte[] data;
            // For a round pool (shape 1), the width slot is zeroed and the radius takes the length
            // slot.
            if(poolShape == 1){
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolRadius >> 24 & 0xFF),(byte)(poolRadius >> 16 & 0xFF)
                        ,(byte)(poolRadius >> 8 & 0xFF),(byte)(poolRadius & 0xFF)
                        ,(byte)(0),(byte)(0),(byte)(0),(byte)(0)
                        ,(byte)(poolDepth >> 24 & 0xFF),(byte)(poolDepth >> 16 & 0xFF)
                        ,(byte)(poolDepth >> 8 & 0xFF),(byte) (poolDepth & 0xFF)
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }else {
                // Here the depth slot has only its low byte filled. For 150 that gives 00 00 00
                // 96, the same bytes the round layout produces.
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolLength >> 24 & 0xFF),(byte)(poolLength >> 16 & 0xFF)
                        ,(byte)(poolLength >> 8 & 0xFF),(byte)(poolLength & 0xFF)
                        ,(byte)(poolWidth >> 24 & 0xFF),(byte)(poolWidth >> 16 & 0xFF)
                        ,(byte)(poolWidth >> 8 & 0xFF),(byte)(poolWidth & 0xFF)
                        ,(byte)(0),(byte)(0),(byte)(0),(byte)(poolDepth )
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }
            // The checksum covers only the three setting bytes, e.g. shape 2, floor 0, mode 2
            // gives 4. parseDeviceData applies the same rule to incoming frames.
            byte crc = (byte)(data[16] + data[17] + data[18]);
            data[data.length -1] = (byte)(crc & 0xFF);
            // A return value of 0 only means the frame was passed to writeValue; whether the robot
            // accepted it shows up later as a reply in parseDeviceData.
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            return 0;
        }
        return 1;
    }

    /**
     * Sends a fixed frame whose byte 2 is 0x02 and whose settings are 2, 0, 2 with checksum 4.
     * Then it marks every DataParam value as unset (-1) and flags the data as changed and not
     * loaded. All of this happens only when connected.
     */
    public void resetAllDataOfDevice(){
        DataParam param = DataParam.getInstance();
        if(param == null){
            return ;
        }
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            byte[] data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x02, (byte) 0x0F,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)2,(byte) 0,(byte)2,(byte)4};
            Log.i(TAG, "resetAllDataOfDevice: ");
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            // The robot's later 5-byte reply AA 55 05 00 5A makes parseDeviceData request the
            // settings again, which refills these -1 values.
            param.setLoadFinished(false);
            param.setDataChanged(true);
            // -1 is the "unset" value: the sync methods read it as -100 after scaling and turn it
            // into 0 or a default.
            param.setPoolLength(Double.valueOf("-1"));
            param.setPoolWidth(Double.valueOf("-1"));
            param.setPoolRadius(Double.valueOf("-1"));
            param.setPoolDepth(Double.valueOf("-1"));
            param.setPoolShape(Integer.valueOf("-1"));
            param.setFloorShape(Integer.valueOf("-1"));
            param.setCleanMode(Integer.valueOf("-1"));
        }
    }

    /**
     * 选择不同的形状时候，不去清除不相关参数
     * @param poolShape     泳池形状
     */
    public int syncShapeToDevice(int poolShape){
        // Resends the stored settings with only the shape replaced by the argument. The argument
        // is not written back to DataParam, and the return codes are the same as in
        // syncDataToDevice.
        int poolLength = 0,poolWidth=0,poolRadius=0,poolDepth=0,
                floorShape=0,cleanMode=0;
        DataParam param = DataParam.getInstance();
        if(param == null){
            return 1;
        }
        //所有数据输入框都有默认值，但是如果默认值为空则按0处理
        poolLength = (int) (param.getPoolLength() * 100);
        poolWidth = (int) (param.getPoolWidth() * 100);
        poolRadius = (int) (param.getPoolRadius() * 100);
        // Unlike syncDataToDevice, the stored depth is used here, scaled by 100.
        poolDepth  = (int) (param.getPoolDepth() * 100);
        floorShape = param.getFloorShape();
        cleanMode = param.getCleanMode();
        // Only the sizes map -1 to 0 here. Floor shape and clean mode are sent as they are stored,
        // with no defaults.
        if(poolLength == -100) poolLength = 0;
        if(poolWidth == -100) poolWidth = 0;
        if(poolRadius == -100) poolRadius = 0;
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            // 根据是否为圆池组装数据
            byte[] data;
            // The layout depends on the argument, so switching to shape 1 sends the stored radius
            // and switching away sends the stored length and width.
            if(poolShape == 1){
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolRadius >> 24 & 0xFF),(byte)(poolRadius >> 16 & 0xFF)
                        ,(byte)(poolRadius >> 8 & 0xFF),(byte)(poolRadius & 0xFF)
                        ,(byte)(0),(byte)(0),(byte)(0),(byte)(0)
                        ,(byte)(poolDepth >> 24 & 0xFF),(byte)(poolDepth >> 16 & 0xFF)
                        ,(byte)(poolDepth >> 8 & 0xFF),(byte) (poolDepth & 0xFF)
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }else {
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolLength >> 24 & 0xFF),(byte)(poolLength >> 16 & 0xFF)
                        ,(byte)(poolLength >> 8 & 0xFF),(byte)(poolLength & 0xFF)
                        ,(byte)(poolWidth >> 24 & 0xFF),(byte)(poolWidth >> 16 & 0xFF)
                        ,(byte)(poolWidth >> 8 & 0xFF),(byte)(poolWidth & 0xFF)
                        ,(byte)(poolDepth >> 24 & 0xFF),(byte)(poolDepth >> 16 & 0xFF)
                        ,(byte)(poolDepth >> 8 & 0xFF),(byte) (poolDepth & 0xFF)
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }
            // Same checksum rule as syncDataToDevice, over bytes 16 to 18 only.
            byte crc = (byte)(data[16] + data[17] + data[18]);
            data[data.length -1] = (byte)(crc & 0xFF);
            for(int i=0;i<data.length;i++){
                Log.i(TAG, "syncShapeToDevice: " + data[i]);
            }
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            return 0;
        }

        return 1;
    }

    /**
     * Resends the stored settings with the length and width taken from the arguments (scaled by
     * 100) and not from DataParam. The arguments are not stored back. When the stored shape is 1,
     * the radius layout is used and the arguments are not sent.
     */
    public int syncSizeToDevice(double length, double width){
        int poolShape = 0,poolLength = 0,poolWidth=0,
                poolRadius=0,poolDepth=0,floorShape=0,cleanMode=0;
        DataParam param = DataParam.getInstance();
        if(param == null){
            return 1;
        }
        poolShape = param.getPoolShape();
        poolLength = (int) (length * 100);
        poolWidth = (int) (width * 100);
        poolRadius = (int) (param.getPoolRadius() * 100);
        poolDepth  = (int) (param.getPoolDepth() * 100);
        floorShape = param.getFloorShape();
        cleanMode = param.getCleanMode();
        // An argument of -1 is treated like an unset value and sent as 0.
        if(poolLength == -100) poolLength = 0;
        if(poolWidth == -100) poolWidth = 0;
        if(poolRadius == -100) poolRadius = 0;
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            // 根据是否为圆池组装数据
            byte[] data;
            if(poolShape == 1){
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolRadius >> 24 & 0xFF),(byte)(poolRadius >> 16 & 0xFF)
                        ,(byte)(poolRadius >> 8 & 0xFF),(byte)(poolRadius & 0xFF)
                        ,(byte)(0),(byte)(0),(byte)(0),(byte)(0)
                        ,(byte)(poolDepth >> 24 & 0xFF),(byte)(poolDepth >> 16 & 0xFF)
                        ,(byte)(poolDepth >> 8 & 0xFF),(byte) (poolDepth & 0xFF)
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }else {
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolLength >> 24 & 0xFF),(byte)(poolLength >> 16 & 0xFF)
                        ,(byte)(poolLength >> 8 & 0xFF),(byte)(poolLength & 0xFF)
                        ,(byte)(poolWidth >> 24 & 0xFF),(byte)(poolWidth >> 16 & 0xFF)
                        ,(byte)(poolWidth >> 8 & 0xFF),(byte)(poolWidth & 0xFF)
                        ,(byte)(poolDepth >> 24 & 0xFF),(byte)(poolDepth >> 16 & 0xFF)
                        ,(byte)(poolDepth >> 8 & 0xFF),(byte) (poolDepth & 0xFF)
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }
            byte crc = (byte)(data[16] + data[17] + data[18]);
            data[data.length -1] = (byte)(crc & 0xFF);
            for(int i=0;i<data.length;i++){
                Log.i(TAG, "syncSizeToDevice: " + data[i]);
            }
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            return 0;
        }
        return 1;
    }
    /**
     * Resends the stored settings with the depth taken from the argument, scaled by 100 (1.5
     * becomes 150, bytes 00 00 00 96). The argument is not stored back, and the return codes are
     * the same as in syncDataToDevice.
     */
    public int syncDepthToDevice(double depth){
        int poolShape = 0,poolLength = 0,poolWidth=0,
                poolRadius=0,poolDepth=0,floorShape=0,cleanMode=0;
        DataParam param = DataParam.getInstance();
        if(param == null){
            return 1;
        }
        poolShape = param.getPoolShape();
        poolLength = (int) (param.getPoolLength() * 100);
        poolWidth = (int) (param.getPoolWidth() * 100);
        poolRadius = (int) (param.getPoolRadius() * 100);
        poolDepth  = (int) (depth * 100);
        floorShape = param.getFloorShape();
        cleanMode = param.getCleanMode();
        if(poolLength == -100) poolLength = 0;
        if(poolWidth == -100) poolWidth = 0;
        if(poolRadius == -100) poolRadius = 0;
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            // 根据是否为圆池组装数据
            byte[] data;
            if(poolShape == 1){
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolRadius >> 24 & 0xFF),(byte)(poolRadius >> 16 & 0xFF)
                        ,(byte)(poolRadius >> 8 & 0xFF),(byte)(poolRadius & 0xFF)
                        ,(byte)(0),(byte)(0),(byte)(0),(byte)(0)
                        ,(byte)(poolDepth >> 24 & 0xFF),(byte)(poolDepth >> 16 & 0xFF)
                        ,(byte)(poolDepth >> 8 & 0xFF),(byte) (poolDepth & 0xFF)
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }else {
                data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x00, (byte) 0x0F,
                        (byte) (poolLength >> 24 & 0xFF),(byte)(poolLength >> 16 & 0xFF)
                        ,(byte)(poolLength >> 8 & 0xFF),(byte)(poolLength & 0xFF)
                        ,(byte)(poolWidth >> 24 & 0xFF),(byte)(poolWidth >> 16 & 0xFF)
                        ,(byte)(poolWidth >> 8 & 0xFF),(byte)(poolWidth & 0xFF)
                        ,(byte)(poolDepth >> 24 & 0xFF),(byte)(poolDepth >> 16 & 0xFF)
                        ,(byte)(poolDepth >> 8 & 0xFF),(byte) (poolDepth & 0xFF)
                        ,(byte)(poolShape & 0xFF),(byte) (floorShape & 0xFF)
                        ,(byte) (cleanMode & 0xFF),0};
            }
            byte crc = (byte)(data[16] + data[17] + data[18]);
            data[data.length -1] = (byte)(crc & 0xFF);
            for(int i=0;i<data.length;i++){
                Log.i(TAG, "syncDepthToDevice: " + data[i]);
            }
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
            return 0;
        }
        return 1;
    }
    /**
     * Asks the robot for its stored settings with a 20-byte frame whose byte 2 is 0x01. All
     * settings bytes are zero, so a checksum of 0 is consistent.
     */
    public void getDataFromDevice(){
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            byte[] data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x01, (byte) 0x0F,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte) 0,(byte)0,0};
            Log.i(TAG, "getDataFromDevice: ");
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
        }
    }
    /**
     * Same request frame as getDataFromDevice but with byte 2 set to 0x03.
     */
    public void getDataFromDeviceFirstly(){
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            byte[] data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x03, (byte) 0x0F,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte) 0,(byte)0,0};
            Log.i(TAG, "getDataFromDeviceFirstly: ");
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
        }
    }
    /**
     * Every notification lands here. A short 5-byte reply to a reset triggers a fresh request. A
     * frame of 19 bytes or more either carries settings into DataParam or, by byte 2, drives the
     * load and confirm flags. Anything else is ignored.
     */
    private void parseDeviceData(byte[] data){
        DataParam param = DataParam.getInstance();
        if(param == null||data == null){
            return ;
        }
        // This check runs before the length check below, so the 5-byte reply is not dropped as too
        // short.
        if((data.length >= 5)&&(data[0] == (byte)0xAA)&&(data[1] == (byte)0x55)&&(data[2] == (byte)0x05)&&(data[3]==(byte)0x00)&&(data[4] == (byte)0x5A)){
            //恢复出厂设置后设备返回，重新获取数据
            Log.i(TAG, "xxl parseDeviceData: reset data");
            getDataFromDevice();
            return ;
        }
        // Bytes 16 to 18 are read below, so shorter frames are dropped.
        if(data.length < 19){
            return ;
        }
        // The checksum is compared with the frame's last byte, wherever it falls: byte 19 for a
        // 20-byte frame.
        byte crc = (byte)(data[16] + data[17] + data[18]);
        // Only frames whose byte 2 is not 0x03, 0x04 or 0x05 and whose checksum matches carry
        // settings. The three control frames below are accepted without a checksum check.
        if((data[0] == (byte)0xAA)&&(data[1] == (byte)0x55)&&(data[2] != (byte)0x03)&&(data[2] != (byte)0x04)&&(data[2] != (byte)0x05)&&(data[data.length -1] == crc)){
            int poolShape = 0,poolLength = 0,poolWidth=0,poolRadius=0,floorShape=0,cleanMode=0;
            // The setting bytes are signed, so a value of 0x80 or more is stored as a negative
            // number.
            poolShape = data[16];
            floorShape = data[17];
            cleanMode = data[18];
            param.setPoolShape(poolShape);
            param.setFloorShape(floorShape);
            param.setCleanMode(cleanMode);
            // Only the sizes of the current layout are updated; the values stored for the other
            // layout are kept.
            if(poolShape == 1){
               // Big-endian decode, then divided by 100: bytes 00 00 04 E2 give 1250, which is
               // stored as 12.5.
               poolRadius = ((data[4] & 0xFF)<<24 | (data[5]& 0xFF) << 16
                       |(data[6]& 0xFF) << 8 |(data[7]& 0xFF));
               param.setPoolRadius(poolRadius/100.0);
            }else {
                poolLength = ((data[4] & 0xFF)<<24 | (data[5]& 0xFF) << 16
                        |(data[6]& 0xFF) << 8 |(data[7]& 0xFF));
                poolWidth = ((data[8] & 0xFF)<<24 | (data[9]& 0xFF) << 16
                        |(data[10]& 0xFF) << 8 |(data[11]& 0xFF));
                // Dividing by 100.0 undoes the ×100 scaling used when sending.
                param.setPoolLength(poolLength/100.0);
                param.setPoolWidth(poolWidth/100.0);
            }
            // 深度固定为默认值
            param.setPoolDepth(1.5);
        }else if(data[0] == (byte)0xAA&&data[1] == (byte)0x55&&data[2] == (byte)0x03){
            // A frame with byte 2 = 0x03 means loading is not finished, and nothing else is read
            // from it.
            param.setLoadFinished(false);
        }else if(data[0] == (byte)0xAA&&data[1] == (byte)0x55&&data[2] == (byte)0x04){
            // A frame with byte 2 = 0x04 ends loading and at once requests the settings, so
            // DataParam gets refilled.
            param.setLoadFinished(true);
            // Only sends if connectionState is still CONNECTED, as in every request method.
            getDataFromDevice();
        }else if (data[0] == (byte)0xAA&&data[1] == (byte)0x55&&data[2] == (byte)0x05){
            // A frame with byte 2 = 0x05 clears the unsent-changes flag and tells MainActivity's
            // handler, if one is registered, to refresh its buttons.
            param.setDataChanged(false);
            MainActivity.UpdateButtonStateHandler updateButtonStateHandler = MainActivity.getButtonStateHandler();
            if(updateButtonStateHandler!=null){
                // obtainMessage normally returns a message, so the fallback only covers a null
                // return.
                Message msg = updateButtonStateHandler.obtainMessage(MainActivity.MSG_UPDATE_BUTTON_STATE);
                if(msg == null){
                    msg = new Message();
                    msg.what = MainActivity.MSG_UPDATE_BUTTON_STATE;
                }
                updateButtonStateHandler.sendMessage(msg);
            }
        }
    }
    /**
     * Sends a 20-byte frame with byte 2 = 0x05 and zeros elsewhere, checksum included. Nothing
     * happens when not connected.
     */
    public void sendConfirmCMDToDevice(){
        if (connectionState == ConnectionState.CONNECTION_STATE_CONNECTED){
            byte[] data = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0x05, (byte) 0x0F,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte)0,(byte)0,(byte)0,
                    (byte)0,(byte) 0,(byte)0,(byte) 0};
            bleManager.writeValue(data, WRITE_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID);
        }
    }
}
