/*
 * Builds a pooled Apache HttpClient on the first execute and reuses it afterwards. Its http
 * sockets are plain. Its https sockets come from TlsSocketFactory, which connects a plain socket,
 * wraps it in TLS from the SslConfig's context and runs the handshake with host name checking
 * turned on. setSslConfig drops the built client, so the next execute builds a new one with the
 * new trust; with no config, the platform's default SSLContext is used.
 */
package com.galrodor.net;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * Apache HttpClient whose https connections trust what its SslConfig says and check the server's
 * host name. The TLS sockets are made here rather than by httpclient's SSLConnectionSocketFactory,
 * whose host name verifiers Android's own older org.apache.http classes hide.
 */
public class CertificateHttpClient {
	private SslConfig sslConfig;
	private CloseableHttpClient client;

	public void setSslConfig(SslConfig sslConfig) {
		this.sslConfig = sslConfig;
		// Clearing client makes the next execute rebuild it with this config's SSLContext.
		client = null;
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		// The client is built lazily, so a config set any time before the first request is the one
		// used.
		if (client == null) {
			SSLContext sslContext;
			try {
				sslContext = sslConfig != null ? sslConfig.getSslContext() : SSLContext.getDefault();
			} catch (GeneralSecurityException e) {
				// A failure to build the context surfaces as an IOException, the only checked
				// exception execute declares; client stays null, so the next call tries again.
				throw new IOException(e);
			}
			client = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory>create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory())
							.register("https", new TlsSocketFactory(sslContext)).build()))
					.build();
		}
		return client.execute(request);
	}

	private static class TlsSocketFactory implements LayeredConnectionSocketFactory {
		private final SSLContext sslContext;

		TlsSocketFactory(SSLContext sslContext) {
			this.sslContext = sslContext;
		}

		@Override
		public Socket createSocket(HttpContext context) throws IOException {
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			// The pool may hand over an unconnected socket from createSocket; if it does not, a
			// new one is made here.
			Socket plain = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				plain.bind(localAddress);
			}
			plain.connect(remoteAddress, connectTimeout);
			// The host name, not the resolved address, is passed on, because the TLS layer checks
			// the certificate against it.
			return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			// autoClose is true, so closing the TLS socket also closes the plain one beneath it.
			SSLSocket ssl = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, target, port, true);
			// The handshake fails unless the certificate names the host.
			SSLParameters parameters = ssl.getSSLParameters();
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(parameters);
			// Handshaking here makes a certificate or host mismatch fail the connect, rather than
			// the first read or write.
			ssl.startHandshake();
			return ssl;
		}
	}
}
