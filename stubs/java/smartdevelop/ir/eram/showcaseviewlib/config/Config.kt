// Stands in for GuideView's options (smartdevelop.ir.eram.showcaseviewlib.config, github mreram/ShowCaseView,
// only on JitPack).
package smartdevelop.ir.eram.showcaseviewlib.config

enum class Gravity { auto, center }

enum class DismissType { anywhere, targetView }

enum class PointerType { arrow }
