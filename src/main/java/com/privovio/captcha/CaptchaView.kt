/*
 * Custom view that draws a random captcha string of the configured length from digits, letters or
 * both, with each character given a random typeface, weight, skew and position. It works in two
 * stages. refreshCaptcha builds the text and a layout stored as fractions, independent of size,
 * and createTextDraws turns those fractions into pixel coordinates for the current width and
 * height, which onDraw then paints. calculateTextSize fits the text size to the width and is rerun
 * from onMeasure and from each size-related setter. Measuring and drawing both change the shared
 * paint and textBounds, so each caller sets its own size, typeface and skew before use.
 */
package com.privovio.captcha

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.util.chars.CharSets
import util.DensityUtil
import com.privovio.godofwealth2.R
import kotlin.random.Random
import kotlin.math.abs
import kotlin.math.round

/**
 * Captcha, also known as CaptchaCode.
 */
class CaptchaView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = R.attr.cmoneyCaptchaCaptchaViewStyle
) : View(context, attrs, defStyleAttr, 0) {
    /**
     * The default size limits are converted from dp to px once, when the companion is first used.
     */
    companion object {
        /**
         * 預設字型大小下限, 單位:px.
         */
        val defaultMinTextSize = DensityUtil.dpToPx(12)

        /**
         * 預設字型大小上限, 單位:px.
         */
        val defaultMaxTextSize = DensityUtil.dpToPx(36)

        /**
         * 預設字型大小遞增最小單元, 單位:px.
         */
        val defaultSizeStepGranularity = DensityUtil.dpToPx(0.5)
    }

    /**
     * init picks a constant by comparing the cmoneyCaptchaMode XML integer with getValue(), so
     * these numbers are what layouts write for each mode.
     */
    @Suppress("HardCodedStringLiteral")
    enum class CaptchaMode(private val value: Int) {
        NUMBER(0),
        LATIN_ALPHABET(1),
        ALPHA_NUMERIC_CHARTERS(2);
        fun getValue(): Int = value
    }

    /**
     * Pixel coordinates and style for one character, rebuilt from TextBeforeDrawInformation
     * whenever the size or text changes; onDraw reads only this list.
     */
    private data class TextDraw(
            /**
             * 繪製的 X 座標.
             */
            val xPosition: Float,

            /**
             * 繪製的 Y 座標.
             */
            val yPosition: Float,

            /**
             * Skews text horizontally.
             *
             * 傾斜角度
             */
            val skewX: Float,

            /**
             * 字型.
             */
            val typeface: Typeface,

            /**
             * 繪製的文字.
             */
            val char: String
    )

    /**
     * 驗證碼模式.
     */
    var mode: CaptchaMode = CaptchaMode.NUMBER
        set(value) {
            field = value
            // Changing the mode discards the current text and draws a new one from the new
            // character set.
            refreshCaptcha()
        }

    /**
     * 驗證碼長度.
     */
    var length: Int = 6
        set(value) {
            field = value
            // The size is refitted before refreshing so that the new character count shares the
            // same 80% of the width; in init measuredWidth is still 0, which with a positive
            // length yields minTextSize.
            textSize = calculateTextSize(
                paint = paint,
                charCount = value,
                width = measuredWidth,
                minSize = minTextSize,
                maxSize = maxTextSize,
                step = sizeStepGranularity
            )
            refreshCaptcha()
        }

    /**
     * 字型大小下限, 單位:px.
     */
    var minTextSize: Float = defaultMinTextSize
        set(value) {
            // The clamp keeps minTextSize at or below maxTextSize; for example, setting 50 while
            // the max is 40 stores 40.
            field = if (value > maxTextSize) maxTextSize else value
            textSize = calculateTextSize(
                paint = paint,
                charCount = length,
                width = measuredWidth,
                minSize = field,
                maxSize = maxTextSize,
                step = sizeStepGranularity
            )
            refreshCaptcha()
        }

    /**
     * 字型大小上限, 單位:px.
     */
    var maxTextSize: Float = defaultMaxTextSize
        set(value) {
            // Mirror of the min clamp: a max below the current min is raised to it, so setting 10
            // with a min of 12 stores 12.
            field = if(value < minTextSize) minTextSize else value
            textSize = calculateTextSize(
                paint = paint,
                charCount = length,
                width = measuredWidth,
                minSize = minTextSize,
                maxSize = field,
                step = sizeStepGranularity
            )
            refreshCaptcha()
        }

    /**
     * 字型大小遞增最小單元, 單位:px.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var sizeStepGranularity: Float = defaultSizeStepGranularity
        set(value) {
            // A smaller step lets the fitting loop in calculateTextSize land closer to the largest
            // size that fits, at the cost of more measurements.
            field = value
            textSize = calculateTextSize(
                paint = paint,
                charCount = length,
                width = measuredWidth,
                minSize = minTextSize,
                maxSize = maxTextSize,
                step = value
            )
            refreshCaptcha()
        }

    /**
     * 字型大小.
     * 實際渲染高度不等同於字型大小.
     */
    var textSize = 0F
        /**
         * init starts it at minTextSize; every later value comes from calculateTextSize.
         */
        private set

    /**
     * 字型色彩.
     */
    @ColorInt
    var textColor: Int = 0
        set(value) {
            field = value
            // Color does not affect layout, so only a redraw is requested.
            invalidate()
        }

    /**
     * 待渲染資訊.
     */
    private var textDraws: List<TextDraw> = emptyList()

    /**
     * 用於繪製文字的筆.
     */
    private val paint: Paint = Paint()

    /**
     * 存放暫存的文字邊界資訊.
     */
    private val textBounds: Rect = Rect()

    /**
     * 驗證碼文字.
     *
     * 例如:A12Z9G
     */
    var captchaText: String
        private set

    /**
     * 可以繪製於畫面的資訊集合.
     */
    private var textBeforeDrawInfos: ArrayList<TextBeforeDrawInformation>

    init {
        // Use the lower bound until a width is known, and give the paint the same size for
        // anything measured before onMeasure.
        textSize = minTextSize
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.textSize = textSize

        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CMoneyCaptchaView,
                defStyleAttr, 0
        )
        try {
            val tmpMode = a.getInteger(
                    R.styleable.CMoneyCaptchaView_cmoneyCaptchaMode,
                    CaptchaMode.NUMBER.getValue()
            )
            // An integer that matches no mode falls back to NUMBER instead of failing.
            val enumValue = CaptchaMode.values().firstOrNull {
                it.getValue() == tmpMode
            } ?: CaptchaMode.NUMBER
            mode = enumValue
            // Each of these assignments goes through its setter, so init regenerates the text and
            // refits the size several times.
            length = a.getInteger(R.styleable.CMoneyCaptchaView_cmoneyCaptchaLength, 6)
            /**
             * Min text size default 12dp
             * Max text size default 36dp
             * Step granularity default 0.5dp
             *
             * Max text size is not less than min text size.
             */
            val tmpMinTextSize = a.getDimension(
                    R.styleable.CMoneyCaptchaView_cmoneyCaptchaMinTextSize,
                    defaultMinTextSize
            )
            val tmpMaxTextSize = a.getDimension(
                    R.styleable.CMoneyCaptchaView_cmoneyCaptchaMaxTextSize,
                    defaultMaxTextSize
            )
            // Max is raised first so the configured min is not clamped against the default max.
            maxTextSize = if (tmpMaxTextSize < tmpMinTextSize) tmpMinTextSize else tmpMaxTextSize
            minTextSize = tmpMinTextSize
            sizeStepGranularity = a.getDimension(
                    R.styleable.CMoneyCaptchaView_cmoneyCaptchaSizeStepGranularity,
                    defaultSizeStepGranularity
            )
            val colorStateList = a.getColorStateList(
                    R.styleable.CMoneyCaptchaView_cmoneyCaptchaTextColor
            )
            // Only the default color of a color state list is used; without the attribute the
            // color resource is read.
            textColor = colorStateList?.defaultColor
                    ?: ContextCompat.getColor(context, R.color.captcha_default_textColor)
        } finally {
            // Calling recycle in finally releases the TypedArray even when a lookup throws.
            a.recycle()
        }

        // The text is regenerated once more now that every attribute is applied; textDraws is
        // rebuilt from the new list on the next measure or refresh.
        captchaText = createCaptchaText()
        textBeforeDrawInfos = createTextBeforeDrawInfos()
    }

    /**
     * 創建驗證碼文字.
     *
     * @return 驗證碼文字
     */
    private fun createCaptchaText(): String {
        // Each character is drawn independently and uniformly from the chosen CharSets list, so
        // repeats are possible; a length of 0 gives an empty string.
        val random = Random.Default
        return when (mode) {
            CaptchaMode.NUMBER -> {
                buildString {
                    repeat(length) {
                        append(CharSets.digits[random.nextInt(0, CharSets.digits.size)])
                    }
                }
            }
            CaptchaMode.LATIN_ALPHABET -> {
                buildString {
                    repeat(length) {
                        append(CharSets.letters[random.nextInt(0, CharSets.letters.size)])
                    }
                }
            }
            CaptchaMode.ALPHA_NUMERIC_CHARTERS -> {
                buildString {
                    repeat(length) {
                        append(CharSets.alphanumeric[random.nextInt(0, CharSets.alphanumeric.size)])
                    }
                }
            }
        }
    }

    /**
     * 創建繪製資訊.
     *
     * @return 繪製資訊
     */
    private fun createTextBeforeDrawInfos(): ArrayList<TextBeforeDrawInformation> {
        val random = Random.Default
        // Each character gets its own random family, weight, skew and relative position, so this
        // list depends only on the text and not on the view size.
        return captchaText.mapIndexed { index, character ->
            val charStr = character.toString()
            val typeface = Typeface.create(
                when (random.nextInt(4)) {
                    0 -> Typeface.DEFAULT
                    1 -> Typeface.MONOSPACE
                    2 -> Typeface.SANS_SERIF
                    3 -> Typeface.SERIF
                    else -> Typeface.DEFAULT
                },
                when (random.nextInt(2)) {
                    0 -> Typeface.NORMAL
                    1 -> Typeface.BOLD
                    else -> Typeface.NORMAL
                })
            // Skew values in [-0.4, 0.4) lean characters either way; onDraw applies the skew and
            // then resets it.
            val skewX = random.nextDouble(-0.4, 0.4).toFloat()
            val percentLength = 1.0 / length
            // X is drawn from the character's own slot. With length 6 and index 2 the fraction
            // lies in [0.333, 0.5), which keeps characters in text order from left to right.
            val xPercent = random.nextDouble(percentLength * index, percentLength * (index + 1)).toFloat()
            // Y is free over the whole range, so neighbouring characters can sit at different
            // heights.
            val yPercent = random.nextDouble(0.0, 1.0).toFloat()
            TextBeforeDrawInformation(
                    xPercent = xPercent,
                    yPercent = yPercent,
                    skewX = skewX,
                    typeface = typeface,
                    char = charStr
            )
        } as ArrayList<TextBeforeDrawInformation>
    }

    /**
     * 創建繪製資訊.
     *
     * @param width 畫布寬度
     * @param height 畫布高度
     *
     * @return 繪製資訊集合
     */
    private fun createTextDraws(width: Int, height: Int): List<TextDraw> {
        // Size, skew and typeface are set per character before measuring, because glyph bounds
        // depend on all three.
        return textBeforeDrawInfos.map { textBeforeDrawInfo ->
            paint.textSize = textSize
            paint.textSkewX = textBeforeDrawInfo.skewX
            paint.typeface = textBeforeDrawInfo.typeface
            paint.getTextBounds(textBeforeDrawInfo.char, 0, 1, textBounds)
            val boundsWidth = textBounds.width().toFloat()
            //offset 是防止文字 drawText 時頭尾被切掉
            val offset = boundsWidth * (1F / 3F)
            // The left edge spans from offset to width minus bounds minus offset. With bounds of
            // 30 px, an offset of 10 and a width of 300, an xPercent of 0.5 gives 10 + (300 - 10 -
            // 40) * 0.5 = 135.
            val xPosition = offset + (boundsWidth + offset).let { distance ->
                (width - offset - distance).times(textBeforeDrawInfo.xPercent)
            }
            // The baseline ranges from |ascent| to height minus descent, so ascent and descent
            // stay inside the view for any yPercent.
            val yOffset = abs(paint.ascent())
            val yPosition = yOffset + (height - yOffset - paint.descent()).let { height ->
                height * textBeforeDrawInfo.yPercent
            }
            return@map TextDraw(
                    xPosition = xPosition,
                    yPosition = yPosition,
                    skewX = textBeforeDrawInfo.skewX,
                    typeface = textBeforeDrawInfo.typeface,
                    char = textBeforeDrawInfo.char
            )
        }
    }

    /**
     * 根據給定的寬度(width),計算字體大小(text size).
     *
     * @param paint 用於繪製文字的筆
     * @param charCount 文字計數(字串長度)
     * @param width 檢視畫面寬度
     * @param minSize 字型大小下限, 單位:px.
     * @param maxSize 字型大小上限, 單位:px.
     * @param step 字型大小遞增最小單元, 單位:px.
     *
     * @return 適當的字型大小, 單位:px.
     */
    private fun calculateTextSize(
            paint: Paint,
            charCount: Int,
            width: Int,
            minSize: Float,
            maxSize: Float,
            step: Float
    ): Float {
        // 設計為寬度的80%用來放置驗證碼
        val expectTextWidth = width * 0.8F
        // A run of charCount capital G characters is the sample text whose measured width must
        // fit.
        val text = buildString {
            repeat(charCount) {
                append("G")
            }
        }

        val startTextSize = let {
            // The first guess is each character's share of the target width minus 2 px, clamped to
            // the range; a width of 500 and 6 characters give 400 / 6 ≈ 66.7, rounded to 67, minus
            // 2, which is 65.
            val idealSize = (expectTextWidth / charCount).let { dp ->
                round(dp).minus(2)
            }
            idealSize.coerceAtLeast(minSize).coerceAtMost(maxSize)
        }

        // Increase the text size step by step and keep the largest size that still fits
        var realTextSize = startTextSize
        // A copy is measured so the shared drawing paint keeps its own state; textBounds serves as
        // the scratch rectangle.
        val p = Paint(paint)

        val rect = textBounds
        var size = startTextSize
        // The search only moves upward from startTextSize, so that size is returned even if it is
        // too wide; each fitting step overwrites the result, leaving the largest fitting size in
        // the sequence that is not above maxSize.
        while (size <= maxSize) {
            p.textSize = size
            p.getTextBounds(text, 0, text.length, rect)
            val drawTextWidth = rect.width()
            if (drawTextWidth < expectTextWidth) {
                realTextSize = size
            }
            size += step
        }

        // 無法在目標文字大小中找到合適的文字大小,使用最大文字大小.
        if (realTextSize > maxSize) {
            p.textSize = maxSize
            p.getTextBounds(text, 0, text.length, rect)
            if (rect.width() < expectTextWidth) {
                realTextSize = maxSize
            }
        }

        return realTextSize
    }

    /**
     * Public alias that regenerates the captcha exactly as refreshCaptcha does.
     */
    fun refresh() = refreshCaptcha()

    /**
     * 重新更新驗證碼內容並刷新畫面.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun refreshCaptcha() {
        // The new text and its relative layout are converted to pixels at once with the current
        // size; before the first layout, width and height are 0.
        captchaText = createCaptchaText()
        textBeforeDrawInfos = createTextBeforeDrawInfos()
        textDraws = createTextDraws(width, height)
        invalidate()
    }

    /**
     * Layout for one character that does not depend on size, kept as fractions of the free area so
     * it can be mapped to pixels again after each measure.
     */
    private data class TextBeforeDrawInformation(
            /**
             * X 軸分布於百分比
             */
            val xPercent: Float,

            /**
             * Y 軸分布於百分比
             */
            val yPercent: Float,

            /**
             * Skews text horizontally.
             *
             * 傾斜角度
             */
            val skewX: Float,

            /**
             * 字型.
             */
            val typeface: Typeface,

            /**
             * 繪製的文字.
             */
            val char: String
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /**
         * Size and color are reapplied because measuring code elsewhere changes the size of the
         * shared paint.
         */
        paint.textSize = textSize
        paint.color = textColor
        textDraws.forEach { textDraw ->
            paint.typeface = textDraw.typeface
            paint.textSkewX = textDraw.skewX
            canvas.drawText(
                    textDraw.char,
                    textDraw.xPosition,
                    textDraw.yPosition,
                    paint
            )
            // Skew is reset after each character so it does not carry over into other uses of the
            // shared paint.
            paint.textSkewX = 0F
        }
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height. This method is invoked by [measure] and
     * should be overridden by subclasses to provide accurate and efficient
     * measurement of their contents.
     *
     * **CALLED FROM:** [.measure]
     *
     * @param widthMeasureSpec horizontal space requirements as imposed by the parent.
     * The requirements are encoded with
     * [android.view.View.MeasureSpec].
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     * The requirements are encoded with
     * [android.view.View.MeasureSpec].
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured width is the first real width, so the size is refitted and the positions
        // are recomputed here, while the captcha text itself is kept.
        textSize = calculateTextSize(
            paint = paint,
            charCount = length,
            width = measuredWidth,
            minSize = minTextSize,
            maxSize = maxTextSize,
            step = sizeStepGranularity
        )
        textDraws = createTextDraws(
            width = measuredWidth,
            height = measuredHeight
        )
    }
}
