/*
 * Converts style attribute strings and numbers into Android drawing values: pixel sizes, alpha
 * bytes, colours, path fill types, stroke caps and joins, and plain numbers taken from dimension
 * strings. Every method is static and keeps no state, so they can be called in any order.
 */
package app.drawing;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class SvgStyleUtils {
    /**
     * Multiplies by the system display density and truncates toward zero, so 10 at density 2.625
     * gives 26. The density comes from system resources, not from any app context.
     */
    public static final int dpToPx(int i) {
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final int alphaFromFloat(float f) {
        // Scales a 0..1 opacity to a byte: 1.0 gives 255 and 0.5 gives 127, because 127.5 is
        // truncated. Values above 1 are capped at 255. There is no lower bound, so a negative f
        // gives a negative result.
        return Math.min(255, (int) (f * 255));
    }

    // "#RGB" is expanded to "#RRGGBB" and "#X" to eight copies of X; other lengths than 7 or 9 yield 0
    public static final int parseHexColor(String str) {
        String strValueOf;
        // The length is read before any null check, so a null string throws NullPointerException
        // here.
        if (str.length() == 4) {
            StringBuilder sb = new StringBuilder("#");
            sb.append(str.charAt(1));
            sb.append(str.charAt(1));
            sb.append(str.charAt(2));
            sb.append(str.charAt(2));
            sb.append(str.charAt(3));
            sb.append(str.charAt(3));
            strValueOf = sb.toString();
        } else {
            if (str.length() == 7 || str.length() == 9) {
                // Color.parseColor reads a 9-character string as #AARRGGBB and throws
                // IllegalArgumentException on characters that are not hex digits.
                return Color.parseColor(str);
            }
            if (str.length() == 2) {
                StringBuilder sb2 = new StringBuilder("#");
                sb2.append(str.charAt(1));
                sb2.append(str.charAt(1));
                sb2.append(str.charAt(1));
                sb2.append(str.charAt(1));
                sb2.append(str.charAt(1));
                sb2.append(str.charAt(1));
                sb2.append(str.charAt(1));
                sb2.append(str.charAt(1));
                strValueOf = sb2.toString();
            } else {
                return 0;
            }
        }
        return Color.parseColor(strValueOf);
    }

    public static final Path.FillType toFillType(String str) {
        // Only the exact string "1" selects EVEN_ODD, and every other value falls back to WINDING.
        // Because equals is called on str, null throws.
        return str.equals("1") ? Path.FillType.EVEN_ODD : Path.FillType.WINDING;
    }

    public static final boolean isOutlineStyle(String str) {
        // The null check makes a missing style count as not "outline".
        return str != null && str.equals("outline");
    }

    // strips a trailing "dip" or any two-character unit
    public static final float parseDimension(String str) {
        // "12dip" gives 12.0, "16dp" gives 16.0 and "1.5sp" gives 1.5. "dip" found anywhere in the
        // string causes three characters to be cut. A string shorter than two characters makes
        // substring throw.
        return Float.parseFloat(str.substring(0, str.contains("dip") ? str.length() - 3 : str.length() - 2));
    }

    public static final Paint.Cap toStrokeCap(String str) {
        // Switching on a null string throws NullPointerException. Unknown codes map to BUTT, the
        // same as "0".
        switch (str) {
            case "0":
                return Paint.Cap.BUTT;
            case "1":
                return Paint.Cap.ROUND;
            case "2":
                return Paint.Cap.SQUARE;
            default:
                return Paint.Cap.BUTT;
        }
    }

    public static final Paint.Join toStrokeJoin(String str) {
        // Unknown codes map to MITER, the same as "0". A null string throws when the switch runs.
        switch (str) {
            case "0":
                return Paint.Join.MITER;
            case "1":
                return Paint.Join.ROUND;
            case "2":
                return Paint.Join.BEVEL;
            default:
                return Paint.Join.MITER;
        }
    }
}
