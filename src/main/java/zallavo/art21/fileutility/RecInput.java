package zallavo.art21.fileutility;

public abstract class RecInput {
	
	private String[] valoriCampi;
	private int lunghezza = 0;
	private int lunghezzaMinima = 0;
	protected String[] codiciCampo;
	protected int[] tipi;
	protected int[] lunghezze;
	protected int[] lunghezzePNF;
	protected byte[] fieldObbligatori;
	
	/**
	 * The abstract call runs before subclass field initializers. Values it sets in subclass fields
	 * that have initializers are overwritten afterwards.
	 */
	public RecInput() {
		caricaCodiciCampo();
	}

	/**
	 * Metodo astratto che carica i codici identificativi dei campi
	 */
	protected abstract void caricaCodiciCampo();
	
	/**
	 * si richiama il vettore dei codici campo, caricato alla creazione del record
	 * @param field
	 * @return il codice campo selezionato
	 */
	public String getCodiceCampo(byte field) {
		return codiciCampo[field];
	}
	
	public abstract byte[] getFieldObbligatori();
	
	/**
	 * Somma dei campi e determina la lunghezza del record
	 * @return la lunghezza del record
	 */
	public int getLunghezzaRecord() {
		// A zero value means not yet computed, and the sum is cached after the first call, so
		// getLunghezze must not change. Lengths {2,8,5} give 15 here.
		if (lunghezza == 0) {
			for (int i = 0; i < getNumeroCampi(); i++) {
				lunghezza += getLunghezze()[i];
			}
		}
		return lunghezza;
	}
	
	/**
	 * Lunghezza del record escluso l'ultimo campo
	 * @return la lunghezza minima del record
	 */
	public int getLunghezzaRecordMinima() {
		// With lengths {2,8,5} this gives 10.
		if (lunghezzaMinima == 0) {
			for (int i = 0; i < getNumeroCampi() - 1; i++) {
				lunghezzaMinima += getLunghezze()[i];
			}
		}
		return lunghezzaMinima;
	}
	
	public abstract int[] getLunghezze();
	public int[] getLunghezze(String pTipoRec) {
		return null;
	}
	
	public int getNumeroCampi() {
		// The field count always follows the length array.
		return getLunghezze().length;
	}
	
	/**
	 * @return un vettore che caratterizza il tipo di campi
	 */
	public abstract int[] getTipi();
	
	/**
	 * Attraverso il vettore dei tipi e' possibile capire che tipo di campo ho di fronte
	 * @param field
	 * @return la tipologia di campo.
	 */
	public int getTipoField(int field) {
		return getTipi()[field];
	}
	
	/**
	 * si richiama il vettore dei valori campi
	 * @return
	 */
	public String[] getValoriCampi() {
		return valoriCampi;
	}

	/**
	 * Imposta il vettore dei valori campi
	 * @param newValoriCampi
	 */
	public void setValoriCampi(String[] newValoriCampi) {
		valoriCampi = newValoriCampi;
	}
}
