/*
 * Draws a line chart with one dashed grid row per Y label, a solid X axis with ticks and labels, a
 * polyline through the data points over a gradient fill, and a ring plus value bubble at the
 * selected point. The constructor resolves colors and builds the paints, and onMeasure fixes
 * chartWidth and chartHeight as the view size minus padding. setChartData supplies the arrays and
 * redraws, and onDraw turns values into pixel coordinates through buildPoints. A tap is resolved
 * on ACTION_UP by selectNearestPoint, which recomputes the same coordinates, stores selectedIndex
 * and triggers a redraw; setSelectIndex sets it from code.
 */
package com.weltatra.www.baselibrary.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weltatra.www.baselibrary.R;

import java.util.ArrayList;

/**
 * 自定义折线图
 */
public class LineChartView extends View {

    /**
     * Paints are created in initPaints and copy the color fields at that moment, so changing a
     * color field later does not recolor them; tooltipPaint is replaced with a new paint inside
     * drawTooltip.
     */
    public Paint gridPaint;
    public Paint labelPaint;
    public Paint pointPaint;
    public Paint pointFillPaint;
    public Paint tooltipPaint;
    public Paint gradientPaint;
    // 图表区域的上、下、左、右内边距
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    // 图表的宽度和高度
    public int chartWidth;
    public int chartHeight;
    // 点的半径
    public int pointRadius;

    // 数据点的标签
    public String[] pointLabels;
    // 数据点的值
    public String[] pointValues;
    // 选中的点
    public int selectedIndex = -1;

    /**
     * X of the last ACTION_DOWN, recorded in onTouchEvent.
     */
    public float touchDownX;

    /**
     * Colors read from XML attributes in the three-argument constructor, each falling back to a
     * color resource when the attribute is absent.
     */
    public int linePaintColor;
    public int lineColor;
    public int textColor;
    public int pointColor;
    public int lastPointColor;
    public int selectPointColor;
    public int tooltipColor;
    public int gradientColor;

    // X轴标签
    public String[] xLabels = {"评分", "技术", "防守", "进攻", "状态"};
    // Y轴标签
    public String[] yLabels = {"125", "100", "75", "50", "25", "0"};
    // 视图的宽度和高度
    public int viewWidth;
    public int viewHeight;

    public Context context;
    public int screenHeight;
    public int screenWidth;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers such as activeLineColor and labelColor run right after super() and before
     * this body, so the assignments below replace their parsed defaults with the attribute colors.
     */
    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        lineColor = typedArray.getColor(R.styleable.LineChartView_lineColor, ContextCompat.getColor(context, R.color.chart_line));
        textColor = typedArray.getColor(R.styleable.LineChartView_textColor5, ContextCompat.getColor(context, R.color.chart_text));
        linePaintColor = typedArray.getColor(R.styleable.LineChartView_linePaintColor, ContextCompat.getColor(context, R.color.chart_line_paint));
        pointColor = typedArray.getColor(R.styleable.LineChartView_pointColor, ContextCompat.getColor(context, R.color.chart_point));
        lastPointColor = typedArray.getColor(R.styleable.LineChartView_lastPointColor, ContextCompat.getColor(context, R.color.chart_last_point));
        selectPointColor = typedArray.getColor(R.styleable.LineChartView_selectPointColor, ContextCompat.getColor(context, R.color.chart_red_point));
        tooltipColor = typedArray.getColor(R.styleable.LineChartView_selectPointColor2, ContextCompat.getColor(context, R.color.chart_red_point2));
        gradientColor = typedArray.getColor(R.styleable.LineChartView_gradientColor, ContextCompat.getColor(context, R.color.chart_gradient));
        // Recycled only after every attribute has been read; the TypedArray must not be touched
        // afterwards.
        typedArray.recycle();


