/*
 * Keeps the whole form as one ordered list of rows, items, which the inner adapter draws and which
 * customers() and estates() read back by infoType on submit. Pickers return through
 * onActivityResult, which turns each chosen entry into a row placed before its part's add row and
 * then redraws. Typed-in rows write their text straight into their customer info, so submit sees
 * current values without reading any views. submit checks the rows, sends one report per customer
 * and estate pair in a single call, and either closes the screen or lists the refused reports.
 */
package com.jalratix.fangyouquan.base;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ReportApi;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.business.*;
import com.jalratix.fangyouquan.entity.request.CustomerReportSaveReq;
import com.jalratix.fangyouquan.entity.response.EstateContent;
import com.jalratix.fangyouquan.entity.response.PhoneBook;
import com.jalratix.fangyouquan.observer.ApiObserver;
import com.jalratix.fangyouquan.ui.adapter.item.CreateReportItem;
import com.jalratix.fangyouquan.ui.adapter.visitor.CreateReportVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The older report form: customers (typed in, from the phone book or from the own customers) and
 * estates (given by the screen or picked); 提交报备 reports every customer to every estate. The
 * screen gives the rows (createItems) and the three picker intents.
 */
public abstract class ReportBaseActivity extends BaseActivity {
    /**
     * Request codes for the contact pick, the own-customer pick and the estate pick;
     * onActivityResult tells them apart by these.
     */
    private static final int PICK_CONTACT = 1, PICK_CUSTOMER = 2, PICK_ESTATE = 3;
    /**
     * View types that the adapter's visit methods return for each row class; onBindViewHolder
     * switches on them to build the row.
     */
    private static final int TITLE = 0, ADD_CONTACT = 1, CUSTOMER = 2, EDIT = 3, SPACE = 4, ADD_ESTATE = 5, ESTATE = 6;
    /**
     * Row order here is display order, and also the order of the customers and estates sent on
     * submit.
     */
    protected final List<CreateReportItem> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new FormAdapter();

    protected abstract List<CreateReportItem> createItems();

    protected abstract Intent phoneBookIntent();

    protected abstract Intent customerListIntent();

    protected abstract Intent estateListIntent();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_report;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("报备客户");
        RecyclerView list = findViewById(R.id.rv_report);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The adapter keeps no copy of its own; it reads items on every count and bind.
        items.addAll(createItems());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    protected void refreshItems() {
        adapter.notifyDataSetChanged();
    }

    /** Puts a row before the first row of the given type (the add row of its part). */
    private void insertBefore(Class<?> anchor, CreateReportItem item) {
        // With no row of the anchor type, the new row is appended. For example, on [header, add]
        // it gives [header, new, add], and on a list without an add row the new row lands last.
        int at = items.size();
        for (int i = 0; i < items.size(); i++) {
            if (anchor.isInstance(items.get(i))) {
                at = i;
                break;
            }
        }
        items.add(at, item);
    }

    private List<CreateReportCustomerInfo> customers() {
        List<CreateReportCustomerInfo> list = new ArrayList<>();
        // Rows whose infoType is 1 count as customers, whatever their class, in list order;
        // estates() does the same for 2.
        for (CreateReportItem item : items) if (item.infoType() == 1) list.add(item.customerInfo());
        return list;
    }

