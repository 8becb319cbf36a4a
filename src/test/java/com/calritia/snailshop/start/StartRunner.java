package com.calritia.snailshop.start;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * The one Robolectric configuration of the start tests: the Application comes from the manifest,
 * on the SDK that src/test/resources/robolectric.properties names.
 */
public class StartRunner extends RobolectricTestRunner {

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
