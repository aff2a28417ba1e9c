package com.calrotor.autocountercompact;

/**
 * Set by ForegroundHandler after every tick. Each tick makes a new BooVariable, so the listener
 * that the screen registers is shared by all of them.
 */
public class BooVariable {

    private static ChangeListener listener;
    private boolean boo = false;

    public static void setListener(ChangeListener changeListener) {
        listener = changeListener;
    }

    public void setBoo(boolean boo) {
        this.boo = boo;
        if (listener != null) {
            listener.onChange();
        }
    }

    public interface ChangeListener {
        void onChange();
    }
}
