package com.calritia.snailshop.parts;

import com.calritia.snailshop.start.StartRunner;

import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The start tests' configuration, with the analytics SDK's classes loaded as shipped: its old
 * bytecode fails verification once rewritten by the instrumentation.
 */
public class PartRunner extends StartRunner {

    public PartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentPackage("com.umeng")
                .build();
    }
}
