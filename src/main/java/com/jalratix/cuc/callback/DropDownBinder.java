package com.jalratix.cuc.callback;

/** A menu view of a drop-down overlay: told when it opens and when another one replaces it. */
public interface DropDownBinder {
    void onShow();

    void onHide();
}
