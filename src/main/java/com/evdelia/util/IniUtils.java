package com.evdelia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * INI file contents as properties: a key of a section is stored as section.key, and a key
 * before any section as key alone.
 */
public class IniUtils extends Properties {

	private static final long serialVersionUID = 1L;

	/**
	 * This method reads INI text. Blank lines and lines starting with ; or # are skipped, a
	 * [name] line opens a section, and a key = value line is stored trimmed.
	 * @param inStream stream of the INI file
	 * @throws IOException if the stream cannot be read
	 */
	@Override
	public synchronized void load(InputStream inStream) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
		String section = null;
		String line = null;
		while ((line = br.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith(";") || line.startsWith("#"))
				continue;
			if (line.startsWith("[") && line.endsWith("]")) {
				section = line.substring(1, line.length() - 1).trim();
			} else if (line.indexOf('=') > 0) {
				String key = line.substring(0, line.indexOf('=')).trim();
				String value = line.substring(line.indexOf('=') + 1).trim();
				put(section == null ? key : section + Constants.FULL_STOP + key, value);
			}
		}
	}
}
