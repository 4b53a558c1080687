/*
 * Room table row keyed by empId, holding nullable JSON text in column johValue.
 */
package com.jalratix.fangyouquan.main.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EmpEntity(
    @PrimaryKey
    var empId: String,

    @ColumnInfo(name = "johValue")
    var jsonValue: String?,
)
