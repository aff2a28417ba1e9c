package com.calrotor.autocountercompact;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class ForegroundService1 extends Service {
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    Handler handler;
    Runnable mAutoCount;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {


        Notification notification = new ForegroundServiceStart().ForegroundServiceStart(intent, flags, startId, this);

        // The notification ID passed to startForeground must not be 0. It is called before any
        // work so the deadline set by startForegroundService is met.
        startForeground(1, notification);



        // The no-argument Handler binds to the main looper here, so every tick runs on the main
        // thread. A start while running first removes the earlier loop, so only one keeps posting.
        if (handler != null) {
            handler.removeCallbacks(mAutoCount);
        }
        handler = new Handler();
        mAutoCount = new Runnable() {

            @Override
            public void run() {
                // AutomaticCount - handler code that runs every time interval
                ForegroundHandler fh = new ForegroundHandler();
                fh.ForegroundHandler("SaveIncSec", "SaveCounterSec1", "SaveMax1", "SwitchOnOffSec1", ForegroundService1.this);
                // The interval is read on every tick, so a change applies from the next cycle. A
                // saved 3 gives 3000 ms, and 0 or less reposts at once.
                handler.postDelayed(this, fh.ReturnSecValue("SaveSec", ForegroundService1.this) * 1000);
            }

        };
        // The first tick runs at once, before any delay.
        mAutoCount.run();



        // If the process is killed, the service is not recreated.
        return Service.START_NOT_STICKY;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The runnable of the latest onStartCommand is the only one still posting.
        handler.removeCallbacks(mAutoCount);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
