package com.jalratix.fangyouquan.entity;

/** The estate list's request: page and search fields; vFlagMenu asks the server for the drop-down menus too. */
public class EstateRequest extends ListRequest<Object, SearchField> {
    private boolean vFlagMenu;

    public void setvFlagMenu(boolean vFlagMenu) {
        this.vFlagMenu = vFlagMenu;
    }
}
