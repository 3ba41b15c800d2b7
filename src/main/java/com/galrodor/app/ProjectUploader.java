/*
 * Uploads image files as multipart form posts over OkHttp and delivers the outcome on the main
 * thread. buildRequest targets the same base URL as the Volley requests and adds the login cookie,
 * using body() unless a ready body is passed in; enqueue sends the request on the shared client.
 * Both upload methods read the reply on the OkHttp thread, then post the result through the
 * main-looper Handler.
 */
package com.galrodor.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrodor.callback.ResultCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.kymjs.kjframe.b.k;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads pictures to the server's file store (multipart, field "files", path "file/upload"). The
 * reply is the old API's envelope whose data lists the stored files as attachments. Callbacks run
 * on the main thread.
 */
public final class ProjectUploader {

	static final String PATH = "file/upload";
	/**
	 * Every part is labelled image/jpeg, whatever the file's real format.
	 */
	static final MediaType IMAGE = MediaType.parse("image/jpeg");
	private static final OkHttpClient client = new OkHttpClient();
	/**
	 * OkHttp runs enqueue callbacks off the main thread; posting through this Handler moves every
	 * callback call onto the UI thread.
	 */
	private static final Handler main = new Handler(Looper.getMainLooper());

	private ProjectUploader() {
	}

	/** The request that uploads the files. */
	public static Request buildRequest(List<File> files, RequestBody wrap) {
		Request.Builder builder = new Request.Builder().url(String.format(ImageUrlBuilder.urlFormat, PATH));
		// A non-null wrap replaces the generated body, and files is then not read.
		builder.post(wrap != null ? wrap : body(files));
		if (CubeApp.loginCookie != null) {
			builder.header("Cookie", CubeApp.loginCookie);
		}
		return builder.build();
	}

	public static RequestBody body(List<File> files) {
		MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (File file : files) {
			// Each file becomes its own part, all under the same field name "files".
			multipart.addFormDataPart("files", file.getName(), RequestBody.create(IMAGE, file));
		}
		return multipart.build();
	}

	public static void enqueue(Request request, Callback callback) {
		client.newCall(request).enqueue(callback);
	}

	/** Uploads the project's pictures; the callback gets the reply text. */
	public static void uploadPics(Context context, final ResultCallback callback, List<File> files) {
		enqueue(buildRequest(files, null), new Callback() {
			@Override
			public void onFailure(Request request, final IOException e) {
				main.post(new Runnable() {
					@Override
					public void run() {
						// Code 0 stands for a transport failure with no HTTP status.
						callback.onFailure(0, e.getMessage());
					}
				});
			}

			@Override
			public void onResponse(final Response response) throws IOException {
				final String text;
				try {
					// The body is read here, on the OkHttp thread, so no network read runs on the
					// main thread. A read failure goes to onFailure with code 0.
					text = response.body().string();
				} catch (IOException e) {
					onFailure(response.request(), e);
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						// Any status outside 200–299, e.g. 500, goes to onFailure with the status
						// and its message, and the text already read is dropped.
						if (response.isSuccessful()) {
							callback.onSuccess(text);
						} else {
							callback.onFailure(response.code(), response.message());
						}
					}
				});
			}
		});
	}

	/** Uploads one picture (an avatar); the callback gets the reply's headers and bytes. */
	public static void upload(final k callback, String path) {
		enqueue(buildRequest(Collections.singletonList(new File(path)), null), new Callback() {
			@Override
			public void onFailure(Request request, final IOException e) {
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.a(0, e.getMessage());
						callback.a();
					}
				});
			}

			@Override
			public void onResponse(final Response response) throws IOException {
				final byte[] bytes;
				try {
					bytes = response.body().bytes();
				} catch (IOException e) {
					onFailure(response.request(), e);
					return;
				}
				// Headers are copied into a plain map on this thread; a name sent more than once
				// keeps a single value.
				final Map<String, String> headers = new HashMap<String, String>();
				for (String name : response.headers().names()) {
					headers.put(name, response.header(name));
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						if (response.isSuccessful()) {
							callback.a(headers, bytes);
						} else {
							callback.a(response.code(), response.message());
						}
						// As on the failure path, the no-argument call comes last, after the
						// result call.
						callback.a();
					}
				});
			}
		});
	}
}
