/*
 * Concrete binding for feed_back_at that keeps two EditTexts and the submit view in step with a
 * FeedBackVM. Changes arrive as bits in mDirtyFlags. setViewModel, invalidateAll and the observers
 * of the view model's contact and content LiveData each set a bit and request a rebind.
 * executeBindings later reads and clears the bits and refreshes only the views they affect. Typed
 * text flows the other way through two inverse listeners, which write it into the same LiveData
 * values. Every access to mDirtyFlags sits in a synchronized block.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.FeedBackVM;

import command.BindingCommand;

public class FeedBackAtBindingImpl extends FeedBackAtBinding {

  /**
   * No included layouts, so mapBindings needs only the id table below.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps ids to slots 4 to 8 for views that have ids but no expressions. Slots 0 to 3 belong to
    // the bound views, as the constructor's casts show.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 4);
    sViewsWithIds.put(R.id.count_text, 5);
    sViewsWithIds.put(R.id.text_count, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.line2, 8);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Installed as the contentEdit text watcher on a full binding pass.
   */
  public InverseBindingListener contentEdittextAndroidTextAttrChanged = new OnContentChangeAtConstraintLayoutAndroidBindingAdapterAndroidTextAttrChanged();
  public InverseBindingListener contactEdittextAndroidTextAttrChanged = new OnContactChangeAtConstraintLayoutAndroidBindingAdapterAndroidTextAttrChanged();
  // Writes the text of contentEdit back into the view model
  private class OnContentChangeAtConstraintLayoutAndroidBindingAdapterAndroidTextAttrChanged implements InverseBindingListener {
    @Override
    public void onChange() {
            // The LiveData is updated only when both the view model and its content LiveData are
            // non-null; otherwise the typed text is dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contentEdit);
            boolean viewModelJavaLangObjectNull = false;
            FeedBackVM viewModel = mViewModel;
            MutableLiveData<String> viewModelContent = null;
            boolean viewModelContentJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {
                    // Setting the value notifies the observer in slot 1. That marks 0x2 and
                    // schedules a rebind that writes the same text back, and the text adapter
                    // leaves the view alone when the text already matches.
                    viewModelContent.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
    }
  }
  // Writes the text of contactEdit back into the view model
  private class OnContactChangeAtConstraintLayoutAndroidBindingAdapterAndroidTextAttrChanged implements InverseBindingListener {
    @Override
    public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contactEdit);
            MutableLiveData<java.lang.String> viewModelContact = null;
            boolean viewModelJavaLangObjectNull = false;
            FeedBackVM viewModel = mViewModel;
            boolean viewModelContactJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelContact = viewModel.getContact();

                viewModelContactJavaLangObjectNull = (viewModelContact) != (null);
                if (viewModelContactJavaLangObjectNull) {
                    // Same round trip as content, through slot 0 and bit 0x1.
                    viewModelContact.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
    }
  }

  /**
   * Bits: 0x1 contact LiveData changed, 0x2 content LiveData changed, 0x4 view model replaced, 0x8
   * full invalidation. Starts as -1, with all bits set, until the constructor's invalidateAll
   * replaces it with 0x8.
   */
  public long mDirtyFlags = -1L;
  public FeedBackAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 root, 1 tvSummit, 2 contactEdit, 3 contentEdit, and 4 to 8 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FeedBackAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two local fields are the observable LiveData slots: 0 for contact and 1 for content.
    super(bindingComponent, root, 2
        , (com.weltatra.www.baselibrary.weight.ContentWithSpaceEditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    // Tags on bound views are cleared after mapping. setRootTag then ties the root to this binding
    // so later bind calls on it find this instance.
    this.contentEdit.setTag(null);
    this.contactEdit.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSummit.setTag(null);
    setRootTag(root);
    // Schedules the first pass with only 0x8 set. 0x8 passes every mask in executeBindings, so
    // that pass fills every view and installs the text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone already selects every update in
        // executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel is the only variable this layout knows. Any other id returns false and leaves
    // the binding untouched.
    if (BR.viewModel == variableId) {
      setViewModel((com.nordabex.xtm.setup.vm.FeedBackVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.nordabex.xtm.setup.vm.FeedBackVM ViewModel) {
    // The field is set before the flag so the rebind reads the new model. Bit 0x4 refreshes both
    // texts and the click command, but not the text watchers.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; unknown slots report no
    // change.
    switch (localFieldId) {
      case 0 :
        return onContactChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onContentChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onContactChange(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContact, int fieldId) {
    // Only fieldId 0, the whole-value change, marks the flag. Returning true tells the base class
    // to schedule a rebind.
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onContentChange(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock. A change arriving while this pass runs then sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelContactGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContact = null;
    BindingCommand viewModelMOnSubmitClickCommand = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
    com.nordabex.xtm.setup.vm.FeedBackVM viewModel = mViewModel;
    java.lang.String viewModelContentGetValue = null;

    // 0xf covers all four bits. The masks below pair the model bits 0x4|0x8 with one LiveData bit:
    // 0xd for contact, 0xe for content, and 0xc for the command alone.
    if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelContact = viewModel.getContact();
                    }
                    // Called even with null, so the slot drops any LiveData observed from a
                    // previous view model before observing the new one.
                    updateLiveDataRegistration(0, viewModelContact);

                    if (viewModelContact != null) {
                        viewModelContactGetValue = viewModelContact.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if(viewModel != null) {
                        viewModelContent = viewModel.getContent();
                    }
                    updateLiveDataRegistration(1, viewModelContent);

                    if (viewModelContent != null) {
                        viewModelContentGetValue = viewModelContent.getValue();
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            viewModelMOnSubmitClickCommand = viewModel.getMOnSubmitClickCommand();
                        }
                }
    }
    // Example: a content change sets only 0x2. It matches 0xe here, so only contentEdit is
    // rewritten, while contactEdit and the click binding are skipped.
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.contentEdit, viewModelContentGetValue);
    }
    // Runs only on full invalidation, so watchers are installed once rather than on every model
    // change.
    if ((dirtyFlags & 0x8L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentEdittextAndroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.contactEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactEdittextAndroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.contactEdit, viewModelContactGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // Rebound whenever the model is replaced or invalidated. With no view model the command
        // passed is null.
        ViewBindingAdapters.bindClick(this.tvSummit, viewModelMOnSubmitClickCommand, false);
    }
  }
}
