/*
 * Wires the counter screen to persisted values. At setup each Create method fills its views from
 * stored preferences and installs listeners that write every change straight back, so the views
 * keep no state of their own. Auto-counter switches also start or stop a foreground service
 * through startService and stopService, which record the on/off flag before touching the service.
 * Counter clicks, resets and switching off by hand each feed the shared ad counter through
 * classAds.
 */
package com.calrotor.autocountercompact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Binds counter views to ints and booleans in the "com.calrotor.autocountercompact" preferences
 * file. Every view ID and key comes from the caller.
 */
public class CounterObject {

    /**
     * The ad count lives in shared preferences, but the loaded interstitial belongs to this
     * instance only.
     */
    ClassLoadShowAds classAds = new ClassLoadShowAds();

    private boolean showExtra = false;


    // Create no picker setup
    public void CreateNoPickers(int noPickerIDSub, int noPickerIDTime, int noPickerIDMax, int noPickerIDAdd, final String SaveIncAddSec, final String SaveSec, final String SaveMax, final String SaveIncSec, final Activity activity) {

        final DataPersist dp = new DataPersist();

        final MyNumberPicker noPickerSub = activity.findViewById(noPickerIDSub);
        final MyNumberPicker noPickerTime = activity.findViewById(noPickerIDTime);
        final MyNumberPicker noPickerMax = activity.findViewById(noPickerIDMax);
        final MyNumberPicker noPickerAdd = activity.findViewById(noPickerIDAdd);

        // Defaults apply only while a key is unset: step 1, interval 1, limit 1000, step 1. No
        // listener is attached yet, so these initial values write nothing back.
        noPickerSub.setValue(dp.GetValue(SaveIncAddSec, 1, activity));
        noPickerTime.setValue(dp.GetValue(SaveSec, 1, activity));
        noPickerMax.setValue(dp.GetValue(SaveMax, 1000, activity));
        noPickerAdd.setValue(dp.GetValue(SaveIncSec, 1, activity));

        // onClick listener event for autocounter sub number picker
        noPickerSub.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dp.SaveValue(SaveIncAddSec, noPickerSub.getValue(), activity);
            }
        });

        // onClick listener event for autocounter time number picker
        noPickerTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dp.SaveValue(SaveSec, noPickerTime.getValue(), activity);
            }
        });

        // onClick listener event for autocounter max number picker
        noPickerMax.setMaxValue(2000000000);
        // The stored value of this picker becomes the limit that ForegroundHandler and
        // CreateBoolListener compare the counter against.
        noPickerMax.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dp.SaveValue(SaveMax, noPickerMax.getValue(), activity);
            }
        });

        // onClick listener event for autocounter add number picker
        noPickerAdd.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dp.SaveValue(SaveIncSec, noPickerAdd.getValue(), activity);
            }
        });

    }

    /**
     * Syncs a switch with its stored flag and makes it drive the service class toStart. The flag
     * is read only here; after that, startService and stopService keep it current.
     */
    public void CreateService(int switchID, final String switchOnOff, final Class toStart, final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        final Switch switchView = activity.findViewById(switchID);
        switchView.setChecked(prefs.getBoolean(switchOnOff, false));

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchView.isChecked()) {

                    // Stopping first lets onDestroy remove the running instance's posted tick
                    // before a new start.
                    stopService(switchOnOff, toStart, activity);
                    startService(switchOnOff, toStart, activity);

                } else {
                    // Turning the switch off stops the service, writes false and counts toward the
                    // next interstitial.
                    stopService(switchOnOff, toStart, activity);
                    classAds.CountLoadShowAd(activity);
                }
            }
        });
    }


    /**
     * Unlike CreateService, this switch only records its flag and starts no service. The view is
     * looked up in v rather than in the activity, and only turning it off counts toward an ad.
     */
    public void CreateSwitch(int switchID, final String switchOnOff, View v, final Activity activity) {
        final Switch switchView = v.findViewById(switchID);
        final SharedPreferences prefs = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        // set initial on off value for switch
        switchView.setChecked(prefs.getBoolean(switchOnOff, false));
        // onclick event for toggle switch
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchView.isChecked()) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE).edit();
                    editor.putBoolean(switchOnOff, true);
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE).edit();
                    editor.putBoolean(switchOnOff, false);
                    editor.commit();
                    classAds.CountLoadShowAd(activity);
                }
            }
        });

    }

    /**
     * Acts only when the number stored under counterNum equals counterIDNum - 1, for example a
     * stored 2 with counterIDNum 3; an unset count reads as 1.
     */
    public void RemoveTileSwitchUpdate(int switchID, String counterNum, String switchOnOff, int counterIDNum, boolean stopService, Class toStop, View v, Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE).edit();
        DataPersist dp = new DataPersist();
        int num = dp.GetValue(counterNum, 1, activity);
        final Switch switchView = v.findViewById(switchID);
        if (num == counterIDNum-1) {
            editor.putBoolean(switchOnOff, false);
            editor.commit();
            // stopService writes the same false flag again before it stops the class.
            if (stopService == true){
                stopService(switchOnOff, toStop, activity);
            }
            // The view is refreshed from the flag just committed, so it shows off.
            switchView.setChecked(prefs.getBoolean(switchOnOff, false));
            classAds.CountLoadShowAd(activity);
        }
    }


    /**
     * The flag is committed before the service starts, so a service that checks it on its first
     * tick, as ForegroundHandler does, already sees it on.
     */
    public void startService(final String switchOnOff, final Class toStart, final Activity activity) {

        SharedPreferences.Editor editor = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE).edit();
        editor.putBoolean(switchOnOff, true);
        editor.commit();

        final Intent startMyService = new Intent(activity, toStart);
        // ForegroundServiceStart reads this extra as the notification's body text.
        startMyService.putExtra("inputExtra", "Tap to open Auto tally counter compact");
        ContextCompat.startForegroundService(activity, startMyService);

    }

    /**
     * The service is stopped by its class, so the running instance is reached whatever Intent
     * started it; for ForegroundService1, onDestroy then removes the pending tick.
     */
    public void stopService(final String switchOnOff, final Class toStop, final Activity activity) {


        SharedPreferences.Editor editor = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE).edit();
        editor.putBoolean(switchOnOff, false);
        editor.commit();

        final Intent stopMyService = new Intent(activity, toStop);
        activity.stopService(stopMyService);

    }


    // Create add sub numbers and onclick event
    public  void CreateAddSub (int addID, int subID, int counterID, final String saveCounterSec, final String saveIncSec, final String saveIncAddSec, final Activity activity){

        final DataPersist dp = new DataPersist();

        ImageView add = activity.findViewById(addID);
        ImageView sub = activity.findViewById(subID);
        final TextView counter = activity.findViewById(counterID);

        // The plus and minus buttons use separate step keys, saveIncSec and saveIncAddSec, and
        // read them again on every click, so picker changes apply at once.
        int count = GetCount(activity, saveCounterSec);
        counter.setText("" + count);


        // onclick event for add button
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int incSec = dp.GetValue(saveIncSec, 1, activity);
                // The 0 argument is ignored: addSaveCounter rereads the stored total and adds the
                // step, so 5 with step 2 becomes 7.
                dp.addSaveCounter(saveCounterSec, 0, incSec, activity);
                counter.setText( "" + GetCount(activity, saveCounterSec ));
                classAds.CountLoadShowAd(activity);
            }
        });


        // onclick event for sub button
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int incAddSec = dp.GetValue(saveIncAddSec, 1, activity);
                // No floor is applied, so the total can drop below zero: 1 with step 3 becomes -2.
                dp.subtractSaveCounter(saveCounterSec, 0, incAddSec, activity);
                counter.setText( "" + GetCount(activity, saveCounterSec ));
                classAds.CountLoadShowAd(activity);
            }
        });



    }


    /**
     * Redraws the counter and, once the stored count reaches the stored limit, stops toStop and
     * unchecks the switch from the flag that is now false.
     */
    public void CreateBoolListener(int counterID, String saveCounterSec, String saveMax, String onOffSec, Class toStop, int switchID, Activity activity) {


        final DataPersist dp = new DataPersist();
        final SharedPreferences prefs = activity.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);

        UpdateTextview(counterID, saveCounterSec, activity);

        final Switch switchView = activity.findViewById(switchID);
        final int max = dp.GetValue(saveMax, 1000, activity);
        // With limit 1000, a count of 1000 stops the service. An unset count reads as 1 here but
        // as 0 in UpdateTextview.
        if ( dp.GetValue(saveCounterSec, 1, activity) >= max){
            stopService(onOffSec, toStop, activity);
            switchView.setChecked(prefs.getBoolean(onOffSec, false));
        }

    }



    // update text when each sec timer interval is reached
    public void UpdateTextview(int counterID, String saveCounterSec, Activity activity){
        final DataPersist dp = new DataPersist();

        final TextView counter = activity.findViewById(counterID);
        // An unset key shows as 0.
        int  count = dp.GetValue(saveCounterSec, 0, activity);
        counter.setText("" + count);
    }



    // Reset autocounter
    public void ResetCounterSingle( String saveCounterSec, int counterID, Activity activity){

        DataPersist dp = new DataPersist();
        // The stored total becomes 0 whatever it held; the text is then read back from storage
        // rather than set directly.
        dp.resetSaveCounter(saveCounterSec, 0, activity);
        TextView counter = activity.findViewById(counterID);
        counter.setText("" + GetCount(activity, saveCounterSec));
        classAds.CountLoadShowAd(activity);

    }


    /**
     * Reads a stored count, or 0 while the key is unset.
     */
    private int GetCount(Context ctx, String CID) {

        DataPersist dp = new DataPersist();
        return dp.GetValue(CID, 0, ctx);

    }



}
