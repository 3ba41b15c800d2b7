/*
 * Network message whose constructor sets the inherited type code to the invite value, 20.
 */
package com.galrodor.databeans;

public class InviteMessage extends NetMessage {

	public InviteMessage() {
		dataType = MSG_TYPE_INVITE;
	}
}
