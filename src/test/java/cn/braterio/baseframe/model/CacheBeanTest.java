/*
 * Checks that CacheBean keeps the area and the first-start flag in SharedPreferences across a
 * second init, as a restart would.
 */
package cn.braterio.baseframe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheBeanTest {

    @Test
    public void areaAndFlagsSurviveARestartThroughThePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        CacheBean cache = CacheBean.getInstance();
        cache.init(context);
        // These are the defaults when the preferences hold no earlier values.
        assertEquals(1, cache.getArea());
        assertEquals(4, cache.getAreaCID());
        assertTrue(cache.isFristStart());

        cache.setArea(7);
        cache.setAreaCID(0);
        cache.setCancelFirstStrat(true);
        cache.init(context);

        assertEquals(7, cache.getArea());
        // The 0 set for areaCID does not come back after init; 4 does.
        assertEquals(4, cache.getAreaCID());
        assertFalse(cache.isFristStart());
        // Reads the area straight from the preference file to show it was written there.
        assertEquals(7, context.getSharedPreferences(CacheBean.KEY, Context.MODE_PRIVATE).getInt(CacheBean.KEY_AREA, 0));
    }
}
