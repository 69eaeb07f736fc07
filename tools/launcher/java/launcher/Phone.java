package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of what a phone does, on Robolectric: it resolves the intents the app starts through
 * the manifest, creates, pauses, stops and destroys activities in turn, and runs the main looper while
 * real time passes. It holds no app logic. Intents that no activity of the app handles (the VPN consent
 * dialog, web links, settings) are kept in {@link #outside} for the caller.
 */
public final class Phone {
    public static final List<Intent> outside = new ArrayList<>();
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final Set<ActivityController<? extends Activity>> started = new HashSet<>();
    private static final Set<ActivityController<? extends Activity>> resumed = new HashSet<>();

    private Phone() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Forgets the activities of an earlier run (each test starts on a new phone), which is on mobile data
     * and, as Android does, creates the app's own services that the app binds and hands their binders on.
     */
    public static void reset() {
        System.setProperty("robolectric.bindRealServices", "true");
        stack.clear();
        started.clear();
        resumed.clear();
        outside.clear();
        online(true);
    }

    /** Turns the phone's mobile data on or off (named as a phone names it; Robolectric's default has no name). */
    public static void online(boolean on) {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(cm).clearAllNetworks();
        if (on) shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), mobile);
        shadowOf(cm).setActiveNetworkInfo(on ? mobile : null);
    }

    /** Opens the launcher activity named by the manifest. */
    public static Activity launch() {
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the activity that handles the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null || intent.getComponent() == null && intent.getAction() == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
            outside.add(intent);
            return current();
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null && resumed.remove(top)) top.pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).create();
        stack.push(next);
        if (!next.get().isFinishing()) {
            next.start().postCreate(null).resume().visible();
            started.add(next);
            resumed.add(next);
        }
        if (top != null && started.remove(top)) top.stop();
        settle();
        return next.get();
    }

    /** The activity on top, after finished ones are gone. */
    public static Activity current() {
        settle();
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Back key on the top activity. */
    public static void back() {
        current().onBackPressed();
        step(0);
    }

    /** Lets the app run for the given real time, following each activity it starts. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do step(10); while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds; fails after the timeout. */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            step(10);
        }
    }

    /** Moves the app's clock on at once, as if the time had passed with the app in front. */
    public static void later(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        step(0);
    }

    private static void step(long millis) {
        if (millis > 0) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) open(next);
        settle();
    }

    /** Finished activities go as Android takes them: the top pauses, the one below comes back, then the top stops. */
    private static void settle() {
        ActivityController<? extends Activity> top = stack.peek();
        List<ActivityController<? extends Activity>> gone = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing() || c.get().isDestroyed()) gone.add(c);
        }
        stack.removeAll(gone);
        for (ActivityController<? extends Activity> c : gone) if (resumed.remove(c)) c.pause();
        ActivityController<? extends Activity> now = stack.peek();
        if (now != null && now != top && !resumed.contains(now)) {
            if (started.add(now)) now.restart();
            now.resume();
            resumed.add(now);
        }
        for (ActivityController<? extends Activity> c : gone) {
            if (started.remove(c)) c.stop();
            if (!c.get().isDestroyed()) c.destroy();
        }
    }
}
