/*
 * Stand-in for the pool-cleaning robot, a Bluetooth LE device that is not rebuilt here. Under
 * Robolectric's Bluetooth shadows it advertises service FFF0 with its name, accepts a GATT
 * connection, offers the write service FFE5/FFE9 and the notify service FFE0/FFE4, keeps every
 * frame written to it and answers as the app's protocol (ControllerModel) describes: each reply
 * is built from what it was sent and what it keeps.
 */
package com.galralia.robot;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PoolRobot {

    public static final String ADDRESS = "0C:61:CF:00:00:01";
    private static final UUID WRITE_SERVICE = uuid("FFE5");
    private static final UUID WRITE_CHARACTERISTIC = uuid("FFE9");
    private static final UUID READ_SERVICE = uuid("FFE0");
    private static final UUID READ_CHARACTERISTIC = uuid("FFE4");
    private static final UUID CCC_DESCRIPTOR = uuid("2902");

    public final String name;
    /** Answers the 0x03 request with 0x04 when set up, else with 0x03; a sync frame sets it up. */
    public boolean setUp;
    /** Fails every connection attempt when set. */
    public boolean refuseConnection;
    public double ph = 7.5;
    public double temperature = -12.3;
    public int battery = 87;
    /** Bytes 4 to 18 of the last sync or reset frame: sizes, depth, shape, floor shape, mode. */
    public final byte[] settings = new byte[15];
    /** Every frame written to the robot, in order. */
    public final List<byte[]> frames = new ArrayList<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean notifying;

    public PoolRobot(String name, boolean setUp) {
        this.name = name;
        this.setUp = setUp;
    }

    private static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805F9B34FB");
    }

    /** Turns Bluetooth on and makes the robot advertise, so a scan finds it. */
    public BluetoothDevice putInRange(Context context) {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] nameBytes = name.getBytes();
        byte[] advertising = Arrays.copyOf(new byte[]{2, 1, 6, 3, 3, (byte) 0xF0, (byte) 0xFF,
                (byte) (nameBytes.length + 1), 9}, 9 + nameBytes.length);
        System.arraycopy(nameBytes, 0, advertising, 9, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertising), -60, 0));
        return device;
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        app = shadowOf(gatt).getGattCallback();
        Handler main = new Handler(Looper.getMainLooper());
        if (refuseConnection) {
            main.post(() -> app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        BluetoothGattService write = new BluetoothGattService(WRITE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write.addCharacteristic(new BluetoothGattCharacteristic(WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService read = new BluetoothGattService(READ_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(READ_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCC_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        read.addCharacteristic(notifyCharacteristic);
        shadowOf(gatt).addDiscoverableService(write);
        shadowOf(gatt).addDiscoverableService(read);
        shadowOf(gatt).allowCharacteristicNotification(notifyCharacteristic);
        notifying = false;
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                notifying = Arrays.equals(shadowOf(g).getLatestWrittenBytes(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] frame = shadowOf(g).getLatestWrittenBytes().clone();
                app.onCharacteristicWrite(g, characteristic, status);
                receive(frame);
            }
        });
        // A link takes a moment to come up.
        main.postDelayed(() -> shadowOf(gatt).notifyConnection(ADDRESS), 500);
    }

    /** Ends the link from the robot's side, as when it goes out of range. */
    public void dropLink() {
        app.onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
    }

    private void receive(byte[] frame) {
        frames.add(frame);
        if (frame.length == 4) {
            int ph10 = (int) Math.round(ph * 10);
            int temperature10 = (int) Math.round(Math.abs(temperature) * 10);
            switch (frame[2]) {
                case 0x43:
                    reply(withSum(0xAA, 0x55, 0x04, 0x43, ph10 / 10, ph10 % 10));
                    break;
                case 0x42:
                    reply(withSum(0xAA, 0x55, 0x06, 0x42, temperature < 0 ? 1 : 0,
                            temperature10 / 100, temperature10 / 10 % 10, temperature10 % 10));
                    break;
                case 0x44:
                    reply(withSum(0xAA, 0x55, 0x05, 0x44, battery / 100, battery / 10 % 10, battery % 10));
                    break;
                default:
                    // Drive and auto-clean commands have no reply.
                    break;
            }
            return;
        }
        if (frame.length != 20 || frame[0] != (byte) 0xAA || frame[1] != (byte) 0x55) {
            return;
        }
        switch (frame[2]) {
            case 0x00:
                if (frame[19] == (byte) (frame[16] + frame[17] + frame[18])) {
                    System.arraycopy(frame, 4, settings, 0, settings.length);
                    setUp = true;
                    reply(control(0x05));
                }
                break;
            case 0x01:
                byte[] settingsFrame = control(0x01);
                System.arraycopy(settings, 0, settingsFrame, 4, settings.length);
                settingsFrame[19] = (byte) (settingsFrame[16] + settingsFrame[17] + settingsFrame[18]);
                reply(settingsFrame);
                break;
            case 0x02:
                System.arraycopy(frame, 4, settings, 0, settings.length);
                setUp = false;
                reply(new byte[]{(byte) 0xAA, 0x55, 0x05, 0x00, 0x5A});
                break;
            case 0x03:
                reply(control(setUp ? 0x04 : 0x03));
                break;
            default:
                break;
        }
    }

    /** A 20-byte frame with the given command byte and no settings. */
    private static byte[] control(int command) {
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = (byte) command;
        frame[3] = 0x0F;
        return frame;
    }

    /** The bytes, then their sum as the last byte. */
    private static byte[] withSum(int... values) {
        byte[] frame = new byte[values.length + 1];
        for (int i = 0; i < values.length; i++) {
            frame[i] = (byte) values[i];
            frame[values.length] += frame[i];
        }
        return frame;
    }

    /** Answers a moment after the frame that asked, as a robot does. */
    private void reply(byte[] frame) {
        new Handler(Looper.getMainLooper()).post(() -> send(frame));
    }

    /** Notifies the app on FFE4, if it turned notifications on. */
    public void send(byte[] frame) {
        if (notifying) {
            notifyCharacteristic.setValue(frame);
            app.onCharacteristicChanged(gatt, notifyCharacteristic, frame.clone());
        }
    }
}
