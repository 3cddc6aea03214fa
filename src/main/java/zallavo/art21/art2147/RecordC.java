package zallavo.art21.art2147;

public class RecordC extends RecordFileDCM {

	/**
	 * Costruttore dei Records di tipo B, C ed D.
	 */
	public RecordC() {
		super();
	}

	/**
	 * Costruttore dei Records di tipo B, C ed D.
	 * @param fillerDimension Lunghezza del filler.
	 */
	public RecordC(int fillerDimension) {
		super(fillerDimension);
	}

	/**
	 * Restituisce il tipo di record
	 * @return	Tipo di record
	 */
	public String getTipoRecord() {
		return "C";
	}
}
