/*
 * A ViewPager whose swipe paging can be switched off: while isNoScroll is set it neither
 * intercepts nor handles touches, and setCurrentItem still changes pages from code.
 */
package com.weltatra.www.baselibrary.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * 是否禁止滚动
     */
    public boolean isNoScroll = false;


    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves touches to the child pages instead of starting a drag.
        return this.isNoScroll?false:super.onInterceptTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.isNoScroll?false:super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    @Override
    public void setCurrentItem (int item, boolean smoothScroll){
        super.setCurrentItem(item, smoothScroll);
    }
    /**
     * 设置是否禁止左右滑动
     *
     * @param isNoScroll 为true时禁止滑动
     */
    public void setNoScroll(boolean isNoScroll) {
        this.isNoScroll = isNoScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);

    }

}
