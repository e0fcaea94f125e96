/*
 * Keeps sessions in one static map keyed by MSISDN. When run on its own thread, it periodically
 * evicts sessions older than maxSessionStorePeriod and passes each evicted SessionObject to the
 * registered observers. The store, get and remove methods all lock the map, so callers and the
 * cleaner thread can share it. The thread loops forever, sleeping observerDuration milliseconds
 * between passes.
 */
package com.evdelia.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

public class SessionManager extends Observable implements Serializable, Runnable {

	private static final long serialVersionUID = 1L;
	private static SessionManager sessionManager = null;
	private int maxSessionStorePeriod = 60000;
	private int observerDuration = 5000;
	/**
	 * Static, so the single instance uses it, and every access below synchronizes on it.
	 */
	private static final HashMap<String, SessionObject> sessionsMap = new HashMap<String, SessionObject>();

	private SessionManager() {

	}

	public SessionObject getSessionObject(String msisdn) {
		synchronized (sessionsMap) {
			return sessionsMap.get(msisdn);
		}
	}

	public void storeSessionObject(String msisdn, SessionObject sessionObject) {
		System.out.println("putting the session for " + msisdn);
		// Storing stamps the object with the current time, so storing again under the same key
		// replaces the entry and restarts its expiry.
		sessionObject.setStoredTime(System.currentTimeMillis());
		synchronized (sessionsMap) {
			sessionsMap.put(msisdn, sessionObject);
		}
	}

	public SessionObject removeSessionObject(String msisdn) {
		synchronized (sessionsMap) {
			return sessionsMap.remove(msisdn);
		}
	}

	/**
	 * Both periods are taken only on the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static SessionManager getInstance(int maxSessionStorePeriod, int observerDuration) {
		if (sessionManager == null) {
			sessionManager = new SessionManager();
			sessionManager.maxSessionStorePeriod = maxSessionStorePeriod;
			sessionManager.observerDuration = observerDuration;
		}
		return sessionManager;
	}

	@Override
	public void run() {
		while (true) {
			List<String> msisdnListToclean = null;
			try {
				msisdnListToclean = new ArrayList<String>();
				System.out.println("Running thread to clean the sessions");
				synchronized (sessionsMap) {
					System.out.println("sessionsMap : " + sessionsMap);
				}
				if (sessionsMap != null && !sessionsMap.isEmpty()) {
					synchronized (sessionsMap) {
						Set<Map.Entry<String, SessionObject>> entrySet = sessionsMap.entrySet();
						Iterator<Map.Entry<String, SessionObject>> iterator = entrySet.iterator();
						while (iterator.hasNext()) {
							Map.Entry<String, SessionObject> entry = iterator.next();
							String msisdn = entry.getKey();
							SessionObject sessionObject = entry.getValue();
							if (sessionObject != null) {
								long lastAccessedTime = sessionObject.getStoredTime();
								System.out.println("Last Accessed Time : " + lastAccessedTime);
								// An entry expires only once strictly more than
								// maxSessionStorePeriod has passed: an entry stored at 10000 with
								// a period of 60000 is collected only after the clock passes
								// 70000.
								boolean cond = (lastAccessedTime + this.maxSessionStorePeriod) < System
										.currentTimeMillis();
								System.out.println("COND : " + cond);
								if (cond) {
									try {

										// Keys are only collected here and removed after the
										// iteration, so the map is never modified while it is
										// being iterated.
										msisdnListToclean.add(msisdn);

									} catch (Exception e) {
									}
								}
							}
						}
					}
				}
				System.out.println("msisdnListToclean : " + msisdnListToclean);
				if (!msisdnListToclean.isEmpty()) {
					for (String msisdn : msisdnListToclean) {
						// remove returns null if the key was removed elsewhere since it was
						// collected, and then no observer is notified.
						SessionObject sessionObject = removeSessionObject(msisdn);
						if (sessionObject != null) {
							System.out.println("Notifying observers");
							// Observable calls its observers only if setChanged was called before
							// notifyObservers.
							setChanged();
							notifyObservers(sessionObject);
						}

					}
				}
				Thread.sleep(observerDuration);
			} catch (Exception e) {
				// Any exception, including an interrupt during the sleep, is printed and the loop
				// continues.
				e.printStackTrace();
			}
		}
	}

}
