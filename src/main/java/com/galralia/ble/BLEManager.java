/*
 * Scans for devices that advertise one service and keeps a single GATT link, reporting each step
 * through delegate. A successful connection starts service discovery. setNotification and
 * writeValue find a characteristic only in the discovered services. Writes become entries of
 * mWriteQueue, which writeNext starts one at a time and the write callbacks release through
 * writeDone. closeGatt ends a link by nulling the GATT object and emptying the queue.
 */
package com.galralia.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Finds robots by their advertised service, holds one GATT link and reports every step to its
 * delegate. GATT allows one write at a time, so descriptor and characteristic writes wait in a
 * queue until the previous one completes.
 */
public class BLEManager {

    private static final String TAG = "BLEManager xxl";
    /**
     * The client characteristic configuration descriptor, which turns notifications on and off.
     */
    private static final UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Devices found by the current scan, each once, in the order found.
     */
    public ArrayList<BluetoothDevice> mDevices = new ArrayList<>();
    /**
     * Called with no null check from connectDevice and from the scan and GATT callbacks, so it
     * must be set first.
     */
    public BLEManagerDelegate delegate;

    /**
     * Set to null by closeGatt, after which findCharacteristic finds nothing and new writes are
     * dropped.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Decides whether a disconnect is reported as a lost link or as a failed attempt.
     */
    private boolean mConnected;
    private boolean mScanning;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance, so removeCallbacks can cancel exactly the timeout of an earlier scan.
     */
    private final Runnable mStopScanRunnable = this::stopScanning;
    /**
     * Each entry starts one write and returns whether the stack accepted it.
     */
    private final LinkedList<BooleanSupplier> mWriteQueue = new LinkedList<>();
    /**
     * True from an accepted write until its callback; while set, new writes only join the queue.
     */
    private boolean mWriting;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Advertisements repeat during a scan, so devices are matched by address and a repeat
            // returns before the delegate hears of it.
            BluetoothDevice device = result.getDevice();
            for (BluetoothDevice known : mDevices) {
                if (known.getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            mDevices.add(device);
            delegate.onDiscoverDevice();
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange: status " + status + " state " + newState);
            // A connected state with a failing status matches neither branch and is only logged.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                delegate.onConnectDevice();
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing first empties the write queue before the delegate can react, for example
                // by reconnecting.
                closeGatt();
                // A connect attempt that never reached STATE_CONNECTED still has mConnected false,
                // so it is reported as a failure.
                if (mConnected) {
                    mConnected = false;
                    delegate.onDisconnectDevice();
                } else {
                    delegate.onFailToConnectDevice();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                delegate.onDiscoverService();
            } else {
                // Ends the link; because mConnected is already true, the disconnect is then
                // reported as onDisconnectDevice.
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The clone gives the delegate bytes that a later notification can't change.
            delegate.onReceiveData(characteristic.getValue().clone());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // writeDone runs on failure too, so a failed write does not hold up the queue.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                delegate.onSendData();
            }
            writeDone();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            writeDone();
        }
    };

    public BLEManager() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Starts a new scan for devices that advertise the service; it stops by itself after the
     * timeout.
     */
    public void searchDevice(String serviceUuid, long timeoutMillis) {
        // Cancels the previous scan and its pending timeout before the list is emptied.
        stopScanning();
        mDevices.clear();
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(serviceUuid)).build();
        mScanning = true;
        // Posted before the scan starts, on the main looper, whatever thread calls this.
        mHandler.postDelayed(mStopScanRunnable, timeoutMillis);
        scanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), mScanCallback);
    }

    public void stopScanning() {
        mHandler.removeCallbacks(mStopScanRunnable);
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (mScanning && scanner != null) {
            scanner.stopScan(mScanCallback);
        }
        mScanning = false;
    }

    public void connectDevice(Context context, BluetoothDevice device) {
        delegate.onConnectingDevice();
        // Until STATE_CONNECTED arrives, any disconnect from this attempt counts as a failure.
        mConnected = false;
        mBluetoothGatt = device.connectGatt(context, false, mGattCallback);
        // A null result means no callback will come, so the failure is reported here.
        if (mBluetoothGatt == null) {
            delegate.onFailToConnectDevice();
        }
    }

    public void disconnectDevice() {
        // Only asks to disconnect; the GATT object is closed when STATE_DISCONNECTED arrives.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Turns notifications of the characteristic on or off; each notification then reaches
     * delegate.onReceiveData.
     */
    public void setNotification(boolean enable, String serviceUuid, String characteristicUuid) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        // setCharacteristicNotification only routes notifications locally; the robot is told
        // through the descriptor write queued below.
        if (characteristic == null || !mBluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
            Log.w(TAG, "setNotification: refused for " + characteristicUuid);
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR_UUID);
        // Without that descriptor, notifications change only on this side and no write is queued.
        if (descriptor != null) {
            // A local copy, so the queued write uses the link it was made for even if the field is
            // later replaced.
            BluetoothGatt gatt = mBluetoothGatt;
            // If setValue fails, the write is not tried and the entry returns false, so writeNext
            // moves on.
            enqueueWrite(() -> descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) && gatt.writeDescriptor(descriptor));
        }
    }

    public void writeValue(byte[] data, String serviceUuid, String characteristicUuid) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            Log.w(TAG, "writeValue: no characteristic " + characteristicUuid);
            return;
        }
        BluetoothGatt gatt = mBluetoothGatt;
        // data is read when the entry runs, not when this returns.
        enqueueWrite(() -> characteristic.setValue(data) && gatt.writeCharacteristic(characteristic));
    }

    private BluetoothGattCharacteristic findCharacteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = mBluetoothGatt == null ? null : mBluetoothGatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /**
     * Callers and the Bluetooth callback thread share the queue and mWriting under this one
     * monitor.
     */
    private synchronized void enqueueWrite(BooleanSupplier write) {
        mWriteQueue.add(write);
        if (!mWriting) {
            writeNext();
        }
    }

    /**
     * Starts the next queued write. A write that is refused at once gets no callback, so the one
     * after it starts straight away; one that completes inside the call has already moved on.
     */
    private synchronized void writeNext() {
        BooleanSupplier write;
        // For example, with [refused, accepted] queued, the first is dropped and the loop returns
        // on the second with mWriting true; if all are refused, mWriting ends false.
        while ((write = mWriteQueue.poll()) != null) {
            mWriting = true;
            if (write.getAsBoolean()) {
                return;
            }
        }
        mWriting = false;
    }

    private synchronized void writeDone() {
        mWriting = false;
        writeNext();
    }

    private synchronized void closeGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        // Queued writes belong to the closed link; clearing mWriting lets the first write on a new
        // link start at once.
        mWriteQueue.clear();
        mWriting = false;
    }
}
