/*
 * Builds one output text line from an input record: a prefix supplied by the subclass, then the
 * field values, then a CRLF line ending.
 */
package zallavo.art21.fileutility;

public abstract class RecordOutput {

	private int fillerDimension = 0;
	
	public RecordOutput() {
		
	}
	
	public RecordOutput(int fillerDimension) {
		this.fillerDimension = fillerDimension;
	}
	
	protected String closeRec() {
		return "\r\n";
	}
	
	public String convertiInput(RecInput recTestata, RecInput rec, long numRec) {
		String result = initRec(recTestata, numRec);
		// Values are joined with no separator, and the loop stops before the last field; with 4
		// fields, indices 0 to 2 are copied.
		for (int i = 0; i < rec.getNumeroCampi() - 1; i++) {
			result += rec.getValoriCampi()[i];
		}
		
		result += closeRec();
		return result;
	}
	
	public abstract String getTipoRecord();
	
	protected abstract String initRec(RecInput recTestata, long numRec);

}
