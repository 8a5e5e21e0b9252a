/* Stand-in for the TalkingData game account: holds the account's fields and logs each change
 * (tag "TalkingData") instead of sending it to the analytics service. */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum AccountType { REGISTERED }

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "account " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		log("type", type);
	}

	public void setAccountName(String name) {
		log("name", name);
	}

	public void setGameServer(String server) {
		log("server", server);
	}

	public void setLevel(int level) {
		log("level", level);
	}

	private void log(String field, Object value) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " " + field + "=" + value);
	}
}
