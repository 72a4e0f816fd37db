/*
 * Binds a passcode keypad screen to a PasscodeViewModel. Ten number buttons and a back button turn
 * clicks into addDigit or removeDigit calls, and six observable values of the view model drive
 * visibility, enabled state and the digits in two rows of four input views. Each change to an
 * observable or to the view model sets a bit in mDirtyFlags. The library then calls
 * executeBindings, which takes and clears the bits under the lock, re-reads only what those bits
 * cover, re-registers listeners on what it reads and updates only the affected views.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import com.kakao.i.home.R;
import com.kakao.i.home.ui.widget.PasscodeInputView;
import fenvovio.PasscodeViewModel;

public class PasscodeKeypadBinding extends VoicePasscodeBinding implements ClickListener.ClickHandler {

  /**
   * Null, so mapBindings resolves no included layouts through this table; the toolbar binding is
   * built in the constructor from the view in slot 28.
   */
  private static final IncludedLayouts sIncludes;

  /**
   * Views without a binding tag are found by resource id. The two guidelines land in slots 29 and
   * 30 of the 31-entry bindings array that the constructor hands to the superclass.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_number_pad, 29);
    sViewsWithIds.put(R.id.guideline_top, 30);
  };

  /**
   * Null when slot 28 of the bindings array is empty.
   */
  private final ToolbarBinding toolbarBinding;

  private final LinearLayout layoutRoot;

  /**
   * Driven by viewModel.sending together with panelLayout, which gets the same value.
   */
  private final ContentLoadingProgressBar progressBar;

  /**
   * inputView1 to inputView4 show positions 0 to 3 of firstInput.
   */
  private final PasscodeInputView inputView1;

  private final PasscodeInputView inputView2;

  private final PasscodeInputView inputView3;

  private final PasscodeInputView inputView4;

  private final ConstraintLayout panelLayout;

  /**
   * inputView5 to inputView8 show positions 0 to 3 of secondInput and also receive the errorShown
   * value.
   */
  private final PasscodeInputView inputView5;

  private final PasscodeInputView inputView6;

  private final PasscodeInputView inputView7;

  private final PasscodeInputView inputView8;

  private final TextView labelText;

  private final TextView messageText;

  /**
   * Each listener calls onClick with the fixed id it was built with. They are created once and
   * attached to the buttons only in a pass where flag 0x80 is set.
   */
  private final OnClickListener keyListener6;

  private final OnClickListener keyListener2;

  private final OnClickListener keyListener1;

  private final OnClickListener keyListener9;

  private final OnClickListener keyListener7;

  private final OnClickListener keyListener3;

  private final OnClickListener keyListener10;

  private final OnClickListener keyListener8;

  private final OnClickListener keyListener4;

  private final OnClickListener keyListener11;

  private final OnClickListener keyListener5;

  /**
   * Holds one bit per tracked source, as listed in the mapping at the end of the class, and is
   * read and written only inside synchronized(this). invalidateAll in the constructor replaces the
   * start value.
   */
  private long mDirtyFlags = -1L;

  public PasscodeKeypadBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree into a 31-slot array, placing tagged views at their tag
    // index and the two guidelines at the slots given by sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private PasscodeKeypadBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 6 is the number of observable slots, 0 to 5, that executeBindings registers and
    // onFieldChange handles; the remaining arguments are views cast from their slots for the
    // superclass to hold.
    super(bindingComponent, root, 6
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[7]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.widget.Guideline) bindings[29]
        , (androidx.constraintlayout.widget.Guideline) bindings[30]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the tag that each bound view carried so that mapBindings could locate it.
    this.numberButton0.setTag(null);
    this.numberButton1.setTag(null);
    this.numberButton2.setTag(null);
    this.numberButton3.setTag(null);
    this.numberButton4.setTag(null);
    this.numberButton5.setTag(null);
    this.numberButton6.setTag(null);
    this.numberButton7.setTag(null);
    this.numberButton8.setTag(null);
    this.numberButton9.setTag(null);
    this.backButton.setTag(null);
    this.titleText.setTag(null);
    this.toolbarBinding = bindings[28] != null ? ToolbarBinding.bind((android.view.View) bindings[28]) : null;
    this.layoutRoot = (android.widget.LinearLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.messageText = (android.widget.TextView) bindings[17];
    this.messageText.setTag(null);
    this.inputView1 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[19];
    this.inputView1.setTag(null);
    this.panelLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.panelLayout.setTag(null);
    this.inputView2 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[20];
    this.inputView2.setTag(null);
    this.inputView3 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[21];
    this.inputView3.setTag(null);
    this.inputView4 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[22];
    this.inputView4.setTag(null);
    this.inputView5 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[24];
    this.inputView5.setTag(null);
    this.inputView6 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[25];
    this.inputView6.setTag(null);
    this.inputView7 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[26];
    this.inputView7.setTag(null);
    this.inputView8 = (com.kakao.i.home.ui.widget.PasscodeInputView) bindings[27];
    this.inputView8.setTag(null);
    this.labelText = (android.widget.TextView) bindings[15];
    this.labelText.setTag(null);
    this.leftPanel.setTag(null);
    this.rightPanel.setTag(null);
    this.passcodeText.setTag(null);
    // Stores this binding on the root view so that DataBindingUtil can find it again from that
    // view.
    setRootTag(root);
    // listeners
    this.keyListener6 = new ClickListener(this, 6);
    // Each id is the sourceId that onClick receives. The ids are not in digit order: id 2
    // adds 0, id 10 adds 1 and id 1 removes a digit. The listener assignment in executeBindings
    // and the switch in onClick must change together.
    this.keyListener2 = new ClickListener(this, 2);
    this.keyListener1 = new ClickListener(this, 1);
    this.keyListener9 = new ClickListener(this, 9);
    this.keyListener7 = new ClickListener(this, 7);
    this.keyListener3 = new ClickListener(this, 3);
    this.keyListener10 = new ClickListener(this, 10);
    this.keyListener8 = new ClickListener(this, 8);
    this.keyListener4 = new ClickListener(this, 4);
    this.keyListener11 = new ClickListener(this, 11);
    this.keyListener5 = new ClickListener(this, 5);
    // Comes after the listeners are created, because the first executeBindings pass attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets flag 7 alone. Every section mask in executeBindings includes 0x80, so the next pass
        // re-reads all six observables and also reattaches the click listeners, which no other
        // flag does.
        mDirtyFlags = 0x80L;
    }
    // Schedules executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks only this binding's own flags, not toolbarBinding.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 38 is the only variable id handled; any other id returns false, and a value of another type
    // makes the cast throw ClassCastException.
    if (38 == variableId) {
      setViewModel((PasscodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PasscodeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x40 is part of every observable mask but not of the 0x80 listener block. A new view model
      // therefore re-reads all six values and keeps the existing listeners, which read
      // this.viewModel at click time anyway.
      mDirtyFlags |= 0x40L;
    }
    // Tells observers of this binding that variable 38 changed.
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings: 0 sending, 1 firstComplete, 2 firstInput, 3 errorShown, 4 throttled, 5
    // secondInput.
    switch (localFieldId) {
      case 0 :
        return onChangeSelectionFlag((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeTextFlag((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeCountObservable((androidx.databinding.ObservableList<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeTimeoutLive((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeEnabledFlag((androidx.databinding.ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeCountField((androidx.databinding.ObservableList<java.lang.Integer>) object, fieldId);
    }
    // Unknown slots report no change, so no rebind is requested.
    return false;
  }
  private boolean onChangeSelectionFlag(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
    // fieldId 0 is the whole-object change that ObservableBoolean.set, list listeners and LiveData
    // updates report. Returning true makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextFlag(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCountObservable(androidx.databinding.ObservableList<java.lang.Integer> ObservableList, int fieldId) {
    // Any mutation of the list arrives with fieldId 0, so changing one digit sets the whole
    // firstInput bit and rebinds all four first-row views.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTimeoutLive(MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
    // Whatever the method name says, this slot holds errorShown, a LiveData, and its bit 0x8
    // drives bindError on the second row.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabledFlag(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCountField(androidx.databinding.ObservableList<java.lang.Integer> ObservableList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    boolean viewModelNonNull1 = false;
    PasscodeViewModel viewModel = this.viewModel;
    // The listener constructors fix these ids. For example, id 11 adds 3 and id 3 adds 8; an id
    // with no case is ignored.
    switch(sourceId) {
      case 1: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.removeDigit();
        }
        break;
      }
      case 2: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(0);
        }
        break;
      }
      case 3: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(8);
        }
        break;
      }
      case 4: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(7);
        }
        break;
      }
      case 5: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(9);
        }
        break;
      }
      case 6: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(5);
        }
        break;
      }
      case 7: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(4);
        }
        break;
      }
      case 8: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(6);
        }
        break;
      }
      case 9: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(2);
        }
        break;
      }
      case 10: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(1);
        }
        break;
      }
      case 11: {
        viewModelNonNull1 = viewModel != null;
        if (viewModelNonNull1) {
          viewModel.addDigit(3);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock before any reads means a change that fires
    // while the views update sets a fresh bit and causes another pass, so it is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean enabledThrottled = null;
    ObservableList<Integer> countCountField = null;
    ObservableList<Integer> countCountObservable = null;
    java.lang.Boolean timeoutLive = null;
    ObservableBoolean selectionFlag = null;
    ObservableBoolean selectionSending = null;
    boolean selectionFlagBoolean = false;
    boolean selectionSendingBoolean = false;
    boolean enabledThrottledBoolean = false;
    PasscodeViewModel viewModel = this.viewModel;
    LiveData<java.lang.Boolean> timeout = null;

    // 0xff covers all eight flags, so the reads inside run whenever any data flag, the view model
    // flag or a full invalidation is pending.
    if ((dirtyFlags & 0xffL) != 0) {


        // Example: when viewModel.sending fires it sets 0x1. 0x1 & 0xc1 is nonzero while every
        // other data mask gives zero, so only sending is re-read and only progressBar and
        // panelLayout are updated.
        if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sending
                    selectionSending = viewModel.getSending();
                }
            // Re-registers slot 0 on the observable just read. When viewModel is null, passing
            // null drops the old listener and the boolean stays false.
            updateRegistration(0, selectionSending);


                if (selectionSending != null) {
                    // read viewModel.sending.get()
                    selectionSendingBoolean = selectionSending.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstComplete
                    selectionFlag = viewModel.getFirstComplete();
                }
            updateRegistration(1, selectionFlag);


                if (selectionFlag != null) {
                    // read viewModel.firstComplete.get()
                    selectionFlagBoolean = selectionFlag.get();
                }
        }
        // The list object itself is registered and later passed to bindCode; no snapshot of its
        // values is taken.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.firstInput
                    countCountObservable = viewModel.getFirstInput();
                }
            updateRegistration(2, countCountObservable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.errorShown
                    timeout = viewModel.getErrorShown();
                }
            updateLiveDataRegistration(3, timeout);


                if (timeout != null) {
                    // read viewModel.errorShown.getValue()
                    timeoutLive = timeout.getValue();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.throttled
                    enabledThrottled = viewModel.getThrottled();
                }
            updateRegistration(4, enabledThrottled);


                if (enabledThrottled != null) {
                    // read viewModel.throttled.get()
                    enabledThrottledBoolean = enabledThrottled.get();
                }
            enabledThrottledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabledThrottledBoolean);
        }
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.secondInput
                    countCountField = viewModel.getSecondInput();
                }
            updateRegistration(5, countCountField);
        }
    }
    // Only a full invalidation sets 0x80, so the eleven listeners are attached after construction
    // or invalidateAll and never on data changes.
    if ((dirtyFlags & 0x80L) != 0) {

        // Each numberButtonN gets the listener whose id onClick turns into addDigit(N). For
        // example, numberButton0 gets id 2 and numberButton9 gets id 5.
        this.numberButton0.setOnClickListener(keyListener2);
        this.numberButton1.setOnClickListener(keyListener10);
        this.numberButton2.setOnClickListener(keyListener9);
        this.numberButton3.setOnClickListener(keyListener11);
        this.numberButton4.setOnClickListener(keyListener7);
        this.numberButton5.setOnClickListener(keyListener6);
        this.numberButton6.setOnClickListener(keyListener8);
        this.numberButton7.setOnClickListener(keyListener4);
        this.numberButton8.setOnClickListener(keyListener3);
        this.numberButton9.setOnClickListener(keyListener5);
        this.backButton.setOnClickListener(keyListener1);
    }
    // throttled drives titleText's alpha and messageText's enabled state; with no view model both
    // receive false.
    if ((dirtyFlags & 0xd0L) != 0) {

        BindingAdapters.setEnabledAlpha(this.titleText, enabledThrottledBoolean);
        BindingAdapters.setEnabled(this.messageText, enabledThrottledBoolean);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        BindingAdapters.setVisible(this.progressBar, selectionSendingBoolean);
        BindingAdapters.setGone(this.panelLayout, selectionSendingBoolean);
    }
    // A single firstComplete value, read above, switches labelText, both panels and passcodeText's
    // alpha together.
    if ((dirtyFlags & 0xc2L) != 0) {

        BindingAdapters.setVisible(this.labelText, selectionFlagBoolean);
        BindingAdapters.setGone(this.leftPanel, selectionFlagBoolean);
        BindingAdapters.setVisible(this.rightPanel, selectionFlagBoolean);
        BindingAdapters.setEnabledAlpha(this.passcodeText, selectionFlagBoolean);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        // The third argument is the list position that each view shows; for example, inputView3
        // shows element 2 of firstInput. The list may be null when there is no view model.
        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView1, countCountObservable, 0);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView2, countCountObservable, 1);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView3, countCountObservable, 2);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView4, countCountObservable, 3);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        // This section runs before the secondInput section, so when both bits are set in one pass,
        // inputView5 to inputView8 get the error state first and their digits second.
        com.kakao.i.home.ui.widget.PasscodeInputView.bindError(this.inputView5, timeoutLive);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindError(this.inputView6, timeoutLive);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindError(this.inputView7, timeoutLive);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindError(this.inputView8, timeoutLive);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView5, countCountField, 0);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView6, countCountField, 1);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView7, countCountField, 2);
        com.kakao.i.home.ui.widget.PasscodeInputView.bindCode(this.inputView8, countCountField, 3);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.sending
        flag 1 (0x2L): viewModel.firstComplete
        flag 2 (0x4L): viewModel.firstInput
        flag 3 (0x8L): viewModel.errorShown
        flag 4 (0x10L): viewModel.throttled
        flag 5 (0x20L): viewModel.secondInput
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
