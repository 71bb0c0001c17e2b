/*
 * Hosts the main screen once a device is connected. When the controller is connected, onCreate
 * builds a title bar, a confirm button and a bottom bar that swaps three parameter fragments in
 * one container. In any other state it starts the Bluetooth handling screen instead. The confirm
 * button mirrors DataParam's changed flag, and a press with pending changes asks the controller
 * model to sync to the device. Other code can refresh the button by posting
 * MSG_UPDATE_BUTTON_STATE to the static handler, which holds the activity only weakly. Leaving
 * takes two back presses: the first only warns.
 */
package com.galralia.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galralia.R;
import com.galralia.ble.BTHandleActivity;
import com.galralia.ble.ControllerModel;
import com.galralia.model.ActivityStack;
import com.galralia.model.DataParam;

import java.lang.ref.WeakReference;

/**
 * The title view and confirm button are held in static fields so changeTitle and other static
 * callers can reach them; onDestroy clears each that is still this instance's.
 */
@SuppressLint("StaticFieldLeak")
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity xxl";
    private static TextView mTextViewTitle;
    private static Button mButtonSendConfirm;
    private ImageView mImageViewTitleIcon;
    private Intent mIntent;

    private BottomNavigationView mBottomNavigationView;
    private FragmentManager mFragmentManager;
    private PoolParamFragment mPoolParamFragment;
    private CleanParamFragment mCleanParamFragment;
    private DeviceParamFragment mDeviceParamFragment;


    /**
     * Message code that UpdateButtonStateHandler acts on; any other what value is ignored by its
     * switch.
     */
    public  static final  int MSG_UPDATE_BUTTON_STATE = 1010;
    /**
     * Shared across instances and bound to the newest activity, until that activity's onDestroy
     * resets it.
     */
    public static UpdateButtonStateHandler mButtonStateHandler;




    /**
     * Back presses since creation. At 0 the next press only warns; at 1 or more it exits. Only
     * onCreate and onDestroy reset it, so no timeout clears the first press.
     */
    private int mBackKeyTimes;
    /**
     * Taken from the singleton in onCreate and set to null in onDestroy. The confirm listener and
     * onBackPressed test it for null at the moment they run.
     */
    private ControllerModel mControllerModel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBackKeyTimes = 0;
        mControllerModel = ControllerModel.getInstance();
        // Made before the null check, so getButtonStateHandler returns this instance's handler
        // even when onCreate returns early.
        mButtonStateHandler = new UpdateButtonStateHandler(this);


        // With no controller model, no layout is set and the activity is not pushed on
        // ActivityStack.
        if (mControllerModel == null) {
            return;
        }

        ActivityStack.push(this);

        // Only the connected state builds the UI. Otherwise initTitle and initData are skipped,
        // the view fields stay null, and this activity is not finished here.
        if (mControllerModel.connectionState == ControllerModel.ConnectionState.CONNECTION_STATE_CONNECTED) {
            setContentView(R.layout.activity_main);
            // Must be set before initData, which reads the navi_back_key extra from it.
            mIntent = getIntent();
            initTitle();
            initData();
        } else {
            startActivity(new Intent(this, BTHandleActivity.class));
        }
    }

    /**
     * Returns null once the owning activity's onDestroy has cleared it, so callers must check
     * before posting.
     */
    public static UpdateButtonStateHandler getButtonStateHandler() {
        return mButtonStateHandler;
    }

    static public class UpdateButtonStateHandler extends Handler {

        /**
         * Kept weak so a queued message does not keep a destroyed activity reachable. onDestroy
         * also compares its referent with itself to decide whether to clear the static handler.
         */
        WeakReference<MainActivity> mMainActivityWeakReference;
        MainActivity mainActivity;
        public UpdateButtonStateHandler(MainActivity mainActivity){
            mMainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null referent means the activity is gone, and the message is dropped.
            mainActivity = mMainActivityWeakReference.get();
            if (mainActivity == null){
                return;
            }
            switch (msg.what){
                case MSG_UPDATE_BUTTON_STATE:{
                    // The flag is passed through, but refreshButton reads only the data state, so
                    // true and false behave the same.
                    mainActivity.refreshButton(true);
                }break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBackKeyTimes = 0;
        mControllerModel = null;
        // Pending refresh messages are removed before the static handler is dropped, so none runs
        // against this finished activity. What a newer instance holds is left to it.
        if (mButtonStateHandler != null
                && mButtonStateHandler.mMainActivityWeakReference.get() == this){
            mButtonStateHandler.removeMessages(MSG_UPDATE_BUTTON_STATE);
            mButtonStateHandler = null;
        }
        // Each static view is cleared only when it is this activity's own, so a newer instance
        // that has set it keeps it. With no layout, findViewById gives null, and a field holding
        // another instance's view stays.
        if (mButtonSendConfirm == findViewById(R.id.id_bt_confirm)) {
            mButtonSendConfirm = null;
        }
        if (mTextViewTitle == findViewById(R.id.title_layout_title)) {
            mTextViewTitle = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: the first press, with the count at 0, shows the exit toast and raises it to 1.
        // The second press takes the else branch.
        if (mBackKeyTimes < 1) {
            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_LONG).show();
            mBackKeyTimes++;
        } else {
            // mControllerModel is null here if onCreate returned early or after onDestroy.
            if (mControllerModel != null && mControllerModel.bleManager != null) {
                mControllerModel.bleManager.disconnectDevice();
            }
            // Clears ActivityStack before finishAffinity closes this activity and those below it
            // in the task.
            ActivityStack.destroyStack();
            finishAffinity();
        }

    }

    /**
     * Creates the three fragments once per activity; onNavigationItemSelected and
     * backToAnotherItem reuse them. The navi_back_key extra picks the first page: "clean" opens
     * the clean page, and "pool", any other value or a missing extra opens the pool page.
     */
    private void initData() {
        mBottomNavigationView = findViewById(R.id.bottom_navi);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        mFragmentManager = getSupportFragmentManager();
        mPoolParamFragment = new PoolParamFragment();
        mCleanParamFragment = new CleanParamFragment();
        mDeviceParamFragment = new DeviceParamFragment();
        if (mIntent != null) {
            String naviBackKey = mIntent.getStringExtra("navi_back_key");
            if (naviBackKey != null && naviBackKey.equals("pool") && mFragmentManager != null) {
                mFragmentManager.beginTransaction().replace(R.id.frag_container, mPoolParamFragment)
                        .show(mPoolParamFragment).commit();
                mBottomNavigationView.setSelectedItemId(R.id.pool_param);
            } else if (naviBackKey != null && naviBackKey.equals("clean") && mFragmentManager != null) {
                mFragmentManager.beginTransaction().replace(R.id.frag_container, mCleanParamFragment)
                        .show(mCleanParamFragment).commit();
                mBottomNavigationView.setSelectedItemId(R.id.clean_param);
            } else {
                if (mFragmentManager != null) {
                    mFragmentManager.beginTransaction().replace(R.id.frag_container, mPoolParamFragment)
                            .show(mPoolParamFragment).commit();
                    mBottomNavigationView.setSelectedItemId(R.id.pool_param);
                }
            }
        }

    }

    /**
     * Points the static title and button fields at this layout, so changeTitle and the handler act
     * on the newest instance. The button is enabled with the confirm text only while DataParam
     * reports changes; refreshButton applies the same rule later.
     */
    private void initTitle() {
        mImageViewTitleIcon = findViewById(R.id.title_layout_navi);
        mTextViewTitle = findViewById(R.id.title_layout_title);
        mTextViewTitle.setText(R.string.pool_param_type_title);
        mButtonSendConfirm = findViewById(R.id.id_bt_confirm);
        if (DataParam.getInstance().isDataChanged()) {
            mButtonSendConfirm.setText(R.string.button_confirm_content);
            mButtonSendConfirm.setEnabled(true);
        } else {
            mButtonSendConfirm.setText(R.string.button_confirm_content_finished);
            mButtonSendConfirm.setEnabled(false);
        }
        mButtonSendConfirm.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mControllerModel is read at click time, so after onDestroy a click shows the
                // alert instead of syncing. With a model present but no changes, a click does
                // nothing.
                if (mControllerModel != null) {
                    if (DataParam.getInstance().isDataChanged()) {
                        mControllerModel.syncDataToDevice();
                        // The message dialog appears as soon as the sync call returns, whatever
                        // its outcome.
                        showMessage();
                    }
                } else {
                    showAlert();
                }
            }
        });

    }


    /**
     * 改变toolbar的标题
     *
     * @param changeTitle
     */
    public static void changeTitle(String changeTitle) {
        // Does nothing when no layout has set the field or onDestroy has cleared it, so callers
        // need no check of their own.
        if (mTextViewTitle != null) {
            mTextViewTitle.setText(changeTitle);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Only the pool case sets the title, and only while its fragment is not yet added. The
        // clean and device pages always replace the container and leave the title unchanged here.
        switch (menuItem.getItemId()) {
            case R.id.pool_param:
                if (mFragmentManager != null) {
                    if (!mPoolParamFragment.isAdded()) {
                        mFragmentManager.beginTransaction().replace(R.id.frag_container, mPoolParamFragment)
                                .show(mPoolParamFragment).commit();
                        changeTitle(getString(R.string.pool_param_type_title));
                    }
                }
                break;
            case R.id.clean_param:
                if (mFragmentManager != null) {
                    mFragmentManager.beginTransaction().replace(R.id.frag_container, mCleanParamFragment)
                            .show(mCleanParamFragment).commit();
                }
                break;
            case R.id.device_setting:
                if (mFragmentManager != null) {
                    mFragmentManager.beginTransaction().replace(R.id.frag_container, mDeviceParamFragment)
                            .show(mDeviceParamFragment).commit();
                }
                break;
        }
        // True for every id, unknown ones included, so the bar marks the tapped item as selected.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads DataParam on each return to this screen, so changes made in other activities
        // show on the button.
        refreshButton(false);
    }


    /**
     * Takes this activity's own button, if it has one, as the static field may still hold another
     * instance's button or have been nulled by onDestroy.
     */
    public void refreshButton(boolean needRetry){
        Button ownButton = findViewById(R.id.id_bt_confirm);
        if (ownButton != null){
            mButtonSendConfirm = ownButton;
        }
        if (mButtonSendConfirm != null) {
            if (DataParam.getInstance().isDataChanged()) {
                mButtonSendConfirm.setText(R.string.button_confirm_content);
                mButtonSendConfirm.setEnabled(true);
            } else {
                mButtonSendConfirm.setText(R.string.button_confirm_content_finished);
                mButtonSendConfirm.setEnabled(false);
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.ic_alert);
        alertDialog.setTitle(getString(R.string.title_of_alert));
        alertDialog.setMessage(getString(R.string.content_of_alert));
        alertDialog.create().show();
    }

    /**
     * 显示提示信息
     */
    private void showMessage() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.title_of_alert_message));
        alertDialog.setMessage(getString(R.string.content_of_alert_message));
        // The listener body is empty, so the positive button only closes the dialog.
        alertDialog.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.create().show();
    }

    /**
     * Shows the title-bar icon and wires it to backToAnotherItem; hiddenNaviOfTitle hides it again
     * with GONE, which frees its layout space.
     */
    private void showNaviOfTitle() {
        if (mImageViewTitleIcon != null) {
            mImageViewTitleIcon.setImageResource(R.drawable.ic_toolbar_navi);
            mImageViewTitleIcon.setVisibility(View.VISIBLE);
            mImageViewTitleIcon.setOnClickListener(view -> backToAnotherItem());
        }
    }

    private void hiddenNaviOfTitle() {
        if (mImageViewTitleIcon != null) {
            mImageViewTitleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 返回清洁参数界面
     */
    private void backToAnotherItem() {
        // mBottomNavigationView is used without a check. initData sets it together with
        // mFragmentManager, so a non-null manager means the bar exists.
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().replace(R.id.frag_container, mCleanParamFragment)
                    .show(mCleanParamFragment).commit();
            mBottomNavigationView.setSelectedItemId(R.id.clean_param);
            hiddenNaviOfTitle();
        }
    }
}
