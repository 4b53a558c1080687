/*
 * Room table row keyed by empId, storing nullable JSON text in column json_value.
 */
package com.jalratix.fangyouquan.main.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ForwardEntity(
    @PrimaryKey
    var empId: String,
    @ColumnInfo(name = "json_value")
    var jsonValue: String?
)
