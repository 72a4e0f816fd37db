/*
 * View binding for the schedule type selection screen. bind looks up the two required
 * LinearLayouts under a LinearLayout root and throws when either is missing. inflate builds the
 * layout and hands its root to bind.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.i.home.R;

import androidx.viewbinding.ViewBindings;

public final class ScheduleTypeSelectBinding {
  private final LinearLayout rootView;

  public final LinearLayout addSchedule;

  public final LinearLayout addTimer;

  private ScheduleTypeSelectBinding(LinearLayout rootView,
      LinearLayout addSchedule, LinearLayout addTimer) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.addTimer = addTimer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScheduleTypeSelectBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. The
    // resource name of that id then goes into the exception message.
    missingId: {
      id = R.id.add_schedule;
      LinearLayout addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.add_timer;
      LinearLayout addTimer = ViewBindings.findChildViewById(rootView, id);
      if (addTimer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new ScheduleTypeSelectBinding((LinearLayout) rootView, addSchedule, addTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScheduleTypeSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, because
    // inflate returns the parent when attaching. Attaching is then done by hand, and a null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_schedule_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
