package zallavo.art21.fileutility;

/**
 * Controllo formale e del carattere di controllo del codice fiscale di 16 caratteri.
 */
public class U1CheckDigit {

	private static final String OMOCODIA = "LMNPQRSTUV";
	private static final String MESI = "ABCDEHLMPRST";
	// valori dei caratteri in posizione dispari, da 0-9 e da A-Z
	private static final int[] DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16,
			10, 22, 25, 24, 23 };

	private String codiceFiscale;

	public U1CheckDigit(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public boolean controllaCorrettezza() {
		String d = "[0-9" + OMOCODIA + "]";
		if (codiceFiscale == null
				|| !codiceFiscale.matches("[A-Z]{6}" + d + d + "[" + MESI + "]" + d + d + "[A-Z]" + d + d + d + "[A-Z]")) {
			return false;
		}
		int somma = 0;
		for (int i = 0; i < 15; i++) {
			char c = codiceFiscale.charAt(i);
			int valore = Character.isDigit(c) ? c - '0' : c - 'A';
			somma += (i % 2 == 0) ? DISPARI[valore] : valore;
		}
		return codiceFiscale.charAt(15) == (char) ('A' + somma % 26);
	}
}
