package fm.wawa.music.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the values SharePreferenceUtil keeps encrypted (the password). The 128-bit key is the
 * MD5 of the seed text, so the same seed always opens what it closed; the cipher text is hex.
 */
public final class AESEncryptor {

	private static final String CIPHER = "AES/ECB/PKCS5Padding";

	private AESEncryptor() {
	}

	public static String encrypt(String seed, String cleartext) throws Exception {
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, key(seed));
		return toHex(cipher.doFinal(cleartext.getBytes("UTF-8")));
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, key(seed));
		return new String(cipher.doFinal(fromHex(encrypted)), "UTF-8");
	}

	private static SecretKeySpec key(String seed) throws Exception {
		byte[] raw = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
		return new SecretKeySpec(raw, "AES");
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/** Throws for text that is not hex, so a value stored in the clear is read back as it is. */
	private static byte[] fromHex(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("not hex: " + hex);
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not hex: " + hex);
			}
			bytes[i] = (byte) ((hi << 4) | lo);
		}
		return bytes;
	}
}
