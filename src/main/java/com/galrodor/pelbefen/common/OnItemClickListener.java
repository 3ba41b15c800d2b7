package com.galrodor.pelbefen.common;

import android.view.View;

/** Hears a click on a child view (one of the clickable ids) of a row of a list. */
public interface OnItemClickListener {
    void onItemChildClick(View view, int position);
}
