/*
 * Retries the invite-code request from the error page by calling loadInviteCodes on the handler's
 * fragment, which shows the loading page again.
 */
package com.lu9.fragment.menu.my_invitecode;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final InviteCodeHandler handler;

	RetryClickListener(InviteCodeHandler inviteCodeHandler) {
		this.handler = inviteCodeHandler;
	}

	@Override
	public void onClick(View v) {
		handler.fragment.loadInviteCodes();
	}
}
