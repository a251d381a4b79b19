/*
 * Hands Glide's configuration to StickersAppGlideModule2: options, component registration and
 * manifest parsing all defer to it. No module is excluded, and every RequestManager Glide creates
 * is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import java.util.Collections;
import java.util.Set;
import stickers.network.data.GlideRequests;
import stickers.network.data.StickersAppGlideModule2;

/**
 * What Glide's annotation processor generates for the app's AppGlideModule, written in its style
 * (the processor can't run before kotlinc here). Glide finds this class by name.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final StickersAppGlideModule2 appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    // The Context is unused; one module instance serves every delegated call.
    appGlideModule = new StickersAppGlideModule2();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Applied while Glide is being built, before any request runs.
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also reads modules declared in the manifest is left to the app module.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes no library or manifest module.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Glide builds its request managers through this factory, so Glide.with(...) yields
    // GlideRequests instances.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      @NonNull
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
