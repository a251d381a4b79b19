// Stands in for GuideView's dismiss listener (smartdevelop.ir.eram.showcaseviewlib.listener, github
// mreram/ShowCaseView, only on JitPack).
package smartdevelop.ir.eram.showcaseviewlib.listener;

public interface GuideListener {
    void onDismiss(android.view.View view);
}
