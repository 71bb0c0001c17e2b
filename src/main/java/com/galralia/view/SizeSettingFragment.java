/*
 * Form step for the pool size: it shows length and width, or radius when the stored shape is 1,
 * and writes whatever parses to DataParam every time the fragment pauses. Unlike SizeActivity, it
 * has no connection check, shows no messages and accepts zero. Every successful write marks the
 * data as changed, even when the values match what was stored. Nothing here fills the fields from
 * DataParam, so they start with whatever the layout provides.
 */
package com.galralia.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galralia.R;
import com.galralia.model.DataParam;

public class SizeSettingFragment extends Fragment {
    private static final String TAG = "SizeSetFrag xxl";

    private View mView;
    private double mDoubleLength;
    private double mDoubleWidth;
    private double mDoubleRadius;
    private double mDoubleDepth;
    private EditText mEditLength;
    private EditText mEditWidth;
    private EditText mEditRadius;
    private EditText mEditDepth;
    private LinearLayout mLinearLayoutLengthLine;
    private LinearLayout mLinearLayoutWidthLine;
    private LinearLayout mLinearLayoutRadiusLine;
    private LinearLayout mLinearLayoutEmptyLine;
    private LinearLayout mLinearLayoutDepthLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_size_setting, container, false);
        mLinearLayoutLengthLine = mView.findViewById(R.id.load_set_length_line);
        mLinearLayoutWidthLine = mView.findViewById(R.id.load_set_width_line);
        mLinearLayoutRadiusLine = mView.findViewById(R.id.load_set_radius_line);
        mLinearLayoutEmptyLine = mView.findViewById(R.id.load_set_empty_line);

        mEditLength = mView.findViewById(R.id.load_set_id_length);
        mEditWidth = mView.findViewById(R.id.load_set_id_width);
        mEditRadius = mView.findViewById(R.id.load_set_id_radius);

        // The rows are chosen once per view, from the shape stored at the time the view is
        // created.
        if (DataParam.getInstance().getPoolShape() == 1) {
            mLinearLayoutLengthLine.setVisibility(View.GONE);
            mLinearLayoutWidthLine.setVisibility(View.GONE);
            mLinearLayoutEmptyLine.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutRadiusLine.setVisibility(View.GONE);
            mLinearLayoutEmptyLine.setVisibility(View.GONE);
        }
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on every pause, whether or not the user is leaving, and gives no feedback when the
        // input is rejected.
        saveData();
    }

    /**
     * Returns without writing when a needed field is empty or not a number, such as a lone ".".
     * Zero is accepted.
     */
    private void saveData() {
        boolean isInvalid = false;
        // A failure in any needed field stops the whole write. For example, length "5" with width
        // "" stores neither value, so the stored length stays as it was.
        if (DataParam.getInstance().getPoolShape() == 1) {
            if (mEditRadius.getText().length() == 0) {
                isInvalid = true;
            }
            if (isInvalid == false) {
                try {
                    mDoubleRadius = Double.valueOf(mEditRadius.getText().toString());
                } catch (NumberFormatException e) {
                    isInvalid = true;
                }
            }
        } else {
            if (mEditLength.getText().length() == 0) {
                isInvalid = true;
            }
            if (isInvalid == false) {
                try {
                    mDoubleLength = Double.valueOf(mEditLength.getText().toString());
                } catch (NumberFormatException e) {
                    isInvalid = true;
                }
            }

            // Width is still checked after an empty or non-numeric length, but once isInvalid is
            // set nothing is parsed.
            if (mEditWidth.getText().length() == 0) {
                isInvalid = true;
            }
            if (isInvalid == false) {
                try {
                    mDoubleWidth = Double.valueOf(mEditWidth.getText().toString());
                } catch (NumberFormatException e) {
                    isInvalid = true;
                }
            }
        }

        if (isInvalid) {
            Log.i(TAG, "saveData: return");
            return;
        }

        // Sizes for the rows that are not shown keep their stored values; for example, with shape
        // 1 the length and width are left untouched.
        if (DataParam.getInstance().getPoolShape() == 1) {    //圆形池
            DataParam.getInstance().setPoolRadius(mDoubleRadius);
        } else {
            DataParam.getInstance().setPoolLength(mDoubleLength);
            DataParam.getInstance().setPoolWidth(mDoubleWidth);
        }
        // This step has no depth field, so the stored depth is written back unchanged.
        mDoubleDepth = DataParam.getInstance().getPoolDepth();
        DataParam.getInstance().setPoolDepth(mDoubleDepth);
        // Set on every write that gets this far, even when the parsed values equal the stored
        // ones.
        DataParam.getInstance().setDataChanged(true);
    }
}
