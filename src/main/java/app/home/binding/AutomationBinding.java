/*
 * Wraps the automation screen's root view and exposes its schedule container and tab strip as
 * typed fields, so callers skip repeated lookups. A caller either calls inflate, which builds the
 * layout and passes its root to bind, or calls bind on a root view it already has. bind resolves
 * each required child once and throws with the view's resource name when one is absent.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.kakao.i.home.R;
import androidx.viewbinding.ViewBindings;

public final class AutomationBinding {

    private final LinearLayout rootView;

    public final FrameLayout scheduleContainer;

    public final TabLayout tabLayout;

    private AutomationBinding(LinearLayout rootView,
            FrameLayout scheduleContainer, TabLayout tabLayout) {
        this.rootView = rootView;
        this.scheduleContainer = scheduleContainer;
        this.tabLayout = tabLayout;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static AutomationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach=false and added afterwards, so the view that is bound
        // is the layout's own root rather than the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_automaion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AutomationBinding.bind(root);
    }

    public static AutomationBinding bind(View rootView) {
        // id holds the view that was not found when the label is left
        int id;
        // Each required child is looked up in turn, and the first one missing breaks out of the
        // block before construction.
        missingId: {
            id = R.id.container_schedule;
            FrameLayout scheduleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (scheduleContainer == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return new AutomationBinding((LinearLayout) rootView, scheduleContainer, tabLayout);
        }
        // Converts the numeric id into its resource name so the exception message names the view
        // that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
