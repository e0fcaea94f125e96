/*
 * Two outcomes, success or failure, as a plain enum without fields.
 */
package com.evdelia.util;

public enum ErrorReturn {
	ERROR_SUCCESS, ERROR_FAILURE
}
