/*
 * Shows and hides itself by translation on the ViewPropertyAnimator. Opening makes it visible,
 * places it just off its side and slides it to translation 0. Closing slides it back off that side
 * and only then sets it GONE. The opened flag changes as soon as either call starts, so isOpened
 * gives the target state during an animation. Each end callback checks the flag again, so a
 * reversal in the middle of a slide does not fire a stale onOpened or hide a layer that was opened
 * again.
 */
package com.galrodor.pelbefen.ui.widget.slidinglayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer that slides in over the content from one side (stickTo) and back out. It starts
 * closed (GONE). Open and close report to the OnInteractListener: onOpen/onOpened and
 * onClose/onClosed.
 */
public class SlidingLayer extends FrameLayout {
    /**
     * AUTO and RIGHT enter from the right edge. TOP and BOTTOM slide vertically and have no
     * horizontal offset.
     */
    public static final int STICK_TO_AUTO = 0;
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    private static final int DURATION = 250;

    private int stickTo = STICK_TO_AUTO;
    private int shadowSize;
    private Drawable shadowDrawable;
    /**
     * Set at the start of a change, not when the animation ends.
     */
    private boolean opened;
    private OnInteractListener listener;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setStickTo(int stickTo) {
        this.stickTo = stickTo;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean smoothAnim) {
        // A repeated open is ignored, so the listener hears onOpen only once per change.
        if (opened) {
            return;
        }
        opened = true;
        if (listener != null) {
            listener.onOpen();
        }
        setVisibility(VISIBLE);
        // Stops a close slide that is still running. If its end callback still arrives, it finds
        // opened true and leaves the layer visible.
        animate().cancel();
        if (smoothAnim) {
            // The slide starts from the stuck side, so the layer is moved there before animating
            // back to 0.
            setOffscreen();
            animate().translationX(0).translationY(0).setDuration(DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation.removeListener(this);
                            if (opened && listener != null) {
                                listener.onOpened();
                            }
                        }
                    });
        } else {
            // Without animation the layer snaps into place, and onOpened follows onOpen straight
            // away.
            setTranslationX(0);
            setTranslationY(0);
            if (listener != null) {
                listener.onOpened();
            }
        }
    }

    public void closeLayer(boolean smoothAnim) {
        if (!opened) {
            return;
        }
        opened = false;
        if (listener != null) {
            listener.onClose();
        }
        animate().cancel();
        // A layer with no width has not been laid out, so it is closed at once without a slide.
        if (smoothAnim && getWidth() > 0) {
            animate().translationX(offscreenX()).translationY(offscreenY()).setDuration(DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation.removeListener(this);
                            // A reopen before the slide finished leaves opened true, and this
                            // stale end then does nothing.
                            if (!opened) {
                                setVisibility(GONE);
                                if (listener != null) {
                                    listener.onClosed();
                                }
                            }
                        }
                    });
        } else {
            setVisibility(GONE);
            if (listener != null) {
                listener.onClosed();
            }
        }
    }

    private void setOffscreen() {
        setTranslationX(offscreenX());
        setTranslationY(offscreenY());
    }

    private float offscreenX() {
        View parent = (View) getParent();
        // Before layout the parent's size is used: an unmeasured layer in a 1080px parent stuck to
        // the right starts at translationX 1080.
        int width = getWidth() > 0 ? getWidth() : parent == null ? 0 : parent.getWidth();
        switch (stickTo) {
            case STICK_TO_LEFT:
                return -width;
            case STICK_TO_RIGHT:
            case STICK_TO_AUTO:
                return width;
            default:
                return 0;
        }
    }

    private float offscreenY() {
        View parent = (View) getParent();
        int height = getHeight() > 0 ? getHeight() : parent == null ? 0 : parent.getHeight();
        switch (stickTo) {
            case STICK_TO_TOP:
                return -height;
            case STICK_TO_BOTTOM:
                return height;
            default:
                return 0;
        }
    }

    /**
     * Reports the steps of opening and closing the layer.
     */
    public interface OnInteractListener {
        /**
         * The listener hears onOpen or onClose before any movement, and onOpened or onClosed after
         * the slide or snap.
         */
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }
}
