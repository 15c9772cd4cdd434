package com.eltalin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号校验: 15 digits, or 18 with the GB 11643 check character; the birth date must exist.
 */
public class IdCardUtil {

	public static boolean validateCard(String id) {
		if (id.matches("\\d{15}")) {
			// Positions 6 to 11 hold a two-digit-year date, so 800101 is checked as 19800101.
			return isDate("19" + id.substring(6, 12));
		}
		if (!id.matches("\\d{17}[\\dXx]") || !isDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// weight of digit i is 2^(17-i) mod 11
			sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		}
		// Digit 0 weighs 7 and digit 16 weighs 2; a sum % 11 of 2 needs the check character X.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		f.setLenient(false);
		try {
			f.parse(yyyyMMdd);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
