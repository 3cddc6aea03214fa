/*
 * Reads a fixed-width input file, splits its records into fields, checks each field against a type
 * code, and writes output records, logging a fixed-layout diagnostic record through Diagnostici
 * whenever an I/O step fails before rethrowing. Subclasses implement elabora and the counters.
 * Input is opened with openInputFile, read line by line with readRecord and split with scompatta
 * or scompattaElemento. Fields are checked with isCorrectedField, which for optional fields first
 * asks isInizializedField, and that in turn relies on alignmentNumericField. Output strings
 * gathered in outputRecords are written by creaFileOutput, whose loop stops once setAnnulla(true)
 * has been called. Progress values go to registered listeners through fireUpdatePercentuale.
 */
package zallavo.art21.fileutility;

import zallavo.art21.generale.Diagnostici;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public abstract class FileFornitura {
  /****************************************************************************
   * Constants.
   ****************************************************************************/
	public final static int NUMERIC_TYPE = 0;
	public final static int DATE_TYPE = 1;
  public final static int YEAR_TYPE = 2;
  public final static int STRING_TYPE = 3;
  public final static int PI_TYPE = 4;
  public final static int CF_TYPE = 5;
  public final static int FILLER_TYPE = 6;
  public final static int PROG_TYPE = 7;
  public final static int CF_PF_PG_TYPE = 9;
  public final static int ILLIMITED_YEAR_TYPE = 10;
  public final static int MONTH_TYPE = 11;
  public final static int ORA_TYPE = 12;
  public final static int IMPORTO_TYPE = 13;
  public final static int FLAG_TYPE = 14;
  public final static int PERCENTUALE_TYPE = 15;
  public final static byte CF_PF_PG_STRANIERO = 16;

  /**
   * Passed as the required argument of isCorrectedField and as the type argument of isFull.
   */
  public final static byte REQUIRED_FIELD = 0;
  public final static byte NOT_REQUIRED_FIELD = 1;
  /****************************************************************************
   * Global Variable.
   ****************************************************************************/
  protected java.io.BufferedReader fileBrInput;
  protected java.io.FileOutputStream fileOutput;
  /****************************************************************************
   * Private area.
   ****************************************************************************/
  private Vector changePercentualeListener = new Vector();
  /**
   * creaFileOutput treats element 0 as the header and element 1 as a record that receives the
   * total count at characters 31..38. It therefore needs at least two elements, and the second
   * must be at least 39 characters long.
   */
  protected Vector outputRecords = new Vector();
  /**
   * Set by openInputFile to the input file's length in bytes.
   */
  protected long nroByteTotali = 0;
  /**
   * Besides its use here, 8 appears as a type code: isCorrectedField always accepts it and
   * isInizializedField never treats it as empty.
   */
  public static final int NESSUNA_SEGNALAZIONE = 8;
  public static final int PERCENTUALE_ERRORE = 33;
  public static final int PERCENTUALE_OUTOFRANGE = 33;
  public static final int PERCENTUALE_DATICATASTALI = 33;
  //
  private boolean annulla = false;
  //
  public static final int ALIGNMENT_RIGHT = 0;
  public static final int ALIGNMENT_LEFT = 1;
  public static final int ALIGNMENT_NO = 2;
  public static final int ALIGNMENT_CENTER = 3;
public void addChangePercentualeListener(ChangePercentualeListener listener) {
    changePercentualeListener.addElement(listener);
}
/**
 * Elaborazione usata solo in fase di correzione, per capire se il campo necessita di tale controllo e successiva correzione
 * @param String
 * @return int ALIGNMENT_RIGHT,ALIGNMENT_LEFT,ALIGNMENT_NO
 */
public int alignmentField(String field) {
  //
  if ((field == null) || (field.trim().equals(""))|| (field.length() <= 0)) {
    return ALIGNMENT_NO;
  }
  // Nessuno spazio a sinistra: allineato a sinistra
  if (!field.substring(0,1).equals(" ")) {
    return ALIGNMENT_LEFT;
  }
  // Nessuno spazio a destra: allineato a destra
  if (!field.substring((field.length()-1), field.length()).equals(" ")) {
    return ALIGNMENT_RIGHT;
  }
  // fine: nessuna azione consigliata
  return ALIGNMENT_NO;
}
/**
 * Elaborazione usata solo in fase di correzione, per capire se un campo numerico necessita di tale controllo e successiva correzione
 * @param String
 * @return int ALIGNMENT_RIGHT,ALIGNMENT_LEFT,ALIGNMENT_CENTER,ALIGNMENT_NO
 */
public int alignmentNumericField(String field) {
  // Campo nullo o tutto a blank
  if ((field == null) || (field.trim().equals(""))|| (field.length() <= 0)) {
    return ALIGNMENT_NO;
  }
  // Campo senza spazi in testa o in coda
  if (field.length() == field.trim().length()) {
    return ALIGNMENT_NO;
  }
  // Nessuno spazio a destra: allineato a destra
  if (!field.substring((field.length()-1), field.length()).equals(" ")) {
    return ALIGNMENT_RIGHT;
  }
  // Nessuno spazio a sinistra: allineato a sinistra
  if (!field.substring(0,1).equals(" ")) {
    return ALIGNMENT_LEFT;
  }
  // fine: campo centrato
  if (field.substring(0,1).equals(" ")&&field.substring((field.length()-1), field.length()).equals(" ")) {
    return ALIGNMENT_CENTER;
  }
  return ALIGNMENT_NO;
}
/**
 * The null check lets this run before any input has been opened.
 */
protected void closeInput() throws IOException {
    if (fileBrInput != null) {
        fileBrInput.close();
    }
}
protected void closeOutput() throws IOException {
    if (fileOutput != null) {
        fileOutput.close();
    }
}
/**
 * Opens the output, truncating any existing file, then writes the header and the second record
 * with its count patched in, then the remaining records. Finally it closes the stream; a failed
 * write throws before the close.
 */
public void creaFileOutput(String nomeFileOutput) throws IOException {
  this.openOutputFile(nomeFileOutput);
  // header
  this.writeRecord((String)outputRecords.elementAt(0));
  // numero totale dei record nel secondo record
  String sRecB = (String)outputRecords.elementAt(1);
  // Characters 0..30 and 39 onward are kept, and the 8 characters between are replaced by the
  // element count formatted with '0' fill, so the record length is unchanged. The count includes
  // the header and this record; 125 elements are written as the value 125.
  sRecB = sRecB.substring(0,31)+
          Stringhe.format(String.valueOf(outputRecords.size()), 8, 1, '0')+
          sRecB.substring(39);
  this.writeRecord(sRecB);
  // records
  for (int i = 2; (i < outputRecords.size())&&!this.isAnnulla(); i++) {
    this.writeRecord((String)outputRecords.elementAt(i));
  }
  this.closeOutput();
}
public abstract boolean elabora(String nomeFileInput, String nomeFileDgn, String nomeFileOutput) throws IOException;
protected void fireUpdatePercentuale(int newPercentuale) {
    for (int i = 0; i < changePercentualeListener.size(); i++) {
        ((ChangePercentualeListener)changePercentualeListener.elementAt(i)).updatePercentuale(newPercentuale);
    }
}
public abstract long getNroRecordLetti();
public abstract long getNroRecordCorretti();
public abstract long getNroRecordWarning();
public abstract long getNroRecordScartati();
public abstract long getNroElementiLetti();
public abstract long getNroElementiCorretti();
public abstract long getNroElementiWarning();
public abstract long getNroElementiScartati();
// ritorna l'elemento intermediario
public abstract boolean getIntermediario();
/**
 * Leaves the stream open, so further writeRecord calls append to the same file.
 */
public void initFileOutput(String nomeFileOutput, String rec) throws IOException {
  this.openOutputFile(nomeFileOutput);
  this.writeRecord(rec);
}
public boolean isAnnulla() {
  return annulla;
}
/**
 * Returns true for a valid field. An optional field that isInizializedField sees as empty passes
 * at once; otherwise lb_return starts false, so any type code without a case fails.
 */
public boolean isCorrectedField(String field, int type,byte required) {
  boolean lb_return = false;
  // controllo se il campo è inizializzato
  if ((required == NOT_REQUIRED_FIELD)&&(isInizializedField(field,type))) {
    return true;
  }
  // controllo per tipo
  switch (type) {
    // numerico ---------------------------------------------------------------------------------
    case FileFornitura.NUMERIC_TYPE: {
      // Trimmed digits are needed, and the padding must be RIGHT or NO: "  42" passes, while "42
      // " (LEFT) and " 42 " (CENTER) fail.
      lb_return = Stringhe.isNumeric(field.trim());
      if (lb_return&&
          ((alignmentNumericField(field)!= ALIGNMENT_RIGHT)&&(alignmentNumericField(field)!= ALIGNMENT_NO))) {
        lb_return = false;
      }
    } break;
    // data (ggmmaaaa) ---------------------------------------------------------------------------
    case FileFornitura.DATE_TYPE: {
	  	// An optional all-zero numeric value such as "00000000" is accepted as an unset date.
	  	if (required == NOT_REQUIRED_FIELD&&
	  		Stringhe.isNumeric(field)&&(Stringhe.string2Intero(field)==0)){
	  		return true;
	  	}
    	if ( Stringhe.isNumeric(field) && 
    		(field.length() == 8)){
	      	// numerica
	        String appoDate = field.substring(0,2);
	      	appoDate+="/"+field.substring(2,4);
	      	appoDate+="/"+field.substring(4,8);
	      	// Only eight digits in day, month, year order are tried; the date is valid when
	      	// TrasformaDate.getData returns non-null.
	      	Date d1 = TrasformaDate.getData(field.substring(0,2), field.substring(2,4), field.substring(4,8));
          if (d1!=null) {
            lb_return = true;
          }
    	}
    } break;
    // anno
    case FileFornitura.YEAR_TYPE: {
	  	// As with dates, an optional all-zero year passes.
	  	if (required == NOT_REQUIRED_FIELD&&
	  		Stringhe.isNumeric(field)&&(Stringhe.string2Intero(field)==0)){
	  		return true;
	  	}
      // The year needs exactly four digits and a value of at least 1970: "1969" fails and "2001"
      // passes. This case returns directly, so a failure reaches the end with lb_return still
      // false.
      if (Stringhe.isNumeric(field)&&
          (field.length() == 4)&&(Stringhe.string2Intero(field) >= 1970)) {
	  		return true;
      }
    } break;
    // stringa
    case FileFornitura.STRING_TYPE: {
      lb_return = true;
    } break;
    // Partita Iva
    case FileFornitura.PI_TYPE: {
      // The identifier cases trim and upper-case the field, then leave the verdict to
      // CodiceFiscale.
      lb_return = CodiceFiscale.isPartitaIVA(field.trim().toUpperCase());
    } break;
    // Codice Fiscale
    case FileFornitura.CF_TYPE: {
      lb_return = CodiceFiscale.isCodiceFiscalePF(field.trim().toUpperCase());
    } break;
    // filler (prog. imp inviare) - no check 
    case FileFornitura.FILLER_TYPE: {
      lb_return = true;
    } break;
    // Nessuna segnalazione - no check 
    case FileFornitura.NESSUNA_SEGNALAZIONE: {
      lb_return = true;
    } break;
    // Codice Fiscale anche per Persone Giuridiche
    case FileFornitura.CF_PF_PG_TYPE: {
      lb_return = CodiceFiscale.isCF(field.trim().toUpperCase());
    } break;
    // Anno minimo 1000
    case FileFornitura.ILLIMITED_YEAR_TYPE: {
        // Four digits with a value of at least 1000. There is no all-zero exemption here; an
        // optional blank or zero value was already accepted through isInizializedField.
        if ((Stringhe.isNumeric(field))&&
            (field.length() == 4)&&
            (Stringhe.string2Intero(field) >= 1000)) {
          return true;
        }  
    } break;
    // Mese (01,02, ... 12)
    case FileFornitura.MONTH_TYPE: {
      // The trimmed value must be numeric and between 1 and 12 inclusive: "00" and "13" fail, "07"
      // passes.
      lb_return = Stringhe.isNumeric(field.trim());
      if (lb_return) {
        int mese = Stringhe.string2Intero(field.trim());
        lb_return = (mese > 0)&&(mese <= 12);
      }  
    } break;
    // Importo
    case FileFornitura.IMPORTO_TYPE: {
      lb_return = Stringhe.isImporto(field.trim());
    } break;
    // flag : valori ammissibili solo 0 e 1
    case FileFornitura.FLAG_TYPE: {
      // Compared untrimmed, so " 1" fails. isInizializedField never treats a flag as empty, so
      // optional flags are checked here too.
      if ( field.equals("0") || field.equals("1") ){  
        lb_return = true;
      }  
    } break;
    // Percentuale
    case FileFornitura.PERCENTUALE_TYPE: {
      // testo solo la posizione della virgola
      lb_return = true;
      // The trimmed value must contain no letters according to Stringhe.nonContieneAlfa, be at
      // least 4 characters long, and have a comma third from the end: "12,50" passes (charAt(2) is
      // ','), "5,5" fails on length, and "125,0" fails on position.
      if (!Stringhe.nonContieneAlfa(field.trim())) {
        lb_return = false;
      } else {
        int lunghezza = field.trim().length(); 
        if (lunghezza < 4) {
          lb_return = false;
        } else {
          if (field.trim().charAt(lunghezza-3) != ',') {
          	lb_return = false;
          }
        }  
      }
    } break;
    case FileFornitura.CF_PF_PG_STRANIERO: {
      lb_return = CodiceFiscale.isCfEstero(field.trim().toUpperCase());
  } break;
    // altro
    default:
  }
return lb_return;
}
/**
 * Returns true when a field counts as not filled in, which isCorrectedField uses to let optional
 * fields through. Numeric-like types need RIGHT or NO padding plus a blank or all-zero value.
 * Identifier and string types need only to be blank. Filler, flag, code 8 and unknown codes are
 * never empty.
 */
public boolean isInizializedField(String field, int type) {
  boolean campoInizializzato = false;
  switch (type) {
    // YEAR -----------------------------------------------------------------------------------
    case FileFornitura.YEAR_TYPE : {
      // For example "0000" and "    " are empty, while "00  " is not, because its padding reads as
      // LEFT.
      if (alignmentNumericField(field)== ALIGNMENT_RIGHT || alignmentNumericField(field)== ALIGNMENT_NO){
  	    if(field.trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(field.trim()).equals("")){
          campoInizializzato = true;
      }}
    } break;
    // DATE -----------------------------------------------------------------------------------
    case FileFornitura.DATE_TYPE : {
      if (alignmentNumericField(field)== ALIGNMENT_RIGHT || alignmentNumericField(field)== ALIGNMENT_NO){
    	    if(field.trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(field.trim()).equals("")){
            campoInizializzato = true;
    }}
    } break;
    // NUMERIC
    case FileFornitura.NUMERIC_TYPE : {
      if (alignmentNumericField(field)== ALIGNMENT_RIGHT || alignmentNumericField(field)== ALIGNMENT_NO){
  	    if (field.trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(field.trim()).equals("")){
          campoInizializzato = true;
      }}
    } break;
    // Partita IVA
    case FileFornitura.PI_TYPE : {
      if (alignmentNumericField(field)== ALIGNMENT_RIGHT || alignmentNumericField(field)== ALIGNMENT_NO){
        if (field.trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(field.trim()).equals("")){
          campoInizializzato = true;
      }}
    } break;
    // Codice Fiscale anche per le persone giuridiche, gli enti non commerciali, etc.
    case FileFornitura.CF_PF_PG_TYPE : {
      // Identifier and string codes are empty only when blank; a zero-filled value is not.
      if (field.trim().equalsIgnoreCase("")){
        campoInizializzato = true;
      }
    } break;
    // Codice Fiscale 
    case FileFornitura.CF_TYPE : {
      if (field.trim().equalsIgnoreCase("")){
        campoInizializzato = true;
      }
    } break;
    // filler
    case FileFornitura.FILLER_TYPE : {
      	// Always false, but isCorrectedField accepts filler anyway.
      	campoInizializzato = false;
    } break;
    // Stringa
    case FileFornitura.STRING_TYPE : {
      if (field.trim().equalsIgnoreCase("")){
      	campoInizializzato = true;
      }
    } break;
    // Anno minimo 1000
    case FileFornitura.ILLIMITED_YEAR_TYPE : {
	    // The empty branch means the field is treated as empty only when it is blank or all zeros,
	    // with no padding check, unlike YEAR_TYPE.
	    if (!field.trim().equalsIgnoreCase("") && !Stringhe.removeHeadingZeroes(field.trim()).equals("")){
  	    } else {
          campoInizializzato = true;
      }
    } break;
    // Mese
    case FileFornitura.MONTH_TYPE : {
      if (alignmentNumericField(field)== ALIGNMENT_RIGHT || alignmentNumericField(field)== ALIGNMENT_NO){
        if (field.trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(field.trim()).equals("")){
          campoInizializzato = true;
      }}
    } break;
    // Importo
    case FileFornitura.IMPORTO_TYPE : {
      if (alignmentNumericField(field)== ALIGNMENT_RIGHT || alignmentNumericField(field)== ALIGNMENT_NO){
  	    if (field.trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(field.trim()).equals("")){
          campoInizializzato = true;
      }}
    } break;
    // flag
    case FileFornitura.FLAG_TYPE : {
        campoInizializzato = false;
    } break;
    // Percentuale
    case FileFornitura.PERCENTUALE_TYPE : {
      if (alignmentNumericField(field)== ALIGNMENT_RIGHT || alignmentNumericField(field)== ALIGNMENT_NO){
  	    if (field.trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(field.trim()).equals("")){
          campoInizializzato = true;
      }}
    } break;
    case FileFornitura.CF_PF_PG_STRANIERO : {
        if (field.trim().equalsIgnoreCase("")){
          campoInizializzato = true;
        }
    } break;
    case FileFornitura.NESSUNA_SEGNALAZIONE : {
    	campoInizializzato = false;
    } break;
    // altro
    default:
  }
return campoInizializzato;
}
/**
 * Returns false only for a required field that is blank; an optional field always counts as full.
 */
protected boolean isFull(String field,byte type) {
	   if( (type == REQUIRED_FIELD)&&
		   (field.trim().equals(""))) {
	      return false;
	   } 
return (true);
}
/**
 * Nothing happens when the file does not exist. Otherwise the current output stream is closed,
 * whichever file it was opened on, before the delete.
 */
public void killOutput(String nomeFile) throws IOException {
  java.io.File f = new java.io.File(nomeFile);
  if (f.exists()) {
    this.closeOutput();
    f.delete();
  }
}
/**
 * If the file is missing, a diagnostic record is queued and the FileNotFoundException is rethrown,
 * leaving fileBrInput unchanged. The record is built from fixed pieces followed by a 100-character
 * message and 34 blanks.
 */
protected void openInputFile(String nomeFileInput) throws IOException {
  java.io.FileReader fileInput;
  try {
      fileInput = new java.io.FileReader(nomeFileInput);
  } catch (FileNotFoundException e) {
      String dgnRecord1 = "1";
      dgnRecord1 += "3";
      dgnRecord1 += "00";
      dgnRecord1 += "000000";
      dgnRecord1 += "     ";
      dgnRecord1 += "0";
      dgnRecord1 += Stringhe.format("File da controllare non trovato",100);
      dgnRecord1 += Stringhe.format("",34);
      // --- Aggiunge messaggio
      Diagnostici.addMessaggio(dgnRecord1);
      throw e;
  }
  // The byte length is taken from the file only after the reader has opened successfully.
  nroByteTotali = (new java.io.File(nomeFileInput)).length();
  fileBrInput = new java.io.BufferedReader(fileInput);
}
protected void openOutputFile(String nomeFileOutput) throws IOException {
  try {
    // The false flag truncates rather than appends.
    fileOutput = new java.io.FileOutputStream(nomeFileOutput, false);
  } catch (IOException e) {
      String dgnRecord1 = "1";
      dgnRecord1 += "3";
      dgnRecord1 += "00";
      dgnRecord1 += "000000";
      dgnRecord1 += "     ";
      dgnRecord1 += "0";
      dgnRecord1 += Stringhe.format("File da controllare non trovato",100);
      // The trailing filler here is 35 characters, one more than in openInputFile.
      dgnRecord1 += Stringhe.format("",35);
      // --- Aggiunge messaggio
      Diagnostici.addMessaggio(dgnRecord1);
      throw e;
  }
}
/**
 * Returns null at end of file, as BufferedReader.readLine does, with line terminators stripped.
 */
protected String readRecord() throws IOException {
  try {
      String sbuffer = fileBrInput.readLine();
      return sbuffer;
  } catch (IOException e) {
      String dgnRecord1 = "1";
      dgnRecord1 += "3";
      dgnRecord1 += "00";
      dgnRecord1 += "000000";
      dgnRecord1 += "     ";
      dgnRecord1 += "0";
      dgnRecord1 += Stringhe.format("Errore di lettura file di input",100);
      dgnRecord1 += Stringhe.format("",35);
      // --- Aggiunge messaggio
      Diagnostici.addMessaggio(dgnRecord1);
      throw e;
  }
}
public void removeChangePercentualeListener(ChangePercentualeListener listener) {
    changePercentualeListener.removeElement(listener);
}
/**
 * Returns null for a null record, one shorter than getLunghezzaRecordMinima(), or one longer than
 * 1798 characters. Otherwise the first n-1 fields are cut in sequence using getLunghezze(), and
 * the last is always set to "". With widths {2,3,...} and record "ABCDE", the result is
 * ["AB","CDE",""]. If the widths add up to more than the record length, substring throws
 * StringIndexOutOfBoundsException.
 */
protected String[] scompatta(String record,RecInput tipoRecord) {
/* N.B.
   il record letto deve avere una lunghezza compresa tra
   quella minima prevista e 1798 caratteri
*/
  if (record == null || record.length() < tipoRecord.getLunghezzaRecordMinima() ||
      record.length() > 1798) {
    return null;
  }
  String[] risultato = new String[tipoRecord.getNumeroCampi()];
  int offset = 0;
  for (int i = 0 ; i < tipoRecord.getNumeroCampi()-1 ; i++) {
    risultato[i] = record.substring(offset,offset+tipoRecord.getLunghezze()[i]);
    offset += tipoRecord.getLunghezze()[i];
  }
  risultato[tipoRecord.getNumeroCampi()-1] = "";
  return risultato;
}
/**
 * Cuts all n fields with no null or length check, so a record shorter than the sum of the widths
 * throws StringIndexOutOfBoundsException.
 */
protected String[] scompattaElemento(String record,RecInput tipoRecord) {
  String[] risultato = new String[tipoRecord.getNumeroCampi()];
  int offset = 0;
  for (int i = 0 ; i < tipoRecord.getNumeroCampi() ; i++) {
    risultato[i] = record.substring(offset,offset+tipoRecord.getLunghezze()[i]);
    offset += tipoRecord.getLunghezze()[i];
  }
  return risultato;
}
protected String[] estraiElemento(int k,int header, String record,RecInput tipoRecord) {
  // Returns null for a null record or one shorter than getLunghezzaRecord(). Otherwise the result
  // has one slot per field, and the loop below assigns none of them.
  if (record == null || record.length() < tipoRecord.getLunghezzaRecord()) {
    return null;
  }
  String[] risultato = new String[tipoRecord.getNumeroCampi()];
  for (int i = 0 ; i < tipoRecord.getNumeroCampi() ; i++) {
  }
  return risultato;
}
/**
 * Esegue lo scompattameto del recod in input
 * @param record java.lang.String
 * @param tipoRecord RecInput
 * @param tipoStruttura String tipo di struttura del record
 * @return String[]
 */
protected String[] scompatta(String record,RecInput tipoRecord,String tipoStruttura) {
  // il record letto deve avere almeno la lunghezza minima prevista
  if (record == null || record.length() < tipoRecord.getLunghezzaRecordMinima()) {
    return null;
  }
  // Same split as the two-argument scompatta, but the widths come from getLunghezze(tipoStruttura)
  // and there is no 1798 upper bound; the last field is again "".
  String[] risultato = new String[tipoRecord.getNumeroCampi()];
  int offset = 0;
  for (int i = 0 ; i < tipoRecord.getNumeroCampi()-1 ; i++) {
    risultato[i] = record.substring(offset,offset+tipoRecord.getLunghezze(tipoStruttura)[i]);
    offset += tipoRecord.getLunghezze(tipoStruttura)[i];
  }
  risultato[tipoRecord.getNumeroCampi()-1] = "";
  return risultato;
}
public void setAnnulla(boolean newAnnulla) {
  annulla = newAnnulla;
}
/**
 * Writes the string's bytes in the platform default charset and adds no line separator. fileOutput
 * must already be open.
 */
protected void writeRecord(String record) throws IOException {
  try {
      fileOutput.write(record.getBytes());
  } catch (IOException e) {
      String dgnRecord1 = "1";
      dgnRecord1 += "3";
      dgnRecord1 += "00";
      dgnRecord1 += "000000";
      dgnRecord1 += "     ";
      // This diagnostic uses a blank where the others use "0", and splits its trailing filler into
      // 16 and 18 characters.
      dgnRecord1 += " ";
      dgnRecord1 += Stringhe.format("Errore di scrittura file di output",100);
      dgnRecord1 += Stringhe.format("",16);
      dgnRecord1 += Stringhe.format("",18);
      // --- Aggiunge messaggio
      Diagnostici.addMessaggio(dgnRecord1);
      throw e;
  }
}
}
