/*
 * Drives a send-code button through a countdown: each tick disables it and shows whole seconds
 * left, and finishing re-enables it and restores the get-code label, all through the two
 * ObservableFields a layout binds to.
 */
package com.galrodor.pelbefen.util;

import android.databinding.ObservableField;
import android.os.CountDownTimer;

import com.galrodor.pelbefen.R;

/**
 * 描述：发送验证码计时器
 */

public class SmsCodeTimer extends CountDownTimer {

    private ObservableField<String> text;
    private ObservableField<Boolean> clickable;

    public SmsCodeTimer(ObservableField<String> text,
                        ObservableField<Boolean> clickable,
                        long millisInFuture,
                        long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.text = text;
        this.clickable = clickable;
    }

    @Override
    public void onTick(long l) {
        clickable.set(false);
        // Integer division truncates, so 59500 ms shows as 59s.
        text.set((l / 1000) + "s");
    }

    @Override
    public void onFinish() {
        clickable.set(true);
        text.set(ResourceUtils.getString(R.string.get_vertify_code));
    }
}
