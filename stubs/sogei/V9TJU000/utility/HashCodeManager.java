/*
 * STAND-IN for the maker's library sogei.V9TJU000.utility.HashCodeManager, which
 * can't be had here. It holds only the constructor that GestoreControlli calls:
 * it computes the MD5 digest of the controlled file and, when asked, writes it
 * (32 upper-case hex digits, then the flagInternet digit) into the given record
 * of 1900 bytes at offset 1711, the blank filler of record A.
 */
package sogei.V9TJU000.utility;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashCodeManager {

	private static final int LUNGHEZZA_RECORD = 1900;
	private static final int POSIZIONE_CHIAVE = 1711;

	public HashCodeManager(String nomeFile, boolean scrivi, int flagInternet, int record)
			throws IOException, NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(Paths.get(nomeFile)));
		StringBuilder chiave = new StringBuilder();
		for (byte b : digest) {
			chiave.append(String.format("%02X", b));
		}
		chiave.append(flagInternet);
		if (scrivi) {
			RandomAccessFile file = new RandomAccessFile(nomeFile, "rw");
			file.seek((long) (record - 1) * LUNGHEZZA_RECORD + POSIZIONE_CHIAVE);
			file.write(chiave.toString().getBytes());
			file.close();
		}
	}
}
