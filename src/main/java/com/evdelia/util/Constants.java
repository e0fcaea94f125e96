/*
 * Shared string constants: the path separator, the install-path property key, punctuation, and a
 * file-name pattern with its error text.
 */
package com.evdelia.util;

import java.io.File;
import java.io.Serializable;

public class Constants implements Serializable{
	
	public static final String PATH_SEPERATOR = File.separator;
	public static final String ACE_HOME = "app.install.path";

	private static final long serialVersionUID = 1L;

	public static final String EMPTY = "";

	public static final String SPACE = " ";

	public static final String FULL_STOP = ".";

	public static final String QUESTION_MARK = "?";

	/**
	 * A name must start with a letter or underscore and then contain none of : * ? " < > | /.
	 */
	public static final String FILENAME_MATCH_CHAR = "[A-Za-z_][^:*?\"<>|/]*";

	public static final String DOUBLE_SLASH = "\\";

	public static final String INVALID_FILENAME = "Invalid file name.";
}
