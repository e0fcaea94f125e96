/*
 * Two message kinds, connection and response, as a plain enum.
 */
package com.evdelia.util;

public enum MessageType {
	MSG_CONNECTION, MSG_RESPONSE
}
