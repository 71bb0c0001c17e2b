/*
 * Shows the pool shape choices as a vertical list and marks the shape currently stored in
 * DataParam. onCreateView inflates the layout and fills the list from Shape.getInstance() with
 * three entries, but only when that list is empty. It then binds the list to a ShapeAdapter. Each
 * onResume reads the stored shape from DataParam and passes it to the adapter. Entries are added
 * in the order rect, circ, oval, so position 1 holds circ; the size screens show a radius field
 * when the stored shape is 1.
 */
package com.galralia.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.model.DataParam;
import com.galralia.model.Shape;
import com.galralia.model.ShapeAdapter;

import java.util.ArrayList;

public class ShapeSettingFragment extends Fragment {
    private static final String TAG = "ShapeSetFrag xxl";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private final int SIZE = 3;
    private TextView mTextViewTitle;
    private ImageView mImageViewTitleIcon;
    private View mView;
    private RecyclerView mRecyclerView;
    /**
     * initData fills this list only while it is empty, so a list that already holds entries is
     * shown as it is rather than growing by three each time the view is made.
     */
    private ArrayList<Shape> mShapeArrayList = Shape.getInstance();
    /**
     * Resource ids for the three entries, by list position. An id is 0 where a name is not found,
     * because getIdentifier returns 0 in that case.
     */
    private int[] icID = new int[SIZE];
    private int[] strID = new int[SIZE];
    private ShapeAdapter mShapeAdapter;
    private ShapeAdapter.OnItemClickListener mOnItemClickListener;
    private Shape mShape;
    private String mParam1;
    private String mParam2;

    public ShapeSettingFragment() {
    }

    /**
     * Stores both strings in the argument bundle so they survive re-creation of the fragment;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static ShapeSettingFragment newInstance(String param1, String param2) {
        ShapeSettingFragment fragment = new ShapeSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_shape_setting, container, false);
        // Item clicks reach this listener but trigger no action here.
        mOnItemClickListener = new ShapeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        };

        mRecyclerView = mView.findViewById(R.id.shap_set_recy_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mShapeArrayList.size() == 0) {
            initData();
        }
        // The adapter must exist before onResume runs, because updateData calls into it.
        mShapeAdapter = new ShapeAdapter(mShapeArrayList);
        mRecyclerView.setAdapter(mShapeAdapter);

        mShapeAdapter.setOnItemClickListener(mOnItemClickListener);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initData() {
        // Looks up each drawable and string by name at run time, so a missing resource gives id 0
        // rather than a build error.
        String packageName = getActivity().getPackageName();
        Resources resources = getResources();

        // The arrays start zeroed, so in this branch every id stays 0 and the three entries below
        // are still added.
        if ((packageName == null) || (resources == null)) {
            for (int i = 1; i < SIZE; i++) {
                icID[i] = 0;
                strID[i] = 0;
            }
        } else {
            icID[0] = resources.getIdentifier("ic_rect", "drawable", packageName);
            icID[1] = resources.getIdentifier("ic_circ", "drawable", packageName);
            icID[2] = resources.getIdentifier("ic_oval", "drawable", packageName);
            strID[0] = resources.getIdentifier("rect", "string", packageName);
            strID[1] = resources.getIdentifier("circ", "string", packageName);
            strID[2] = resources.getIdentifier("oval", "string", packageName);
        }

        // Adds one Shape per position, pairing icID[i] with strID[i]; for example, position 2 gets
        // ic_oval and oval.
        for (int i = 0; i < SIZE; i++) {
            mShape = new Shape(icID[i], strID[i]);
            mShapeArrayList.add(mShape);
            mShape = null;
        }
    }

    /**
     * A stored value of -1 means no shape has been chosen, and the adapter is left as it is. Any
     * other value is passed on as the item to mark.
     */
    private void updateData() {
        int poolShape = DataParam.getInstance().getPoolShape();
        if (poolShape != -1) {
            mShapeAdapter.updateItemData(poolShape);
        }
    }
}
