/*
 * Starts MainActivity from onCreate and finishes at once, so pressing back on the main screen does
 * not return here.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.biz.main.MainActivity;

/**
 * 启动页：打开主页面后结束自己
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Nullable
    @Override
    protected View createContentView() {
        return null;
    }
}
