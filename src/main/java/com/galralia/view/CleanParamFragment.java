/*
 * Shows a list of cleaning modes, each with one icon and one label, and reacts to taps based on
 * the controller's connection state. onCreateView inflates the layout, sets the main title, fills
 * the model list if it is empty, binds it to a CleanModelAdapter and attaches a click listener.
 * onResume then asks the adapter to reflect the mode stored in DataParam. This depends on the
 * adapter already existing, which holds because a fragment's view is created before it resumes. A
 * tap while connected enables the activity's confirm button, and a tap while disconnected opens an
 * alert instead.
 */
package com.galralia.view;

import android.app.AlertDialog;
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
import com.galralia.ble.ControllerModel;
import com.galralia.model.CleanModel;
import com.galralia.model.CleanModelAdapter;
import com.galralia.model.CleanParam;
import com.galralia.model.DataParam;

import java.util.ArrayList;

public class CleanParamFragment extends Fragment {

    private static final String TAG = "CleanParamFragment xxl";

    private View mView;
    private RecyclerView mRecyclerViewModel;
    private CleanModelAdapter mCleanModelAdapter;
    private CleanModel mCleanModel;
    private ArrayList<CleanParam> mCleanParams = CleanParam.getInstance();
    private CleanModelAdapter.onItemClickListener mOnItemClickListener;

    /**
     * Number of mode entries; icID and strID are sized from it, and initData builds exactly this
     * many entries.
     */
    private final int SIZE = 4;

    /**
     * Filled only when empty, so a list that already holds entries is bound again without new ones
     * being appended.
     */
    private ArrayList<CleanModel> mArrayList = CleanModel.getInstance();
    private int[] icID = new int[SIZE];
    private int[] strID = new int[SIZE];

    public CleanParamFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_clean_param, container, false);
        MainActivity.changeTitle(getString(R.string.clean_param_title));
        // This guard stops a repeated view creation from adding the four entries a second time to
        // a list that is not empty.
        if (mArrayList.size() == 0) {
            initData();
        }

        mRecyclerViewModel = mView.findViewById(R.id.recy_view_clean_model);
        mRecyclerViewModel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCleanModelAdapter = new CleanModelAdapter(mArrayList);
        mRecyclerViewModel.setAdapter(mCleanModelAdapter);
        mOnItemClickListener = new CleanModelAdapter.onItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                if (ControllerModel.getInstance().connectionState == ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
                    Button mButtonSure;
                    if (getActivity() != null) {

                        // The button is looked up in the host activity's layout, not in this
                        // fragment's view. If the current activity has no such view, the result is
                        // null and the step is skipped.
                        mButtonSure = getActivity().findViewById(R.id.id_bt_confirm);
                        if (mButtonSure != null) {
                            mButtonSure.setText(R.string.button_confirm_content);
                            mButtonSure.setEnabled(true);
                        }


                    }
                } else {
                    showAlert();
                }
            }
        };
        mCleanModelAdapter.setOnItemClickListener(mOnItemClickListener);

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

        // id of resource
        if ((packageName != null) && (resources != null)) {

            icID[0] = resources.getIdentifier("ic_w1_f0", "drawable", packageName);
            icID[1] = resources.getIdentifier("ic_w0_f1", "drawable", packageName);
            icID[2] = resources.getIdentifier("ic_w1_f1", "drawable", packageName);
            icID[3] = resources.getIdentifier("ic_w1_f2", "drawable", packageName);

            strID[0] = resources.getIdentifier("floor_only", "string", packageName);
            strID[1] = resources.getIdentifier("wall_only", "string", packageName);
            strID[2] = resources.getIdentifier("two_wall_two_floor", "string", packageName);
            strID[3] = resources.getIdentifier("one_wall_three_floor", "string", packageName);
        } else {
            for (int i = 0; i < SIZE; i++) {
                icID[i] = 0;
                strID[i] = 0;
            }
        }

        // Index i pairs icID[i] with strID[i], so entry 0 gets the ic_w1_f0 icon with the
        // floor_only text. The order here sets the order of the rows.
        for (int i = 0; i < SIZE; i++) {
            mCleanModel = new CleanModel(icID[i], strID[i]);
            mArrayList.add(mCleanModel);
            // The field only holds each entry briefly; the list keeps its own reference to every
            // new entry.
            mCleanModel = null;
        }


    }

    /**
     * update the data for notify the Recycler View to refresh showing
     */
    private void updateData() {
        int index = DataParam.getInstance().getCleanMode();
        // A value of -1 from getCleanMode means no mode is stored, so the whole list is redrawn.
        // Any other value is passed to the adapter as the row to update.
        if (index != -1) {
            mCleanModelAdapter.updateItemData(index);
        } else {
            mCleanModelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Show a alert window
     */
    private void showAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setIcon(R.drawable.ic_alert);
        alertDialogBuilder.setTitle(getString(R.string.title_of_alert));
        alertDialogBuilder
                .setMessage(getString(R.string.content_of_alert));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
