package com.jalratix.fangyouquan.ui.adapter.roomtype;

import com.jalratix.fangyouquan.entity.business.RoomTypeInfo;
import com.jalratix.fangyouquan.entity.business.RoomTypePlan;
import com.jalratix.fangyouquan.entity.business.RoomTypeTip;

/**
 * View types of a room type's detail rows: its info, its plan picture, its tip.
 */
public interface RoomTypeVisitor {
    int visit(RoomTypeInfo info);

    int visit(RoomTypePlan plan);

    int visit(RoomTypeTip tip);
}
