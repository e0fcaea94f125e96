package com.evdelia.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CdrDateUtils {

	/**
	 * Method to get the cdr header date
	 * 
	 * @return Header date
	 */
	public static String getCDRHeaderDate() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
		// result is underscore-separated year, month and day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd");
		Date date = new Date();
		return dateFormat.format(date);
	}

	/**
	 * 
	 * Method to get the EDR date and Time
	 * 
	 * @return current time in milliseconds
	 */
	public static String getCDRDateAndTime() {
		// Epoch milliseconds as a decimal string.
		return String.valueOf(System.currentTimeMillis());
	}
}
