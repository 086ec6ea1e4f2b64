// Stand-in for PictureSelector v3's selection settings, handed from the model to the picker screen; not served by any registry.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

public class SelectorConfig {
    static SelectorConfig current;

    int chooseMode;
    ImageEngine imageEngine;
    /**
     * style, isDisplayCamera, isMaxSelectEnabledMask and cameraImageFormat are stored but never
     * read by this stub's picker.
     */
    PictureSelectorStyle style = new PictureSelectorStyle();
    int maxSelectNum = 9;
    int minSelectNum = 1;
    int imageSpanCount = 4;
    int selectionMode = SelectModeConfig.MULTIPLE;
    boolean isGif;
    boolean isDisplayCamera;
    boolean isMaxSelectEnabledMask;
    String cameraImageFormat;
    List<LocalMedia> selectedData = new ArrayList<>();
    UriToFileTransformEngine sandboxFileEngine;
    CompressFileEngine compressFileEngine;
}
