/*
 * Base for processors of fixed-width text supply files. Subclasses implement elabora and the
 * counters, and use the helpers here to open the input, read it line by line, split each line into
 * fields by a RecInput layout and check each field by type code. Output is written in one of two
 * ways: directly, through initFileOutput and writeRecord, or by collecting lines in outputRecords
 * and writing them all in creaFileOutput, which stamps the record count into the second line. Each
 * open, read or write failure adds a fixed-layout message to Diagnostici's shared list before the
 * exception is rethrown. Progress goes to registered listeners through fireUpdatePercentuale.
 */
package zallavo.art21.fileutility;

import zallavo.art21.generale.Diagnostici;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public abstract class FileFornituraOld {

	public static final int NUMERIC_TYPE = 0;
	public static final int DATE_TYPE = 1;
	public static final int YEAR_TYPE = 2;
	public static final int STRING_TYPE = 3;
	public static final int PI_TYPE = 4;
	public static final int CF_TYPE = 5;
	public static final int FILLER_TYPE = 6;
	public static final int PROG_TYPE = 7;
	public static final int CF_PI_TYPE = 9;
	public static final int ILLIMITED_YEAR_TYPE = 10;
	public static final int NUMERIC_SIGNED_TYPE = 11;
	
	public static final byte REQUIRED_FIELD = 0;
	public static final byte NOT_REQUIRED_FIELD = 1;
	
	protected BufferedReader fileBrInput;
	protected FileOutputStream fileOutput;
	/**
	 * Listeners registered through addChangePercentualeListener; fireUpdatePercentuale calls each
	 * one in insertion order.
	 */
	private Vector changePercentualeListener = new Vector();
	/**
	 * Lines collected for creaFileOutput; indexes 0 and 1 must exist before it runs, and each line
	 * is written as stored, with no separator added.
	 */
	protected Vector outputRecords = new Vector();
	/**
	 * Size in bytes of the current input file, set by openInputFile after a successful open.
	 */
	protected long nroByteTotali = 0;

	public static final int NESSUNA_SEGNALAZIONE = 8;
	/**
	 * Integer division makes each of these three values 33.
	 */
	public static final int PERCENTUALE_ERRORE = 100 / 3;
	public static final int PERCENTUALE_OUTOFRANGE = 100 / 3;
	public static final int PERCENTUALE_DATICATASTALI = 100 / 3;
	private boolean annulla = false;
	public static final int ALIGNMENT_RIGHT = 0;
	public static final int ALIGNMENT_LEFT = 1;
	public static final int ALIGNMENT_NO = 2;
	
	public void addChangePercentualeListener(ChangePercentualeListener listener) {
		changePercentualeListener.addElement(listener);
	}
	
	/**
	 * Verifica se il campo in input è allineato a sinistra, o a destra o non è stata fatta alcuna operazione.
	 * @param field
	 * @return
	 */
	public int alignmentField(String field) {
		// Null or blank text has no alignment. Otherwise a non-space first character counts as
		// left-aligned even if the end is padded, so "AB  " gives ALIGNMENT_LEFT and "  AB" gives
		// ALIGNMENT_RIGHT.
		if (field == null || field.trim().equals("") || field.length() <= 0) {
			return ALIGNMENT_NO;
		}
		if (!field.substring(0, 1).equals(" ")) {
			return ALIGNMENT_LEFT;
		}
		if (!field.substring(field.length() - 1, field.length()).equals(" ")) {
			return ALIGNMENT_RIGHT;
		}
		// Spaces at both ends, as in " AB ", give no alignment.
		return ALIGNMENT_NO;
	}
	
	protected void closeInput() throws IOException {
		fileBrInput.close();
	}
	
	protected void closeOutput() throws IOException {
		if (fileOutput != null) {
			fileOutput.close();
		}
	}
	
	public void creaFileOutput(String nomeFileOutput) throws IOException {
		openOutputFile(nomeFileOutput);
		try {
			// At least two collected records are needed here, otherwise elementAt throws.
			this.writeRecord((String) outputRecords.elementAt(0));
			String sRecB = (String) outputRecords.elementAt(1);
			// Il secondo record riporta il numero totale dei record nelle posizioni 31-39
			sRecB = sRecB.substring(0, 31)  + Stringhe.format(String.valueOf(outputRecords.size()), 8, 1, '0') + sRecB.substring(39);
			this.writeRecord(sRecB);
			// Cancellation is checked before each remaining record, so setAnnulla(true) leaves a
			// shorter file while the count already written still reflects every collected record.
			for (int i = 2; i < outputRecords.size() && !isAnnulla(); i++) {
				this.writeRecord((String) outputRecords.elementAt(i));
			}
		} finally {
			// The stream is closed even when a write throws.
			this.closeOutput();
		}
	}
	
	/**
	 * Elabora il file in input
	 * 
	 * @param nomeFileInput
	 * @param nomeFileOutput
	 * @param nomeFileLog
	 * @return l'esito dell'elaborazione
	 * @throws IOException
	 *             in caso di problemi di input/output
	 */
	public abstract boolean elabora(String nomeFileInput, String nomeFileOutput, String nomeFileLog) throws IOException;

	protected void fireUpdatePercentuale(int newPercentuale) {
		for (int i = 0; i < changePercentualeListener.size(); i++) {
			((ChangePercentualeListener) changePercentualeListener.elementAt(i)).updatePercentuale(newPercentuale);
		}
	}

	/**
	 * Ritorna il numero dei record letti
	 * 
	 * @return Il numero dei record letti
	 */
	public abstract long getNroLetti();

	/**
	 * Indica quanti record sono corretti
	 * 
	 * @return Il numero dei record corretti
	 */
	public abstract long getNroRecordCorretti();

	/**
	 * Ritorna quanti record sono stati segnalati come errati ma comunque
	 * caricati
	 * 
	 * @return Quanti record sono stati segnalati come errati ma caricati
	 */
	public abstract long getNroRecordWarning();

	/**
	 * Ritorna il numero di record scartati
	 * 
	 * @return Il numero di record scartati
	 */
	public abstract long getNroScartati();
	
	/**
	 * Opens the output with truncation and writes the first line at once; later lines go through
	 * writeRecord while the stream stays open.
	 */
	public void initFileOutput(String nomeFileOutput, String rec) throws IOException {
		this.openOutputFile(nomeFileOutput);
		this.writeRecord(rec);
	}
	
	public boolean isAnnulla() {
		return annulla;
	}
	
	public boolean isCorrectedField(String field, int type, byte required) {
		boolean lb_return = false;
		// A blank value passes whatever its type; whether a value is present is checked separately
		// by isFull.
		if (field.trim().equalsIgnoreCase("")) return true;
		
		switch (type) {
			/* Se non e' numerico ritorno errore */			
			case NUMERIC_TYPE:
		    	lb_return = Stringhe.isNumeric(field.trim());
		        break;
			case NUMERIC_SIGNED_TYPE:
				lb_return = Stringhe.isNumericSigned(field.trim());
				break;
				
			case CF_PI_TYPE:
				// Eleven characters after trimming are checked as a VAT number and sixteen as a
				// tax code; any other length fails.
				if (field.trim().length()==11) {
	                lb_return = Stringhe.checkPartIVA(field.trim()); /* Controllo su part. IVA ok */
					break;
				}
				if (field.length()==16) {
	                lb_return = Stringhe.checkCodFisc(field.toUpperCase().trim()); /* Controllo su Codice Fiscale ok */
					break;
				}
				lb_return = false;
				break;
			case CF_TYPE:
                lb_return = Stringhe.checkCodFisc(field.toUpperCase().trim()); /* Controllo su Codice Fiscale ok */				
				break;
				
			case PI_TYPE:
                lb_return = Stringhe.checkPartIVA(field); /* Controllo su part. IVA ok */
                break;
			
			case PROG_TYPE:
				lb_return = true;
				break;
				
			case DATE_TYPE:
				/* Campo non obbligatorio valorizzato a zero: ok */
				if (required == NOT_REQUIRED_FIELD && Stringhe.isNumeric(field) && Stringhe.string2Intero(field) == 0) {
				    lb_return = true;
				    break;
				}

				// Only an eight-digit ddMMyyyy value is checked; TrasformaDate.getData returns
				// null for impossible dates, so "31022020" fails and "29022020" passes.
				if (Stringhe.isNumeric(field)) {
				
					if (field.length() == 8) {
					
		                String appoDate = field.substring(0, 2);
		                appoDate += "/" + field.substring(2, 4);
		                appoDate += "/" + field.substring(4, 8);
		
		                /* Controllo formale sull'intervallo della data ok */
		                Date d1 = TrasformaDate.getData(field.substring(0, 2), field.substring(2, 4), field.substring(4, 8));
		                if (d1 != null) {
		                    lb_return = true;
						}					
					}
				}
	            break;
				
			/*Controllo su STRINGA libera*/	
			case STRING_TYPE:
				lb_return = true;
				break;
				
			case YEAR_TYPE:
				// Zero on an optional field is accepted: "0000" fails the range test below and
				// reaches the break with lb_return still true.
				if (required == NOT_REQUIRED_FIELD && Stringhe.isNumeric(field) && Stringhe.string2Intero(field) == 0) {
				    lb_return = true;
				}
				// Otherwise four digits from 1970 upward pass, so "2020" passes and "1969" fails.
				if (Stringhe.isNumeric(field) && field.length() == 4 && Stringhe.string2Intero(field) >= 1970) {
					return true;
				} 
				break;
				
			case ILLIMITED_YEAR_TYPE:
				if (required == NOT_REQUIRED_FIELD && Stringhe.isNumeric(field) && Stringhe.string2Intero(field) == 0) {
				    lb_return = true;
				}
				// Same rules as YEAR_TYPE, with a lower bound of 1500.
				if (Stringhe.isNumeric(field) && field.length() == 4 && Stringhe.string2Intero(field) >= 1500) {
					return true;
				} 
				break;
	
			/* Controllo FILLER */
			case FILLER_TYPE:
                lb_return = true;	// Controllo su Filler sempre ok
	            break;
	            
			// NESSUNA_SEGNALAZIONE is also accepted as a type code here, and it always passes.
			case NESSUNA_SEGNALAZIONE:
				lb_return = true;
				break;
				
			// Unknown type codes leave lb_return false, so the field fails.
			default: // nop
		}
		
		return lb_return;
	}
	
	protected boolean isFull(String field, byte type) {
		// Only a REQUIRED_FIELD made entirely of blanks counts as empty.
		if (type == REQUIRED_FIELD && field.trim().equals("")) {
			return false;
		}
		return true;

	}
	
	public void killOutput(String nomeFile) throws IOException {
		File f = new File(nomeFile);
		// The current output is closed before deleting, because this may be the file that is still
		// open.
		if (f.exists()) {
			this.closeOutput();
			f.delete();
		}
	}
	
	protected void openInputFile(String nomeFileInput) throws IOException {
		FileReader fileInput;
		try {
			fileInput = new FileReader(nomeFileInput);
		} catch (FileNotFoundException e) {
			// The diagnostic line is fixed-width: constant code characters, then the message
			// formatted to 100 characters, then 35 formatted blanks. It is queued before the
			// exception reaches the caller.
			String dgnRecord1 = "1";
			dgnRecord1 += "3";
			dgnRecord1 += "00";
			dgnRecord1 += "000000";
			dgnRecord1 += "0000";
			dgnRecord1 += "0";
			dgnRecord1 += Stringhe.format("File da controllare non trovato", 100);
			dgnRecord1 += Stringhe.format("", 35);
			Diagnostici.getMessaggi().addElement(dgnRecord1);
			throw e;
		}

		nroByteTotali = new File(nomeFileInput).length();
		fileBrInput = new BufferedReader(fileInput);
	}

	protected void openOutputFile(String nomeFileOutput) throws IOException {
		try {
			// Passing false overwrites any existing file instead of appending to it.
			fileOutput = new FileOutputStream(nomeFileOutput, false);
		} catch (IOException e) {
			String dgnRecord1 = "1";
			dgnRecord1 += "3";
			dgnRecord1 += "00";
			dgnRecord1 += "000000";
			dgnRecord1 += "0000";
			dgnRecord1 += "0";
			dgnRecord1 += Stringhe.format("File da controllare non trovato", 100);
			dgnRecord1 += Stringhe.format("", 35);
			Diagnostici.getMessaggi().addElement(dgnRecord1);
			throw e;
		}
	}
	
	protected String readRecord() throws IOException {
		String sbuffer;
		try {
			// readLine returns null at end of file, and that null is passed back to the caller
			// unchanged.
			sbuffer = fileBrInput.readLine();
		} catch (IOException e) {
			String dgnRecord1 = "1";
			dgnRecord1 += "3";
			dgnRecord1 += "00";
			dgnRecord1 += "000000";
			dgnRecord1 += "0000";
			dgnRecord1 += "0";
			dgnRecord1 += Stringhe.format("Errore di lettura file di input", 100);
			dgnRecord1 += Stringhe.format("", 35);
			Diagnostici.getMessaggi().addElement(dgnRecord1);
			throw e;
		}
		return sbuffer;
	}
	
	public void removeChangePercentualeListener(ChangePercentualeListener listener) {
		changePercentualeListener.removeElement(listener);
	}
	
	protected String[] scompatta(String record, RecInput tipoRecord) {
		
		// A null line, or one shorter than the sum of every field but the last, yields null
		// instead of throwing.
		if (record == null || record.length() < tipoRecord.getLunghezzaRecordMinima()) {
			return null;
		}

		String[] risultato = new String[tipoRecord.getNumeroCampi()];
		int offset = 0;
		// Cuts fields from left to right by the layout lengths. The last field is never read and
		// is set to "", so characters past the minimum length are ignored. With lengths {2,3,5}
		// and "ABCDEFG", the result is {"AB","CDE",""}.
		for (int i = 0; i < tipoRecord.getNumeroCampi() - 1; i++) {
			risultato[i] = record.substring(offset, offset + tipoRecord.getLunghezze()[i]);
			offset += tipoRecord.getLunghezze()[i];
		}
		risultato[tipoRecord.getNumeroCampi() - 1] = "";
		return risultato;
	}
	
	protected String[] scompatta(String record, RecInput tipoRecord, String tipoStruttura) {
		
		if (record == null || record.length() < tipoRecord.getLunghezzaRecordMinima()) {
			return null;
		}

		String[] risultato = new String[tipoRecord.getNumeroCampi()];
		int offset = 0;
		for (int i = 0; i < tipoRecord.getNumeroCampi() - 1; i++) {
			// Same slicing, but the lengths come from getLunghezze(tipoStruttura), while the
			// minimum-length check and the field count still come from the default layout.
			risultato[i] = record.substring(offset, offset + tipoRecord.getLunghezze(tipoStruttura)[i]);
			offset += tipoRecord.getLunghezze(tipoStruttura)[i];
		}
		risultato[tipoRecord.getNumeroCampi() - 1] = "";
		return risultato;
	}
	
	public void setAnnulla(boolean newAnnulla) {
		annulla = newAnnulla;
	}
	
	protected void writeRecord(String record) throws IOException {
		try {
			// getBytes uses the platform default charset, and no line separator is appended.
			fileOutput.write(record.getBytes());
		} catch (IOException e) {
			String dgnRecord1 = "1";
			dgnRecord1 += "3";
			dgnRecord1 += "00";
			dgnRecord1 += "000000";
			// This diagnostic uses blanks where the open and read messages use zeros, and it ends
			// in formatted blocks of 16 and 18 characters.
			dgnRecord1 += "     ";
			dgnRecord1 += " ";
			dgnRecord1 += Stringhe.format("Errore di scrittura file di output", 100);
			dgnRecord1 += Stringhe.format("", 16);
			dgnRecord1 += Stringhe.format("", 18);
			Diagnostici.getMessaggi().addElement(dgnRecord1);
			throw e;
		}
	}

}
