/*
 * Navigation arguments for a list of packs, made of a list id and a list title, both non-null
 * strings. fromBundle reads each key if it is present and uses "1" when it is absent. A key that
 * is present but maps to null throws IllegalArgumentException. equals, hashCode and toString are
 * based on the two values.
 */
package app.stickers.ui;

import android.os.Bundle;

public final class PacksPagingArgs implements androidx.navigation.NavArgs {
    public final String listId;
    public final String listTitle;

    public PacksPagingArgs() {
        // This uses the same "1" defaults that fromBundle uses for missing keys.
        this("1", "1");
    }

    public PacksPagingArgs(String listId, String listTitle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listId, "listId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listTitle, "listTitle");
        this.listId = listId;
        this.listTitle = listTitle;
    }

    public static final PacksPagingArgs fromBundle(Bundle bundle) {
        String str;
        // str2 starts as the default, so it is listId's fallback and also the title when
        // "listTitle" is absent.
        String str2 = "1";
        bundle.setClassLoader(PacksPagingArgs.class.getClassLoader());
        if (bundle.containsKey("listId")) {
            str = bundle.getString("listId");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.");
            }
        } else {
            str = str2;
        }
        // Missing listTitle keeps "1", while a null listTitle throws. For example, a bundle
        // holding only listId "7" gives ("7", "1").
        if (bundle.containsKey("listTitle")) {
            str2 = bundle.getString("listTitle");
            if (str2 == null) {
                throw new IllegalArgumentException("Argument \"listTitle\" is marked as non-null but was passed a null value.");
            }
        }
        return new PacksPagingArgs(str, str2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PacksPagingArgs)) {
            return false;
        }
        PacksPagingArgs packsPagingArgs = (PacksPagingArgs) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.listId, packsPagingArgs.listId)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.listTitle, packsPagingArgs.listTitle);
    }

    @Override
    public final int hashCode() {
        // Example with listId hash 1 and listTitle hash 2: 1*31 + 2 = 33.
        return this.listTitle.hashCode() + (this.listId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed name is PacksPagingFragmentArgs, not this class's name.
        return new StringBuilder("PacksPagingFragmentArgs(listId=").append(this.listId).append(", listTitle=").append(this.listTitle).append(")").toString();
    }
}
