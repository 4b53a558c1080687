package com.jalratix.cuc.dropdown;

import android.support.v7.widget.RecyclerView;

/** The menu bar of a DropDownContentView; the overlay rebinds it when a menu opens or closes. */
public abstract class DropDownAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
