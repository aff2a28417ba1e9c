/*
 * Runs one auto-count tick: when the stored switch is on and the count is under its limit, the
 * counter grows by its step.
 */
package com.calrotor.autocountercompact;

import android.content.Context;
import android.content.SharedPreferences;

public class ForegroundHandler {


    /**
     * A method rather than a constructor, despite sharing the class name. The limit is checked
     * only before adding, so count 998, step 5 and limit 1000 store 1003.
     */
    public void ForegroundHandler(String incSecNum, String counterNum, String maxNum, String switchOnOffNum, Context ctx){

        DataPersist dp = new DataPersist();
        BooVariable v = new BooVariable();

        final SharedPreferences prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);

        int incSec = dp.GetValue(incSecNum, 1, ctx);
        int count = dp.GetValue(counterNum, 0, ctx);
        int max = dp.GetValue(maxNum, 1000, ctx);

        if ( (prefs.getBoolean(switchOnOffNum, false)) && ( count < max)){
            dp.addSaveCounter(counterNum, count, incSec, ctx);
        }

        v.setBoo(true);

    }

    public int ReturnSecValue(String secNum, Context ctx){
        DataPersist dp = new DataPersist();
        return dp.GetValue(secNum, 1, ctx);
    }
}
