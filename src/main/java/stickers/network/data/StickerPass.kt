/*
 * Lets a sticker's file name and pack id be passed between Android components as a Parcelable,
 * written and read back as two strings in a fixed order.
 */
package stickers.network.data

import android.os.Parcel
import android.os.Parcelable

data class StickerPass(var fileName:String, var packId:String): Parcelable {
    /**
     * Reads the strings in the order writeToParcel wrote them, file name first. A null read
     * becomes the text "null" through String.valueOf.
     */
    constructor(parcel: Parcel) : this(
        java.lang.String.valueOf(parcel.readString()),
        java.lang.String.valueOf(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(packId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickerPass> {
        override fun createFromParcel(parcel: Parcel): StickerPass {
            return StickerPass(parcel)
        }

        override fun newArray(size: Int): Array<StickerPass?> {
            return arrayOfNulls(size)
        }
    }
}
