/*
 * Two constants, FRONT and BACK; the enum carries no other state.
 */
package draw

enum class DrawZ { FRONT, BACK }
