/*
 * Collects diagnostic message lines in a static in-memory list, spills them to a buffer file under
 * the working directory once the list holds more than 1000 entries, and later turns that buffer
 * into the final diagnostic file after writing the send type at byte offset 149. An instance built
 * with a diagnostic file name works on its own path: it loads two-character error codes from a
 * decoding file, fills a table of field descriptions, and converts the fixed-width diagnostic file
 * into a readable ".wri" report. The input must be a header record starting with "0", then a run
 * of records of types 1, 2, 3, 7 and 8, then a closing record of type 9; any other shape raises
 * IOException, which the constructor swallows. The message list, the spill flag and counter, the
 * send type and the error flag are static and shared by every caller.
 */
package zallavo.art21.generale;

import zallavo.art21.fileutility.Stringhe;
import zallavo.art21.fileutility.TrasformaDate;
import zallavo.art21.main.GestoreControlli;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Static members serve message collection and need no instance; campi and codiciErrori are per
 * instance and are read only while the two-argument constructor builds the report, although
 * contErr, which that report uses, is static.
 */
public class Diagnostici {

	/**
	 * Raw Vector whose elements are cast to String by every writer. Because addMessaggio checks
	 * the size before adding, it holds at most 1001 messages before a spill empties it.
	 */
	private static Vector messaggi = new Vector();

	public static int LUNGHEZZA_FILE_DGN = 152;

	/**
	 * Keys are five-digit field codes read from fixed columns of diagnostic records; values are
	 * the labels printed in the report.
	 */
	private Hashtable<String, String> campi = new Hashtable<String, String>();

	/**
	 * Maps each two-character error code to its description; filled by caricaCodiciErrori and
	 * looked up with columns 2-4 of a record.
	 */
	private Hashtable codiciErrori = new Hashtable();

	/**
	 * Single buffer path under user.dir, shared by addMessaggio, creaFileDgn and creaFileDgnOLD,
	 * so all of them read and write the same file.
	 */
	private static final String nomeFileBuffer  = System.getProperty("user.dir")+
	System.getProperty("file.separator")+
	"zallavo"+
	System.getProperty("file.separator")+
	"art21"+
	System.getProperty("file.separator")+
	"bufferDgn.txt";

	/**
	 * Becomes true after the first spill in addMessaggio and decides whether later writes append
	 * to the buffer or truncate it; the code here only ever sets it to true.
	 */
	private static boolean flush = false;
	/**
	 * Counts how many times addMessaggio has spilled the in-memory list to the buffer.
	 */
	private static int count = 0;

	/**
	 * Written as decimal text at offset 149 of the buffer by creaFileDgn, so it must be set before
	 * that call.
	 */
	private static int tipologiaInvio = 0;

	private static String codiceFornitura = "";

	/**
	 * While the report is built, 0 means the summary header of the current communication has not
	 * been written yet; an error record sets it to 1 after writing that header, and each type-8
	 * summary resets it to 0. Being static, it is shared across instances.
	 */
	private static int contErr = 0;


	/**
	 * Only resets the shared error flag; it loads no tables and builds no report.
	 */
	public Diagnostici() {
		contErr = 0;
	}

	/**
	 * Order matters: both lookup tables must be filled before creaFileDiagnostico runs, because
	 * the report reads them. An IOException from loading the codes or from the report makes the
	 * constructor return quietly, so the caller gets an object with no sign of failure;
	 * tipoDiagnostico is not read here.
	 */
	public Diagnostici(String nomeFileDgn, String tipoDiagnostico) {
		super();
		try {
			caricaCodiciErrori();
		} catch (IOException e) {
			return;
		}
		caricaDescrizioniCampi();

		try {
			creaFileDiagnostico(nomeFileDgn);
		} catch (IOException e) {
			return;
		}
	}

	/**
	 * Each line is split after its second character: for a line "12xyz" the key is "12" and the
	 * description "xyz". A later line with the same key overwrites the earlier one, and a line
	 * shorter than two characters makes substring throw StringIndexOutOfBoundsException.
	 */
	private void caricaCodiciErrori() throws IOException {
		// The path is relative to user.dir, and FileReader decodes with the platform default
		// charset.
		FileReader fileDecodifica = new FileReader(System.getProperty("user.dir")+
				System.getProperty("file.separator")+
				"zallavo"+
				System.getProperty("file.separator")+
				"art21"+
				System.getProperty("file.separator")+
				"decodifica.txt");

		BufferedReader fileBrInput = new BufferedReader(fileDecodifica);
		try {
			String sbuffer = fileBrInput.readLine();
			while (sbuffer != null) {
				String key = sbuffer.substring(0, 2);
				String descrizione = sbuffer.substring(2);
				codiciErrori.put(key, descrizione);
				sbuffer = fileBrInput.readLine();
			}
		} finally {
			// Closing the BufferedReader also closes the FileReader it wraps; the finally block
			// runs even when reading fails part way.
			fileBrInput.close();
			fileDecodifica.close();
		}
	}

