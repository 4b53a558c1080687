package app.nav

import android.os.Parcel
import android.os.Parcelable

internal object ParcelCloner {
    /**
     * Clones Object instances that implement Parcelable using the obtain() pattern.
     *
     * @param objectToClone any Parcelable implementing instance.
     * @return cloned Parcelable object.
     */
    fun <T : Parcelable> cloneParcelable(objectToClone: T): T? {
        val parcel = Parcel.obtain()
        return try {
            parcel.writeParcelable(objectToClone, 0)
            // Rewind so the read starts at what was just written.
            parcel.setDataPosition(0)
            // The object's own class loader lets the read resolve its concrete class.
            parcel.readParcelable(objectToClone.javaClass.classLoader) as T
        } finally {
            // Recycled even when writing or reading throws.
            parcel.recycle()
        }
    }
}
