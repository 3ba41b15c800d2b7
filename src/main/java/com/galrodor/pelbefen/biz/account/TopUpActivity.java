/*
 * Top-up screen that hosts a new TopUpFragment and TopUpViewModel through BaseMVVMActivity and
 * listens on the default EventBus while it is alive. It registers in onCreate and unregisters in
 * onDestroy; only BusEvent type 5 is acted on.
 */
package com.galrodor.pelbefen.biz.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;
import com.galrodor.pelbefen.service.CoreService;
import com.galrodor.pelbefen.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopUpActivity extends BaseMVVMActivity {
    @Override
    @NonNull
    protected IViewModel createViewModel() {
        return findOrCreateViewModel();
    }

    @Override
    @NonNull
    protected BaseFragment createFragment() {
        return findOrCreateFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; leaving it registered would keep this activity
        // reachable from the bus after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvnet(BusEvent event) {
        // Types other than 5 match no case and are ignored.
        switch (event.getType()) {
            // On event type 5 it starts CoreService with the "com.galrodor.pelbefen.what" extra set
            // to 1, then closes this screen. The context comes from ActivityStack rather than this
            // activity.
            case 5:
                Intent serviceIntent = new Intent(ActivityStack.getContext(), CoreService.class);
                serviceIntent.putExtra("com.galrodor.pelbefen.what", 1);
                ActivityStack.getContext().startService(serviceIntent);
                finish();
                break;
        }
    }

    @NonNull
    protected TopUpFragment findOrCreateFragment() {
        // Despite the name, a new fragment is created on every call; nothing is looked up.
        return TopUpFragment.newInstance();
    }

    @NonNull
    protected TopUpViewModel findOrCreateViewModel() {
        return new TopUpViewModel();
    }


}
