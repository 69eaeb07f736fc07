package com.synerel.main;

import android.os.Looper;
import backend.BackendServer;
import launcher.Phone;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import launcher.PhoneRunner;
import org.robolectric.annotation.LooperMode;

/** Base of the app's tests: the stand-in backend on this machine, a new phone for each test. */
@RunWith(PhoneRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    @Before
    public void newPhone() {
        BackendServer.start(18765);
        BackendServer.reset();
        Phone.reset();
    }

    @After
    public void leave() {
        Phone.reset();
    }
}