	/**
	 * Builds a fresh table on every call, so repeated calls do not pile up entries. Each key is
	 * "47", then a group digit (0 to 5, or 9), then a two-digit field position; every group starts
	 * with its record-type field at position 01, e.g. 47205 is the fifth field of group 2.
	 */
	public void caricaDescrizioniCampi() {
		campi = new Hashtable<String, String>();
		/* CAMPI TESTA */
		campi.put("47001", "Tipo Record");
		campi.put("47002", "Codice identificativo fornitura");
		campi.put("47003", "Codice numerico fornitura");
		campi.put("47004", "Tipologia invio");
		campi.put("47005", "Protocollo telematico da sostituire/annullare");
		campi.put("47006", "Protocollo documento");
		campi.put("47007", "Codice Fiscale");
		campi.put("47008", "Partita IVA");
		campi.put("47009", "Denominazione");
		campi.put("47010", "Comune domicilio fiscale");
		campi.put("47011", "Provincia domicilio fiscale");
		campi.put("47012", "Cognome");
		campi.put("47013", "Nome");
		campi.put("47014", "Sesso");
		campi.put("47015", "Data di nascita");
		campi.put("47016", "Comune nascita");
		campi.put("47017", "Provincia nascita");
		campi.put("47018", "Anno di riferimento");
		campi.put("47019", "Comunicazioni dati società incorporata");
		campi.put("47020", "Progressivo invio");
		campi.put("47021", "Totale invii");
		campi.put("47022", "CF dell'intermediario che effettua la trasmissione");
		campi.put("47023", "Numero di iscrizione all'albo del CAF");
		campi.put("47024", "Impegno a trasmettere in via telematica");
		campi.put("47025", "Data dell'impegno");
		campi.put("47026", "Filler");
		campi.put("47027", "Carattere di controllo");
		campi.put("47028", "Caratteri di fine riga");


		// Groups 1 to 5 follow, each numbered from 01 upward and ending with filler, check
		// character and line-end fields.
		campi.put("47101", "Tipo record");
		campi.put("47102", "Codice fiscale");
		campi.put("47103", "Data operazione");
		campi.put("47104", "Modalità pagamento");
		campi.put("47105", "Importo dovuto");
		campi.put("47106", "Filler");
		campi.put("47107", "Carattere di controllo");
		campi.put("47108", "Caratteri di fine riga");

		campi.put("47201", "Tipo record");
		campi.put("47202", "Partita iva");
		campi.put("47203", "Data operazione");
		campi.put("47204", "Numero fattura");
		campi.put("47205", "Modalita' di pagamento");
		campi.put("47206", "Importo dovuto");
		campi.put("47207", "Imposta");
		campi.put("47208", "Tipologia operazione");
		campi.put("47209", "Filler");
		campi.put("47210", "Carattere di controllo");
		campi.put("47211", "Caratteri di fine riga");

		campi.put("47301", "Tipo record");
		campi.put("47302", "Cognome");
		campi.put("47303", "Nome");
		campi.put("47304", "Data di nascita");
		campi.put("47305", "Comune di nascita");
		campi.put("47306", "Provincia di nascita");
		campi.put("47307", "Stato estero domicilio");
		campi.put("47308", "Denominazione, Ditta o ragione sociale");
		campi.put("47309", "Citta' estera sede legale");
		campi.put("47310", "Stato estero sede legale");
		campi.put("47311", "Indirizzo estero sede legale");
		campi.put("47312", "Data operazione");
		campi.put("47313", "Numero fattura");
		campi.put("47314", "Modalità pagamento");
		campi.put("47315", "Importo dovuto");
		campi.put("47316", "Imposta");
		campi.put("47317", "Tipologia operazione");
		campi.put("47318", "Filler");
		campi.put("47319", "Carattere di controllo");
		campi.put("47320", "Caratteri di fine riga");

		campi.put("47401", "Tipo record");
		campi.put("47402", "Partita iva");
		campi.put("47403", "Codice Fiscale");
		campi.put("47404", "Data nota di variazione");
		campi.put("47405", "Numero nota di variazione");
		campi.put("47406", "Imponibile nota di variazione");
		campi.put("47407", "Imposta valore aggiunto nota di variazione");
		campi.put("47408", "Data fattura da rettificare");
		campi.put("47409", "Numero fattura da rettificare");
		campi.put("47410", "Variazione Imponibile credito debito");
		campi.put("47411", "Variazione Imposta credito debito");
		campi.put("47412", "Filler");
		campi.put("47413", "Carattere di controllo");
		campi.put("47414", "Caratteri di fine riga");

		campi.put("47501", "Tipo record");
		campi.put("47502", "Cognome");
		campi.put("47503", "Nome");
		campi.put("47504", "Data di nascita");
		campi.put("47505", "Comune di nascita");
		campi.put("47506", "Provincia di nascita");
		campi.put("47507", "Stato estero domicilio");
		campi.put("47508", "Denominazione, Ditta o ragione sociale");
		campi.put("47509", "Citta' estera sede legale");
		campi.put("47510", "Stato estero sede legale");
		campi.put("47511", "Indirizzo estero sede legale");
		campi.put("47512", "Data nota variazione");
		campi.put("47513", "Numero nota variazione");
		campi.put("47514", "Imponibile nota variazione");
		campi.put("47515", "Imposta nota variazione");
		campi.put("47516", "Data fattura da rettificare");
		campi.put("47517", "Numero fattura da rettificare");
		campi.put("47518", "Variazione Imponibile credito debito");
		campi.put("47519", "Variazione Imposta credito debito");
		campi.put("47520", "Filler");
		campi.put("47521", "Carattere di controllo");
		campi.put("47522", "Caratteri di fine riga");

		// Group 9 repeats the group 0 labels one for one, with 479 in place of 470.
		campi.put("47901", "Tipo Record");
		campi.put("47902", "Codice identificativo fornitura");
		campi.put("47903", "Codice numerico fornitura");
		campi.put("47904", "Tipologia invio");
		campi.put("47905", "Protocollo telematico da sostituire/annullare");
		campi.put("47906", "Protocollo documento");
		campi.put("47907", "Codice Fiscale");
		campi.put("47908", "Partita IVA");
		campi.put("47909", "Denominazione");
		campi.put("47910", "Comune domicilio fiscale");
		campi.put("47911", "Provincia domicilio fiscale");
		campi.put("47912", "Cognome");
		campi.put("47913", "Nome");
		campi.put("47914", "Sesso");
		campi.put("47915", "Data di nascita");
		campi.put("47916", "Comune nascita");
		campi.put("47917", "Provincia nascita");
		campi.put("47918", "Anno di riferimento");
		campi.put("47919", "Comunicazioni dati società incorporata");
		campi.put("47920", "Progressivo invio");
		campi.put("47921", "Totale invii");
		campi.put("47922", "CF dell'intermediario che effettua la trasmissione");
		campi.put("47923", "Numero di iscrizione all'albo del CAF");
		campi.put("47924", "Impegno a trasmettere in via telematica");
		campi.put("47925", "Data dell'impegno");
		campi.put("47926", "Filler");
		campi.put("47927", "Carattere di controllo");
		campi.put("47928", "Caratteri di fine riga");
	}

	/**
	 * Has an empty body, so type-2 records add no text to the report through this call.
	 */
	private void creaErroreBlocchi(String ennesimoRecord,
			FileOutputStream fileWri, String codiceFornitura)
			throws IOException {
	}

	/**
	 * Truncates the target and writes only the in-memory messages, each followed by CRLF; anything
	 * already spilled to the buffer file is not included, and the list is not cleared.
	 */
	public static void creaFileDgnOLDOLD(String nomeFileDgn) throws IOException {
		FileOutputStream fileOutput = new FileOutputStream(nomeFileDgn, false);

		for (int i = 0; i < messaggi.size(); i++) {
			fileOutput.write(((String) messaggi.elementAt(i)).getBytes());
			fileOutput.write("\r\n".getBytes());
		}
		fileOutput.close();
	}


