// Stand-in for ViewPagerBottomSheet (vpbs)'s behavior; not served by any registry.
// Drives the Material bottom sheet behavior of the given sheet view.
package biz.laenger.android.vpbs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = BottomSheetBehavior.STATE_DRAGGING;
    public static final int STATE_SETTLING = BottomSheetBehavior.STATE_SETTLING;
    public static final int STATE_EXPANDED = BottomSheetBehavior.STATE_EXPANDED;
    public static final int STATE_COLLAPSED = BottomSheetBehavior.STATE_COLLAPSED;
    public static final int STATE_HIDDEN = BottomSheetBehavior.STATE_HIDDEN;

    private final BottomSheetBehavior<V> behavior;

    private ViewPagerBottomSheetBehavior(BottomSheetBehavior<V> behavior) {
        this.behavior = behavior;
    }

    /** The behavior of a view laid out in a CoordinatorLayout with a bottom sheet behavior. */
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        // Unlike the library, whose from() requires a ViewPagerBottomSheetBehavior on the view,
        // this stub wraps the view's Material BottomSheetBehavior.
        return new ViewPagerBottomSheetBehavior<>(BottomSheetBehavior.from(view));
    }

    public void setPeekHeight(int peekHeight) {
        behavior.setPeekHeight(peekHeight);
    }

    public int getPeekHeight() {
        return behavior.getPeekHeight();
    }

    public void setState(int state) {
        behavior.setState(state);
    }

    public int getState() {
        return behavior.getState();
    }
}
