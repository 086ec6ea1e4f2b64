/*
 * Checks the previous and next month at both ends of a year. January 2024 gives December 2023 and
 * February 2024, and December 2024 gives November 2024 and January 2025.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import com.weltatra.www.baselibrary.bean.PreviousNextYearMonthInfo;
import org.junit.Test;

public class DateUtils2Test {
    @Test
    public void previousAndNextMonthRollOverTheYear() {
        PreviousNextYearMonthInfo jan = DateUtils2.getPreviousNextYearMonth(2024, 1);
        assertEquals(2023, jan.getPreviousYear());
        assertEquals(12, jan.getPreviousMonth());
        assertEquals(2024, jan.getNextYear());
        assertEquals(2, jan.getNextMonth());

        PreviousNextYearMonthInfo dec = DateUtils2.getPreviousNextYearMonth(2024, 12);
        assertEquals(11, dec.getPreviousMonth());
        assertEquals(2025, dec.getNextYear());
        assertEquals(1, dec.getNextMonth());
    }
}
