/*
 * Shows the floor shape choices in a vertical list and marks the stored choice. The list object
 * comes from FloorShape.getInstance() when the activity is constructed. onCreate fills it with
 * three shapes only while it is still empty, so screens sharing it fill it only once. onResume
 * then hands the floor shape code kept by DataParam to the adapter. Tapping a row while the
 * controller is not connected brings up an alert.
 */
package com.galralia.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.ble.ControllerModel;
import com.galralia.model.ActivityStack;
import com.galralia.model.DataParam;
import com.galralia.model.FloorShape;
import com.galralia.model.FloorShapeAdapter;

import java.util.ArrayList;

public class FloorShapeActivity extends AppCompatActivity {

    private static final String TAG = "FloorShapeAct xxl";

    private ImageView mImageViewTitleIcon;
    private TextView mTextViewTitle;
    private RecyclerView mRecyclerViewModel;
    private FloorShapeAdapter mFloorShapeAdapter;
    private ArrayList<FloorShape> mArrayList;
    private FloorShape mFloorShape;

    /**
     * Number of shapes; it fixes the length of both id arrays and the count of the fill loop.
     */
    private final int SIZE = 3;
    /**
     * Drawable and string resource ids for each shape, filled in the same index order by initData.
     */
    private int[] icID;
    private int[] strID;
    private FloorShapeAdapter.OnItemClickListener mOnItemClickListener;

    public FloorShapeActivity() {
        // The list is taken here rather than in onCreate, so the size check in onCreate sees
        // entries added by any earlier screen.
        this.mArrayList = FloorShape.getInstance();

        this.icID = new int[SIZE];
        this.strID = new int[SIZE];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_shape);
        ActivityStack.push(this);
        initTitle();
        // Filling only an empty list keeps repeated launches from appending the three shapes
        // again.
        if (mArrayList.size() == 0) {
            initData();
        }
        mRecyclerViewModel = findViewById(R.id.recy_view_floor_shape);
        mRecyclerViewModel.setLayoutManager(new LinearLayoutManager(this));
        mFloorShapeAdapter = new FloorShapeAdapter(mArrayList);
        mRecyclerViewModel.setAdapter(mFloorShapeAdapter);

        // Taps only act while the controller is disconnected, where they show the alert; while
        // connected this listener does nothing.
        mOnItemClickListener = new FloorShapeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ControllerModel.getInstance().connectionState != ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
                    showAlert();
                }
            }
        };
        mFloorShapeAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a floor shape stored elsewhere in the meantime is
        // reflected.
        updateData();
    }

    private void initTitle() {
        mImageViewTitleIcon = findViewById(R.id.title_layout_navi);
        mTextViewTitle = findViewById(R.id.title_layout_title);
        mImageViewTitleIcon.setImageResource(R.drawable.ic_toolbar_navi);
        mTextViewTitle.setText(R.string.activity_floor_title);

        mImageViewTitleIcon.setColorFilter(Color.WHITE);
        mTextViewTitle.setTextColor(Color.WHITE);
        // The navigation icon goes back the same way as the system back key.
        mImageViewTitleIcon.setOnClickListener(view -> FloorShapeActivity.super.onBackPressed());
    }

    private void initData() {
        String packName = this.getPackageName();
        Resources resources = this.getResources();
        // getIdentifier returns 0 for a name it cannot find, so a missing resource gives id 0
        // rather than an exception; the else branch gives the same zeros.
        if (packName != null && resources != null) {
            this.icID[0] = resources.getIdentifier("ic_w1_f0", "drawable", packName);
            this.icID[1] = resources.getIdentifier("ic_w0_f1", "drawable", packName);
            this.icID[2] = resources.getIdentifier("ic_w1_f1", "drawable", packName);

            this.strID[0] = resources.getIdentifier("activity_floor_flat", "string", packName);
            this.strID[1] = resources.getIdentifier("activity_floor_beach", "string", packName);
            this.strID[2] = resources.getIdentifier("activity_floor_diamond", "string", packName);

        } else {
            for (int i = 0; i < SIZE; i++) {
                icID[i] = 0;
                strID[i] = 0;
            }
        }
        // Adds the same three shapes as FloorShapeSettingFragment, in the floor shape code order.
        for (int i = 0; i < SIZE; i++) {
            this.mFloorShape = new FloorShape(this.icID[i], this.strID[i]);
            this.mArrayList.add(this.mFloorShape);
            // mFloorShape is only a scratch reference, and clearing it leaves the list as the sole
            // holder of each shape.
            this.mFloorShape = null;
        }
    }

    private void updateData() {
        int m_floor = DataParam.getInstance().getFloorShape();
        Log.i(TAG, "updateData: " + m_floor);
        // A stored value of -1 is skipped, leaving the adapter as built; any other code is handed
        // to the adapter.
        if (m_floor != -1) {
            mFloorShapeAdapter.updateItemData(m_floor);
        }
    }

    private void naviBack() {
        Intent mIntent = new Intent(FloorShapeActivity.this, MainActivity.class);
        mIntent.putExtra("navi_back_key", "pool");
        startActivity(mIntent);
    }

    private void showAlert() {
        // The dialog gets only an icon, a title and a message, with no buttons set here.
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(FloorShapeActivity.this);
        alert_dialog.setIcon(R.drawable.ic_alert);
        alert_dialog.setTitle(this.getString(R.string.title_of_alert));
        alert_dialog.setMessage(this.getString(R.string.content_of_alert));
        alert_dialog.create().show();
    }
}
