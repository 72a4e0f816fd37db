package com.kakao.i.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's packaged resources and its generated R load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appNameLoadsThroughR() {
        assertEquals("Home", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
