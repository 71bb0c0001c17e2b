package com.galralia.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.model.CleanModel;
import com.galralia.model.CleanModelAdapter;
import com.galralia.model.DataParam;

import java.util.ArrayList;

/**
 * Last step of the LoadingActivity pager: the clean mode choice, and a finish button that marks
 * loading as done in DataParam and opens MainActivity.
 */
public class CleanModeSettingFragment extends Fragment {

    private static final String TAG = "CleanModeSetFrg xxl";

    private View mView;
    private RecyclerView mRecyclerViewModel;
    private CleanModelAdapter mCleanModelAdapter;
    private CleanModel mCleanModel;

    // finish and save clean mode action
    private Button mButtonFinished;

    /**
     * Number of cleaning modes; must match the number of entries written in initData.
     */
    private final int SIZE = 4;
    /**
     * Same shared list as CleanParamFragment, filled in the same order by whichever runs first.
     */
    private ArrayList<CleanModel> mArrayList = CleanModel.getInstance();
    private int[] icID = new int[SIZE];
    private int[] strID = new int[SIZE];

    public CleanModeSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_clean_mode_setting, container, false);
        mButtonFinished = mView.findViewById(R.id.id_bt_finished_load);
        mButtonFinished.setOnClickListener((view) -> {
            finishedLoad();
        });

        if (mArrayList.size() == 0) {
            initData();
        }

        mRecyclerViewModel = mView.findViewById(R.id.clean_model_set_recy_view_);
        mRecyclerViewModel.setLayoutManager(new LinearLayoutManager(getContext()));
        mCleanModelAdapter = new CleanModelAdapter(mArrayList);
        mRecyclerViewModel.setAdapter(mCleanModelAdapter);
        // The adapter calls its listener on every click; the choice itself is stored by the adapter.
        mCleanModelAdapter.setOnItemClickListener(i -> {
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    /**
     * init the data for recycler view
     */
    private void initData() {
        String packageName = getActivity().getPackageName();
        Resources resources = getResources();

        // Rows are built by index, in the order of CleanParamFragment, so the position is the mode.
        icID[0] = resources.getIdentifier("ic_w1_f0", "drawable", packageName);
        icID[1] = resources.getIdentifier("ic_w0_f1", "drawable", packageName);
        icID[2] = resources.getIdentifier("ic_w1_f1", "drawable", packageName);
        icID[3] = resources.getIdentifier("ic_w1_f2", "drawable", packageName);

        strID[0] = resources.getIdentifier("floor_only", "string", packageName);
        strID[1] = resources.getIdentifier("wall_only", "string", packageName);
        strID[2] = resources.getIdentifier("two_wall_two_floor", "string", packageName);
        strID[3] = resources.getIdentifier("one_wall_three_floor", "string", packageName);

        for (int i = 0; i < SIZE; i++) {
            mCleanModel = new CleanModel(icID[i], strID[i]);
            mArrayList.add(mCleanModel);
            mCleanModel = null;
        }
    }

    /**
     * Finish and save current CleanModel action
     */
    private void finishedLoad() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        DataParam.getInstance().setLoadFinished(true);
        startActivity(intent);
    }

    /**
     * update the data for notify the Recycler View to refresh showing
     */
    private void updateData() {
        int index = DataParam.getInstance().getCleanMode();
        // -1 means no mode stored yet, so nothing is marked.
        if (index != -1) {
            mCleanModelAdapter.updateItemData(index);
        }
    }
}
