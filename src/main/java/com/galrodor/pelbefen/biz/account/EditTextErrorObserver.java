/*
 * Turns each observed value into an EditTextEx error by casting it to CharSequence, so only
 * CharSequence or null may be emitted.
 */
package com.galrodor.pelbefen.biz.account;

import android.arch.lifecycle.Observer;

import com.galrodor.pelbefen.ui.widget.EditTextEx;

final class EditTextErrorObserver implements Observer {
    private final EditTextEx editText;

    private EditTextErrorObserver(EditTextEx editText) {
        this.editText = editText;
    }

    static Observer of(EditTextEx editText) {
        return new EditTextErrorObserver(editText);
    }

    @Override
    public void onChanged(Object t) {
        editText.setError((CharSequence) t);
    }
}
