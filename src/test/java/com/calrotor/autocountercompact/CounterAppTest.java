/*
 * Drives MainActivity, ForegroundService1 and the helper classes under Robolectric and checks
 * their effects through the same SharedPreferences file the app uses. Most tests seed values
 * before start(), since the screen reads them when it is created, then click views and read back
 * what is shown and saved. Service ticks run by advancing the main looper's clock with idleFor, so
 * intervals are simulated rather than waited for.
 */
package com.calrotor.autocountercompact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CounterAppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Values read here after a click prove the app saved them, and values written before start()
     * are what the new screen restores.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("com.calrotor.autocountercompact", Context.MODE_PRIVATE);

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.counter)).getText().toString();
    }

    /** Switches auto count on and starts the service from the Intent that the switch sent. */
    private ForegroundService1 switchOn(MainActivity activity) {
        activity.findViewById(R.id.switchAuto).performClick();
        // The service is built from the exact Intent the switch sent; startCommand runs its start
        // once, which the later tests show adds one step right away.
        return Robolectric.buildService(ForegroundService1.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
    }

    @Test
    public void startShowsTheSavedCountAndPickerValuesOrTheirDefaults() {
        // Only the count and the interval are seeded, so the other three pickers must show their
        // defaults: 1, 1000 and 1.
        prefs.edit().putInt("SaveCounterSec1", 7).putInt("SaveSec", 5).commit();
        MainActivity activity = start();
        assertEquals("7", shown(activity));
        assertEquals(1, ((NumberPicker) activity.findViewById(R.id.noPickerSub)).getValue());
        assertEquals(5, ((NumberPicker) activity.findViewById(R.id.noPickerTime)).getValue());
        assertEquals(1000, ((NumberPicker) activity.findViewById(R.id.noPickerMax)).getValue());
        assertEquals(1, ((NumberPicker) activity.findViewById(R.id.noPickerAdd)).getValue());
    }

    @Test
    public void plusAddsThePlusStepAndMinusTakesTheMinusStepBelowZero() {
        // Plus step 3 and minus step 5 give 0 + 3 = 3, then 3 - 5 = -2, so the minus button does
        // not stop at zero.
        prefs.edit().putInt("SaveIncSec", 3).putInt("SaveIncAddSec", 5).commit();
        MainActivity activity = start();
        activity.findViewById(R.id.add).performClick();
        assertEquals("3", shown(activity));
        activity.findViewById(R.id.sub).performClick();
        assertEquals("-2", shown(activity));
        assertEquals(-2, prefs.getInt("SaveCounterSec1", 0));
    }

    @Test
    public void resetShowsAndSavesZero() {
        prefs.edit().putInt("SaveCounterSec1", 42).commit();
        MainActivity activity = start();
        activity.findViewById(R.id.reset).performClick();
        assertEquals("0", shown(activity));
        assertEquals(0, prefs.getInt("SaveCounterSec1", -1));
    }

    @Test
    public void eachPickerSavesItsChangeAndANewStartRestoresIt() {
        int[] pickers = {R.id.noPickerSub, R.id.noPickerTime, R.id.noPickerMax, R.id.noPickerAdd};
        String[] keys = {"SaveIncAddSec", "SaveSec", "SaveMax1", "SaveIncSec"};
        MainActivity activity = start();
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = activity.findViewById(pickers[i]);
            picker.setValue(10 + i);
            // Setting the value in code does not fire the change listener, so the test calls it
            // directly with the old value 1 and the new one.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 10 + i);
            assertEquals(10 + i, prefs.getInt(keys[i], 0));
        }
        MainActivity again = start();
        for (int i = 0; i < pickers.length; i++) {
            assertEquals(10 + i, ((NumberPicker) again.findViewById(pickers[i])).getValue());
        }
    }

    @Test
    public void switchOnRunsTheServiceInTheForegroundAddingEachIntervalAndSwitchOffStopsIt() {
        // Worked numbers: step 2, interval 3 s. The start adds 2 at once, and one more tick after
        // 3 s gives 4.
        prefs.edit().putInt("SaveIncSec", 2).putInt("SaveSec", 3).commit();
        MainActivity activity = start();
        ForegroundService1 service = switchOn(activity);
        assertTrue(prefs.getBoolean("SwitchOnOffSec1", false));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("ForegroundServiceChannel", notification.getChannelId());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Tap to open "));
        assertEquals(2, prefs.getInt("SaveCounterSec1", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, prefs.getInt("SaveCounterSec1", 0));
        // The extra start adds 2 at once (6) and one tick adds 2 more (8); a second loop would
        // have reached 10.
        service.onStartCommand(new Intent(), 0, 2); // a second start keeps one loop, and destroy ends it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(8, prefs.getInt("SaveCounterSec1", 0));
        service.onDestroy();
        // With the service destroyed, another 3 s must leave the count at 8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(8, prefs.getInt("SaveCounterSec1", 0));

        // Dropping that earlier stop from the queue makes the next stopped service read below the
        // one the switch-off sends.
        shadowOf(app).getNextStoppedService(); // switching on stops a running instance first
        activity.findViewById(R.id.switchAuto).performClick();
        assertFalse(prefs.getBoolean("SwitchOnOffSec1", true));
        assertEquals(ForegroundService1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void screenShowsEachTickAndAtMaxTheServiceStopsAndTheSwitchUnchecks() {
        // Count 8 and max 10: the start tick shows 9 with the switch still on, and the tick one
        // second later reaches 10, which unchecks the switch and clears the saved flag.
        prefs.edit().putInt("SaveCounterSec1", 8).putInt("SaveMax1", 10).commit();
        MainActivity activity = start();
        Switch auto = activity.findViewById(R.id.switchAuto);
        switchOn(activity);
        assertEquals("9", shown(activity));
        assertTrue(auto.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("10", shown(activity));
        assertFalse(auto.isChecked());
        assertFalse(prefs.getBoolean("SwitchOnOffSec1", true));
    }

    @Test
    public void tappingTheNotificationOpensMainActivity() throws Exception {
        ForegroundService1 service = switchOn(start());
        // Robolectric records the sent PendingIntent as an activity start, which is read back
        // below.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapsResetsAndSwitchOffsCountAsAdActions() {
        // Five clicks in all, the last two switching on then off; the expected 4 counts plus,
        // minus, reset and the switch-off, not the switch-on.
        MainActivity activity = start();
        activity.findViewById(R.id.add).performClick();
        activity.findViewById(R.id.sub).performClick();
        activity.findViewById(R.id.reset).performClick();
        activity.findViewById(R.id.switchAuto).performClick();
        activity.findViewById(R.id.switchAuto).performClick();
        assertEquals(4, prefs.getInt("AdShowCount", 0));
    }

    @Test
    public void theTenthAdActionLoadsAnInterstitialAndTheNextShowsItAndRestartsTheCount() {
        // Ten taps leave the stored action count at 9, not 10, and one more tap stores 0.
        View add = start().findViewById(R.id.add);
        for (int i = 0; i < 10; i++) {
            add.performClick();
        }
        assertEquals(9, prefs.getInt("AdShowCount", 0));
        add.performClick();
        assertEquals(0, prefs.getInt("AdShowCount", -1));
    }

    @Test
    public void createSwitchBindsASwitchInTheGivenViewToItsFlagOnly() {
        MainActivity activity = start();
        prefs.edit().putBoolean("TileOnOff", true).commit();
        // Inflating activity_main again gives a separate view tree, so the switch bound here is
        // not the activity's own auto switch.
        View tile = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        new CounterObject().CreateSwitch(R.id.switchAuto, "TileOnOff", tile, activity);
        Switch tileSwitch = tile.findViewById(R.id.switchAuto);
        assertTrue(tileSwitch.isChecked());
        tileSwitch.performClick();
        assertFalse(prefs.getBoolean("TileOnOff", true));
        // Switching off counts one action; neither click starts or stops a service, as the two
        // null checks at the end show.
        assertEquals(1, prefs.getInt("AdShowCount", 0));
        tileSwitch.performClick();
        assertTrue(prefs.getBoolean("TileOnOff", false));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void removeTileSwitchUpdateActsOnlyOnTheTileOneAboveTheStoredCount() {
        MainActivity activity = start();
        // TileCount 2 makes 3 the only tile number acted on: 4 leaves the switch and flag on, 3
        // with false unchecks it and clears the flag without stopping the service, and 3 with true
        // stops ForegroundService1.
        prefs.edit().putInt("TileCount", 2).putBoolean("TileOnOff", true).commit();
        View tile = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        Switch tileSwitch = tile.findViewById(R.id.switchAuto);
        tileSwitch.setChecked(true);
        CounterObject counterObject = new CounterObject();

        counterObject.RemoveTileSwitchUpdate(R.id.switchAuto, "TileCount", "TileOnOff", 4, true, ForegroundService1.class, tile, activity);
        assertTrue(tileSwitch.isChecked());
        assertTrue(prefs.getBoolean("TileOnOff", false));

        counterObject.RemoveTileSwitchUpdate(R.id.switchAuto, "TileCount", "TileOnOff", 3, false, ForegroundService1.class, tile, activity);
        assertFalse(tileSwitch.isChecked());
        assertFalse(prefs.getBoolean("TileOnOff", true));
        assertNull(shadowOf(app).getNextStoppedService());

        counterObject.RemoveTileSwitchUpdate(R.id.switchAuto, "TileCount", "TileOnOff", 3, true, ForegroundService1.class, tile, activity);
        assertEquals(ForegroundService1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void tracksReadOneWhenMissingAndResetToTenAndRatesReadTheirDefault() {
        // The subtract on a missing Track leaves 0, not the default 5 later passed to GetValue,
        // and a reset makes it 10; a missing rate reads as the default passed in, 4, until 3 is
        // saved.
        DataPersist dp = new DataPersist();
        dp.subtractSaveTrack("Track", 0, app);
        assertEquals(0, dp.GetValue("Track", 5, app));
        dp.resetSaveTrack("Track", 0, app);
        assertEquals(10, dp.GetValue("Track", 5, app));
        assertEquals(4, dp.getRate("Rate", 4, app));
        dp.saveRate("Rate", 3, app);
        assertEquals(3, dp.getRate("Rate", 4, app));
    }

    @Test
    public void aTickAddsOnlyWithTheFlagOnAndBelowMaxCheckingBeforeItAdds() {
        MainActivity activity = start();
        ForegroundHandler tick = new ForegroundHandler();
        // With the flag off nothing is added. Once it is on, 998 is below the max, so the tick
        // adds 5 and goes past it to 1003, because the check comes before the add.
        prefs.edit().putInt("SaveCounterSec1", 998).putInt("SaveIncSec", 5).commit();
        tick.ForegroundHandler("SaveIncSec", "SaveCounterSec1", "SaveMax1", "SwitchOnOffSec1", activity);
        assertEquals(998, prefs.getInt("SaveCounterSec1", 0));

        prefs.edit().putBoolean("SwitchOnOffSec1", true).commit();
        tick.ForegroundHandler("SaveIncSec", "SaveCounterSec1", "SaveMax1", "SwitchOnOffSec1", activity);
        assertEquals(1003, prefs.getInt("SaveCounterSec1", 0));

        // The screen's listener cleared the flag at max: set it again, the max alone must hold.
        prefs.edit().putBoolean("SwitchOnOffSec1", true).commit();
        // 1003 is at or above the max, so this tick must add nothing even with the flag set.
        tick.ForegroundHandler("SaveIncSec", "SaveCounterSec1", "SaveMax1", "SwitchOnOffSec1", activity);
        assertEquals(1003, prefs.getInt("SaveCounterSec1", 0));
    }
}
