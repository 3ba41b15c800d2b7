/*
 * Uploads a list of file paths as one request and reports to an UploadListener on the main thread.
 * uploadFiles wraps the body from ProjectUploader.body in a counting RequestBody, builds the
 * request, calls onStart on the calling thread and then enqueues it. Progress, result, failure and
 * cancellation come from the network thread and are posted through the shared main-looper Handler,
 * so they run on the UI thread in the order they were posted.
 */
package com.galrodor.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galrodor.app.ProjectUploader;
import com.galrodor.databeans.ServerResult;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads files with progress: the listener hears the start, the share sent so far, and the
 * server's reply (or why it failed), all on the main thread.
 */
public final class UploadHelper {

	/** What an upload reports; uploadType tags the caller's upload. */
	public abstract static class UploadListener {
		public int uploadType;

		public void onStart(Request request) {
		}

		public void onProgress(float progress) {
		}

		public abstract void onResult(ServerResult result);

		public abstract void onFailure(String cause);

		public void onCancelled() {
		}
	}

	/**
	 * One Handler on the main looper, shared by all uploads; every listener call except onStart
	 * goes through it.
	 */
	private static final Handler main = new Handler(Looper.getMainLooper());

	private UploadHelper() {
	}

	public static void uploadFiles(Activity activity, List<String> paths, final UploadListener listener) {
		List<File> files = new ArrayList<File>();
		for (String path : paths) {
			files.add(new File(path));
		}
		final RequestBody body = ProjectUploader.body(files);
		RequestBody counting = new RequestBody() {
			@Override
			public MediaType contentType() {
				return body.contentType();
			}

			@Override
			public long contentLength() throws IOException {
				return body.contentLength();
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				// The total is read once, so each share divides by the same length; a length of
				// zero or below gives 0 instead of a division. Example: 30,000 of 120,000 bytes
				// sent gives 0.25.
				final long total = contentLength();
				BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
					long sent;

					@Override
					public void write(Buffer source, long byteCount) throws IOException {
						super.write(source, byteCount);
						sent += byteCount;
						// share is final and computed now because the posted Runnable runs later,
						// after sent has moved on.
						final float share = total > 0 ? (float) sent / total : 0f;
						main.post(new Runnable() {
							@Override
							public void run() {
								listener.onProgress(share);
							}
						});
					}
				});
				body.writeTo(counted);
				// The wrapping buffer keeps bytes until flushed; this flush pushes the tail of the
				// body through the counting sink into the real one.
				counted.flush();
			}
		};
		final Request request = ProjectUploader.buildRequest(files, counting);
		listener.onStart(request);
		ProjectUploader.enqueue(request, new Callback() {
			@Override
			public void onFailure(Request r, final IOException e) {
				main.post(new Runnable() {
					@Override
					public void run() {
						// A failure whose message is exactly "Canceled" goes to onCancelled; any
						// other IOException goes to onFailure with its message.
						if ("Canceled".equals(e.getMessage())) {
							listener.onCancelled();
						} else {
							listener.onFailure(e.getMessage());
						}
					}
				});
			}

			@Override
			public void onResponse(final Response response) throws IOException {
				final String text;
				try {
					// The body is read on the network thread before posting; a read error is
					// routed through onFailure above so the listener hears it like a network
					// failure.
					text = response.body().string();
				} catch (IOException e) {
					onFailure(response.request(), e);
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						// A non-2xx status reports "code message", e.g. "500 Internal Server
						// Error", without parsing; a 2xx whose text is not a JSON object reports
						// the parse error.
						if (!response.isSuccessful()) {
							listener.onFailure(response.code() + " " + response.message());
							return;
						}
						try {
							listener.onResult(JsonUtil.toServerResult(new JSONObject(text)));
						} catch (JSONException e) {
							listener.onFailure(e.getMessage());
						}
					}
				});
			}
		});
	}
}
