package com.evdelia.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SessionManagerTest {

	@Test
	public void storesAndEvictsExpiredSessionsOnly() throws Exception {
		SessionManager manager = SessionManager.getInstance(1000, 50);
		SessionObject kept = new SessionObject();
		manager.storeSessionObject("1", kept);
		assertSame(kept, manager.getSessionObject("1"));
		assertSame(kept, manager.removeSessionObject("1"));
		assertNull(manager.getSessionObject("1"));

		final BlockingQueue<Object> removed = new ArrayBlockingQueue<Object>(10);
		manager.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				removed.add(arg);
			}
		});
		SessionObject expiring = new SessionObject();
		manager.storeSessionObject("2", expiring);
		Thread thread = new Thread(manager);
		thread.setDaemon(true);
		thread.start();
		Thread.sleep(600);
		assertSame(expiring, manager.getSessionObject("2"));
		manager.storeSessionObject("3", kept);
		assertSame(expiring, removed.poll(3, TimeUnit.SECONDS));
		assertNull(manager.getSessionObject("2"));
		assertSame(kept, manager.getSessionObject("3"));
		assertTrue(removed.isEmpty());
		assertEquals(kept, manager.removeSessionObject("3"));
	}
}
