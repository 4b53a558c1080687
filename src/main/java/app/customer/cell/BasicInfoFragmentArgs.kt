/*
 * Holds the three navigation arguments of the basic info fragment and rebuilds them from a Bundle
 * through fromBundle. That method requires customer_id and customer_code to be present and
 * non-null, while rule_id falls back to 0. equals, hashCode and toString all work over the same
 * three fields, so two instances built from equal bundle values compare equal.
 */
package app.customer.cell

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the basic info fragment.
 */
class BasicInfoFragmentArgs(
    val customerId: String,
    val ruleId: Int,
    val customerCode: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasicInfoFragmentArgs {
            // The class loader is set before any value is read, so the bundle's contents are
            // unpacked with this class's loader.
            bundle.classLoader = BasicInfoFragmentArgs::class.java.classLoader

            var _aCustomerId: String? = null
            if (bundle.containsKey("customer_id")) {
                _aCustomerId = bundle.getString("customer_id")
                // A key that is present but holds null fails here with an
                // IllegalArgumentException. A missing key fails in the else branch instead, so
                // both cases throw before the object is built.
                requireNotNull(_aCustomerId) { "Argument \"customer_id\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"customer_id\" is missing and does not have an android:defaultValue")
            }

            // rule_id is optional: when the key is absent the value is 0. Because the key is
            // checked first, an absent key and a stored 0 give the same result.
            val _aRuleId: Int = if (bundle.containsKey("rule_id")) {
                bundle.getInt("rule_id")
            } else {
                0
            }

            var _aCustomerCode: String? = null
            if (bundle.containsKey("customer_code")) {
                _aCustomerCode = bundle.getString("customer_code")
                requireNotNull(_aCustomerCode) { "Argument \"customer_code\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"customer_code\" is missing and does not have an android:defaultValue")
            }

            return BasicInfoFragmentArgs(_aCustomerId, _aRuleId, _aCustomerCode)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is BasicInfoFragmentArgs) return false
        if (this.customerId != other.customerId) return false
        if (this.ruleId != other.ruleId) return false
        if (this.customerCode != other.customerCode) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash mixes the fields in declaration order with a multiplier of 31, so for id hash
        // h1, ruleId 2 and code hash h2 it is (h1*31+2)*31+h2. Int overflow just wraps.
        return (customerId.hashCode() * 31 + ruleId) * 31 + customerCode.hashCode()
    }

    override fun toString(): String {
        return "BasicInfoFragmentArgs(customerId=" + customerId + ", ruleId=" + ruleId + ", customerCode=" + customerCode + ")"
    }
}
