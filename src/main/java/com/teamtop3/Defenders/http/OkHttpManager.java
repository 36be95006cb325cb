/*
 * Sends form POSTs through one shared OkHttpClient and hands the outcome to a ResultCallback on
 * the main thread. Only transport failures reach onFailure; any HTTP answer, 4xx and 5xx included,
 * reaches onSuccess with its body text.
 */
package com.teamtop3.Defenders.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 表单POST，结果回到主线程 */
public class OkHttpManager {
	/**
	 * One client for all calls, so they share its connection pool and thread pool.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public interface ResultCallback<T> {
		void onSuccess(T response);

		void onFailure(Exception e);
	}

	public static class OkParam {
		String key;
		String value;

		public OkParam(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	public static void post(String url, final ResultCallback<String> callback, List<OkParam> params) {
		FormBody.Builder form = new FormBody.Builder();
		for (OkParam param : params) {
			// A null value is sent as an empty field; keys are added as given, and repeated keys
			// are all sent.
			form.add(param.key, param.value == null ? "" : param.value);
		}
		client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				mainHandler.post(() -> callback.onFailure(e));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Read on OkHttp's thread, so no network read runs on the main thread; string()
				// also consumes the body.
				final String body = response.body().string();
				mainHandler.post(() -> callback.onSuccess(body));
			}
		});
	}
}