	/**
	 * Writes the in-memory messages first and the buffer file's lines after them, then deletes the
	 * buffer. Spilled messages are older than the in-memory ones but end up after them in the
	 * output, and the list is not cleared.
	 */
	public static void creaFileDgnOLD(String nomeFileDgn) throws IOException {
		FileOutputStream fileOutput = new FileOutputStream(nomeFileDgn, false);
		File fileBuffer = new File(nomeFileBuffer);

		if(messaggi.size() != 0){
			for (int i = 0; i < messaggi.size(); i++) {
				fileOutput.write(((String) messaggi.elementAt(i)).getBytes());
				fileOutput.write("\r\n".getBytes());
			}
		}
		//carico il contenuto del file buffer
		if (fileBuffer.exists()) {
			 FileReader fileInput = new FileReader(nomeFileBuffer);
	         BufferedReader fileBrInput = new BufferedReader(fileInput);

	         String line = "";
	         // readLine strips line terminators, so every copied line is rewritten with CRLF
	         // whatever ending it had in the buffer.
	         while((line = fileBrInput.readLine()) != null)
	         {
	        	 fileOutput.write(line.getBytes());
	        	 fileOutput.write("\r\n".getBytes());
	         }
	         fileInput.close();
		}
		fileOutput.close();
		//cancello il file se esiste
		File f = new File(nomeFileBuffer);
		 if(f != null &&  f.exists()){
			 f.delete();
		 }
	}

	/**
	 * Sends the remaining messages to the buffer, empties the list, writes the send type at offset
	 * 149, and then moves the buffer to the target name. renameTo returns false instead of
	 * throwing when the move cannot be done, and that result is not read here.
	 */
	public static void creaFileDgn(String nomeFileDgn) throws IOException {
		if(messaggi.size() != 0){
			//scrivo l'array in memoria
			File buffer = new File(nomeFileBuffer);
			FileOutputStream fileOutput = null;
			// Appends only when an earlier spill set flush and the buffer still exists, which
			// keeps the spilled messages ahead of the remaining ones. Example: after 1001 messages
			// were spilled, a final 200 are appended after them. Otherwise the buffer is
			// truncated, discarding a stale file.
			if ( buffer.exists() && flush )
				fileOutput = new FileOutputStream(nomeFileBuffer, true);
			else
				fileOutput = new FileOutputStream(nomeFileBuffer, false);
			for (int i = 0; i < messaggi.size(); i++) {
				fileOutput.write(((String) messaggi.elementAt(i)).getBytes());
				fileOutput.write("\r\n".getBytes());
			}
			fileOutput.flush();
			fileOutput.close();
			// Emptying the list keeps a later call from writing the same messages again.
			messaggi.removeAllElements();
		}

		// scrive la tipologia di invio alla posizione 149 del file buffer
		RandomAccessFile rndFile = new RandomAccessFile(nomeFileBuffer,"rw");
		rndFile.seek(149);
		// Only the decimal digits are written: a value of 2 replaces the single byte at 149, while
		// a two-digit value also overwrites byte 150.
		rndFile.write(String.valueOf(getTipologiaInvio()).getBytes());
		rndFile.close();
		rndFile = null;
		File file = new File(nomeFileBuffer);
		File fileDgn = new File(nomeFileDgn);
		// After the move the buffer path no longer exists, so the next spill in addMessaggio
		// truncates a new buffer even though flush stays true.
		file.renameTo(fileDgn);
	}


