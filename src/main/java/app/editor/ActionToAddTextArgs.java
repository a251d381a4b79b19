/*
 * Describes the navigation from the editor screen to the add-text screen. getActionId names the
 * navigation action, and getArguments packs the text style and the hhh int into the Bundle that
 * the navigation library hands to the destination. Instances act as value objects: equals,
 * hashCode and toString depend only on those two fields.
 */
package app.editor;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
import stickers.network.R;
import stickers.network.maker.models.EditorTextStyle;

public final class ActionToAddTextArgs implements NavDirections {

    public final EditorTextStyle textStyle;

    /**
     * Always 0, because the only constructor sets it that way; it is still written to the Bundle
     * under "hhh".
     */
    public final int hhh;

    public ActionToAddTextArgs(EditorTextStyle editorTextStyle) {
        this.textStyle = editorTextStyle;
        this.hhh = 0;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_editorFragment_to_addTextFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is on the declared class, not on the runtime value. A null style is therefore
        // still put under "edTextStyle" by whichever branch the class qualifies for.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(EditorTextStyle.class);
        EditorTextStyle editorTextStyle = this.textStyle;
        if (isAssignableFrom) {
            bundle.putParcelable("edTextStyle", (Parcelable) (Object) editorTextStyle);
        } else if (Serializable.class.isAssignableFrom(EditorTextStyle.class)) {
            bundle.putSerializable("edTextStyle", editorTextStyle);
        } else {
            // Reached only if EditorTextStyle implements neither interface. Every call then fails,
            // whatever the field holds.
            throw new UnsupportedOperationException(EditorTextStyle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        bundle.putInt("hhh", this.hhh);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ActionToAddTextArgs)) {
                return false;
            }
            ActionToAddTextArgs actionToAddTextArgs = (ActionToAddTextArgs) obj;
            if (!Intrinsics.areEqual(this.textStyle, actionToAddTextArgs.textStyle) || this.hhh != actionToAddTextArgs.hhh) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        EditorTextStyle editorTextStyle = this.textStyle;
        // A null style hashes as 0. For example, a style hash of 2 with hhh 0 gives 2 * 31 + 0 =
        // 62.
        return ((editorTextStyle == null ? 0 : editorTextStyle.hashCode()) * 31) + this.hhh;
    }

    @Override
    public final String toString() {
        return "ActionEditorFragmentToAddTextFragment(edTextStyle=" + this.textStyle + ", hhh=" + this.hhh + ")";
    }
}
