/*
 * Builds fixed-width test supplies and runs the checker on them. Each record is padded to 1797
 * characters and closed by "A", and records are joined with CR LF into a .txt under
 * target/forniture. controlla writes the file and calls GestoreControlli.main with the .txt, .dgn
 * and .dcm paths, while tipiRecord and righe read back the controlled output and the diagnostics.
 */
package zallavo.art21;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import zallavo.art21.main.GestoreControlli;

/**
 * Costruisce le forniture di prova: record di 1798 caratteri piu' CR LF.
 */
public class Forniture {

	public static final Path CARTELLA = Paths.get("target", "forniture");
	public static final String PIVA = "12345670017";

	public static String campo(Object valore, int lunghezza) {
		// Pads with spaces on the right and cuts to lunghezza, so campo("ROMA", 2) gives "RO", and
		// a null valore prints as "null" cut to width.
		return String.format("%-" + lunghezza + "." + lunghezza + "s", valore);
	}

	public static String numero(long valore, int lunghezza) {
		return String.format("%0" + lunghezza + "d", valore);
	}

	private static String chiudi(String record) {
		return campo(record, 1797) + "A";
	}

	/** Record di testa di una societa'. */
	public static String testaSocieta(String cf) {
		// The anagrafica here is 197 characters: 60 + 40 + 2 + 95 blanks for the person fields.
		// testaPersona gives the same width when sesso is one character, nascita eight and
		// provincia two.
		return testa(cf, campo("ALFA SRL", 60) + campo("ROMA", 40) + "RM" + campo("", 24 + 20 + 1 + 8 + 40 + 2));
	}

	/** Record di testa di una persona fisica. */
	public static String testaPersona(String cf, String cognome, String nome, String sesso, String nascita,
			String comune, String provincia) {
		return testa(cf, campo("", 60 + 40 + 2) + campo(cognome, 24) + campo(nome, 20) + sesso + nascita
				+ campo(comune, 40) + provincia);
	}

	private static String testa(String cf, String anagrafica) {
		// Before chiudi pads it, the header holds 9 + 23 + 16 + 11 + 197 + 13 = 269 characters.
		return chiudi("0ART21470" + campo("", 17 + 6) + campo(cf, 16) + campo("", 11) + anagrafica
				+ "2011" + "0" + "0001" + "0001");
	}

	public static String coda(String testa) {
		// The trailer repeats the header with only its first character changed to 9.
		return "9" + testa.substring(1);
	}

	public static String record2(String piva, String modalita, long importo) {
		// With an 11-digit piva and a one-character modalita, the body is 55 characters before
		// padding.
		return chiudi("2" + piva + "15062011" + campo("1", 15) + modalita + numero(importo, 9) + numero(0, 9) + "1");
	}

	/** Record 3 di una societa' non residente. */
	public static String record3(String stato) {
		return chiudi("3" + campo("", 24 + 20 + 8 + 40 + 2 + 3) + campo("BETA SA", 60) + campo("PARIGI", 40) + stato
				+ campo("RUE DE LA PAIX 1", 40) + "15062011" + campo("1", 15) + "1" + numero(5000, 9)
				+ numero(0, 9) + "1");
	}

	/** Scrive nome.txt ed esegue il controllo come da linea di comando: nome.txt nome.dgn nome.dcm */
	public static void controlla(String nome, String... record) throws IOException {
		scrivi(nome, record);
		GestoreControlli.main(new String[] { file(nome, "txt").toString(), file(nome, "dgn").toString(),
				file(nome, "dcm").toString() });
	}

	public static void scrivi(String nome, String... record) throws IOException {
		Files.createDirectories(CARTELLA);
		StringBuilder testo = new StringBuilder();
		for (String r : record) {
			testo.append(r).append("\r\n");
		}
		Files.write(file(nome, "txt"), testo.toString().getBytes(StandardCharsets.US_ASCII));
		// The old .dcm is removed so that a test expecting no controlled file cannot find one left
		// by an earlier run.
		Files.deleteIfExists(file(nome, "dcm"));
	}

	public static Path file(String nome, String estensione) {
		return CARTELLA.resolve(nome + "." + estensione);
	}

	/** I tipi dei record del file controllato, uno ogni 1900 byte. */
	public static String tipiRecord(byte[] out) {
		StringBuilder tipi = new StringBuilder();
		// Output records are taken as 1900 bytes each, so the first byte of each block is read as
		// its type.
		for (int i = 0; i < out.length; i += 1900) {
			tipi.append((char) out[i]);
		}
		return tipi.toString();
	}

	public static List<String> righe(Path file) throws IOException {
		return Files.readAllLines(file, StandardCharsets.ISO_8859_1);
	}
}
