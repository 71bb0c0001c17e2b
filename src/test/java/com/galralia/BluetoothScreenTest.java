/*
 * Tests BTHandleActivity from launch through connection: which screen a robot's set-up answer
 * opens, the about layout, and a refused connection followed by a successful retry.
 */
package com.galralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.galralia.ble.BTHandleActivity;
import com.galralia.ble.ControllerModel;
import com.galralia.model.DataParam;
import com.galralia.view.LoadingActivity;
import com.galralia.view.MainActivity;

import org.junit.Test;

import java.time.Duration;

public class BluetoothScreenTest extends AppTest {

    @Test
    public void launchWithNoRobotConnectedOpensTheBluetoothScreen() {
        assertTrue(launcher.launch() instanceof BTHandleActivity);
        assertTrue(launcher.texts().contains("Search"));
    }

    @Test
    public void robotThatIsNotSetUpLeadsToTheSetupWizard() {
        robot.putInRange(app);
        Activity screen = launcher.launch();
        launcher.tap("Search");
        assertEquals(1, model.bleManager.mDevices.size());
        screen.findViewById(R.id.bt_device_name).performClick();
        // Only 100 ms pass, so the row is checked while the attempt is still under way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Connecting", ((TextView) screen.findViewById(R.id.bt_device_status)).getText().toString());

        // follow lets the one-second wait run out; the load flag is still false, so
        // LoadingActivity opens.
        assertTrue(launcher.follow() instanceof LoadingActivity);
        assertEquals("Connected", ((TextView) screen.findViewById(R.id.bt_device_status)).getText().toString());
        assertEquals(ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED, model.connectionState);
        // The set-up request reached the robot and its 0x03 reply reached parseDeviceData.
        assertEquals(0x03, robot.frames.get(0)[2]);
        assertFalse(DataParam.getInstance().isLoadFinished());
    }

    @Test
    public void robotThatIsSetUpLeadsToTheMainScreenWithItsSettings() {
        robot.setUp = true;
        robot.settings[3] = 100;    // length 1.0 m
        robot.settings[7] = (byte) 200;    // width 2.0 m
        robot.settings[12] = 2;     // oval
        // The robot answers that it is set up, so after the wait MainActivity opens and shows the
        // shape, size and floor built from these bytes.
        assertTrue(connect() instanceof MainActivity);
        assertTrue(DataParam.getInstance().isLoadFinished());
        assertTrue(launcher.texts().containsAll(java.util.Arrays.asList("Oval", "(1.0 x 2.0)", "Flat")));
    }

    @Test
    public void aboutDeviceOpensTheAboutLayout() {
        robot.setUp = true;
        connect();
        launcher.tap("Device");
        Activity about = launcher.tap("About device");
        // About device reuses BTHandleActivity, with the extra that selects the about layout.
        assertTrue(about instanceof BTHandleActivity);
        assertTrue(launcher.texts().contains(app.getString(R.string.about_device_content)));
    }

    @Test
    public void failedConnectionShowsDisconnectedAndSearchingAgainWorks() {
        robot.refuseConnection = true;
        robot.putInRange(app);
        launcher.launch();
        launcher.tap("Search");
        // The disconnect comes before any connection, so it is reported as a failed attempt and
        // the screen stays.
        assertTrue(launcher.tap("PoolRobot") instanceof BTHandleActivity);
        assertEquals(ControllerModel.ConnectionState.CONNECTION_STATE_DISCONNECTED, model.connectionState);
        assertTrue(launcher.texts().contains("Disconnected"));

        robot.refuseConnection = false;
        // A new search empties the list and finds the robot again.
        launcher.tap("Search");
        // With the connection allowed, the retry goes on to the setup wizard.
        assertTrue(launcher.tap("PoolRobot") instanceof LoadingActivity);
    }
}
