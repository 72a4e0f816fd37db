/*
 * Concrete data binding for a member-list profile screen: it maps seven views, takes three
 * variables (user view model, member actions, member state) and subscribes to seven observables
 * they expose. Each setter or observable change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, re-reads only the groups whose
 * bits are set, re-registers the observables it reads, and pushes the profile image, texts,
 * visibilities and member list into the views. A click on the error view's action calls invite on
 * the member actions.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import app.home.member.MemberActions;
import app.home.member.MemberState;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ProfileImageBindings;
import app.ui.binding.RecyclerViewBindings;
import app.widget.ErrorStateViewsKt;
import ui.binding.UserViewModel;

import com.kakao.i.home.data.entity.Member;
import com.kakao.i.home.data.entity.User;
import com.kakao.i.home.ui.widget.ErrorStateView;

import java.util.List;

/**
 * Writes the inherited memberList view and the model fields mFirstAdapterModel, mSecondModel and
 * mThirdAdapterModel; as a ClickListener.BindingCallback it receives clicks through onClick.
 */
@SuppressWarnings("unchecked")
public class ProfileBinding extends MemberListBinding implements ClickListener.BindingCallback {
    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-only views to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;
    // views
    private final NestedScrollView mboundView0;
    private final TextView mboundView1;
    private final ErrorStateView mboundView3;
    private final ImageView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    // listeners
    private final View.OnClickListener mboundView1androidViewViewOnClickListener;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array from the inflated root; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count, matching observable slots 0 to 6 in onFieldChange; slot
        // 5 of the array is the RecyclerView passed to the superclass.
        super(bindingComponent, root, 7
            , (RecyclerView) bindings[5]
            );
        // Field suffixes do not follow array slots (mboundView1 takes slot 4, mboundView4 takes
        // slot 1), so match views by slot when editing; setTag(null) clears the tag each view
        // carried from the layout.
        this.mboundView1 = (TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ImageView) bindings[1];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[2];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[3];
        this.mboundView6.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ErrorStateView) bindings[6];
        this.mboundView3.setTag(null);
        this.memberList.setTag(null);
        // Stores this binding on the root's tag, which is how DataBindingUtil finds it again from
        // the view.
        setRootTag(root);
        // listeners
        mboundView1androidViewViewOnClickListener = new ClickListener(this, 1);
        // Schedules the first full pass; setting the variables also requests rebinds, but only
        // invalidateAll sets the one-time bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed: 0x400 belongs to every mask in executeBindings,
                // so this one bit re-reads all groups and also triggers the one-time listener
                // setup.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true after any setter or observable change, until executeBindings takes and
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 19, 37 and 38 match those the setters notify. An unknown id returns false, null for
        // a known id clears that model, and a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
            if (19 == variableId) {
                    setThirdModel((UserViewModel) variable);
            }
            else if (37 == variableId) {
                    setFirstModel((MemberActions) variable);
            }
            else if (38 == variableId) {
                    setSecondModel((MemberState) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFirstModel(@Nullable MemberActions FirstModel) {
        // Bit 0x200 lies only in the member-list mask 0x6e4 and its parent 0x6f6, so only the list
        // is rebound; onClick reads this field directly when clicked.
        this.mFirstAdapterModel = FirstModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setSecondModel(@Nullable MemberState SecondModel) {
        // Bit 0x80 falls in 0x492 and 0x6e4, so both the loading/empty visibilities and the member
        // list are recomputed from the new state.
        this.mSecondModel = SecondModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setThirdModel(@Nullable UserViewModel ThirdModel) {
        // Bit 0x100 falls in 0x501 and 0x508, refreshing the profile image, profile name and user
        // name.
        this.mThirdAdapterModel = ThirdModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Each handler turns slot n into bit 1<<n (for example slot 5 into 0x20),
        // and a true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUserProfileName((LiveData<User>) object, fieldId);
            case 1 :
                return onChangeSecondModelLoading((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeSecondModelDeleteSuccess((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelUserName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSecondModelIsEmpty((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeSecondModelHasManagingAuthority((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSecondModelMembers((ObservableField<List<Member>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserProfileName(LiveData<User> ModelUserProfileName, int fieldId) {
        // fieldId 0 means the whole observable changed; other property ids are ignored and return
        // false. The six handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondModelLoading(ObservableField<Boolean> SecondModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondModelDeleteSuccess(MutableLiveData<Boolean> SecondModelDeleteSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserName(ObservableField<String> ModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondModelIsEmpty(ObservableField<Boolean> SecondModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondModelHasManagingAuthority(LiveData<Boolean> SecondModelHasManagingAuthority, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondModelMembers(ObservableField<List<Member>> SecondModelMembers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock the setters use, so a change during
        // this pass sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read once into locals so the pass uses one snapshot even if a setter
        // replaces them meanwhile.
        MemberState secondModel = mSecondModel;
        UserViewModel model = this.mThirdAdapterModel;
        MemberActions firstModel = this.mFirstAdapterModel;
        // These defaults stand when a model or observable is null: false for booleans, null for
        // texts and the member list.
        boolean SecondModelLoadingBooleanUnboxFalse = false;
        boolean SecondModelDeleteSuccessBooleanUnboxFalse = false;
        boolean SecondModelHasManagingAuthority = false;
        List<Member> SecondModelMembersGet = null;
        User ModelUserGetValue = null;
        String ModelUserProfileGetProfileName = null;
        String ModelUserNameGet = null;
        boolean SecondModelIsEmptyGetBooleanBoxFalse = false;
        boolean SecondModelIsEmptyNot = false;
        boolean LoadingOrEmpty = false;
        boolean LoadingOrNotEmpty = false;

        // 0x6f6 is the union of the two state groups below: 0x492 for loading and emptiness, and
        // 0x6e4 for the member list.
        if ((dirtyFlags & 0x6f6L) != 0) {


                if ((dirtyFlags & 0x492L) != 0) {
                        ObservableField<Boolean> SecondModelLoading = null;
                        if (secondModel != null) {
                            // read secondModel.loading
                            SecondModelLoading = secondModel.getLoading();
                        }
                        // Re-registering on every pass moves the listener to the current
                        // observable, and passing null drops it when the state or its field is
                        // absent.
                        updateRegistration(1, SecondModelLoading);

                        // read safeUnbox(secondModel.loading.get())
                        SecondModelLoadingBooleanUnboxFalse = ViewDataBinding.safeUnbox(SecondModelLoading != null ? SecondModelLoading.get() : null);

                        if ((dirtyFlags & 0x492L) != 0) {
                            // The chosen pair decides the next block: loading true adds 0x1000 and
                            // 0x4000, false adds 0x800 and 0x2000, and mask 0x2800 matches only
                            // the false pair.
                            if(SecondModelLoadingBooleanUnboxFalse) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                            } else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x6e4L) != 0) {
                        LiveData<Boolean> SecondModelDeleteSuccessLiveData = null;
                        LiveData<Boolean> SecondModelHasManagingAuthorityLiveData = null;
                        ObservableField<List<Member>> SecondModelMembers = null;
                        if (secondModel != null) {
                            // read secondModel.deleteSuccess
                            SecondModelDeleteSuccessLiveData = secondModel.getDeleteSuccess();
                            // read secondModel.hasManagingAuthority
                            SecondModelHasManagingAuthorityLiveData = secondModel.getHasManagingAuthority();
                            // read secondModel.members
                            SecondModelMembers = secondModel.getMembers();
                        }
                        // LiveData slots 2 and 5 use updateLiveDataRegistration, while
                        // ObservableField slot 6 uses updateRegistration; the slot numbers must
                        // match the cases in onFieldChange.
                        updateLiveDataRegistration(2, SecondModelDeleteSuccessLiveData);
                        updateLiveDataRegistration(5, SecondModelHasManagingAuthorityLiveData);
                        updateRegistration(6, SecondModelMembers);

                        Boolean SecondModelDeleteSuccessGet = SecondModelDeleteSuccessLiveData != null ? SecondModelDeleteSuccessLiveData.getValue() : null;
                        Boolean SecondModelHasManagingAuthorityGet = SecondModelHasManagingAuthorityLiveData != null ? SecondModelHasManagingAuthorityLiveData.getValue() : null;
                        if (SecondModelMembers != null) {
                            // read secondModel.members.get()
                            SecondModelMembersGet = SecondModelMembers.get();
                        }

                        // safeUnbox maps a null Boolean, such as an unset LiveData value, to
                        // false.
                        SecondModelDeleteSuccessBooleanUnboxFalse = ViewDataBinding.safeUnbox(SecondModelDeleteSuccessGet);
                        SecondModelHasManagingAuthority = ViewDataBinding.safeUnbox(SecondModelHasManagingAuthorityGet);
                }
        }
        // 0x509 is the union of 0x501 (user LiveData, slot 0) and 0x508 (userName, slot 3).
        if ((dirtyFlags & 0x509L) != 0) {


                if ((dirtyFlags & 0x501L) != 0) {
                        LiveData<User> ModelUserProfile = null;
                        if (model != null) {
                            // read model.user
                            ModelUserProfile = model.getUser();
                        }
                        updateLiveDataRegistration(0, ModelUserProfile);


                        if (ModelUserProfile != null) {
                            // read model.user.getValue()
                            ModelUserGetValue = ModelUserProfile.getValue();
                        }


                        // With no model, no LiveData or no value yet, the image and profile name
                        // receive null below rather than being skipped.
                        if (ModelUserGetValue != null) {
                            // read model.user.getValue().getProfileName()
                            ModelUserProfileGetProfileName = ModelUserGetValue.getProfileName();
                        }
                }
                if ((dirtyFlags & 0x508L) != 0) {
                        ObservableField<String> ModelUserName = null;
                        if (model != null) {
                            // read model.userName
                            ModelUserName = model.getUserName();
                        }
                        updateRegistration(3, ModelUserName);


                        if (ModelUserName != null) {
                            // read model.userName.get()
                            ModelUserNameGet = ModelUserName.get();
                        }
                }
        }
        // only read while secondModel.loading is false
        if ((dirtyFlags & 0x2800L) != 0) {
                ObservableField<Boolean> SecondModelIsEmpty = null;
                if (secondModel != null) {
                    // read secondModel.isEmpty
                    SecondModelIsEmpty = secondModel.isEmpty();
                }
                updateRegistration(4, SecondModelIsEmpty);

                // read safeUnbox(secondModel.isEmpty.get())
                SecondModelIsEmptyGetBooleanBoxFalse = ViewDataBinding.safeUnbox(SecondModelIsEmpty != null ? SecondModelIsEmpty.get() : null);
                if((dirtyFlags & 0x2000L) != 0) {
                    // read !safeUnbox(secondModel.isEmpty.get())
                    SecondModelIsEmptyNot = !SecondModelIsEmptyGetBooleanBoxFalse;
                }
        }
        if ((dirtyFlags & 0x492L) != 0) {
                // Example: loading false and isEmpty true give LoadingOrEmpty true and
                // LoadingOrNotEmpty false. Loading true makes both true regardless of isEmpty,
                // whose unread default of false is then unused.
                LoadingOrEmpty = SecondModelLoadingBooleanUnboxFalse ? true : SecondModelIsEmptyGetBooleanBoxFalse;
                LoadingOrNotEmpty = SecondModelLoadingBooleanUnboxFalse ? true : SecondModelIsEmptyNot;
        }
        // batch finished
        if ((dirtyFlags & 0x501L) != 0) {
            ProfileImageBindings.bindProfileImage(this.mboundView4, ModelUserGetValue);
            TextViewBindingAdapter.setText(this.mboundView5, ModelUserProfileGetProfileName);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, ModelUserNameGet);
        }
        if ((dirtyFlags & 0x492L) != 0) {
            // mboundView1 and this.memberList always receive the same input, while mboundView3 receives the
            // opposite empty test.
            BindingAdapters.bindVisibility(this.mboundView1, LoadingOrNotEmpty);
            BindingAdapters.bindVisibility(this.mboundView3, LoadingOrEmpty);
            BindingAdapters.bindVisibility(this.memberList, LoadingOrNotEmpty);
        }
        // Only invalidateAll sets 0x400, so the action listener and the nested-scrolling switch
        // are applied once per full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            ErrorStateViewsKt.setActionClickListener(this.mboundView3, mboundView1androidViewViewOnClickListener);
            // The list sits inside the NestedScrollView root; this call is limited to API 21 and
            // above.
            if(getBuildSdkInt() >= 21) {

                this.memberList.setNestedScrollingEnabled(false);
            }
        }
        if ((dirtyFlags & 0x6e4L) != 0) {
            // The list binding receives the actions, member list, authority and delete result
            // together whenever any of them or either model changes.
            RecyclerViewBindings.bindMembers(this.memberList, firstModel, SecondModelMembersGet, SecondModelHasManagingAuthority, SecondModelDeleteSuccessBooleanUnboxFalse);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The actions are read at click time, so a later setFirstModel applies without rebinding;
        // when none are set, the click does nothing.
        MemberActions firstModel = this.mFirstAdapterModel;
        boolean firstModelJavaLangObjectNull = false;
        firstModelJavaLangObjectNull = (firstModel) != (null);
        if (firstModelJavaLangObjectNull) {
            firstModel.invite();
        }
    }

    // dirty flag: bits 0-6 observed fields, 7 secondModel, 8 model, 9 firstModel, 10 full rebind,
    // 0x800-0x4000 mark which branch of secondModel.loading applies
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
