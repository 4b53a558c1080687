package com.jalratix.fangyouquan.main.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is the searched value, so each search is kept (a repeat moves it up).
 */
@Entity
data class SearchEntity(
    @PrimaryKey
    var value: String,
    var empId: String,
    var createTime: Long
)
