package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 获取验证码
 * @param MobileCode 手机区号
 * @param MobileValue 手机号码
 * @param mobileCodeEnum 验证码类型，0用户预约，1用户找回密码，2.用户注册 3修改手机号码
 **/
@JsonClass(generateAdapter = true)
data class VerifyCodeReq(
    val MobileCode: String?,
    val MobileValue: String,
    val mobileCodeEnum: Int
)
{
    /**
     * Allowed values for mobileCodeEnum; the constructor does not check that a value is one of
     * these.
     */
    companion object {
        const val CODE_USER_ORDER = 0
        const val CODE_FIND_PASS = 1
        const val CODE_USER_REGISTER = 2
        const val CODE_CHANGE_MOBILE = 3
    }
}
