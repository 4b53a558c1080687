// Stand-in for the GrowingIO analytics SDK (not served): the hooks the app calls after clicks,
// dialogs, toasts, fragment changes and so on. Each call is recorded in memory (a bounded list of
// "event target" lines); nothing is sent anywhere.
package com.growingio.android.sdk.autoburry;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

public final class VdsAgent {
    private static final int MAX_EVENTS = 1000;
    private static final List<String> EVENTS = new ArrayList<>();

    private VdsAgent() {
    }

    /** The recorded calls, oldest first. */
    public static synchronized List<String> events() {
        return new ArrayList<>(EVENTS);
    }

    private static synchronized void record(String event, Object target, Object detail) {
        if (EVENTS.size() >= MAX_EVENTS) {
            EVENTS.remove(0);
        }
        String name = target == null ? "null" : target.getClass().getName();
        EVENTS.add(detail == null ? event + " " + name : event + " " + name + " " + detail);
    }

    public static void onClick(Object listener, View view) {
        record("click", view, null);
    }

    public static void lambdaOnClick(View view) {
        record("click", view, null);
    }

    public static void lambdaOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        record("itemClick", parent, position);
    }

    public static void lambdaOnCheckedChangeRadioGroup(RadioGroup group, int checkedId) {
        record("checkedChange", group, checkedId);
    }

    public static void lambdaOnCheckedChangedCompoundButton(CompoundButton button, boolean isChecked) {
        record("checkedChange", button, isChecked);
    }

    public static void onOptionsItemSelected(Object owner, MenuItem item) {
        record("optionsItem", owner, item == null ? null : item.getItemId());
    }

    public static void handleClickResult(boolean handled) {
        record("clickResult", null, handled);
    }

    public static void onSetViewVisibility(View view, int visibility) {
        record("visibility", view, visibility);
    }

    public static void showDialog(Object dialog) {
        record("showDialog", dialog, null);
    }

    public static void showDialogFragment(Object fragment, Object managerOrTransaction, String tag) {
        record("showDialogFragment", fragment, tag);
    }

    public static void showDialogFragment(Object fragment, Object transaction, String tag, int commitId) {
        record("showDialogFragment", fragment, tag);
    }

    public static void onFragmentTransactionAdd(Object transaction, Object fragment, String tag, Object result) {
        record("fragmentAdd", fragment, tag);
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        record("fragmentHidden", fragment, hidden);
    }

    public static void onFragmentPause(Object fragment) {
        record("fragmentPause", fragment, null);
    }

    public static void onFragmentResume(Object fragment) {
        record("fragmentResume", fragment, null);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
        record("fragmentVisibleHint", fragment, visible);
    }

    public static void showToast(Toast toast) {
        record("toast", toast, null);
    }

    public static void loadUrl(Object webView, String url) {
        record("loadUrl", webView, url);
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
        record("broadcast", receiver, intent == null ? null : intent.getAction());
    }

    public static void onReceiveLocation(Object listener, Object location) {
        record("location", listener, null);
    }
}
