package com.jalratix.cuc.callback;

/** A drop-down overlay as its menu bar reads it: open or not, and which menu (-1: none). */
public interface DropDownView {
    boolean isExpanded();

    int getSelectedIndex();
}
