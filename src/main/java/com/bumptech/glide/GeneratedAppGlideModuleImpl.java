package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.jalratix.fangyouquan.common.FyqGlideModule;

/**
 * The class Glide's annotation processor writes for the app's @GlideModule (the build runs no
 * annotation processor over Kotlin). Glide looks it up by this name and applies FyqGlideModule.
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final FyqGlideModule appGlideModule = new FyqGlideModule();

  public GeneratedAppGlideModuleImpl(Context context) {}

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }
}
