package com.evdelia.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.commons.codec.binary.Base64;

/**
 * This class contains various utility operations
 *
 */
public class Utils implements Serializable{
	 private  static final long serialVersionUID = -7361831067839757158L;
	private static final String CONF = "conf";
	/**
	 * This holds one File per sequence file path. The entries serve as lock monitors and are never
	 * removed.
	 */
	private static final HashMap<String, File> fileLockersMap = new HashMap<String, File>();
	public static Object object;

	private static final String[] hexChars = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
	
	private static IniUtils oamIni = null;
	private static final String OAM_INI_FILE="oam.ini";
	
	
	
	/**
	 * This method converts long value to int type 
	 * @param longVal value of {@link Long Long} type 
	 * @return int value
	 */
	public static int convertLongToInt(Long longVal) {
		// Only the low 32 bits are kept, so 4294967297L gives 1. A null argument throws
		// NullPointerException.
		return longVal.intValue();
	}
	
	
	/**
	 * This method converts double value to float type 
	 * @param doubleVal value of {@link Double Double} type 
	 * @return float value
	 */
	
	public static float convertDoubleToFloat(Double doubleVal) {
		// Values beyond the float range become infinity, and precision is lost.
		return doubleVal.floatValue();
	}
	
	/**
	 * This method  splits input string (i.e. 2nd paramater) into multiple strings according to separator
	 * @param separator separator 
	 * @param string String to be split
	 * @return split strings in a {@link List List} of {@link String String} type
	 */
	public static List<String> split(String separator, String string) {
		String parts[] = null;
		char[] character = separator.toCharArray();
		
		int strlen = character.length;
		StringBuffer tempString = new StringBuffer();
		for (int i = 0; i < strlen; i++) {
			// Non-alphanumeric characters are escaped so each one matches literally, while letters
			// and digits stay unescaped so they do not form regex classes such as \d. For example,
			// "." becomes "\." and "a.b" splits into [a, b].
			if (String.valueOf(character[i]).matches("[a-zA-Z0-9]"))
				tempString.append(character[i]);
			else
				tempString.append("\\" + character[i]);
		}
		separator = tempString.toString();
		// String.split drops trailing empty strings, so "a,b,," gives [a, b]. The list from
		// Arrays.asList is fixed-size.
		parts = string.split(separator);

		return Arrays.asList(parts);
	}

	/**
	 * This method concatenates one or more string 
	 * @param separator separator string. The string to be separator in between concatenated strings.
	 * @param values one or more strings to be concatenated
	 * @return concatenated string
	 */	

	public static String concatenate(String separator, String... values) {
		StringBuffer sb = new StringBuffer();
		int strLen = values.length;
		for (int i = 0; i < strLen; i++) {
			// No separator goes before the first value. No values gives "", and null elements
			// appear as "null".
			if (i != 0)
				sb.append(separator);
			sb.append(values[i]);
		}
		return sb.toString();
	
	}

	/**
	 * This method converts the collection of {@link Collection Collection} type of {@link String String} type  to an array of {@link String String} type 
	 * @param collection Collection to be converted into array
	 * @return converted String  array of type {@link String String}
	 */
	public static String[] toArray(Collection<String> collection) {
		Object objArray[] = collection.toArray();
		String strArray[] = new String[objArray.length];
		for (int i = 0; i < objArray.length; i++) {
			strArray[i] = (String) objArray[i];
		}
		return strArray;
	}
	