	/**
	 * Derives the report name by replacing everything after the last dot with ".wri", e.g.
	 * "out.dgn" becomes "out.wri" and "out" becomes "out.wri".
	 */
	private void creaFileDiagnostico(String nomeFileDgn) throws IOException {
		boolean presenzaRecord1 = false;
		int iPos = nomeFileDgn.lastIndexOf('.');
		String nomeWri;
		if (iPos == -1) {
			nomeWri = nomeFileDgn + ".wri";
		} else {
			nomeWri = nomeFileDgn.substring(0, iPos) + ".wri";
		}
		// The report is created and its date line written before the input is opened or checked,
		// so a missing or malformed input still leaves a ".wri" holding only that line.
		FileOutputStream fileWri = new FileOutputStream(nomeWri, false);
		String primaRiga = Stringhe.format("Data: " + TrasformaDate.getDataOdiernaToString(), 65, 1, ' ')
				+ "             ";
		fileWri.write(primaRiga.getBytes());
		fileWri.write("\n".getBytes());
		FileReader fileInput = null;
		try {
			fileInput = new FileReader(nomeFileDgn);
			BufferedReader fileBrInput = new BufferedReader(fileInput);
			String primoRecord = fileBrInput.readLine();
			// A null first line, meaning an empty file, or a first record not starting with "0" is
			// rejected as a non-diagnostic file.
			if (primoRecord == null || !primoRecord.substring(0, 1).equalsIgnoreCase("0")) {
				throw new IOException();
			}
			String rigaWri = "Comunicazioni Spesometro (Art. 21 DL 78/2010)";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			// codice fornitura di riferimento
			String sCodFornitura = primoRecord.substring(27, 48).trim();
			rigaWri = "Versione " + primoRecord.substring(7, 17).trim() + " del "
					+ primoRecord.substring(17, 27);
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n\n".getBytes());
			rigaWri = "Elenco completo dei diagnostici della procedura di controllo per l'archivio:";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			// The archive path is formatted to 90 characters and printed on at most two lines of
			// 65, e.g. 65 characters and then the remaining 25; anything past 130 characters is
			// cut.
			rigaWri = Stringhe.format(primoRecord.substring(48, 138), 90);
			String secondaParte;
			if (rigaWri.length() > 65) {
				String primaParte = rigaWri.substring(0, 65);
				secondaParte = rigaWri.substring(65);
				fileWri.write(primaParte.getBytes());
				fileWri.write("\n".getBytes());
				rigaWri = secondaParte;
				if (rigaWri.length() > 65) {
					rigaWri = rigaWri.substring(0, 65);
				}
			}
			String[] partiPercorso = rigaWri.split("\\\\");
			String nomefile = partiPercorso[partiPercorso.length - 1];
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n\n".getBytes());
			rigaWri = "ATTENZIONE :";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			rigaWri = "Nella compilazione del file è obbligatorio attenersi alle specifiche tecniche";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			rigaWri = "e alle note di compilazione. La presenza di eventuali errori è segnalata con";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			rigaWri = "diagnostici esplicativi.";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());

			fileWri.write("\n".getBytes());
			fileWri.write("\n\n\n".getBytes());
			// secondo record
			String ennesimoRecord = fileBrInput.readLine();
			// oldGroup remembers the last type-1 group key; oldRecordAppartenenzaElemento and
			// oldElemento remember the last line number and element index of type-3 records, so
			// headings are printed only when these change.
			String oldGroup = "";
			String newGroup = "";

			String oldRecordAppartenenzaElemento = "";
			String newRecordAppartenenzaElemento = "";
			String oldElemento = "";
			String newElemento = "";
			// Filled from the most recent type-7 record and printed in the summary headers of the
			// communication that follows it.
			String cfContribuente = "";
			String pivaContribuente = "";
			String annoRiferimento = "";

			// contatore counts diagnostics inside the current group or element so that only the
			// first five are printed; contatoreFile numbers the type-8 summaries.
			int contatore = 0;
			int contatoreFile = 0;
			// The loop stops at end of file or at the first record whose type is not 1, 2, 3, 7 or
			// 8; that record must then be the type-9 closing record.
			while (ennesimoRecord != null
					&& (ennesimoRecord.substring(0, 1).equalsIgnoreCase("1")
							|| ennesimoRecord.substring(0, 1)
							.equalsIgnoreCase("2")
							|| ennesimoRecord.substring(0, 1)
							.equalsIgnoreCase("3")
							|| ennesimoRecord
							.substring(0, 1)
							.equalsIgnoreCase(
							"7") || ennesimoRecord
							.substring(0, 1).equalsIgnoreCase(
							"8"))) {
				// A type-8 record closes one communication. Passing contErr lets the summary print
				// the contributor header only when no error record has already printed it; the
				// reset then prepares for the next communication.
				if( ennesimoRecord.substring(0, 1).equalsIgnoreCase("8") ){
					contatoreFile++;
					fileWri = scriviRiepilogoSingoloFile( fileWri, ennesimoRecord,
							contatoreFile, cfContribuente, pivaContribuente,
							annoRiferimento, contErr );
					contErr = 0;
				}else if( ennesimoRecord.substring(0, 1).equalsIgnoreCase("7") ){
					// Type-7 layout: columns 1-17 fiscal code, 17-28 VAT number, 28-32 reference
					// year.
					cfContribuente = ennesimoRecord.substring(1, 17);
					pivaContribuente = ennesimoRecord.substring(17, 28);
					annoRiferimento = ennesimoRecord.substring(28, 32);
				}else{

					// The first error record of a communication prints the contributor header;
					// raising contErr to 1 stops the following error records from printing it
					// again.
					if(contErr==0){
						rigaWri = "============================ RIEPILOGO COMUNICAZIONE ==========================";
						fileWri.write(rigaWri.getBytes());
						fileWri.write("\n\n".getBytes());

						rigaWri = Stringhe.format("",20) + "CODICE FISCALE CONTRIBUENTE : "
								+ cfContribuente + Stringhe.format("",13);
						fileWri.write(rigaWri.getBytes());
						fileWri.write("\n".getBytes());

						rigaWri = Stringhe.format("",20) + "PARTITA IVA CONTRIBUENTE    : " + pivaContribuente
								+ Stringhe.format("",18);
						fileWri.write(rigaWri.getBytes());
						fileWri.write("\n".getBytes());
						fileWri.write("\n".getBytes());

						rigaWri = Stringhe.format("",20) + "ANNO DI RIFERIMENTO         : " + annoRiferimento
								+ Stringhe.format("",18);

						fileWri.write(rigaWri.getBytes());
						fileWri.write("\n\n".getBytes());

						rigaWri = "ERRORI RISCONTRATI: ";
						fileWri.write(rigaWri.getBytes());
						fileWri.write("\n".getBytes());

						contErr++;
					}

					presenzaRecord1 = true;
					// Incremented for every type 1, 2 or 3 record, and set back to 1 whenever a
					// new group or element begins.
					contatore++;

					if (ennesimoRecord.substring(0, 1).equalsIgnoreCase(
					"1")) {
						// The group key joins the line number in columns 4-10 with the trimmed
						// fiscal code in columns 116-132. Example: several records with line
						// "000123" and the same code form one group; a change in either starts a
						// new group with contatore at 1.
						newGroup = ennesimoRecord.substring(4, 10)
								+ ennesimoRecord.substring(116, 132).trim();
						if (!oldGroup.equalsIgnoreCase(newGroup)) {
							oldGroup = newGroup;
							contatore = 1;
							newRecordAppartenenzaElemento = ennesimoRecord.substring(4, 10);

							// Line number "000000" stands for a diagnostic not tied to a line, so
							// no fiscal-code line and no extra newline are written.
							if (!ennesimoRecord.substring(4, 10).equalsIgnoreCase("000000")) {
								if (!ennesimoRecord.substring(116, 132).trim().equalsIgnoreCase("")) {
									rigaWri = " - Codice Fiscale Indicato " + ennesimoRecord.substring(116, 132).trim();
									fileWri.write(rigaWri.getBytes());
								}
								fileWri.write("\n".getBytes());
							}
						}
						// Example: seven records in one group print diagnostics 1 to 5 and skip 6
						// and 7, though contatore still counts them.
						if (contatore <= 5) {
							// Column 15 holds the record type; when it is blank no "RECORD TIPO"
							// line is written.
							if (!ennesimoRecord.substring(15, 16).equalsIgnoreCase(" ")) {
								rigaWri = "RECORD TIPO: " + ennesimoRecord.substring(15, 16)
										+ "   ALLA RIGA : " + ennesimoRecord.substring(4, 10);
								fileWri.write(rigaWri.getBytes());
								fileWri.write("\n".getBytes());
							}
							rigaWri = "";
							// With a value in columns 16-116 the line reads "FIELD: VALUE
							// DESCRIPTION", and the description is added only when the code in
							// columns 2-4 is not "00". Without a value it reads "FIELD -
							// DESCRIPTION", and the description is always added.
							if (!ennesimoRecord.substring(16, 116).trim().equalsIgnoreCase("")) {
								// A '9' in column 1 writes a separator built by Stringhe.format
								// ahead of this diagnostic.
								if (ennesimoRecord.substring(1, 2).equalsIgnoreCase("9")) {
									rigaWri = Stringhe.format("", 69, 0, '=');
									fileWri.write(("\n" + rigaWri).getBytes());
									fileWri.write("\n".getBytes());
									rigaWri = "";
								}

								if (!ennesimoRecord.substring(10, 15).trim().equalsIgnoreCase("")) {
									// The code in columns 10-15 must be a key of campi, otherwise
									// get returns null and toUpperCase throws
									// NullPointerException.
									rigaWri = campi.get(ennesimoRecord.substring(10, 15)).toUpperCase() + ": ";
								}

								rigaWri += ennesimoRecord.substring(16, 116).trim().toUpperCase() + " ";

								if (!ennesimoRecord.substring(2, 4).equals("00")) {
									// String concatenation turns a code missing from codiciErrori
									// into the text "null" rather than an exception.
									rigaWri += codiciErrori.get(ennesimoRecord.substring(2, 4)) + " ";
								}
							} else {
								if (!ennesimoRecord.substring(10, 15).trim().equalsIgnoreCase("")) {
									rigaWri = campi.get(ennesimoRecord.substring(10, 15)).toUpperCase() + " - ";
								}
								rigaWri += codiciErrori.get(ennesimoRecord.substring(2, 4));
							}

							// Lines over 70 characters are split at the last space within the
							// first 70, and that space is dropped. Example: 100 characters with
							// the last such space at index 62 give 62 characters and then 37. With
							// no usable space the split is at 70, and the second part is always
							// cut to 70.
							if (rigaWri.length() > 70) {
								String primaParte = rigaWri.substring(0, 70);
								secondaParte = rigaWri.substring(70);

								int posLastBlank = primaParte.lastIndexOf(" ");
								if (posLastBlank > 0) {
									primaParte = rigaWri.substring(0,posLastBlank);
									secondaParte = rigaWri
											.substring(posLastBlank + 1);
								}
								fileWri.write(primaParte.getBytes());
								fileWri.write("\n".getBytes());
								rigaWri = secondaParte;
								if (rigaWri.length() > 70) {
									rigaWri = rigaWri.substring(0, 70);
								}
							}

							fileWri.write(rigaWri.getBytes());
							fileWri.write("\n\n".getBytes());
						}
					} else if (ennesimoRecord.substring(0, 1)
							.equalsIgnoreCase("2")) {
						// Resets the counter so the five-line limit starts again after a type-2
						// record.
						contatore = 1;
						this.creaErroreBlocchi(ennesimoRecord, fileWri,
								sCodFornitura);
					} else {
						// Records of type 3 are grouped by their line number in columns 4-10; a
						// new number prints a separator and a "Riga n." heading.
						newRecordAppartenenzaElemento = ennesimoRecord
								.substring(4, 10);
						if (!oldRecordAppartenenzaElemento
								.equalsIgnoreCase(newRecordAppartenenzaElemento)) {
							oldRecordAppartenenzaElemento = newRecordAppartenenzaElemento;
							oldElemento = "";
							rigaWri = Stringhe.format("", 69, 0, '=');
							fileWri.write(("\n" + rigaWri).getBytes());
							fileWri.write("\n".getBytes());
							if (!ennesimoRecord.substring(4, 10)
									.equalsIgnoreCase("000000")) {
								rigaWri = "                                ";
								rigaWri += "Riga n. " + ennesimoRecord.substring(4, 10);
								rigaWri += "                                ";

								// Column 1 chooses the severity marker: '3' or '0' give "(***)",
								// '4' gives "(**)", '2' gives "(*)". Any other value runs break,
								// which leaves the while loop with this type-3 record still held,
								// so the type-9 check below throws IOException.
								if (ennesimoRecord.substring(1, 2)
										.equalsIgnoreCase("3")
										|| ennesimoRecord.substring(1, 2)
										.equalsIgnoreCase("0")) {
									rigaWri += "\n(***) ";
								} else if (ennesimoRecord.substring(1, 2)
										.equalsIgnoreCase("4")) {
									rigaWri += "\n(**) ";
								} else if (ennesimoRecord.substring(1, 2)
										.equalsIgnoreCase("2")) {
									rigaWri += "\n(*) ";
								} else {
									break;
								}

								// The heading built above reaches the report only when column 19
								// holds a record type; with a blank column 19 it is dropped.
								if (!ennesimoRecord.substring(19, 20)
										.equalsIgnoreCase(" ")) {
									rigaWri += "\nRECORD TIPO: " + ennesimoRecord.substring(19, 20) + " ";
									fileWri.write(rigaWri.getBytes());
								}
							}
						}

						// Columns 10-13 hold a zero-based element index that must parse as an
						// integer; "004" is printed as element number 5, and a non-numeric value
						// throws NumberFormatException.
						newElemento = ennesimoRecord.substring(10, 13).trim();
						if (!oldElemento.equalsIgnoreCase(newElemento)) {
							contatore = 1;
							String posizioneElemento = ennesimoRecord.substring(10, 13);
							int pos = Integer.parseInt(posizioneElemento) + 1;

							fileWri.write("\n".getBytes());
							oldElemento = newElemento;
							rigaWri = "=> Elemento Numero " + pos + " della tabella dei corrispettivi ";
							fileWri.write(rigaWri.getBytes());
							fileWri.write("\n".getBytes());
						}
						// Same limit of five lines per element, with the value taken from columns
						// 20-120 and the field code from columns 13-19.
						if (contatore <= 5) {
							rigaWri = "";
							if (!ennesimoRecord.substring(20, 120).trim()
									.equalsIgnoreCase("")) {
								if (!ennesimoRecord.substring(13, 19).trim()
										.equalsIgnoreCase("")) {
									// As for type 1, the extracted code must be a key of campi or
									// toUpperCase throws NullPointerException.
									rigaWri = campi.get(ennesimoRecord.substring(13, 19)).toUpperCase() + ": ";
								}
								rigaWri += ennesimoRecord.substring(20, 120).trim().toUpperCase() + " ";
								if (!ennesimoRecord.substring(2, 4).equals("00")) {
									rigaWri += codiciErrori.get(ennesimoRecord.substring(2, 4)) + " ";
								}
							} else {
								if (!ennesimoRecord.substring(13, 19).trim()
										.equalsIgnoreCase("")) {
									rigaWri = campi.get(ennesimoRecord.substring(13, 19)).toUpperCase() + " - ";
								}
								rigaWri += codiciErrori.get(ennesimoRecord.substring(2, 4));
							}

							// Same wrapping as for type 1: split at the last space within 70
							// characters, else at 70, with the rest cut to 70.
							if (rigaWri.length() > 70) {
								String primaParte = rigaWri.substring(0, 70);
								secondaParte = rigaWri.substring(70);

								int posLastBlank = primaParte
										.lastIndexOf(" ");
								if (posLastBlank > 0) {
									primaParte = rigaWri.substring(0, posLastBlank);
									secondaParte = rigaWri.substring(posLastBlank + 1);
								}
								fileWri.write(primaParte.getBytes());
								fileWri.write("\n".getBytes());
								rigaWri = secondaParte;
								if (rigaWri.length() > 70){
									rigaWri = rigaWri.substring(0,70);
								}
							}

							fileWri.write(rigaWri.getBytes());
							fileWri.write("\n".getBytes());
						}
					}
				}
				ennesimoRecord = fileBrInput.readLine();
			}
			// A file whose records end inside the loop has no closing record and is not treated as
			// a diagnostic file.
			if (ennesimoRecord == null) {
				// il diagnostico deve terminare con un record di tipo 9,
				// se no non lo considero un file diagnostico
				throw new IOException();
			}
			if (!ennesimoRecord.substring(0, 1).equalsIgnoreCase("9")) {
				// altrimenti non è un file diagnostico
				throw new IOException();
			}

			fileWri.write("\n".getBytes());
			rigaWri = "============================= ESITO DEL CONTROLLO ============================";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n\n".getBytes());

			String esito = "";
			// Only "SI" in columns 1-3 marks the whole supply as rejected; any other code counts
			// as correct.
			if (ennesimoRecord.substring(1, 3).equalsIgnoreCase("SI")) {
				esito = "SCARTATA";
			} else {
				esito = "CORRETTA";
			}

			rigaWri = Stringhe.format("", 30) + "FORNITURA " + esito + Stringhe.format("",29);
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n\n".getBytes());

			// Columns 3-9 hold the number of records read, and the limit depends on
			// GestoreControlli.isAutentica(): above 1502 when it returns true, above 15002
			// otherwise. Example: 2000 records with it true print the limit message even when the
			// outcome above reads correct.
			int numeroRecordLetti = Integer.parseInt(ennesimoRecord
					.substring(3, 9));
			if ((!GestoreControlli.isAutentica() && numeroRecordLetti > 15002)
					|| (GestoreControlli.isAutentica() && numeroRecordLetti > 1502)) {
				rigaWri = " FORNITURA SCARTATA PER SUPERAMENTO LIMITI\n\n";
				fileWri.write(rigaWri.getBytes());
			}
			// The codes NN, NR and ND in columns 1-3 each add a note on exceeded anomaly
			// percentages; each of them also prints "CORRETTA" above, since only "SI" means
			// rejected.
			if (ennesimoRecord.substring(1, 3).equalsIgnoreCase("NN")) {
				rigaWri = " (*) SUPERATA LA PERCENTUALE STABILITA PER I RECORD CON ANOMALIE\n";
				rigaWri += "     SUL CAMPO SPESA CONSUMO ANNUO E SUI DATI CATASTALI\n\n";
				fileWri.write(rigaWri.getBytes());
			} else if (ennesimoRecord.substring(1, 3).equalsIgnoreCase("NR")) {
				rigaWri = " (*) SUPERATA LA PERCENTUALE STABILITA PER I RECORD CON ANOMALIE\n";
				rigaWri += "     SUL CAMPO SPESA CONSUMO ANNUO\n\n";
				fileWri.write(rigaWri.getBytes());
			} else if (ennesimoRecord.substring(1, 3).equalsIgnoreCase("ND")) {
				rigaWri = " (*) SUPERATA LA PERCENTUALE STABILITA PER I RECORD CON ANOMALIE\n";
				rigaWri += "     SUI DATI CATASTALI\n\n";
				fileWri.write(rigaWri.getBytes());
			}

			// Leading zeros are stripped and an all-zero field becomes "0", e.g. "000000" gives ""
			// and then "0", before padding to six characters.
			String recordLetti = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(3, 9));
			if (recordLetti.equalsIgnoreCase("")) {
				recordLetti = "0";
			}
			recordLetti = Stringhe.format(recordLetti, 6, 1, ' ');

