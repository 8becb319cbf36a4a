/*
 * Describes a task's service project, including price, duration and an optional list of
 * combination items, and can pass through an Intent or Bundle as a Parcelable. The nullable number
 * fields go through writeValue and readValue so that null survives the round trip. The
 * combination_list travels as a typed list built with CombinationListEntity.CREATOR.
 */
package com.snail.shop.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A service project of a task; server_product_type 1 is a combination whose products are in
 * combination_list.
 */
data class TaskProjectEntity(
    var task_project_id: Int = 0,
    var name: String? = null,
    var image: String? = null,
    var weight_range: String? = null,
    var deal_duration: Int? = 0,
    var species: String? = null,
    var price: Double? = 0.0,
    var num: Int = 0,
    var server_product_type: Int? = 0,
    var project_edit: Int? = 0,
    var combination_list: MutableList<CombinationListEntity>? = null
) : Parcelable {
    /**
     * The nullable Int and Double fields use readValue with as?, so a null written by writeValue
     * comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(CombinationListEntity.CREATOR)
    )

    /**
     * The eleven values are written in the order the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(task_project_id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(weight_range)
        // writeValue also records the type, which lets a null deal_duration survive. For example,
        // null is written, readValue returns null, and as? Int gives null. writeInt cannot hold a
        // null, so it is used only for the non-null task_project_id and num.
        parcel.writeValue(deal_duration)
        parcel.writeString(species)
        parcel.writeValue(price)
        parcel.writeInt(num)
        parcel.writeValue(server_product_type)
        parcel.writeValue(project_edit)
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList then
        // returns null. So both a null and an empty combination_list keep their form.
        parcel.writeTypedList(combination_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskProjectEntity> {
        override fun createFromParcel(parcel: Parcel): TaskProjectEntity {
            return TaskProjectEntity(parcel)
        }

        override fun newArray(size: Int): Array<TaskProjectEntity?> {
            return arrayOfNulls(size)
        }
    }
}
