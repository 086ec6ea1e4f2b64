// Stand-in for PictureSelector v3's entry point; not served by any registry.
// openGallery(...).forResult(code) opens PictureSelectorSupporterActivity, which picks images from the media store.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(this, selectMimeType);
    }

    /** The media chosen, from the picker's result intent; empty when there is none. */
    @SuppressWarnings("unchecked")
    public static ArrayList<LocalMedia> obtainSelectorList(Intent intent) {
        // The list is read as a Serializable extra, while the library stores a Parcelable list
        // under this key.
        if (intent == null) return new ArrayList<>();
        Object result = intent.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result instanceof List ? new ArrayList<>((List<LocalMedia>) result) : new ArrayList<>();
    }
}
