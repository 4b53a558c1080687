/*
 * Checks a string by passing it to MessageBuilder.createFromJson, returning true exactly when that
 * call completes without throwing any Exception.
 */
package app.nav

import com.netease.nimlib.sdk.msg.MessageBuilder

internal object JsonValidator {
    /**
     * 校验字符串是否是符合IM消息的json格式
     *
     * @param json 验证的json字符串
     * @return true 符合，false 不符合
     */
    @JvmStatic
    fun isValidJson(json: String): Boolean {
        val isValid: Boolean
        try {
            MessageBuilder.createFromJson(json)
            isValid = true
        } catch (e: Exception) {
            return false
        }
        return isValid
    }
}
