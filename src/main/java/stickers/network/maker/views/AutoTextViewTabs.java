/*
 * Renders tab-title text in a custom View by stroking and filling one StaticLayout several times
 * with a shared TextPaint. Text defaults to 28 dp, and letter spacing is fixed at 0.05 em.
 * setupPaint builds the paint and layout from textFormat, and in doing so overwrites the format's
 * text with "Title". onMeasure wraps the layout to the parent's limit and creates the gradient
 * shader, and onDraw runs the effect passes in order through drawLayout. Colour and effect type
 * are read at draw time, while border width and font need setupPaint again.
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

public class AutoTextViewTabs extends View {
    public Context context;

  /**
   * Stays null until onMeasure runs, which leaves the shader refresh in drawLayout and onDraw
   * skipped.
   */
  public  GradientShaderBuilder gradientBuilder = null;

   /**
    * The layout drawn on API 23 and later; setupPaint and onMeasure replace it.
    */
   public StaticLayout layout;

   /**
    * Filled in by onSizeChanged; zero until then, and used as the wrap width of the pre-API-23
    * drawing path.
    */
   public int viewWidth, viewHeight;

    /**
     * Pixel stroke widths from setupPaint, scaled by strokeScale each time one is applied.
     */
    public float  thinStrokeWidth , borderStrokeWidth, outlineStrokeWidth;

    /**
     * At density 2.0 dipToPx turns this into 56 px.
     */
    public int textSizeDp = 28;
    public String text = "This is some text.";
    public TextPaint textPaint;
    public Shader shader;
   public TextFormat  textFormat = new TextFormat();

    public float strokeScale = 1;


    public AutoTextViewTabs(Context context, AttributeSet attrs){
        super(context, attrs);
        // Must be set before setupPaint because dipToPx reads it.
        this.context = context;
        setupPaint();
    }

    /**
     * Returns the gradient only for a colour mode other than ONE once onMeasure has built it;
     * otherwise the paint keeps its plain colour.
     */
    private Shader getFormatShader() {
        if (textFormat.color.colorType != ColorMode.ONE&& shader != null)
            return shader;

        return null;
    }

    /**
     * Proportional shrink when text overflows viewWidth: 400 px of text in a 200 px view gives 28
     * * 200 / 400 = 14. It also sets the paint's text size as it measures.
     */
    private float getRightSize() {
        textPaint.setTextSize(dipToPx(textSizeDp));
        float wRequirement = textPaint.measureText(text);
        float size= wRequirement < viewWidth ? (float) textSizeDp : textSizeDp * viewWidth / wRequirement;
        return size;
    }

    /**
     * Only centre, start and end gravity with vertical centring are recognised; anything else, or
     * a null format, centres the text.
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
     * Of the two filters built, only the second is set on the paint, and it persists until a later
     * pass clears the mask filter.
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
     * From API 23 the cached layout is drawn shifted by the padding. Earlier versions rebuild the
     * layout at viewWidth from the current paint, draw it unshifted, and rebuild the shader at
     * that layout's size for the passes that follow.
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
            // Recreated per call so line breaks match the paint state of the pass being drawn.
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
     * Creating a fresh TextPaint discards shadows, masks and colours from previous draws.
     */
    public final void setupPaint() {
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dipToPx(textSizeDp));
        // This writes into the shared format object. setTextFormat copies the format's text into
        // this.text before calling here, so the layout keeps the caller's text while the caller's
        // object now holds "Title".
        textFormat.text = "Title";
        if (textFormat != null)
            textPaint.setTypeface(FontLoader.load(getContext(),
                    textFormat.textFont));
        else
            textPaint.setTypeface(FontLoader.load(getContext(),
                    R.font.luck));

        // At density 3.0: thin 18.5, outline 27.5, and a borderWidth of 2 gives 6.5 px.
        float pixels = (6 * getResources().getDisplayMetrics().density)
                + 0.5f;
        thinStrokeWidth = pixels;

        pixels = textFormat.borderWidth
                * getResources().getDisplayMetrics().density+ 0.5f;
        borderStrokeWidth =  pixels;
        pixels = ((9.0f) * getResources()
                .getDisplayMetrics().density) + 0.5f;
         outlineStrokeWidth = pixels;

        textPaint.setStrokeWidth(outlineStrokeWidth * strokeScale);
        // Spacing is fixed here rather than chosen per effect, so every pass uses it.
        textPaint.setLetterSpacing(0.05f);
        textPaint.setMaskFilter(null);

        textPaint.setShader(getFormatShader());
        textPaint.setStyle(Paint.Style.STROKE);
        // Measured on one line, so the layout is a single line until onMeasure narrows it.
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
     * Rounds half up: 28 dp at density 1.33 is 37.24 + 0.5 = 37.74, truncated to 37.
     */
    public final int dipToPx(float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    public ColorMode getColorType() {
        return textFormat.color.colorType;
    }

    public void setColorType(ColorMode colorType) {

    }

    /**
     * Returns the live array from textFormat, not a copy.
     */
    public int[] getGradientColors() {
        return textFormat.color.colors;
    }

    public void setGradientColors(int[] gradientColors) {

    }

    public float getBorderWidth() {
        return 0;
    }

    /**
     * Only the dp value is stored; borderStrokeWidth follows at the next setupPaint.
     */
    public void setBorderWidth(float borderWidth) {
        textFormat.borderWidth = borderWidth;

    }


    public void setHasShadow(Boolean aBoolean) {

    }

    public int getBorderColor() {
        return 0;
    }
    public void setBorderColor(int borderColor) {
        textFormat.borderColor = borderColor;
    }

    public TextFormat getTextFormat() {
        return  textFormat;
    }

    /**
     * Keeps a reference to the given format and rebuilds the paint. Exceptions are printed and
     * swallowed, so a failure leaves the paint and layout from before.
     */
    public void setTextFormat(TextFormat aTextFormat) {
      try{  textFormat =aTextFormat;
        this.text = textFormat.text;
        setupPaint();}catch (Exception e){e.printStackTrace();}
    }

    public void setAlign(int align) {


    }

    /**
     * The loaded font is not kept; the paint picks up textFont at the next setupPaint.
     */
    public void setTypeFace(int textFace) {
      FontLoader.load(getContext(), textFace);
        textFormat.textFont = textFace;
    }
    /**
     * This field is not read while drawing; the fill uses color.colors[0].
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
     * Records the view size used by the pre-API-23 layout width.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * The passes run in a fixed order: double-outline shadow, outline, border, then fill. Each
     * pass sets the style, stroke, shader and mask it needs, because the paint is shared.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

         try {


             // Rebuilt every frame from the current colors so colour edits apply without a new
             // measure.
             if (gradientBuilder != null) {
                 gradientBuilder.colors = textFormat.color.colors;
                 shader = gradientBuilder.createShader(getColorType());
             }
             int x = viewWidth / 2;
             int y = 0;
             float textWidth = textPaint.measureText(text);
             y =     viewHeight /2;
             float textHeight = textPaint.descent() - textPaint.ascent();

             // A border-coloured fill-and-stroke copy with a 1 px-radius shadow offset 4 dp
             // downward, so 12 px at density 3.0.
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

                 textPaint.setShadowLayer(1, 0, px,
                         textFormat.borderColor);
                 drawLayout(canvas);
             }

             // draw outline
             if (textFormat.textType == TextEffect.OUTLINE) {
                 // With outline 27.5 px against a thin border of 18.5 px at density 3.0, this
                 // stroke shows as a coloured rim outside the border.
                 textPaint.setStrokeWidth(outlineStrokeWidth * strokeScale);
                 textPaint.setLetterSpacing(0.05f);
                 textPaint.setMaskFilter(null);
                 textPaint.setShader(getFormatShader());
                 textPaint.setStyle(Paint.Style.STROKE);
                 textPaint.setColor(textFormat.color.colors[0]);
                 drawLayout(canvas);
             }

             // draw border
             if (textFormat.textType != TextEffect.PLAIN) {
                 // Runs for each effect except PLAIN. The shadow is cleared so only the
                 // double-outline pass casts one.
                 textPaint.clearShadowLayer();
                 textPaint.setColor(textFormat.borderColor);
                 textPaint.setShader(null);
                 textPaint.setMaskFilter(null);

                 // effects 1 and 2 use the thin stroke, effect 3 the configured border width
                 int ordinal = textFormat.textType.ordinal();
                 // Effects past ordinal 3 leave the previous pass's stroke width in place.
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

             // The final fill uses a 1 px stroke plus fill; the emboss filter and gradient are
             // applied last so they affect only this pass.
             textPaint.setStrokeWidth(1);
             textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
             textPaint.setColor(textFormat.color.colors[0]);
             applyEmboss();

             textPaint.setShader(getFormatShader());
             drawLayout(canvas);



    } catch (Exception e) {
             // Any exception ends the frame early, leaving the passes already drawn on the canvas.
             e.printStackTrace();
         }

}

    /**
     * Example: 250 px of text plus 8 px padding on each side wants 266 px; under AT_MOST 180 the
     * text wraps at 164 px, and the height grows to fit the extra lines.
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

            // UNSPECIFIED never wraps, and AT_MOST wraps only when the padded width exceeds the
            // limit.
            if (parentWidth == MeasureSpec.AT_MOST && desiredWidth >
                    mSizeWidth) {

                newWidth = mSizeWidth;

                int  widthRequirement =newWidth;

                // Logged values are taken before the padding is removed from the wrap width.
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
                // Rebuilt only on a width change, through the constructor on every API level.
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
            // Height comes from the chosen layout, so wrapping makes the view taller.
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
        // Recreated on each measure at the final size; getFormatShader returns the shader built
        // here.
        gradientBuilder = new GradientShaderBuilder(getContext(), points,
                getGradientColors());

        gradientBuilder.size = points;
        gradientBuilder.colors = textFormat.color.colors;
        shader = gradientBuilder.createShader(getColorType());

        setMeasuredDimension(newWidth, newHeight);
    }
}
