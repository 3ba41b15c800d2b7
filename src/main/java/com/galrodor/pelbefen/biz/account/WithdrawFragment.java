/*
 * Builds a withdrawal form bound to WithdrawViewModel whose tip text shows the service phone
 * number coloured and tappable, and limits the number typed into etAmount to two decimal places.
 * The fragment is its own TextWatcher, and only afterTextChanged does any work.
 */
package com.galrodor.pelbefen.biz.account;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.FragmentWithdrawBinding;
import com.galrodor.pelbefen.util.ResourceUtils;

public class WithdrawFragment extends BaseFragment<WithdrawViewModel> implements TextWatcher {
    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    public View createContentView() {
        FragmentWithdrawBinding binding = FragmentWithdrawBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setViewModel(viewModel);
        binding.etAmount.addTextChangedListener(this);
        String servicePhone = ResourceUtils.getString3(R.string.service_phone_number);
        String captcha = ResourceUtils.getString2(R.string.withdraw_tip, servicePhone);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(captcha);
        // The spans cover the first occurrence of the phone number in the formatted tip, which
        // must contain it; e.g. found at index 8 with 11 characters, they span 8 to 19.
        int phoneIndex = captcha.indexOf(servicePhone);
        int phoneEndIndex = phoneIndex + servicePhone.length();
        // The same range gets two spans: a fixed opaque ARGB colour and a LinkSpan built from the
        // phone number.
        spannableString.setSpan(new ForegroundColorSpan(0xFF4A90E2),
                phoneIndex, phoneEndIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(servicePhone), phoneIndex,
                phoneEndIndex,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets spans in tvSubmit receive taps; the transparent highlight hides
        // the tint drawn while one is pressed.
        binding.tvSubmit.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSubmit.setHighlightColor(Color.TRANSPARENT);
        binding.tvSubmit.setText(spannableString);
        return binding.getRoot();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keep at most two digits after the decimal point
        String str = s.toString();
        int i = str.indexOf(".");
        if (i >= 0) {
            // E.g. "7.891": i = 1 and three digits follow, so delete(4, 5) drops the '1'. Each
            // deletion fires the watcher again, so "7.8912" loses its third decimal twice and ends
            // as "7.89".
            if (str.length() - i - 1 > 2) {
                s.delete(i + 3, i + 4);
            }
        }
    }
}
