// Stand-in for PictureSelector v3's style holder; not served by any registry.
package com.luck.picture.lib.style;

/**
 * Holds three styles; the library's also has album-window and window-animation styles.
 */
public class PictureSelectorStyle {
    private TitleBarStyle titleBarStyle = new TitleBarStyle();
    private BottomNavBarStyle bottomBarStyle = new BottomNavBarStyle();
    private SelectMainStyle selectMainStyle = new SelectMainStyle();

    public TitleBarStyle getTitleBarStyle() { return titleBarStyle; }

    public void setTitleBarStyle(TitleBarStyle style) { titleBarStyle = style; }

    public BottomNavBarStyle getBottomBarStyle() { return bottomBarStyle; }

    public void setBottomBarStyle(BottomNavBarStyle style) { bottomBarStyle = style; }

    public SelectMainStyle getSelectMainStyle() { return selectMainStyle; }

    public void setSelectMainStyle(SelectMainStyle style) { selectMainStyle = style; }
}
