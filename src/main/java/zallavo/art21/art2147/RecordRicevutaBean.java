package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

public class RecordRicevutaBean {
	private RecInput recordLetto;
	private String tipoRecord;
	private boolean fileCorretto = true; //indica se il file e' corretto o meno
	/** Numero di record di questa tipologia */
	private long progressivoRecord;
	
	/** Serve per il numero progressivo di questa tipologia di record */
	public long getProgressivoRecord() {
		return progressivoRecord;
	}
	/** Serve per il numero progressivo di questa tipologia di record */
	public void setProgressivoRecord(long progressivoRecord) {
		this.progressivoRecord = progressivoRecord;
	}
	public RecInput getRecordLetto() {
		return recordLetto;
	}
	public void setRecordLetto(RecInput recordLetto) {
		this.recordLetto = recordLetto;
	}
	public String getTipoRecord() {
		return tipoRecord;
	}
	public void setTipoRecord(String tipoRecord) {
		this.tipoRecord = tipoRecord;
	}
	public boolean isFileCorretto() {
		return fileCorretto;
	}
	public void setFileCorretto(boolean fileCorretto) {
		this.fileCorretto = fileCorretto;
	}
	
}
