/*
 * Draws a ring of small colored dots, one per entry in the splash color array, spaced evenly on a
 * 240 px radius around the view's center, and spins the ring with a looping ValueAnimator.
 * onSizeChanged stores the center and half-diagonal, each animator update stores the new angle and
 * calls invalidate, and onDraw hands the canvas to startDraw, which picks between the dot ring and
 * a stroked hole circle. Callers start and stop the rotation with startAnima and stopAnima. Until
 * the view is laid out, the center is (0, 0), so dots drawn earlier would sit around the top-left
 * corner.
 */
package com.synerel.main.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.synerel.main.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * The constructors only forward to View; all setup happens in the property initializers and the
 * init block, which run for every constructor.
 */
class BallRotationView:View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context,attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context,attributeSet,defStyleAttr)

    /**
     * 中心点坐标
     */
    private var mCenterX = 0f
    private var mCenterY = 0f

    /**
     * 仅用来确定画笔的宽度，正好可以填满整个屏幕的值
     */
    private var mDistance = 0f

    /**
     * 中空大圆的半径
     */
    private var mHoleRadius = 0f

    /**
     * 小球的半径
     */
    private val mCircleRadius = 18f

    /**
     * 大圆的半径/旋转的半径
     */
    private val mBigRadius = 240f

    /**
     * 默认持续时间
     */
    private var mDefaultDuration: Long = 2000

    /**
     * 当前小球的旋转半径，初始状态下就是mBigRadius
     */
    private var mCurrentRadius = mBigRadius

    /**
     * 大圆的当前角度
     */
    private var mCurrentAngle = 0f

    /**
     * 常规画笔
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 中空大圆画笔
     */
    private val mHolePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 小园颜色列表
     */
    private val mColorList = resources.getIntArray(R.array.splash_circle_colors)

    /**
     * 属性动画，从0~2π，无限循环
     */
    private val mValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, (2f * Math.PI).toFloat())

    /**
     * The animator is configured once here and reused by every startAnima call.
     */
    init {
        mHolePaint.style = Paint.Style.STROKE
        mHolePaint.color = Color.TRANSPARENT

        mValueAnimator.apply {
            // An infinite repeat with a linear interpolator keeps the angular speed constant: 2π
            // every 2000 ms, about 0.00314 rad per ms, so one full turn takes 2 seconds.
            repeatCount = ValueAnimator.INFINITE
            duration = mDefaultDuration
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                mCurrentAngle = valueAnimator.animatedValue as Float
                // invalidate schedules onDraw, which redraws the dots at the stored angle.
                invalidate()
            }
        }
        mValueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        startDraw(canvas)
    }

    fun startAnima(){
        mValueAnimator.start()
    }

    fun stopAnima(){
        // end() jumps to the final value 2π before stopping, so the dots rest where angle 0 would
        // place them.
        mValueAnimator.end()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //获取中心点坐标
        mCenterX = w / 2.0f
        mCenterY = h / 2.0f
        // Half the diagonal is the distance from the center to any corner. For example, for
        // 1080x1920 the hypotenuse is about 2202.9, so mDistance is about 1101.4.
        mDistance = (Math.hypot(w.toDouble(), h.toDouble()) / 2).toFloat()
    }

    fun startDraw(canvas: Canvas?) {
        if (mHoleRadius > 0.0f) {
            // A stroke is centered on the circle's radius. With width mDistance and radius
            // mDistance/2 + mHoleRadius, the inner edge lands at mHoleRadius and the outer edge at
            // mHoleRadius + mDistance. That is past every corner, so the stroke covers the whole
            // view outside the hole.
            val bigCircle = mDistance / 2 + mHoleRadius
            //画笔宽度为扩散区域半径
            mHolePaint.strokeWidth = mDistance
            canvas?.drawCircle(mCenterX, mCenterY, bigCircle, mHolePaint)
        } else {
            canvas?.drawColor(Color.TRANSPARENT)
            drawCircles(canvas)
        }
    }

    fun drawCircles(canvas: Canvas?) {
        // This is the gap between neighboring dots. With 6 colors it is π/3 (60°). With an empty
        // array the division gives Infinity, but forEachIndexed then runs zero times and nothing
        // is drawn.
        val rotateAngle = 2 * Math.PI / mColorList.size
        mColorList.forEachIndexed { index, elementColor ->
            //对每个小球计算其对应的旋转角度
            val angle = index * rotateAngle + mCurrentAngle
            //利用当前旋转的半径，
            //以每个小球计算得到的角度作为自己最终的角度，得到每个小球真正的旋转角度
            val cx = mCenterX + mCurrentRadius * cos(angle).toFloat()
            // Canvas y grows downward, so a rising angle moves the dots clockwise on screen.
            val cy = mCenterY + mCurrentRadius * sin(angle).toFloat()
            //计算出小球旋转后的坐标，绘制就可以了
            mPaint.color = elementColor
            // The single mPaint is shared by all dots, so its color must be set again before each
            // draw.
            canvas?.drawCircle(cx, cy, mCircleRadius, mPaint)
        }
    }

}
