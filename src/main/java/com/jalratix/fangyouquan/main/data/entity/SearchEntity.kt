package com.jalratix.fangyouquan.main.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is empId, not value, so one search per employee.
 */
@Entity
data class SearchEntity(
    var value: String,
    @PrimaryKey
    var empId: String,
    var createTime: Long
)
