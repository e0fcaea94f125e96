/*
 * Four free-flow states as a plain enum without fields.
 */
package com.evdelia.util;

public enum FreeFlowState {

	FREEFLOW_CONT,FREEFLOW_BREAK,FREEFLOW_ENABLED,FREEFLOW_DISABLED
}
