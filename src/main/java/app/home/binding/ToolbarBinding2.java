/*
 * Finds a toolbar and its divider inside an inflated view and holds both, throwing at once when
 * either is absent.
 */
package app.home.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.kakao.i.home.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 {
    private final View rootView;
    public final Toolbar toolbar;
    public final View toolbarDivider;

    private ToolbarBinding2(View rootView, Toolbar toolbar, View toolbarDivider) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

    public static ToolbarBinding2 bind(View rootView) {
        // id tracks the view being looked up, so the exception names the first one missing. For
        // example, with the toolbar found and the divider absent, it names toolbar_divider.
        int id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {
            id = R.id.toolbar_divider;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, R.id.toolbar_divider);
            if (toolbarDivider != null) {
                return new ToolbarBinding2(rootView, toolbar, toolbarDivider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
