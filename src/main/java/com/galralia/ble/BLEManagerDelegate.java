package com.galralia.ble;

/**
 * What BLEManager reports to its owner. On a phone these calls may come from a Bluetooth thread.
 */
public interface BLEManagerDelegate {

    void onDiscoverDevice();

    void onConnectDevice();

    void onDisconnectDevice();

    void onDiscoverService();

    void onConnectingDevice();

    void onFailToConnectDevice();

    void onReceiveData(byte[] data);

    void onSendData();
}
