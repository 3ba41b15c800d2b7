/*
 * A custom alert dialog with a title, message and up to two text buttons, built only through its
 * Builder. Each button keeps a template Message whose what is the DialogInterface button constant
 * and whose obj is the listener. A click sends a copy of that template, then a dismiss message,
 * both to the same ButtonHandler, so the listener runs before the dialog closes. create() sets the
 * texts, the title padding and the message alignment, and shows one button, or two with a divider,
 * according to which texts are non-empty.
 */
package com.galrodor.pelbefen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.lang.ref.WeakReference;

/**
 * 自定义通用对话框，参照Android原生Dialog的使用习惯
 */
public class AlertDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;

    private CharSequence titleText;
    private CharSequence messageText;
    /**
     * Templates built by setButton; they are never sent themselves, only copies, so they stay
     * usable for every later click.
     */
    private Message positiveMessage;
    private Message negativeMessage;
    private View contentView;
    private View divider;
    /**
     * Created as a field initializer, before the constructor body, so setButton can obtain
     * messages from it.
     */
    private Handler handler = new ButtonHandler(this);

    /**
     * Private so only Builder.create() builds one, which ensures setButton is called for both
     * buttons before showing.
     */
    private AlertDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        // Taps outside are ignored; only the back key can cancel, and only when the Builder set
        // cancelable.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnim);
        }
        contentView = View.inflate(context, R.layout.dialog_alert, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ResourceUtils.getDimensionPixels(R.dimen.dp_270),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = (TextView) findViewById(R.id.tv_title);
        divider = findViewById(R.id.divider2);
        messageView = (TextView) findViewById(R.id.tv_content);
        positiveButton = (TextView) findViewById(R.id.tv_positive);
        negativeButton = (TextView) findViewById(R.id.tv_negative);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = null;
                if (v == positiveButton && positiveMessage != null) {
                    // Message.obtain copies the template, because a sent Message is recycled and
                    // could not be sent a second time.
                    message = Message.obtain(positiveMessage);
                } else if (v == negativeButton && negativeMessage != null) {
                    message = Message.obtain(negativeMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Queued behind the click message on the same handler, so the listener sees the
                // dialog before it is dismissed; clicks on a button with no template still close
                // the dialog.
                handler.obtainMessage(ButtonHandler.MSG_DISMISS, AlertDialog.this).sendToTarget();
            }
        };
        positiveButton.setOnClickListener(listener);
        negativeButton.setOnClickListener(listener);
    }

    private void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // The listener travels as the Message's obj and the button constant as its what; any other
        // constant throws.
        Message msg = handler.obtainMessage(which, listener);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = msg;
                positiveButton.setText(text);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = msg;
                negativeButton.setText(text);
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        setTitle(getContext().getResources().getText(titleId));
    }

    /**
     * Calling with null or empty hides the title and gives the content dp_25 top padding instead
     * of dp_24, so create() calls this even when no title was set.
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        titleText = title;
        titleView.setText(titleText);

        int paddingTop;
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
            paddingTop = ResourceUtils.getDimensionPixels(R.dimen.dp_25);
        } else {
            titleView.setVisibility(View.VISIBLE);
            paddingTop = ResourceUtils.getDimensionPixels(R.dimen.dp_24);
        }
        contentView.setPadding(contentView.getPaddingLeft(), paddingTop, contentView.getPaddingRight(), contentView.getPaddingBottom());
    }

    private void setMessage(CharSequence message) {
        messageText = message;
        messageView.setText(messageText);
        // Text measured on one line: wider than dp_208 is left-aligned as a paragraph, shorter
        // text is centred; a null message would fail here, which is why create() skips it.
        float textWidth = messageView.getPaint().measureText(message.toString());
        messageView.setGravity(textWidth > ResourceUtils.getDimensionPixels(R.dimen.dp_208) ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        // Lets a message taller than the dialog scroll inside its TextView.
        messageView.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Holds the dialog weakly, so queued messages do not keep a closed dialog alive; the listener
     * may then receive null.
     */
    private static class ButtonHandler extends Handler {
        // Button clicks use the DialogInterface button constant as Message.what
        private static final int MSG_DISMISS = 1;

        private WeakReference<DialogInterface> dialogRef;

        private ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                    DialogInterface.OnClickListener listener = ((DialogInterface.OnClickListener) msg.obj);
                    if (listener != null) {
                        listener.onClick(dialogRef.get(), msg.what);
                    }
                    break;
                // Value 1 cannot clash with BUTTON_POSITIVE and BUTTON_NEGATIVE, which are
                // negative.
                case MSG_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }

    /**
     * 对话框构造者
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Defaults to false, so a built dialog cannot be cancelled with back unless
         * setCancelable(true) is called.
         */
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the text for positive button
         *
         * @param textId   the text id
         * @param listener the onclick listener
         */
        public Builder setPositiveButton(@StringRes int textId, final OnClickListener listener) {
            setPositiveButton(context.getText(textId), listener);
            return this;
        }

        /**
         * Set the text for positive button
         *
         * @param text     the text
         * @param listener the onclick listener
         */
        public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Set the text for negative button
         *
         * @param textId   the resource id
         * @param listener the negative button's onclick listener
         */
        public Builder setNegativeButton(@StringRes int textId, final OnClickListener listener) {
            setNegativeButton(context.getText(textId), listener);
            return this;
        }

        /***
         * Set the text for negative button
         *
         * @param text     the text
         * @param listener the negative button's onclick listener
         */
        public Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 设置cancel回调
         *
         * @param listener 回调监听
         */
        public Builder setNegativeListener(final OnClickListener listener) {
            // Changes only the negative listener and keeps any negative text already set.
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the message of the Dialog
         *
         * @param message the resource id
         */
        public Builder setMessage(@StringRes int message) {
            this.message = context.getText(message);
            return this;
        }

        /**
         * Set the message of the Dialog
         *
         * @param message the message text
         */
        public Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setTitle(@StringRes int title) {
            this.title = context.getText(title);
            return this;
        }


        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Alias of setTitle(int); like setTitleRes it leaves the message unset.
         */
        public Builder setTitle2(@StringRes int title) {
            return setTitle(title);
        }

        public Builder setTitleRes(@StringRes int title) {
            return setTitle(title);
        }

        /**
         * 生成对话框，但是不会显示
         */
        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(context);
            // Both buttons always get a template, even with null text or listener, so clicks never
            // throw.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            // A title-only dialog (setTitle2/setTitleRes without setMessage) has no message.
            if (message != null) {
                dialog.setMessage(message);
            }
            dialog.setTitle(title);
            dialog.setCancelable(cancelable);

            // Both texts give two buttons with the divider; one text gives that button alone with
            // the full-width selector background; no text changes nothing here.
            if (!TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(negativeText)) {
                dialog.positiveButton.setVisibility(View.VISIBLE);
                dialog.negativeButton.setVisibility(View.VISIBLE);
                dialog.divider.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(positiveText)) {
                dialog.positiveButton.setVisibility(View.VISIBLE);
                dialog.positiveButton.setBackgroundResource(R.drawable.selector_dialog_btn);
            } else if (!TextUtils.isEmpty(negativeText)) {
                dialog.negativeButton.setVisibility(View.VISIBLE);
                dialog.negativeButton.setBackgroundResource(R.drawable.selector_dialog_btn);
            }

            return dialog;
        }

        /**
         * 生成并显示对话框
         */
        public AlertDialog show() {
            // Shortcut for create() followed by show(), returning the dialog so it can be
            // dismissed later.
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
