/*
 * Keeps the search field's clear button in step with the field: after every edit, the button is
 * shown when there is text and hidden when the field is empty. Only afterTextChanged acts, reading
 * the field through the fragment's binding each time, so the binding must be set while the watcher
 * is attached.
 */
package app.stickers.ui;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import databinding.FragmentTenorBinding;
import stickers.network.frg.TenorFragment;

public final class TenorSearchTextWatcher implements TextWatcher {
    public final TenorFragment fragment;

    public TenorSearchTextWatcher(TenorFragment tenorFragment) {
        this.fragment = tenorFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        TenorFragment tenorFragment = this.fragment;
        FragmentTenorBinding fragmentHomeBinding = tenorFragment.binding;
        CharSequence text = ((EditText) fragmentHomeBinding.editTextTextPersonName2).getText();
        // Deleting the last character gives length 0 and hides the button; typing one character
        // makes it visible again.
        if (text.length() == 0) {
            FragmentTenorBinding fragmentHomeBinding2 = tenorFragment.binding;
            // The button keeps its space, so the field does not shift.
            fragmentHomeBinding2.clearText.setVisibility(View.INVISIBLE);
        } else {
            FragmentTenorBinding fragmentHomeBinding3 = tenorFragment.binding;
            fragmentHomeBinding3.clearText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty because only the text after each edit matters.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
