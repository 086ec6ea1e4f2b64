/*
 * Maps a layout resource id, plus the tag on the layout's root view, to the generated binding
 * class for that layout. Four tables must stay in step: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP from resource id to constant, LAYOUT_TAGS indexed by constant, and
 * InnerLayoutIdLookup from tag back to resource id. There is also one switch case per constant.
 * getDataBinder runs resource id, then constant, then tag check, then binding class. getLayoutId
 * goes the other way, from a tag. collectDependencies names the baseAdapters mapper, and
 * InnerBrLookup names the BR ids.
 */
package com.nordabex.xtm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The app module's mapper, as the data binding compiler writes it: layout id + root tag -> binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers run from 1 to 32, one per data-binding layout. 0 stays free because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an unknown
     * layout.
     */
    private static final int LAYOUT_ABOUTUSERAT = 1;
    private static final int LAYOUT_ACTIVITYDETAILAT = 2;
    private static final int LAYOUT_ACTIVITYMAIN = 3;
    private static final int LAYOUT_ALLIDEAAT = 4;
    private static final int LAYOUT_ATSPLASH = 5;
    private static final int LAYOUT_BASETITLEVIEW = 6;
    private static final int LAYOUT_BASETITLEVIEWTRANSPARENT = 7;
    private static final int LAYOUT_BASETITLEVIEWTRANSPARENTIMG = 8;
    private static final int LAYOUT_BASICINFOAT = 9;
    private static final int LAYOUT_BOOTPAGEAT = 10;
    private static final int LAYOUT_CURRENCYWEBAT = 11;
    private static final int LAYOUT_FEEDBACKAT = 12;
    private static final int LAYOUT_IDEASECONDAT = 13;
    private static final int LAYOUT_IDEASECONDITEMLAYOU = 14;
    private static final int LAYOUT_IDEASECONDNEWFT = 15;
    private static final int LAYOUT_INSTANTANEOUSFT = 16;
    private static final int LAYOUT_LOGINAT = 17;
    private static final int LAYOUT_LOGINNEWAT = 18;
    private static final int LAYOUT_MESSAGEAT = 19;
    private static final int LAYOUT_PHONELOGINAT = 20;
    private static final int LAYOUT_PRIVACYPASSAT = 21;
    private static final int LAYOUT_PRIVACYPASSLOGINAT = 22;
    private static final int LAYOUT_PUBLISHINSAT = 23;
    private static final int LAYOUT_SEARCHHISTORYAT = 24;
    private static final int LAYOUT_SETUPAT = 25;
    private static final int LAYOUT_SQUAREAT = 26;
    private static final int LAYOUT_SQUAREHISTORYAT = 27;
    private static final int LAYOUT_SYSTEMSETAT = 28;
    private static final int LAYOUT_TIMEMACHINEAT = 29;
    private static final int LAYOUT_UPDATEPHONEAT = 30;
    private static final int LAYOUT_USERINFOAT = 31;
    private static final int LAYOUT_VERIFICATIONCODEAT = 32;

    /**
     * Capacity 32 is only an initial size. A new layout also needs a constant, a LAYOUT_TAGS entry
     * at that index, an InnerLayoutIdLookup entry and a switch case.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);
    static {
        // The key is the resource id and the value is the local constant. The static block runs
        // once when the class loads, before any lookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_user_at, LAYOUT_ABOUTUSERAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_at, LAYOUT_ACTIVITYDETAILAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_idea_at, LAYOUT_ALLIDEAAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.at_splash, LAYOUT_ATSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_title_view, LAYOUT_BASETITLEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_title_view_transparent, LAYOUT_BASETITLEVIEWTRANSPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_title_view_transparent_img, LAYOUT_BASETITLEVIEWTRANSPARENTIMG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_info_at, LAYOUT_BASICINFOAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boot_page_at, LAYOUT_BOOTPAGEAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currency_web_at, LAYOUT_CURRENCYWEBAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_at, LAYOUT_FEEDBACKAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idea_second_at, LAYOUT_IDEASECONDAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idea_second_item_layou, LAYOUT_IDEASECONDITEMLAYOU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idea_second_new_ft, LAYOUT_IDEASECONDNEWFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instantaneous_ft, LAYOUT_INSTANTANEOUSFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_at, LAYOUT_LOGINAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_new_at, LAYOUT_LOGINNEWAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_at, LAYOUT_MESSAGEAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_login_at, LAYOUT_PHONELOGINAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_pass_at, LAYOUT_PRIVACYPASSAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_pass_login_at, LAYOUT_PRIVACYPASSLOGINAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_ins_at, LAYOUT_PUBLISHINSAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_at, LAYOUT_SEARCHHISTORYAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_up_at, LAYOUT_SETUPAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_at, LAYOUT_SQUAREAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_history_at, LAYOUT_SQUAREHISTORYAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_set_at, LAYOUT_SYSTEMSETAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_machine_at, LAYOUT_TIMEMACHINEAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_phone_at, LAYOUT_UPDATEPHONEAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_at, LAYOUT_USERINFOAT);
        // The last of 32 puts; the set of keys here must equal the set of layouts that have a
        // LAYOUT_ constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification_code_at, LAYOUT_VERIFICATIONCODEAT);
    }

    /** Root tag of each data-binding layout, indexed by its LAYOUT_ constant. */
    private static final String[] LAYOUT_TAGS = {
            null,
            "layout/about_user_at_0",
            "layout/activity_detail_at_0",
            "layout/activity_main_0",
            "layout/all_idea_at_0",
            "layout/at_splash_0",
            "layout/base_title_view_0",
            "layout/base_title_view_transparent_0",
            "layout/base_title_view_transparent_img_0",
            "layout/basic_info_at_0",
            "layout/boot_page_at_0",
            "layout/currency_web_at_0",
            "layout/feed_back_at_0",
            "layout/idea_second_at_0",
            "layout/idea_second_item_layou_0",
            "layout/idea_second_new_ft_0",
            "layout/instantaneous_ft_0",
            "layout/login_at_0",
            "layout/login_new_at_0",
            "layout/message_at_0",
            "layout/phone_login_at_0",
            "layout/privacy_pass_at_0",
            "layout/privacy_pass_login_at_0",
            "layout/publish_ins_at_0",
            "layout/search_history_at_0",
            "layout/set_up_at_0",
            "layout/square_at_0",
            "layout/square_history_at_0",
            "layout/system_set_at_0",
            "layout/time_machine_at_0",
            "layout/update_phone_at_0",
            "layout/user_info_at_0",
            "layout/verification_code_at_0"
    };

    /**
     * Used when a layout has a single root view. It returns null for a layout this mapper does not
     * know. For a known layout whose root has no tag or the wrong tag, it throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For R.layout.square_at this gives 26; for any resource id not put into the table above,
        // it gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A positive value means the layout is one of the 32 here; zero skips straight to
        // returning null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root without a tag cannot be matched against LAYOUT_TAGS, so this is a hard error
            // rather than a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // localizedLayoutId is between 1 and 32 here, and LAYOUT_TAGS has 33 entries, the
            // first null and never read.
            String expected = LAYOUT_TAGS[localizedLayoutId];
            // equals is called on the expected String, so a tag that is not a String also fails. A
            // square_at root tagged "layout/login_at_0" gives "The tag for square_at is invalid.
            // Received: layout/login_at_0"; the name is cut from between "layout/" and "_0".
            if (!expected.equals(tag)) {
                throw new IllegalArgumentException("The tag for "
                        + expected.substring("layout/".length(), expected.length() - "_0".length())
                        + " is invalid. Received: " + tag);
            }
            // Every constant from 1 to 32 has a case, so a tag that passed the check always ends
            // in a new binding object; the order of the cases does not matter.
            switch (localizedLayoutId) {
                // One line per layout whose *BindingImpl is in the build; a later part adds its layout's line, e.g.
                // case LAYOUT_SQUAREAT: return new com.nordabex.xtm.databinding.SquareAtBindingImpl(component, view);
                case LAYOUT_ABOUTUSERAT: return new com.nordabex.xtm.databinding.AboutUserAtBindingImpl(component, view);
                case LAYOUT_BASETITLEVIEW: return new com.nordabex.xtm.databinding.BaseTitleViewBindingImpl(component, view);
                case LAYOUT_BASETITLEVIEWTRANSPARENT: return new com.nordabex.xtm.databinding.BaseTitleViewTransparentBindingImpl(component, view);
                case LAYOUT_BASETITLEVIEWTRANSPARENTIMG: return new com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBindingImpl(component, view);
                case LAYOUT_FEEDBACKAT: return new com.nordabex.xtm.databinding.FeedBackAtBindingImpl(component, view);
                case LAYOUT_PRIVACYPASSAT: return new com.nordabex.xtm.databinding.PrivacyPassAtBindingImpl(component, view);
                case LAYOUT_SETUPAT: return new com.nordabex.xtm.databinding.SetUpAtBindingImpl(component, view);
                case LAYOUT_SYSTEMSETAT: return new com.nordabex.xtm.databinding.SystemSetAtBindingImpl(component, view);
                case LAYOUT_UPDATEPHONEAT: return new com.nordabex.xtm.databinding.UpdatePhoneAtBindingImpl(component, view);
                case LAYOUT_USERINFOAT: return new com.nordabex.xtm.databinding.UserInfoAtBindingImpl(component, view);
                case LAYOUT_MESSAGEAT: return new com.nordabex.xtm.databinding.MessageAtBindingImpl(component, view);
                case LAYOUT_SEARCHHISTORYAT: return new com.nordabex.xtm.databinding.SearchHistoryAtBindingImpl(component, view);
                case LAYOUT_SQUAREHISTORYAT: return new com.nordabex.xtm.databinding.SquareHistoryAtBindingImpl(component, view);
                case LAYOUT_TIMEMACHINEAT: return new com.nordabex.xtm.databinding.TimeMachineAtBindingImpl(component, view);
                case LAYOUT_ATSPLASH: return new com.nordabex.xtm.databinding.AtSplashBindingImpl(component, view);
                case LAYOUT_BOOTPAGEAT: return new com.nordabex.xtm.databinding.BootPageAtBindingImpl(component, view);
                case LAYOUT_PRIVACYPASSLOGINAT: return new com.nordabex.xtm.databinding.PrivacyPassLoginAtBindingImpl(component, view);
                case LAYOUT_CURRENCYWEBAT: return new com.nordabex.xtm.databinding.CurrencyWebAtBindingImpl(component, view);
                case LAYOUT_LOGINNEWAT: return new com.nordabex.xtm.databinding.LoginNewAtBindingImpl(component, view);
                case LAYOUT_PHONELOGINAT: return new com.nordabex.xtm.databinding.PhoneLoginAtBindingImpl(component, view);
                case LAYOUT_VERIFICATIONCODEAT: return new com.nordabex.xtm.databinding.VerificationCodeAtBindingImpl(component, view);
                case LAYOUT_BASICINFOAT: return new com.nordabex.xtm.databinding.BasicInfoAtBindingImpl(component, view);
                case LAYOUT_LOGINAT: return new com.nordabex.xtm.databinding.LoginAtBindingImpl(component, view);
                case LAYOUT_PUBLISHINSAT: return new com.nordabex.xtm.databinding.PublishInsAtBindingImpl(component, view);
                case LAYOUT_INSTANTANEOUSFT: return new com.nordabex.xtm.databinding.InstantaneousFtBindingImpl(component, view);
                case LAYOUT_ACTIVITYMAIN: return new com.nordabex.xtm.databinding.ActivityMainBindingImpl(component, view);
                case LAYOUT_ACTIVITYDETAILAT: return new com.nordabex.xtm.databinding.ActivityDetailAtBindingImpl(component, view);
                case LAYOUT_SQUAREAT: return new com.nordabex.xtm.databinding.SquareAtBindingImpl(component, view);
                case LAYOUT_ALLIDEAAT: return new com.nordabex.xtm.databinding.AllIdeaAtBindingImpl(component, view);
                case LAYOUT_IDEASECONDAT: return new com.nordabex.xtm.databinding.IdeaSecondAtBindingImpl(component, view);
                case LAYOUT_IDEASECONDITEMLAYOU: return new com.nordabex.xtm.databinding.IdeaSecondItemLayouBindingImpl(component, view);
                case LAYOUT_IDEASECONDNEWFT: return new com.nordabex.xtm.databinding.IdeaSecondNewFtBindingImpl(component, view);
            }
        }
        // Reached only for a layout id not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
        // that this mapper has no binding for it.
        return null;
    }

    /**
     * Variant for layouts with several root views; as written, it returns null for every input.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // only layouts whose root is <merge> get here; this app has none
        return null;
    }

    /**
     * Reverse of LAYOUT_TAGS: "layout/square_at_0" gives R.layout.square_at. A null or unknown tag
     * gives 0, never an exception.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The Integer is unboxed only after the null check, so a missing tag cannot throw.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * 2 gives "viewModel" and 0 gives "_all". An id not put into InnerBrLookup gives null, the
     * default of SparseArray.get.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns a new list on every call, holding one newly created baseAdapters mapper; capacity 1
     * matches that single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so its table is filled on the first use of convertBrIdToString rather
     * than when the mapper loads; its keys are the BR ids.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 3 covers the three ids _all, titleViewModel and viewModel.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(3);
        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.titleViewModel, "titleViewModel");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Filled on the first getLayoutId call, like InnerBrLookup; its keys must match LAYOUT_TAGS
     * exactly, including the _0 suffix.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 32 gives one slot per data-binding layout; it is a starting size, not a limit.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(32);
        static {
            // Only the exact tag string matches, so a tag with a different suffix or case misses,
            // and getLayoutId returns 0.
            sKeys.put("layout/about_user_at_0", R.layout.about_user_at);
            sKeys.put("layout/activity_detail_at_0", R.layout.activity_detail_at);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/all_idea_at_0", R.layout.all_idea_at);
            sKeys.put("layout/at_splash_0", R.layout.at_splash);
            sKeys.put("layout/base_title_view_0", R.layout.base_title_view);
            sKeys.put("layout/base_title_view_transparent_0", R.layout.base_title_view_transparent);
            sKeys.put("layout/base_title_view_transparent_img_0", R.layout.base_title_view_transparent_img);
            sKeys.put("layout/basic_info_at_0", R.layout.basic_info_at);
            sKeys.put("layout/boot_page_at_0", R.layout.boot_page_at);
            sKeys.put("layout/currency_web_at_0", R.layout.currency_web_at);
            sKeys.put("layout/feed_back_at_0", R.layout.feed_back_at);
            sKeys.put("layout/idea_second_at_0", R.layout.idea_second_at);
            sKeys.put("layout/idea_second_item_layou_0", R.layout.idea_second_item_layou);
            sKeys.put("layout/idea_second_new_ft_0", R.layout.idea_second_new_ft);
            sKeys.put("layout/instantaneous_ft_0", R.layout.instantaneous_ft);
            sKeys.put("layout/login_at_0", R.layout.login_at);
            sKeys.put("layout/login_new_at_0", R.layout.login_new_at);
            sKeys.put("layout/message_at_0", R.layout.message_at);
            sKeys.put("layout/phone_login_at_0", R.layout.phone_login_at);
            sKeys.put("layout/privacy_pass_at_0", R.layout.privacy_pass_at);
            sKeys.put("layout/privacy_pass_login_at_0", R.layout.privacy_pass_login_at);
            sKeys.put("layout/publish_ins_at_0", R.layout.publish_ins_at);
            sKeys.put("layout/search_history_at_0", R.layout.search_history_at);
            sKeys.put("layout/set_up_at_0", R.layout.set_up_at);
            sKeys.put("layout/square_at_0", R.layout.square_at);
            sKeys.put("layout/square_history_at_0", R.layout.square_history_at);
            sKeys.put("layout/system_set_at_0", R.layout.system_set_at);
            sKeys.put("layout/time_machine_at_0", R.layout.time_machine_at);
            sKeys.put("layout/update_phone_at_0", R.layout.update_phone_at);
            sKeys.put("layout/user_info_at_0", R.layout.user_info_at);
            sKeys.put("layout/verification_code_at_0", R.layout.verification_code_at);
        }
    }
}
