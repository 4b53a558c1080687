package util

/** String helpers the data classes call (ContractData's date range). */
object StringUtil {
    /** The parts one after another, a null part as empty. */
    fun join(vararg parts: String?): String = parts.joinToString("") { it ?: "" }
}
