/*
 * Carries a written moment between screens by writing its two strings and its picture list to a
 * Parcel and reading them back in the same order.
 */
package com.nordabex.xtm.bean

import android.os.Parcel
import android.os.Parcelable
import com.luck.picture.lib.entity.LocalMedia

/**
 * A moment written on the publish screen and handed back to the home screen: its text,
 * visibility and pictures.
 */
class PublishInsBean(
    val forum_content: String,
    val privacy_type: String,
    val list: MutableList<LocalMedia>
) : Parcelable {

    /**
     * A null string comes back as an empty one. readArrayList uses LocalMedia's class loader and
     * returns a raw list, so the unchecked cast is needed.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readArrayList(LocalMedia::class.java.classLoader) as MutableList<LocalMedia>
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(forum_content)
        dest.writeString(privacy_type)
        dest.writeList(list)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PublishInsBean> {
        override fun createFromParcel(parcel: Parcel) = PublishInsBean(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PublishInsBean>(size)
    }
}
