/*
 * Exercises the session manager in three ways: store, get and remove by key; storing from two
 * threads at once with no entry lost; and running the manager as a thread that evicts an expired
 * session and reports it to observers while a session stored later stays.
 */
package com.evdelia.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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

		// Sessions stored from two threads at once are all kept.
		PrintStream out = System.out;
		// Anything printed to System.out during the 40000 stores is discarded, and the old stream
		// is put back once both threads have joined.
		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		Thread[] storers = new Thread[2];
		for (int t = 0; t < storers.length; t++) {
			final String prefix = t + "-";
			storers[t] = new Thread() {
				public void run() {
					for (int i = 0; i < 20000; i++) {
						manager.storeSessionObject(prefix + i, new SessionObject());
					}
				}
			};
			storers[t].start();
		}
		for (Thread storer : storers) {
			storer.join();
		}
		System.setOut(out);
		int lost = 0;
		for (int i = 0; i < 40000; i++) {
			// Rebuilds each stored key: i % 2 picks the thread prefix and i / 2 the index, so i =
			// 5 gives "1-2".
			lost += manager.removeSessionObject(i % 2 + "-" + i / 2) == null ? 1 : 0;
		}
		assertEquals(0, lost);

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
		// After 600 ms, the session stored before the thread started must still be there.
		Thread.sleep(600);
		assertSame(expiring, manager.getSessionObject("2"));
		manager.storeSessionObject("3", kept);
		// Waits up to three seconds for the observer to receive the evicted session; the queue
		// being empty afterwards shows that "3" was not evicted as well.
		assertSame(expiring, removed.poll(3, TimeUnit.SECONDS));
		assertNull(manager.getSessionObject("2"));
		assertSame(kept, manager.getSessionObject("3"));
		assertTrue(removed.isEmpty());
		assertEquals(kept, manager.removeSessionObject("3"));
	}
}
