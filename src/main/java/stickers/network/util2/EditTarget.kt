/*
 * Three constants, TEXT, BORDER and LABEL, with no behaviour.
 */
package stickers.network.util2

enum class EditTarget { TEXT, BORDER, LABEL }
