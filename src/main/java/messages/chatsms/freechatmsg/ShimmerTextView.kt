/*
 * Draws the fixed label "Ad Loading..." centred in the view, with a white band sweeping across it
 * forever. A gradient sized to the view width is set as the paint's shader. An endlessly repeating
 * animator shifts that shader through a matrix and redraws on every frame. A size change rebuilds
 * the gradient and restarts the animation. Attaching restarts it, and detaching cancels it.
 */
package messages.chatsms.freechatmsg

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat

class ShimmerTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#929292")
        textSize = 45f
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.medium)
    }

    private val text = "Ad Loading..."
    private var textShader: LinearGradient? = null
    private val shaderMatrix = Matrix()
    private var shimmerTranslate = 0f
    private var shimmerAnimator: ValueAnimator? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupShimmer()
        startShimmer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyph box
        // vertically on the middle.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, x, y, textPaint)
    }

    private fun setupShimmer() {
        // The gradient runs from -width to 0, so at zero translation the white stop sits left of
        // the view. CLAMP fills everything to the right with gray.
        textShader = LinearGradient(
            -width.toFloat(), 0f,
            0f, 0f,
            intArrayOf(
                Color.parseColor("#929292"),
                Color.parseColor("#929292"),
                Color.WHITE,
                Color.parseColor("#929292"),
                Color.parseColor("#929292")
            ),
            floatArrayOf(0f, 0.45f, 0.5f, 0.7f, 1f),
            Shader.TileMode.CLAMP
        )
        textPaint.shader = textShader
    }

    private fun startShimmer() {
        // Cancelling the old animator first keeps repeated size changes from stacking animators.
        shimmerAnimator?.cancel()
        // Example with width 400: the highlight starts at -200. A translation of 200 brings it to
        // the left edge, 600 brings it to the right edge, and 800 moves it off the view before the
        // animation repeats.
        shimmerAnimator = ValueAnimator.ofFloat(0f, width.toFloat() * 2).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                shimmerTranslate = animation.animatedValue as Float
                shaderMatrix.setTranslate(shimmerTranslate, 0f)
                textShader?.setLocalMatrix(shaderMatrix)
                invalidate()
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width is 0 before the first layout. In that case onSizeChanged starts the animation
        // instead.
        if (width > 0) startShimmer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator from invalidating a view that is no longer attached.
        shimmerAnimator?.cancel()
    }
}
