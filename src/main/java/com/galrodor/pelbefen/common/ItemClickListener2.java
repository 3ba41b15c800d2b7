package com.galrodor.pelbefen.common;

/** Hears a click on a child view of a row; the bindings only ever pass null for it. */
public interface ItemClickListener2 extends OnItemClickListener {
}
