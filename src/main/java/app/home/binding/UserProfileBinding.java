/*
 * Binds an account screen to a user. The LiveData user of a UserViewModel fills the avatar, name
 * and email views, and three text views forward clicks to a ViewBinder or a ViewCallbacks. The
 * bits are 1 for the user LiveData, 2 for a new UserViewModel, 4 for a new ViewBinder, 8 for a new
 * ViewCallbacks and 16 for a full rebind. Setters and the change callback only set these bits and
 * request a rebind. executeBindings clears them, updates the user views when mask 19 selects them,
 * and attaches the click listeners only on a full rebind. The two callback models are read only
 * when a click arrives.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.ProfileImageBindings;
import callback.ClickListener;
import com.kakao.i.home.data.entity.User;
import ui.binding.UserViewModel;
import ui.binding.ViewBinder;
import ui.binding.ViewCallbacks;

public class UserProfileBinding extends FragmentAccountBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final ImageView avatarImage;
    private long dirtyFlags;
    private final TextView emailText;
    private final View.OnClickListener firstClickListener;
    private final TextView nameText;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final LinearLayout rootLayout;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1 is for the user LiveData, the only value this binding observes.
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.emailText = (TextView) bindings[3];
        this.emailText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Source ids decide routing in onClick: 2 goes to the ViewBinder, 3 to the ViewCallbacks
        // click and 1 to its reset. The field order here differs from the id order.
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 3);
        this.thirdClickListener = new ClickListener(this, 1);
        // Leaves only bit 16 set, so the first pass binds the user views and attaches the three
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUser((LiveData) object, fieldId);
    }

    private boolean onChangeUser(LiveData<User> user, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setListModel(UserViewModel listModel) {
        this.mListModel = listModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Bits 4 and 8 fall outside every mask in executeBindings, so a new ViewBinder or
     * ViewCallbacks changes no view and only affects later clicks.
     */
    @Override
    public void setMainModel(ViewBinder mainModel) {
        this.mMainModel = mainModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setHeaderModel(ViewCallbacks headerModel) {
        this.mHeaderModel = headerModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String emailTextJava;
        String nameTextJava;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserViewModel listModel = this.mListModel;
        User userJava = null;
        // 19 is 16 | 2 | 1, so a full rebind, a new UserViewModel or a changed user value
        // refreshes all three views. A missing model or user gives null name and email.
        if ((dirtyFlags & 19) != 0) {
            LiveData<User> user = listModel != null ? listModel.getUser() : null;
            // Points slot 0 at the current model's LiveData, or clears it when there is none; the
            // value read is the LiveData's latest value, which may be null.
            updateLiveDataRegistration(0, user);
            userJava = user != null ? user.getValue() : null;
            if (userJava != null) {
                emailTextJava = userJava.getEmail();
                nameTextJava = userJava.getProfileName();
            } else {
                emailTextJava = null;
                nameTextJava = null;
            }
        } else {
            emailTextJava = null;
            nameTextJava = null;
        }
        if ((dirtyFlags & 19) != 0) {
            // The user may be null here, in which case the avatar adapter gets null along with the
            // null texts.
            ProfileImageBindings.bindProfileImage(this.avatarImage, userJava);
            TextViewBindingAdapter.setText(this.nameText, nameTextJava);
            TextViewBindingAdapter.setText(this.emailText, emailTextJava);
        }
        if ((dirtyFlags & 16) != 0) {
            // The name view, title and subtitle get the listeners with ids 1, 2 and 3; the avatar,
            // the email view and the root get none.
            this.nameText.setOnClickListener(this.thirdClickListener);
            this.titleText.setOnClickListener(this.firstClickListener);
            this.subtitleText.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 19, 38 and 37 match the ids each setter passes to notifyPropertyChanged. Other ids
        // return false, and a value of the wrong type fails its cast.
        if (19 == variableId) {
            setListModel((UserViewModel) variable);
        } else if (38 == variableId) {
            setMainModel((ViewBinder) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setHeaderModel((ViewCallbacks) variable);
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean z = false;
        // Each case reads its model at click time and does nothing when it is null. ViewCallbacks
        // gets both the subtitle click, along with the view, and the name click as a reset with no
        // arguments.
        switch (sourceId) {
            case 2:
                ViewBinder mainModel = this.mMainModel;
                if (mainModel != null) {
                    z = true;
                }
                if (z) {
                    mainModel.bindView(callbackArg_0);
                    return;
                }
                return;
            case 3:
                ViewCallbacks headerModel = this.mHeaderModel;
                if (headerModel != null) {
                    z = true;
                }
                if (z) {
                    headerModel.onViewClicked(callbackArg_0);
                    return;
                }
                return;
            case 1:
                ViewCallbacks headerModel2 = this.mHeaderModel;
                if (headerModel2 != null) {
                    z = true;
                }
                if (z) {
                    headerModel2.onViewReset();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
