package com.jalratix.fangyouquan.ui.dealmanage;

import com.jalratix.fangyouquan.listener.OnCityClickListener;
import com.jalratix.fangyouquan.ui.otherbusinessmanage.ItemClickHandler;

/** The deal rows' name for the other-business rows' click handler: taps on a row and its buttons, with the row's position. */
class DealItemClickListener extends ItemClickHandler {
    DealItemClickListener(OnCityClickListener listener) {
        super(listener);
    }
}
