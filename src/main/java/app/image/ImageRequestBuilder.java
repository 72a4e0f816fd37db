package app.image;

import android.content.Context;

import f1.e_2;
import f1.l_2;

public class ImageRequestBuilder<TranscodeType> extends f1.k_2<TranscodeType> {
  /**
   * Keeps the stored options as ImageRequestOptions. An existing instance is reused; any other
   * type is first copied into a new instance.
   */
  public ImageRequestBuilder<TranscodeType> placeholderResId(int resourceId) {
    if (i() instanceof ImageRequestOptions) {
      u = ((ImageRequestOptions) i()).b0(resourceId);
    } else {
      u = new ImageRequestOptions().a(u).b0(resourceId);
    }
    return this;
  }

  /**
   * Does the same conversion as placeholderResId before disabling transitions.
   */
  public ImageRequestBuilder<TranscodeType> dontTransition() {
    if (i() instanceof ImageRequestOptions) {
      u = ((ImageRequestOptions) i()).dontTransitionOptions();
    } else {
      u = new ImageRequestOptions().a(u).dontTransitionOptions();
    }
    return this;
  }

  /**
   * Package-private, so builders come only from ImageRequestManager.l.
   */
  ImageRequestBuilder(e_2 glide, l_2 requestManager, Class<TranscodeType> cls, Context context) {
    super(glide, requestManager, cls, context);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> a(d2.e_2 requestOptions) {
    return (ImageRequestBuilder) super.a(requestOptions);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    return (ImageRequestBuilder) super.clone();
  }

  @Override
  public ImageRequestBuilder<TranscodeType> q(Object object) {
    return (ImageRequestBuilder) super.q(object);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> r(String string) {
    return (ImageRequestBuilder) super.r(string);
  }
}
