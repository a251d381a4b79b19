/*
 * Navigation arguments for the packs screen: a list id and a list title, both non-null strings
 * that default to "1". fromBundle uses the default when a key is absent, but throws when a key is
 * present with a null value. Equality and hashing use both fields.
 */
package app.stickers.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PacksFragmentArgs implements NavArgs {
    public final String listId;
    public final String listTitle;

    public PacksFragmentArgs() {
        // The no-argument form uses "1" for both values, the same defaults that fromBundle
        // applies.
        this("1", "1");
    }

    public PacksFragmentArgs(String listId, String listTitle) {
        this.listId = listId;
        this.listTitle = listTitle;
    }

    public static final PacksFragmentArgs fromBundle(Bundle bundle) {
        String str;
        String str2;
        bundle.setClassLoader(PacksFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("listId")) {
            str = bundle.getString("listId");
            // A key that is present with a null value is an error and does not fall back to "1".
            // For example, a bundle holding listId=null throws, while an empty bundle yields "1".
            if (str == null) {
                throw new IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.");
            }
        } else {
            str = "1";
        }
        if (bundle.containsKey("listTitle")) {
            str2 = bundle.getString("listTitle");
            if (str2 == null) {
                throw new IllegalArgumentException("Argument \"listTitle\" is marked as non-null but was passed a null value.");
            }
        } else {
            str2 = "1";
        }
        return new PacksFragmentArgs(str, str2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PacksFragmentArgs)) {
            return false;
        }
        PacksFragmentArgs packsFragmentArgs = (PacksFragmentArgs) obj;
        return Intrinsics.areEqual(this.listId, packsFragmentArgs.listId) && Intrinsics.areEqual(this.listTitle, packsFragmentArgs.listTitle);
    }

    @Override
    public int hashCode() {
        // The hash is 31 × listId's hash plus listTitle's hash. With both set to "1" (hash 49),
        // that gives 31 × 49 + 49 = 1568.
        return this.listTitle.hashCode() + (this.listId.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "PacksFragmentArgs(listId=" + this.listId + ", listTitle=" + this.listTitle + ")";
    }
}