			String recordScartati = Stringhe.removeHeadingZeroes(ennesimoRecord
					.substring(9, 15));
			if (recordScartati.equalsIgnoreCase("")) {
				recordScartati = "0";
			}
			recordScartati = Stringhe.format(recordScartati, 6, 1, ' ');

			String recordAccettati = Stringhe.removeHeadingZeroes(ennesimoRecord
					.substring(15, 21));
			if (recordAccettati.equalsIgnoreCase("")) {
				recordAccettati = "0";
			}
			recordAccettati = Stringhe.format(recordAccettati, 6, 1, ' ');

			// Columns 27-33 hold the accepted communications and 33-39 the rejected ones; trimming
			// the padded text lets them parse, e.g. "000004" and "000001" give a total of 5.
			String fileAcquisiti = Stringhe.removeHeadingZeroes(ennesimoRecord
					.substring(27, 33));
			if (fileAcquisiti.equalsIgnoreCase("")) {
				fileAcquisiti = "0";
			}
			fileAcquisiti = Stringhe.format(fileAcquisiti, 6, 1, ' ');

			String fileScartati = Stringhe.removeHeadingZeroes(ennesimoRecord
					.substring(33, 39));
			if (fileScartati.equalsIgnoreCase("")) {
				fileScartati = "0";
			}
			fileScartati = Stringhe.format(fileScartati, 6, 1, ' ');

