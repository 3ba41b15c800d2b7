/*
 * Turns a view click into a callback that also gets the position fixed when the listener was
 * built, so one callback can serve many rows.
 */
package com.galrodor.pelbefen.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final int position;
    final Callback callback;

    public IndexedClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override public void onClick(View v) {
        // The callback takes the position first and the view second.
        callback.onItemClick(position, v);
    }

    public interface Callback {
        void onItemClick(int position, View v);
    }
}
