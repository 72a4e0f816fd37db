package app.image;

import android.view.View;

import f1.e_2;

public final class ViewRequestLookup {
  public static ImageRequestManager getRequestManager(View view) {
    // The cast assumes the manager held for this view is an ImageRequestManager.
    return (ImageRequestManager) e_2.u(view);
  }
}
