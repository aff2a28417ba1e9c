/*
 * Keeps int counters and settings in the "com.calrotor.autocountercompact" preferences file,
 * reopening it on each call and writing with commit, so a value is written before the method
 * returns. The increment, decrement and reset methods read the stored value themselves, so their
 * count argument is only a local and any value passed in is discarded. Keys are free strings
 * chosen by callers, so every getter and setter here shares one namespace.
 */
package com.calrotor.autocountercompact;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPersist {


    /**
     * Reassigned on every call, so it carries no state from one call to the next.
     */
    private SharedPreferences prefs;
    private boolean keyboredVisible = false;
    private int editTextNumber1;
    private Context context;

    private final  String AdUnitInit = "YOUR_ADMOB_APP_ID"; // Put you app unit init here
    private final  String AdUnitID = "YOUR_AD_UNIT_ID"; // Put you ad unit id here



    // save get values for temp counter on and off fragment_editText1
    public void  seteditTextNumber(int x){
        // Kept only in this object's memory and never written to preferences.
        editTextNumber1 = x;
    }

    public int geteditTextNumber(){
        return  editTextNumber1;
    }


    // save counter manual counter
    public void addSaveCounter(String CID, Integer count, Integer IncAdd, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        // The step comes from IncAdd. The total is a Java int, so adding past 2147483647 wraps to
        // a negative number.
        count = prefs.getInt(CID,0);
        count += IncAdd;
        prefs.edit().putInt(CID, count).commit();

    }

    // save counter manual counter
    public void subtractSaveCounter(String CID, Integer count, Integer IncAdd, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        count = prefs.getInt(CID,0);
        count -= IncAdd;
        prefs.edit().putInt(CID, count).commit();

    }

    // reset manual counter
    public void resetSaveCounter(String CID, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        count = prefs.getInt(CID,0);
        // Reading first does not change the result; the stored value always ends as 0.
        count = 0;
        prefs.edit().putInt(CID, count).commit();
    }

    public void addSaveTrack(String CID, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        // Track values default to 1 rather than 0, so an unset key becomes 2 after one add.
        count = prefs.getInt(CID,1);
        count += 1;
        prefs.edit().putInt(CID, count).commit();

    }
    // save counter manual counter
    public void subtractSaveTrack(String CID, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        count = prefs.getInt(CID,1);
        count -= 1;
        prefs.edit().putInt(CID, count).commit();

    }

    // reset manual counter
    public void resetSaveTrack(String CID, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        count = prefs.getInt(CID,1);
        // Unlike resetSaveCounter, this stores 10 rather than the default 1.
        count = 10;
        prefs.edit().putInt(CID, count).commit();
    }

    public void SaveValue(String key, Integer count, Context ctx) {
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        prefs.edit().putInt(key,count).commit();
    }

    public int GetValue(String key, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        // The count argument is the fallback for an unset key; a null Integer fails on unboxing.
        count = prefs.getInt(key,count);
        return count;
    }


    /**
     * saveRate, getRate and the ad-count pair behave exactly like SaveValue and GetValue; only the
     * keys that callers pass keep them apart.
     */
    public void saveRate(String key, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, count).commit();
    }

    public int getRate(String key, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        count = prefs.getInt(key,count);
        return count;
    }

    public void saveAdShowCount(String key, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, count).commit();
    }

    public int getAdShowCount(String key, Integer count, Context ctx){
        prefs = ctx.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);
        count = prefs.getInt(key,count);
        return count;
    }

    public String getAdUnitID(){
        return AdUnitID;
    }

    public String getAdUnitInit(){
        return AdUnitInit;
    }


}
