package com.galralia.start;

import android.app.Activity;

import com.galralia.robot.PoolRobot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the robot stand-in in range (set up when -Drobot.setUp=true), MainActivity
 * launched from the launcher, then a tap on each text of -Dtaps (separated by ;) in turn; prints
 * the texts of each screen shown and saves the last one as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        new PoolRobot("PoolRobot", Boolean.getBoolean("robot.setUp")).putInRange(RuntimeEnvironment.getApplication());
        Launcher launcher = new Launcher();
        show(launcher, launcher.launch());
        for (String text : System.getProperty("taps", "").split(";")) {
            if (!text.isEmpty()) {
                System.out.println("Tap: " + text);
                show(launcher, launcher.tap(text));
            }
        }
        launcher.savePng("target/screen.png");
        System.out.println("Saved target/screen.png");
    }

    private static void show(Launcher launcher, Activity shown) {
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        for (String text : launcher.texts()) {
            System.out.println("  " + text);
        }
    }
}
