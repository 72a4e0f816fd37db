/*
 * Declares the data-binding base for the member list screen. It exposes the memberList
 * RecyclerView and holds MemberActions, MemberState and UserViewModel slots that a subclass fills
 * through the abstract setters. Inflation uses the fragment_member_list layout through
 * ViewDataBinding.inflateInternal, with the default component when none is given.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.member.MemberActions;
import app.home.member.MemberState;

import com.kakao.i.home.R;

import ui.binding.UserViewModel;

public abstract class MemberListBinding extends ViewDataBinding {
    protected MemberActions mFirstAdapterModel;

    protected MemberState mSecondModel;

    protected UserViewModel mThirdAdapterModel;

    public final RecyclerView memberList;

    protected MemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView memberList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.memberList = memberList;
    }

    public abstract void setFirstModel(MemberActions firstAdapterModel);

    public abstract void setSecondModel(MemberState secondModel);

    public abstract void setThirdModel(UserViewModel thirdAdapterModel);

    public static MemberListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Supplies DataBindingUtil.getDefaultComponent() for callers that have no binding
        // component of their own.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on inflateInternal returning a binding of this type for
        // fragment_member_list; any other class would throw ClassCastException.
        return (MemberListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_list, parent, attachToParent, component);
    }
}
