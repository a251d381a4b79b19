package app.core.style;

/** The outline of the older version's text format (models.TextFormat). */
public enum TextEffect {
    OUTLINE
}
