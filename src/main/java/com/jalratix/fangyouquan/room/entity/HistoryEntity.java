package com.jalratix.fangyouquan.room.entity;

/** A row of the old database (key column emp_Id). */
public class HistoryEntity extends JsonRow {
}
