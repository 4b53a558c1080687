package com.jalratix.fangyouquan.room.dao;

import com.jalratix.fangyouquan.room.entity.WebConfigEntity;

/** The city's web configuration (table web_config). */
public interface WebConfigDao {
    WebConfigEntity getConfig();

    void insert(WebConfigEntity config);

    void clear();
}
