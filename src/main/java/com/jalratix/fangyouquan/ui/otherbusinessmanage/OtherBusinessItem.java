package com.jalratix.fangyouquan.ui.otherbusinessmanage;

import com.jalratix.fangyouquan.entity.response.FileRelationJson;
import com.jalratix.fangyouquan.entity.response.OtherBusinessJson;

import java.util.List;

/** A row of the other-business list: a record (BusinessItem, AuditedItem) or the empty-list notice (EmptyItem). */
abstract class OtherBusinessItem {
    final OtherBusinessJson data;

    OtherBusinessItem(OtherBusinessJson data) {
        this.data = data;
    }

    String getDetailUrl() {
        return data == null ? null : data.getDetailUrl();
    }

    List<FileRelationJson> getFiles() {
        return data == null ? null : data.getFileRelations();
    }

    /** The state line of the row. */
    abstract String getStatusText();
}

/** A record of a tab other than "audited": its settlement type. */
class BusinessItem extends OtherBusinessItem {
    BusinessItem(OtherBusinessJson data) {
        super(data);
    }

    @Override
    String getStatusText() {
        return data.getSettlementTypeString();
    }
}

/** A record of the "audited" tab. */
class AuditedItem extends OtherBusinessItem {
    AuditedItem(OtherBusinessJson data) {
        super(data);
    }

    @Override
    String getStatusText() {
        return "已审核";
    }
}

/** The row shown when a first page has no records (or failed). */
class EmptyItem extends OtherBusinessItem {
    EmptyItem() {
        super(null);
    }

    @Override
    String getStatusText() {
        return null;
    }
}
