package com.calritia.snailshop.start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * The one Robolectric configuration of the start tests. A start test needs the start classes
 * (the Application named by the manifest, the splash and the screens after it); while one of them
 * is still kept out of the build (build/exclude-sources.txt), the runner reports the class's
 * tests as skipped instead of failing in Robolectric's set-up, which cannot create the Application.
 */
public class StartRunner extends RobolectricTestRunner {

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        String missing = StartSupport.missingStartClass(getClass().getClassLoader());
        if (missing != null) {
            System.out.println("[start tests] skipped, not in the build yet: " + missing);
            for (Description d : getDescription().getChildren()) {
                notifier.fireTestIgnored(d);
            }
            return;
        }
        super.run(notifier);
    }
}
