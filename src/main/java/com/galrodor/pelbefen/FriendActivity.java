/*
 * Hosts a FriendListFragment as the only content, placed in the fagment_contents_fl container of
 * the layout. initFragment is called after setContentView so that the container exists when the
 * transaction runs.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galrodor.fragment.FriendListFragment;

public class FriendActivity extends FragmentActivity {
	private FragmentManager fragmentManager;
	private Fragment fragment;// 填充的fragment
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frigment);
		fragmentManager = this.getSupportFragmentManager();
		initFragment();
	}

	private void initFragment() {
		fragment=new FriendListFragment();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fagment_contents_fl, fragment);
		transaction.commit();

	}
}
