/*
 * Lets an activity forward its own window focus flag to a fragment.
 */
package com.talnotec.app.main;

/**
 * A fragment that wants to hear when its activity's window gains or loses focus.
 */
public interface IOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
