package zallavo.art21.fileutility;

/**
 * Funzioni di utilita' sulle stringhe usate dai controlli e dai diagnostici.
 */
public class Stringhe {

	/**
	 * Allinea la stringa a sinistra su len caratteri, riempiendo con spazi.
	 */
	public static String format(String s, int len) {
		return format(s, len, 0, ' ');
	}

	/**
	 * Formatta la stringa su len caratteri.
	 * @param allineamento 1 = a destra (riempimento a sinistra), 0 = a sinistra
	 * @param riempimento carattere di riempimento
	 */
	public static String format(String s, int len, int allineamento, char riempimento) {
		// Too long a string is cut to its first len characters whatever the alignment, so right
		// alignment loses the tail: "ABCDEF" on 3 gives "ABC".
		if (s.length() >= len) {
			return s.substring(0, len);
		}
		StringBuilder riempi = new StringBuilder();
		for (int i = s.length(); i < len; i++) {
			riempi.append(riempimento);
		}
		// Any allineamento other than 1 pads on the right.
		return allineamento == 1 ? riempi + s : s + riempi;
	}

	/**
	 * Toglie gli zeri in testa ("000" diventa "").
	 */
	public static String removeHeadingZeroes(String s) {
		int i = 0;
		while (i < s.length() && s.charAt(i) == '0') {
			i++;
		}
		// A string of only zeros gives "", not "0".
		return s.substring(i);
	}

	/**
	 * Valore intero della stringa, 0 se non e' un numero.
	 */
	public static int string2Intero(String s) {
		try {
			// Blanks around the number are ignored; a value past the int range also gives 0.
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Non vuota e composta di sole cifre.
	 */
	public static boolean isNumeric(String s) {
		return s.matches("[0-9]+");
	}

	/**
	 * Come isNumeric, con un segno + o - facoltativo in testa.
	 */
	public static boolean isNumericSigned(String s) {
		return s.matches("[+-]?[0-9]+");
	}

	/**
	 * Numero con segno facoltativo e virgola decimale facoltativa.
	 */
	public static boolean isImporto(String s) {
		// Only a comma separates decimals: "12.5" is false.
		return s.matches("[+-]?[0-9]+(,[0-9]+)?");
	}

	/**
	 * Non vuota e composta di sole lettere.
	 */
	public static boolean isAlfa(String s) {
		return s.matches("[A-Za-z]+");
	}

	/**
	 * Vero se la stringa non contiene cifre (i chiamanti scartano il campo se e' falso).
	 */
	public static boolean nonContieneNumeri(String s) {
		// An empty string gives true.
		return !s.matches(".*[0-9].*");
	}

	/**
	 * Vero se la stringa non contiene lettere (i chiamanti scartano il campo se e' falso).
	 */
	public static boolean nonContieneAlfa(String s) {
		// Only ASCII letters count, so accented letters pass.
		return !s.matches(".*[A-Za-z].*");
	}

	public static boolean checkPartIVA(String s) {
		return new U1CkPartitaIva(s).controllaPartitaIva();
	}

	public static boolean checkCodFisc(String s) {
		return new U1CheckDigit(s).controllaCorrettezza();
	}

	/**
	 * Sostituisce ogni occorrenza di vecchia con nuova.
	 */
	public static String replaceString(String s, String vecchia, String nuova) {
		return s.replace(vecchia, nuova);
	}
}
