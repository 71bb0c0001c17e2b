/*
 * Lets the user edit the pool's length and width, or its radius when the stored shape is 1, and
 * writes the values to DataParam. onCreate builds the title bar, shows only the rows for the
 * stored shape and fills them from DataParam. saveData validates the fields. Only while
 * ControllerModel reports a connection does it store them, record whether they changed and leave
 * the screen. Pressing save and leaving without saving both go through saveData, and isDataSaved
 * keeps onPause from running it a second time after a save has closed the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galralia.R;
import com.galralia.ble.ControllerModel;
import com.galralia.model.ActivityStack;
import com.galralia.model.DataParam;

public class SizeActivity extends AppCompatActivity {
    private static final String TAG = "SizeActivity xxl";
    private TextView mTextViewTitle;
    private ImageView mImageViewTitleIcon;
    private TextView mTextViewSave;
    private EditText mEditLength;
    private EditText mEditWidth;
    private EditText mEditRadius;
    private double mDoubleLength;
    private double mDoubleWidth;
    private double mDoubleRadius;
    /**
     * Each screen starts unsaved. A successful save sets it, and the next onPause clears it instead
     * of saving again.
     */
    private boolean isDataSaved = false;
    private ControllerModel mControllerModel;
    private InputMethodManager mInputMethodManager;
    private LinearLayout mLinearLayoutLengthLine;
    private LinearLayout mLinearLayoutWidthLine;
    private LinearLayout mLinearLayoutRadiusLine;
    private LinearLayout mLinearLayoutEmptyLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size);
        ActivityStack.push(this);
        mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        mControllerModel = ControllerModel.getInstance();
        // initWidget must run before initData, which writes into the EditText fields that
        // initWidget looks up.
        initTitle();
        initWidget();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving without pressing save still runs saveData once; a pause that does not leave the
        // screen saves nothing. The flag is set even if that save fails validation or shows the
        // alert.
        if (isDataSaved == false && isFinishing()) {
            saveData();
            isDataSaved = true;
        } else {
            isDataSaved = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mControllerModel = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only when a finger lifts. If the touch is not inside the focused EditText, the
        // keyboard is hidden, focus is cleared and the save label turns red; a successful saveData
        // sets it back to white. The event is always passed on for normal handling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Log.i(TAG, "dispatchTouchEvent: ");
            View v = getCurrentFocus();
            if (isTouchInsideEditText(v, ev) == false) {
                if ((v != null) && (mInputMethodManager != null)) {
                    Log.i(TAG, "dispatchTouchEvent:  hide keyboard");
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    v.clearFocus();
                    mTextViewSave.setTextColor(Color.RED);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInsideEditText(View view, MotionEvent event) {
        // Compares the touch point with the view's rectangle in window coordinates, and points on
        // an edge count as outside. For example, a field at left 40 and top 200, 300 wide and 60
        // high, contains x strictly between 40 and 340 and y strictly between 200 and 260. A null
        // view or one that is not an EditText always gives false.
        if ((view != null) && (view instanceof EditText)) {
            int[] local = {0, 0};
            view.getLocationInWindow(local);
            int left = local[0];
            int top = local[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                Log.i(TAG, "isTouchInsideEditText: ");
                return true;
            }
        }
        return false;
    }

    private void initTitle() {
        mImageViewTitleIcon = findViewById(R.id.title_layout_navi);
        mTextViewTitle = findViewById(R.id.title_layout_title);
        mTextViewSave = findViewById(R.id.title_layout_save);
        mImageViewTitleIcon.setImageResource(R.drawable.ic_toolbar_navi);
        mTextViewTitle.setText(R.string.activity_size_title);
        mTextViewSave.setVisibility(View.VISIBLE);
        mImageViewTitleIcon.setColorFilter(Color.WHITE);
        mTextViewSave.setTextColor(Color.WHITE);
        // The back arrow does not call saveData directly. The save happens in onPause, because the
        // activity is then finishing.
        mImageViewTitleIcon.setOnClickListener(view -> {
            super.onBackPressed();
        });
        mTextViewSave.setOnClickListener(view -> {
            saveData();
        });
    }

    private void initWidget() {
        mEditLength = findViewById(R.id.length);
        mEditWidth = findViewById(R.id.width);
        mEditRadius = findViewById(R.id.radius);
        mLinearLayoutLengthLine = findViewById(R.id.size_activity_length_line);
        mLinearLayoutWidthLine = findViewById(R.id.size_activity_width_line);
        mLinearLayoutRadiusLine = findViewById(R.id.size_activity_radius_line);
        mLinearLayoutEmptyLine = findViewById(R.id.size_activity_empty_line);
        // Shape 1 shows only the radius row and the spacer row. Any other value, including -1,
        // shows the length and width rows.
        if (DataParam.getInstance().getPoolShape() == 1) {
            mLinearLayoutLengthLine.setVisibility(View.GONE);
            mLinearLayoutWidthLine.setVisibility(View.GONE);
            mLinearLayoutEmptyLine.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutRadiusLine.setVisibility(View.GONE);
            mLinearLayoutEmptyLine.setVisibility(View.GONE);
        }
    }

    private void initData() {
        double poolLength = DataParam.getInstance().getPoolLength();
        double poolWidth = DataParam.getInstance().getPoolWidth();
        double poolRadius = DataParam.getInstance().getPoolRadius();

        // Whole values show without decimals, e.g. 12.0 shows as 12; others show in full, e.g.
        // 12.5.
        int intLength = (int) poolLength;
        int intWidth = (int) poolWidth;
        int intRadius = (int) poolRadius;

        Log.i(TAG, "initData: w:" + poolWidth + " L: " + poolLength + " R:" + poolRadius);

        Log.i(TAG, "initData: w:" + String.valueOf(poolWidth) + " L: " + String.valueOf(poolLength));

        if (DataParam.getInstance().getPoolShape() == 1) {
            // A stored value of -1 or lower leaves the field empty, so -1 acts as not set for each
            // size.
            if (poolRadius > -1) {
                mEditRadius.setText(intRadius == poolRadius ? String.valueOf(intRadius)
                        : String.valueOf(poolRadius));
            }
        } else {
            if (poolLength > -1) {
                mEditLength.setText(intLength == poolLength ? String.valueOf(intLength)
                        : String.valueOf(poolLength));
            }

            if (poolWidth > -1) {
                mEditWidth.setText(intWidth == poolWidth ? String.valueOf(intWidth)
                        : String.valueOf(poolWidth));
            }
        }
    }

    private void saveData() {
        // strResId holds the message for the last check that failed. In the length-and-width case
        // a width failure overwrites a length one; for example, with both fields empty the toast
        // shows width_is_empty.
        boolean isInValid = false;
        int strResId = 0;
        boolean isDataChanged = false;
        double poolLength = DataParam.getInstance().getPoolLength();
        double poolWidth = DataParam.getInstance().getPoolWidth();
        double poolRadius = DataParam.getInstance().getPoolRadius();

        if (DataParam.getInstance().getPoolShape() == 1) {
            if (mEditRadius.getText().length() == 0) {
                strResId = R.string.radius_is_empty;
                isInValid = true;
            }
            // An empty field is checked first so Double.valueOf is not called on empty text; other
            // non-numeric text, such as a lone ".", counts as zero.
            if (isInValid == false) {
                try {
                    mDoubleRadius = Double.valueOf(mEditRadius.getText().toString());
                } catch (NumberFormatException e) {
                    mDoubleRadius = 0;
                }
                // Zero is rejected with the empty message, and so is text that does not parse,
                // such as a lone ".". Negative values such as -3 pass.
                if (mDoubleRadius == 0) {
                    strResId = R.string.radius_is_empty;
                    isInValid = true;
                }

                // isDataChanged is set when any parsed value differs from the stored one. It
                // reaches DataParam only on a successful save.
                if (mDoubleRadius != poolRadius) {
                    isDataChanged = true;
                }
            }
        } else {
            if (mEditLength.getText().length() == 0) {
                strResId = R.string.length_is_empty;
                isInValid = true;
            }
            if (isInValid == false) {
                try {
                    mDoubleLength = Double.valueOf(mEditLength.getText().toString());
                } catch (NumberFormatException e) {
                    mDoubleLength = 0;
                }
                if (mDoubleLength == 0) {
                    strResId = R.string.length_is_empty;
                    isInValid = true;
                }

                if (mDoubleLength != poolLength) {
                    isDataChanged = true;
                }
            }
            // Width emptiness is checked even after length has failed, but width is parsed only if
            // length passed.
            if (mEditWidth.getText().length() == 0) {
                strResId = R.string.width_is_empty;
                isInValid = true;
            }
            if (isInValid == false) {
                try {
                    mDoubleWidth = Double.valueOf(mEditWidth.getText().toString());
                } catch (NumberFormatException e) {
                    mDoubleWidth = 0;
                }
                if (mDoubleWidth == 0) {
                    strResId = R.string.width_is_empty;
                    isInValid = true;
                }

                if (mDoubleWidth != poolWidth) {
                    isDataChanged = true;
                }
            }

        }

        // On any failure a centred toast shows the message, and nothing is written or closed.
        if (isInValid) {
            Toast toast = Toast.makeText(this, strResId,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Values are stored only while connected. Otherwise an alert is shown and the screen stays
        // open with the edits in place.
        if (mControllerModel.connectionState
                == ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
            if (DataParam.getInstance().getPoolShape() == 1) {    //圆形池
                DataParam.getInstance().setPoolRadius(mDoubleRadius);
            } else {
                DataParam.getInstance().setPoolLength(mDoubleLength);
                DataParam.getInstance().setPoolWidth(mDoubleWidth);
            }
            // Set before super.onBackPressed, so the onPause that this triggers takes the else
            // branch instead of running saveData again.
            isDataSaved = true;
            DataParam.getInstance().setDataChanged(isDataChanged);
            mTextViewSave.setTextColor(Color.WHITE);
            super.onBackPressed();
        } else {
            showAlert();
        }
    }

    /**
     * Starts MainActivity with navi_back_key set to pool.
     */
    private void naviBack() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("navi_back_key", "pool");
        startActivity(intent);
    }

    /**
     * Shown by saveData when there is no connection. The dialog has only an icon, a title and a
     * message.
     */
    private void showAlert() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.drawable.ic_alert);
        dialog.setTitle(getString(R.string.title_of_alert));
        dialog.setMessage(getString(R.string.content_of_alert));
        dialog.create().show();
    }
}
