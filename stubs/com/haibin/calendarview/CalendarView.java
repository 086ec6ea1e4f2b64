// Stand-in for haibin CalendarView; not served by any registry.
// A month grid: marks the dates of the scheme map, selects a tapped date (unless intercepted or out of range),
// keeps a date range and changes month with a horizontal fling or scrollToCalendar.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final int curYear, curMonth, curDay;
    private int minKey = 19000101, maxKey = 20991231;
    private int shownYear, shownMonth;
    private Calendar selected;
    private final MonthView monthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }

    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthChangeListener = l; }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { interceptListener = l; }

    public int getCurYear() { return curYear; }

    public int getCurMonth() { return curMonth; }

    public int getCurDay() { return curDay; }

    public Calendar getSelectedCalendar() { return selected; }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) schemes.putAll(map);
        update();
    }

    public void removeSchemeDate(Calendar calendar) {
        if (calendar == null) return;
        schemes.remove(calendar.toString());
        update();
    }

    public void update() {
        monthView.invalidate();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = key(minYear, minMonth, minDay);
        maxKey = key(maxYear, maxMonth, maxDay);
        update();
        // as the library's month pager, setting the range reports the shown month
        if (monthChangeListener != null) monthChangeListener.onMonthChange(shownYear, shownMonth);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /**
     * smoothScroll is ignored, so the month changes at once. The library animates its month pager
     * when smoothScroll is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar c = calendar(year, month, day);
        if (!inRange(key(year, month, day))) return;
        showMonth(year, month);
        selected = c;
        update();
        if (selectListener != null) selectListener.onCalendarSelect(c, false);
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    private boolean inRange(int key) {
        return key >= minKey && key <= maxKey;
    }

    private Calendar calendar(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        Calendar marked = schemes.get(c.toString());
        return marked != null ? marked : c;
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) return;
        shownYear = year;
        shownMonth = month;
        update();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    /**
     * A fling is the only gesture that changes month, with no page animation, unlike the library's
     * swiping month pager.
     */
    private void stepMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        int y = index / 12, m = index % 12 + 1;
        int monthStart = key(y, m, 1), monthEnd = key(y, m, 31);
        if (monthEnd < minKey || monthStart > maxKey) return;
        showMonth(y, m);
    }

    private void onDayTapped(int day) {
        Calendar c = calendar(shownYear, shownMonth, day);
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (!inRange(key(shownYear, shownMonth, day))) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
            return;
        }
        selected = c;
        update();
        if (selectListener != null) selectListener.onCalendarSelect(c, true);
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1; // Sunday first
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The grid of the shown month: 7 columns, 6 rows. */
    private class MonthView extends View {
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestures;
        private final int dayColor, outColor;

        MonthView(Context context) {
            super(context);
            // Days take the theme's primary text colour (its disabled shade out of range), so they read by day and at night.
            android.content.res.TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
            android.content.res.ColorStateList primary = a.getColorStateList(0);
            a.recycle();
            dayColor = primary == null ? Color.BLACK : primary.getDefaultColor();
            outColor = primary == null ? Color.LTGRAY : primary.getColorForState(new int[] {-android.R.attr.state_enabled}, Color.LTGRAY);
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            mark.setColor(Color.parseColor("#FF6B6B"));
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int day = dayAt(e.getX(), e.getY());
                    if (day > 0) onDayTapped(day);
                    return day > 0;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                    if (Math.abs(vx) <= Math.abs(vy)) return false;
                    stepMonth(vx < 0 ? 1 : -1);
                    return true;
                }
            });
        }

        /** As the real month view wraps: 6 rows of the default 56dp calendar height. */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int rows = (int) (6 * 56 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(rows, heightMeasureSpec));
        }

        int dayAt(float x, float y) {
            if (getWidth() == 0 || getHeight() == 0) return 0;
            int col = (int) (x / (getWidth() / 7f)), row = (int) (y / (getHeight() / 6f));
            int day = row * 7 + col - firstWeekday() + 1;
            return day >= 1 && day <= daysInMonth() ? day : 0;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event) || super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Only the shown month's days are drawn, with no week bar and no days of the months on
            // either side. The selected day shows only as red text, not as the library's
            // selected-day background.
            float cw = getWidth() / 7f, ch = getHeight() / 6f;
            int first = firstWeekday();
            for (int day = 1; day <= daysInMonth(); day++) {
                int cell = first + day - 1;
                float cx = (cell % 7) * cw + cw / 2, cy = (cell / 7) * ch + ch / 2;
                Calendar c = calendar(shownYear, shownMonth, day);
                boolean enabled = inRange(key(shownYear, shownMonth, day));
                text.setColor(c.equals(selected) ? Color.parseColor("#FF6B6B") : enabled ? dayColor : outColor);
                canvas.drawText(String.valueOf(day), cx, cy, text);
                if (schemes.containsKey(c.toString())) canvas.drawCircle(cx, cy + ch / 4, ch / 16, mark);
            }
        }
    }
}
