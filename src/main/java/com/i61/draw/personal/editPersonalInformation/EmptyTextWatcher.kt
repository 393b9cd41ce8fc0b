package com.i61.draw.personal.editPersonalInformation

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher with every callback empty, so callers can supply a watcher that ignores all edits.
 */
class EmptyTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // nothing to do
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do
    }
}
