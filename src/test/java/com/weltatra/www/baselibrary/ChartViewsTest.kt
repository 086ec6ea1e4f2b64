/*
 * Renders LineChartView and PointChartView into a 400 × 300 bitmap and counts pixels of a chosen
 * colour, comparing a chart with data against one with no data or no positive values. Native
 * graphics mode makes Robolectric draw real pixels, which these counts depend on.
 */
package com.weltatra.www.baselibrary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.weltatra.www.baselibrary.weight.LineChartView
import com.weltatra.www.baselibrary.weight.PointChartView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartViewsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val xLabels = arrayOf("1", "2", "3", "4")
    private val yLabels = arrayOf("100", "50", "0")

    /**
     * Measures exactly 400 × 300, lays out, draws onto a bitmap of that size and counts the pixels
     * for which match holds.
     */
    private fun pixelsOn(view: View, match: (Int) -> Boolean): Int {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 300)
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(400 * 300)
        bitmap.getPixels(pixels, 0, 400, 0, 0, 400, 300)
        return pixels.count(match)
    }

    /**
     * A pixel counts as line colour when alpha is above 200 and green exceeds red by more than 60,
     * e.g. 0xFF20C040, where 0xC0 − 0x20 = 160.
     */
    private fun lineColoured(c: Int) = Color.alpha(c) > 200 && Color.green(c) - Color.red(c) > 60

    @Test
    fun lineChartDrawsItsLineOnlyFromData() {
        val empty = LineChartView(context, null)
        empty.setChartData(xLabels, yLabels, arrayOf(), arrayOf(), "100")
        val chart = LineChartView(context, null)
        chart.setChartData(xLabels, yLabels, arrayOf("a", "b", "c"), arrayOf("20", "80", "50"), "100")
        // Pixels the empty chart already has in that colour are subtracted, so only the data line
        // must add more than 100.
        assertTrue(pixelsOn(chart, ::lineColoured) > pixelsOn(empty, ::lineColoured) + 100)
    }

    @Test
    fun pointChartDrawsOnlyPositiveValues() {
        // Points are matched by their exact colour.
        val pointColor = context.getColor(R.color.chart_point)
        fun points(values: Array<String>) = pixelsOn(PointChartView(context, null).apply {
            setData(xLabels, yLabels, arrayOf("a", "b", "c"), values, "100")
            setThresholds(10f, 90f)
        }) { it == pointColor }
        // The test expects zero and negative values to draw no point, so three positive values
        // must add more than 30 matching pixels.
        val none = points(arrayOf("0", "0", "-1"))
        val three = points(arrayOf("20", "80", "50"))
        assertTrue(three > none + 30)
    }
}
