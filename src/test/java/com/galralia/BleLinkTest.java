/*
 * Checks that a repeated scan result adds no second device, that the scan ends after its timeout,
 * and that a dropped link stops commands.
 */
package com.galralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.galralia.ble.ControllerModel;
import com.galralia.robot.PoolRobot;

import org.junit.Test;

import java.time.Duration;

public class BleLinkTest extends AppTest {

    @Test
    public void aDeviceFoundTwiceIsListedOnceAndTheScanStopsAfterItsTimeout() {
        robot.putInRange(app);
        launcher.launch();
        launcher.tap("Search");
        BluetoothAdapter adapter = model.bleManager.mBluetoothAdapter;
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size());
        // Search has already listed the robot, so feeding its address again straight into the
        // callback must leave one entry.
        shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().get(0).scanCallback()
                .onScanResult(1, new ScanResult(adapter.getRemoteDevice(PoolRobot.ADDRESS), null, -40, 1));
        assertEquals(1, model.bleManager.mDevices.size());

        // Seven seconds passes the scan timeout, whose stop removes the active scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
    }

    @Test
    public void aDroppedLinkReturnsToDisconnectedAndStopsCommands() {
        connect();
        robot.dropLink();
        assertEquals(ControllerModel.ConnectionState.CONNECTION_STATE_DISCONNECTED, model.connectionState);
        // No frame may reach the robot once the link is down.
        int sent = robot.frames.size();
        model.moveForward();
        assertEquals(sent, robot.frames.size());
    }
}
