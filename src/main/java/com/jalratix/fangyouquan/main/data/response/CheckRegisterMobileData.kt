package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 注册手机号校验结果 (the user type decides the registration form).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CheckRegisterMobileData(
    val userType: Int?,
    val empName: String? = null
) : Parcelable
