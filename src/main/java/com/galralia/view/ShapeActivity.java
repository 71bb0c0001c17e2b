/*
 * Lists five pool shapes in a RecyclerView. On each resume it passes the shape code stored in
 * DataParam to the adapter's updateItemData. The rows are built in onCreate from drawable and
 * string resources looked up by name, in the order rect, circ, oval, roman, other. This is the
 * same order UpdatePoolParamShape uses for codes 0 to 4. A tap only checks the connection, and
 * nothing here writes a shape back.
 */
package com.galralia.view;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.ble.ControllerModel;
import com.galralia.model.ActivityStack;
import com.galralia.model.DataParam;
import com.galralia.model.Shape;
import com.galralia.model.ShapeAdapter;

import java.util.ArrayList;

public class ShapeActivity extends AppCompatActivity {

    private static final String TAG = "ShapeActivity xxl";
    /**
     * The number of shape rows. It sizes both id arrays and bounds the building loop.
     */
    private  static final int SIZE = 5;



    private ImageView mImageViewTitleIcon;
    /**
     * This screen's own list of all five shapes; the shared Shape.getInstance() list holds the
     * setup step's three.
     */
    private ArrayList<Shape> mShapeArrayList = new ArrayList<>();
    private ShapeAdapter mShapeAdapter;
    private ShapeAdapter.OnItemClickListener mOnItemClickListener;
    private TextView mTextViewTitle;

    private Shape mShape;
    /**
     * Parallel arrays: index i holds the icon id and string id for row i.
     */
    private int[] icID = new int[SIZE];
    private int[] strID = new int[SIZE];

    private RecyclerView mRecyclerViewShape;
    private ActionBar mActionBar;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape);
        ActivityStack.push(this);
        initTitle();
        // The list is a fresh instance field, so it is empty on every onCreate, and initData
        // always runs before the adapter is made.
        if (mShapeArrayList.size() == 0){
        initData();
        }
        mShapeAdapter = new ShapeAdapter(mShapeArrayList);
        mRecyclerViewShape = findViewById(R.id.recy_view_shape);
        mRecyclerViewShape.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewShape.setAdapter(mShapeAdapter);
        mOnItemClickListener = new ShapeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When disconnected, the alert shows. When connected, the listener does nothing
                // further.
                if (ControllerModel.getInstance().connectionState != ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
                    showAlert();
                    return;
                }
            }
        };
        mShapeAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateData();
    }

    private void initTitle() {
        mImageViewTitleIcon = findViewById(R.id.title_layout_navi);
        mTextViewTitle = findViewById(R.id.title_layout_title);
        mImageViewTitleIcon.setImageResource(R.drawable.ic_toolbar_navi);
        mTextViewTitle.setText(R.string.activity_shape_title);
        // The icon calls naviBack, which runs the default back handling like the system back key.
        mImageViewTitleIcon.setOnClickListener(v -> naviBack());
        // Tints the navigation icon white.
        mImageViewTitleIcon.setColorFilter(Color.WHITE);


    }

    private void initData() {

        String packageName = getPackageName();
        Resources resources = getResources();
        if (packageName == null || resources == null) {
            for (int i = 1; i < SIZE; i++) {
                icID[i] = 0;
                strID[i] = 0;
            }
        } else {
            // getIdentifier returns 0 for a name it cannot find, and that 0 is then carried into
            // the Shape row.
            icID[0] = resources.getIdentifier("ic_rect", "drawable", packageName);
            icID[1] = resources.getIdentifier("ic_circ", "drawable", packageName);
            icID[2] = resources.getIdentifier("ic_oval", "drawable", packageName);
            icID[3] = resources.getIdentifier("ic_roman", "drawable", packageName);
            icID[4] = resources.getIdentifier("ic_other", "drawable", packageName);

            strID[0] = resources.getIdentifier("rect", "string", packageName);
            strID[1] = resources.getIdentifier("circ", "string", packageName);
            strID[2] = resources.getIdentifier("oval", "string", packageName);
            strID[3] = resources.getIdentifier("roman", "string", packageName);
            strID[4] = resources.getIdentifier("other", "string", packageName);
        }
        // Example: i = 3 pairs the roman icon with the roman string as the fourth row.
        for (int i = 0; i < SIZE; i++) {
            mShape = new Shape(icID[i], strID[i]);
            mShapeArrayList.add(mShape);
            mShape = null;
        }
    }

    private void naviBack() {
        super.onBackPressed();
    }


    /*
     * 刷新数据
     * */
    private void updateData() {
        // -1 means no shape is stored, and the adapter is left as built. Any other code is passed
        // to updateItemData as it is.
        int poolShape = DataParam.getInstance().getPoolShape();
        if (poolShape != -1){
            mShapeAdapter.updateItemData(poolShape);
        }
    }

    /*
     * 显示提示信息
     * */
    private void showAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.ic_alert);
        alertDialog.setTitle(getString(R.string.title_of_alert));
        alertDialog.setMessage(getString(R.string.content_of_alert));
        alertDialog.create().show();
    }

}
