/*
 * Standalone screen that lists three cleaning path options under its own title bar. onCreate
 * registers the activity with ActivityStack, sets up the title, fills the path list if it is empty
 * and binds it to a CleanPathAdapter. onResume then passes the stored path index from DataParam to
 * the adapter. The title's navigation icon starts MainActivity with a navi_back_key extra of clean
 * instead of finishing this activity.
 */
package com.galralia.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galralia.R;
import com.galralia.model.ActivityStack;
import com.galralia.model.CleanPath;
import com.galralia.model.CleanPathAdapter;
import com.galralia.model.DataParam;

import java.util.ArrayList;

public class CleanPathActivity extends AppCompatActivity {

    private RecyclerView mRecyclerViewModel;
    private CleanPathAdapter mCleanPathAdapter;
    private CleanPath mCleanPath;

    private TextView mTextViewTitle;
    private ImageView mImageViewTitleIcon;

    private final int SIZE = 3;
    /**
     * initData fills this list only when it is empty, so reopening the screen reuses any entries
     * already present.
     */
    private ArrayList<CleanPath> mArrayList = CleanPath.getInstance();
    private int[] icID = new int[SIZE];
    private int[] strID = new int[SIZE];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_path);
        ActivityStack.push(this);
        initTitle();
        // Prevents a second set of three entries from being appended to a list that already holds
        // them.
        if (mArrayList.size() == 0) {
            initData();
        }
        mRecyclerViewModel = findViewById(R.id.recy_view_clean_path);
        mRecyclerViewModel.setLayoutManager(new LinearLayoutManager(this));
        mCleanPathAdapter = new CleanPathAdapter(mArrayList);
        mRecyclerViewModel.setAdapter(mCleanPathAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateData();
    }


    /**
     * init the whole title part
     */
    private void initTitle() {
        mImageViewTitleIcon = findViewById(R.id.title_layout_navi);
        mTextViewTitle = findViewById(R.id.title_layout_title);
        mImageViewTitleIcon.setImageResource(R.drawable.ic_toolbar_navi);
        mTextViewTitle.setText(R.string.activity_clean_path_title);
        mImageViewTitleIcon.setOnClickListener((view) -> {
            naviBack();
        });
    }

    /**
     * init the data for recycler view
     */
    private void initData() {
        String packageName = getPackageName();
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

        // Entries are built in index order, so icID[1] with strID[1] (ic_w0_f1 and vert_scan)
        // becomes the second row.
        for (int i = 0; i < SIZE; i++) {
            mCleanPath = new CleanPath(icID[i], strID[i]);
            mArrayList.add(mCleanPath);
            mCleanPath = null;
        }
    }

    /**
     * naviBack to the previous activity
     */
    private void naviBack() {
        Intent i = new Intent(this, MainActivity.class);
        // The extra tells MainActivity which screen the user came back from; here its value is
        // clean.
        i.putExtra("navi_back_key", "clean");
        startActivity(i);
    }

    /**
     * update the data for notify the Recycler View to refresh showing
     */
    private void updateData() {
        int index = DataParam.getInstance().getCleanPath();
        // A value of -1 means no path is stored, so the adapter is left untouched and no row is
        // updated.
        if (index != -1) {
            mCleanPathAdapter.updateItemData(index);
        }
    }
}
