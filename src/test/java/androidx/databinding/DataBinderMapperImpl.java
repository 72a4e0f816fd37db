package androidx.databinding;

import android.view.View;

import com.kakao.i.home.R;

import app.home.binding.NameEditBinding;

/**
 * Stands in for the data binding mapper while the app's own (com.kakao.i.home.DataBinderMapperImpl)
 * is not in the build; DataBindingUtil loads this class by name. It knows the one layout the
 * binding test inflates.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.fragment_room_name_user_input ? new NameEditBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_room_name_user_input_0".equals(tag) ? R.layout.fragment_room_name_user_input : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
