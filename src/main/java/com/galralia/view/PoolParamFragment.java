/*
 * Shows the pool parameters (shape, size and floor) as a list, and opens an editor activity when a
 * row is tapped. Rows go into the list returned by PoolParam.getInstance(). initData fills it only
 * while it is empty; after that, onResume rewrites only the row values from DataParam. Row order
 * is fixed: index 0 is shape, 1 is size and 2 is floor, and the Update methods and the click
 * positions depend on it. Taps are refused with an alert unless the controller is connected.
 */
package com.galralia.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galralia.R;
import com.galralia.ble.ControllerModel;
import com.galralia.model.DataParam;
import com.galralia.model.PoolParam;
import com.galralia.model.PoolParamAdapter;

import java.util.ArrayList;

public class PoolParamFragment extends Fragment {

    private static final String TAG = "PoolParamFragment xxl";

    private View mView;
    private ListView mListView;
    /**
     * The list comes from PoolParam.getInstance() rather than a new list. The size check in
     * onCreateView decides whether rows still need building.
     */
    private ArrayList<PoolParam> mPoolParams = PoolParam.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pool_param, container, false);
        mListView = mView.findViewById(R.id.pool_param_list);

        // Adds rows only to an empty list. If three rows were added again, the list would hold
        // six, and indexes 0 to 2 would still point at the first three.
        if (mPoolParams.size() == 0) {
            initData();
        }
        PoolParamAdapter arrayAdapter = new PoolParamAdapter(getContext(),
                R.layout.common_list_item, mPoolParams);
        mListView.setAdapter(arrayAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The connection is checked at tap time. When disconnected, the alert shows and no
                // screen opens.
                if (ControllerModel.getInstance().connectionState != ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
                    showAlert();
                    return;
                }
                // Positions follow the row order from initData. A position outside 0 to 2 falls
                // through the switch and does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), ShapeActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), SizeActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), FloorShapeActivity.class));
                        break;
                }

            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新泳池形状数据
        DataParam.getInstance().getPoolShape();
        //刷新底板形状
        DataParam.getInstance().getFloorShape();
        //刷新泳池尺寸
        if ((DataParam.getInstance().getPoolLength() > -1) || (DataParam.getInstance().getPoolWidth() > -1)
                || (DataParam.getInstance().getPoolRadius() > -1)) ;
        // The row values are rewritten in place on every resume, so edits made in the activities
        // opened from this list show when the user comes back.
        UpdatePoolParamShape();
        UpdatePoolParamSize();
        UpdateFloorShape();
        // A new adapter over the same list is set on each resume, so the ListView redraws every
        // row with the new values.
        PoolParamAdapter arrayAdapter = new PoolParamAdapter(getContext(),
                R.layout.common_list_item, mPoolParams);
        mListView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the three rows in the order the rest of the fragment indexes them. Icons are looked
     * up by name, and getIdentifier gives 0 for a name it cannot find. The size row starts with
     * the empty text. The shape value set here maps 0 to 3 to rect, circ, oval and other, but
     * UpdatePoolParamShape rewrites it in onResume before the user sees it.
     */
    private void initData() {
        // Runs from onCreateView, while the fragment is attached, so getActivity is not null here.
        String packageName = getActivity().getPackageName();
        Resources resources = getResources();
        int paramTypeIconID = 0;
        int paramTypeNameID = 0;
        int paramTypeValueID = 0;
        int paramTypeValueIconID = 0;
        int poolShape = DataParam.getInstance().getPoolShape();
        switch (poolShape) {
            case 0:
                paramTypeValueID = R.string.rect;
                break;
            case 1:
                paramTypeValueID = R.string.circ;
                break;
            case 2:
                paramTypeValueID = R.string.oval;
                break;
            case 3:
                paramTypeValueID = R.string.other;
                break;
            default:
                paramTypeValueID = R.string.pool_param_type_empty;
                break;
        }
        paramTypeIconID = resources.getIdentifier("ic_pool_param_list_shape", "drawable", packageName);
        paramTypeNameID = R.string.pool_param_type_shape;
        String paramTypeName = resources.getString(paramTypeNameID);
        String paramTypeValue = resources.getString(paramTypeValueID);
        paramTypeValueIconID = resources.getIdentifier("ic_pool_param_list_arrow", "drawable", packageName);
        PoolParam poolParamT1 = new PoolParam(paramTypeIconID, paramTypeName, paramTypeValue, paramTypeValueIconID);
        mPoolParams.add(poolParamT1);

        paramTypeIconID = resources.getIdentifier("ic_pool_param_list_size", "drawable", packageName);
        paramTypeNameID = R.string.pool_param_type_size;
        paramTypeValueID = R.string.pool_param_type_empty;
        paramTypeName = resources.getString(paramTypeNameID);
        paramTypeValue = resources.getString(paramTypeValueID);
        paramTypeValueIconID = resources.getIdentifier("ic_pool_param_list_arrow", "drawable", packageName);
        PoolParam poolParamT2 = new PoolParam(paramTypeIconID, paramTypeName, paramTypeValue, paramTypeValueIconID);
        mPoolParams.add(poolParamT2);

        int floorShape = DataParam.getInstance().getFloorShape();
        switch (floorShape) {
            case 0:
                paramTypeValueID = R.string.activity_floor_flat;
                break;
            case 1:
                paramTypeValueID = R.string.activity_floor_beach;
                break;
            case 2:
                paramTypeValueID = R.string.activity_floor_diamond;
                break;
            default:
                paramTypeValueID = R.string.pool_param_type_empty;
                break;
        }
        paramTypeIconID = resources.getIdentifier("ic_pool_param_list_floor", "drawable", packageName);
        paramTypeNameID = R.string.pool_param_type_floor;
        paramTypeName = resources.getString(paramTypeNameID);
        paramTypeValue = resources.getString(paramTypeValueID);
        paramTypeValueIconID = resources.getIdentifier("ic_pool_param_list_arrow", "drawable", packageName);
        PoolParam poolParamT3 = new PoolParam(paramTypeIconID, paramTypeName, paramTypeValue, paramTypeValueIconID);
        mPoolParams.add(poolParamT3);
    }

    /**
     * Sets row 0 from DataParam's shape code: 0 rect, 1 circ, 2 oval, 3 roman, 4 other, and any
     * other value (for example -1) the empty text. The list must already hold its rows.
     */
    private void UpdatePoolParamShape() {
        String packageName = getActivity().getPackageName();
        Resources resources = getResources();
        int paramTypeValueID = 0;
        int poolShape = DataParam.getInstance().getPoolShape();
        switch (poolShape) {
            case 0:
                paramTypeValueID = R.string.rect;
                break;
            case 1:
                paramTypeValueID = R.string.circ;
                break;
            case 2:
                paramTypeValueID = R.string.oval;
                break;
            case 3:
                paramTypeValueID = R.string.roman;
                break;
            case 4:
                paramTypeValueID = R.string.other;
                break;
            default:
                paramTypeValueID = R.string.pool_param_type_empty;
                break;
        }
        String paramTypeValue = resources.getString(paramTypeValueID);
        mPoolParams.get(0).setParamTypeValue(paramTypeValue);
    }

    /**
     * A value of -1 means the size is unset. A circular pool (code 1) shows only its radius: a
     * radius of 2.5 gives "( 2.5 )". Other shapes need both sides: 8 and 4 give "(8.0 x 4.0)",
     * since the values are doubles. If either side is -1, the empty text shows.
     */
    private void UpdatePoolParamSize() {
        double poolEdgeLength = 0;
        double poolEdgeWidth = 0;
        double poolRadius = 0;
        String strPoolEdgeLength;
        poolEdgeLength = DataParam.getInstance().getPoolLength();
        poolEdgeWidth = DataParam.getInstance().getPoolWidth();
        poolRadius = DataParam.getInstance().getPoolRadius();
        int poolShape = DataParam.getInstance().getPoolShape();
        // 圆形泳池只显示半径
        if (poolShape == 1) {
            if (poolRadius == -1) {
                String paramTypeValue = getString(R.string.pool_param_type_empty);
                mPoolParams.get(1).setParamTypeValue(paramTypeValue);
            } else {
                strPoolEdgeLength = "( " + poolRadius + " )";
                mPoolParams.get(1).setParamTypeValue(strPoolEdgeLength);
            }
        } else {
            // The radius is ignored for non-circular shapes, even when it is set.
            if ((poolEdgeLength == -1) || (poolEdgeWidth == -1)) {
                String paramTypeValue = getString(R.string.pool_param_type_empty);
                mPoolParams.get(1).setParamTypeValue(paramTypeValue);
            } else {
                strPoolEdgeLength = "(" + poolEdgeLength + " x " + poolEdgeWidth + ")";
                mPoolParams.get(1).setParamTypeValue(strPoolEdgeLength);
            }

        }
    }

    /**
     * Sets row 2 from the floor code: 0 flat, 1 beach, 2 diamond, and any other value the empty
     * text.
     */
    private void UpdateFloorShape() {
        String packageName = getActivity().getPackageName();
        Resources resources = getResources();
        int paramTypeValueID = 0;
        int floorShape = DataParam.getInstance().getFloorShape();
        switch (floorShape) {
            case 0:
                paramTypeValueID = R.string.activity_floor_flat;
                break;
            case 1:
                paramTypeValueID = R.string.activity_floor_beach;
                break;
            case 2:
                paramTypeValueID = R.string.activity_floor_diamond;
                break;
            default:
                paramTypeValueID = R.string.pool_param_type_empty;
                break;
        }
        String paramTypeValue = resources.getString(paramTypeValueID);
        mPoolParams.get(2).setParamTypeValue(paramTypeValue);
    }

    /**
     * Built on getActivity, so the alert is tied to the hosting activity.
     */
    private void showAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setIcon(R.drawable.ic_alert);
        alertDialog.setTitle(getString(R.string.title_of_alert));
        alertDialog.setMessage(getString(R.string.content_of_alert));
        alertDialog.create().show();
    }
}
