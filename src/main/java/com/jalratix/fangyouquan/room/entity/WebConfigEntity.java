package com.jalratix.fangyouquan.room.entity;

/** A row of the old database (key column city_code). */
public class WebConfigEntity extends JsonRow {
}
