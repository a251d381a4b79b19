/*
 * A plain holder with no constructor or checks, filled one setter at a time and read back through
 * getters. Any field never set stays null, or false for locked. Being Serializable lets it travel
 * in a navigation Bundle, so every value stored in it, including the List and Date instances
 * handed to the setters, must itself be serializable or writing the argument fails.
 */
package stickers.network.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import style.EditorFontStyle2;

/**
 * A text-sticker template as stored in Firestore (TextStickerLoadListener fills one per document);
 * passed to the editor as the "textSticker" navigation argument.
 */
public class TextSticker implements Serializable {
    /**
     * id, demoUri, createDate, fontSize, fontColorType and locked have setters but no getters in
     * this class.
     */
    private String id;
    private String imageUri;
    private String demoUri;
    private List<String> textList;
    private Date createDate;
    private String fontName;
    private List<String> fontColors;
    /**
     * The numeric fields are boxed Long, so an unset one reads back as null, and unboxing it to
     * long throws a NullPointerException.
     */
    private Long fontSize;
    private Long fontColorType;
    private String bgColor;
    private String borderColor;
    private Long borderSize;
    /**
     * textType is the only field with a default. getTextType returns CANCEL for a template whose
     * type was never set, though setTextType(null) still stores null.
     */
    private EditorFontStyle2 textType = EditorFontStyle2.CANCEL;
    private Long shadowX;
    private Long shadowY;
    private String shadowColor;
    private boolean locked;

    public void setID(String id) { this.id = id; }
    public String getImageUri() { return imageUri; }
    public void setImageUri(String imageUri) { this.imageUri = imageUri; }
    public void setDemoUri(String demoUri) { this.demoUri = demoUri; }
    public void setTextList(List<String> textList) { this.textList = textList; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public void setFontColors(List<String> fontColors) { this.fontColors = fontColors; }
    public void setFontSize(Long fontSize) { this.fontSize = fontSize; }
    public void setFontColorType(Long fontColorType) { this.fontColorType = fontColorType; }
    public void setBgColor(String bgColor) { this.bgColor = bgColor; }
    public void setBorderColor(String borderColor) { this.borderColor = borderColor; }
    public void setBorderSize(Long borderSize) { this.borderSize = borderSize; }
    public void setTextType(EditorFontStyle2 textType) { this.textType = textType; }
    public void setShadowX(Long shadowX) { this.shadowX = shadowX; }
    public void setShadowY(Long shadowY) { this.shadowY = shadowY; }
    public void setShadowColor(String shadowColor) { this.shadowColor = shadowColor; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public List<String> getTextList() { return textList; }
    public String getFontName() { return fontName; }
    public List<String> getFontColors() { return fontColors; }
    public String getBgColor() { return bgColor; }
    public String getBorderColor() { return borderColor; }
    public Long getBorderSize() { return borderSize; }
    public EditorFontStyle2 getTextType() { return textType; }
    public Long getShadowX() { return shadowX; }
    public Long getShadowY() { return shadowY; }
    public String getShadowColor() { return shadowColor; }
}
