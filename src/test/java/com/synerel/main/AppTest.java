package com.synerel.main;

import backend.BackendServer;
import com.synerel.main.activity.HomeActivity;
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
    protected static final int PORT = Integer.getInteger("backend.port", 18765);

    @Before
    public void newPhone() {
        BackendServer.start(PORT);
        BackendServer.reset();
        Phone.reset();
    }

    /** Starts the app from its launcher, as a user does, and waits for home with its first line loaded. */
    protected static HomeActivity home() {
        Phone.launch();
        Phone.waitFor("home", 30_000, () -> Phone.current() instanceof HomeActivity);
        return (HomeActivity) Phone.current();
    }

    @After
    public void leave() {
        Phone.reset();
    }
}
