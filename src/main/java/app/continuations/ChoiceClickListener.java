/*
 * Dialog choice listener that writes the clicked item index into a shared IntRef, so any code
 * holding the same ref can read the latest choice after the dialog closes.
 */
package app.continuations;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public ChoiceClickListener(Ref.IntRef selection) {
        this.selection = selection;
    }

    public final Ref.IntRef selection;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.selection.element = i;
    }
}
