/*
 * Shared player-info singleton plus money formatters.
 */
package com.game.kaio.statics;

import java.text.NumberFormat;
import java.util.Locale;

public class BaseInfo {

	private static BaseInfo instance;
	public MainInfo mainInfo = new MainInfo();

	public static BaseInfo gI() {
		if (instance == null) {
			instance = new BaseInfo();
		}
		return instance;
	}

	public static String formatMoneyNoUnit(long money) {
		String[] units = {"", "K", "M", "B"};
		int unit = 0;
		// Divides only exact thousands: 2000000 gives 2M, but 2500 stays 2500.
		while (money >= 1000 && money % 1000 == 0 && unit < units.length - 1) {
			money /= 1000;
			unit++;
		}
		return money + units[unit];
	}

	public static String formatMoneyDetailNoUnit(long money) {
		// Vietnamese grouping uses dots, so 123456 gives 123.456.
		return NumberFormat.getInstance(new Locale("vi")).format(money);
	}

	public static String formatMoneyDetail(long money) {
		return formatMoneyDetailNoUnit(money) + " Xu";
	}

	public static class MainInfo {
		public int money;
	}
}
