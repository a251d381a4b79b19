/*
 * Gives out GlideRequest builders in place of Glide's plain RequestBuilder, so every load chain
 * started from this manager can use the project's typed request and option methods. Each override
 * calls the RequestManager version and casts the result. The casts hold because Glide's
 * RequestManager sends asBitmap, asDrawable, asFile, asGif, download and every load overload
 * through as(Class), which is overridden here to build a GlideRequest. Default options are
 * converted to GlideOptions before they are stored, and the default-listener and default-option
 * methods return this manager typed as GlideRequests so calls can be chained.
 */
package stickers.network.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

  public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context) {
    super(glide, lifecycle, requestTracker, context);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // The cast succeeds because super.asBitmap() builds its request through the overridden
    // as(Class) below; the same holds for every cast in this class.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  @NonNull
  @CheckResult
  @SuppressWarnings("unchecked")
  public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
    return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> download(@Nullable Object model) {
    // Produces a request for the File that holds model's source data on disk, not a decoded image.
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * RequestManager stores its default options through this method. A plain RequestOptions is
   * copied into a new GlideOptions with apply, and one that is already a GlideOptions is stored as
   * it is, so the stored defaults are always a GlideOptions.
   */
  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    super.setRequestOptions(
        toSet instanceof GlideOptions ? (GlideOptions) toSet : new GlideOptions().apply(toSet));
  }

  @Override
  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Every typed request starts here: a new GlideRequest tied to this manager's Glide instance
    // and context that decodes to resourceClass.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequests addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  @Override
  @NonNull
  @CheckResult
  public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Merges requestOptions into the current defaults instead of replacing them as
    // setDefaultRequestOptions does.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  @NonNull
  public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Replaces the defaults entirely; the value passes through setRequestOptions above and is
    // converted to GlideOptions there.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }
}
