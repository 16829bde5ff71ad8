/*
 * Drives HttpManager against a local HttpServer and reads its answer from a Handler. Each test
 * sets the status and body the server will send, creates an HttpManager and waits for the message
 * it posts. Its arg1 is expected to be 0 when the server answers 200 with true, and -1 otherwise.
 * The server records each URL-decoded request body, so a test can compare the form that was sent.
 * The last test fakes connectivity states for isNetworkCheck.
 */
package com.mellenor.onecardgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
	private HttpServer server;
	private String url;
	/**
	 * Volatile because the server's handler thread reads what the test thread set.
	 */
	private volatile int status;
	private volatile String reply;
	/**
	 * Blocking queues hand request bodies and results from the server and handler threads to the
	 * test thread.
	 */
	private final BlockingQueue<String> forms = new LinkedBlockingQueue<>();
	private final BlockingQueue<Message> results = new LinkedBlockingQueue<>();
	private Handler handler;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; url reads it back once the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Decoding lets tests compare plain text, such as the Korean name, instead of its
			// percent-encoded form.
			forms.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game";
		HandlerThread thread = new HandlerThread("results");
		thread.start();
		// A separate HandlerThread gives the handler its own looper, so results arrive without the
		// test idling the main looper.
		handler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied because Android recycles the message once handleMessage returns, while
				// the test reads it later on another thread.
				results.add(Message.obtain(msg));
			}
		};
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private int post(ArrayList<NameValuePair> params) throws InterruptedException {
		// Constructing HttpManager is all it takes to send the request; the result comes back as
		// message 7 on the handler.
		new HttpManager(url, params, handler, 7);
		// Waits up to 30 seconds for the request to finish.
		Message msg = results.poll(30, TimeUnit.SECONDS);
		assertEquals(7, msg.what);
		return msg.arg1;
	}

	@Test
	public void postsTheFormAndReportsSuccess() throws Exception {
		status = 200;
		reply = "true\n";
		ArrayList<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("name", "원카드"));
		params.add(new BasicNameValuePair("score", "10"));
		assertEquals(0, post(params));
		assertEquals("name=원카드&score=10", forms.poll());
	}

	@Test
	public void reportsFailureForAnotherBodyStatusOrAnUnreachableHost() throws Exception {
		// The trailing newline in the success test was accepted, but a body of "false" counts as
		// failure.
		status = 200;
		reply = "false";
		assertEquals(-1, post(null));
		status = 500;
		reply = "true";
		assertEquals(-1, post(null));
		// With the server stopped the connection fails, which must also give -1.
		server.stop(0);
		assertEquals(-1, post(null));
	}

	private void setNetwork(ConnectivityManager cm, int type, boolean connected) {
		// Subtype 0 and available true are fixed; the connected flag switches both the detailed
		// and the coarse state together.
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void networkCheckFollowsMobileAndWifi() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		setNetwork(cm, ConnectivityManager.TYPE_MOBILE, false);
		setNetwork(cm, ConnectivityManager.TYPE_WIFI, false);
		assertFalse(HttpManager.isNetworkCheck(context));
		// Wi-Fi alone being connected is enough for true while mobile stays down.
		setNetwork(cm, ConnectivityManager.TYPE_WIFI, true);
		assertTrue(HttpManager.isNetworkCheck(context));
	}
}