			int totFile = Integer.parseInt(fileAcquisiti.trim())
			+ Integer.parseInt(fileScartati.trim());
			//text vuoto
			fileWri.write("\n".getBytes());
			rigaWri = "      TOTALE COMUNICAZIONI " + totFile + "   DI CUI :";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			rigaWri = "           -  " + fileAcquisiti.trim() + " CORRETTE ";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			rigaWri = "           -  " + fileScartati.trim() + " ERRATE (non incluse nel file controllato) ";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n".getBytes());
			//text vuoto
			fileWri.write("\n".getBytes());
			rigaWri = "==============================================================================";
			fileWri.write(rigaWri.getBytes());
			fileWri.write("\n\n".getBytes());

		} catch (FileNotFoundException e) {
			fileWri.close();
			throw e;
		} catch (IOException e1) {
			// Covers the header check, the missing closing record and read errors; both streams
			// are closed and the exception reaches the constructor, which returns quietly.
			fileWri.close();
			if (fileInput != null) fileInput.close();
			throw e1;
		}
		fileWri.close();
		fileInput.close();
		fileWri = null;
	}

	/**
	 * Returns the live table, so changes made by the caller affect later report lines.
	 */
	public Hashtable getCampi() {
		return campi;
	}

	/**
	 * Returns the shared Vector itself, so changes made by the caller alter what creaFileDgn will
	 * write.
	 */
	public static Vector getMessaggi() {
		return messaggi;
	}

	/**
	 * Spills before adding once the list holds more than 1000 entries. Example: with 1001 messages
	 * held, the next call writes all of them with CRLF, empties the list, sets flush, increments
	 * count and then adds the new message, leaving one. A failed write is only printed, and the
	 * message is still added to the list.
	 */
	public static void addMessaggio(String msg) {
		try{
			if ( messaggi.size() > 1000 ) {
				File buffer = new File(nomeFileBuffer);
				FileOutputStream fileOutput = null;
				if ( buffer.exists() && flush )
					fileOutput = new FileOutputStream(nomeFileBuffer, true);
				else
					fileOutput = new FileOutputStream(nomeFileBuffer, false);
				for (int i = 0; i < messaggi.size(); i++) {
					fileOutput.write(((String) messaggi.elementAt(i)).getBytes());
					fileOutput.write("\r\n".getBytes());
				}
				fileOutput.flush();
				fileOutput.close();
				messaggi.removeAllElements();
				flush = true;
				count++;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		messaggi.add(msg);
	}

	/**
	 * Exactly two arguments are required: the diagnostic file name and a type that is passed on.
	 * Because the constructor swallows IOException, main ends normally even when no report was
	 * produced.
	 */
	public static void main(String[] args) {
		if (args == null || args.length != 2) {
			throw new IllegalArgumentException();
		}
		new Diagnostici(args[0], args[1]);
	}



	public static int getTipologiaInvio() {
		return tipologiaInvio;
	}

	/**
	 * Must be called before creaFileDgn, which reads the value when it writes offset 149.
	 */
	public static void setTipologiaInvio(int i) {
		tipologiaInvio = i;
	}

	public static String getCodiceFornitura() {
		return codiceFornitura;
	}

	public static void setCodiceFornitura(String codiceFornitura) {
		Diagnostici.codiceFornitura = codiceFornitura;
	}

	  /**
	   * Writes the summary of one communication from a type-8 record and hands back the same
	   * stream it was given. The contributor header is repeated here only when contErr is 0,
	   * meaning no error record printed it. The outcome comes from columns 1-3, the record counts
	   * from columns 3-27, and a correct communication also gets a five-by-five amount
	   * distribution.
	   */
	  public FileOutputStream scriviRiepilogoSingoloFile(FileOutputStream fileWri, String ennesimoRecord,
	            int contatoreFile, String cfContribuente, String pivaContribuente, String annoRiferimento,
	            		int contErr) throws IOException {
	        String rigaWri;
	        fileWri.write("\n".getBytes());

            if( contErr == 0 ){
		        rigaWri = "============================ RIEPILOGO COMUNICAZIONE ==========================";
		        fileWri.write(rigaWri.getBytes());
		        fileWri.write("\n\n".getBytes());

		        rigaWri = Stringhe.format("", 20) + "CODICE FISCALE CONTRIBUENTE : " + cfContribuente
		                + Stringhe.format("", 13);
		        fileWri.write(rigaWri.getBytes());
		        fileWri.write("\n".getBytes());

		        rigaWri = Stringhe.format("", 20) + "PARTITA IVA CONTRIBUENTE    : " + pivaContribuente
		                + Stringhe.format("", 18);
		        fileWri.write(rigaWri.getBytes());
		        fileWri.write("\n".getBytes());

		        rigaWri = Stringhe.format("", 20) + "ANNO DI RIFERIMENTO         : " + annoRiferimento
		                + Stringhe.format("", 18);
		        fileWri.write(rigaWri.getBytes());
		        fileWri.write("\n\n".getBytes());
            }

	        String esito = "";

	        // As in the final outcome, only "SI" means rejected; any other code prints the
	        // formally-correct text, which also decides below whether the distribution is printed.
	        if (ennesimoRecord.substring(1, 3).equalsIgnoreCase("SI")) {
	            esito = "SCARTATA ";
	        } else {
	            esito = "COMUNICAZIONE FORMALMENTE CORRETTA";
	        }

	        rigaWri = Stringhe.format("",20) + "ESITO ELABORAZIONE : " + esito + Stringhe.format("",3);

	        fileWri.write(rigaWri.getBytes());
	        fileWri.write("\n\n".getBytes());

	        String recordLetti = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(3, 9));
	        if (recordLetti.equalsIgnoreCase("")) {
	            recordLetti = "0";
	        }
	        recordLetti = Stringhe.format(recordLetti, 6, 1, ' ');

	        String recordScartati = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(9, 15));

	        if (recordScartati.equalsIgnoreCase("")) {
	            recordScartati = "0";
	        }
	        recordScartati = Stringhe.format(recordScartati, 6, 1, ' ');

	        // Columns 15-21 give the corrected-record count that is printed; all counts are
	        // stripped of leading zeros and padded to six characters.
	        String recordAccettati1 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(15, 21));
	        if (recordAccettati1.equalsIgnoreCase("")) {
	            recordAccettati1 = "0";
	        }
	        recordAccettati1 = Stringhe.format(recordAccettati1, 6, 1, ' ');

	        String recordAccettati2 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(21, 27));
	        if (recordAccettati2.equalsIgnoreCase("")) {
	            recordAccettati2 = "0";
	        }
	        recordAccettati2 = Stringhe.format(recordAccettati2, 6, 1, ' ');

	        String elementiLetti = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(3, 9));
	        if (elementiLetti.equalsIgnoreCase("")) {
	            elementiLetti = "0";
	        }
	        elementiLetti = Stringhe.format(elementiLetti, 6, 1, ' ');

	        String elementiAccettati2 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(45, 51));
	        if (elementiAccettati2.equalsIgnoreCase("")) {
	            elementiAccettati2 = "0";
	        }
	        elementiAccettati2 = Stringhe.format(elementiAccettati2, 6, 1, ' ');

	        fileWri.write("\n".getBytes());
	        rigaWri = " RECORD LETTI                    " + recordLetti;
	        fileWri.write(rigaWri.getBytes());
	        fileWri.write("\n".getBytes());
	        rigaWri = " RECORD CORRETTI                 " + recordAccettati1;
	        fileWri.write(rigaWri.getBytes());
	        fileWri.write("\n".getBytes());
	        rigaWri = " RECORD ERRATI                   " + recordScartati;
	        fileWri.write(rigaWri.getBytes());
	        fileWri.write("\n".getBytes());

	        // The distribution table appears only for communications that were not rejected.
	        if( esito.equals("COMUNICAZIONE FORMALMENTE CORRETTA") ){
	                // Twenty-five five-character counters start at column 21: group i, band j sits
	                // at 21 + 25(i-1) + 5(j-1), e.g. imp3_2 at 76-81. The record must reach column
	                // 146, and "00000" is shown as "0".
	                String imp1_1 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(21, 26));
	                if( imp1_1.trim().equals("") )
	                	imp1_1 = "0";

	                String imp1_2 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(26, 31));
	                if( imp1_2.trim().equals("") )
	                	imp1_2 = "0";

	                String imp1_3 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(31, 36));
	                if( imp1_3.trim().equals("") )
	                	imp1_3 = "0";

	                String imp1_4 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(36, 41));
	                if( imp1_4.trim().equals("") )
	                	imp1_4 = "0";

	                String imp1_5 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(41, 46));
	                if( imp1_5.trim().equals("") )
	                	imp1_5 = "0";

	                String imp2_1 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(46, 51));
	                if( imp2_1.trim().equals("") )
	                	imp2_1 = "0";

	                String imp2_2 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(51, 56));
	                if( imp2_2.trim().equals("") )
	                	imp2_2 = "0";

	                String imp2_3 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(56, 61));
	                if( imp2_3.trim().equals("") )
	                	imp2_3 = "0";

	                String imp2_4 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(61, 66));
	                if( imp2_4.trim().equals("") )
	                	imp2_4 = "0";

	                String imp2_5 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(66, 71));
	                if( imp2_5.trim().equals("") )
	                	imp2_5 = "0";

	                String imp3_1 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(71, 76));
	                if( imp3_1.trim().equals("") )
	                	imp3_1 = "0";

	                String imp3_2 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(76, 81));
	                if( imp3_2.trim().equals("") )
	                	imp3_2 = "0";

	                String imp3_3 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(81, 86));
	                if( imp3_3.trim().equals("") )
	                	imp3_3 = "0";

	                String imp3_4 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(86, 91));
	                if( imp3_4.trim().equals("") )
	                	imp3_4 = "0";

	                String imp3_5 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(91, 96));
	                if( imp3_5.trim().equals("") )
	                	imp3_5 = "0";

	                String imp4_1 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(96, 101));
	                if( imp4_1.trim().equals("") )
	                	imp4_1 = "0";

	                String imp4_2 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(101, 106));
	                if( imp4_2.trim().equals("") )
	                	imp4_2 = "0";

	                String imp4_3 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(106, 111));
	                if( imp4_3.trim().equals("") )
	                	imp4_3 = "0";

	                String imp4_4 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(111, 116));
	                if( imp4_4.trim().equals("") )
	                	imp4_4 = "0";

	                String imp4_5 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(116, 121));
	                if( imp4_5.trim().equals("") )
	                	imp4_5 = "0";

	                String imp5_1 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(121, 126));
	                if( imp5_1.trim().equals("") )
	                	imp5_1 = "0";

	                String imp5_2 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(126, 131));
	                if( imp5_2.trim().equals("") )
	                	imp5_2 = "0";

	                String imp5_3 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(131, 136));
	                if( imp5_3.trim().equals("") )
	                	imp5_3 = "0";

	                String imp5_4 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(136, 141));
	                if( imp5_4.trim().equals("") )
	                	imp5_4 = "0";

	                String imp5_5 = Stringhe.removeHeadingZeroes(ennesimoRecord.substring(141, 146));
	                if( imp5_5.trim().equals("") )
	                	imp5_5 = "0";


	                fileWri.write("\n".getBytes());

	                rigaWri = " -------------------------------------------------------------------------------- \n";
	                rigaWri += " =              DISTRIBUZIONE DELLE OPERAZIONI IN BASE ALL'IMPORTO              = \n";
	                rigaWri += " =                                                                              = \n";
	                rigaWri += " =  Il seguente prospetto riporta informazioni sintetiche estratte dalla        = \n";
	                rigaWri += " =  comunicazione                                                               = \n";
	                rigaWri += " =                                                                              = \n";
	                rigaWri += " -------------------------------------------------------------------------------- \n\n";
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());


	                // Each of the five blocks prints one counter per amount band in the same
	                // order: zero, 1-3,600, 3,601-25,000, 25,001-100,000, above 100,000.
	                rigaWri = ("OPERAZIONI CON SOGGETTI RESIDENTI NON TITOLARI DI PARTITA IVA:\n");
	                rigaWri += "                   Importo dovuto\n";
	                fileWri.write(rigaWri.getBytes());

	                rigaWri = ("   - uguale 0                    ").concat(imp1_1);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 1 a 3.600                ").concat(imp1_2);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 3.601 a 25.000           ").concat(imp1_3);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 25.001 a 100.000         ").concat(imp1_4);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - oltre 100.000               ").concat(imp1_5);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                //TITOLARI DI PARTITA IVA

	                rigaWri = ("-------------------------------------------------------------------------------\n");
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = "OPERAZIONI CON SOGGETTI RESIDENTI TITOLARI DI PARTITA IVA:\n";
	                rigaWri += "                   Importo dovuto\n";
	                fileWri.write(rigaWri.getBytes());
	                rigaWri = "   - uguale 0                    ".concat(imp2_1);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = "   - da 1 a 3.600                ".concat(imp2_2);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = "   - da 3.601 a 25.000           ".concat(imp2_3);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = "   - da 25.001 a 100.000         ".concat(imp2_4);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = "   - oltre 100.000               ".concat(imp2_5);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                //NON RESIDENTI

	                rigaWri = ("-------------------------------------------------------------------------------\n");
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("OPERAZIONI CON SOGGETTI NON RESIDENTI:\n");
	                rigaWri += "                   Importo dovuto\n";
	                fileWri.write(rigaWri.getBytes());
	                rigaWri = ("   - uguale 0                    ").concat(imp3_1);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 1 a 3.600                ").concat(imp3_2);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 3.601 a 25.000           ").concat(imp3_3);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 25.001 a 100.000         ").concat(imp3_4);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - oltre 100.000               ").concat(imp3_5);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());


	                //NOTE DI VARIAZIONE TITOLARI IVA
	                rigaWri = ("-------------------------------------------------------------------------------\n");
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                // The last two blocks cover variation notes, with bands based on the taxable
	                // amount of the note instead of the amount due.
	                rigaWri = ("OPERAZIONI CON SOGGETTI RESIDENTI TITOLARI DI PARTITA IVA - NOTE DI VARIAZIONE:\n");
	                rigaWri += "                   Imponibile della Nota di Variazione\n";
	                fileWri.write(rigaWri.getBytes());
	                rigaWri = ("   - uguale 0                    ").concat(imp4_1);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 1 a 3.600                ").concat(imp4_2);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 3.601 a 25.000           ").concat(imp4_3);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 25.001 a 100.000         ").concat(imp4_4);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - oltre 100.000               ").concat(imp4_5);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                //NOTE DI VARIAZIONE NON RESIDENTI
	                rigaWri = ("-------------------------------------------------------------------------------\n");
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("OPERAZIONI CON SOGGETTI NON RESIDENTI - NOTE DI VARIAZIONE:\n");
	                rigaWri += "                   Imponibile della Nota di Variazione\n";
	                fileWri.write(rigaWri.getBytes());
	                rigaWri = ("   - uguale 0                    ").concat(imp5_1);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 1 a 3.600                ").concat(imp5_2);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 3.601 a 25.000           ").concat(imp5_3);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - da 25.001 a 100.000         ").concat(imp5_4);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());

	                rigaWri = ("   - oltre 100.000               ").concat(imp5_5);
	                fileWri.write(rigaWri.getBytes());
	                fileWri.write("\n".getBytes());
	        }

	        fileWri.write("\n".getBytes());
	        // Closing rule written for every communication, rejected or not, so consecutive
	        // summaries stay visually separated.
	        rigaWri = " =============================================================================\n";
	        fileWri.write(rigaWri.getBytes());
	        fileWri.write("\n".getBytes());

	        return fileWri;
	    }

}
