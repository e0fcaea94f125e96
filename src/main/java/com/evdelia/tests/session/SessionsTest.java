/*
 * Demonstrates expiry: stores one session under "123", registers itself as an observer and starts
 * the cleaner with a 3000 ms lifetime checked every 1000 ms. About three to four seconds later,
 * update prints the MSISDN, and the endless cleaner thread keeps the program running afterwards.
 */
package com.evdelia.tests.session;

import com.evdelia.session.SessionManager;
import com.evdelia.session.SessionObject;

import java.util.Observable;
import java.util.Observer;

public class SessionsTest implements Observer {

	public static void main(String[] args) {
		SessionManager sessionManager = SessionManager.getInstance(3000, 1000);
		SessionsTest testObserver = new SessionsTest();
		SessionObject sessionObject = new SessionObject();
		sessionObject.setMsisdn("123");
		sessionObject.setRequest(new Object());
		sessionManager.storeSessionObject("123", sessionObject);
		sessionManager.addObserver(testObserver);
		Thread thread = new Thread(sessionManager);
		thread.start();
	}

	@Override
	public void update(Observable o, Object arg) {
		SessionObject sessionObject = (SessionObject) arg;
		System.out.println("Session Cleaned for MSISDN : " + sessionObject.getMsisdn());
	}

}
