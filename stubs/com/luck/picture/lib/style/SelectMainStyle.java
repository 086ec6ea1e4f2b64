// Stand-in for PictureSelector v3's main list style; not served by any registry.
package com.luck.picture.lib.style;

/**
 * Much smaller than the library's style, which also has status and navigation bar colors among
 * many others, and gives a getter for every field it stores.
 */
public class SelectMainStyle {
    private boolean selectNumberStyle;
    private boolean previewSelectNumberStyle;
    private boolean previewDisplaySelectGallery;
    private int selectBackground;
    private int previewSelectBackground;
    private int selectNormalBackgroundResources;
    private int selectNormalTextColor;
    private String selectNormalText;
    private int adapterPreviewGalleryBackgroundResource;
    private int adapterPreviewGalleryItemSize;
    private String previewSelectText;
    private int previewSelectTextSize;
    private int previewSelectTextColor;
    private int previewSelectMarginRight;
    private int selectBackgroundResources;
    private String selectText;
    private int selectTextColor;
    private int mainListBackgroundColor;
    private boolean completeSelectRelativeTop;
    private boolean previewSelectRelativeBottom;
    private boolean adapterItemIncludeEdge;

    public boolean isSelectNumberStyle() { return selectNumberStyle; }

    public void setSelectNumberStyle(boolean v) { selectNumberStyle = v; }

    public boolean isPreviewSelectNumberStyle() { return previewSelectNumberStyle; }

    public void setPreviewSelectNumberStyle(boolean v) { previewSelectNumberStyle = v; }

    public boolean isPreviewDisplaySelectGallery() { return previewDisplaySelectGallery; }

    public void setPreviewDisplaySelectGallery(boolean v) { previewDisplaySelectGallery = v; }

    /**
     * selectBackground and the other fields set with no getter beside them are stored and never
     * read back in this stub.
     */
    public void setSelectBackground(int v) { selectBackground = v; }

    public void setPreviewSelectBackground(int v) { previewSelectBackground = v; }

    public void setSelectNormalBackgroundResources(int v) { selectNormalBackgroundResources = v; }

    public void setSelectNormalTextColor(int v) { selectNormalTextColor = v; }

    public String getSelectNormalText() { return selectNormalText; }

    public void setSelectNormalText(String v) { selectNormalText = v; }

    public void setAdapterPreviewGalleryBackgroundResource(int v) { adapterPreviewGalleryBackgroundResource = v; }

    public void setAdapterPreviewGalleryItemSize(int v) { adapterPreviewGalleryItemSize = v; }

    public void setPreviewSelectText(String v) { previewSelectText = v; }

    public void setPreviewSelectTextSize(int v) { previewSelectTextSize = v; }

    public void setPreviewSelectTextColor(int v) { previewSelectTextColor = v; }

    public void setPreviewSelectMarginRight(int v) { previewSelectMarginRight = v; }

    public void setSelectBackgroundResources(int v) { selectBackgroundResources = v; }

    public String getSelectText() { return selectText; }

    public void setSelectText(String v) { selectText = v; }

    public int getSelectTextColor() { return selectTextColor; }

    public void setSelectTextColor(int v) { selectTextColor = v; }

    public int getMainListBackgroundColor() { return mainListBackgroundColor; }

    public void setMainListBackgroundColor(int v) { mainListBackgroundColor = v; }

    public void setCompleteSelectRelativeTop(boolean v) { completeSelectRelativeTop = v; }

    public void setPreviewSelectRelativeBottom(boolean v) { previewSelectRelativeBottom = v; }

    public void setAdapterItemIncludeEdge(boolean v) { adapterItemIncludeEdge = v; }
}
