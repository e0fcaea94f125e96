package com.evdelia.util;

/**
 * 
 * ErrorCode.java description: error codes used by the application.
 */
public class ErrorCode {

	/** Success error code. */
	public static final int SUCCESS = 0;

	/** Internal error code. */
	public static final int INTERNAL = 1;

	/**
	 * 
	 * Method to map the internal errors to the Error codes
	 * 
	 * @param errorCode
	 */
	public static int mapErrorCode(int errorCode) {
		// Identity mapping: every code is returned as passed, so INTERNAL (1) stays 1.
		return errorCode;

	}

	/** The private ErrorCode constructor. */
	private ErrorCode() {

	}
}
