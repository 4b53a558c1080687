package com.jalratix.fangyouquan.ui.adapter.visitor;

import com.jalratix.fangyouquan.entity.business.EstateBaseInfo;
import com.jalratix.fangyouquan.entity.business.EstateCommission;
import com.jalratix.fangyouquan.entity.business.EstateSaleType;
import com.jalratix.fangyouquan.entity.business.EstateSellingPoint;

/**
 * View types of the estate detail's sections, one overload per section class.
 */
public interface EstateDetailVisitor {
    int visit(EstateBaseInfo item);

    int visit(EstateCommission item);

    int visit(EstateSaleType item);

    int visit(EstateSellingPoint item);
}
