/*
 * Sets up the one counter screen: four pickers, plus, minus, reset and the auto-count switch are
 * each tied to saved values under fixed keys, and the screen then follows ForegroundService1's
 * ticks through BooVariable's shared listener.
 */
package com.calrotor.autocountercompact;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Banner. The interstitial that counts actions is CounterObject's own helper.
        new ClassLoadShowAds().mobileAds(this);

        final CounterObject counterObject = new CounterObject();
        // Keys follow the pickers in order, so noPickerSub saves SaveIncAddSec, the minus step,
        // and noPickerAdd saves SaveIncSec, the plus step.
        counterObject.CreateNoPickers(R.id.noPickerSub, R.id.noPickerTime, R.id.noPickerMax, R.id.noPickerAdd, "SaveIncAddSec", "SaveSec", "SaveMax1", "SaveIncSec", this);
        counterObject.CreateAddSub(R.id.add, R.id.sub, R.id.counter, "SaveCounterSec1", "SaveIncSec", "SaveIncAddSec", this);
        counterObject.CreateService(R.id.switchAuto, "SwitchOnOffSec1", ForegroundService1.class, this);

        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObject.ResetCounterSingle("SaveCounterSec1", R.id.counter, MainActivity.this);
            }
        });

        // ForegroundHandler sets a BooVariable after every tick of ForegroundService1.
        BooVariable.ChangeListener followService = new BooVariable.ChangeListener() {
            @Override
            public void onChange() {
                counterObject.CreateBoolListener(R.id.counter, "SaveCounterSec1", "SaveMax1", "SwitchOnOffSec1", ForegroundService1.class, R.id.switchAuto, MainActivity.this);
            }
        };
        // The listener is static, so a later activity replaces this one.
        BooVariable.setListener(followService);
        // Called once now so the screen matches the saved state before any tick.
        followService.onChange();
    }
}
