/*
 * Runs whole supplies through GestoreControlli.main. A valid supply must produce the .dcm output
 * file. A faulty one must leave only diagnostics, and Diagnostici must turn those diagnostics into
 * a readable report.
 */
package zallavo.art21.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zallavo.art21.Forniture.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import zallavo.art21.generale.Diagnostici;

class GestoreControlliTest {

	/**
	 * Same digits as PIVA, but the last digit is 0 instead of the check digit 7.
	 */
	static final String PIVA_ERRATA = "12345670010";

	@Test
	void fornituraCorrettaScriveIlFileControllatoConLaChiave() throws IOException {
		String testa = testaSocieta(PIVA);
		controlla("societa", testa, record2(PIVA, "1", 5000), record2(PIVA, "1", 200000), coda(testa));

		assertEquals(0, GestoreControlli.getEsito());
		byte[] out = Files.readAllBytes(file("societa", "dcm"));
		// The four input records come out as six records of 1900 bytes each, with first bytes A,
		// B, D, D, Y, Z.
		assertEquals(6 * 1900, out.length);
		assertEquals("ABDDYZ", tipiRecord(out));
		assertEquals("ART2147", new String(out, 15, 7, StandardCharsets.US_ASCII));
		// The 32 hex digits and the final 0 start at byte 1711 of the first record (1697 + 14).
		// This is where HashCodeManager writes its key for record 1.
		assertTrue(new String(out, 1697, 47, StandardCharsets.US_ASCII).matches("01000202122011[0-9A-F]{32}0"));
	}

	@Test
	void fornituraConErroriVieneScartataSenzaFileControllato() throws IOException {
		String testa = testaSocieta(PIVA);
		controlla("scartata", testa, record2(PIVA_ERRATA, "7", 5000), record2(PIVA_ERRATA, "7", 5000),
				coda(testa));

		assertEquals(1, GestoreControlli.getEsito());
		assertFalse(Files.exists(file("scartata", "dcm")));
		Set<String> righeCampi = new HashSet<>();
		for (String riga : righe(file("scartata", "dgn"))) {
			if (riga.startsWith("1")) {
				// A set drops repeats, so this fixes which distinct keys appear on lines starting
				// with 1, not how many such lines there are.
				righeCampi.add(riga.substring(4, 15));
			}
		}
		assertEquals(new HashSet<>(Arrays.asList("00000247202", "00000247205", "00000347202",
				"00000347205")), righeCampi);
	}

	@Test
	void ilReportDescriveIDiagnostici() throws IOException {
		String testa = testaSocieta(PIVA);
		controlla("report", testa, record2(PIVA_ERRATA, "7", 5000), coda(testa));

		// The "1" argument matches the host call in GestoreClasseTest. The report is then read
		// from the .wri file next to the .dgn.
		Diagnostici.main(new String[] { file("report", "dgn").toString(), "1" });

		String report = new String(Files.readAllBytes(file("report", "wri")), StandardCharsets.UTF_8);
		assertTrue(report.contains("RECORD TIPO: 2   ALLA RIGA : 000002"), report);
		assertTrue(report.contains("PARTITA IVA: 12345670010 Valore non ammesso"), report);
		assertTrue(report.contains("FORNITURA SCARTATA"), report);
	}
}
