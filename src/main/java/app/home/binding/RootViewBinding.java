/*
 * Holds one root view. bind rejects null with a NullPointerException naming rootView, and the
 * private constructor leaves bind as the only way to create one.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class RootViewBinding {

    @NonNull
    private final View rootView;

    private RootViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    public static RootViewBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new RootViewBinding(rootView);
    }
}
