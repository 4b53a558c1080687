/*
 * Pairs login data with a registration type; Moshi generates its adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterData(val loginInfo: LoginData, val registerType: String)
