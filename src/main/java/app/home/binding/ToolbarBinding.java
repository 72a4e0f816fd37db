/*
 * Looks up a required Toolbar with id R.id.toolbar under a given view once and keeps it in a final
 * field.
 */
package app.home.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.kakao.i.home.R;

import androidx.viewbinding.ViewBindings;

/**
 * Contains references for the included toolbar view.
 */
public final class ToolbarBinding {
    private final View rootView;
    public final Toolbar toolbar;

    private ToolbarBinding(View rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(View view) {
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        // A missing toolbar fails at once with a NullPointerException naming the resource, rather
        // than leaving a null field.
        if (toolbar == null) {
            String name = view.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        return new ToolbarBinding(view, toolbar);
    }
}
