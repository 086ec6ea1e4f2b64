// Stand-in for PictureSelector v3's bottom bar style; not served by any registry.
package com.luck.picture.lib.style;

/**
 * Keeps only the preview-bar fields; the library's style has many more, such as the main list's
 * bottom bar background and text.
 */
public class BottomNavBarStyle {
    private int bottomPreviewNarBarBackgroundColor;
    private String bottomPreviewNormalText;
    private int bottomPreviewNormalTextColor;
    private int bottomPreviewNormalTextSize;
    private boolean completeCountTips = true;
    private String bottomPreviewSelectText;
    private int bottomPreviewSelectTextColor;

    public int getBottomPreviewNarBarBackgroundColor() { return bottomPreviewNarBarBackgroundColor; }

    public void setBottomPreviewNarBarBackgroundColor(int color) { bottomPreviewNarBarBackgroundColor = color; }

    public String getBottomPreviewNormalText() { return bottomPreviewNormalText; }

    public void setBottomPreviewNormalText(String text) { bottomPreviewNormalText = text; }

    public int getBottomPreviewNormalTextColor() { return bottomPreviewNormalTextColor; }

    public void setBottomPreviewNormalTextColor(int color) { bottomPreviewNormalTextColor = color; }

    public int getBottomPreviewNormalTextSize() { return bottomPreviewNormalTextSize; }

    public void setBottomPreviewNormalTextSize(int size) { bottomPreviewNormalTextSize = size; }

    public boolean isCompleteCountTips() { return completeCountTips; }

    public void setCompleteCountTips(boolean tips) { completeCountTips = tips; }

    public String getBottomPreviewSelectText() { return bottomPreviewSelectText; }

    public void setBottomPreviewSelectText(String text) { bottomPreviewSelectText = text; }

    public int getBottomPreviewSelectTextColor() { return bottomPreviewSelectTextColor; }

    public void setBottomPreviewSelectTextColor(int color) { bottomPreviewSelectTextColor = color; }
}
