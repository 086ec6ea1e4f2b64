/*
 * Connects the detail screen's views to a DetailVM. It observes the model's LiveData values and
 * the current forum item, then pushes their values into text, visibility, image-resource,
 * minimum-height, click and adapter bindings. Each source that changes sets its own bit in
 * mDirtyFlags through onFieldChange. setDetailViewModel sets bit 15 and invalidateAll sets bit 16,
 * and both of these stand for "everything". executeBindings takes and clears the bits under the
 * object's lock and re-reads only the sources whose bit or a high bit is set. It re-registers
 * their observers, updates only the dependent views, and finally flushes the included title-bar
 * binding, which also shares this binding's invalidation, pending state and lifecycle owner.
 */
package com.nordabex.xtm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.BR;
import com.nordabex.xtm.R;

// 意念 详情
public class ActivityDetailAtBindingImpl extends ActivityDetailAtBinding {

    /**
     * Tells mapBindings that the root (slot 0) includes the base_title_view_transparent_img
     * layout, and that its binding object goes into slot 16 of the 18-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent_img"},
            new int[] {16},
            new int[] { R.layout.base_title_view_transparent_img});
        // Lists views that have an id but no binding expression, so mapBindings still finds them.
        // R.id.line lands in slot 17, which the super constructor receives as its plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 17);
    }
    /**
     * Binding of the included title bar. It receives the TitleViewModel value read from
     * getTitleModel, and it is invalidated, checked for pending work and executed together with
     * this binding.
     */
    @Nullable
    public final com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding moduleTitle;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Walks the inflated tree once and collects the views into an 18-slot array (indices 0 to 17)
     * by their binding tags, then hands the array to the other constructor.
     */
    public ActivityDetailAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityDetailAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of local observable ids this binding uses: ids 0 to 14, as handled in
        // onFieldChange and registered in executeBindings. Each bindings[n] index must match the
        // layout's numbering. For example, slot 16 is the included title binding and slot 17 is
        // the id-only line view.
        super(bindingComponent, root, 15
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags that mapBindings relied on, so that none of the mapped views
        // keeps a leftover tag.
        this.cardContainer.setTag(null);
        this.coverImage.setTag(null);
        this.moduleTitle = (com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding) bindings[16];
        // Registers the included binding as a child, so that it is rebound and lifecycle-managed
        // through this binding.
        setContainedBinding(this.moduleTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.refreshLayout.setTag(null);
        this.secondListView.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.descText.setTag(null);
        this.sourceText.setTag(null);
        this.authorText.setTag(null);
        this.tagText.setTag(null);
        this.actionText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind. Before it, no view has received a value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 16 alone forces everything. Every mask in
                // executeBindings contains 0x10000; for example, 0x10000 & 0x18010 is non-zero, so
                // the user icon block runs too. The effect is that every source is re-read and
                // every view is set.
                mDirtyFlags = 0x10000L;
        }
        // The title bar is invalidated as well, so a full refresh also reaches it before
        // requestRebind schedules executeBindings.
        moduleTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks because observer callbacks and setters write mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, so a caller waiting for a
        // settled layout waits for both.
        if (moduleTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the detail view model and matches notifyPropertyChanged(BR.viewModel) below. Any
        // other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            // A non-null argument that is not a DetailVM makes the cast throw. Null is accepted
            // and detaches the model.
            setDetailViewModel((com.nordabex.xtm.home.vm.DetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailViewModel(@Nullable com.nordabex.xtm.home.vm.DetailVM DetailViewModel) {
        // Bit 15 (0x8000) is part of every mask in executeBindings, so a new model marks every
        // source stale. With a null model every read stays null, so views get null text, and
        // safeUnbox turns null flags and numbers into false and 0.
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that the viewModel variable changed, separately from
        // the rebind it schedules.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData used inside the title bar is observed with the same
        // lifecycle as this screen.
        moduleTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id an observable was registered under in executeBindings. For
        // example, the LiveData from getUserIcon is registered as 4, so a change to it arrives
        // here as 4, reaches onRankChanged and sets 0x10. Ids outside 0 to 14 return false and
        // request nothing.
        switch (localFieldId) {
            case 0 :
                return onForumItemChanged((androidx.lifecycle.MediatorLiveData<com.nordabex.xtm.bean.ForumItemVO>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onRankChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onZoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onFollowChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onTagChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onPanelChanged((androidx.lifecycle.MutableLiveData<title.TitleViewModel>) object, fieldId);
            case 10 :
                return onContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onCollapsedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onPageChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onItemChanged((com.nordabex.xtm.bean.ForumItemVO) object, fieldId);
        }
        return false;
    }
    public final boolean onForumItemChanged(androidx.lifecycle.MediatorLiveData<com.nordabex.xtm.bean.ForumItemVO> LiveData, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0, and returning true makes the base
        // class request a rebind. Any other fieldId returns false, so no rebind is scheduled. The
        // same rule applies to each handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 covers the LiveData read from getHasIdeas. It drives only the visibility of nameText.
     */
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 covers the Integer LiveData from getUserIcon. In executeBindings it gates the read of
     * that value and the image set on coverImage.
     */
    public final boolean onRankChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onZoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFollowChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTagChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 covers the LiveData holding the title bar's TitleViewModel. Its value is passed into
     * moduleTitle rather than applied to a view here.
     */
    public final boolean onPanelChanged(androidx.lifecycle.MutableLiveData<title.TitleViewModel> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCollapsedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 covers the banner-height LiveData, which sets the minimum height of countText.
     */
    public final boolean onPageChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the ForumItemVO object itself, registered as id 14 while it is the current value of
     * the forumItem LiveData. Setting bit 14 re-reads its content, zone and agree count without
     * the LiveData having emitted.
     */
    public final boolean onItemChanged(com.nordabex.xtm.bean.ForumItemVO ForumItemVO, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them inside the lock. A change that arrives
        // while this pass runs sets fresh bits and triggers another pass, instead of being wiped
        // by a later clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model, even if setDetailViewModel runs
        // meanwhile. The setter then sets bit 15 again for the next pass.
        com.nordabex.xtm.home.vm.DetailVM detailViewModel = mDetailViewModel;
        com.nordabex.xtm.bean.ForumItemVO detailViewModelForumItemGetValueInt3 = null;
        java.lang.Boolean detailViewModelEmptyVisibleInt11 = null;
        com.nordabex.xtm.home.ap.DetailIconAp detailViewModelIconAdapter = null;
        java.lang.String detailViewModelAllIdeasLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> detailViewModelAllIdeasLabel = null;
        java.lang.Integer detailViewModelBannerHeightGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> detailViewModelBannerHeight = null;
        androidx.lifecycle.MediatorLiveData<com.nordabex.xtm.bean.ForumItemVO> detailViewModelForumItem = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> detailViewModelDateLabel = null;
        java.lang.String detailViewModelDateLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> detailViewModelUserSexType = null;
        java.lang.Integer detailViewModelUserSexTypeGetValue = null;
        java.lang.String detailViewModelCommentCountTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> detailViewModelPrivacyVisible = null;
        java.lang.Boolean detailViewModelPrivacyVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> detailViewModelAuthorName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> detailViewModelIdeaCountLabel = null;
        androidx.lifecycle.MutableLiveData<title.TitleViewModel> detailViewModelStateLiveData = null;
        title.TitleViewModel detailViewModelStateLiveDataGetValue = null;
        java.lang.String forumItemContent = null;
        com.nordabex.xtm.home.ap.DetailIdeaAp detailViewModelIdeaAdapter = null;
        java.lang.String detailViewModelAuthorNameGetValue = null;
        java.lang.String detailViewModelIdeaCountLabelGetValue2 = null;
        java.lang.String detailViewModelUpdateTimeGetValue = null;
        java.lang.String forumItemZone = null;
        java.lang.String forumItemAgreeCount = null;
        java.lang.Boolean detailViewModelIdeaAddEnabledGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> detailViewModelMultiImage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> detailViewModelIdeaAddEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> detailViewModelCommentCountText = null;
        java.lang.Boolean detailViewModelMultiImageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> detailViewModelUpdateTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> detailViewModelEmptyVisible = null;
        command.BindingCommand<kotlin.Unit> detailViewModelToggleLabelCommand = null;
        command.BindingCommand<kotlin.Unit> detailViewModelRefreshCommand = null;
        command.BindingCommand<kotlin.Unit> detailViewModelAgreeCommand = null;
        command.BindingCommand<kotlin.Unit> detailViewModelPrivacyPickCommand = null;
        command.BindingCommand<kotlin.Unit> detailViewModelPrivacyPickOtherCommand = null;
        java.lang.Integer detailViewModelBannerHeightGetValueUnused = null;

        // 0x1c001 is bits 0, 14, 15 and 16. The block runs when the forumItem LiveData emits, when
        // the item object reports a change, or on a new model or full refresh.
        if ((dirtyFlags & 0x1c001L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.forumItem
                    detailViewModelForumItem = detailViewModel.getForumItem();
                }
                // Re-registers id 0 on whatever LiveData the model now returns, which moves the
                // observer when the instance changes. A null model leaves the id with nothing to
                // observe.
                updateLiveDataRegistration(0, detailViewModelForumItem);


                if (detailViewModelForumItem != null) {
                    // read detailViewModel.forumItem.getValue()
                    detailViewModelForumItemGetValueInt3 = detailViewModelForumItem.getValue();
                }
                // Observes the current item object under id 14, so changes inside the item reach
                // onItemChanged even when the LiveData holding it does not emit.
                updateRegistration(14, detailViewModelForumItemGetValueInt3);


                // A null item leaves content, zone and agree count null. setText further down then
                // shows empty text rather than stale values.
                if (detailViewModelForumItemGetValueInt3 != null) {
                    // read detailViewModel.forumItem.getValue().getForum_content()
                    forumItemContent = detailViewModelForumItemGetValueInt3.getForum_content();
                    // read detailViewModel.forumItem.getValue().getZone()
                    forumItemZone = detailViewModelForumItemGetValueInt3.getZone();
                    // read detailViewModel.forumItem.getValue().getAgree_count()
                    forumItemAgreeCount = detailViewModelForumItemGetValueInt3.getAgree_count();
                }
        }
        if ((dirtyFlags & 0x18002L) != 0) {


                // The value read here comes from getHasIdeas, and it is applied to nameText's
                // visibility.
                if (detailViewModel != null) {
                    // read detailViewModel.emptyVisible
                    detailViewModelEmptyVisible = detailViewModel.getHasIdeas();
                }
                updateLiveDataRegistration(1, detailViewModelEmptyVisible);


                if (detailViewModelEmptyVisible != null) {
                    // read detailViewModel.emptyVisible.getValue()
                    detailViewModelEmptyVisibleInt11 = detailViewModelEmptyVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x18004L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.allIdeasLabel
                    detailViewModelAllIdeasLabel = detailViewModel.getAllIdeasLabel();
                }
                updateLiveDataRegistration(2, detailViewModelAllIdeasLabel);


                if (detailViewModelAllIdeasLabel != null) {
                    // read detailViewModel.allIdeasLabel.getValue()
                    detailViewModelAllIdeasLabelGetValue = detailViewModelAllIdeasLabel.getValue();
                }
        }
        // 0x18000 is bits 15 and 16 only. The adapters and commands are plain reads with no
        // observer, so they are re-read only on a new model or a full invalidate.
        if ((dirtyFlags & 0x18000L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.iconAdapter
                    detailViewModelIconAdapter = detailViewModel.getIconAdapter();
                    // read detailViewModel.toggleLabelCommand
                    detailViewModelToggleLabelCommand = detailViewModel.getToggleLabelCommand();
                    // read detailViewModel.refreshCommand
                    detailViewModelRefreshCommand = detailViewModel.getRefreshCommand();
                    // read detailViewModel.agreeCommand
                    detailViewModelAgreeCommand = detailViewModel.getAgreeCommand();
                    // read detailViewModel.privacyPickCommand
                    detailViewModelPrivacyPickCommand = detailViewModel.getPrivacyPickCommand();
                    // read detailViewModel.ideaAdapter
                    detailViewModelIdeaAdapter = detailViewModel.getIdeaAdapter();
                    // read detailViewModel.privacyPickOtherCommand
                    detailViewModelPrivacyPickOtherCommand = detailViewModel.getTopPrivacyCommand();
                }
        }
        if ((dirtyFlags & 0x18008L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.dateLabel
                    detailViewModelDateLabel = detailViewModel.getDateLabel();
                }
                updateLiveDataRegistration(3, detailViewModelDateLabel);


                if (detailViewModelDateLabel != null) {
                    // read detailViewModel.dateLabel.getValue()
                    detailViewModelDateLabelGetValue = detailViewModelDateLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x18010L) != 0) {


                // getUserIcon supplies the Integer that later goes to coverImage as an image
                // resource.
                if (detailViewModel != null) {
                    // read detailViewModel.userSexType
                    detailViewModelUserSexType = detailViewModel.getUserIcon();
                }
                updateLiveDataRegistration(4, detailViewModelUserSexType);


                if (detailViewModelUserSexType != null) {
                    // read detailViewModel.userSexType.getValue()
                    detailViewModelUserSexTypeGetValue = detailViewModelUserSexType.getValue();
                }
        }
        if ((dirtyFlags & 0x18020L) != 0) {



                if (detailViewModel != null) {
                    // read detailViewModel.commentCountText
                    detailViewModelCommentCountText = detailViewModel.getCommentCountText();
                }
                updateLiveDataRegistration(5, detailViewModelCommentCountText);


                if (detailViewModelCommentCountText != null) {
                    // read detailViewModel.commentCountText.getValue()
                    detailViewModelCommentCountTextGetValue = detailViewModelCommentCountText.getValue();
                }
        }
        if ((dirtyFlags & 0x18040L) != 0) {



                if (detailViewModel != null) {
                    // read detailViewModel.privacyVisible
                    detailViewModelPrivacyVisible = detailViewModel.getPrivacyVisible();
                }
                updateLiveDataRegistration(6, detailViewModelPrivacyVisible);


                if (detailViewModelPrivacyVisible != null) {
                    // read detailViewModel.privacyVisible.getValue()
                    detailViewModelPrivacyVisibleGetValue = detailViewModelPrivacyVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x18080L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.authorName
                    detailViewModelAuthorName = detailViewModel.getAuthorName();
                }
                updateLiveDataRegistration(7, detailViewModelAuthorName);


                if (detailViewModelAuthorName != null) {
                    // read detailViewModel.authorName.getValue()
                    detailViewModelAuthorNameGetValue = detailViewModelAuthorName.getValue();
                }
        }
        if ((dirtyFlags & 0x18100L) != 0) {


                // The label read here comes from getImageIndexText and is shown in descText.
                if (detailViewModel != null) {
                    // read detailViewModel.ideaCountLabel
                    detailViewModelIdeaCountLabel = detailViewModel.getImageIndexText();
                }
                updateLiveDataRegistration(8, detailViewModelIdeaCountLabel);


                if (detailViewModelIdeaCountLabel != null) {
                    // read detailViewModel.ideaCountLabel.getValue()
                    detailViewModelIdeaCountLabelGetValue2 = detailViewModelIdeaCountLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x18200L) != 0) {


                // getTitleModel supplies a LiveData whose value, not the LiveData itself, is
                // handed to the title bar binding.
                if (detailViewModel != null) {
                    // read detailViewModel.stateLiveData
                    detailViewModelStateLiveData = detailViewModel.getTitleModel();
                }
                updateLiveDataRegistration(9, detailViewModelStateLiveData);


                if (detailViewModelStateLiveData != null) {
                    // read detailViewModel.stateLiveData.getValue()
                    detailViewModelStateLiveDataGetValue = detailViewModelStateLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x18400L) != 0) {



                if (detailViewModel != null) {
                    // read detailViewModel.updateTime
                    detailViewModelUpdateTime = detailViewModel.getLastVisitText();
                }
                updateLiveDataRegistration(10, detailViewModelUpdateTime);


                if (detailViewModelUpdateTime != null) {
                    // read detailViewModel.updateTime.getValue()
                    detailViewModelUpdateTimeGetValue = detailViewModelUpdateTime.getValue();
                }
        }
        if ((dirtyFlags & 0x18800L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.ideaAddEnabled
                    detailViewModelIdeaAddEnabled = detailViewModel.getIdeaAddEnabled();
                }
                updateLiveDataRegistration(11, detailViewModelIdeaAddEnabled);


                if (detailViewModelIdeaAddEnabled != null) {
                    // read detailViewModel.ideaAddEnabled.getValue()
                    detailViewModelIdeaAddEnabledGetValue = detailViewModelIdeaAddEnabled.getValue();
                }
        }
        // Bit 12 feeds one Boolean that drives two views: cardContainer and descText share the
        // same visibility.
        if ((dirtyFlags & 0x19000L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.multiImage
                    detailViewModelMultiImage = detailViewModel.getMultiImage();
                }
                updateLiveDataRegistration(12, detailViewModelMultiImage);


                if (detailViewModelMultiImage != null) {
                    // read detailViewModel.multiImage.getValue()
                    detailViewModelMultiImageGetValue = detailViewModelMultiImage.getValue();
                }
        }
        // 0x1a000 adds bit 13 (the banner height) to the two full-refresh bits.
        if ((dirtyFlags & 0x1a000L) != 0) {


                if (detailViewModel != null) {
                    // read detailViewModel.bannerHeight
                    detailViewModelBannerHeight = detailViewModel.getBannerHeight();
                }
                updateLiveDataRegistration(13, detailViewModelBannerHeight);


                if (detailViewModelBannerHeight != null) {
                    // read detailViewModel.bannerHeight.getValue()
                    detailViewModelBannerHeightGetValue = detailViewModelBannerHeight.getValue();
                }
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // safeUnbox turns a null Boolean into false, so a missing value gives the same result
            // as an explicit false.
            app.binding.ViewBindingAdapters.bindVisibility(this.cardContainer, androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelMultiImageGetValue));
            app.binding.ViewBindingAdapters.bindVisibility(this.descText, androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelMultiImageGetValue));
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            // A null Integer becomes 0 through safeUnbox before bindImageRes receives it.
            app.binding.ImageBindingAdapters.bindImageRes(this.coverImage, androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelUserSexTypeGetValue));
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // Hands the current TitleViewModel to the included binding. Its views change when
            // executeBindingsOn runs at the end of this pass.
            this.moduleTitle.setViewModel(detailViewModelStateLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18000L) != 0) {

            // Both lists get adapters only, with null passed for the two listener arguments.
            app.binding.RecyclerViewBindingAdapters.bindAdapterWithListeners(this.listView, detailViewModelIdeaAdapter, null, null);
            app.binding.SmartRefreshBindingAdapters.bindRefreshLoadMore(this.refreshLayout, detailViewModelRefreshCommand, null);
            app.binding.RecyclerViewBindingAdapters.bindAdapterWithListeners(this.secondListView, detailViewModelIconAdapter, null, null);
            // nameText is bound from three sources with separate masks. Its click command comes
            // from getTopPrivacyCommand here, its text from getAllIdeasLabel and its visibility
            // from getHasIdeas. A change to one source updates only its own attribute.
            app.binding.ViewBindingAdapters.bindClick(this.nameText, detailViewModelPrivacyPickOtherCommand, false);
            app.binding.ViewBindingAdapters.bindClick(this.priceText, detailViewModelToggleLabelCommand, false);
            // sourceText likewise combines the agree command, the item's agree count as text and
            // privacy-driven visibility, each under its own mask.
            app.binding.ViewBindingAdapters.bindClick(this.sourceText, detailViewModelAgreeCommand, false);
            app.binding.ViewBindingAdapters.bindClick(this.actionText, detailViewModelPrivacyPickCommand, false);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, detailViewModelAllIdeasLabelGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            app.binding.ViewBindingAdapters.bindVisibility(this.nameText, androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelEmptyVisibleInt11));
        }
        if ((dirtyFlags & 0x1c001L) != 0) {

            // zone goes to timeText, content to countText and agree count to sourceText. All three
            // refresh together under the forum item mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, forumItemZone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, forumItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, forumItemAgreeCount);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // A null banner height becomes 0 before bindMinHeight receives it.
            app.binding.ViewBindingAdapters.bindMinHeight(this.countText, androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelBannerHeightGetValue));
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, detailViewModelDateLabelGetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, detailViewModelCommentCountTextGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, detailViewModelIdeaCountLabelGetValue2);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // The privacy flag controls sourceText, the same view that shows the agree count and
            // carries the agree command.
            app.binding.ViewBindingAdapters.bindVisibility(this.sourceText, androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelPrivacyVisibleGetValue));
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, detailViewModelAuthorNameGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, detailViewModelUpdateTimeGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            // actionText is shown or hidden by getIdeaAddEnabled, while its click command is set
            // in the 0x18000 block.
            app.binding.ViewBindingAdapters.bindVisibility(this.actionText, androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelIdeaAddEnabledGetValue));
        }
        // Runs last, so a TitleViewModel passed to moduleTitle earlier in this pass is applied in
        // the same frame.
        executeBindingsOn(moduleTitle);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10000.
     * Afterwards, bits 0 to 14 come from the field handlers, bit 15 from setDetailViewModel and
     * bit 16 from invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailViewModel.forumItem
        flag 1 (0x2L): detailViewModel.emptyVisible
        flag 2 (0x4L): detailViewModel.allIdeasLabel
        flag 3 (0x8L): detailViewModel.dateLabel
        flag 4 (0x10L): detailViewModel.userSexType
        flag 5 (0x20L): detailViewModel.commentCountText
        flag 6 (0x40L): detailViewModel.privacyVisible
        flag 7 (0x80L): detailViewModel.authorName
        flag 8 (0x100L): detailViewModel.ideaCountLabel
        flag 9 (0x200L): detailViewModel.stateLiveData
        flag 10 (0x400L): detailViewModel.updateTime
        flag 11 (0x800L): detailViewModel.ideaAddEnabled
        flag 12 (0x1000L): detailViewModel.multiImage
        flag 13 (0x2000L): detailViewModel.bannerHeight
        flag 14 (0x4000L): detailViewModel.forumItem.getValue()
        flag 15 (0x8000L): detailViewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
