package com.synerel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renlabex.cms.net.SettingPreference;
import launcher.Phone;
import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void launcherReachesHomeWithATouristLogin() {
        home();
        assertNotNull(SettingPreference.getUserToken());
        assertEquals(1, backend.BackendServer.store().userCount());
    }
}
