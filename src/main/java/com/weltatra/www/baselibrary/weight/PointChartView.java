/*
 * Draws a point chart as an Android View: dashed horizontal grid lines at each y-axis label, two
 * dashed threshold lines, an x axis with ticks and category labels, and a filled circle for each
 * positive value. The constructor resolves colors from styled attributes and reads the screen
 * size, and initPaints builds the paints and default paddings. onMeasure derives the plot area
 * from the measured size minus the paddings, and onDraw maps each value linearly against the first
 * y-axis label as the top of the scale. Paints and the context are dropped on detach and rebuilt
 * on the next attach, keeping the left padding and point radius that callers set.
 */
package com.weltatra.www.baselibrary.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weltatra.www.baselibrary.R;

import java.util.ArrayList;

public class PointChartView extends View {
    /**
     * Category labels along the x axis; these defaults are drawn until setData replaces them, and
     * their count sets the horizontal spacing.
     */
    public String[] labels = new String[]{"评分", "技术", "防守", "进攻", "状态"};
    /**
     * Ordered from top to bottom; the first entry is parsed as the maximum of the scale and every
     * entry must parse as a float.
     */
    public String[] yAxisLabels = new String[]{"125", "100", "75", "50", "25", "0"};
    /**
     * Stays null until setData, and onDraw draws no points while it or pointValues is null or
     * empty.
     */
    public String[] pointLabels;
    public String[] pointValues;

    /**
     * Display size from the constructor, used by onMeasure when a dimension is not given EXACTLY.
     */
    public int screenWidth;
    public int screenHeight;
    public int measuredHeight;
    public int measuredWidth;
    // 距上方距离
    public int paddingTop;
    // 距右方距离
    public int paddingRight ;
    // 距下方距离
    public int paddingBottom ;
    // 距左方距离
    public int paddingLeft ;
    // 绘制区域宽度,X轴长度
    public int plotWidth ;
    // 绘制区域高度,Y轴长度
    public int plotHeight ;
    // 圆点的半径
    public int pointRadius ;

    // 一般Paint
    public Paint axisPaint;
    // 文本Paint
    public Paint textPaint ;
    // 点Paint
    public Paint pointPaint;
    // Grid画笔
    public Paint gridPaint;
    // 阈值画笔
    public Paint thresholdPaint;
    /**
     * Resolved once in the constructor and copied into the paints by initPaints, so changing a
     * field later affects only paints built afterwards.
     */
    public int lineColor;
    public int textColor;
    public int gridColor;
    public int pointColor;
    public int selectPointColor;
    public int pointWidth;
    public int thresholdColor;
    public Context context;
    /**
     * With both left at 0, every positive value satisfies value >= upperThreshold and is drawn in
     * selectPointColor.
     */
    public float lowerThreshold = 0;
    public float upperThreshold = 0;
    /**
     * Screen position (x, y) of one plotted value together with the raw value, filled by
     * buildPoints.
     */
    public static class ChartPoint {
        public float x;
        public float y;
        public float value;

        public static float getValue(ChartPoint chartPoint) {
            return chartPoint.value;
        }

        /**
         * Each setter writes the field on the given instance and returns the value it assigned.
         */
        public static float setValue(ChartPoint chartPoint, float value) {
            chartPoint.value = value;
            return value;
        }
        public static float getX(ChartPoint chartPoint) {
            return chartPoint.x;
        }

        public static float setX(ChartPoint chartPoint, float x) {
            chartPoint.x = x;
            return x;
        }

        public static float getY(ChartPoint chartPoint) {
            return chartPoint.y;
        }

        public static float setY(ChartPoint chartPoint, float y) {
            chartPoint.y = y;
            return y;
        }


    }

