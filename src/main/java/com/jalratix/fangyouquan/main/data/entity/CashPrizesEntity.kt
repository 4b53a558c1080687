package com.jalratix.fangyouquan.main.data.entity

import androidx.room.PrimaryKey

//兑奖历史
data class CashPrizesEntity(
    @PrimaryKey
    val RuleId: Int,
    val saveTimeLong: Long,
)
