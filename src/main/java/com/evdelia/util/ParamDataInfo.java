package com.evdelia.util;

import java.io.Serializable;

/**
 * 
 *  description: data fields of an inbound or outbound message 
 */
public class ParamDataInfo implements Serializable {

	/**
	 * The fields are public, so callers may bypass these accessors. The serialVersionUID must stay
	 * fixed to read instances serialized earlier.
	 */
	private static final long serialVersionUID = 3430454473553131442L;
	/* length of the record */
	public int paramDataLen;
	/* field tag or logical name */
	public String paramDataTag;
	/* value associated with the field tag */
	public String paramDataText;

	/**
	 * @return the paramDataLen
	 */
	public int getParamDataLen() {
		return paramDataLen;
	}

	/**
	 * @param paramDataLen
	 *            the paramDataLen to set
	 */
	public void setParamDataLen(int paramDataLen) {
		// Stored as given; it is not checked against the length of paramDataText.
		this.paramDataLen = paramDataLen;
	}

	/**
	 * @return the paramDataTag
	 */
	public String getParamDataTag() {
		return paramDataTag;
	}

	/**
	 * @param paramDataTag
	 *            the paramDataTag to set
	 */
	public void setParamDataTag(String paramDataTag) {
		this.paramDataTag = paramDataTag;
	}

	/**
	 * @return the paramDataText
	 */
	public String getParamDataText() {
		return paramDataText;
	}

	/**
	 * @param paramDataText
	 *            the paramDataText to set
	 */
	public void setParamDataText(String paramDataText) {
		this.paramDataText = paramDataText;
	}

}
