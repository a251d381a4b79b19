/*
 * Renders styled sticker text in a custom View by drawing one StaticLayout several times with a
 * single shared TextPaint. setupPaint derives the font, stroke widths and a single-line layout
 * from textFormat. onMeasure may rewrap that layout to the parent's limit and builds the gradient
 * shader at the measured size. onDraw then reconfigures the paint for each effect pass (shadowed
 * double outline, outline, border, fill) and calls drawLayout for each. Because every pass changes
 * the shared paint, each pass resets what it relies on; border width and typeface changes reach
 * the paint only when setupPaint runs again.
 */
package stickers.network.maker.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import util.res.font.loader.FontLoader;

import app.common.text.ColorMode;
import app.common.text.TextEffect;
import app.common.text.shader.GradientShaderBuilder;
import app.common.Analytics;

import stickers.network.R;
import stickers.network.models.TextFormat;

public class AutoTextView2 extends View {
    public Context context;

  /**
   * Null until the first onMeasure, so drawLayout and onDraw skip refreshing the shader before the
   * view has been measured.
   */
  public  GradientShaderBuilder gradientBuilder = null;

   /**
    * Drawn directly on API 23 and later; replaced by setupPaint and again by onMeasure when the
    * width changes or the text must wrap.
    */
   public StaticLayout layout;

   /**
    * Set only in onSizeChanged and zero before the first layout; the pre-API-23 branch of
    * drawLayout wraps text to viewWidth.
    */
   public int viewWidth, viewHeight;

    /**
     * Pixel widths computed in setupPaint; each is multiplied by strokeScale whenever it is put on
     * the paint.
     */
    public float  thinStrokeWidth , borderStrokeWidth, outlineStrokeWidth;

    /**
     * Converted through dipToPx, so at density 2.0 the paint size is 80 px.
     */
    public int textSizeDp = 40;
    public String text = "This is some text.";
    public TextPaint textPaint;
    public Shader shader;
   public TextFormat  textFormat = new TextFormat();

    public float strokeScale = 1;



    public AutoTextView2(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // Assigned before setupPaint runs because dipToPx reads this field and would fail on a
        // null context.
        this.context = context;
        setupPaint();
    }

    /**
     * Only a built gradient is returned, and only when the colour mode is not ONE; null leaves the
     * paint on its solid colour.
     */
    private Shader getFormatShader() {
        if (textFormat.color.colorType != ColorMode.ONE&& shader != null)
            return shader;

        return null;
    }

    /**
     * Shrinks textSizeDp in proportion when the text is wider than viewWidth: 500 px of text in a
     * 250 px view gives 40 * 250 / 500 = 20. It also resets the paint's text size, and with
     * viewWidth still 0 the result is 0.
     */
    private float getRightSize() {
        textPaint.setTextSize(dipToPx(textSizeDp));
        float wRequirement = textPaint.measureText(text);
        float size= wRequirement < viewWidth ? (float) textSizeDp : textSizeDp * viewWidth / wRequirement;
        return size;
    }

    /**
     * Only three gravity values map to an alignment; any other value, or a null format, falls back
     * to centred text.
     */
    private Layout.Alignment getTextFormatAlign(){
        if (textFormat != null) {
           int align = textFormat.getAlign();
            if (align == Gravity.CENTER/*17*/) {

                return Layout.Alignment.ALIGN_CENTER;

            }
            else if (align == (Gravity.START | Gravity.CENTER_VERTICAL/*8388627*/)) {

                return Layout.Alignment.ALIGN_NORMAL;

            }
            else if (align ==  (Gravity.END | Gravity.CENTER_VERTICAL/*8388629*/)) {

                return Layout.Alignment.ALIGN_OPPOSITE;

            }

        }

        return  Layout.Alignment.ALIGN_CENTER;
    }

    /**
     * Only the filter built from the second parameter set ends up on the paint. It stays there
     * until a pass sets the mask filter to null, which every earlier onDraw pass does before
     * drawing.
     */
    public void applyEmboss() {

        if (!textFormat.isEmboss()) {
            return;
        }
        EmbossMaskFilter embossFilter;
        float[] direction = new float[] { 0, -3f, 0.5f };
        float light = 0.8f;
        float specular = 13;
        float blur = 7;
        embossFilter = new EmbossMaskFilter(direction, light, specular, blur);


        direction = new float[] { 1, 5f, 1 };
        light = 0.5f;
        specular = 10;
        blur = 7.5f;
        embossFilter = new EmbossMaskFilter(direction, light, specular,
                blur);
        textPaint.setMaskFilter(embossFilter);

    }

