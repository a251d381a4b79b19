/*
 * Shows the add-text screen's done button only while its editor field holds at least one
 * character, and checks again after every edit. The other two TextWatcher callbacks are left
 * empty.
 */
package app.editor;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import databinding.AddTextBinding;
import stickers.network.maker.frg.AddTextFragment;

/**
 * TextWatcher for EditText in Add Text-Fragment
 */
public final class AddTextWatcher implements TextWatcher {

    public final AddTextFragment fragment;

    public AddTextWatcher(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        AddTextFragment addTextFragment = this.fragment;
        // Reads the text from the binding rather than from the Editable argument. Any exception,
        // such as a null binding, is printed and swallowed, and the button's visibility stays as
        // it was.
        try {
            AddTextBinding addTextBinding = addTextFragment.binding;
            ImageView imageView = addTextBinding.doneBtn;
            AddTextBinding addTextBinding2 = addTextFragment.binding;
            CharSequence text = addTextBinding2.addTextEditor.getText();
            // INVISIBLE rather than GONE keeps the button's space in the layout, so nearby views
            // do not shift when it appears or disappears.
            imageView.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
