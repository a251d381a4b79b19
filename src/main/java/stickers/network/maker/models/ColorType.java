/*
 * Fill kinds for ColorModel: ONE for a solid color, or one of three gradient layouts.
 */
package stickers.network.maker.models;

public enum ColorType {
    ONE,
    GRADIENT_HORIZONTAL,
    GRADIENT_VERTICAL, GRADIENT_X_AND_Y
}
