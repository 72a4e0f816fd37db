/*
 * A Glide request builder whose chaining methods return ImageRequestBuilder, so calls begun on
 * ImageRequestManager keep the app type through a chain; each override calls the Glide method and
 * casts its result back.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
  public ImageRequestBuilder<TranscodeType> placeholderResId(int resourceId) {
    // Sets a placeholder drawable resource by id and returns this type for further chaining.
    return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  /**
   * Crops to the centre, as ImageRequestOptions.dontTransitionOptions does.
   */
  public ImageRequestBuilder<TranscodeType> dontTransition() {
    return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
  }

  /**
   * Package-private, so builders come only from ImageRequestManager.as.
   */
  ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
    super(glide, requestManager, cls, context);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // The cast assumes the super call returns this builder or a copy of the same class; the other
    // overrides rely on the same.
    return (ImageRequestBuilder) super.apply(requestOptions);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    return (ImageRequestBuilder) super.clone();
  }

  @Override
  public ImageRequestBuilder<TranscodeType> load(Object object) {
    return (ImageRequestBuilder) super.load(object);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> load(String string) {
    return (ImageRequestBuilder) super.load(string);
  }
}
