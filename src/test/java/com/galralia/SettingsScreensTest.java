/*
 * Tests the settings reached from MainActivity with a connected, set-up robot: pool shape, size,
 * floor, depth, clean mode and path, sending them with Confirm, reset, drive commands, and closing
 * screens with back. mainScreen connects a robot with fixed settings, and open starts screens
 * directly. Assertions check the shown text, the values stored in DataParam and, for commands,
 * byte 2 of the frames the robot recorded.
 */
package com.galralia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralia.ble.ControllerModel;
import com.galralia.model.DataParam;
import com.galralia.view.CleanPathActivity;
import com.galralia.view.DepthActivity;
import com.galralia.view.FloorShapeActivity;
import com.galralia.view.MainActivity;
import com.galralia.view.ShapeActivity;
import com.galralia.view.SizeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class SettingsScreensTest extends AppTest {

    /** A robot that is set up with a 10 x 5 m rectangular pool, flat floor, mode 0. */
    private Activity mainScreen() {
        robot.setUp = true;
        // Bytes 2–3 hold 0x03E8 = 1000 and bytes 6–7 hold 0x01F4 = 500; at the scale of length 100
        // = 1.0 m, these show as 10.0 and 5.0.
        robot.settings[2] = 3;
        robot.settings[3] = (byte) 0xE8;
        robot.settings[6] = 1;
        robot.settings[7] = (byte) 0xF4;
        return connect();
    }

    private Activity open(Class<? extends Activity> screen) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return launcher.follow();
    }

    @Test
    public void poolTabShowsTheSettingsAndItsRowsOpenTheirScreensOnlyWhileConnected() {
        mainScreen();
        // The texts show what the robot's bytes set, before any screen changes them.
        assertTrue(launcher.texts().containsAll(Arrays.asList("Rectangle", "(10.0 x 5.0)", "Flat")));
        assertTrue(launcher.tap("Shape") instanceof ShapeActivity);
        launcher.tap("Round");
        // Back from the shape list returns to MainActivity, which now shows the chosen Round.
        launcher.follow().onBackPressed();
        assertTrue(launcher.follow() instanceof MainActivity);
        assertTrue(launcher.texts().contains("Round"));
        assertTrue(launcher.tap("Size") instanceof SizeActivity);
        launcher.follow().onBackPressed();
        launcher.follow();
        assertTrue(launcher.tap("Floor") instanceof FloorShapeActivity);
        launcher.follow().onBackPressed();
        launcher.follow();

        robot.dropLink();
        // Once the link drops, a row tap stays on MainActivity and asks for a robot.
        assertTrue(launcher.tap("Shape") instanceof MainActivity);
        assertTrue(launcher.texts().contains("Please connect a robot first"));
    }

    @Test
    public void tappingAShapeMarksAndStoresIt() {
        mainScreen();
        // Cleared first, so the later isDataChanged check proves the Oval tap set it.
        DataParam.getInstance().setDataChanged(false);
        Activity shapes = launcher.tap("Shape");
        launcher.tap("Oval");
        assertEquals(2, DataParam.getInstance().getPoolShape());
        assertTrue(DataParam.getInstance().isDataChanged());
        // The third row is Oval, matching the stored index 2.
        ImageView check = (ImageView) ((androidx.recyclerview.widget.RecyclerView) shapes.findViewById(R.id.recy_view_shape))
                .getChildAt(2).findViewById(R.id.recy_item_iv_check);
        assertEquals(R.drawable.ic_list_item_checked, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sizeIsSavedAndAnEmptyOrZeroFieldIsRefused() {
        mainScreen();
        Activity size = launcher.tap("Size");
        ((EditText) size.findViewById(R.id.length)).setText("0");
        launcher.tap("Save");
        // Zero is refused the same as an empty field.
        assertEquals("Please enter the length", ShadowToast.getTextOfLatestToast());
        ((EditText) size.findViewById(R.id.length)).setText(".");
        // A lone point is not a number and gets the same message.
        launcher.tap("Save");
        assertEquals("Please enter the length", ShadowToast.getTextOfLatestToast());
        ((EditText) size.findViewById(R.id.length)).setText("12.5");
        ((EditText) size.findViewById(R.id.width)).setText("");
        launcher.tap("Save");
        assertEquals("Please enter the width", ShadowToast.getTextOfLatestToast());
        // The refused saves left the length at 10.0 from mainScreen.
        assertEquals(10.0, DataParam.getInstance().getPoolLength(), 0);

        ((EditText) size.findViewById(R.id.width)).setText("6");
        // With both fields valid, Save returns to MainActivity.
        assertTrue(launcher.tap("Save") instanceof MainActivity);
        assertEquals(12.5, DataParam.getInstance().getPoolLength(), 0);
        assertEquals(6.0, DataParam.getInstance().getPoolWidth(), 0);
        assertTrue(launcher.texts().contains("(12.5 x 6.0)"));
    }

    @Test
    public void leavingTheSizeScreenKeepsAStoredFractionAndSavesOnEveryVisit() {
        mainScreen();
        DataParam.getInstance().setPoolLength(12.5);
        Activity size = launcher.tap("Size");
        // A stored fraction is shown as is, while the whole width 5.0 shows as 5.
        assertEquals("12.5", ((EditText) size.findViewById(R.id.length)).getText().toString());
        assertEquals("5", ((EditText) size.findViewById(R.id.width)).getText().toString());
        // Back without Save still saves, and the value survives the visit unchanged.
        size.onBackPressed();
        launcher.follow();
        assertEquals(12.5, DataParam.getInstance().getPoolLength(), 0);

        Activity again = launcher.tap("Size");
        ((EditText) again.findViewById(R.id.width)).setText("7");
        // The second visit's edit is saved by back as well.
        again.onBackPressed();
        launcher.follow();
        assertEquals(7.0, DataParam.getInstance().getPoolWidth(), 0);
    }

    @Test
    public void aRoundPoolSavesItsRadius() {
        mainScreen();
        // With shape 1, the radius field is saved and the length stays 10.0.
        DataParam.getInstance().setPoolShape(1);
        Activity size = launcher.tap("Size");
        ((EditText) size.findViewById(R.id.radius)).setText("4");
        launcher.tap("Save");
        assertEquals(4.0, DataParam.getInstance().getPoolRadius(), 0);
        assertEquals(10.0, DataParam.getInstance().getPoolLength(), 0);
    }

    @Test
    public void tappingAFloorShapeStoresIt() {
        mainScreen();
        launcher.tap("Floor");
        // The title and the three floor rows, in this order.
        assertEquals(Arrays.asList("Floor shape", "Flat", "Beach", "Diamond"), launcher.texts());
        launcher.tap("Beach");
        assertEquals(1, DataParam.getInstance().getFloorShape());
    }

    @Test
    public void depthIsStoredAndSentAndAnEmptyOrZeroDepthIsRefused() {
        mainScreen();
        Activity depth = open(DepthActivity.class);
        ((EditText) depth.findViewById(R.id.depth)).setText("0");
        launcher.tap("Save");
        assertEquals("Please enter the depth", ShadowToast.getTextOfLatestToast());
        ((EditText) depth.findViewById(R.id.depth)).setText(".");
        launcher.tap("Save");
        assertEquals("Please enter the depth", ShadowToast.getTextOfLatestToast());
        // Counted before the valid save, so the frame at this index is the one Save sends.
        int sent = robot.frames.size();

        ((EditText) depth.findViewById(R.id.depth)).setText("2.5");
        launcher.tap("Save");
        assertEquals(2.5, DataParam.getInstance().getPoolDepth(), 0);
        byte[] frame = robot.frames.get(sent);
        assertEquals(0x00, frame[2]);
        // Sent as 2.5 × 100 = 250 in four big-endian bytes.
        assertArrayEquals(new byte[]{0, 0, 0, (byte) 250}, Arrays.copyOfRange(frame, 12, 16));
    }

    @Test
    public void choosingACleanModeStoresItAndEnablesConfirm() {
        Activity main = mainScreen();
        launcher.tap("Clean");
        // Wall only is the second mode row, so mode 1 is stored.
        launcher.tap("Wall only");
        assertEquals(1, DataParam.getInstance().getCleanMode());
        Button confirm = main.findViewById(R.id.id_bt_confirm);
        // A new choice enables Confirm, which reads Confirm until synced.
        assertTrue(confirm.isEnabled());
        assertEquals("Confirm", confirm.getText().toString());
    }

    @Test
    public void choosingACleanPathStoresItAndBackOpensTheCleanTab() {
        mainScreen();
        Activity paths = open(CleanPathActivity.class);
        launcher.tap("Vertical scan");
        assertEquals(1, DataParam.getInstance().getCleanPath());
        // The title bar's navigation acts as back and returns to MainActivity on the Clean tab.
        paths.findViewById(R.id.title_layout_navi).performClick();
        assertTrue(launcher.follow() instanceof MainActivity);
        // The tab is open, with its first mode row, Floor only, shown.
        assertTrue(launcher.texts().containsAll(Arrays.asList("Clean", "Floor only")));
    }

    @Test
    public void confirmSendsTheSettingsAndTheRobotsReplyMarksThemSynced() {
        Activity main = mainScreen();
        launcher.tap("Shape");
        launcher.tap("Oval");
        launcher.follow().onBackPressed();
        launcher.follow();
        // Confirm sends the changed shape; the robot stores 2, the value BluetoothScreenTest sets
        // for oval.
        launcher.tap("Confirm");
        assertEquals(2, robot.settings[12]);
        Button confirm = main.findViewById(R.id.id_bt_confirm);
        // The robot's reply disables the button and relabels it Synced.
        assertFalse(confirm.isEnabled());
        assertEquals("Synced", confirm.getText().toString());
    }

    @Test
    public void resetAsksFirstThenTheRobotsValuesAreFetchedAgain() {
        mainScreen();
        launcher.tap("Device");
        launcher.tap("Reset data");
        assertTrue(launcher.texts().contains("Reset all data of the robot?"));
        // Yes sends two commands, and the values checked after them come from the robot's answer
        // rather than mainScreen's bytes, e.g. length 0.0 instead of 10.0.
        launcher.tap("Yes");
        assertEquals(0x02, robot.frames.get(robot.frames.size() - 2)[2]);
        assertEquals(0x01, robot.frames.get(robot.frames.size() - 1)[2]);
        DataParam param = DataParam.getInstance();
        assertEquals(2, param.getPoolShape());
        assertEquals(0, param.getFloorShape());
        assertEquals(2, param.getCleanMode());
        assertEquals(0.0, param.getPoolLength(), 0);
    }

    @Test
    public void driveAndAutoCleanCommandsReachTheRobotAndTheModeIsSaved() {
        connect();
        // Auto cleaning sets autoModeEnable, and the drive commands that follow clear it.
        model.autoCleaning(ControllerModel.AutoModeState.AUTO_CLEAN_MODE_POLL_WALL);
        assertTrue(model.autoModeEnable);
        model.moveForward();
        model.moveBackward();
        model.turnLeft();
        model.turnRight();
        assertTrue(model.autoModeEnable == false);
        model.autoCleaning(ControllerModel.AutoModeState.AUTO_CLEAN_MODE_THREE_TIMES_FLOOR_ONCE_WALL);
        model.stop();
        int n = robot.frames.size();
        byte[] commands = new byte[7];
        // The last seven frames are, in order, the first auto mode 0x36, the four moves 0x31 to
        // 0x34, the second auto mode 0x35 and stop 0x30.
        for (int i = 0; i < 7; i++) {
            commands[i] = robot.frames.get(n - 7 + i)[2];
        }
        assertArrayEquals(new byte[]{0x36, 0x31, 0x32, 0x33, 0x34, 0x35, 0x30}, commands);
        // Stop ends auto mode too.
        assertFalse(model.autoModeEnable);

        model.saveModel(app);
        SharedPreferences preferences = app.getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
        // Each default is the opposite of the expected value, so a key that saveModel did not
        // write fails the check.
        assertFalse(preferences.getBoolean("AUTO_MODE_ENABLE_KEY", true));
        assertEquals("AUTO_CLEAN_MODE_THREE_TIMES_FLOOR_ONCE_WALL", preferences.getString("AUTO_MODE_STATE_KEY", null));
        assertEquals(0L, preferences.getLong("AUTO_CLEAN_MODE_DURATION_KEY", -1));
    }

    @Test
    public void theSecondBackPressOnTheMainScreenDisconnectsAndClosesEveryScreen() {
        Activity main = mainScreen();
        main.onBackPressed();
        // The first back only warns and stays on MainActivity.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.follow() instanceof MainActivity);
        main.onBackPressed();
        // The second back closes every screen, so follow finds none, and the link is dropped.
        assertNull(launcher.follow());
        assertEquals(ControllerModel.ConnectionState.CONNECTION_STATE_DISCONNECTED, model.connectionState);

        robot.setUp = false;
        Activity wizard = connect();
        // The setup wizard, reached through a robot that is not set up, closes the same way on two
        // back presses.
        wizard.onBackPressed();
        wizard.onBackPressed();
        assertNull(launcher.follow());
    }

    @Test
    public void closingAnOlderMainScreenLeavesTheShownOneItsTitleAndConfirmRefresh() {
        Activity older = mainScreen();
        // Marked changed, so the new screen has settings to send.
        DataParam.getInstance().setDataChanged(true);
        MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finishing the older screen must leave the title and Confirm handlers on the one still
        // shown.
        older.finish();
        launcher.follow();
        MainActivity.changeTitle("Clean");
        assertEquals("Clean", ((TextView) shown.findViewById(R.id.title_layout_title)).getText().toString());
        Button confirm = shown.findViewById(R.id.id_bt_confirm);
        confirm.performClick();
        // Two seconds let the send and the robot's reply run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Synced", confirm.getText().toString());
    }
}
