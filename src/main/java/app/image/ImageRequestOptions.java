package app.image;

import android.graphics.Bitmap;

import d2.e_2;

import f1.i_2;

import j1.f_2;
import j1.g_2;

/**
 * Options subtype whose overrides only narrow the return type, so chained calls keep this type.
 * Each one passes its arguments to the superclass unchanged.
 */
public final class ImageRequestOptions extends e_2 {
  @Override
  public final ImageRequestOptions U() {
    return (ImageRequestOptions) super.U();
  }

  @Override
  public final ImageRequestOptions V() {
    return (ImageRequestOptions) super.V();
  }

  @Override
  public final ImageRequestOptions W() {
    return (ImageRequestOptions) super.W();
  }

  @Override
  public final ImageRequestOptions a0(int width, int height) {
    return (ImageRequestOptions) super.a0(width, height);
  }

  @Override
  public final ImageRequestOptions b0(int resourceId) {
    return (ImageRequestOptions) super.b0(resourceId);
  }

  @Override
  public final ImageRequestOptions c0(i_2 priority) {
    return (ImageRequestOptions) super.c0(priority);
  }

  @Override
  public final <T> ImageRequestOptions g0(g_2<T> option, T t) {
    return (ImageRequestOptions) super.g0(option, t);
  }

  @Override
  public final ImageRequestOptions h0(f_2 key) {
    return (ImageRequestOptions) super.h0(key);
  }

  @Override
  public final ImageRequestOptions j0(float sizeMultiplier) {
    return (ImageRequestOptions) super.j0(sizeMultiplier);
  }

  @Override
  public final ImageRequestOptions k0(boolean skipMemoryCache) {
    return (ImageRequestOptions) super.k0(skipMemoryCache);
  }

  @Override
  public final ImageRequestOptions l0(j1.k_2<Bitmap> transformation) {
    return (ImageRequestOptions) super.l0(transformation);
  }

  @Override
  public final ImageRequestOptions q0(boolean retain) {
    return (ImageRequestOptions) super.q0(retain);
  }

  /**
   * Merges another options object into this one. The builder and manager use it to turn other
   * options types into this one.
   */
  @Override
  public final ImageRequestOptions a(e_2 requestOptions) {
    return (ImageRequestOptions) super.a(requestOptions);
  }

  @Override
  public final ImageRequestOptions b() {
    return (ImageRequestOptions) super.b();
  }

  /**
   * Exposes super.c() under a readable name instead of overriding c.
   */
  public final ImageRequestOptions dontTransitionOptions() {
    return (ImageRequestOptions) super.c();
  }

  @Override
  public final ImageRequestOptions clone() {
    return (ImageRequestOptions) super.clone();
  }

  @Override
  public  final ImageRequestOptions f(Class<?> cls) {
    return (ImageRequestOptions) super.f(cls);
  }

  @Override
  public final ImageRequestOptions j(m1.i_2 strategy) {
    return (ImageRequestOptions) super.j(strategy);
  }

  @Override
  public final ImageRequestOptions m(u1.k_2 compressionStrategy) {
    return (ImageRequestOptions) super.m(compressionStrategy);
  }

  @Override
  public final ImageRequestOptions T() {
    return (ImageRequestOptions) super.T();
  }
}
