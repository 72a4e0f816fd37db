/*
 * Fetches Glide's request manager for the view and casts it to ImageRequestManager.
 */
package app.image;

import android.view.View;

import com.bumptech.glide.Glide;

public final class ViewRequestLookup {
  public static ImageRequestManager getRequestManager(View view) {
    return (ImageRequestManager) Glide.with(view);
  }
}
