/*
 * Prepares each Robolectric test: freshProcess resets the ControllerModel singleton, its
 * BLEManager, and the static screens and lists, then makes a new robot and launcher. connect
 * drives the app from launch to a connected robot, and idle runs pending main-thread work.
 */
package com.galralia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.galralia.ble.BLEManager;
import com.galralia.ble.ControllerModel;
import com.galralia.model.ActivityStack;
import com.galralia.model.CleanModel;
import com.galralia.model.CleanPath;
import com.galralia.model.DataParam;
import com.galralia.model.DeviceParam;
import com.galralia.model.FloorShape;
import com.galralia.model.PoolParam;
import com.galralia.model.Shape;
import com.galralia.robot.PoolRobot;
import com.galralia.start.Launcher;
import com.galralia.view.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The app keeps its state in statics, which outlive a test in Robolectric's class loader: each
 * test starts from a fresh process's state, with the robot stand-in and the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * The singleton itself, so the resets in freshProcess act on the object the app uses.
     */
    protected final ControllerModel model = ControllerModel.getInstance();
    protected PoolRobot robot;
    protected Launcher launcher;

    @Before
    public void freshProcess() throws Exception {
        model.bleManager = new BLEManager();
        // BLEManager calls its delegate without a null check, so the link must be set before any
        // scan.
        model.bleManager.delegate = model;
        model.connectionState = ControllerModel.ConnectionState.CONNECTION_STATE_DISCONNECTED;
        model.autoModeEnable = false;
        // Known starting values; SensorTest expects PH 7.0 to survive the frames it rejects.
        model.PH = 7.0f;
        model.temperature = 25.0f;
        model.battery = 100.0f;
        setStatic(DataParam.class, "instance", null);
        setStatic(ActivityStack.class, "sActivities", new ArrayList<Activity>());
        MainActivity.mButtonStateHandler = null;
        Shape.getInstance().clear();
        FloorShape.getInstance().clear();
        CleanModel.getInstance().clear();
        CleanPath.getInstance().clear();
        PoolParam.getInstance().clear();
        DeviceParam.getInstance().clear();
        robot = new PoolRobot("PoolRobot", false);
        launcher = new Launcher();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that class, and set with a null target
        // writes the static value.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** From the launcher: search, tap the robot, and the screen that the robot's answer opens. */
    protected Activity connect() {
        // The robot must be in range before Search, or the scan lists nothing to tap.
        robot.putInRange(app);
        launcher.launch();
        launcher.tap("Search");
        return launcher.tap("PoolRobot");
    }

    protected static void idle() {
        // Runs tasks already due on the main looper without moving the clock, so delayed posts
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
