/*
 * Holds one tab's display title together with its query parameters. Equality, the hash and the
 * string form all use both fields, so a tab whose map or title changes no longer equals or hashes
 * like its earlier state.
 */
package app.dropmenu

class MenuTabData(
    var title: String,
    val hashMap: HashMap<String, String>
) {
    /** The same map, under the name the channel list reads. */
    val queryParams: HashMap<String, String> get() = hashMap

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuTabData) return false

        if (title != other.title) return false
        if (hashMap != other.hashMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + hashMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuTabData(title=$title, hashMap=$hashMap)"
    }

}
