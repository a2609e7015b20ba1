package io.boxcar.push.rest;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signatures for the push server: an HMAC-SHA1 over method, host, path and body, keyed
 * with the client secret, as lower-case hex. hash gives the SHA fingerprint sent at registration.
 */
public final class Digest {
	private Digest() {
	}

	public static String sign(String method, String host, String path, String body, String secret) {
		String text = method + "\n" + host + "\n" + path + "\n" + body;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException | InvalidKeyException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hash(String value) throws NoSuchAlgorithmException {
		return HashUtil.hash(value);
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
