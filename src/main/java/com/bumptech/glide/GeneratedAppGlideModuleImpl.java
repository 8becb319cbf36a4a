/*
 * Hands every configuration callback Glide makes to one MyAppGlideModule created in the
 * constructor, and supplies the factory that makes GlideRequests. No library modules are excluded,
 * and manifest parsing follows whatever the app module answers.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.snail.common.utils.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * As Glide's annotation processor generates it for the app's AppGlideModule; Glide finds it by
 * name, and its request manager factory makes the GlideRequests that GlideApp returns.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
    // Logs only when the Glide tag is loggable at DEBUG, so normally nothing is written.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.snail.common.utils.MyAppGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Makes a new factory on each call. It has no fields, so separate instances behave the same.
    return new GeneratedRequestManagerFactory();
  }
}
