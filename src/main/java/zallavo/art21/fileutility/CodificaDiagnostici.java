/*
 * Builds fixed-width diagnostic lines by string concatenation and passes each finished line to
 * Diagnostici.addMessaggio; only getDiagnosticoElemento returns its line to the caller instead.
 * The first character marks the line kind: "0" from initDiagnostici, "7" and "8" for the opening
 * and totals of a single file, "9" for the supply totals, and otherwise the caller's tipoEvento.
 * Numeric fields are zero-filled to fixed widths and text fields go through Stringhe.format with a
 * width. The static counter cont is the only shared mutable state: initDiagnostici and the
 * constructor reset it and closeDiagnosticiSingoloFile increments it.
 */
package zallavo.art21.fileutility;

import zallavo.art21.art2147.Record0;
import zallavo.art21.art2147.TabellaRiepilogativaBean;
import zallavo.art21.generale.Diagnostici;

public class CodificaDiagnostici {

	/**
	 * Blank placeholders for callers with no field code: five spaces for NO_CAMPO, matching the
	 * five-character field code slot of the element lines, and six spaces for the two other
	 * placeholders.
	 */
	public static final String NO_CAMPO          = "     ";
	public static final String NO_CAMPO_ELEMENTO = "      ";
	public static final String NO_CAMPO_RECORD   = "      ";
	public static final String SOGGETTO_DELEGATO = "SOGGETTO DELEGATO DAL RESPONSABILE DELLA CONSERVAZIONE";
	public static final String NO_DIAGNOSTICO    = "";
	public static final String NO_CF             = "";
	
	
	/**
	 * Two-character error codes written into the tipoErrore slot, directly after tipoEvento on
	 * every diagnostic line.
	 */
	public static final String VALORE_ASSENTE   = "01";
	public static final String VALORE_ERRATO_IN_FORMATO = "02";
	public static final String VALORE_NON_AMMESSO = "03";
	public static final String PERCENTUALE = "04";
	
	public static final String RECORD0_DUPLICATO     = "06";
	public static final String RECORD_NON_RICONOSCIUTO = "07";
	public static final String RIGA_VUOTA = "11";
	
	public static final String DIAGNOSTICO        = "00";
	public static final String LUNGHEZZA_RECORD   = "09";
	public static final String RECORD_ASSENTE = "05";
	public static final String CORRETTO = "";
	public static final String COMUN_NON_RICONOSCIUTA = "08";
	
	/**
	 * Single-character event kinds that callers pass as tipoEvento, so they become the first
	 * character of a diagnostic line.
	 */
	public static final String MSG_SCARTO_FORNITURA = "0";
	public static final String MSG_SCARTO_RECORD_BLOCCO = "1";
	public static final String MSG_WARNING_RECORD = "2";
	public static final String MSG_SCARTO_FORNITURA_FILE = "3";
	public static final String MSG_SCARTO_ELEMENTO = "4";
	
	/**
	 * Single-character tipoSegnalazione values, written after the error code in the record and
	 * element lines.
	 */
	public static final String SEGNALAZIONE_RECORD   = "1";
	public static final String SEGNALAZIONE_BLOCCO   = "2";
	public static final String SEGNALAZIONE_ELEMENTO   = "3";
	
	
	/**
	 * Single-character tipoRecord values; NO_TIPORECORD is a blank so the one-character slot keeps
	 * its width when no record type applies.
	 */
	public static final String NO_TIPORECORD = " ";
	public static final String TIPORECORD_0 = "0";
	public static final String TIPORECORD_1 = "1";
	public static final String TIPORECORD_2 = "2";
	public static final String TIPORECORD_3 = "3";
	public static final String TIPORECORD_4 = "4";
	public static final String TIPORECORD_5 = "5";
	public static final String TIPORECORD_9 = "9";
	
	/**
	 * cont is static, so creating an instance resets the counter shared by every static method,
	 * not a per-object value.
	 */
	public CodificaDiagnostici(){
		cont = 1;
	}

