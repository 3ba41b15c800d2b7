package com.galrodor.pelbefen.common;

import android.view.View;

/** Hears a click on a row of a list. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
