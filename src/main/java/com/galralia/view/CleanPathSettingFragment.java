/*
 * Fragment version of the cleaning path list, with a finish button that marks loading as done and
 * returns to MainActivity. onCreateView wires up the button, fills the three-entry path list if it
 * is empty and binds it to a CleanPathAdapter. onResume then passes the path index stored in
 * DataParam to the adapter. newInstance packs two strings into the argument bundle, and onCreate
 * reads them back into mParam1 and mParam2. Because they travel in the bundle, they come back when
 * the framework recreates the fragment through its empty constructor.
 */
package com.galralia.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.model.CleanPath;
import com.galralia.model.CleanPathAdapter;
import com.galralia.model.DataParam;

import java.util.ArrayList;

public class CleanPathSettingFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "CleanPathSetFrg xxl";

    private String mParam1;
    private String mParam2;

    private RecyclerView mRecyclerViewModel;
    private CleanPathAdapter mCleanPathAdapter;
    private CleanPath mCleanPath;

    // finish and save clean path action
    private Button mButtonFinished;

    private View mView;

    private final int SIZE = 3;
    private ArrayList<CleanPath> mArrayList = CleanPath.getInstance();
    private int[] icID = new int[SIZE];
    private int[] strID = new int[SIZE];

    /**
     * Kept public and empty because the framework recreates fragments through it; any data must go
     * through the arguments bundle instead.
     */
    public CleanPathSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CleanPathSettingFragment.
     */
    public static CleanPathSettingFragment newInstance(String param1, String param2) {
        // For example, newInstance("a", "b") leaves args holding param1 = a and param2 = b, which
        // onCreate then copies into the fields.
        CleanPathSettingFragment fragment = new CleanPathSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was built with the plain constructor, and in
        // that case both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.i(TAG, "onCreateView: ");
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_clean_path_setting, container, false);
        mButtonFinished = mView.findViewById(R.id.id_bt_finished_load);
        mButtonFinished.setOnClickListener((view) -> {
            finishedLoad();
        });

        // This guard stops a repeated onCreateView from appending the three entries again to a
        // list that is not empty.
        if (mArrayList.size() == 0) {
            initData();
        }

        mRecyclerViewModel = mView.findViewById(R.id.clean_path_set_recy_view);
        mRecyclerViewModel.setLayoutManager(new LinearLayoutManager(getContext()));
        mCleanPathAdapter = new CleanPathAdapter(mArrayList);
        mRecyclerViewModel.setAdapter(mCleanPathAdapter);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
    }

    /**
     * init the data for recycler view
     */
    private void initData() {
        String packageName = getActivity().getPackageName();
        Resources resources = getResources();

        // id of resource
        if ((packageName != null) && (resources != null)) {

            icID[0] = resources.getIdentifier("ic_w1_f0", "drawable", packageName);
            icID[1] = resources.getIdentifier("ic_w0_f1", "drawable", packageName);
            icID[2] = resources.getIdentifier("ic_w1_f1", "drawable", packageName);

            strID[0] = resources.getIdentifier("hori_scan", "string", packageName);
            strID[1] = resources.getIdentifier("vert_scan", "string", packageName);
            strID[2] = resources.getIdentifier("cir_scan", "string", packageName);
        } else {
            for (int i = 0; i < SIZE; i++) {
                icID[i] = 0;
                strID[i] = 0;
            }
        }

        // Rows follow array order, pairing the icon id and label id found at the same index.
        for (int i = 0; i < SIZE; i++) {
            mCleanPath = new CleanPath(icID[i], strID[i]);
            mArrayList.add(mCleanPath);
            mCleanPath = null;
        }
    }

    /**
     * Finish and save current CleanPath action
     */
    private void finishedLoad() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // The flag is set before MainActivity starts, so it is already true when that activity
        // reads DataParam.
        DataParam.getInstance().setLoadFinished(true);
        startActivity(intent);
    }

    /**
     * update the data for notify the Recycler View to refresh showing
     */
    private void updateData() {
        int index = DataParam.getInstance().getCleanPath();
        // A value of -1 means no path is stored, so the adapter is left as built and no row is
        // updated.
        if (index != -1) {
            mCleanPathAdapter.updateItemData(index);
        }
    }
}
