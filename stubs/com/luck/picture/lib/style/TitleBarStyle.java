// Stand-in for PictureSelector v3's title bar style; not served by any registry.
package com.luck.picture.lib.style;

/**
 * Keeps five title-bar settings; the library's style also has title text color, size and
 * background, among others.
 */
public class TitleBarStyle {
    private boolean hideCancelButton;
    private boolean albumTitleRelativeLeft;
    private int titleAlbumBackgroundResource;
    private int titleDrawableRightResource;
    private int previewTitleLeftBackResource;

    public boolean isHideCancelButton() { return hideCancelButton; }

    public void setHideCancelButton(boolean hide) { hideCancelButton = hide; }

    public boolean isAlbumTitleRelativeLeft() { return albumTitleRelativeLeft; }

    public void setAlbumTitleRelativeLeft(boolean left) { albumTitleRelativeLeft = left; }

    public int getTitleAlbumBackgroundResource() { return titleAlbumBackgroundResource; }

    public void setTitleAlbumBackgroundResource(int res) { titleAlbumBackgroundResource = res; }

    public int getTitleDrawableRightResource() { return titleDrawableRightResource; }

    public void setTitleDrawableRightResource(int res) { titleDrawableRightResource = res; }

    public int getPreviewTitleLeftBackResource() { return previewTitleLeftBackResource; }

    public void setPreviewTitleLeftBackResource(int res) { previewTitleLeftBackResource = res; }
}
