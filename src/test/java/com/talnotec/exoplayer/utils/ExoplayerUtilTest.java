/*
 * Checks ExoplayerUtil's time formatting and user-agent string, with Robolectric supplying the
 * application context that getUserAgent needs.
 */
package com.talnotec.exoplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExoplayerUtilTest {

    @Test
    public void playerTimeShowsHoursOnlyWhenThereAreAnyAndPadsSeconds() {
        assertEquals("0:05", ExoplayerUtil.milliSecondsToTimer(5_000));
        // 754,000 ms is 754 s, which is 12 min 34 s, giving "12:34".
        assertEquals("12:34", ExoplayerUtil.milliSecondsToTimer(754_000));
        // 3,725,000 ms is 1 h, 2 min and 5 s: minutes are not padded after the hour, while seconds
        // always take two digits, giving "1:2:05".
        assertEquals("1:2:05", ExoplayerUtil.milliSecondsToTimer(3_725_000));
    }

    @Test
    public void userAgentNamesThePlayerAndTheAndroidRelease() {
        String agent = ExoplayerUtil.getUserAgent(RuntimeEnvironment.getApplication());
        assertTrue(agent, agent.startsWith("StageAppExoplayer/"));
        assertTrue(agent, agent.contains("(Linux;Android "));
    }
}
