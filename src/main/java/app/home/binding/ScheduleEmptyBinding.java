/*
 * View binding for fragment_schedule_empty that holds its LinearLayout root and two ErrorStateView
 * children. inflate creates the view and delegates to bind, which looks each child up by ID and
 * fails fast with the resource name if one is absent.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.kakao.i.home.R;
import com.kakao.i.home.ui.widget.ErrorStateView;

public final class ScheduleEmptyBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ErrorStateView scheduleEmpty;

    @NonNull
    public final ErrorStateView thingEmpty;

    private ScheduleEmptyBinding(@NonNull LinearLayout rootView, @NonNull ErrorStateView scheduleEmpty,
                                 @NonNull ErrorStateView thingEmpty) {
        this.rootView = rootView;
        this.scheduleEmpty = scheduleEmpty;
        this.thingEmpty = thingEmpty;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates without attaching so bind sees the new subtree alone; the attach happens
        // afterwards, and attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_schedule_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of the labeled block reports exactly the
        // child that was missing.
        missingId: {
            id = R.id.empty_on_schedule_empty;
            ErrorStateView scheduleEmpty = ViewBindings.findChildViewById(rootView, R.id.empty_on_schedule_empty);
            if (scheduleEmpty == null) {
                break missingId;
            }

            id = R.id.empty_on_thing_empty;
            ErrorStateView thingEmpty = ViewBindings.findChildViewById(rootView, R.id.empty_on_thing_empty);
            if (thingEmpty == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ScheduleEmptyBinding((LinearLayout) rootView, scheduleEmpty, thingEmpty);
        }
        // Both children found means the return above ran; reaching here means one lookup failed
        // and id names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
