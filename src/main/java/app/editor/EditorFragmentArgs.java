/*
 * Holds the navigation arguments for the editor screen and rebuilds them from a Bundle. fromBundle
 * reads the optional fileUri, pack, st and textSticker entries, each null when absent, plus the
 * required action, which must be present and non-null. Each argument type is checked for
 * Parcelable or Serializable before its value is cast. equals, hashCode and toString cover all
 * five fields.
 */
package app.editor;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.data.TextSticker;
import stickers.network.util.Actions;

public final class EditorFragmentArgs implements androidx.navigation.NavArgs {

    public final Actions action;
    public final Uri fileUri;
    public final StickerPack pack;
    public final Sticker sticker;
    public final TextSticker textSticker;

    public EditorFragmentArgs(Actions action, Uri fileUri, StickerPack stickerPack, Sticker sticker, TextSticker textSticker) {
        this.action = action;
        this.fileUri = fileUri;
        this.pack = stickerPack;
        this.sticker = sticker;
        this.textSticker = textSticker;
    }

    public static EditorFragmentArgs fromBundle(Bundle bundle) {
        Uri fileUri = null;
        // Presence of fileUri is checked through BundleArgsChecker, while the other optional keys
        // use containsKey directly.
        boolean hasFileUri = app.nav.BundleArgsChecker.hasArgument(bundle, "bundle", EditorFragmentArgs.class, "fileUri");
        Class<?> argType = Uri.class;
        if (hasFileUri) {
            // Before a bundle value is cast, its type must be Parcelable or Serializable, or
            // UnsupportedOperationException is thrown; the same guard repeats for every argument.
            if (!Parcelable.class.isAssignableFrom(argType) && !Serializable.class.isAssignableFrom(argType))
                throw new UnsupportedOperationException(argType.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            // A key that is present but maps to null still leaves the field null.
            fileUri = (Uri) bundle.get("fileUri");
        }

        StickerPack pack = null;
        argType = StickerPack.class;
        if (bundle.containsKey("pack")) {
            if (!Parcelable.class.isAssignableFrom(argType) && !Serializable.class.isAssignableFrom(argType))
                throw new UnsupportedOperationException(argType.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            pack = (StickerPack) bundle.get("pack");
        }

        Sticker sticker = null;
        argType = Sticker.class;
        // The sticker is stored under the key st, which toString also uses as its label.
        if (bundle.containsKey("st")) {
            if (!Parcelable.class.isAssignableFrom(argType) && !Serializable.class.isAssignableFrom(argType))
                throw new UnsupportedOperationException(argType.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            sticker = (Sticker) bundle.get("st");
        }

        // action has no default value, so a missing key throws IllegalArgumentException before any
        // value is read.
        if (!bundle.containsKey("action"))
            throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
        argType = Actions.class;
        if (!Parcelable.class.isAssignableFrom(argType) && !Serializable.class.isAssignableFrom(argType))
            throw new UnsupportedOperationException(argType.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        Actions action = (Actions) bundle.get("action");
        // A present key with a null value is rejected as well, so every built instance has a
        // non-null action, which hashCode relies on.
        if (action == null) {
            throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
        } else {
            TextSticker textSticker = null;
            argType = TextSticker.class;
            if (bundle.containsKey("textSticker")) {
                if (!Parcelable.class.isAssignableFrom(argType) && !Serializable.class.isAssignableFrom(argType))
                    throw new UnsupportedOperationException(argType.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                textSticker = (TextSticker) bundle.get("textSticker");
            }

            // The instance is built only in this branch, after action has passed both checks.
            return new EditorFragmentArgs(action, fileUri, pack, sticker, textSticker);
        }
    }

    /**
     * action is compared by identity, which is enough for enum constants. The other four fields
     * use null-aware equality, and two nulls count as equal.
     */
    public final boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof EditorFragmentArgs)) return false;

        EditorFragmentArgs args = (EditorFragmentArgs) obj;
        if (this.action != args.action) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fileUri, args.fileUri)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pack, args.pack)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sticker, args.sticker)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textSticker, args.textSticker)) return false;
        return true;
    }

    /**
     * Folds the five hashes with multiplier 31, using 0 for a null field and wrapping on int
     * overflow. With all four optional fields null, the result is action.hashCode() times 31 to
     * the fourth power, that is times 923521.
     */
    public final int hashCode() {
        int hash = this.action.hashCode() * 31;
        Uri fileUri = this.fileUri;
        int textStickerHash = 0;
        int fileUriHash;
        if (fileUri == null) fileUriHash = 0;
        else fileUriHash = fileUri.hashCode();

        hash = (hash + fileUriHash) * 31;
        StickerPack pack = this.pack;
        int packHash;
        if (pack == null) packHash = 0;
        else packHash = pack.hashCode();

        hash = (hash + packHash) * 31;
        Sticker sticker = this.sticker;
        int stickerHash;
        if (sticker == null) stickerHash = 0;
        else stickerHash = sticker.hashCode();

        hash = (hash + stickerHash) * 31;
        TextSticker textSticker = this.textSticker;
        if (textSticker != null) textStickerHash = textSticker.hashCode();

        return hash + textStickerHash;
    }

    /**
     * The sticker is labelled st, matching its bundle key rather than the field name.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EditorFragmentArgs(action=");
        sb.append(this.action);
        sb.append(", fileUri=");
        sb.append(this.fileUri);
        sb.append(", pack=");
        sb.append(this.pack);
        sb.append(", st=");
        sb.append(this.sticker);
        sb.append(", textSticker=");
        sb.append(this.textSticker);
        sb.append(")");
        return sb.toString();
    }
}
