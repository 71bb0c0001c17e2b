/*
 * Runs the setup as a swipeable pager of four setting pages: shape, size, floor shape and clean
 * mode. onCreate builds the fragments, then wires the pager and the row of step dots, then creates
 * the adapter. This order matters because initDataAdapter reads both the fragment fields and the
 * dot container set up earlier. Selecting a page moves the enabled dot and changes the title. On
 * the size page it also turns on the flag that lets touches outside a text field hide the
 * keyboard. Back needs two presses before the whole activity stack is torn down.
 */
package com.galralia.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galralia.R;
import com.galralia.model.ActivityStack;
import com.galralia.model.LoadSetViewPageAdapter;

import java.util.ArrayList;

public class LoadingActivity extends AppCompatActivity {

    private static final String TAG = "LoadActivity xxl";

    private ViewPager mViewPager;
    private LinearLayout mLinearLayout;
    private LoadSetViewPageAdapter mLoadSetViewPageAdapter;
    private TextView mTextViewTitle;

    private ShapeSettingFragment mShapeSettingFragment;
    private SizeSettingFragment mSizeSettingFragment;
    private FloorShapeSettingFragment mFloorShapeSettingFragment;
    private CleanModeSettingFragment mCleanModeSettingFragment;
    private CleanPathSettingFragment mCleanPathSettingFragment;

    private ArrayList<Fragment> mFragments;
    private FragmentManager mFragmentManager;

    /**
     * Index of the page whose dot is enabled; it starts at 0 to match the dot enabled in
     * initDataAdapter.
     */
    private int step = 0;
    /**
     * Back presses so far: 0 shows the exit hint, and 1 or more closes everything.
     */
    private int mBackKeyTimes;

    /**
     * Set by page selection, not by the real keyboard state: true only while page 1 is shown.
     */
    private boolean isKeyboardShowing = false;
    private InputMethodManager mInputMethodManager;

    public LoadingActivity() {
        this.mFragments = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ActivityStack.push(LoadingActivity.this);

        mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mBackKeyTimes = 0;

        initFragment();
        initViewPage();
        initDataAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBackKeyTimes = 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger lift is checked, and the event is always passed on afterwards so the
        // touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            final View viewFocused = getCurrentFocus();
            if (viewFocused != null) {
                if (isKeyboardShowing) {
                    if (mInputMethodManager != null) {
                        // A touch inside the EditText keeps the keyboard open.
                        if (!isTouchInsideEditText(viewFocused, ev)) {
                            mInputMethodManager.hideSoftInputFromWindow(viewFocused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            viewFocused.clearFocus();
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the touch lands inside the bounds of the given EditText
    private boolean isTouchInsideEditText(View v, MotionEvent ev) {
        // Any focused view that is not an EditText counts as outside, so the keyboard is hidden.
        // Bounds are exclusive: with left 100 and width 200, an x of 300 is outside.
        if (v != null && (v instanceof EditText)) {
            final int[] l = {0, 0};
            v.getLocationInWindow(l);
            final int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom;
        }
        return false;
    }

    /**
     * The four fragments used by the pager are created here; the title view is fetched too because
     * onPageSelected needs it.
     */
    private void initFragment() {
        mTextViewTitle = findViewById(R.id.load_set_title);
        this.mShapeSettingFragment = new ShapeSettingFragment();
        this.mSizeSettingFragment = new SizeSettingFragment();
        this.mCleanModeSettingFragment = new CleanModeSettingFragment();
        this.mFloorShapeSettingFragment = new FloorShapeSettingFragment();

        this.mFragmentManager = getSupportFragmentManager();
    }

    private void initViewPage() {
        this.mViewPager = findViewById(R.id.load_set_viewpage);
        this.mLinearLayout = findViewById(R.id.load_set_setp_circle);

        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                Log.i(TAG, "onPageSelected: positon: " + i);
                // step still holds the previous page here, so its dot is turned off before step
                // moves to i.
                mLinearLayout.getChildAt(step).setEnabled(false);
                mLinearLayout.getChildAt(i).setEnabled(true);
                step = i;
                switch (step) {
                    case 0:
                        mTextViewTitle.setText(R.string.activity_shape_title);
                        break;
                    case 1:
                        mTextViewTitle.setText(R.string.activity_size_title);
                        break;
                    case 2:
                        mTextViewTitle.setText(R.string.activity_floor_title);
                        break;
                    case 3:
                        mTextViewTitle.setText(R.string.activity_clean_mode_title);
                        break;
                    default:
                        mTextViewTitle.setText(R.string.activity_shape_title);
                        break;
                }
                // Page 1 is the size page; each time it is selected the adapter's
                // notifyUpdateFragment is called with its index.
                if (1 == i) {
                    isKeyboardShowing = true;
                    mLoadSetViewPageAdapter.notifyUpdateFragment(i);
                } else {
                    isKeyboardShowing = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initStepButton() {

    }

    private void initDataAdapter() {
        this.mFragments.add(this.mShapeSettingFragment);
        this.mFragments.add(this.mSizeSettingFragment);
        this.mFragments.add(this.mFloorShapeSettingFragment);
        this.mFragments.add(this.mCleanModeSettingFragment);

        // One dot per fragment, 30 by 30 pixels with a 30 pixel left gap, all starting disabled.
        for (int i = 0; i < this.mFragments.size(); i++) {
            View view = new View(LoadingActivity.this);
            view.setBackgroundResource(R.drawable.load_step_circle_state);
            view.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.leftMargin = 30;

            mLinearLayout.addView(view, params);
        }
        mLinearLayout.getChildAt(0).setEnabled(true);

        this.mLoadSetViewPageAdapter = new LoadSetViewPageAdapter(this.mFragmentManager, this.mFragments);
        this.mViewPager.setAdapter(this.mLoadSetViewPageAdapter);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a hint and counts; a second press calls
        // ActivityStack.destroyStack(). The count resets only in onCreate and onDestroy, so once
        // the hint has been shown it does not appear again while this instance lives.
        if (mBackKeyTimes < 1) {
            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_LONG).show();
            mBackKeyTimes++;
        } else {
            ActivityStack.destroyStack();
        }
    }

}
