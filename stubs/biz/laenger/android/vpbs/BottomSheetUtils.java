// Stand-in for ViewPagerBottomSheet (vpbs)'s BottomSheetUtils; not served by any registry.
// Material's bottom sheet scrolls with the first nested-scrolling child it finds: keep that the shown page's.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {
    private BottomSheetUtils() {
    }

    /**
     * Unlike the library, which finds the enclosing sheet's own behavior and updates its scrolling
     * child, this stub just enables nested scrolling only inside the page whose left edge equals
     * getScrollX().
     */
    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.post(() -> selectCurrentPage(viewPager));
            }
        });
        viewPager.post(() -> selectCurrentPage(viewPager));
    }

    static void selectCurrentPage(ViewPager viewPager) {
        int shownLeft = viewPager.getScrollX();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (((ViewPager.LayoutParams) page.getLayoutParams()).isDecor) continue;
            setNestedScrolling(page, page.getLeft() == shownLeft);
        }
        viewPager.requestLayout();
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof NestedScrollingChild) ViewCompat.setNestedScrollingEnabled(view, enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setNestedScrolling(group.getChildAt(i), enabled);
        }
    }
}