	/**
	 * Target length of an element diagnostic line; the filler width there is computed as 150 minus
	 * what has already been built.
	 */
	private static final int DIM_RIGA_DGN = 150; 
	/**
	 * Reset to 1 by initDiagnostici and the constructor and increased once by each
	 * closeDiagnosticiSingoloFile call.
	 */
	private static int cont = 1;
	
	/**
	 * Builds an element-level line and queues it; the layout matches getDiagnosticoElemento except
	 * that the text field is 102 wide instead of 100.
	 */
	public static void saveDiagnosticoElemento(String tipoEvento, String
			   tipoErrore, String tipoSegnalazione, long nroRecordLetti,
			   String tipoRecord, int posizioneElemento, String
			   idRecordAppartenenza, int
			   lunghezzaIdRecordAppartenenza,  String codiceCampoElemento,
			   String testo) {

		String dgnRecord = tipoEvento; // tipo record A [1]
		dgnRecord += tipoErrore; // tipo errore [2]
		dgnRecord += tipoSegnalazione; // tipo segnalazione 1 record[1]
		
		// A zero count keeps the preset "000000"; any other value is turned into its decimal
		// digits and formatted to six characters with '0' as fill.
		String recordletti = "000000";
		if (nroRecordLetti != 0) {
			recordletti = String.valueOf(nroRecordLetti).toString();
		}
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0'); // nro record in errore[6]

		String posElemento = "000";
		if (posizioneElemento != 0)
			posElemento = String.valueOf(posizioneElemento).toString();

		dgnRecord += Stringhe.format(posElemento, 3, 1, '0'); // posizione in errore[3]
		// Field code and record type are appended without formatting, so their real lengths (5 and
		// 1 when the expected codes are used) shift the filler width computed below.
		dgnRecord += codiceCampoElemento; // codice del campo[5] -> verificare
		dgnRecord += tipoRecord; // tipo record [1]
		

		// secondo campo del messaggio
		dgnRecord += Stringhe.format(testo, 102); // messaggio diagnostico associato[102]
		
		// The filler width depends on everything before it: with 1+2+1 header characters, 6+3
		// counters, a 5-character code, 1-character type and 102 of text, 121 characters are used
		// and idRecordAppartenenza gets 29.
		dgnRecord += Stringhe.format(idRecordAppartenenza, DIM_RIGA_DGN-dgnRecord.length()); 	// filler.
		
		Diagnostici.addMessaggio(dgnRecord);
	}

	/**
	 * Same element layout as saveDiagnosticoElemento but returns the line instead of queuing it,
	 * so the caller decides whether and when to add it.
	 */
	public static String getDiagnosticoElemento(String tipoEvento, String
			  tipoErrore, String tipoSegnalazione, long nroRecordLetti,
			  String tipoRecord, int posizioneElemento, String
			  idRecordAppartenenza, int
			  lunghezzaIdRecordAppartenenza,  String codiceCampoElemento,
			  String testo) {

		String dgnRecord = tipoEvento; // tipo record A [1]
		dgnRecord += tipoErrore; // tipo errore [2]
		dgnRecord += tipoSegnalazione; // tipo segnalazione 1 record[1]
		
		String recordletti = "000000";
		if (nroRecordLetti != 0) {
			recordletti = String.valueOf(nroRecordLetti).toString();
		}
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0'); // nro record in errore[6]

		String posElemento = "000";
		if (posizioneElemento != 0)
			posElemento = String.valueOf(posizioneElemento).toString();

		dgnRecord += Stringhe.format(posElemento, 3, 1, '0'); // posizione in errore[3]

		dgnRecord += codiceCampoElemento; // codice del campo[5] -> verificare
		
		dgnRecord += tipoRecord; // tipo record [1]

		// secondo campo del messaggio
		dgnRecord += Stringhe.format(testo, 100); // messaggio diagnostico associato[100]
		
		// With the expected code widths the prefix is 19 characters plus 100 of text, so
		// idRecordAppartenenza is formatted into the remaining 31 to reach DIM_RIGA_DGN.
		dgnRecord += Stringhe.format(idRecordAppartenenza, DIM_RIGA_DGN-dgnRecord.length()); // filler per id ordine,evento,etc.
		
		return dgnRecord;
	}

	
	/**
	 * Crea il record di diagnostico record 0
	 *
	 */
	public static void initDiagnostici(String nomeFileInput, String codiceFornitura, String codiceNumFornitura) {
		
		// Starting a new diagnostic set resets the shared counter that closeDiagnosticiSingoloFile
		// increments.
		cont = 1;
		String rec0 = "0";
		rec0 += " ";
		rec0 += Stringhe.format(codiceFornitura, 5);
		rec0 += Stringhe.format(Costanti.versioneApplicativo, 10);
		rec0 += Costanti.dataApplicativo;
		rec0 += Stringhe.format(codiceNumFornitura, 21);
		
		// Paths longer than 65 characters are shortened by troncaPath to a drive prefix plus the
		// tail of the last 60 characters before being placed in the 90-wide field.
		if(nomeFileInput.length() > 65 )
			nomeFileInput = troncaPath(nomeFileInput);				
		rec0 += Stringhe.format(nomeFileInput, 90);
		rec0 += Stringhe.format("", 12);// filler
		System.out.println("rec0 = " + rec0);
		Diagnostici.addMessaggio(rec0);

	}

