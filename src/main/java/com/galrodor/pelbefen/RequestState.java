package com.galrodor.pelbefen;

import android.util.SparseArray;

/**
 * The state of each request type of a screen: 1 pending, 2 network error, 4 server failure (0:
 * none yet).
 */
public class RequestState {

	private final SparseArray<Byte> states = new SparseArray<Byte>();

	public void setState(int requestType, byte state) {
		states.put(requestType, state);
	}

	public boolean isPending(int requestType) {
		Byte state = states.get(requestType);
		return state != null && state == 1;
	}
}
