package app.image;

import a2.h_2;
import a2.m_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d2.e_2;

import f1.l_2;

public class ImageRequestManager extends l_2 {
  @Override
  protected void u(e_2 options) {
    // Options are always stored as the app's own options type.
    if (options instanceof ImageRequestOptions) {
      super.u(options);
    } else {
      // a() merges the given options into a fresh instance.
      super.u(new ImageRequestOptions().a(options));
    }
  }

  public ImageRequestManager(f1.e_2 glide, h_2 lifecycle, m_2 treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public ImageRequestBuilder<Drawable> n() {
    return (ImageRequestBuilder) super.n();
  }

  /**
   * Calls super.r directly, since this class does not override r.
   */
  public ImageRequestBuilder<Drawable> loadString(String string) {
    return (ImageRequestBuilder) super.r(string);
  }

  /**
   * Every class-typed builder from this manager is an ImageRequestBuilder, built from the
   * manager's fields a and b.
   */
  @Override
  public <ResourceType> ImageRequestBuilder<ResourceType> l(Class<ResourceType> cls) {
    return new ImageRequestBuilder<>(a, this, cls, b);
  }

  @Override
  public ImageRequestBuilder<Bitmap> m() {
    return (ImageRequestBuilder) super.m();
  }
}
