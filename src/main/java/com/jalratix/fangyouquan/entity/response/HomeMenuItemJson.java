/*
 * Home menu entry data that also serves as a MenuElement for a visitor: type(visitor) calls
 * visitor.visit(this), so the visitor's overload for HomeMenuItemJson picks the returned int type,
 * while menu() returns the item itself. It also keeps an unread count that only the MenuElement
 * methods set and read.
 */
package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.ui.adapter.visitor.MenuVisitor;
import com.jalratix.fangyouquan.ui.adapter.element.MenuElement;

import java.util.ArrayList;

public class HomeMenuItemJson implements MenuElement {
    private int MenuType;
    private String Icon;
    private String DisplayName;
    private String Target;
    private String ApiUrl;
    /**
     * SubMenus has a getter but no setter, so it stays null unless filled reflectively.
     */
    private ArrayList<SubMenuJson> SubMenus;

    public String getApiUrl() {
        return ApiUrl;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getIcon() {
        return Icon;
    }

    public int getMenuType() {
        return MenuType;
    }

    public ArrayList<SubMenuJson> getSubMenus() {
        return SubMenus;
    }

    public String getTarget() {
        return Target;
    }

    public void setApiUrl(String apiUrl) {
        ApiUrl = apiUrl;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setMenuType(int menuType) {
        MenuType = menuType;
    }

    public void setTarget(String target) {
        Target = target;
    }

    /**
     * Not part of the menu data; starts at 0 and changes only through setUnreadCount.
     */
    private int mUnReadCount;
    @Override
    public HomeMenuItemJson menu() {
        return this;
    }

    @Override
    public int type(MenuVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public void setUnreadCount(int unReadCount) {
        mUnReadCount = unReadCount;
    }

    @Override
    public int unReadCount() {
        return mUnReadCount;
    }
}
