// Stand-in for PictureSelector v3's selection builder; not served by any registry.
package com.luck.picture.lib.basic;

import android.content.Intent;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final SelectorConfig config = new SelectorConfig();

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        config.chooseMode = chooseMode;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) { config.imageEngine = engine; return this; }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) { if (style != null) config.style = style; return this; }

    public PictureSelectionModel setMaxSelectNum(int num) { config.maxSelectNum = num; return this; }

    public PictureSelectionModel setMinSelectNum(int num) { config.minSelectNum = num; return this; }

    public PictureSelectionModel setImageSpanCount(int count) { config.imageSpanCount = count; return this; }

    public PictureSelectionModel setSelectionMode(int mode) { config.selectionMode = mode; return this; }

    /**
     * This and the other setters that return this unchanged ignore their flag, while the library
     * applies those options.
     */
    public PictureSelectionModel isPreviewImage(boolean enable) { return this; }

    public PictureSelectionModel isPreviewVideo(boolean enable) { return this; }

    public PictureSelectionModel isPreviewAudio(boolean enable) { return this; }

    public PictureSelectionModel isPreviewZoomEffect(boolean enable) { return this; }

    public PictureSelectionModel isPreviewFullScreenMode(boolean enable) { return this; }

    public PictureSelectionModel isWithSelectVideoImage(boolean enable) { return this; }

    public PictureSelectionModel isFastSlidingSelect(boolean enable) { return this; }

    public PictureSelectionModel isOpenClickSound(boolean enable) { return this; }

    public PictureSelectionModel isDisplayCamera(boolean enable) { config.isDisplayCamera = enable; return this; }

    public PictureSelectionModel isOriginalControl(boolean enable) { return this; }

    public PictureSelectionModel isPageStrategy(boolean enable) { return this; }

    public PictureSelectionModel setCameraImageFormat(String format) { config.cameraImageFormat = format; return this; }

    /**
     * This writes the same field as setCameraImageFormat, whereas the library keeps a separate
     * format for Android Q and later.
     */
    public PictureSelectionModel setCameraImageFormatForQ(String format) { config.cameraImageFormat = format; return this; }

    public PictureSelectionModel isGif(boolean enable) { config.isGif = enable; return this; }

    public PictureSelectionModel setSelectedData(List<LocalMedia> list) {
        config.selectedData = list != null ? new ArrayList<>(list) : new ArrayList<>();
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean enable) { config.isMaxSelectEnabledMask = enable; return this; }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) { config.sandboxFileEngine = engine; return this; }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) { config.compressFileEngine = engine; return this; }

    public void forResult(int requestCode) {
        if (selector.activity == null) return;
        SelectorConfig.current = config;
        selector.activity.startActivityForResult(new Intent(selector.activity, PictureSelectorSupporterActivity.class), requestCode);
    }
}
