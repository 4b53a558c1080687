package com.jalratix.fangyouquan.ui.adapter;

import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.fangyouquan.entity.response.PhoneBook;

/**
 * Customers to pick for a report: name and number with a check box; the checked rows are kept by position.
 */
public class PhoneBookAdapter extends CheckBoxListAdapter<PhoneBook> {
    public PhoneBookAdapter(OnItemClickListener<PhoneBook> listener) {
        super(listener);
    }

    @Override
    protected String label(PhoneBook book) {
        return book.getCustName() + "  " + book.getContactNumber();
    }
}
