// Stand-in for com.zhpan.indicator.IndicatorView (io.github.zhpanvip:viewpagerindicator), which no registry serves.
// Written from the app's calls only: setSliderColor(normal, checked) and setupWithViewPager(ViewPager2).
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of round dots, one per page of a ViewPager2. The checked slider moves with the page
 * scroll and rests on the current page.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    /**
     * In this stub every dot is a fixed 8dp wide with an 8dp gap, and attrs is never read. The
     * library's IndicatorView instead takes the slider size, gap and colours from its XML
     * attributes and setters.
     */
    private val dotDiameter = 8f * density
    private val dotGap = 8f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var normalColor = 0xFFCCCCCC.toInt()
    private var checkedColor = 0xFF6C6C6C.toInt()
    private var pageCount = 0
    private var currentPosition = 0
    private var positionOffset = 0f
    private var viewPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPosition = position
            this@IndicatorView.positionOffset = positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            updatePageCount()
            currentPosition = position
            positionOffset = 0f
            invalidate()
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updatePageCount()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updatePageCount()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updatePageCount()
    }

    fun setSliderColor(normalColor: Int, checkedColor: Int): IndicatorView {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
        invalidate()
        return this
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        this.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        viewPager.adapter?.registerAdapterDataObserver(adapterObserver)
        currentPosition = viewPager.currentItem
        positionOffset = 0f
        updatePageCount()
    }

    private fun updatePageCount() {
        val count = viewPager?.adapter?.itemCount ?: 0
        if (count != pageCount) {
            pageCount = count
            requestLayout()
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount.coerceAtLeast(1)
        val width = paddingLeft + paddingRight + (count * dotDiameter + (count - 1) * dotGap).toInt()
        val height = paddingTop + paddingBottom + dotDiameter.toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        val radius = dotDiameter / 2f
        val step = dotDiameter + dotGap
        val contentWidth = pageCount * dotDiameter + (pageCount - 1) * dotGap
        val startX = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2f + radius
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paint.color = normalColor
        for (i in 0 until pageCount) {
            canvas.drawCircle(startX + i * step, centerY, radius, paint)
        }
        // The slider sits between the current page and the next one while the pager scrolls.
        val sliderPosition = (currentPosition + positionOffset).coerceIn(0f, (pageCount - 1).toFloat())
        paint.color = checkedColor
        canvas.drawCircle(startX + sliderPosition * step, centerY, radius, paint)
    }
}
