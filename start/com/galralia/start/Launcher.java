package com.galralia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galralia.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs the app under Robolectric as Android would: launches MainActivity as the launcher does,
 * opens each of the app's activities that a screen starts, and goes back to the one below when the
 * top one finishes.
 */
public class Launcher {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();

    public Activity launch() {
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class));
        return follow();
    }

    /** Runs what is due on the main looper and follows the activities started or finished; returns the top one. */
    public Activity follow() {
        while (true) {
            // Two seconds pass, as they would for a user watching the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                }
            } else if (!stack.isEmpty() && stack.getLast().get().isFinishing()) {
                stack.removeLast().pause().stop().destroy();
                if (!stack.isEmpty() && !stack.getLast().get().isFinishing()) {
                    stack.getLast().restart().resume();
                }
            } else {
                return stack.isEmpty() ? null : stack.getLast().get();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        if (!stack.isEmpty()) {
            stack.getLast().pause().stop();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window on top: a dialog that shows, else the top screen. */
    private View window() {
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            return ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        return stack.getLast().get().getWindow().getDecorView();
    }

    /** The texts of the visible views of the top window, in layout order. */
    public List<String> texts() {
        List<TextView> views = new ArrayList<>();
        collect(window(), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> views) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * Taps the first visible view of the top window that shows the text, as a finger would: a list
     * row gets an item click, any other view is clicked where it or its nearest parent listens.
     */
    public Activity tap(String text) {
        List<TextView> views = new ArrayList<>();
        collect(window(), views);
        for (TextView view : views) {
            if (view.getText().toString().equalsIgnoreCase(text)) {
                View target = view;
                ViewParent parent = view.getParent();
                while (!target.hasOnClickListeners() && parent instanceof View && !(parent instanceof AdapterView)) {
                    target = (View) parent;
                    parent = parent.getParent();
                }
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                } else {
                    target.performClick();
                }
                return follow();
            }
        }
        throw new IllegalStateException("Nothing on screen shows " + text + ": " + texts());
    }

    /** Draws the top screen into a PNG file. */
    public void savePng(String path) throws IOException {
        View root = window();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
