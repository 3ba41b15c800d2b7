/*
 * Reads and taps rows of a RecyclerView from tests. awaitRows polls through Backend.await until
 * the adapter reports exactly count rows and row 0 has a view holder, so row, text and click can
 * be used right after it. Each of those fails the test when the row at that position is not laid
 * out.
 */
package com.galrodor.pelbefen.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reading and tapping the rows of a list screen. */
public final class Lists {

    private Lists() {
    }

    /** Waits until the list holds count rows (header included). */
    public static RecyclerView awaitRows(String what, RecyclerView list, int count) {
        assertNotNull("no list for " + what, list);
        // The count must match exactly, so a list that settles with more or fewer rows waits out
        // the ten-second timeout and fails.
        Backend.await(what + " (" + count + " rows)", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** The laid out view of row position. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** All texts of row position, joined by '|'. */
    public static String text(RecyclerView list, int position) {
        return text(row(list, position));
    }

    /**
     * Each visible TextView's text is followed by a bar, so a row showing "A" and then "B" gives
     * "A|B|", with a trailing bar.
     */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // This checks only the view's own visibility, and views are visited depth-first in child
        // order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Taps row position. */
    public static void click(RecyclerView list, int position) {
        // performClick returns false when the row has no click listener, which fails the
        // assertion.
        assertTrue("row " + position + " does not react", row(list, position).performClick());
    }
}
