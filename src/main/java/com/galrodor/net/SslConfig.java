package com.galrodor.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Which servers an https connection trusts. Type 2 pins the certificate in the named asset (only
 * servers whose chain ends in it are trusted); any other type, or an asset that is absent, keeps
 * the system's trusted certificates.
 */
public class SslConfig {
	private static final byte TYPE_PINNED = 2;

	private final Context context;
	private final String certAsset;
	private final byte type;

	public SslConfig(Context context, String certAsset, byte type) {
		this.context = context;
		this.certAsset = certAsset;
		this.type = type;
	}

	public SSLContext getSslContext() throws IOException, GeneralSecurityException {
		if (type == TYPE_PINNED) {
			InputStream in;
			try {
				in = context.getAssets().open(certAsset);
			} catch (IOException e) {
				in = null;
			}
			if (in != null) {
				try {
					Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
					KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
					keyStore.load(null, null);
					keyStore.setCertificateEntry(certAsset, cert);
					TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					tmf.init(keyStore);
					SSLContext sslContext = SSLContext.getInstance("TLS");
					sslContext.init(null, tmf.getTrustManagers(), null);
					return sslContext;
				} finally {
					in.close();
				}
			}
		}
		return SSLContext.getDefault();
	}
}
