/*
 * Lets the user enter a pool depth, checks it and sends it to the controller. onCreate pushes the
 * activity onto ActivityStack, builds the title bar with a visible save action, and fills in the
 * depth field from DataParam when a depth is stored. Saving parses the text and rejects empty or
 * zero input with a centred toast. When connected, it stores the value in DataParam, syncs it to
 * the device and goes back; when disconnected, it shows an alert. A touch that ends outside the
 * focused edit field hides the keyboard and turns the save text red, and a successful save turns
 * it white.
 */
package com.galralia.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galralia.R;
import com.galralia.ble.ControllerModel;
import com.galralia.model.ActivityStack;
import com.galralia.model.DataParam;

public class DepthActivity extends AppCompatActivity {

    private static final String TAG = "DepthActivity xxl";

    private ImageView mImageViewTitleIcon;
    private TextView mTextViewTitle;
    private TextView mTextViewSave;
    /**
     * Declared as a TextView but holds the depth input. isTouchInsideEditText tests the currently
     * focused view, not this field, against EditText.
     */
    private TextView mEditTextDepth;
    private InputMethodManager mInputMethodManager;
    private ControllerModel mControllerModel;
    /**
     * Last parsed depth; saveData sets it and then passes it to both DataParam and the controller.
     */
    private double mDoubleDepth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth);
        ActivityStack.push(this);
        initTitle();
        mEditTextDepth = findViewById(R.id.depth);

        mControllerModel = ControllerModel.getInstance();
        initData();

        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mControllerModel = null;
    }

    /**
     * init the whole title part
     */
    private void initTitle() {
        mImageViewTitleIcon = findViewById(R.id.title_layout_navi);
        mTextViewTitle = findViewById(R.id.title_layout_title);
        mTextViewSave = findViewById(R.id.title_layout_save);
        mImageViewTitleIcon.setImageResource(R.drawable.ic_toolbar_navi);
        mTextViewTitle.setText(R.string.activity_depth_title);
        mTextViewSave.setVisibility(View.VISIBLE);
        mImageViewTitleIcon.setOnClickListener((view) -> {
            // The navigation icon uses the activity's default back handling, so this activity is
            // finished and the previous one shows again.
            super.onBackPressed();
        });

        mTextViewSave.setOnClickListener((view) -> {
           saveData();
        });
    }

    /**
     * init the data from DataParam
     */
    private void initData() {
        double depth = DataParam.getInstance().getPoolDepth();
        // Any value above -1 is shown, including 0.0; a value of -1 or lower leaves the field
        // empty.
        if (depth > -1) {
            mEditTextDepth.setText(String.valueOf(depth));
        }
    }

    /**
     * naviBack to the previous activity
     */
    private void naviBack() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("navi_back_key", "pool");
        startActivity(i);
    }

    /**
     * Save the data to DataParam with necessary checking
     */
    private void saveData() {
        boolean emptyFlag = false;
        // Empty text and a zero value both lead to the same depth_is_empty message.
        int alertID = R.string.depth_is_empty;

        if (mEditTextDepth.getText().length() == 0) {
            emptyFlag = true;
            alertID = R.string.depth_is_empty;
        }

        if (!emptyFlag) {
            // Text that is not a number, such as a lone ".", counts as zero.
            try {
                // For example, "2.5" parses to 2.5 and continues, while "0" or "0.00" parse to 0
                // and are rejected below as if the field were empty.
                mDoubleDepth = Double.valueOf(mEditTextDepth.getText().toString());
            } catch (NumberFormatException e) {
                mDoubleDepth = 0;
            }
            if (mDoubleDepth == 0) {
                emptyFlag = true;
                alertID = R.string.depth_is_empty;
            }
        }

        if (emptyFlag) {
            Toast displayInfo = Toast.makeText(this, alertID, Toast.LENGTH_SHORT);
            displayInfo.setGravity(Gravity.CENTER, 0, 0);
            displayInfo.show();
        } else {

            // The depth is stored only while connected, so a save while disconnected leaves
            // DataParam unchanged and the screen open.
            if (mControllerModel.connectionState == ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
                DataParam.getInstance().setPoolDepth(mDoubleDepth);
                mControllerModel.syncDepthToDevice(mDoubleDepth);
                mTextViewSave.setTextColor(Color.WHITE);
                super.onBackPressed();
            } else {
                showAlert();
            }

        }
    }

    /**
     * Hides the soft keyboard when a touch ends outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_UP is handled, so this check runs once per gesture, when the finger lifts.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Log.i(TAG, "dispatchTouchEvent: ");
            View v = getCurrentFocus();

            if (v != null && mInputMethodManager != null) {
                // The keyboard is hidden only when the touch is outside the focused EditText.
                if (!isTouchInsideEditText(v, ev)) {
                    Log.i(TAG, "dispatchTouchEvent:  hide keyboard");
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    v.clearFocus();
                    mTextViewSave.setTextColor(Color.RED);
                }
            }

        }

        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true if the touch lies inside the area of the given EditText.
     */
    private boolean isTouchInsideEditText(View v, MotionEvent event) {

        // A focused view that is not an EditText falls through to false, so the keyboard is hidden
        // on the next tap whenever some other view holds focus.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            // Bounds are measured within the window. For example, a 400x100 field at (20, 300)
            // spans x from 20 to 420 and y from 300 to 400, and the strict checks below count a
            // touch exactly on an edge as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText事件的是拦， 保留当前的焦点
                Log.i(TAG, "isTouchInsideEditText: ");
                return true;
            }
        }
        return false;
    }

    /**
     * Pop up alert window
     */
    private void showAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setIcon(R.drawable.ic_alert);
        alertDialogBuilder.setTitle(getString(R.string.title_of_alert));
        alertDialogBuilder
                .setMessage(getString(R.string.content_of_alert));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
