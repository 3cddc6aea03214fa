/*
 * Checks the string helpers, the 11-digit and 16-character code checks and the two record lengths
 * of Record2 without touching any file.
 */
package zallavo.art21.fileutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zallavo.art21.art2147.Record2;

class ControlliFormaliTest {

	@Test
	void stringhe() {
		assertEquals("000012", Stringhe.format("12", 6, 1, '0'));
		assertEquals("AB   ", Stringhe.format("AB", 5));
		assertEquals("==", Stringhe.format("", 2, 0, '='));
		// A cut keeps the first characters whatever the alignment, so right alignment still gives
		// "ABC".
		assertEquals("ABC", Stringhe.format("ABCDEF", 3, 1, ' '));
		assertEquals("120", Stringhe.removeHeadingZeroes("00120"));
		assertEquals("", Stringhe.removeHeadingZeroes("000"));
		assertTrue(Stringhe.isNumeric("0123"));
		assertFalse(Stringhe.isNumeric(""));
		assertFalse(Stringhe.isNumeric("12 3"));
		assertTrue(Stringhe.nonContieneNumeri("ROSSI"));
		assertFalse(Stringhe.nonContieneNumeri("ROSS1"));
	}

	@Test
	void partitaIva() {
		// Even-index digits 1+3+5+7+0 give 16, and odd-index digits 2,4,6,0,1 doubled and reduced
		// give 4+8+3+0+2 = 17. The total is 33, and (10 - 3) % 10 = 7 matches the last digit.
		assertTrue(new U1CkPartitaIva("12345670017").controllaPartitaIva());
		assertFalse(new U1CkPartitaIva("12345670010").controllaPartitaIva());
		assertFalse(new U1CkPartitaIva("1234567001").controllaPartitaIva());
		assertEquals("2", new U1CkPartitaIva("12345670017").trattPartitaIva());
		assertEquals("5", new U1CkPartitaIva("80000000010").trattPartitaIva());
		// trattPartitaIva does not check the checksum. Here digits 7 to 9 are 789, outside the
		// listed office values, so the result is "1".
		assertEquals("1", new U1CkPartitaIva("12345677897").trattPartitaIva());
	}

	@Test
	void codiceFiscale() {
		assertTrue(new U1CheckDigit("RSSMRA80A01H501U").controllaCorrettezza());
		assertFalse(new U1CheckDigit("RSSMRA80A01H501X").controllaCorrettezza());
		assertTrue(new U1CheckDigit("RSSMRA80A01H50MM").controllaCorrettezza());
		// Z is not among the month letters, so the format check fails before any sum.
		assertFalse(new U1CheckDigit("RSSMRA80Z01H501U").controllaCorrettezza());
	}

	@Test
	void lunghezzaMinimaEPienaDelloStessoRecord() {
		Record2 record = new Record2();
		// These equal the record body built by Forniture and that body plus CR LF.
		assertEquals(1798, record.getLunghezzaRecordMinima());
		assertEquals(1800, record.getLunghezzaRecord());
	}
}