	/**
	 * Crea il record di diagnostico record 9 con i totali della fornitura.
	 *
	 */
	public static void closeDiagnostici(boolean esito,
										long nroRecordLetti,
										long nroRecordScartati,
										long nroRecordCorretti,
										long nroRecordWarning,
										long nroFileAcquisiti,
										long nroFileScartati) {

		// A true esito writes "NO" after the "9", false writes "SI"; the two-character slot keeps
		// the counters at fixed offsets.
		String rec9 = "9";
		if (esito)
			rec9 += "NO";
		else
			rec9 += "SI";

		// Six counters of six characters each follow; with the 3-character header and the
		// 111-character filler the line is 1+2+36+111 = 150 characters.
		rec9 += Stringhe.format(String.valueOf(nroRecordLetti).toString(), 6, 1, '0');
		rec9 += Stringhe.format(String.valueOf(nroRecordScartati).toString(), 6, 1, '0');
		rec9 += Stringhe.format(String.valueOf(nroRecordCorretti).toString(), 6, 1, '0');
		rec9 += Stringhe.format(String.valueOf(nroRecordWarning).toString(), 6, 1, '0');
		rec9 += Stringhe.format(String.valueOf(nroFileAcquisiti).toString(), 6, 1, '0');
		rec9 += Stringhe.format(String.valueOf(nroFileScartati).toString(), 6, 1, '0');
		rec9 += Stringhe.format("", 111); // filler

		Diagnostici.addMessaggio(rec9);
	}
	
