/*
 * Builds the count label shown for an approval list from the request type, sub type and menu key.
 * formatCount sends "DealManager" and "QiTaManager" to private helpers and gives any other type
 * the plain total label. The helpers show a pending-approval label only when reqSubType is
 * "Auditing" and a total otherwise. A null menu key or count falls back to "" or 0.
 */
package app.bill.holder

import java.util.Locale

class CountTextHelper {

    companion object CountFormatter {

        /**
         * Under "Auditing" the menu key selects an action-specific label, so ("Auditing",
         * "qigouing", 3) gives "弃购待审批量:3". Unknown keys, including "", get the generic pending
         * label.
         */
        private fun formatDealPending(reqSubType: String, menusType: String, count: Int) : String {
            if (reqSubType != "Auditing") return String.format(Locale.CHINESE, "总量:%d", count)
            return when (menusType) {
                "chedaning" -> String.format(Locale.CHINESE, "撤单待审批量:%d", count)
                "qigouing" -> String.format(Locale.CHINESE, "弃购待审批量:%d", count)
                "rengouing" -> String.format(Locale.CHINESE, "认购待审批量:%d", count)
                "qianyueing" -> String.format(Locale.CHINESE, "签约待审批量:%d", count)
                "jiesuaning" -> String.format(Locale.CHINESE, "结算待审批量:%d", count)
                "tiaoyonging" -> String.format(Locale.CHINESE, "调佣待审批量:%d", count)
                "shouyonging" -> String.format(Locale.CHINESE, "收佣待审批量:%d", count)
                else -> String.format(Locale.CHINESE, "待审批量:%d", count)
            }
        }

        /**
         * menusType is not read here, so every auditing request of this kind gets the same label.
         */
        private fun formatOtherPending(reqSubType: String, menusType: String, count: Int) : String {
            if (reqSubType != "Auditing") return String.format(Locale.CHINESE, "总量:%d", count)
            return String.format(Locale.CHINESE, "其他业务待审批量:%d", count)
        }

        /**
         * For example, ("DealManager", "Done", null, null) fails the "Auditing" check and returns
         * "总量:0".
         */
        fun formatCount(reqType: String, reqSubType: String, menusType: String?, count: Int?): String {
            return when(reqType) {
                "DealManager" -> {
                    formatDealPending(reqSubType, menusType ?: "", count ?: 0)
                }
                "QiTaManager" -> {
                    formatOtherPending(reqSubType, menusType ?: "", count ?: 0)
                }
                else -> String.format(Locale.CHINESE, "总量:%d", count ?: 0)
            }
        }
    }
}