    public PointChartView(Context context) {
        this(context, null);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 4dp at density 2.75 gives
     * 11.0 + 0.5 = 11.5, cast to 11.
     */
    public int dpToPx(Context context, float dp) {
        float density= context.getResources().getDisplayMetrics().density;
        int px= (int) (dp*density+0.5f);
        return px;
    }




    /**
     * Resets pointRadius and all four paddings to their defaults, which is why onAttachedToWindow
     * saves and restores paddingLeft and pointRadius around its call; needs the context field to
     * be set.
     */
    public final void initPaints() {

        pointRadius=dpToPx(context,4);
         axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(lineColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        // Center alignment makes every drawText x below the horizontal middle of the text rather
        // than its left edge.
        textPaint.setTextSize(dpToPx(context,8));
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(pointWidth);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(2.0f);
        //画虚线
        PathEffect effect = new DashPathEffect(new float[]{4, 4}, 0);
        gridPaint.setPathEffect(effect);

        thresholdPaint = new Paint();
        thresholdPaint.setAntiAlias(true);
        thresholdPaint.setColor(thresholdColor);
        thresholdPaint.setStyle(Paint.Style.STROKE);
        thresholdPaint.setAntiAlias(true);
        thresholdPaint.setStrokeWidth(2.0f);
        //画虚线
        PathEffect thresholdEffect = new DashPathEffect(new float[]{4, 4}, 0);
        thresholdPaint.setPathEffect(thresholdEffect);

        // The left padding is a default only; setData overwrites it with the width of the longest
        // y-axis label.
        paddingLeft = dpToPx(context,30);
        paddingTop = dpToPx(context,16);
        paddingBottom = dpToPx(context,30);
        paddingRight= dpToPx(context,15);
    }

    /**
     * Needs textPaint, so it must not be called while the view is detached; longestYvalue must be
     * non-null. plotWidth keeps the value from the last onMeasure, since invalidate only triggers
     * onDraw.
     */
    public void setData(String[] labels,String[] yAxisLabels,String[] pointLabels, String[] pointValues,String longestYvalue){
        this.labels = labels;
        this.yAxisLabels = yAxisLabels;
        this.pointLabels = pointLabels;
        this.pointValues = pointValues;
        Rect bounds = new Rect();
        //bounds是该字符串的矩形边界
        textPaint.getTextBounds(longestYvalue, 0, longestYvalue.length(), bounds);
        // The left padding becomes the pixel width of the measured string plus 5 px of gap before
        // the grid starts.
        paddingLeft = bounds.width() + 5;
        invalidate();//请求重新绘制
    }

    /**
     * Stores the values without invalidating, so new thresholds show on the next draw.
     */
    public void setThresholds(float lowerThreshold, float upperThreshold) {
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = upperThreshold;
    }

    /**
     * Builds one point per entry of pointLabels, reading the value at the same index from
     * pointValues, so pointValues must be at least as long; a value that does not parse throws
     * NumberFormatException.
     */
    public final ArrayList<ChartPoint> buildPoints(String[] labels, String[] yAxisLabels,String[] pointLabels, String[] pointValues) {
        ArrayList<ChartPoint> chartPoints =new ArrayList<>();
        // Spreads the labels over the plot width with gaps between them, e.g. plotWidth 900 and 5
        // labels give 225 px apart.
        float spacePerLabel= plotWidth*1.0f/(labels.length-1);
        if (pointLabels.length>0){
            for (int i = 0; i <=pointLabels.length-1 ; i++) {
                ChartPoint chartPoint = new ChartPoint();
                ChartPoint.setX(chartPoint, paddingLeft+i*spacePerLabel);
                float pportionYPoint = Float.parseFloat(pointValues[i]);
                // Maps the value linearly so the first y label sits at paddingTop and 0 sits at
                // the x axis, e.g. paddingTop 48, plotHeight 500, top label 125 and value 50 give
                // 48 + 500 - 200 = 348.
                ChartPoint.setY(chartPoint, paddingTop+plotHeight-(pportionYPoint*plotHeight)/Float.parseFloat(yAxisLabels[0]));
                ChartPoint.setValue(chartPoint, Float.parseFloat(pointValues[i]));
                chartPoints.add(chartPoint);
            }
        }
        return chartPoints;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paints are null only after onDetachedFromWindow, so on first attach the paints from the
        // constructor are kept.
        if (axisPaint == null) {
            context = getContext();
            // Saved because initPaints overwrites both with defaults, which would lose the padding
            // from setData and the radius from setPointRaidus.
            int savedPaddingLeft = paddingLeft;
            int savedPointRadius = pointRadius;
            initPaints();
            paddingLeft = savedPaddingLeft;
            pointRadius = savedPointRadius;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paints are released here and recreated in onAttachedToWindow when the view is attached
        // again.
        axisPaint = null;
        textPaint = null;
        pointPaint = null;
        gridPaint = null;
        thresholdPaint = null;
        context = null;
    }
    @Override
    public void onDraw(Canvas canvas){
        // The stroke width is set on every draw, since initPaints leaves axisPaint at the default
        // width.
        axisPaint.setStrokeWidth(dpToPx(context,1));
        // 获取每两个刻度间的距离
        float spacePerLabel=plotWidth*1.0f/(labels.length-1);
        for (int i = 0; i <=yAxisLabels.length-1; i++) {
            Path yPath = new Path();
            //计算y轴上每栏所占高度,并绘制
            float yPoint=paddingTop+plotHeight-(Float.parseFloat(yAxisLabels[i])*plotHeight)/ Float.parseFloat(yAxisLabels[0]);
            yPath.moveTo(paddingLeft,yPoint);
            yPath.lineTo(paddingLeft+dpToPx(context,12)+plotWidth,yPoint);
            canvas.drawPath(yPath,gridPaint);
            //绘制文字
            canvas.drawText(yAxisLabels[i],paddingLeft/2,yPoint+dpToPx(context,3),textPaint);
        }
        //绘制上限阈值
        float upperThresholdY = paddingTop + plotHeight - (upperThreshold * plotHeight) / Float.parseFloat(yAxisLabels[0]);
        // Both threshold lines use the label scale, so a threshold above the first y label lands
        // above the plot area.
        Path upperPath = new Path();
        upperPath.moveTo(paddingLeft, upperThresholdY);
        upperPath.lineTo(paddingLeft +dpToPx(context,12)+ plotWidth, upperThresholdY);
        canvas.drawPath(upperPath, thresholdPaint);

        //绘制下限阈值
        float lowerThresholdY = paddingTop + plotHeight - (lowerThreshold * plotHeight) / Float.parseFloat(yAxisLabels[0]);
        Path lowerPath = new Path();
        lowerPath.moveTo(paddingLeft, lowerThresholdY);
        lowerPath.lineTo(paddingLeft +dpToPx(context,12)+ plotWidth, lowerThresholdY);
        canvas.drawPath(lowerPath, thresholdPaint);

        //画X轴
        canvas.drawLine(paddingLeft,paddingTop+plotHeight,paddingLeft+plotWidth+dpToPx(context,12),paddingTop+plotHeight,axisPaint);
        //绘制底部刻度线
        for (int i = 0; i <=labels.length-1 ; i++) {
            // Ticks are shifted 6dp right of the point positions from buildPoints; circles and x
            // labels use the same 6dp offset to stay aligned with them.
            canvas.drawLine(paddingLeft+dpToPx(context,6)+i*spacePerLabel,paddingTop+plotHeight,paddingLeft+dpToPx(context,6)+i*spacePerLabel,paddingTop+plotHeight+dpToPx(context,5),axisPaint);
        }
        //绘制文本
        textPaint.setColor(textColor);
        for (int i = 0; i <=labels.length-1; i++) {
            // Labels are centered under their ticks, halfway down the bottom padding.
            canvas.drawText(labels[i],paddingLeft+dpToPx(context,6)+i*spacePerLabel,paddingTop+plotHeight+paddingBottom/2,textPaint);
        }
        //画点
        if (pointLabels!=null&&pointLabels.length>0&&pointValues!=null&&pointValues.length>0){
            ArrayList<ChartPoint> chartPoints = buildPoints(labels, yAxisLabels, pointLabels, pointValues);
            if (chartPoints.size()>0){
                for (int i = 0; i <chartPoints.size() ; i++) {

                    // Values of zero or below are skipped, so they leave a gap rather than a point
                    // on the axis.
                    if (ChartPoint.getValue(chartPoints.get(i))>0) {
                        // Both bounds are inclusive: a value equal to either threshold counts as
                        // out of range and uses selectPointColor.
                        if(ChartPoint.getValue(chartPoints.get(i)) <= lowerThreshold || ChartPoint.getValue(chartPoints.get(i)) >= upperThreshold){
                            pointPaint.setColor(selectPointColor);       //超出阈值的点颜色改变
                        }else {
                            pointPaint.setColor(pointColor);
                        }
                        //大于0才画一个点
                        canvas.drawCircle(ChartPoint.getX(chartPoints.get(i)) + dpToPx(context, 6),
                                ChartPoint.getY(chartPoints.get(i)), pointRadius, pointPaint);
                    }
                }
            }
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth= MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight=MeasureSpec.getMode(heightMeasureSpec);
        // 获取宽/高尺寸，单位像素
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        //处理宽度
        if (modeWidth==MeasureSpec.EXACTLY){
            measuredWidth=sizeWidth;
        }else {
            // Under AT_MOST or UNSPECIFIED the requested size is ignored and the full screen width
            // is used.
            measuredWidth=screenWidth;
        }
        //处理高度
        if (modeHeight==MeasureSpec.EXACTLY){
            measuredHeight=sizeHeight;
        }else {
            // Falls back to five eighths of the screen height, e.g. 2400 px gives 1500 px.
            measuredHeight=screenHeight*5/8;
        }
        // The plot area is recomputed only here, so padding changes affect geometry after the next
        // measure pass.
        plotWidth =measuredWidth-paddingLeft-paddingRight;
        plotHeight=measuredHeight-paddingTop-paddingBottom;
        // 设置View的尺寸
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public PointChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the context field before anything else because initPaints and dpToPx calls made through
     * it depend on it.
     */
    public PointChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        lineColor = typedArray.getColor(R.styleable.LineChartView_lineColor, ContextCompat.getColor(context, R.color.chart_line));
        textColor = typedArray.getColor(R.styleable.LineChartView_textColor5, ContextCompat.getColor(context, R.color.chart_text));
        gridColor = typedArray.getColor(R.styleable.LineChartView_linePaintColor, ContextCompat.getColor(context, R.color.chart_line_paint));
        pointColor = typedArray.getColor(R.styleable.LineChartView_pointColor, ContextCompat.getColor(context, R.color.chart_point));
        // Without the attribute, selected points share pointColor's default, so out-of-range
        // points look the same as others.
        selectPointColor = typedArray.getColor(R.styleable.LineChartView_selectPointColor, ContextCompat.getColor(context, R.color.chart_point));
        thresholdColor = typedArray.getColor(R.styleable.LineChartView_selectPointColor2, Color.RED);
        pointWidth = (int) typedArray.getDimension(R.styleable.LineChartView_pointWidth, dpToPx(context, 2));
        typedArray.recycle();
        // The screen size is read once here and not refreshed on configuration changes.
        WindowManager wm= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth =outMetrics.widthPixels;
        screenHeight=outMetrics.heightPixels;
        initPaints();
    }

    /**
     * Stores half of the argument, so callers pass a diameter; integer division drops the
     * remainder, e.g. 9 gives 4.
     */
    public void setPointRaidus(int raidus) {
        this.pointRadius = raidus / 2;
    }
}
