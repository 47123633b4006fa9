package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * First-run guide: a dimmed overlay that frames one view at a time with a short text next to it.
 * A tap anywhere moves on to the next item. Each item is shown only once; its id is remembered.
 */
object GuideUtils {
    private const val SPF_NAME = "guide_utils"

    /**
     * paddingDp enlarges the frame around anchor; widthDp is the width of the text.
     */
    class GuideItem(
        val id: String,
        val title: String,
        val content: String,
        val paddingDp: Int,
        val anchor: View,
        val widthDp: Float
    )

    fun buildGuideItem(
        activity: Activity,
        id: String,
        title: String,
        content: String,
        paddingDp: Int,
        anchor: View,
        widthDp: Float
    ): GuideItem = GuideItem(id, title, content, paddingDp, anchor, widthDp)

    /**
     * Shows the items not shown before, in order; onFinish runs after the last one is closed (or
     * at once when there is nothing to show).
     */
    fun showGuide(activity: Activity, items: List<GuideItem>, onFinish: (() -> Unit)?) {
        val spf = activity.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE)
        val pending = items.filter { !spf.getBoolean(it.id, false) }
        if (pending.isEmpty()) {
            onFinish?.invoke()
            return
        }
        val decor = activity.window.decorView as ViewGroup
        val overlay = FrameLayout(activity)
        overlay.setBackgroundColor(0x99000000.toInt())
        overlay.isClickable = true
        decor.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        var index = 0
        fun showStep() {
            val item = pending[index]
            spf.edit().putBoolean(item.id, true).apply()
            overlay.removeAllViews()
            item.anchor.post { layoutStep(activity, overlay, decor, item) }
        }
        overlay.setOnClickListener {
            index++
            if (index < pending.size) {
                showStep()
            } else {
                decor.removeView(overlay)
                onFinish?.invoke()
            }
        }
        showStep()
    }

    private fun layoutStep(activity: Activity, overlay: FrameLayout, decor: ViewGroup, item: GuideItem) {
        val density = activity.resources.displayMetrics.density
        val padding = (item.paddingDp * density).toInt()
        val anchorPos = IntArray(2)
        val decorPos = IntArray(2)
        item.anchor.getLocationInWindow(anchorPos)
        decor.getLocationInWindow(decorPos)
        val left = anchorPos[0] - decorPos[0] - padding
        val top = anchorPos[1] - decorPos[1] - padding
        val width = item.anchor.width + padding * 2
        val height = item.anchor.height + padding * 2

        val frame = View(activity)
        frame.background = GradientDrawable().apply {
            setStroke((2 * density).toInt(), Color.WHITE)
            cornerRadius = 8 * density
        }
        overlay.addView(frame, FrameLayout.LayoutParams(width, height).apply {
            leftMargin = left
            topMargin = top
        })

        val tip = LinearLayout(activity)
        tip.orientation = LinearLayout.VERTICAL
        if (item.title.isNotEmpty()) {
            tip.addView(TextView(activity).apply {
                text = item.title
                setTextColor(Color.WHITE)
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        tip.addView(TextView(activity).apply {
            text = item.content
            setTextColor(Color.WHITE)
        })
        val tipWidth = (item.widthDp * density).toInt()
        val gap = (8 * density).toInt()
        // The text goes below the frame when the frame is in the upper half, above it otherwise.
        val below = top + height / 2 < decor.height / 2
        val tipParams = FrameLayout.LayoutParams(tipWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tipParams.leftMargin = left.coerceIn(0, (decor.width - tipWidth).coerceAtLeast(0))
        if (below) {
            tipParams.gravity = Gravity.TOP or Gravity.START
            tipParams.topMargin = top + height + gap
        } else {
            tipParams.gravity = Gravity.BOTTOM or Gravity.START
            tipParams.bottomMargin = decor.height - top + gap
        }
        overlay.addView(tip, tipParams)
    }
}
