package launcher;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the phone. AppsFlyer's classes are loaded as they are: instrumenting them would need the
 * optional Xiaomi referrer library that AppsFlyer only touches after checking that it is there (a phone
 * does not verify them eagerly either). Each test gets a sandbox of its own, so the app starts in a new
 * process, with none of the static state that an earlier test left; the backend stays one server outside it.
 */
public class PhoneRunner extends RobolectricTestRunner {
    private static int process;

    public PhoneRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentPackage("com.appsflyer")
                .doNotAcquirePackage("backend")
                .addInstrumentedClass("launcher.Process" + process++)
                .build();
    }
}
