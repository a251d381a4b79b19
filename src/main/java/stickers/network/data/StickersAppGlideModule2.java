/*
 * Configures Glide for the app: a disk cache in the app's internal cache directory capped at 30
 * MB, and an LRU memory cache sized by Glide's MemorySizeCalculator to hold four screens of
 * bitmaps.
 */
package stickers.network.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

public class StickersAppGlideModule2 extends AppGlideModule {

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // 1024 * 1024 * 30 = 31,457,280 bytes.
    int diskCacheSizeBytes = 1024 * 1024 * 30; // 30 MB
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));
    builder.setMemoryCache(new LruResourceCache(diskCacheSizeBytes));

    MemorySizeCalculator.Builder builder2 = new MemorySizeCalculator.Builder(context);

    builder2.setMemoryCacheScreens(4f);

    MemorySizeCalculator calculator = builder2.build();
    int memoryCacheSize = calculator.getMemoryCacheSize();
    // This call replaces the cache set above. For example, a 1080x1920 ARGB_8888 screen takes
    // 8,294,400 bytes, and 4 screens give 33,177,600, unless the calculator's cap based on the
    // app's memory class is lower.
    builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

  }

}
