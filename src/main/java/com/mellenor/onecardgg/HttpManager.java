/*
 * Sends one form-encoded POST per instance on a background thread and reports the outcome to a
 * Handler. The constructor stores the url, params, handler and message code and then starts
 * HttpThread, so creating the object is what fires the request; the fields are assigned before
 * start, which makes them visible to the thread. The reply is a Message whose what is msgWhat and
 * whose arg1 is 0 only when the server answers 200 with a body that trims to "true", and -1 for
 * any other status, a missing entity or an exception.
 */
package com.mellenor.onecardgg;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;

public class HttpManager {
	private String url;
	private ArrayList<NameValuePair> params;
	private Handler handler;
	private int msgWhat;	

	private class HttpThread extends Thread {
		@Override
		public void run() {
			try{
				URI uriUse = new URI(url);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);// 'Expect : 100-Continue'
																							// 핸드쉐이킹을
																							// 수행하지
																							// 않음
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000); // 컨넥션
																					   // 타임아웃
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000); // 소켓
																					// 타임아웃설정
				HttpPost httpPost = new HttpPost(uriUse);

				// With null params the POST goes out with no body.
				if (params != null) {

					UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

					httpPost.setEntity(entity);
				}

				HttpResponse response = httpClient.execute(httpPost);
				// Only a 200 status can produce success; any other code is logged and reported as
				// -1.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity preEntity = response.getEntity();
					if (preEntity != null) {

						String strData = streamToString(preEntity.getContent());
						Log.d("onecard", "HttpThread "+strData);
						Message msg = handler.obtainMessage();
						msg.what = msgWhat;

						// The trim is needed because streamToString ends every line with a
						// newline, so a body of true comes back as "true\n".
						if (strData.trim().equals("true")) {
							msg.arg1 = 0;
						} else {
							msg.arg1 = -1;
						}
						handler.sendMessage(msg);

					} else {
						Log.d("onecard", "HttpThread: entity == null");
						Message msg = handler.obtainMessage();
						msg.what = msgWhat;
						msg.arg1 = -1;
						handler.sendMessage(msg);
					}
				} else {
					Log.d("onecard", "HttpThread: entity error: "+response.getStatusLine().getStatusCode());
					Message msg = handler.obtainMessage();
					msg.what = msgWhat;
					msg.arg1 = -1;
					handler.sendMessage(msg);
				}
				// Releases the client's connections after the result message has been sent.
				httpClient.getConnectionManager().shutdown();
			}catch(Exception e){
				Log.d("onecard", "HttpThread: entity error: "+e.getMessage());
				Message msg = handler.obtainMessage();
				msg.what = msgWhat;
				msg.arg1 = -1;
				handler.sendMessage(msg);
			}
		}
	}

	public HttpManager(String url, ArrayList<NameValuePair> params, Handler handler , int msgWhat) {
		this.url = url;
		this.params = params;
		this.handler = handler;
		this.msgWhat = msgWhat;
		new HttpThread().start();

	}

	/**
	 * Returns true when either the mobile or the Wi-Fi network is connected; other network types
	 * are not checked.
	 */
	public static boolean isNetworkCheck(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// 기기에 해당 네트워크가 없으면 null 이 올 수 있음
		return (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected());
	}

	/**
	 * Reads the stream line by line, appending a newline after each, and closes it; on a read
	 * error it returns whatever was read before the failure, so an empty result can mean an empty
	 * body or an early error.
	 */
	public static String streamToString(InputStream is) {
		StringBuilder sb = new StringBuilder();

		try {
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;

			try {
				while ((line = rd.readLine()) != null) {

					sb.append(line + "\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {

		}

		return sb.toString();

	}

}
