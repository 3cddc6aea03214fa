package zallavo.art21.fileutility;

/**
 * Controllo della partita IVA (e del codice fiscale numerico di 11 cifre).
 */
public class U1CkPartitaIva {

	private String partitaIva;

	public U1CkPartitaIva(String partitaIva) {
		this.partitaIva = partitaIva;
	}

	/**
	 * Vero se il valore e' di 11 cifre e l'ultima e' il carattere di controllo delle prime dieci.
	 */
	public boolean controllaPartitaIva() {
		if (partitaIva == null || !partitaIva.matches("[0-9]{11}")) {
			return false;
		}
		int somma = 0;
		for (int i = 0; i < 10; i++) {
			int cifra = partitaIva.charAt(i) - '0';
			if (i % 2 == 1) {
				cifra *= 2;
				if (cifra > 9) {
					cifra -= 9;
				}
			}
			somma += cifra;
		}
		return (10 - somma % 10) % 10 == partitaIva.charAt(10) - '0';
	}

	/**
	 * Tipo del numero: "5" codice fiscale numerico di soggetto diverso da persona fisica,
	 * "2" partita IVA, "1" codice fiscale provvisorio di persona fisica.
	 */
	public String trattPartitaIva() {
		char prima = partitaIva.charAt(0);
		if (prima == '8' || prima == '9') {
			return "5";
		}
		int ufficio = Integer.parseInt(partitaIva.substring(7, 10));
		if ((ufficio >= 1 && ufficio <= 100) || ufficio == 120 || ufficio == 121 || ufficio == 888 || ufficio == 999) {
			return "2";
		}
		return "1";
	}
}