    private List<CreateReportEstateInfo> estates() {
        List<CreateReportEstateInfo> list = new ArrayList<>();
        for (CreateReportItem item : items) if (item.infoType() == 2) list.add(item.estateInfo());
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no answer, leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_ESTATE) {
            // Each picked estate becomes a deletable edit row before the estate add row, carrying
            // its rule id, CRID and name.
            ArrayList<EstateContent> picked = data.getParcelableArrayListExtra("REPORT_ESTATE_LIST");
            for (EstateContent estate : picked) {
                CreateReportEstateEdit row = new CreateReportEstateEdit();
                row.setRuleId(estate.getRuleId());
                row.setCRID(estate.getCRID());
                row.setEstateName(estate.getEstateName());
                insertBefore(CreateReportEstateAdd.class, row);
            }
        } else {
            // Any other request code is read as a customer pick. The contact code reads
            // CONTACT_LIST and makes contact rows; every other code reads CUSTOMER_LIST and makes
            // customer rows. Both kinds go before the contact add row.
            ArrayList<PhoneBook> picked = data.getParcelableArrayListExtra(requestCode == PICK_CONTACT ? "CONTACT_LIST" : "CUSTOMER_LIST");
            for (PhoneBook book : picked) {
                CreateReportItem row = requestCode == PICK_CONTACT ? new CreateReportContact() : new CreateReportCustomer();
                row.customerInfo().setName(book.getCustName());
                row.customerInfo().setMobile(book.getContactNumber());
                insertBefore(CreateReportContactAdd.class, row);
            }
        }
        // One redraw after all the rows are in place.
        refreshItems();
    }

    private void submit() {
        List<CreateReportCustomerInfo> customers = customers();
        List<CreateReportEstateInfo> estates = estates();
        // Checks run in this order: customers present, each customer valid, estates present. The
        // first failure shows its message and nothing is sent.
        if (customers.isEmpty()) {
            showToast("请添加报备客户");
            return;
        }
        for (CreateReportCustomerInfo customer : customers) {
            // A mobile passes only as a 1 followed by exactly ten digits, so 10 or 12 digits fail.
            // A blank name or a null mobile also stops the submit.
            if (TextUtils.isEmpty(customer.getName()) || customer.getMobile() == null || !customer.getMobile().matches("1\\d{10}")) {
                showToast("请填写客户姓名和正确的手机号");
                return;
            }
        }
        if (estates.isEmpty()) {
            showToast("请添加报备楼盘");
            return;
        }
        List<CustomerReportSaveReq> reports = new ArrayList<>();
        // One request per estate and customer pair, with estates as the outer loop: 2 customers
        // and 3 estates give 6 requests, the first two for the first estate. Employee number and
        // phone flag come from the estate; name and mobile come from the customer.
        for (CreateReportEstateInfo estate : estates) {
            for (CreateReportCustomerInfo customer : customers) {
                CustomerReportSaveReq req = new CustomerReportSaveReq();
                req.setCustomerName(customer.getName());
                req.setMobile(customer.getMobile());
                req.setRuleId(estate.getRuleId());
                req.setEmpNo(estate.getEmpNo());
                req.setPhoneShowFlag(estate.getPhoneShowFlag());
                reports.add(req);
            }
        }
        NormalRequest<List<CustomerReportSaveReq>> request = new NormalRequest<>();
        request.setvJsonData(reports);
        // All pairs go in one call, and the envelope's content is the list of reports the server
        // refused.
        ApiClient.create(ReportApi.class).createReports(request)
                .compose(loading())
                .compose(bindLifecycle())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> refused) {
                        // An empty or null list means every report was accepted, and the screen
                        // closes. Otherwise the screen stays open and shows the refused entries
                        // one per line.
                        if (refused == null || refused.isEmpty()) {
                            showToast("报备成功");
                            finish();
                        } else {
                            new AlertDialog.Builder(ReportBaseActivity.this).setTitle("以下报备未成功")
                                    .setMessage(TextUtils.join("\n", refused)).setPositiveButton("确定", null).show();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error);
                    }
                });
    }

    private final class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CreateReportVisitor {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row reports its own type: type(this) calls back the visit overload for its
            // class, which returns one of the view-type constants.
            return items.get(position).type(this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            // The spacer row is a fixed 24 pixels high; every other row wraps its content.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewType == SPACE ? 24 : ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(24, 12, 24, 12);
            // Holders carry no fields; onBindViewHolder rebuilds the row's children on each bind.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        private TextView text(LinearLayout row, CharSequence s) {
            TextView view = new TextView(row.getContext());
            view.setText(s);
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return view;
        }

        private Button button(LinearLayout row, CharSequence s, View.OnClickListener click) {
            Button view = new Button(row.getContext());
            view.setText(s);
            view.setOnClickListener(click);
            row.addView(view);
            return view;
        }

        private EditText input(LinearLayout row, String hint, String value, java.util.function.Consumer<String> onChange) {
            EditText view = new EditText(row.getContext());
            view.setHint(hint);
            // The text is set before the watcher is added, so filling in the stored value does not
            // call onChange.
            view.setText(value);
            view.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) {
                }

                public void onTextChanged(CharSequence s, int a, int b, int c) {
                }

                public void afterTextChanged(Editable s) {
                    // Each edit writes the trimmed text back into the row's customer info at once.
                    onChange.accept(s.toString().trim());
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return view;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // A recycled row still holds the children of its last item, so they are dropped before
            // the row is rebuilt.
            row.removeAllViews();
            CreateReportItem item = items.get(position);
            // Removes the bound item itself rather than a position, so it still hits the right row
            // if rows were inserted above it after binding.
            View.OnClickListener remove = v -> {
                items.remove(item);
                refreshItems();
            };
            switch (holder.getItemViewType()) {
                case TITLE:
                    text(row, item instanceof CreateReportEstateHeader ? "报备楼盘" : "报备客户");
                    break;
                case ADD_CONTACT:
                    button(row, "手动添加", v -> {
                        // A blank entry row goes before the contact add row, the same place where
                        // picked contacts go.
                        insertBefore(CreateReportContactAdd.class, new CreateReportContactEdit());
                        refreshItems();
                    });
                    button(row, "通讯录", v -> startActivityForResult(phoneBookIntent(), PICK_CONTACT));
                    // The own-customer picker receives the mobiles already on the form, under
                    // RULE_ARRAY_NUMBER.
                    button(row, "私客", v -> startActivityForResult(customerListIntent().putStringArrayListExtra("RULE_ARRAY_NUMBER", mobiles()), PICK_CUSTOMER));
                    break;
                case CUSTOMER:
                    text(row, item.customerInfo().getName() + "  " + item.customerInfo().getMobile());
                    button(row, "删除", remove);
                    break;
                case EDIT:
                    CreateReportCustomerInfo info = item.customerInfo();
                    input(row, "客户姓名", info.getName(), info::setName);
                    input(row, "手机号", info.getMobile(), info::setMobile);
                    button(row, "删除", remove);
                    break;
                case ADD_ESTATE:
                    // The estate picker receives the rule ids already on the form, under
                    // RULE_ARRAY.
                    button(row, "添加楼盘", v -> startActivityForResult(estateListIntent().putExtra("RULE_ARRAY", ruleIds()), PICK_ESTATE));
                    break;
                case ESTATE:
                    text(row, item.estateInfo().getEstateName());
                    // Only picked estates (edit rows) can be deleted; estate rows given by the
                    // screen stay.
                    if (item instanceof CreateReportEstateEdit) button(row, "删除", remove);
                    break;
            }
        }

        private ArrayList<String> mobiles() {
            ArrayList<String> list = new ArrayList<>();
            for (CreateReportCustomerInfo info : customers()) list.add(info.getMobile());
            return list;
        }

        private long[] ruleIds() {
            List<CreateReportEstateInfo> estates = estates();
            long[] ids = new long[estates.size()];
            // The ids follow the order of estates().
            for (int i = 0; i < ids.length; i++) ids[i] = estates.get(i).getRuleId();
            return ids;
        }

        /**
         * Contacts and own customers draw alike, as name and mobile with a delete button. The
         * three headers share TITLE, and estate and estate edit rows share ESTATE.
         */
        public int visit(CreateReportContact item) {
            return CUSTOMER;
        }

        public int visit(CreateReportContactAdd item) {
            return ADD_CONTACT;
        }

        public int visit(CreateReportContactEdit item) {
            return EDIT;
        }

        public int visit(CreateReportContactHeader item) {
            return TITLE;
        }

        public int visit(CreateReportCustomer item) {
            return CUSTOMER;
        }

        public int visit(CreateReportCustomerHeader item) {
            return TITLE;
        }

        public int visit(CreateReportEstate item) {
            return ESTATE;
        }

        public int visit(CreateReportEstateAdd item) {
            return ADD_ESTATE;
        }

        public int visit(CreateReportEstateEdit item) {
            return ESTATE;
        }

        public int visit(CreateReportEstateHeader item) {
            return TITLE;
        }

        public int visit(CreateReportSpace item) {
            return SPACE;
        }
    }
}
