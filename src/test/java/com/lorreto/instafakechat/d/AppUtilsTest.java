/*
 * Checks AppUtils.getElapsedTimeString for times from 0 to 3 days before now, on both sides of
 * each unit change: under 60 gives now, then minutes, hours and days, each rounded down.
 */
package com.lorreto.instafakechat.d;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void elapsedTimeIsShortAndSwitchesUnitAtEachBoundary() {
        long now = AppUtils.toTimeKey(ShadowSystem.currentTimeMillis());
        // The offsets are seconds, e.g. 3599 gives 59m.
        long[] ago = {0, 59, 60, 3599, 3600, 86399, 86400, 3 * 86400};
        String[] shown = {"now", "now", "1m", "59m", "1h", "23h", "1d", "3d"};
        for (int i = 0; i < ago.length; i++) {
            assertEquals(shown[i], AppUtils.getElapsedTimeString(now - ago[i]));
        }
    }
}
