/*
 * Builds its views in code: an EditText that fills the spare width and a voice ImageView, side by
 * side. Every text change goes to the query listener. A submit, from the keyboard's search key or
 * from setQuery with submit set, sends the whole text and then hides the keyboard. Either listener
 * may be unset, and each use checks it for null first.
 */
package com.jalratix.fangyouquan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A search box with a voice button. Every change of the text reaches onQueryTextChange; the
 * keyboard's search key (or setQuery with submit) reaches onQueryTextSubmit.
 */
public class MaterialSearchView extends LinearLayout {
    private final EditText input;
    private final ImageView voice;
    private QueryTextListener queryListener;
    private VoiceClickListener voiceListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the field whatever width the voice button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voice = new ImageView(context);
        voice.setImageResource(android.R.drawable.ic_btn_speak_now);
        voice.setContentDescription("语音搜索");
        voice.setOnClickListener(v -> {
            if (voiceListener != null) voiceListener.onVoiceClick();
        });
        addView(voice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for setText in setQuery, so the listener hears the new text before
                // any submit that follows.
                if (queryListener != null) queryListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only the search action submits; returning false leaves any other action to the default
        // handling.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submit();
                return true;
            }
            return false;
        });
    }

    public void setHint(CharSequence hint) {
        input.setHint(hint);
    }

    public void setVoiceClickListener(VoiceClickListener listener) {
        voiceListener = listener;
    }

    public void setOnQueryTextListener(QueryTextListener listener) {
        queryListener = listener;
    }

    public void setQuery(CharSequence query, boolean submit) {
        input.setText(query);
        // Puts the cursor after the last character, so typing continues at the end.
        input.setSelection(input.length());
        if (submit) submit();
    }

    public void openSearch() {
        setVisibility(VISIBLE);
        input.requestFocus();
    }

    /**
     * Does exactly what openSearch does.
     */
    public void showSearch() {
        openSearch();
    }

    /** Ends the typing: the keyboard goes, the text stays. */
    public void closeSearch() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service is null the keyboard is left as it is, though focus has already been
        // cleared.
        if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    private void submit() {
        // The listener's boolean result is not used; the keyboard closes in either case.
        if (queryListener != null) queryListener.onQueryTextSubmit(input.getText().toString());
        closeSearch();
    }

    public interface VoiceClickListener {
        void onVoiceClick();
    }

    public interface QueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