	/**
	 * This method reads the file content from location provided
	 * @param filePath Absolute file path including the file name
	 * @return {@link String String} format of file content
	 * @throws IOException File not found exception
	 */
	public static String getFileContent(String filePath) throws IOException {
		StringBuilder fileContent = new StringBuilder();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(filePath));
			if (br != null) {
				String str = null;
				while ((str = br.readLine()) != null) {
					// Each line is trimmed and the lines are joined with no separator, so "a \n b"
					// yields "ab". FileReader uses the platform default charset.
					fileContent.append(str.trim());
				}
			}
		} finally {
			if (br != null)
				br.close();
		}
		return fileContent.toString();
	}

	/**
	 * This method validates an IP  
	 * @param ip IP  in String format to be validated
	 * @return a boolean value depending on whether the passed IP is valid or not
	 */	
	public static boolean isValidIp(String ip) {
		try {
			String[] ipParts = ip.split("[.]");
			if (ipParts.length != 4) {
				return false;
			}
			for (int i = 0; i < ipParts.length; i++) {
				if (!ipParts[i].matches("[0-9]+")) {
					return false;
				}
				// Each part is capped at three digits, so parseInt cannot overflow; "0001" fails
				// while "010" passes.
				if (ipParts[i].length() > 3) {
					return false;
				}
				if (Integer.parseInt(ipParts[i]) > 255) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			
			// A null ip throws NullPointerException inside the try and therefore returns false.
			return false;
		}
	}

	/**
	 * This method returns the modification date information of the given file.
	 * @param fileName filename to be validated 
	 * @return last modified information as {@link Long Long} format
	 * @throws Exception An runtime exception  
	 */	
	public static Long getFileLastModifiedTime(String fileName)
			throws Exception {
		Long lastModified = null;
		try {
			File file = new File(fileName);
			// A missing path throws FileNotFoundException with no message, while a directory
			// throws a plain Exception.
			if (!(file.exists())) {
				throw new FileNotFoundException();
			} else if (file.isFile()) {
				lastModified = file.lastModified();
			} else {
				throw new Exception("Not a valid File.");
			}
		} catch (Exception e) {
			throw e;
		}

		return lastModified;
	}

	/**
	 * This method returns the {@link FileInputStream FileInputStream} associated with the file specified
	 * @param file filename for which {@link FileInputStream FileInputStream} has to be found out
	 * @return {@link FileInputStream FileInputStream}
	 * @throws FileNotFoundException The specified {@link String String} does not exist. 
	 */	
	public static FileInputStream getFileInputStream(String file)
			throws Exception {

		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw e;
		}
		return fileInputStream;
	}

	/**
	 * This method closes the {@link InputStream InputStream} passed as a parameter
	 * @param inputStream {@link InputStream InputStream} that has to be closed
	 */	
	public static void closeInputStream(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {

			}
		}

	}

	/**
	 * This method returns the path part of the absolute URL
	 * @param url URL in {@link String String} format whose path part has to be extracted
	 * @return {@link String String} value of the path part of the passed URL
	 * @throws Exception An runtime exception  
	 */	

	public static String getURI(String url) throws Exception {

		return new URL(url).getPath();

	}

	/**
	 * This method encodes a given string in Base 64 format 
	 * @param string {@link String String} to be encoded
	 * @param charset Charset used to get the bytes of the {@code String}, utf-8 if null
	 * @return {@link String String} value of Base 64 encoding of the specified {@code String}
	 * @throws Exception An runtime exception  
	 */
	public static String base64Encode(String string, String charset)
			throws Exception {
		// A null charset means UTF-8; a name unknown to the JVM throws
		// UnsupportedEncodingException.
		charset = (charset == null) ? "utf-8" : charset.trim();
		return new String(Base64.encodeBase64(string.getBytes(charset)));
	}

	/**
	 * This method decodes a BASE64 encoded String
	 * @param value Base 64 encoded {@link String String} to be decoded
	 * @param charset Charset used to get the bytes of the {@code String}, utf-8 if null
	 * @return {@link String String} value of Base 64 decoding of the specified {@code String}
	 * @throws Exception An runtime exception  
	 */
	public static String base64Decode(String value, String charset)
			throws Exception {
		charset = (charset == null) ? "utf-8" : charset.trim();
		return new String(Base64.decodeBase64(value.getBytes(charset)));
	}

	/**
	 * This method returns the current date as a {@link String String} in given pattern (format)
	 * @param format Specification of the format {@link String String}
	 * @return formatted current date and time
	 */	
	public static String formatCurrentDateTime(String format) {
		return formatDateTime(format, new Date());
	}

	/**
	 * This method returns the given date as a {@link String String} in given pattern (format)
	 * @param format Specification of the format {@link String String}
	 * @param date Date to be formated
	 * @return formatted date
	 */
	public static String formatDateTime(String format, Date date) {
		// A new SimpleDateFormat is built per call because instances are not thread-safe. The
		// default time zone and locale apply.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	/**
	 * This method convert the given {@link String String} in to {@link Date Date} datatype using datePattern as format
	 * @param datePattern Specification of the format {@link String String}
	 * @param dateString Date String to be parsed
	 * @return parsed {@link Date Date}
	 * @throws Exception An runtime exception  
	 */
	public static Date convertStringToDate(String datePattern, String dateString)
			throws Exception {
		SimpleDateFormat format = new SimpleDateFormat(datePattern);
		Date date = null;

		try {
			// Parsing is lenient and may stop before the end of dateString, so trailing text is
			// not rejected.
			date = format.parse(dateString);
		} catch (Exception e) {
			throw e;
		}
		return date;
	}

	/**
	 * This method reads the {@link Properties Properties} file content from location provided and
	 * returns the {@link Properties Properties} object 
	 * @param propertyFile Absolute file path including the file name
	 * @return {@link Properties Properties} object
	 * @throws Exception 	An runtime exception  
	 * @throws IOException File not found exception
	 */
	public static Properties readPropertyFile(String propertyFile)
			throws Exception {
		FileInputStream propertyFileStream = null;
		Properties properties = new Properties();
		try {
			propertyFileStream = new FileInputStream(propertyFile);
			properties.load(propertyFileStream);
		} catch (IOException e) {
			throw e;
		} finally {
			if (propertyFileStream != null) {
				try {
					propertyFileStream.close();
				} catch (Exception e) {
					throw e;
				}
			}
		}
		return properties;
	}

	/**
	 * This method reads the ini file from the location provided
	 * @param iniFile Absolute file path including the file name
	 * @return loaded {@link IniUtils IniUtils} object
	 * @throws Exception if the file cannot be read
	 */
	public static IniUtils readIniFile(String iniFile)
			throws Exception {
		InputStream iniFileStream = new FileInputStream(iniFile);
		IniUtils properties = new IniUtils ();
		try {
			properties.load(iniFileStream);
		} catch (IOException e) {
			throw e;
		} finally {
			if (iniFileStream != null) {
				try {
					iniFileStream.close();
				} catch (Exception e) {
					throw e;
				}
			}
		}
		return properties;
	}

	/**
	 * This method returns the value of the property with name specified as a
	 * key in the map, or defaultValue if it is not defined.
	 * @param properties Contains the key-value pairs
	 * @param propertyKey Name of the property whose value has to be extracted
	 * @param defaultValue Value to return in case if property is not present
	 * @return Value of the property, name of which is key
	 */	
	public static String getPropertyValue(Properties properties,
			String propertyKey, String defaultValue) {
		String value = null;
		// This returns null, not defaultValue, when the key is null or blank. Otherwise defaultValue
		// applies when properties is null or the key is absent, and the value is returned untrimmed.
		if ((propertyKey != null)
				&& (propertyKey.trim().length() >= 1)) {
			value = (properties != null) ? properties.getProperty(propertyKey, defaultValue) : defaultValue;
		}
		return value;
	}

	/**
	 * This method converts the given {@link String String} to byte format
	 * @param property String which has to be converted to byte format
	 * @return byte value of the property, 0 if it is empty or invalid
	 */	
	public static byte convertStringToByte(String property) {
		byte byteValue = 0;
		if ((property != null) && (property.trim().length() > 0)) {
			try {
				// Out-of-range text such as "200" is caught like any other bad number and gives 0.
				byteValue = Byte.parseByte(property.trim());
			} catch (NumberFormatException nfe) {
				//Do nothing and return byteValue
			}
		}
		return byteValue;
	}

	/**
	 * This method converts the extracted value of the property 
	 * @param properties Property with key-value pairs
	 * @param propertyKey Name of the property whose value has to be extracted
	 * @param defaultValue Value to return in case if property is not present
	 * @return Value of the property, name of which is key
	 */	
	public static byte getBytePropertyValue(Properties properties,
			String propertyKey, String defaultValue) {
		return convertStringToByte(getPropertyValue(properties, propertyKey,
				defaultValue));
	}

	/**
	 * This method converts the given {@link String String} to int format
	 * @param property String which has to be converted to int format
	 * @return int value of the property, 0 if it is empty or invalid
	 */	
	public static int convertStringToInt(String property) {
		int intValue = 0;
		if ((property != null) && (property.trim().length() > 0)) {
			try {
				// Text beyond the int range, or with decimals, gives 0 rather than an error.
				intValue = Integer.parseInt(property.trim());
			} catch (NumberFormatException nfe) {
				//Do nothing and return intValue
			}
		}
		return intValue;
	}

	/**
	 * This method returns the extracted value of the property 
	 * @param properties Property with key-value pairs
	 * @param propertyKey Name of the property whose value has to be extracted
	 * @param defaultValue Value to return in case if property is not present
	 * @return Value of the property, name of which is key
	 */	
	public static int getIntPropertyValue(Properties properties,
			String propertyKey, String defaultValue) {
		return convertStringToInt(getPropertyValue(properties, propertyKey,
				defaultValue));
	}

	/**
	 * This method converts the given string to a short type
	 * @param property Property String which has to be converted to short
	 * @return short value of the property
	 * @throws Exception An runtime exception  
	 */	
	public static short convertStringToShort(String property) throws Exception {
		short shortValue = 0;
		if ((property != null) && (property.trim().length() > 0)) {
			try {
				// Unlike the byte and int converters, bad or out-of-range text throws
				// NumberFormatException; only null or blank input gives 0.
				shortValue = Short.parseShort(property.trim());
			} catch (Exception e) {
				throw e;
			}
		}
		return shortValue;
	}

	/**
	 * This method returns the value of a property 
	 * @param properties Property with key-value pairs
	 * @param propertyKey Name of the property whose value has to be extracted
	 * @param defaultValue Value to return in case if property is not present
	 * @return extracted value of property
	 * @throws Exception An runtime exception  
	 */
	public static short getShortPropertyValue(Properties properties,
			String propertyKey, String defaultValue) throws Exception {
		return convertStringToShort(getPropertyValue(properties, propertyKey,
				defaultValue));
	}

	/**
	 * This method converts a {@link String String} to long datatype
	 * @param property Property String which has to be converted to long type
	 * @return long value of the property
	 * @throws Exception Number format exception
	 */	
	public static long convertStringToLong(String property) throws Exception {
		long longValue = 0L;
		if ((property != null) && (property.trim().length() > 0)) {
			try {
				// This behaves like the short converter: blank input gives 0 and bad text throws.
				longValue = Long.parseLong(property.trim());
			} catch (Exception e) {
				throw e;
			}
		}
		return longValue;
	}

	/**
	 * This method returns the value of a property 
	 * @param properties Property with key-value pairs
	 * @param propertyKey Name of the property whose value has to be extracted
	 * @param defaultValue Value to return in case if property is not present
	 * @return extracted value of property
	 * @throws Exception Number format exception
	 */	
	public static long getLongPropertyValue(Properties properties,
			String propertyKey, String defaultValue) throws Exception {
		return convertStringToLong(getPropertyValue(properties, propertyKey,
				defaultValue));
	}

	/**
	 * This method converts a string to boolean datatype 
	 * @param property Property String which has to be converted to boolean type
	 * @return Boolean value of the property
	 */	
	public static boolean convertStringToBoolean(String property) {
			// Only "true", in any letter case, gives true. A null argument throws
			// NullPointerException, which is what getBooleanPropertyValue passes on when
			// getPropertyValue yields null.
			return Boolean.parseBoolean(property.trim());
	}

	/**
	 * This method returns the value of a property 
	 * @param properties Property with key-value pairs
	 * @param propertyKey Name of the property whose value has to be extracted
	 * @param defaultValue Value to return in case if property is not present
	 * @return extracted value of property
	 */	
	public static boolean getBooleanPropertyValue(Properties properties,
			String propertyKey, String defaultValue) {
		return convertStringToBoolean(getPropertyValue(properties,
				propertyKey, defaultValue));
	}

	/**
	 * This method converts {@link String String} to a hex dump of its bytes
	 * @param data {@link String String} data to be converted
	 * @return Hex dump of the string
	 */	
	public static String stringToHex(String data) {
		byte[] bytes = data.getBytes();
		return dump(bytes, 0, bytes.length);
	}

	// Each row: offset, 16 hex bytes, then their printable ASCII form
	private static String dump(byte[] data, int offset, int len) {
		if (data == null)
			return "null";
		char[] ascii = new char[16]; 
		StringBuffer out = new StringBuffer(256);
		// len is clipped, so a range that runs past the end of data is shortened rather than read
		// out of bounds.
		if (offset + len > data.length)
			len = data.length - offset;
		for (int i = offset; i < offset + len;) {
			// The row offset is written as four hex digits from its low 16 bits, so offset 16
			// gives "0010:  ". Offsets wrap after FFFF.
			out.append(hexify((i >>> 8) & 0xFF));
			out.append(hexify(i & 0xFF));
			out.append(":  ");
			for (int j = 0; j < 16; ++j) {
				if (i < offset + len) {
					int b = data[i] & 0xFF;
					out.append(hexify(b)).append(' ');
					// Only 0x20 to 0x7E print as themselves; control and non-ASCII bytes show as
					// '.'.
					ascii[j] = (b >= 0x20 && b < 0x7F) ? (char) b : '.';
				} else {
					// The last row is padded with three spaces per missing byte so the ASCII
					// column lines up. i still advances, which ends the outer loop.
					out.append("   ");
					ascii[j] = ' ';
				}
				++i;
			}
			out.append(' ').append(ascii).append("\n");
		}
		return out.toString();
	}

	/**
	 * This method converts the bytes of a {@link String String} to space separated hex values, 16 per line
	 * @param hexString {@link String String} to be converted
	 * @return hex values of the {@link String String} bytes
	 */	
	public static String hexToString(String hexString) {

		// This hex-encodes the string's bytes in the platform default charset, so "AB" gives "41
		// 42".
		final byte[] data = hexString.getBytes();
		if (data == null)
			return "null";
		final StringBuffer out = new StringBuffer(256);
		int n = 0;
		for (int i = 0; i < data.length; ++i) {
			if (n > 0) {
				out.append(' ');
			}
			// The mask after the shift drops sign extension, so a negative byte such as -1 gives
			// "FF".
			out.append(hexChars[(data[i] >> 4) & 0x0F]);
			out.append(hexChars[data[i] & 0x0F]);
			++n;
			// A line break follows every 16th byte and the count restarts, so no line starts with
			// a space.
			if (n == 16) {
				out.append('\n');
				n = 0;
			}
		}
		return out.toString();
	}

	/**
	 * This method converts an int value into hex format
	 * @param val int value to be converted
	 * @return String value of Hex data
	 */	
	public static String hexify(int val) {
		// Only the low 8 bits are used, so 300 (0x12C) gives "2C".
		return hexChars[(val & 0xff & 0xF0) >>> 4] + hexChars[val & 0x0F];
	}

	/**
	 * @param a 		High byte
	 * @param b 		Low byte
	 * @return 			Hex {@link String String} of the two bytes
	 */	
	public static String hexifyShort(byte a, byte b) {
		// The & 0xff undoes sign extension, so (byte) -1 is read as 0xFF; for example, (-1, 0x01)
		// gives "FF01".
		return hexifyShort(a & 0xff, b & 0xff);
	}

	/**
	 * This method converts an integer to a {@link String String}
	 * @param val Integer value to be converted
	 * @return Hex of the integer
	 */	
	public static String hexifyShort(int val) {
		// The result is always four uppercase digits from the low 16 bits, so 0x1A2B gives "1A2B"
		// and 0x10000 gives "0000".
		return hexChars[(val & 0xFFFF & 0xF000) >>> 12] + hexChars[(val & 0xFFF & 0xF00) >>> 8]
				+ hexChars[(val & 0xFF & 0xF0) >>> 4] + hexChars[val & 0xF];
	}

	/**
	 * This method concatenates two integers after converting their hex values into string
	 * @param a First integer to be appended
	 * @param b Second integer to be appended
	 * @return integer string containing a & b 
	 */	
	public static String hexifyShort(int a, int b){
		// a is the high byte and b the low byte, each cut to 8 bits, so (0x12, 0x34) gives "1234".
		return hexifyShort(((a & 0xff) << 8) + (b & 0xff));

	}
	/**
	 * This method converts the {@link String String} into byte
	 * @param byteString Byte data to be extracted
	 * @return Byte array which has string data
	 */	
	public static byte[] parseHexString(String byteString) {

		// Spaces are dropped first, so "0A 1B" gives {0x0A, 0x1B}. An odd number of remaining
		// digits throws StringIndexOutOfBoundsException.
		byteString = byteString.replaceAll(" ", "");
		byte[] result = new byte[byteString.length() / 2];

		for (int i = 0; i < byteString.length(); i += 2) {
			String toParse = byteString.substring(i, i + 2);
			// Values above 7F wrap to negative bytes, so "FF" gives -1. Non-hex digits throw
			// NumberFormatException.
			result[i / 2] = (byte) Integer.parseInt(toParse, 16);
		}

		return result;

	}
	/**
	 * This method converts the {@link String String} into byte
	 * @param byteString Byte data to be extracted
	 * @return Byte array which has string data
	 */	
	public static byte[] parseLittleEndianHexString(String byteString) {

		// The result is one byte longer than the number of pairs. Spaces are not removed here, and
		// an odd-length string throws StringIndexOutOfBoundsException on the last pair.
		byte[] result = new byte[(byteString.length() / 2)+1];

		for (int i = 0; i < byteString.length(); i += 2) {
			String toParse = byteString.substring(i, i + 2);
			// Pairs are stored in reverse order: the pair at i lands at index (n-i)/2, so index 0
			// stays free for the forced 0. For example, "0A1B" gives {0x00, 0x1B, 0x0A}.
			result[(byteString.length()-i)/2] = (byte) Integer.parseInt(toParse, 16);
		}
		result[0]=0;
		return result;

	}
	/**
	 * This method retrieves latest sequence number for the filename from file and keeps on incrementing according to min and max valeus passed.
	 * @param filePath Path of file that need to be parsed
	 * @param fileName Name of file which has to be parsed
	 * @param minmValue Contains min value of range for which ref id has to be extracted 
	 * @param maxmValue Contains max value of range for which ref id has to be extracted
	 * @return String containing Sequence ID 
	 */
	public static String generateSequenceID(String filePath,	String fileName, String minmValue, String maxmValue) throws Exception {

		int minValue = 0;
		int maxValue = 0;
		try {
			// Bounds that are null or non-numeric throw NumberFormatException before any directory
			// or file is touched.
			minValue = Integer.parseInt(minmValue);
		} catch (Exception e) {
			throw e;
		}
		try {
			maxValue = Integer.parseInt(maxmValue);
		} catch (Exception e) {
			throw e;
		}
		String seqNum = null;
		File filedir = new File(filePath);
		boolean exist = false;
		// Another thread may have made the directory meanwhile; one that cannot be made throws.
		if (!(filedir.exists()) && !filedir.mkdirs() && !filedir.isDirectory()) {
			throw new IOException("Cannot create directory " + filePath);
		}

		// The name is checked before the path is built, so it cannot add directory levels under
		// filePath.
		if (!validateFilename(fileName)) {
			throw new Exception(Constants.INVALID_FILENAME);
		}
		
		String fileFullPath = new StringBuilder(filePath).append(Constants.PATH_SEPERATOR).append(fileName).toString();

		File file = null;

		// One File object is kept per full path so that every call for the same path synchronizes
		// on the same monitor; a fresh File per call would give no mutual exclusion. The lock
		// covers threads in this JVM only, not other processes.
		synchronized (fileLockersMap) {
			if (fileLockersMap.get(fileFullPath) == null) {
				file = new File(fileFullPath);
				fileLockersMap.put(fileFullPath, file);

			} else {
				file = fileLockersMap.get(fileFullPath);
			}
		}
		// Read, increment and rewrite all happen under the lock, so two callers on one path do not
		// get the same number.
		synchronized (file) {
			int seqno = 0;

			if (!(file.exists())) {
				exist = false;
				while (!exist) {
					try {
						exist = file.createNewFile();
						// A new file starts at minValue, or at 1 when minValue is 0.
						seqno = minValue == 0 ? 1 : minValue;
					} catch (IOException e) {
						throw e;
					}
				}
				
			} else {
				FileInputStream fileInputStream = null;
				InputStreamReader inputStreamReader = null;
				BufferedReader br = null;
				try {
					
					fileInputStream = new FileInputStream(file);
					inputStreamReader = new InputStreamReader(fileInputStream);
					br = new BufferedReader(inputStreamReader);
					String dataLine = br.readLine();
					// Only the first line is read. An empty or non-numeric line throws
					// NumberFormatException, and the file stays as it was.
					seqno = Integer.parseInt(dataLine);
					// The number wraps once the stored value reaches maxValue. For example, with
					// min 0 and max 3, a stored 2 gives 3 and a stored 3 gives 1.
					seqno = seqno < maxValue ? seqno + 1
							: minValue == 0 ? 1 : minValue;
				} catch (FileNotFoundException e) {
					throw e;
				} catch (IOException e) {
					throw e;
				} finally {
					if (br != null)
						try {
							br.close();
						} catch (IOException e) {
							throw e;
						}
					if (inputStreamReader != null)
						try {
							inputStreamReader.close();
						} catch (IOException e) {
							throw e;
						}
					if (fileInputStream != null) {
						try {
							fileInputStream.close();
						} catch (IOException e) {
							throw e;
						}
					}
				}

			}
			// Zero is never written. It occurs, for example, when the stored value is -1 and below
			// maxValue; then null is returned and the file keeps -1.
			if (seqno != 0) {
				FileOutputStream fileOutputStream = null;
				BufferedWriter bufferedWriter = null;
				OutputStreamWriter outputStreamWriter = null;
				try {
					
					// Opening without append truncates the file, so it always holds just the last
					// number, with no line break.
					fileOutputStream = new FileOutputStream(file);
					outputStreamWriter = new OutputStreamWriter(
							fileOutputStream);
					bufferedWriter = new BufferedWriter(outputStreamWriter);
					bufferedWriter.write(String.valueOf(seqno));

					seqNum = String.valueOf(seqno);
				} catch (FileNotFoundException e) {
					throw e;
				} catch (IOException e) {
					throw e;
				} finally {
					if (bufferedWriter != null)
						bufferedWriter.close();
					if (outputStreamWriter != null)
						outputStreamWriter.close();
					if (fileOutputStream != null)
						fileOutputStream.close();
					
				}
			}
		}
		return seqNum;
	}

	
	/**
	 * This method validates the file-name. Checks whether the filename does not contains any special character.
	 * @param fileName File name that need to be validate
	 * @return boolean indicating if the file name is valid or not
	 */
	public static boolean validateFilename(String fileName) {
		// The first character must be a letter or underscore, and no character may be : * ? " < >
		// | / or a backslash. For example, "seq_1.txt" passes, "1seq" and "" fail, and null throws
		// NullPointerException.
		return fileName.matches(Constants.FILENAME_MATCH_CHAR) && !fileName.contains("\\");
	}
	
	/**
	 * This method returns the system property based on the value passed.
	 * @param property Property name of which is returned.
	 * @return Returns the extracted system property 
	 */
	public static String getSystemProperty(String property){
		return System.getProperty(property);
	}
	
	
	/**
	 * This method returns the location of configuration directory based on the app-name.
	 * @param appName Name of app using instance/configuration file
	 * @return path of the configuration directory of the app
	 */
	public static String getConfDirectoryPath(String appName){
		StringBuffer sb = new StringBuffer();
		
		// A missing or blank app.install.path makes the path relative to the working directory.
		// The result has no trailing separator.
		String path = getSystemProperty(Constants.ACE_HOME);
		if(path != null && !path.trim().isEmpty()){
			sb.append(path.trim()).append(Constants.PATH_SEPERATOR).append(CONF).append(Constants.PATH_SEPERATOR).append(appName);
			
		}else{
			sb.append(".").append(Constants.PATH_SEPERATOR).append(CONF).append(Constants.PATH_SEPERATOR).append(appName);
		}
	
		
		return sb.toString();
	}
	
	
	/**
	 * This method returns the oam ini of the app, reading it on first use
	 * @param appname Name of app whose configuration directory holds the file
	 * @return loaded oam ini, or null if it could not be read
	 * @throws Exception if the file cannot be opened
	 */
	public static IniUtils getOamIni(String appname)	throws Exception {
		// The first non-null result is cached for the whole JVM, and appname is used only on that
		// load, so later calls with another appname get the same object. A null result is not
		// cached, so the next call reads the file again.
		if(oamIni == null){
			try {
				oamIni=readOamFile(OAM_INI_FILE,appname);
			} catch (Exception e) {
				throw e;
			}
		}
		return oamIni;
		
	}
	
	private static IniUtils readOamFile(String oamIniFile, String appname) throws Exception {
		// A missing file throws FileNotFoundException here, while a failure during load returns
		// null instead.
		InputStream iniFileStream = getPropertiesStream(oamIniFile,appname);
		IniUtils properties = new IniUtils ();
		try {
			properties.load(iniFileStream);
		} catch (IOException e) {
			return null;
		} finally {
			if (iniFileStream != null) {
				try {
					iniFileStream.close();
				} catch (Exception e) {
					throw e;
				}
			}
		}
		return properties;
	}
	
	private static InputStream getPropertiesStream(String propertyFileName,String appname) throws FileNotFoundException {
		StringBuffer fqfnBuffer = new StringBuffer(Utils.getConfDirectoryPath(appname));
		fqfnBuffer.append(Constants.PATH_SEPERATOR).append(propertyFileName);
		InputStream propertyFileStream = null;
		
			try {
				propertyFileStream = new FileInputStream(
						fqfnBuffer.toString());
			} catch (FileNotFoundException e) {
				throw e;
			}
		
		
		return propertyFileStream;
	}
	
	
}