        activeLineColor = lineColor;
        labelColor = textColor;
        // Screen size is kept as the fallback view size that onMeasure uses when a dimension is
        // not given exactly.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Runs last because the paints copy the colors resolved above.
        initPaints();
    }


    public final void initPaints() {
        // Sizes are converted to pixels through dp, e.g. the 4dp radius at density 2.75 gives
        // (int)(11 + 0.5) = 11; the paddingLeft set below is a default that setChartData
        // overwrites.
        this.pointRadius = this.dp(this.context, 4.0F);

        this.gridPaint = new Paint();
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setColor(this.linePaintColor);
        this.gridPaint.setStyle(Style.STROKE);

        this.labelPaint = new Paint();
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setColor(this.labelColor);
        this.labelPaint.setStyle(Style.FILL);
        this.labelPaint.setTextSize((float) this.dp(this.context, 8.0F));
        this.labelPaint.setTextAlign(Align.CENTER);

        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(this.pointColor);
        this.pointPaint.setStyle(Style.STROKE);
        this.pointPaint.setStrokeWidth((float) this.dp(this.context, 2.0F));

        this.pointFillPaint = new Paint();
        this.pointFillPaint.setAntiAlias(true);
        this.pointFillPaint.setColor(this.lastPointColor);
        this.pointFillPaint.setStyle(Style.FILL);

        this.tooltipPaint = new Paint();
        this.tooltipPaint.setStrokeWidth((float) this.dp(this.context, 4.0F));
        this.tooltipPaint.setStyle(Style.STROKE);
        this.tooltipPaint.setAntiAlias(true);
        this.tooltipPaint.setColor(this.selectPointColor);

        this.gradientPaint = new Paint();
        this.gradientPaint.setAntiAlias(true);
        this.gradientPaint.setStyle(Style.FILL);

        this.paddingLeft = this.dp(this.context, 15.0F);
        this.paddingTop = this.dp(this.context, 16.0F);
        this.paddingBottom = this.dp(this.context, 30.0F);
        this.paddingRight = this.dp(this.context, 15.0F);
    }


    /**
     * 设置图表数据
     *
     * @param labels      X轴标签
     * @param yLabels     Y轴分类，第一个为最大值
     * @param pointLabels 数据点的标签
     * @param pointValues 各数据点的值，传-1则提示显示未知
     * @param paddingTemp 用于计算左内边距的文本
     */
    public void setChartData(String[] labels, String[] yLabels, String[] pointLabels, String[] pointValues, String paddingTemp) {
        // paddingTemp must be non-null; the arrays are stored as references and read on every draw
        // and every tap.
        this.xLabels = labels;
        this.yLabels = yLabels;
        this.pointLabels = pointLabels;
        this.pointValues = pointValues;
        Rect rect = new Rect();
        //左内边距根据传入文本的宽度计算
        this.labelPaint.getTextBounds(paddingTemp, 0, paddingTemp.length(), rect);
        // Y labels are centered at paddingLeft / 2, so sizing the left padding to the sample text
        // keeps them inside it; e.g. a 40px wide sample gives paddingLeft 45 and labels centered
        // at x 22. chartWidth is not recomputed here and keeps the value from the last onMeasure.
        this.paddingLeft = rect.width() + 5;
        this.invalidate();
    }

    // 绘制选中点上方的数值气泡
    public final void drawTooltip(Canvas canvas, float x, float y, String value) {
        String valueStr = String.valueOf(value);
        // Bubble geometry: padding around the text, a minimum box width of 24dp plus both
        // paddings, a pointer triangle triangleHeight tall under the box, and corners of the given
        // radius.
        int padding = this.dp(this.context, 2.0F);
        int width = this.dp(this.context, 24.0F) + padding * 2;
        int recHeight = padding * 2;
        int triangleHeight = this.dp(this.context, 3.0F);
        int radius = this.dp(this.context, 5.0F);
        // The value -1 is shown as the text 未知 instead of a number.
        if ("-1".equals(value)) {
            valueStr = "未知";
        }
        Rect bounds = this.getTextRect(valueStr, this.tooltipPaint);
        // Widen the box when the text plus both paddings exceeds the minimum; recHeight still
        // holds 2 * padding at this point.
        if (width < bounds.width() + recHeight) {
            width = bounds.width() + recHeight;
        }

        // Box height becomes the text height plus top and bottom padding.
        recHeight += bounds.height();
        // Outline traced from the tip at (x, y): up-left to the triangle base, left along the box
        // bottom, round the bottom-left corner, up the left edge, across the top, down the right
        // edge, then back to the triangle and the tip; each quadTo uses the box corner as control
        // point to round it.
        Path trianglePath = new Path();
        trianglePath.moveTo(x, y);
        trianglePath.lineTo(x - (float) triangleHeight, y - (float) triangleHeight);
        trianglePath.lineTo(x - (float) (width / 2) + (float) radius, y - (float) triangleHeight);
        trianglePath.quadTo(x - (float) (width / 2), y - (float) triangleHeight, x - (float) (width / 2), y - (float) triangleHeight - (float) radius);
        trianglePath.lineTo(x - (float) (width / 2), y - (float) triangleHeight - (float) recHeight + (float) radius);
        trianglePath.quadTo(x - (float) (width / 2), y - (float) triangleHeight - (float) recHeight, x - (float) (width / 2) + (float) radius, y - (float) triangleHeight - (float) recHeight);
        trianglePath.lineTo(x + (float) (width / 2) - (float) radius, y - (float) triangleHeight - (float) recHeight);
        trianglePath.quadTo(x + (float) (width / 2), y - (float) triangleHeight - (float) recHeight, x + (float) (width / 2), y - (float) triangleHeight - (float) recHeight + (float) radius);
        trianglePath.lineTo(x + (float) (width / 2), y - (float) triangleHeight - (float) radius);
        trianglePath.quadTo(x + (float) (width / 2), y - (float) triangleHeight, x + (float) (width / 2) - (float) radius, y - (float) triangleHeight);
        trianglePath.lineTo(x + (float) triangleHeight, y - (float) triangleHeight);
        trianglePath.lineTo(x, y);
        // A fresh fill paint draws the shape first; its text size and color are changed afterwards
        // so the same paint then draws the white value text.
        this.tooltipPaint = new Paint();
        this.tooltipPaint.setStyle(Style.FILL);
        this.tooltipPaint.setColor(this.tooltipColor);
        canvas.drawPath(trianglePath, this.tooltipPaint);
        this.tooltipPaint.setTextSize((float) this.dp(this.context, 10.0F));
        this.tooltipPaint.setColor(Color.WHITE);
        // The baseline sits padding above the box bottom, and the text is shifted left by half its
        // measured width to center it on x.
        canvas.drawText(valueStr, x - (float) (bounds.width() / 2), y - (float) triangleHeight - (float) padding, this.tooltipPaint);
    }

    /**
     * Returns the tight pixel bounds of text at the paint's current text size; callers use its
     * width and height.
     */
    public final Rect getTextRect(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }


    //Point data
    public static class ChartPoint {
        public float x;
        public float y;


        public static float getX(ChartPoint point) {
            return point.x;
        }

        public static float setX(ChartPoint point, float X) {
            point.x = X;
            return X;
        }


        public static float getY(ChartPoint point) {
            return point.y;
        }

        public static float setY(ChartPoint point, float Y) {
            point.y = Y;
            return Y;
        }


    }

    /**
     * Defaults that the constructor overwrites with lineColor and textColor.
     */
    public int activeLineColor = Color.parseColor("#E63A53");
    public int labelColor = Color.parseColor("#333333");

    // 根据数据计算各点的坐标
    public final ArrayList<ChartPoint> buildPoints(String[] xAxis, String[] yAxis, String[] pointLabels, String[] pointValues) {
        // One point per pointLabels entry, so pointValues needs at least as many entries and each
        // must parse as a float. X steps by chartWidth / (xAxis.length - 1) from paddingLeft; Y
        // scales the value against yAxis[0], putting 0 on the axis and yAxis[0] on the top row.
        // Example: chartHeight 400, paddingTop 44, yAxis[0] "125", value "50" gives y = 44 + 400 -
        // 50 * 400 / 125 = 284.
        ArrayList<ChartPoint> array = new ArrayList<>();
        float width = this.chartWidth * 1.0F / (float) (xAxis.length - 1);
        int yLabelCount = yAxis.length;
        if (pointLabels.length > 0) {
            for (int i = 0; i <= pointLabels.length - 1; ++i) {
                ChartPoint point = new ChartPoint();
                ChartPoint.setX(point, (float) this.paddingLeft + (float) i * width);
                ChartPoint.setY(point, (float) this.paddingTop + (float) this.chartHeight - Float.parseFloat(pointValues[i]) * (float) this.chartHeight / Float.parseFloat(yAxis[0]));
                array.add(point);
            }
        }

        return array;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw order: grid and labels first, then the data line, the gradient fill over it, and
        // last the selected point and its bubble on top of everything.
        this.gridPaint.setStrokeWidth((float) this.dp(this.context, 1.0F));
        // Column and row spacing shared by grid, ticks and labels; buildPoints and
        // selectNearestPoint use the same spacing so points line up with the grid.
        float xAverageWidth = this.chartWidth * 1.0F / (float) (this.xLabels.length - 1);
        float cellHeight = this.chartHeight * 1.0F / (float) (yLabels.length - 1);

        Paint dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(linePaintColor);
        dashPaint.setStyle(Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(2.0F);
        // Dashes of 4px on and 4px off.
        PathEffect dashPathEffect = new DashPathEffect(new float[]{4, 4}, 0.0F);
        dashPaint.setPathEffect(dashPathEffect);

        int i;
        //绘制横向虚线
        for (i = 0; i <= this.yLabels.length - 1; ++i) {
            Path path = new Path();
            path.moveTo((float) this.paddingLeft, (float) this.paddingTop + cellHeight * (float) i);
            path.lineTo((float) this.paddingLeft + (float) this.chartWidth, (float) this.paddingTop + cellHeight * (float) i);
            canvas.drawPath(path, dashPaint);
            String yLabel = this.yLabels[i];
            // Row i is at paddingTop + i * cellHeight, so yLabels[0] labels the top row; each
            // label is centered in the left padding and pushed down 3dp toward its line.
            canvas.drawText(yLabel, (float) (this.paddingLeft / 2), (float) this.paddingTop + cellHeight * (float) i + (float) this.dp(this.context, 3.0F), this.labelPaint);
        }
        // Solid X axis over the bottom row, drawn on top of the last dashed line.
        canvas.drawLine(this.paddingLeft, this.paddingTop + chartHeight, paddingLeft + chartWidth, this.paddingTop + chartHeight, this.gridPaint);
        //在X轴底部绘制数据标记
        for (i = 0; i <= this.xLabels.length - 1; ++i) {
            // Each tick runs 5dp down from the axis at a column position.
            canvas.drawLine((float) this.paddingLeft + xAverageWidth * (float) i, (float) this.paddingTop + this.chartHeight, (float) this.paddingLeft + xAverageWidth * (float) i, (float) this.paddingTop + (float) this.chartHeight + (float) this.dp(this.context, 5.0F), this.gridPaint);
        }

        this.labelPaint.setColor(this.labelColor);

        //绘制X轴下方的标签
        for (i = 0; i <= this.xLabels.length - 1; ++i) {
            // Labels sit halfway into the bottom padding, centered on their column by labelPaint's
            // CENTER alignment.
            canvas.drawText(this.xLabels[i], (float) this.paddingLeft + xAverageWidth * (float) i, (float) this.paddingTop + (float) this.chartHeight + (float) (this.paddingBottom / 2), this.labelPaint);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        paint.setColor(this.activeLineColor);
        paint.setStrokeWidth((float) this.dp(this.context, 1.0F));

        ArrayList<ChartPoint> points;
        //绘制数据线
        if (this.pointLabels != null && this.pointLabels.length > 0 && this.pointValues != null && this.pointValues.length > 0) {
            points = this.buildPoints(this.xLabels, yLabels, this.pointLabels, this.pointValues);
            if (points.size() > 0) {
                // Segments join consecutive points only, so a single point draws no line but still
                // gets a fill and can be selected.
                for (i = 0; i < points.size() - 1; ++i) {
                    canvas.drawLine(ChartPoint.getX(points.get(i)), ChartPoint.getY(points.get(i)), ChartPoint.getX(points.get(i + 1)), ChartPoint.getY(points.get(i + 1)), paint);
                }

                // Fill polygon: from the axis at the left edge up to the first point, through
                // every point, then straight down to the axis under the last point; filling the
                // path closes it back along the axis.
                Path fillPath = new Path();
                fillPath.moveTo((float) this.paddingLeft, (float) this.paddingTop + (float) this.chartHeight);
                fillPath.lineTo(ChartPoint.getX(points.get(0)), ChartPoint.getY(points.get(0)));

                // Vertical gradient from gradientColor to fully transparent (0), clamped outside
                // its span.
                LinearGradient gradient = new LinearGradient(0.0F, (float) (this.chartHeight - this.paddingTop), 0.0F, (float) (this.chartHeight + this.paddingTop), new int[]{this.gradientColor, 0}, null, TileMode.CLAMP);

                Paint fillPaint = this.gradientPaint;
                fillPaint.setShader(gradient);

                for (i = 0; i < points.size() - 1; ++i) {
                    fillPath.lineTo(ChartPoint.getX(points.get(i + 1)), ChartPoint.getY(points.get(i + 1)));
                }

                fillPath.lineTo(ChartPoint.getX(points.get(points.size() - 1)), (float) this.paddingTop + (float) this.chartHeight);
                canvas.drawPath(fillPath, this.gradientPaint);

                // The selected point gets a stroked ring of pointRadius and an inner disc 1dp
                // smaller in pointFillPaint; an out-of-range selectedIndex matches no point and
                // draws nothing.
                for (i = 0; i < points.size(); ++i) {
                    if (this.selectedIndex == i) {
                        canvas.drawCircle(ChartPoint.getX(points.get(i)), ChartPoint.getY(points.get(i)), (float) this.pointRadius, this.pointPaint);
                        canvas.drawCircle(ChartPoint.getX(points.get(i)), ChartPoint.getY(points.get(i)), (float) (this.pointRadius - this.dp(this.context, 2.0F) / 2), this.pointFillPaint);
                    }
                }

                for (i = 0; i < points.size(); ++i) {
                    if (this.selectedIndex == i) {
                        // The bubble tip sits 8dp above the point so it clears the ring.
                        this.drawTooltip(canvas, ChartPoint.getX(points.get(i)), ChartPoint.getY(points.get(i)) - (float) this.dp(this.context, 8.0F), this.pointValues[i]);
                        this.drawTooltip(canvas, ChartPoint.getX(points.get(i)), ChartPoint.getY(points.get(i)) - (float) this.dp(this.context, 8.0F), this.pointValues[i]);
                    }
                }
            }
        }

    }

    /**
     * Converts dp to whole pixels, rounding positive input to nearest by adding 0.5 before
     * truncation; e.g. 15dp at density 3 gives 45.
     */
    public int dp(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is the value of MeasureSpec.EXACTLY; in any other mode the view takes the
        // full screen width and 5/8 of the screen height, e.g. 1500px on a 2400px-high screen.
        // chartWidth and chartHeight use the paddings in effect at measure time.
        if (widthMode == 1073741824) {
            this.viewWidth = widthSize;
        } else {
            this.viewWidth = screenWidth;
        }

        if (heightMode == 1073741824) {
            this.viewHeight = heightSize;
        } else {
            this.viewHeight = this.screenHeight * 5 / 8;
        }
        this.chartWidth = this.viewWidth - this.paddingLeft - this.paddingRight;
        this.chartHeight = this.viewHeight - this.paddingTop - this.paddingBottom;
        this.setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    public final void selectNearestPoint(MotionEvent event) {
        // Recomputes each point's position with the formula of buildPoints and selects the first
        // index whose hit area holds the tap and that is not already selected, then redraws;
        // tapping the selected point again changes nothing, and no tap resets the selection to -1.
        // The hit square reaches 8dp to each side of the point.
        int touchRange = this.dp(this.context, 8.0F);
        float touchX = event.getX();
        float touchY = event.getY();
        float xAxisStep = (float) this.chartWidth * 1.0F / (float) (this.xLabels.length - 1);
        float yAxisStep = (float) this.chartHeight * 1.0F / (float) (this.yLabels.length - 1);
        // Until setChartData has set pointLabels and pointValues, a tap selects nothing.
        if (this.pointLabels == null || this.pointValues == null) {
            return;
        }
        for (int index = 0; index < this.pointLabels.length; ++index) {
            float range = touchRange;
            //处理数据点的触摸事件
            float pointX = (float) this.paddingLeft + (float) index * xAxisStep;
            float pointY = (float) this.paddingTop + (float) this.chartHeight - Float.parseFloat(this.pointValues[index]) * (float) this.chartHeight / Float.parseFloat(this.yLabels[0]);
            if (touchX >= pointX - range && touchX <= pointX + range && touchY >= pointY - range && touchY <= pointY + range
                    && this.selectedIndex != index) {
                this.selectedIndex = index;
                this.invalidate();
                break;
            }

            //处理数据点标签区域的触摸事件
            Rect rect = this.getTextRect(this.pointLabels[index], this.labelPaint);
            pointX = (float) this.paddingLeft + (float) index * xAxisStep;
            // The second hit area lies at the point's column and at the height of the index-th
            // grid row plus 3dp, sized from the label's text bounds: half the width plus 8dp to
            // the left, the full width plus 4dp to the right, and 8dp above and below.
            pointY = (float) this.paddingTop + (float) index * yAxisStep + (float) this.dp(this.context, 3.0F);
            if (touchX >= pointX - (float) (rect.width() / 2) - range && touchX <= pointX + (float) rect.width() + (float) (touchRange / 2) && touchY >= pointY - (float) touchRange && touchY <= pointY + (float) rect.height() + (float) touchRange
                    && this.selectedIndex != index) {
                this.selectedIndex = index;
                this.invalidate();
                break;
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view;
        // selection uses only the ACTION_UP position, and other actions such as ACTION_MOVE return
        // false.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                this.selectNearestPoint(event);
                // Lets the parent intercept touches again once the gesture ends.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
        return true;
    }

    /**
     * Selects a point from code and redraws; -1 clears the highlight.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectedIndex = selectIndex;
        invalidate();
    }


}
