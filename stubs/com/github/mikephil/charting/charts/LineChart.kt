// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart), which no registry serves.
// Written from the app's calls only (MainRecordFragment.drawTemperatureChart): axes and components, touch/drag/scale
// switches, visible x range, data, moveViewToX, highlightValue and the value-selected listener.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Draws the line of each data set's entries (linear or horizontal bezier), its fill, circles and
 * values, the axes with their labels and grid, and the limit lines. A window of the x axis is
 * shown (setVisibleXRange); it is dragged and pinch-scaled horizontally. A tap highlights the
 * nearest entry and reports it to the OnChartValueSelectedListener.
 */
class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The description and the legend take settings but are never drawn here, whereas
     * MPAndroidChart draws the description text and the legend by default.
     */
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis(true)
    val axisRight = YAxis(false)

    var isDragEnabled = true
    var isScaleXEnabled = true
    /**
     * Never read: pinching here scales only x, whereas MPAndroidChart also scales y while this is
     * on.
     */
    var isScaleYEnabled = true
    var isDragDecelerationEnabled = true
    var dragDecelerationFrictionCoef = 0.9f
        set(value) { field = value.coerceIn(0f, 0.999f) }
    var isHighlightPerTapEnabled = true

    /** Setting data resets the view window and the highlight. */
    var data: LineData? = null
        set(value) {
            field = value
            highlight = null
            lowX = Float.NEGATIVE_INFINITY
            notifyDataSetChanged()
        }

    private var touchEnabled = true
    private var pinchZoom = false
    private var minVisibleXRange = 0f
    private var maxVisibleXRange = Float.MAX_VALUE
    /** Width of the shown x window set by pinching; null = as wide as allowed. */
    private var zoomXRange: Float? = null
    /** Left end of the shown x window, in x values. */
    private var lowX = Float.NEGATIVE_INFINITY
    private var highlight: Highlight? = null
    private var valueSelectedListener: OnChartValueSelectedListener? = null
    private var decelerationVelocity = 0f
    private var lastDecelerationTime = 0L

    private val density = context.resources.displayMetrics.density
    /**
     * 12 dp of margin around the content, where MPAndroidChart's default minimum offset is 15 dp.
     */
    private val minOffset = 12f * density
    private val content = RectF()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10f * density }
    private val path = Path()

    /**
     * There is no double-tap handler, so no double-tap zoom, which MPAndroidChart performs by
     * default.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            decelerationVelocity = 0f
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isDragEnabled || abs(distanceX) < abs(distanceY)) return false
            parent?.requestDisallowInterceptTouchEvent(true)
            dragBy(distanceX)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!isDragEnabled || !isDragDecelerationEnabled || abs(velocityX) < abs(velocityY)) return false
            decelerationVelocity = -velocityX
            lastDecelerationTime = System.currentTimeMillis()
            postOnAnimation(decelerationStep)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!isHighlightPerTapEnabled) return false
            performClick()
            val tapped = nearestHighlight(e.x)
            if (tapped == null || (highlight?.x == tapped.x && highlight?.dataSetIndex == tapped.dataSetIndex)) {
                applyHighlight(null)
            } else {
                applyHighlight(tapped)
            }
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!isScaleXEnabled || detector.scaleFactor <= 0f) return false
            val focusX = pixelToX(detector.focusX)
            val range = (visibleXRange() / detector.scaleFactor)
                .coerceIn(max(minVisibleXRange, 1f), maxVisibleXRange)
            val ratio = if (content.width() > 0f) (detector.focusX - content.left) / content.width() else 0f
            zoomXRange = range
            lowX = focusX - ratio * range
            clampViewport()
            invalidate()
            return true
        }
    })

    private val decelerationStep = object : Runnable {
        override fun run() {
            if (abs(decelerationVelocity) < 10f) {
                decelerationVelocity = 0f
                return
            }
            val now = System.currentTimeMillis()
            val seconds = (now - lastDecelerationTime) / 1000f
            lastDecelerationTime = now
            dragBy(decelerationVelocity * seconds)
            decelerationVelocity *= dragDecelerationFrictionCoef
            postOnAnimation(this)
        }
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        isScaleXEnabled = enabled
        isScaleYEnabled = enabled
    }

    /** Stored only: this stand-in scales the x axis alone. */
    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    /** The shown x window is at least [minXRange] and at most [maxXRange] x units wide. */
    fun setVisibleXRange(minXRange: Float, maxXRange: Float) {
        minVisibleXRange = minXRange
        maxVisibleXRange = max(minXRange, maxXRange)
        clampViewport()
        invalidate()
    }

    fun notifyDataSetChanged() {
        clampViewport()
        invalidate()
    }

    /** Moves the shown window so that it starts at [xValue]. */
    fun moveViewToX(xValue: Float) {
        // The move applies at once, whereas MPAndroidChart posts it as a job that runs later on
        // the view.
        lowX = xValue
        clampViewport()
        invalidate()
    }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        valueSelectedListener = listener
    }

    /** Highlights the entry of data set [dataSetIndex] nearest to [x] and reports it to the listener. */
    fun highlightValue(x: Float, dataSetIndex: Int) {
        val set = data?.dataSets?.getOrNull(dataSetIndex)
        val entry = set?.entries?.minByOrNull { abs(it.x - x) }
        applyHighlight(if (entry == null || x.isNaN()) null else Highlight(entry.x, entry.y, dataSetIndex))
    }

    /** Removes the data and the highlight and resets the view window. */
    fun clear() {
        data = null
        zoomXRange = null
        invalidate()
    }

    private fun applyHighlight(h: Highlight?) {
        highlight = h
        invalidate()
        val listener = valueSelectedListener ?: return
        val entry = h?.let { entryFor(it) }
        if (h == null || entry == null) {
            highlight = null
            listener.onNothingSelected()
        } else {
            listener.onValueSelected(entry, h)
        }
    }

    private fun entryFor(h: Highlight): Entry? =
        data?.dataSets?.getOrNull(h.dataSetIndex)?.entries?.firstOrNull { it.x == h.x && it.y == h.y }

    /**
     * Picks the entry nearest in x, at any distance and regardless of y; MPAndroidChart's
     * highlighter also weighs the tap's y and ignores entries beyond its maximum highlight
     * distance.
     */
    private fun nearestHighlight(touchX: Float): Highlight? {
        var best: Highlight? = null
        var bestDistance = Float.MAX_VALUE
        data?.dataSets?.forEachIndexed { index, set ->
            for (entry in set.entries) {
                val distance = abs(xToPixel(entry.x) - touchX)
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = Highlight(entry.x, entry.y, index)
                }
            }
        }
        return best
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        if (event.pointerCount > 1) {
            scaleDetector.onTouchEvent(event)
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        scaleDetector.onTouchEvent(event)
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    // ---- value ranges ----

    private fun allEntries(): List<Entry> = data?.dataSets?.flatMap { it.entries } ?: emptyList()

    private fun xMinimum(): Float =
        if (xAxis.customMinimum) xAxis.axisMinimum else allEntries().minOfOrNull { it.x } ?: 0f

    private fun xMaximum(): Float =
        if (xAxis.customMaximum) xAxis.axisMaximum else allEntries().maxOfOrNull { it.x } ?: 0f

    private fun visibleXRange(): Float {
        val total = max(xMaximum() - xMinimum(), 0f)
        val wanted = (zoomXRange ?: total).coerceIn(minVisibleXRange, maxVisibleXRange)
        return min(wanted, total)
    }

    private fun clampViewport() {
        val highest = xMaximum() - visibleXRange()
        lowX = if (lowX.isInfinite() || lowX.isNaN()) xMinimum() else lowX.coerceIn(xMinimum(), max(xMinimum(), highest))
    }

    /** The y range of an axis: its fixed ends, or the data's with some room. */
    private fun yRange(axis: YAxis): Pair<Float, Float> {
        val values = allEntries().map { it.y }
        var low = if (axis.customMinimum) axis.axisMinimum else (values.minOrNull() ?: 0f)
        var high = if (axis.customMaximum) axis.axisMaximum else (values.maxOrNull() ?: 0f)
        val room = (high - low) * 0.1f
        if (!axis.customMinimum) low -= room
        if (!axis.customMaximum) high += room
        if (high <= low) {
            low -= 1f
            high += 1f
        }
        return low to high
    }

    private fun dragBy(distancePixels: Float) {
        if (content.width() <= 0f) return
        lowX += distancePixels / content.width() * visibleXRange()
        clampViewport()
        invalidate()
    }

    private fun xToPixel(x: Float): Float {
        val range = visibleXRange()
        if (range <= 0f) return content.centerX()
        return content.left + (x - lowX) / range * content.width()
    }

    private fun pixelToX(pixel: Float): Float {
        if (content.width() <= 0f) return lowX
        return lowX + (pixel - content.left) / content.width() * visibleXRange()
    }

    private fun yToPixel(y: Float, range: Pair<Float, Float>): Float =
        content.bottom - (y - range.first) / (range.second - range.first) * content.height()

    /** Label values of an axis: multiples of a round step between [low] and [high]. */
    private fun axisValues(axis: AxisBase, low: Float, high: Float): List<Float> {
        if (high <= low) return listOf(low)
        // Aims at about five intervals, rounded to 1, 2, 5 or 10 times a power of ten, without
        // reading any label count; MPAndroidChart divides the range by the axis label count, six
        // by default. For 35 to 40, raw is 1, magnitude 1 and step 1, so labels fall at 35, 36 and
        // so on up to 40.
        val raw = (high - low) / 5f
        val magnitude = 10f.pow(floor(log10(raw)))
        val normalized = raw / magnitude
        var step = magnitude * when {
            normalized <= 1f -> 1f
            normalized <= 2f -> 2f
            normalized <= 5f -> 5f
            else -> 10f
        }
        if (axis.isGranularityEnabled && step < axis.granularity) step = axis.granularity
        val values = mutableListOf<Float>()
        var value = ceil(low / step) * step
        while (value <= high + step * 1e-3f) {
            values.add(value)
            value += step
        }
        return values
    }

    private fun format(value: Float, step: Float): String {
        val decimals = if (step >= 1f || step <= 0f) 0 else ceil(-log10(step)).toInt()
        return String.format("%." + decimals + "f", value)
    }

    private fun labelStep(values: List<Float>): Float = if (values.size > 1) values[1] - values[0] else 1f

    /**
     * Labels set INSIDE_CHART are not drawn at all here, while MPAndroidChart draws them inside
     * the content area.
     */
    private fun showsYLabels(axis: YAxis): Boolean =
        axis.isEnabled && axis.drawLabels && axis.position == YAxis.YAxisLabelPosition.OUTSIDE_CHART

    private fun yLabelWidth(axis: YAxis): Float {
        if (!showsYLabels(axis)) return 0f
        val range = yRange(axis)
        val values = axisValues(axis, range.first, range.second)
        textPaint.textSize = 10f * density
        return (values.maxOfOrNull { textPaint.measureText(format(it, labelStep(values))) } ?: 0f) + 4f * density
    }

    private fun computeContentRect() {
        val xLabelHeight = if (xAxis.isEnabled && xAxis.drawLabels) textPaint.fontSpacing + 4f * density else 0f
        content.set(
            paddingLeft + minOffset + yLabelWidth(axisLeft),
            paddingTop + minOffset + if (xAxis.position == XAxis.XAxisPosition.TOP) xLabelHeight else 0f,
            width - paddingRight - minOffset - yLabelWidth(axisRight),
            height - paddingBottom - minOffset - if (xAxis.position == XAxis.XAxisPosition.BOTTOM) xLabelHeight else 0f
        )
    }

    // ---- drawing ----

    override fun onDraw(canvas: Canvas) {
        // Without data the grid and axes are still drawn and no text is shown, whereas
        // MPAndroidChart draws only its no-data text and returns.
        super.onDraw(canvas)
        computeContentRect()
        if (content.width() <= 0f || content.height() <= 0f) return
        clampViewport()
        val leftRange = yRange(axisLeft)
        drawGrid(canvas, leftRange)
        for (axis in listOf(axisLeft, axisRight)) {
            if (axis.isEnabled && axis.drawLimitLinesBehindData) drawLimitLines(canvas, axis)
        }
        drawAxisLines(canvas)
        val sets = data?.dataSets ?: emptyList()
        canvas.save()
        canvas.clipRect(content)
        for (set in sets) drawLine(canvas, set, leftRange)
        canvas.restore()
        for (axis in listOf(axisLeft, axisRight)) {
            if (axis.isEnabled && !axis.drawLimitLinesBehindData) drawLimitLines(canvas, axis)
        }
        drawHighlight(canvas, leftRange)
        for (set in sets) drawCirclesAndValues(canvas, set, leftRange)
        drawAxisLabels(canvas)
    }

    private fun drawGrid(canvas: Canvas, leftRange: Pair<Float, Float>) {
        if (xAxis.isEnabled && xAxis.drawGridLines) {
            linePaint.color = xAxis.gridColor
            linePaint.strokeWidth = xAxis.gridLineWidth * density
            for (x in axisValues(xAxis, lowX, lowX + visibleXRange())) {
                val px = xToPixel(x)
                canvas.drawLine(px, content.top, px, content.bottom, linePaint)
            }
        }
        for (axis in listOf(axisLeft, axisRight)) {
            if (!axis.isEnabled || !axis.drawGridLines) continue
            val range = if (axis === axisLeft) leftRange else yRange(axis)
            linePaint.color = axis.gridColor
            linePaint.strokeWidth = axis.gridLineWidth * density
            for (y in axisValues(axis, range.first, range.second)) {
                val py = yToPixel(y, range)
                canvas.drawLine(content.left, py, content.right, py, linePaint)
            }
        }
    }

    private fun drawAxisLines(canvas: Canvas) {
        // Axis lines take the grid color and a fixed 1 dp width, whereas MPAndroidChart uses each
        // axis's own axis line color and width.
        linePaint.strokeWidth = density
        if (xAxis.isEnabled && xAxis.drawAxisLine) {
            linePaint.color = xAxis.gridColor
            val py = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) content.bottom else content.top
            canvas.drawLine(content.left, py, content.right, py, linePaint)
        }
        for (axis in listOf(axisLeft, axisRight)) {
            if (!axis.isEnabled || !axis.drawAxisLine) continue
            linePaint.color = axis.gridColor
            val px = if (axis.isLeft) content.left else content.right
            canvas.drawLine(px, content.top, px, content.bottom, linePaint)
        }
    }

    private fun drawLimitLines(canvas: Canvas, axis: YAxis) {
        val range = yRange(axis)
        for (limit: LimitLine in axis.limitLines) {
            val py = yToPixel(limit.limit, range)
            if (py < content.top || py > content.bottom) continue
            linePaint.color = limit.lineColor
            linePaint.strokeWidth = limit.lineWidth * density
            canvas.drawLine(content.left, py, content.right, py, linePaint)
            if (limit.label.isNotEmpty()) {
                textPaint.color = limit.lineColor
                textPaint.textAlign = Paint.Align.RIGHT
                canvas.drawText(limit.label, content.right, py - 2f * density, textPaint)
            }
        }
    }

    private fun drawLine(canvas: Canvas, set: ILineDataSet, range: Pair<Float, Float>) {
        val entries = set.entries
        if (entries.isEmpty()) return
        val bezier = set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER
        if (set.isDrawFilledEnabled() && entries.size > 1) {
            buildPath(entries, 0, entries.size - 1, bezier, range)
            path.lineTo(xToPixel(entries.last().x), content.bottom)
            path.lineTo(xToPixel(entries.first().x), content.bottom)
            path.close()
            val drawable = set.fillDrawable
            if (drawable != null) {
                canvas.save()
                canvas.clipPath(path)
                drawable.setBounds(content.left.toInt(), content.top.toInt(), content.right.toInt(), content.bottom.toInt())
                drawable.draw(canvas)
                canvas.restore()
            } else {
                fillPaint.color = set.colors.firstOrNull() ?: Color.BLACK
                fillPaint.alpha = 85
                canvas.drawPath(path, fillPaint)
            }
        }
        if (entries.size < 2) return
        linePaint.strokeWidth = set.lineWidth * density
        if (set.colors.size <= 1) {
            linePaint.color = set.colors.firstOrNull() ?: Color.BLACK
            buildPath(entries, 0, entries.size - 1, bezier, range)
            canvas.drawPath(path, linePaint)
        } else {
            for (i in 0 until entries.size - 1) {
                linePaint.color = set.colors[i % set.colors.size]
                buildPath(entries, i, i + 1, bezier, range)
                canvas.drawPath(path, linePaint)
            }
        }
    }

    /** The line from entries[from] to entries[to] into [path]; bezier curves leave each point level. */
    private fun buildPath(entries: List<Entry>, from: Int, to: Int, bezier: Boolean, range: Pair<Float, Float>) {
        path.reset()
        path.moveTo(xToPixel(entries[from].x), yToPixel(entries[from].y, range))
        for (i in from + 1..to) {
            val x0 = xToPixel(entries[i - 1].x)
            val y0 = yToPixel(entries[i - 1].y, range)
            val x1 = xToPixel(entries[i].x)
            val y1 = yToPixel(entries[i].y, range)
            if (bezier) {
                val middle = (x0 + x1) / 2f
                path.cubicTo(middle, y0, middle, y1, x1, y1)
            } else {
                path.lineTo(x1, y1)
            }
        }
    }

    private fun isVisible(x: Float): Boolean {
        val epsilon = max(visibleXRange(), 1f) * 1e-3f
        return x >= lowX - epsilon && x <= lowX + visibleXRange() + epsilon
    }

    private fun drawCirclesAndValues(canvas: Canvas, set: ILineDataSet, range: Pair<Float, Float>) {
        set.entries.forEachIndexed { index, entry ->
            if (!isVisible(entry.x)) return@forEachIndexed
            val px = xToPixel(entry.x)
            val py = yToPixel(entry.y, range)
            if (set.isDrawCirclesEnabled()) {
                fillPaint.color = set.getCircleColor(index)
                canvas.drawCircle(px, py, set.circleRadius * density, fillPaint)
                if (set.isDrawCircleHoleEnabled() && set.circleHoleRadius < set.circleRadius) {
                    fillPaint.color = set.circleHoleColor
                    canvas.drawCircle(px, py, set.circleHoleRadius * density, fillPaint)
                }
            }
            if (set.isDrawValuesEnabled()) {
                // Values take the line colors, whereas MPAndroidChart colors them by the set's
                // value text colors, black by default.
                textPaint.color = set.colors.let { if (it.isEmpty()) Color.BLACK else it[index % it.size] }
                textPaint.textAlign = Paint.Align.CENTER
                val lift = (if (set.isDrawCirclesEnabled()) set.circleRadius * density else 0f) + 4f * density
                canvas.drawText(format(entry.y, 0.1f), px, py - lift, textPaint)
            }
        }
    }

    private fun drawHighlight(canvas: Canvas, range: Pair<Float, Float>) {
        val h = highlight ?: return
        val set = data?.dataSets?.getOrNull(h.dataSetIndex) ?: return
        if (!isVisible(h.x)) return
        // The highlight is always light gray and 1 dp wide, whereas MPAndroidChart uses the set's
        // highlight color and line width.
        linePaint.color = Color.rgb(180, 180, 180)
        linePaint.strokeWidth = density
        val px = xToPixel(h.x)
        val py = yToPixel(h.y, range)
        if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(px, content.top, px, content.bottom, linePaint)
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, py, content.right, py, linePaint)
    }

    private fun drawAxisLabels(canvas: Canvas) {
        textPaint.textSize = 10f * density
        if (xAxis.isEnabled && xAxis.drawLabels) {
            textPaint.color = xAxis.textColor
            textPaint.textAlign = Paint.Align.CENTER
            val values = axisValues(xAxis, lowX, lowX + visibleXRange())
            val baseline = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) {
                content.bottom + 2f * density - textPaint.ascent()
            } else {
                content.top - 2f * density - textPaint.descent()
            }
            for (x in values) canvas.drawText(format(x, labelStep(values)), xToPixel(x), baseline, textPaint)
        }
        for (axis in listOf(axisLeft, axisRight)) {
            if (!showsYLabels(axis)) continue
            val range = yRange(axis)
            val values = axisValues(axis, range.first, range.second)
            textPaint.color = axis.textColor
            textPaint.textAlign = if (axis.isLeft) Paint.Align.RIGHT else Paint.Align.LEFT
            val px = if (axis.isLeft) content.left - 4f * density else content.right + 4f * density
            for (y in values) {
                val py = yToPixel(y, range) - (textPaint.ascent() + textPaint.descent()) / 2f
                canvas.drawText(format(y, labelStep(values)), px, py, textPaint)
            }
        }
    }
}
