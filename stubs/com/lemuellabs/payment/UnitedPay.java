// Stand-in for the payment SDK's service switches: a tag is enabled when the setting (system
// property) unitedpay.tags, a comma-separated list, names it. None is enabled by default.
package com.lemuellabs.payment;

public class UnitedPay {
	private static final UnitedPay INSTANCE = new UnitedPay();

	public static UnitedPay getInstance() {
		return INSTANCE;
	}

	public boolean serviceTagEnabled(String tag) {
		for (String enabled : System.getProperty("unitedpay.tags", "").split(",")) {
			if (enabled.trim().equals(tag)) {
				return true;
			}
		}
		return false;
	}
}
