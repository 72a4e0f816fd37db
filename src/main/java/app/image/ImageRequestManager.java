package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
  @Override
  protected synchronized void setRequestOptions(RequestOptions options) {
    // Options are always stored as the app's own options type.
    if (options instanceof ImageRequestOptions) {
      super.setRequestOptions(options);
    } else {
      // apply() merges the given options into a fresh instance.
      super.setRequestOptions(new ImageRequestOptions().apply(options));
    }
  }

  public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder) super.asDrawable();
  }

  /**
   * Calls super.load directly.
   */
  public ImageRequestBuilder<Drawable> loadString(String string) {
    return (ImageRequestBuilder) super.load(string);
  }

  /**
   * Every class-typed builder from this manager is an ImageRequestBuilder, built from the
   * manager's glide and context.
   */
  @Override
  public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> cls) {
    return new ImageRequestBuilder<>(glide, this, cls, context);
  }

  @Override
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder) super.asBitmap();
  }
}
