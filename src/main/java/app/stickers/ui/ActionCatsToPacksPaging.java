/*
 * Builds one androidx Navigation action: a fixed action id plus a list id and a list title, which
 * getArguments puts into a Bundle. Equality and hashing use only the two strings, so two instances
 * for the same list compare equal.
 */
package app.stickers.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;
import stickers.network.R;

public final class ActionCatsToPacksPaging implements NavDirections {
    public final int actionId;

    public final String listId;

    public final String listTitle;

    public ActionCatsToPacksPaging() {
        // Both arguments default to "1", so an instance built this way still yields a complete
        // bundle.
        this("1", "1");
    }

    public ActionCatsToPacksPaging(String listId, String listTitle) {
        // Null strings throw here before any field is set, so hashCode and getArguments never meet
        // a null.
        Intrinsics.checkNotNullParameter(listId, "listId");
        Intrinsics.checkNotNullParameter(listTitle, "listTitle");
        this.listId = listId;
        this.listTitle = listTitle;
        // The action id is the same for every instance, which is why equals and hashCode leave it
        // out.
        this.actionId = R.id.action_catsFragment_to_packsPagingFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("listId", this.listId);
        bundle.putString("listTitle", this.listTitle);
        return bundle;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionCatsToPacksPaging)) {
            return false;
        }
        ActionCatsToPacksPaging actionCatsToPacksPaging = (ActionCatsToPacksPaging) other;
        if (!Intrinsics.areEqual(this.listId, actionCatsToPacksPaging.listId) || !Intrinsics.areEqual(this.listTitle, actionCatsToPacksPaging.listTitle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes listId * 31 + listTitle from the two string hashes; for example, hashes 2 and 5
        // give 67.
        return this.listTitle.hashCode() + (this.listId.hashCode() * 31);
    }

    public final String toString() {
        return "ActionCatsFragmentToPacksPagingFragment(listId=" + this.listId + ", listTitle=" + this.listTitle + ")";
    }
}
