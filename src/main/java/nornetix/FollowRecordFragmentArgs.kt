/*
 * Holds the customer id and phone that a navigation destination receives, and rebuilds them from a
 * Bundle. fromBundle checks customer_id and then customer_phone, and throws
 * IllegalArgumentException if either key is missing or holds null, so a returned instance always
 * has both values set. A bundle that lacks both keys reports only customer_id.
 */
package nornetix

import android.os.Bundle
import androidx.navigation.NavArgs

data class FollowRecordFragmentArgs(
  val customerId: String,
  val customerPhone: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FollowRecordFragmentArgs {
      // Sets the loader before any read so the bundle unpacks with this class's loader.
      bundle.classLoader = FollowRecordFragmentArgs::class.java.classLoader
      val __customerId : String?
      if (bundle.containsKey("customer_id")) {
        __customerId = bundle.getString("customer_id")
        if (__customerId == null) {
          throw IllegalArgumentException("Argument \"customer_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customer_id\" is missing and does not have an android:defaultValue")
      }
      val __customerPhone : String?
      if (bundle.containsKey("customer_phone")) {
        __customerPhone = bundle.getString("customer_phone")
        if (__customerPhone == null) {
          throw IllegalArgumentException("Argument \"customer_phone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customer_phone\" is missing and does not have an android:defaultValue")
      }
      return FollowRecordFragmentArgs(__customerId, __customerPhone)
    }
  }
}
