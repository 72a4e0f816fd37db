/*
 * Glide request options whose builder methods return ImageRequestOptions instead of the base type,
 * so a chain of option calls keeps this class. ImageRequestManager stores options only as this
 * type and merges any other options into a new instance through apply. Each override delegates to
 * RequestOptions and casts the result back; dontTransitionOptions is the only method added rather
 * than overridden.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {
  @Override
  public final ImageRequestOptions optionalCenterInside() {
    return (ImageRequestOptions) super.optionalCenterInside();
  }

  @Override
  public final ImageRequestOptions optionalCircleCrop() {
    return (ImageRequestOptions) super.optionalCircleCrop();
  }

  @Override
  public final ImageRequestOptions optionalFitCenter() {
    return (ImageRequestOptions) super.optionalFitCenter();
  }

  @Override
  public final ImageRequestOptions override(int width, int height) {
    // Fixes the target width and height in pixels for the load instead of taking them from the
    // view.
    return (ImageRequestOptions) super.override(width, height);
  }

  @Override
  public final ImageRequestOptions placeholder(int resourceId) {
    return (ImageRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public final ImageRequestOptions priority(Priority priority) {
    return (ImageRequestOptions) super.priority(priority);
  }

  @Override
  public final <T> ImageRequestOptions set(Option<T> option, T t) {
    return (ImageRequestOptions) super.set(option, t);
  }

  @Override
  public final ImageRequestOptions signature(Key key) {
    return (ImageRequestOptions) super.signature(key);
  }

  @Override
  public final ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
    // Passes the multiplier straight to RequestOptions; any range check is left to it.
    return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public final ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public final ImageRequestOptions transform(Transformation<Bitmap> transformation) {
    return (ImageRequestOptions) super.transform(transformation);
  }

  @Override
  public final ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean retain) {
    return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(retain);
  }

  @Override
  public final ImageRequestOptions apply(BaseRequestOptions<?> requestOptions) {
    // Merges the given options into these ones and returns the result cast to this class.
    return (ImageRequestOptions) super.apply(requestOptions);
  }

  @Override
  public final ImageRequestOptions autoClone() {
    // autoClone makes later changes to these options work on a copy, so shared defaults are not
    // altered.
    return (ImageRequestOptions) super.autoClone();
  }

  /**
   * Exposes super.centerCrop() under this name.
   */
  public final ImageRequestOptions dontTransitionOptions() {
    return (ImageRequestOptions) super.centerCrop();
  }

  @Override
  public final ImageRequestOptions clone() {
    // Cloning keeps the runtime class, which is what lets this cast succeed.
    return (ImageRequestOptions) super.clone();
  }

  @Override
  public  final ImageRequestOptions decode(Class<?> cls) {
    return (ImageRequestOptions) super.decode(cls);
  }

  @Override
  public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (ImageRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public final ImageRequestOptions downsample(DownsampleStrategy compressionStrategy) {
    return (ImageRequestOptions) super.downsample(compressionStrategy);
  }

  @Override
  public final ImageRequestOptions optionalCenterCrop() {
    // Optional variants apply the crop only where the resource type supports the transformation,
    // instead of failing on others.
    return (ImageRequestOptions) super.optionalCenterCrop();
  }
}