	/**
	 * Crea il record di diagnostico record 8 con i totali del singolo file.
	 *
	 */
	public static void closeDiagnosticiSingoloFile(boolean esito,
												   long nroRecordLetti_SF,
												   long nroRecordScartati_SF,
												   long nroRecordCorretti_SF,
												   long nroRecordWarning_SF,
												   TabellaRiepilogativaBean tabellaR) {
		
		// Counts the files closed since the last reset, one step per call.
		cont++;
		
		String rec8 = "8";
		if (esito)
			rec8 += "NO";
		else
			rec8 += "SI";

		// Only the read, discarded and correct counts are written here; the widths add up to
		// 1+2+18 = 21 before the summary table.
		rec8 += Stringhe.format(String.valueOf(nroRecordLetti_SF).toString(), 6, 1, '0');
		rec8 += Stringhe.format(String.valueOf(nroRecordScartati_SF).toString(), 6, 1, '0');
		rec8 += Stringhe.format(String.valueOf(nroRecordCorretti_SF).toString(), 6, 1, '0');
		
		// Twenty-five summary cells, five per record type 1 to 5, each five characters wide, take
		// 125 characters; with the 21 before and the 4-character filler the line reaches 150.
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec1_imp1()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec1_imp2()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec1_imp3()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec1_imp4()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec1_imp5()).toString(), 5, 1, '0');

		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec2_imp1()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec2_imp2()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec2_imp3()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec2_imp4()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec2_imp5()).toString(), 5, 1, '0');
		
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec3_imp1()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec3_imp2()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec3_imp3()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec3_imp4()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec3_imp5()).toString(), 5, 1, '0');

		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec4_imp1()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec4_imp2()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec4_imp3()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec4_imp4()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec4_imp5()).toString(), 5, 1, '0');

		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec5_imp1()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec5_imp2()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec5_imp3()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec5_imp4()).toString(), 5, 1, '0');
		rec8 += Stringhe.format(String.valueOf(tabellaR.getN_rec5_imp5()).toString(), 5, 1, '0');
		
		rec8 += Stringhe.format("", 4); // filler

		Diagnostici.addMessaggio(rec8);
	
	}

	/**
	 * Crea il record di diagnostico record 7 di apertura del singolo file.
	 *
	 */
	public static void apriDiagnosticiSingoloFile(Record0 rec0) {

		// Opening line for one file: the "7", then tax code 16, VAT number 11 and reference year 4
		// from the parsed Record0 fields, then 118 of filler, for 150 characters in all.
		String rec7 = "7";
		rec7 += Stringhe.format(rec0.getValoriCampi()[Record0.CODICE_FISCALE], 16, 1, ' ');//codice fiscale
		rec7 += Stringhe.format(rec0.getValoriCampi()[Record0.PARTITA_IVA], 11, 1, ' ');//partita iva
		rec7 += Stringhe.format(rec0.getValoriCampi()[Record0.ANNO_RIFERIMENTO], 4, 1, ' ');//anno di riferimento
		
		rec7 += Stringhe.format("", 118); // filler

		Diagnostici.addMessaggio(rec7);

	}

	/**
	 * Crea il record di diagnostico record 7 di apertura del singolo file.
	 *
	 */
	public static void apriDiagnosticiSingoloFile(String rec0) {

		// Same opening line as the Record0 overload, but the values are cut from the raw record
		// text at fixed offsets.
		String rec7 = "7";
		
		// The offsets 32-48, 48-59 and 256-260 give exactly 16, 11 and 4 characters; the input
		// must be at least 260 characters long or substring throws
		// StringIndexOutOfBoundsException.
		rec7 += Stringhe.format(rec0.substring(32, 48), 16);//codice fiscale
		
		rec7 += Stringhe.format(rec0.substring(48, 59), 11);//partita iva
		
		rec7 += Stringhe.format(rec0.substring(256, 260), 4);//anno di riferimento
		
		rec7 += Stringhe.format("", 118); // filler

		Diagnostici.addMessaggio(rec7);

	}
	
	/**
	 * Controlla i messaggi e li riporta in uscita.
	 *
	 */
	public static void saveDiagnostico(String tipoEvento,
									   String tipoErrore,
									   String tipoSegnalazione,
									   long nroLetti,
									   String codiceCampo,
									   String tipoRecord,
			 						   String testo,
									   String cf,
									   int dimensioneCF,
									   int dimensioneFiller) {

		// Record-level line with no element position: the header, a six-digit record number, the
		// field code and record type as given, 100 of text, then cf and filler with widths chosen
		// by the caller, so the total length is the caller's responsibility.
		String dgnRecord = tipoEvento;
		dgnRecord += tipoErrore;
		dgnRecord += tipoSegnalazione;
		

		String recordletti = "000000";
		if (nroLetti != 0) {
			recordletti = String.valueOf(nroLetti).toString();
		}
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0'); // nro record in errore
		
		dgnRecord += codiceCampo;
		dgnRecord += tipoRecord;
		
		// secondo campo del messaggio
		dgnRecord += Stringhe.format(testo, 100);	
		
		dgnRecord += Stringhe.format(cf, dimensioneCF);
		
		dgnRecord += Stringhe.format("", dimensioneFiller); // filler.
		
		Diagnostici.addMessaggio(dgnRecord);
	}
	
	
	/**
	 * Controlla i messaggi e li riporta in uscita.
	 *
	 */
	public static void saveDiagnosticoConValore(String tipoEvento,
									   String tipoErrore,
									   String tipoSegnalazione,
									   long nroLetti,
									   String codiceCampo,
									   String tipoRecord,
			 						   String testo,
									   String cf,
									   int dimensioneCF,
									   int dimensioneFiller) {

		// Same layout and steps as saveDiagnostico; the two methods produce identical lines for
		// identical arguments.
		String dgnRecord = tipoEvento;
		dgnRecord += tipoErrore;
		dgnRecord += tipoSegnalazione;
		

		String recordletti = "000000";
		if (nroLetti != 0) {
			recordletti = String.valueOf(nroLetti).toString();
		}
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0'); // nro record in errore
		
		dgnRecord += codiceCampo;
		dgnRecord += tipoRecord;
		
		// secondo campo del messaggio
		dgnRecord += Stringhe.format(testo, 100);	
		
		dgnRecord += Stringhe.format(cf, dimensioneCF);
		dgnRecord += Stringhe.format("", dimensioneFiller); // filler.
		
		Diagnostici.addMessaggio(dgnRecord);
	}
	
		
	/**
	 * Controlla i messaggi e li riporta in uscita.
	 *
	 */
	public static void saveDiagnosticoRiepilogo(String tipoEvento,
									   String tipoErrore,
									   String tipoSegnalazione,
									   long nroLetti,
									   String codiceCampo,
									   String tipoRecord,
			 						   String testo,
									   String cf,
									   int dimensioneCF,
									   int dimensioneFiller,
									   int numElemento) {

		// Like saveDiagnostico but a three-character element position follows the record number; a
		// zero numElemento keeps the preset "000".
		String dgnRecord = tipoEvento;
		dgnRecord += tipoErrore;
		dgnRecord += tipoSegnalazione;
		
		String recordletti = "000000";
		if (nroLetti != 0) {
			recordletti = String.valueOf(nroLetti).toString();
		}
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0'); // nro record in errore
		
		String posElemento = "000";
		if (numElemento != 0)
			posElemento = String.valueOf(numElemento).toString();

		dgnRecord += Stringhe.format(posElemento, 3, 1, '0'); // posizione in errore[3]
		
		dgnRecord += codiceCampo; // campo indetificativo record
		dgnRecord += tipoRecord;
		
		// secondo campo del messaggio
		dgnRecord += Stringhe.format(testo, 100);	
		
		dgnRecord += Stringhe.format(cf, dimensioneCF);
		dgnRecord += Stringhe.format("", dimensioneFiller); // filler.
		
		Diagnostici.addMessaggio(dgnRecord);
	}
	
		
	public static void saveDiagnosticoBlocco(String tipoEvento,
											 String tipoErrore,
   		                                     long recordInizio,
   		                                     long recordFine,
   		                                     String messaggio,
   		                                     String id_anagrafica,
   		                                     String codiceVersamento) {

		// Block line: no tipoSegnalazione; start and end record numbers follow the error code,
		// each six characters zero-filled, with "000000" kept when the value is 0.
		String dgnRecord = tipoEvento;
		dgnRecord += tipoErrore;
		
		String progressivoRecord = "000000";
		if (recordInizio != 0) {
			progressivoRecord = String.valueOf(recordInizio).toString();
		}
		dgnRecord += Stringhe.format(progressivoRecord, 6, 1, '0'); // nro record [6]
		
		progressivoRecord = "000000";
		if (recordFine != 0) {
			progressivoRecord = String.valueOf(recordFine).toString();
		}
		dgnRecord += Stringhe.format(progressivoRecord, 6, 1, '0'); // id Record[6]
		
		// A single blank separates the two record numbers from the 99-character message.
		dgnRecord += " ";
		
		dgnRecord += Stringhe.format(messaggio, 99);
		
		// A null or empty id_anagrafica is replaced by blanks, so the 16-character slot is always
		// written and the next field keeps its offset.
		if (id_anagrafica != null && !id_anagrafica.equalsIgnoreCase("") )
     	   dgnRecord += Stringhe.format(id_anagrafica, 16);// messaggio diagnostico  di errore associato a partita iva o codice fiscale
        else	        
      	   dgnRecord += Stringhe.format("                ", 16);// messaggio diagnostico a stessa partita iva o stesso codice fiscale
		
		// Same rule for the 20-character payment code: null or empty gives blanks rather than
		// skipping the field.
		if (codiceVersamento != null && !codiceVersamento.equalsIgnoreCase("")){
	 		   dgnRecord += Stringhe.format(codiceVersamento, 20);// codice dato versamento [20]
	       }
	       else{
	   		   dgnRecord += Stringhe.format("                    ", 20);// codice dato versamento [20]
	       }
		
		Diagnostici.addMessaggio(dgnRecord);
	}
	
	public static void saveDiagnosticoBlocco32(String tipoEvento,
											 String tipoErrore,
   		                                     long recordInizio,
   		                                     long recordFine,
   		                                     String messaggio,
   		                                     String codiceSpecieSinistroRecord,
   		                                     String numSinistro  ) {

		// Variant of the block line with a 90-character message followed by a 15-character
		// species/progressive code and a 30-character claim number.
		String dgnRecord = tipoEvento;
		dgnRecord += tipoErrore;
		
		String progressivoRecord = "000000";
		if (recordInizio != 0) {
			progressivoRecord = String.valueOf(recordInizio).toString();
		}
		dgnRecord += Stringhe.format(progressivoRecord, 6, 1, '0'); // nro record [6]
		
		progressivoRecord = "000000";
		if (recordFine != 0) {
			progressivoRecord = String.valueOf(recordFine).toString();
		}
		dgnRecord += Stringhe.format(progressivoRecord, 6, 1, '0'); // id Record[6]
		
		dgnRecord += " ";
		
		dgnRecord += Stringhe.format(messaggio, 90);
		
		// Null or empty values are replaced by a blank string formatted to the field width (15,
		// then 30), so both slots are always present.
		if (codiceSpecieSinistroRecord != null && !codiceSpecieSinistroRecord.equalsIgnoreCase("") )
     	   dgnRecord += Stringhe.format(codiceSpecieSinistroRecord, 15);// codice specie sinistro / progressivo record [15]
        else	        
      	   dgnRecord += Stringhe.format("                ", 15);// codice specie sinistro / progressivo record [15]
		
		if (numSinistro != null && !numSinistro.equalsIgnoreCase("")){
	 		   dgnRecord += Stringhe.format(numSinistro, 30);// numero sinistro [30]
	       }
	       else{
	   		   dgnRecord += Stringhe.format("                    ", 30);// numero sinistro [30]
	       }
		
		Diagnostici.addMessaggio(dgnRecord);
	}

	/**
	 * Accorcia il percorso del file mantenendo l'unita' e gli ultimi 60 caratteri.
	 */
	public static String troncaPath(String nomeFile) {
		// Requires at least 60 characters; the only caller in this class passes paths longer than
		// 65.
		int lung = nomeFile.length();
		String subNomeFile = nomeFile.substring(lung-60);
		// The backslash is escaped twice: once for the Java literal and once for the regular
		// expression, so the split is on a single "\".
		String[] sx = subNomeFile.split("\\\\");
		// The drive letter is taken from the first character of the full path, and "..\" marks the
		// part that was removed.
		String pathTroncato1 = nomeFile.substring(0, 1) + ":" + "\\" + ".." + "\\";
		int ind = sx.length;
	
		// Starting at index 1 drops the first piece, which may be a directory name cut in the
		// middle by the 60-character cut. Example: if the tail splits into "tella", "dati" and
		// "f.txt", the result is "C:\..\dati\f.txt". If the tail contains no backslash, only the
		// prefix is returned.
		for(int g=1;g<ind; g++){
			if(g == ind-1)
			   pathTroncato1 += sx[g];
			else
			   pathTroncato1 += sx[g]+"\\";
		}
		
		return pathTroncato1;
		
	}
}
