// Stand-in for the marquee library com.gongwen.marqueen (not served by any registry): its item
// click listener, with only what the app calls.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {

    void onItemClickListener(V view, E data, int position);
}
