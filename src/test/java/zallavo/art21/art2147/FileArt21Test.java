package zallavo.art21.art2147;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zallavo.art21.Forniture.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import zallavo.art21.fileutility.Utility;
import zallavo.art21.main.GestoreControlli;

class FileArt21Test {

	static final String CF_ROSSI = "RSSMRA80A01H501U";

	static List<String> diagnostici(String nome) throws IOException {
		return righe(file(nome, "dgn"));
	}

	@Test
	void provinciaDiNascitaConfrontataConIlCodiceCatastale() throws IOException {
		String testa = testaPersona(CF_ROSSI, "ROSSI", "MARIO", "M", "01011980", "ROMA", "RM");
		// getEsito is static and reflects only the latest run.
		controlla("persona", testa, record2(PIVA, "1", 5000), coda(testa));
		assertEquals(0, GestoreControlli.getEsito());

		// Same fiscal code with province MI instead of RM must be rejected.
		testa = testaPersona(CF_ROSSI, "ROSSI", "MARIO", "M", "01011980", "ROMA", "MI");
		controlla("persona-mi", testa, record2(PIVA, "1", 5000), coda(testa));
		assertEquals(1, GestoreControlli.getEsito());
		assertTrue(diagnostici("persona-mi").toString().contains("Valore incongruente con il Codice fiscale inserito"));
	}

	@Test
	void statoEsteroDelNonResidente() throws IOException {
		String testa = testaSocieta(PIVA);
		controlla("non-residente", testa, record3("029"), coda(testa));
		assertEquals(0, GestoreControlli.getEsito());

		// Only the state code changes, from "029" to "999", and the supply must be rejected.
		controlla("non-residente-999", testa, record3("999"), coda(testa));
		assertEquals(1, GestoreControlli.getEsito());
		assertTrue(diagnostici("non-residente-999").stream().anyMatch(r -> r.startsWith("1") && r.substring(10, 15).equals("47310")));
	}

	@Test
	void ilRecordZContaLeOperazioniPerFasciaDiImporto() throws IOException {
		String testa = testaSocieta(PIVA);
		String[] fornitura = { testa, record2(PIVA, "1", 5000), record2(PIVA, "1", 200000), coda(testa) };
		controlla("fasce-1", fornitura);
		// The same supply runs twice so the two outputs can be compared byte for byte.
		controlla("fasce-2", fornitura);

		byte[] primo = Files.readAllBytes(file("fasce-1", "dcm"));
		assertArrayEquals(primo, Files.readAllBytes(file("fasce-2", "dcm")));
		// Record Z is the last 1900 bytes. Each band count takes 3 digits: 5000 falls in the first
		// band and 200000 in the fifth.
		String recordZ = new String(primo, primo.length - 1900, 1900, StandardCharsets.US_ASCII);
		// dopo tipo, filler e gli 8 totali dei record, le 5 fasce dei record 1 e poi quelle dei record 2
		assertEquals("Z000000000000000001000000000001", recordZ.charAt(0) + recordZ.substring(93, 123));
	}

	@Test
	void unImportoMancanteNonEscludeDalRiepilogoGliImportiSeguenti() throws IOException {
		String testa = testaSocieta(PIVA);
		String record2 = record2(PIVA, "1", 5000);
		// Offsets 36 to 44 of record 2 hold the amount; only the first record gets blanks there.
		controlla("importo-mancante", testa, record2.substring(0, 36) + campo("", 9) + record2.substring(45), record2,
				coda(testa));

		// get() throws if no diagnostic line of type 8 was written.
		String recordOtto = diagnostici("importo-mancante").stream().filter(r -> r.startsWith("8")).findFirst().get();
		// dopo tipo, esito e i tre contatori, le 5 fasce dei record 1 e poi quelle dei record 2
		assertEquals("00000000000000100000", recordOtto.substring(46, 66));
	}

	@Test
	void annullamentoEDettagliAssentiInUnFileSuccessivoAlPrimo() throws IOException {
		String testa = testaSocieta(PIVA);
		// invii multipli: intermediario, impegno a trasmettere e data impegno
		testa = testa.substring(0, 269) + campo(PIVA, 16) + campo("", 5) + "1" + "01012012" + testa.substring(299);
		// Same head with offset 8 set to "2" and the 23 blanks from offset 9 filled with 17 and 6
		// digits.
		String annullamento = testa.substring(0, 8) + "2" + "12345678901234567" + "123456" + testa.substring(32);
		controlla("annullamento", testa, record2(PIVA, "1", 5000), coda(testa), annullamento, coda(annullamento));

		assertEquals(0, GestoreControlli.getEsito());
		assertEquals("9NO000005000000000005000000000002000000", diagnostici("annullamento").get(5).substring(0, 39));

		// The second file repeats the head with no detail records; only the first file's records
		// reach the output.
		controlla("dettagli-assenti", testa, record2(PIVA, "1", 5000), coda(testa), testa, coda(testa));
		assertTrue(diagnostici("dettagli-assenti").toString().contains("Record di dettaglio assenti"));
		byte[] out = Files.readAllBytes(file("dettagli-assenti", "dcm"));
		assertEquals("ABDYZ", tipiRecord(out));
		// A, B, D, Y and Z, 1900 bytes each.
		assertEquals(5 * 1900, out.length);
	}

	@Test
	void numeroTotaleInviiAssenteDaUnDiagnostico() throws IOException {
		String testa = testaSocieta(PIVA);
		// Offsets 265 to 268 hold the last "0001" of the head; they become blanks.
		testa = testa.substring(0, 265) + campo("", 4) + testa.substring(269);
		controlla("totale-invii", testa, record2(PIVA, "1", 5000), coda(testa));

		assertEquals(1, GestoreControlli.getEsito());
		assertTrue(diagnostici("totale-invii").stream().anyMatch(r -> r.startsWith("1001000001470210")));
	}

	@Test
	void leRicercheSuiFileDiDecodificaLiChiudono() throws IOException {
		// Repeating the lookups makes a descriptor left open by each call show up in the count.
		for (int i = 0; i < 20; i++) {
			Utility.isCodiceCatastale("H501");
			Utility.getComProvDaCodCat("H501");
			Utility.getComProvDaCodCat("H501", "RM");
			Utility.isCodiceStatoEstero("029");
		}
		// /proc/self/fd exists only on Linux; elsewhere Files.list throws.
		try (Stream<Path> aperti = Files.list(Paths.get("/proc/self/fd"))) {
			assertEquals(0, aperti.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).toString().matches(".*(CodiciCatastali.zip|codiciStatoEstero.txt)");
				} catch (IOException e) {
					// A descriptor closed between listing and reading, such as the listing's own,
					// is skipped.
					return false;
				}
			}).count());
		}
	}
}
