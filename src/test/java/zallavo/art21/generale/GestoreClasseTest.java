/*
 * Calls the checker as a host application would. GestoreClasse maps a supply name and a function
 * letter to a class name, and that class is loaded and called only through reflection. A check
 * sets the static autentica flag and then constructs the "C" class with the three paths, and the
 * results are read back through static getters.
 */
package zallavo.art21.generale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zallavo.art21.Forniture.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Le chiamate dell'applicazione ospite (Entratel), per nome e per riflessione. */
class GestoreClasseTest {

	static Class<?> owner(String tipoFunzione) throws ClassNotFoundException {
		return Class.forName(new GestoreClasse("ART21", tipoFunzione).getOwner());
	}

	static Object chiama(String metodo) throws Exception {
		// Finds only a public method with no parameters, and invoke with a null target needs it to
		// be static.
		return owner("C").getMethod(metodo).invoke(null);
	}

	static void controllaComeOspite(boolean autentica, String nome, String... record) throws Exception {
		scrivi(nome, record);
		owner("C").getMethod("setAutentica", Boolean.class).invoke(null, autentica);
		owner("C").getConstructor(String.class, String.class, String.class).newInstance(file(nome, "txt").toString(),
				file(nome, "dgn").toString(), file(nome, "dcm").toString());
	}

	@Test
	void proprietarioPerFornituraEFunzione() {
		assertEquals("zallavo.art21.main.GestoreControlli", new GestoreClasse("ART21", "C").getOwner());
		GestoreClasse diagnostici = new GestoreClasse("ART21", "D");
		assertEquals("zallavo.art21.generale.Diagnostici", diagnostici.getOwner());
		assertEquals(152, diagnostici.getLunghezza());
		// An unmapped supply name gives an empty owner, which Class.forName in owner would not
		// load.
		assertEquals("", new GestoreClasse("ART22", "C").getOwner());
	}

	@Test
	void fornituraAcquisitaDallOspite() throws Exception {
		String testa = testaSocieta(PIVA);
		controllaComeOspite(false, "ospite", testa, record2(PIVA, "1", 5000), coda(testa));

		assertEquals(0, chiama("getEsito"));
		assertEquals(100, chiama("getPercentuale"));
		String riepilogo = (String) chiama("restituisciRiepilogo");
		assertTrue(riepilogo.contains("FORNITURA ACQUISITA"), riepilogo);
		assertTrue(riepilogo.contains("- Record letti:               3"), riepilogo);
	}

	@Test
	void fornituraAutenticataOltreIlLimiteScartata() throws Exception {
		String testa = testaSocieta(PIVA);
		// 1503 detail records lie between the header and the trailer, 1505 lines in all. With
		// authentication on, this count makes the supply rejected.
		String[] record = new String[1 + 1503 + 1];
		Arrays.fill(record, record2(PIVA, "1", 5000));
		record[0] = testa;
		record[record.length - 1] = coda(testa);
		try {
			controllaComeOspite(true, "ospite-limiti", record);
			assertEquals(1, chiama("getEsito"));
			// Building the "D" class from the .dgn path and "1" writes the .wri report read below.
			owner("D").getConstructor(String.class, String.class).newInstance(file("ospite-limiti", "dgn").toString(), "1");
		} finally {
			// autentica is static, so it is reset here, even after a failed assertion, so that
			// later tests in the same JVM do not run authenticated.
			owner("C").getMethod("setAutentica", Boolean.class).invoke(null, false);
		}
		String report = new String(Files.readAllBytes(file("ospite-limiti", "wri")), StandardCharsets.UTF_8);
		assertTrue(report.contains("FORNITURA SCARTATA PER SUPERAMENTO LIMITI"), report);
		assertTrue(righe(file("ospite-limiti", "dgn")).toString().contains("Il numero massimo consentito di record di dettaglio"));
	}
}
