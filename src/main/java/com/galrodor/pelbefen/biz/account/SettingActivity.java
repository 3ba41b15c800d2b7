/*
 * Settings screen that shows the current user's phone number with its middle digits hidden and,
 * from the logout item, asks for confirmation before ending the session and closing.
 */
package com.galrodor.pelbefen.biz.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.BaseActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.util.UserSession;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBar(true);
    }

    @Nullable
    @Override
    protected View createContentView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
        rootView.findViewById(R.id.tv_logout).setOnClickListener(view -> showLogoutDialog());
        TextView tvNumber = (TextView) rootView.findViewById(R.id.tv_number);
        User user = UserSession.getCurrentUser();
        if (user != null) {
            String phone = user.getCustMobile();
            // Masking needs exactly 11 characters: "13812345678" becomes "138" + "****" + "5678".
            // Any other length, a null number or no stored user leaves tv_number as the layout set
            // it.
            if (phone != null && phone.length() == 11) {
                tvNumber.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            }
        }
        return rootView;
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle2(R.string.confirm_logout)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Confirming logs out, posts BusEvent(4, 0) and then BusEvent(2) for
                    // subscribers, and closes this screen.
                    UserSession.logout();
                    EventBus.getDefault().post(new BusEvent(4, 0));
                    EventBus.getDefault().post(new BusEvent(2));
                    finish();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

}
