/*
 * Drives the setup wizard through the shared launcher and checks where the choices end up: in the
 * DataParam singleton, in the settings bytes the connected robot keeps, and on the screens that
 * follow. The test picks each wizard page with setCurrentItem, then calls launcher.follow(), which
 * runs the main looper so the page is shown before the next tap or read. Taps find their target by
 * its on-screen text. The last test builds LoadingActivity directly to check what pausing on the
 * size step saves.
 */
package com.galralia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galralia.model.DataParam;
import com.galralia.view.FloorShapeActivity;
import com.galralia.view.LoadingActivity;
import com.galralia.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SetupWizardTest extends AppTest {

    @Test
    public void settingsChosenInTheWizardReachTheRobotOnConfirm() {
        Activity wizard = connect();
        assertTrue(wizard instanceof LoadingActivity);
        ViewPager pager = wizard.findViewById(R.id.load_set_viewpage);
        LinearLayout dots = wizard.findViewById(R.id.load_set_setp_circle);
        // The first page holds the pool shapes, and the asserts below show "Oval" stored as pool
        // shape 2.
        launcher.tap("Oval");

        pager.setCurrentItem(1);
        launcher.follow();
        ((EditText) wizard.findViewById(R.id.load_set_id_length)).setText("8");
        ((EditText) wizard.findViewById(R.id.load_set_id_width)).setText("4");
        pager.setCurrentItem(2);
        launcher.follow();
        launcher.tap("Beach");
        pager.setCurrentItem(3);
        launcher.follow();
        assertEquals("Clean mode", ((TextView) wizard.findViewById(R.id.load_set_title)).getText().toString());
        // The step dots follow the page: on the fourth page dot 3 is enabled and dot 0 is not.
        assertTrue(dots.getChildAt(3).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        launcher.tap("Wall only");

        // Finish leaves the wizard for MainActivity, and the choices are already in DataParam
        // before anything is sent: Beach is floor shape 1 and Wall only is clean mode 1.
        Activity main = launcher.tap("Finish");
        assertTrue(main instanceof MainActivity);
        DataParam param = DataParam.getInstance();
        assertEquals(2, param.getPoolShape());
        assertEquals(8.0, param.getPoolLength(), 0);
        assertEquals(4.0, param.getPoolWidth(), 0);
        assertEquals(1, param.getFloorShape());
        assertEquals(1, param.getCleanMode());
        assertTrue(param.isLoadFinished());

        launcher.tap("Confirm");
        // The robot keeps bytes 4 to 18 of the frame it accepted. Length 8 arrives as 0,0,3,32 (3
        // × 256 + 32 = 800) and width 4 as 1,144 (400). Pool shape 2, floor shape 1 and clean mode
        // 1 fill the last three bytes.
        assertArrayEquals(new byte[]{0, 0, 3, 32, 0, 0, 1, (byte) 144, 0, 0, 0, (byte) 150, 2, 1, 1}, robot.settings);
        Button confirm = main.findViewById(R.id.id_bt_confirm);
        assertFalse(confirm.isEnabled());
        assertEquals("Synced", confirm.getText().toString());

        // After the dialog is answered, the screen opened from Shape lists Roman and Other among
        // its options.
        launcher.tap("Yes");
        launcher.tap("Shape");
        assertTrue(launcher.texts().containsAll(Arrays.asList("Roman", "Other")));
    }

    @Test
    public void theFloorScreenOpenedFirstLeavesTheFloorStepAllThreeShapes() {
        // NEW_TASK is needed here because the activity is started from the application context,
        // not from an activity.
        app.startActivity(new Intent(app, FloorShapeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // follow() opens the floor screen and returns it. Pressing back finishes it, and the next
        // follow() destroys it.
        launcher.follow().onBackPressed();
        launcher.follow();
        Activity wizard = connect();
        ((ViewPager) wizard.findViewById(R.id.load_set_viewpage)).setCurrentItem(2);
        launcher.follow();
        // Opening and leaving the floor screen first still leaves all three shapes on the wizard's
        // floor page.
        assertTrue(launcher.texts().containsAll(Arrays.asList("Flat", "Beach", "Diamond")));
    }

    @Test
    public void pausingOnTheSizeStepSkipsTextThatIsNotANumberAndKeepsTheDepth() {
        // The activity is built without the launcher so the test can pause and resume it by hand.
        // setup() takes it through create, start and resume.
        ActivityController<LoadingActivity> wizard = Robolectric.buildActivity(LoadingActivity.class).setup();
        ((ViewPager) wizard.get().findViewById(R.id.load_set_viewpage)).setCurrentItem(1);
        ((EditText) wizard.get().findViewById(R.id.load_set_id_length)).setText(".");
        ((EditText) wizard.get().findViewById(R.id.load_set_id_width)).setText("4");
        // Pausing saves the size fields. The text "." does not parse as a number, so the length
        // stays at its unset value of -1.
        wizard.pause();
        assertEquals(-1.0, DataParam.getInstance().getPoolLength(), 0);

        wizard.resume();
        ((EditText) wizard.get().findViewById(R.id.load_set_id_length)).setText("8");
        // The second pause saves 8 once the text parses. No depth was entered, so the depth stays
        // -1.
        wizard.pause();
        assertEquals(8.0, DataParam.getInstance().getPoolLength(), 0);
        assertEquals(-1.0, DataParam.getInstance().getPoolDepth(), 0);
    }
}
