/*
 * Sets up, once per process, two log4j loggers and two UDP log senders from files in the
 * application's conf directory, then lets static calls write to both. getInstance reads the log
 * server properties and configures log4j from its file with change watching. It then builds the
 * application writer through LogWriter's shared instance and a separate EDR writer. writeLog and
 * writeEdr use only these static fields, so getInstance must finish first; each message goes to
 * log4j and then to its server.
 */
package com.evdelia.util;

import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class ApplicationLogger {

	private static final String APP_INSTALL_PATH = "app.install.path";
	private static final String CURRENT_DIR = "./";
	private static final String CONF = "conf";
	private static final String CDR_PROCESS_NAME = "CDR_PROCESS_NAME";
	private static final String CDR_IP = "CDR_IP";
	private static final String CDR_MAX_LOG_SIZE = "CDR_MAX_LOG_SIZE";
	private static final String CDR_PORT = "CDR_PORT";
	private static final String APPLICATION_ID = "APPLICATION_ID";
	private static final String APP_PROCESS_NAME = "APP_PROCESS_NAME";
	private static final String LOG_IP = "LOG_IP";
	private static final String APP_MAX_LOG_SIZE = "APP_MAX_LOG_SIZE";
	private static final String LOG_PORT = "LOG_PORT";
	private static final String EDR = "EDR";
	private static Logger appLogger = null;
	private static Logger edrLogger = null;
	/**
	 * Paths are joined with a fixed forward slash, not the platform separator.
	 */
	private static String fileSeperator = "/";
	private static LogWriter appLogWriter = null;
	private static LogWriter edrLogWriter = null;
	private static Properties logServerProp = null;
	private static ApplicationLogger applicationLogger;

	private ApplicationLogger() {

	}

	/**
	 * 
	 * Method to get the path of a file in the application's conf directory
	 */
	public static String getAppConfPath(String appName, String fileName) {
		StringBuilder confPath = new StringBuilder();
		// An empty property value counts as unset; with it unset, appName "svc" and fileName
		// "log4j.properties" give ".//conf/svc/log4j.properties".
		String installPath = System.getProperty(APP_INSTALL_PATH);
		if (installPath == null || installPath.length() == 0)
			installPath = CURRENT_DIR;
		confPath.append(installPath).append(fileSeperator).append(CONF).append(fileSeperator).append(appName)
				.append(fileSeperator).append(fileName);
		return confPath.toString();
	}

	/**
	 * 
	 * Method to get the instance of ApplicationLogger
	 * 
	 * @param log4jFileName
	 * @param logServerProperties
	 */
	public static ApplicationLogger getInstance(String appName, String log4jFileName, String logServerProperties)
			throws Exception {
		if (applicationLogger == null) {
			// The singleton is assigned only at the end, so if any step throws it stays null and
			// the next call repeats the whole setup.
			ApplicationLogger.logServerProp = Utils.readPropertyFile(getAppConfPath(appName, logServerProperties));
			PropertyConfigurator.configureAndWatch(getAppConfPath(appName, log4jFileName));
			ApplicationLogger.appLogger = Logger.getLogger(appName);
			ApplicationLogger.edrLogger = Logger.getLogger(appName + EDR);
			// Ports and sizes are trimmed and parsed as int, so a missing key or a non-numeric
			// value throws out of getInstance.
			int portNumber = Integer.parseInt(ApplicationLogger.logServerProp.getProperty(LOG_PORT).trim());
			int logMaxSize = Integer.parseInt(ApplicationLogger.logServerProp.getProperty(APP_MAX_LOG_SIZE).trim());
			// The application writer comes from LogWriter.getInstance, so it is shared with any
			// other caller of that method and keeps the first caller's settings.
			appLogWriter = LogWriter.getInstance(ApplicationLogger.logServerProp.getProperty(LOG_IP),
					portNumber, ApplicationLogger.logServerProp.getProperty(APP_PROCESS_NAME).trim(),
					ApplicationLogger.logServerProp.getProperty(APPLICATION_ID), logMaxSize);
			portNumber = Integer.parseInt(ApplicationLogger.logServerProp.getProperty(CDR_PORT).trim());
			logMaxSize = Integer.parseInt(ApplicationLogger.logServerProp.getProperty(CDR_MAX_LOG_SIZE).trim());
			// The EDR writer is built directly, so it gets its own host, port and size instead of
			// the shared instance.
			edrLogWriter = new LogWriter(ApplicationLogger.logServerProp.getProperty(CDR_IP),
					portNumber, ApplicationLogger.logServerProp.getProperty(CDR_PROCESS_NAME).trim(),
					ApplicationLogger.logServerProp.getProperty(APPLICATION_ID).trim(), logMaxSize);
			applicationLogger = new ApplicationLogger();
		}
		return applicationLogger;
	}

	public static void writeLog(String message, String logLevel) throws Exception {
		// A null or blank level falls back to INFO, level names match case-insensitively, and any
		// unrecognized name logs at FATAL; the message is sent to the log server whatever the
		// level.
		if (logLevel == null || logLevel.trim().length() == 0) {
			logLevel = "INFO";
		}
		if (logLevel.equalsIgnoreCase("INFO")) {
			if (appLogger.isInfoEnabled())
				appLogger.info(message);
		} else if (logLevel.equalsIgnoreCase("DEBUG")) {
			if (appLogger.isDebugEnabled())
				appLogger.debug(message);
		} else if (logLevel.equalsIgnoreCase("ERROR")) {
			// Unlike the INFO, DEBUG and TRACE branches, ERROR calls the logger without an
			// is-enabled check first.
			appLogger.error(message);
		} else if (logLevel.equalsIgnoreCase("TRACE")) {
			if (appLogger.isTraceEnabled())
				appLogger.trace(message);
		} else {
			appLogger.fatal(message);
		}
		// log to the central log server
		appLogWriter.writeToLogServer(message);
	}

	/**
	 * Writes an EDR to the EDR logger and the EDR log server
	 * 
	 * @param edrString
	 */
	public static void writeEdr(String edrString) throws Exception {
		// The EDR is logged at INFO to the logger named appName plus "EDR", and then the same text
		// goes to the EDR log server.
		edrLogger.info(edrString);
		edrLogWriter.writeToLogServer(edrString);
	}

}