    /**
     * On API 23 and later it draws the cached layout, offset by the padding that onMeasure added.
     * Below that it lays the text out again at viewWidth with the current paint and draws it at
     * the origin. It then resizes the gradient to that layout, and the new shader takes effect
     * only on later passes.
     */
    public final void drawLayout(Canvas canvas) {
        StaticLayout sl;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canvas.save();

            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();

        }
        else {
            // Built on every call so the line breaks reflect the stroke width and spacing of the
            // current pass.
            sl = new StaticLayout(text, textPaint,
                    viewWidth, getTextFormatAlign(), 1.0f,
                    0, true);

             canvas.save();


            sl.draw(canvas);
            if (gradientBuilder != null) {
                Point points = new Point(sl.getWidth(), sl.getHeight());
                gradientBuilder.size = points;
                gradientBuilder.colors = textFormat.color.colors;
                shader = gradientBuilder.createShader(getColorType());
            }

            canvas.restore();
        }

    }

    /**
     * A new TextPaint each call drops any shadow, mask filter or colour that earlier draws left
     * behind. R.font.luck is used only when textFormat is null.
     */
    public final void setupPaint() {
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dipToPx(textSizeDp));

        if (textFormat != null)
            textPaint.setTypeface(FontLoader.load(getContext(),
                    textFormat.textFont));
        else
            textPaint.setTypeface(FontLoader.load(getContext(),
                    R.font.luck));

        // At density 2.0 this gives a thin stroke of 12.5, an outline of 18.5, and a border of 6.5
        // for a borderWidth of 3. The half pixel stays because the values are kept as floats.
        float pixels = (6 * getResources().getDisplayMetrics().density)
                + 0.5f;
        thinStrokeWidth = pixels;

        pixels = textFormat.borderWidth
                * getResources().getDisplayMetrics().density+ 0.5f;
        borderStrokeWidth =  pixels;
        pixels = ((9.0f ) * getResources()
                .getDisplayMetrics().density) + 0.5f;
         outlineStrokeWidth = pixels;

        textPaint.setStrokeWidth(outlineStrokeWidth * strokeScale);
        textPaint.setMaskFilter(null);

        // Before the first measure no shader exists yet, so this normally sets null here.
        textPaint.setShader(getFormatShader());
        textPaint.setStyle(Paint.Style.STROKE);
        // The layout is as wide as the unbroken text, so it holds one line unless the text
        // contains line breaks; onMeasure narrows it when the parent is too small.
        int width = (int) textPaint.measureText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                    .setAlignment(getTextFormatAlign())
                    .setIncludePad(false)
                    .setLineSpacing(0, 1)
                    .build();

        }
        layout = new StaticLayout(text, textPaint,
                width, getTextFormatAlign(), 1.0f,
                0, false);
    }

    /**
     * Rounds to the nearest pixel: 40 dp at density 1.33 gives 53.2 + 0.5 = 53.7, truncated to 53.
     */
    public final int dipToPx(float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Reads through textFormat.color, so a format without a color object throws here and in every
     * caller.
     */
    public ColorMode getColorType() {
        return textFormat.color.colorType;
    }

    public void setColorType(ColorMode colorType) {

    }

    public int[] getGradientColors() {
        return textFormat.color.colors;
    }

    public void setGradientColors(int[] gradientColors) {

    }

    public float getBorderWidth() {
        return 0;
    }

    /**
     * The dp value is stored in textFormat only; borderStrokeWidth is recomputed from it on the
     * next setupPaint.
     */
    public void setBorderWidth(float borderWidth) {
        textFormat.borderWidth = borderWidth;

    }


    public void setHasShadow(Boolean aBoolean) {

    }

    public int getBorderColor() {
        return 0;
    }
    /**
     * onDraw reads borderColor directly, so the change appears on the next redraw; nothing here
     * requests one.
     */
    public void setBorderColor(int borderColor) {
        textFormat.borderColor = borderColor;
    }

    public TextFormat getTextFormat() {
        return  textFormat;
    }

    /**
     * The object is adopted by reference, not copied, and the layout is rebuilt for its text. An
     * exception is printed and swallowed, which leaves the new format in place while the paint and
     * layout keep their earlier state.
     */
    public void setTextFormat(TextFormat aTextFormat) {
      try{  textFormat =aTextFormat;
        this.text = textFormat.text;
        setupPaint();}catch (Exception e){e.printStackTrace();}
    }

    public void setAlign(int align) {


    }

    /**
     * The loaded typeface is discarded here; the font reaches the paint only when setupPaint runs
     * again.
     */
    public void setTypeFace(int textFace) {
      FontLoader.load(getContext(), textFace);
        textFormat.textFont = textFace;
    }
    /**
     * Drawing takes its colour from textFormat.color.colors[0], not from this field.
     */
    public void setsTextColor(int textColor) {

        textFormat.textColor =  textColor;
    }


    public TextEffect getTextType() {
        return  textFormat.textType;
    }

    public void setTextType(TextEffect textType) {

    }


    /**
     * Captures the laid-out size used by drawLayout's pre-API-23 wrap width.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Draws up to four passes in a fixed order: a shadowed double outline, an outline, a border
     * and the fill. Each later pass lands on top of the earlier ones, so the fill always ends up
     * above the strokes.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

         try {


             // Re-reading colors on every frame lets colour edits show without remeasuring; the
             // gradient keeps the size from the last measure.
             if (gradientBuilder != null) {
                 gradientBuilder.colors = textFormat.color.colors;
                 shader = gradientBuilder.createShader(getColorType());
             }
             // Any effect whose ordinal is not 0 gets 0.05 em letter spacing; this applies to all
             // passes in this frame.
             float letterSpacing = getTextType()
                     .ordinal() != 0 ? 0.05f : 0.0f;
             textPaint.setLetterSpacing(letterSpacing);
             int x = viewWidth / 2;
             int y = 0;
             float textWidth = textPaint.measureText(text);
             y =     viewHeight /2;
             float textHeight = textPaint.descent() - textPaint.ascent();

             // A fill-and-stroke copy in the border colour, with a near-zero-radius shadow shifted
             // 4 dp down, gives a hard drop copy (8 px at density 2.0).
             if (getTextType() == TextEffect.DOUBLE_OUTLINE) {
                 textPaint.clearShadowLayer();
                 textPaint.setColor(textFormat.borderColor);
                 textPaint.setShader(null);
                 textPaint.setMaskFilter(null);
                 textPaint.setStrokeWidth(thinStrokeWidth * strokeScale);
                 textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                 Resources r = getResources();
                 float px = TypedValue.applyDimension(
                         TypedValue.COMPLEX_UNIT_DIP, 4,
                         r.getDisplayMetrics());
                 float px2 = TypedValue.applyDimension(
                         TypedValue.COMPLEX_UNIT_DIP, 2,
                         r.getDisplayMetrics());

                 textPaint.setShadowLayer(.01f, 0, px,
                         textFormat.borderColor);
                 drawLayout(canvas);
             }

             // draw outline
             if (textFormat.textType == TextEffect.OUTLINE) {
                 // At density 2.0 this 18.5 px stroke in the main colour or gradient is wider than
                 // the 12.5 px thin border drawn next, so a coloured ring shows around the border.
                 textPaint.setStrokeWidth(outlineStrokeWidth * strokeScale);
                 textPaint.setMaskFilter(null);
                 textPaint.setShader(getFormatShader());
                 textPaint.setStyle(Paint.Style.STROKE);
                 textPaint.setColor(textFormat.color.colors[0]);
                 drawLayout(canvas);
             }

             // draw border
             if (textFormat.textType != TextEffect.PLAIN) {
                 // This pass runs for every effect except PLAIN, including OUTLINE and
                 // DOUBLE_OUTLINE. Clearing the shadow keeps the double-outline offset from being
                 // repeated.
                 textPaint.clearShadowLayer();
                 textPaint.setColor(textFormat.borderColor);
                 textPaint.setShader(null);
                 textPaint.setMaskFilter(null);

                 // effects 1 and 2 use the thin stroke, effect 3 the configured border width
                 int ordinal = textFormat.textType.ordinal();
                 // Ordinals above 3 set no width and keep whatever stroke the previous pass left
                 // on the paint.
                 if (ordinal == 1 || ordinal == 2) {
                     textPaint.setStrokeWidth(thinStrokeWidth * strokeScale);
                 } else if (ordinal == 3) {
                     textPaint.setStrokeWidth(borderStrokeWidth * strokeScale);
                 }
                 textPaint.setStyle(Paint.Style.STROKE);
                 drawLayout(canvas);
             }

             // draw font
             textPaint.clearShadowLayer();

             // A 1 px fill-and-stroke slightly thickens the glyphs. The emboss filter is applied
             // after the border pass cleared the mask, and the shader set last replaces colors[0]
             // when a gradient is active.
             textPaint.setStrokeWidth(1);
             textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
             textPaint.setColor(textFormat.color.colors[0]);
             applyEmboss();

             textPaint.setShader(getFormatShader());
             drawLayout(canvas);



    } catch (Exception e) {
             // Passes already drawn before a failure stay on the canvas.
             e.printStackTrace();
         }

}

    /**
     * Example: text 300 px wide with 10 px padding on each side wants 320 px; under AT_MOST 200
     * the text wraps at 180 px, and the height then follows the wrapped layout.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int newWidth;
        int parentWidth = MeasureSpec.getMode(widthMeasureSpec);
        int mSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeight = Integer.MAX_VALUE;
        if (parentWidth != MeasureSpec.EXACTLY) {

            int lineWidth = (int) textPaint.measureText(text);
            int desiredWidth = lineWidth + getPaddingLeft()
                    + getPaddingRight();

            // Wrapping happens only when a limit exists and is exceeded; UNSPECIFIED always keeps
            // the single-line width.
            if (parentWidth == MeasureSpec.AT_MOST && desiredWidth >
                    mSizeWidth) {

                newWidth = mSizeWidth;

                int  widthRequirement =newWidth;

                // These record the unpadded desired width and the parent limit before the padding
                // is subtracted.
                Analytics.setValue("width", desiredWidth);
                Analytics.setValue("widthRequirement", widthRequirement);
                Analytics.setValue("text.length()", text.length());

                widthRequirement -= getPaddingLeft() + getPaddingRight();

                Analytics.log("multiline");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint,
                            widthRequirement)
                            .setAlignment(getTextFormatAlign())
                            .setIncludePad(false)
                            .setLineSpacing(0, 1)
                            .build();

                }
                else layout = new StaticLayout(text, textPaint,
                        widthRequirement, getTextFormatAlign(),
                        1.0f, 0.0f, false);

            } else {

                // Rebuilt only when the cached width differs, using the same constructor on every
                // API level.
                if (layout.getWidth() != lineWidth)
                    layout = new StaticLayout(text, textPaint,
                            lineWidth, getTextFormatAlign(), 1.0f, 0.0f, false);
                newWidth = desiredWidth;
            }
        } else {
            newWidth = mSizeWidth;
        }

        parentWidth = MeasureSpec.getMode(heightMeasureSpec);
        mSizeWidth = MeasureSpec.getSize(heightMeasureSpec);
        if (parentWidth != MeasureSpec.EXACTLY) {
            // Uses the layout chosen above, so a wrapped text yields a taller view.
            int desiredHeight = layout.getHeight() + getPaddingTop()
                    + getPaddingBottom();
            if (parentWidth == MeasureSpec.AT_MOST) {
                newHeight = Math.min(desiredHeight, mSizeWidth);
            } else {
                newHeight = desiredHeight;

            }
        } else {
            newHeight = mSizeWidth;
        }
        Point points = new Point(newWidth, newHeight);
        // A new builder is created at the final measured size on every measure; its shader is what
        // getFormatShader hands to the paint.
        gradientBuilder = new GradientShaderBuilder(getContext(), points,
                getGradientColors());

        gradientBuilder.size = points;
        gradientBuilder.colors = textFormat.color.colors;
        shader = gradientBuilder.createShader(getColorType());

        setMeasuredDimension(newWidth, newHeight);
    }
}
