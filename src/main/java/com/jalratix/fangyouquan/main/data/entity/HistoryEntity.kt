/*
 * Room table row keyed by empId, with nullable JSON text kept in json_value.
 */
package com.jalratix.fangyouquan.main.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class HistoryEntity(
    @PrimaryKey
    var empId: String,
    @ColumnInfo(name = "json_value")
    var jsonValue: String?
)
