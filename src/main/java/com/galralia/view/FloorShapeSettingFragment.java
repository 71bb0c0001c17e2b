/*
 * Shows the floor shape list as one page of the setup pager and refreshes the marked shape each
 * time the page resumes. It shares the list from FloorShape.getInstance() with FloorShapeActivity.
 * Like that activity, it fills the list with the three shapes only when the list is empty. Each
 * onCreateView inflates a new layout and builds a new adapter over the same list.
 */
package com.galralia.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.model.DataParam;
import com.galralia.model.FloorShape;
import com.galralia.model.FloorShapeAdapter;

import java.util.ArrayList;

public class FloorShapeSettingFragment extends Fragment {

    private static final String TAG = "FloorSetFrag xxl";
    /**
     * Root view from the latest onCreateView; the RecyclerView is looked up inside it.
     */
    private View mView;

    private RecyclerView mRecyclerViewModel;
    private FloorShapeAdapter mFloorShapeAdapter;
    private FloorShapeAdapter.OnItemClickListener mOnItemClickListener;

    private ArrayList<FloorShape> mArrayList;
    private FloorShape mFloorShape;

    /**
     * Three shapes, as in FloorShapeActivity, so either screen may fill the empty shared list.
     */
    private final int SIZE = 3;
    /**
     * Resource ids per shape, where index i of icID pairs with index i of strID.
     */
    private int[] icID;
    private int[] strID;

    public FloorShapeSettingFragment() {
        this.mArrayList = FloorShape.getInstance();

        this.icID = new int[SIZE];
        this.strID = new int[SIZE];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_floor_shape_setting, container, false);
        mRecyclerViewModel = this.mView.findViewById(R.id.floor_shape_set_recy_view);

        // initData runs here rather than in the constructor because getActivity() and
        // getResources() need the fragment to be attached, which holds by the time onCreateView
        // runs.
        if (mArrayList.size() == 0) {
            initData();
        }
        mRecyclerViewModel.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mFloorShapeAdapter = new FloorShapeAdapter(mArrayList);
        mRecyclerViewModel.setAdapter(mFloorShapeAdapter);

        // The adapter gets a listener, but taps on this page trigger nothing.
        mOnItemClickListener = new FloorShapeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        };
        mFloorShapeAdapter.setOnItemClickListener(mOnItemClickListener);
        return this.mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    private void initData() {
        // Resource names are looked up in the hosting activity's package, and a name that is not
        // found yields id 0.
        String packName = this.getActivity().getPackageName();
        Resources resources = this.getResources();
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
        for (int i = 0; i < SIZE; i++) {
            this.mFloorShape = new FloorShape(this.icID[i], this.strID[i]);
            this.mArrayList.add(this.mFloorShape);
            this.mFloorShape = null;
        }
    }

    private void updateData() {
        // Same rule as FloorShapeActivity: -1 leaves the adapter untouched, and any other code is
        // passed to it.
        int m_floor = DataParam.getInstance().getFloorShape();
        if (m_floor != -1) {
            mFloorShapeAdapter.updateItemData(m_floor);
        }
    }
}
