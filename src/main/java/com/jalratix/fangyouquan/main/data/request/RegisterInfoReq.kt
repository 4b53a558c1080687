/*
 * Request body pairing a list of uploaded image files with an employee id, with IsEmpCardImage
 * defaulting to true.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterInfoReq(val vFiles:List<ImgFileReq>, val empId:String, val IsEmpCardImage:Boolean = true)
