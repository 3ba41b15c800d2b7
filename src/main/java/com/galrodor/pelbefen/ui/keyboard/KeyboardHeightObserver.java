/*
 * Detects the soft keyboard appearing and disappearing by comparing the root view's height with
 * the window's visible display frame on each global layout pass of the observed view. The
 * constructor registers the observer with the view tree, so observation starts as soon as it is
 * built. keyboardShown holds the last reported state, so each change is dispatched once. A shown
 * event carries the height difference, minus the status bar height when the context is an activity
 * that is not full screen, and that value is cached for getKeyboardHeight.
 */
package com.galrodor.pelbefen.ui.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galrodor.pelbefen.util.ScreenUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘高度监听类
 *
 */

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View observedView;
    /**
     * Last state sent to listeners. The threshold checks only dispatch on a change from this
     * value, and setKeyboardShown changes it without notifying anyone.
     */
    private boolean keyboardShown;

    public interface KeyboardListener {

        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    private final List<KeyboardListener> listeners = new LinkedList<>();

    private int keyboardHeight;
    private int statusBarHeight = -1;

    public KeyboardHeightObserver(View observedView) {
        this(observedView, false);
    }

    public KeyboardHeightObserver(View observedView, boolean keyboardShown) {
        this.observedView = observedView;
        this.keyboardShown = keyboardShown;
        this.observedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.statusBarHeight = ScreenUtils.getStatusBarHeight(observedView.getContext());
    }


    /**
     * Masks the FLAG_FULLSCREEN bit (0x400) out of the window's layout flags, so the result is
     * either 0 or 1024.
     */
    public boolean isFullScreen(Activity activity) {
        // 0x00000400 即 FLAG_FULLSCREEN
        return (activity.getWindow().getAttributes().flags & 0x00000400) == 1024;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        observedView.getWindowVisibleDisplayFrame(r);

        // Root height not covered by the visible frame. Example: root 1920 with a frame from 72 to
        // 1100 gives 1920 - 1028 = 892, which is above 1920 / 4 = 480, so a hidden keyboard
        // becomes shown. A difference exactly equal to the quarter matches neither branch, and the
        // state is kept.
        final int heightDiff = observedView.getRootView().getHeight() - (r.bottom - r.top);
        if (!keyboardShown && heightDiff > observedView.getRootView().getHeight() / 4) {
            keyboardShown = true;

            if (observedView.getContext() instanceof Activity && !isFullScreen((Activity) observedView.getContext())) {
                dispatchKeyboardShown(heightDiff - statusBarHeight);
            } else {
                dispatchKeyboardShown(heightDiff);
            }

        } else if (keyboardShown && heightDiff < observedView.getRootView().getHeight() / 4) {
            keyboardShown = false;
            dispatchKeyboardHidden();
        }
    }

    public void setKeyboardShown(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    private void dispatchKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        // Listeners are called in the order they were added, and null entries are skipped.
        for (KeyboardListener listener : listeners) {
            if (listener != null) listener.onKeyboardShown(keyboardHeight);
        }
    }

    private void dispatchKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) listener.onKeyboardHidden();
        }
    }

}
