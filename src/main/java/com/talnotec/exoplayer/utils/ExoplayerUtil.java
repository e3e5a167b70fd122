/*
 * Two static helpers for media playback: one builds a user-agent string from the app's package
 * version name and the Android release, and the other formats a millisecond duration as a clock
 * string.
 */
package com.talnotec.exoplayer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class ExoplayerUtil {
    public static String getUserAgent (Context context) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry puts a question mark in place of the version rather than
            // failing.
            versionName = "?";
        }
       return  "StageAppExoplayer/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.12.3";
    }

    public static String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, formatted as 1:2:05. Minutes
        // are not zero-padded and the hour part is dropped when it is zero, so 125000 ms gives
        // 2:05.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
}
