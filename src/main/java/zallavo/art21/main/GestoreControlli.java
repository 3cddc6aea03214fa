/*
 * Runs the control of a supply file and keeps every result in static fields. main resets that
 * state and builds an instance, whose constructor calls elaborazione and turns any Throwable into
 * a stack trace in log.txt under user.dir plus a summary in mainException. elaborazione reads the
 * first record to detect communication type "47"; an empty, unreadable or unrecognised input gets
 * diagnostic records 0, 1 and 9 queued in Diagnostici's shared message vector and a DGN file
 * written. For type 47 a FileArt21 does the processing while reporting progress through
 * updatePercentuale. Afterwards the counters are copied, per-file counters and the version are
 * patched into the output at fixed byte offsets, a record cap can still reject the supply, and
 * HashCodeManager runs on accepted output.
 */
package zallavo.art21.main;

import zallavo.art21.art2147.ContatoriSingoloFileBean;
import zallavo.art21.art2147.FileArt21;
import zallavo.art21.art2147.Record0;
import zallavo.art21.fileutility.ChangePercentualeListener;
import zallavo.art21.fileutility.Costanti;
import zallavo.art21.fileutility.FileFornitura;
import zallavo.art21.fileutility.Stringhe;
import zallavo.art21.generale.Diagnostici;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Vector;

import sogei.V9TJU000.utility.HashCodeManager;

/**
 * Acts as the progress listener for the processor, while callers read outcomes through the static
 * getters once a run ends.
 */
public class GestoreControlli implements ChangePercentualeListener {

	// variabili che contengono i risultati dei controlli
	private static int percentuale = 0;
	private static long recordLetti = 0;
	/**
	 * Set on every rejection path; getEsito returns 1 whenever it is true, whatever the counters
	 * say.
	 */
	private static boolean scartata = false;
	/**
	 * True when at least one record carried a warning; it only selects the wording of
	 * restituisciRiepilogo.
	 */
	private static boolean acquisitaRiserva = false;
	private static long recordScartati = 0;
	private static long recordCorretti = 0;
	private static long recordBeneficiari = 0;
	private static long recordEntitaResiduali = 0;
	private static long recordWarning = 0;
	/**
	 * Holds the active processor so that setAnnulla can ask it to stop; it is assigned only when a
	 * FileArt21 is created.
	 */
	private static FileFornitura fileFornitura;
	/**
	 * Copied from the processor after elaboration; when true it forces flagInternet to 1.
	 */
	private static boolean intermediario=false;
	/**
	 * Selects the detail-record cap applied after elaboration: 1502 when true, 15002 when false.
	 */
	public static boolean autentica = false;
	/**
	 * Summary text filled in by the constructor's catch-all after a failure.
	 */
	private static String mainException;

	public GestoreControlli() {
		super();
	}

	// Il metodo main quando richiamato crea un oggetto GestoreControlli
	// passando
	// i parametri provenienti dal programma invocante

	public GestoreControlli(String nomeFileDaControllare, String nomeFileDgn,
			String nomeFileOutput) throws IOException {
		// Every Throwable from elaborazione, Errors included, stops here, so a caller learns of it
		// only through getMainException and log.txt; only writing the log can throw IOException
		// out of the constructor.
		try {
			elaborazione(nomeFileDaControllare, nomeFileDgn, nomeFileOutput);
		} catch (Throwable e) {
			// catch di ogni possibile messaggio di errore
			String f = System.getProperty("user.dir") + System.getProperty("file.separator")+
				"zallavo"+System.getProperty("file.separator")+"art21"+
				System.getProperty("file.separator")+"log.txt";
			// FileWriter without an append flag overwrites log.txt, so only the most recent stack
			// trace is kept.
			java.io.Writer out = new java.io.FileWriter(f);
			java.io.PrintWriter s = new PrintWriter(out,true);
			e.printStackTrace(s);
			s.close();
			setMainException("L'errore che si è verificato è di tipo: " +e.toString() +
				". Consultare il file 'log.txt' presente nella cartella 'Entratel\\prog\\finanze\\art21'.");

		}
	}

	/**
	 * Builds the label through Stringhe.format with width 35, then appends the application
	 * version, a space and the date.
	 */
	public static String descrizione() {
		// restituisce la stringa che identifica il programma di controllo
		String result = Stringhe.format(
				"Spesometro (Art. 21 DL 78/2010)", 35);
		result += Costanti.versioneApplicativo;
		result += " ";
		result += Costanti.dataApplicativo;
		return result;
	}

	// ----------------------
	public void elaborazione(String nomeFileDaControllare, String nomeFileDgn,
			String nomeFileOutput) throws IOException {
		// questo e' il metodo apposito per separare la logica di elaborazione
		// dai casi
		// di errore
		String tipoComunicazione = "";
		FileFornitura fileControlli = null;
		// tipoComunicazione has already queued records 0, 1 and 9 for an unreadable file, so here
		// the DGN file is written and the exception rethrown.
		try {
			tipoComunicazione = tipoComunicazione(nomeFileDaControllare);
		} catch (IOException e) {
			Diagnostici.creaFileDgn(nomeFileDgn);
			scartata = true;
			throw e;
		}
		// A null result means the input was empty; the diagnostics are already queued and scartata
		// is already set, so writing the DGN file ends the run.
		if (tipoComunicazione == null) {
			Diagnostici.creaFileDgn(nomeFileDgn);
			return;
		}

		// Only type 47 has a processor; the empty string returned for an unrecognised header falls
		// through to the else branch.
		if (tipoComunicazione.equalsIgnoreCase("47")) {
			fileControlli = new FileArt21();

		} else {
			// comunicazione non riconosciuta
			scartata = true;
			prepareRecord0(nomeFileDaControllare);
			// creo il record 1 con i messaggi relativi alle anomalie riscontrate
			String dgnRecord1 = "1";
			dgnRecord1 += "0";
			dgnRecord1 += "00";
			dgnRecord1 += "000000";
			dgnRecord1 += "     ";
			dgnRecord1 += " "; // filler
			dgnRecord1 += Stringhe.format(
					"Comunicazione non riconosciuta. Controllare la struttura del record di testa",
					100);
			dgnRecord1 += Stringhe.format("", 16); // filler
			dgnRecord1 += Stringhe.format("", 18); // filer
			Diagnostici.getMessaggi().addElement(dgnRecord1);
			// The variant without arguments marks the supply rejected with all counts at zero,
			// since no record was processed.
			prepareRecord9();
			Diagnostici.creaFileDgn(nomeFileDgn);
		}
		if (fileControlli != null) {
			// imposto il listener sul quale verrà generato l'evento cambia
			// percentuale
			fileFornitura = fileControlli;
			// Registering this object lets the processor call updatePercentuale, which stores the
			// value that getPercentuale returns.
			fileControlli.addChangePercentualeListener(this);
			try {
				// elabora returns true on acceptance, so its negation becomes scartata; the
				// counters are read only once it returns.
				scartata = !fileControlli.elabora(nomeFileDaControllare,
						nomeFileDgn, nomeFileOutput);
				recordLetti = fileControlli.getNroRecordLetti();
				recordScartati = (fileControlli.getNroRecordScartati());
				recordCorretti = (fileControlli.getNroRecordCorretti());
				recordWarning = (fileControlli.getNroRecordWarning());
				// A single warning record is enough for the summary to report the supply as
				// accepted with anomalies.
				acquisitaRiserva = recordWarning > 0;
				fileControlli.removeChangePercentualeListener(this);
				// serve per il calcolo del flag internet
				intermediario = fileControlli.getIntermediario();
				System.out.println("recordLetti, recordScartati: " + recordLetti);
				System.out.println("scartata: " + scartata);
				if (!scartata) {
					// modifica per inserire nel record TT i contatori
					if (fileControlli instanceof FileArt21) {
						// Each counter bean in the static FileArt21.contatoriFile list is written
						// into the output at an offset derived from its own index.
						ArrayList<ContatoriSingoloFileBean> cont = FileArt21.contatoriFile;
						for (int i = 0; i < cont.size(); i++) {
							System.out.println();
							ContatoriSingoloFileBean c = cont.get(i);
							// creo il record ZZZZZ al quale aggiungere i
							// contatori
							RandomAccessFile rndFile = new RandomAccessFile(
									nomeFileOutput, "rw");
							// The total adds two to the five per-type counts; for example, counts
							// 3, 0, 1, 0, 0 give 6.
							int totRecFile = c.getNumeroRec1_SF()
									+ c.getNumeroRec2_SF()
									+ c.getNumeroRec3_SF()
									+ c.getNumeroRec4_SF()
									+ c.getNumeroRec5_SF() + 2; // record00
							// file +
							// TT
							// file
							final int bytePartenza = 1931 + (int) (c
									.getNum_iesimo_Rec()) * 1900;
							// Offsets step by 1900 from 1931 according to the bean's index: index
							// 0 writes from byte 1931, and index 2 from 1931 + 2 * 1900 = 5731.
							rndFile.seek(bytePartenza);
							// Eleven values are written back to back: the five counts, the total,
							// then getTotRecImp_1 to _5, each passed through Stringhe.format with
							// width 6 and fill character '0'.
							rndFile.write(Stringhe.format(String.valueOf(c
									.getNumeroRec1_SF()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getNumeroRec2_SF()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getNumeroRec3_SF()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getNumeroRec4_SF()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getNumeroRec5_SF()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String
									.valueOf(totRecFile), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getTotRecImp_1()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getTotRecImp_2()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getTotRecImp_3()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getTotRecImp_4()), 6, 1, '0').getBytes());
							rndFile.write(Stringhe.format(String.valueOf(c
									.getTotRecImp_5()), 6, 1, '0').getBytes());
							rndFile.close();
							rndFile = null;
						}
					}
					// Ricontrollo il tetto massimo simulando la stessa
					// situazione del file da business
					long totaleRecord = recordCorretti + recordWarning;
					// The cap counts only correct and warning records. With autentica the run is
					// rejected above 1502, otherwise above 15002; for example, 1400 correct plus
					// 103 warnings gives 1503, which rejects an autentica run.
					if (totaleRecord > 1502 && autentica
							|| totaleRecord > 15002 && !autentica) {
						// The last queued message is dropped before the new record 1 and the
						// counted record 9 are appended, so the DGN rewritten below ends with
						// these two.
						Diagnostici.getMessaggi().removeElementAt(Diagnostici.getMessaggi().size() - 1);
						scartata = true;
						String dgnRecord1 = "1";
						dgnRecord1 += "0";
						dgnRecord1 += "00";
						dgnRecord1 += "000000";
						dgnRecord1 += "     ";
						dgnRecord1 += " "; // filler
						if (!autentica) {
							dgnRecord1 += Stringhe
									.format(
											"Il numero massimo consentito di record di dettaglio, corretti e/o con anomalie, è 15000",
											100);
						} else
							dgnRecord1 += Stringhe
									.format(
											"Il numero massimo consentito di record di dettaglio, corretti e/o con anomalie, è 1500",
											100);
						dgnRecord1 += Stringhe.format("", 16); // filler
						dgnRecord1 += Stringhe.format("", 18); // filer
						Diagnostici.getMessaggi().addElement(dgnRecord1);
						// Unlike the all-zero variant, this record 9 carries the real counters
						// read from the processor.
						prepareRecord9(recordLetti, recordScartati,
								recordCorretti, recordWarning);
						Diagnostici.creaFileDgn(nomeFileDgn);
						// scartata is now true, so the version patch and hashing below are skipped
						// for this supply.
						fileControlli.killOutput(nomeFileOutput);
					}
				}
			} catch (IOException e) {
				// On an I/O failure the counters reached so far are still copied, so the getters
				// and the summary show partial totals while the exception goes on to the
				// constructor's catch-all.
				scartata = true;
				recordLetti = fileControlli.getNroRecordLetti();
				recordScartati = (fileControlli.getNroRecordScartati());
				recordCorretti = (fileControlli.getNroRecordCorretti());
				recordWarning = (fileControlli.getNroRecordWarning());
				throw e;
			}
			// Reached only when elabora accepted the supply and the cap did not reject it.
			if (!scartata) {
				// nel caso positivo di elaborazione
				// completo il record ZZZZ del file di output
				System.out.println("!scartata: "+nomeFileOutput);
				RandomAccessFile rndFile = new RandomAccessFile(nomeFileOutput,
						"rw");
				// Writes the file version, followed directly by the application date with its '/'
				// characters removed, starting at byte 1697 of the output.
				rndFile.seek(1697);
				rndFile.write((Costanti.versioneApplicativoFile + (Stringhe.replaceString(Costanti.dataApplicativo,
						"/", ""))).getBytes());
				rndFile.close();
				rndFile = null;
				//---------------------------------
				// calcolo la chiave
				int flagInternet = 0;
				File f = new File(nomeFileDaControllare);
				// flagInternet becomes 1 when the input is larger than MAX_FILE_SIZE_FOR_INTENET
				// or when getIntermediario returned true.
				if(f.length()>Costanti.MAX_FILE_SIZE_FOR_INTENET || intermediario){
					flagInternet = 1;
				}
				// Any Throwable from HashCodeManager is only printed; scartata stays false, so
				// getEsito still reports acceptance.
				try {
					new HashCodeManager(nomeFileOutput, true,flagInternet,1);
				} catch (Throwable e) {
					e.printStackTrace();					
				}
				//---------------------------------------------
			System.out.println("!scartata: fine");
			}
		}
	}

	/**
	 * Returns 1 for a rejected supply, 0 when no record was discarded or warned, and 2 otherwise;
	 * scartata is checked first, so a capped supply with no warnings still yields 1.
	 */
	public static int getEsito() {
		if (scartata)
			return 1; // 1 file scartato
		if (recordScartati <= 0 && recordWarning <= 0)
			return 0; // 0 file acquisito su
		return 2; // 2 file acquisito parzialmente
	}

	public static String getMainException() {
		return mainException;
	}

	/**
	 * The caller reads the two flags by position, so their order must not change.
	 */
	public static Vector getParametri() {
		// fornisce il vettore che definisce le caratteristiche di esecuzione del
		// programma
		
		Vector result = new Vector(2);
		result.addElement(new Boolean(false)); // batch
		result.addElement(new Boolean(true)); // riesegui

		return result;
	}

	/**
	 * Boxes the last value stored by updatePercentuale, which is 0 right after inizializza.
	 */
	public static Integer getPercentuale() {
		return new Integer(percentuale);
	}

	/**
	 * Must run before each elaboration, because every result field is static and diagnostics
	 * accumulate in Diagnostici's shared vector; autentica, intermediario, fileFornitura and
	 * mainException are left as they are.
	 */
	private static void inizializza() {
		// inizializza tutti i contatori e le liste
		percentuale = 0;
		recordCorretti = 0;
		recordLetti = 0;
		recordScartati = 0;
		recordWarning = 0;

		Diagnostici.getMessaggi().removeAllElements();

		// This is only a hint to the JVM; no result depends on it.
		Runtime.getRuntime().gc();
		scartata = false;
		acquisitaRiserva = false;
	}

	/**
	 * With exactly three arguments (input, DGN file, output) it resets state and runs; any other
	 * count throws IllegalArgumentException out of main.
	 */
	public static void main(String[] args) throws IOException {
		// il programma puo' essere invocato da linea di comando oppure in modo
		// embedded
		try {
			if (args != null) // dato utile da linea di comando
			{
				if (args.length != 3) {

					throw new IllegalArgumentException();
				}
			}
			GestoreControlli.inizializza();
			new GestoreControlli(args[0], args[1], args[2]);

		} catch (ArrayIndexOutOfBoundsException e) {
			System.out.println("errore file input " + e);
		} catch (java.io.FileNotFoundException ee) {
			// Since the constructor absorbs everything thrown by elaborazione, this branch can
			// only come from opening log.txt.
			System.out.println("errore file input " + ee);
		}
	}

	/**
	 * Record 0 is the type, a space, the supply code, the version at width 10, the date, a blank
	 * 21-wide flow code, the file name at width 90 and a 12-wide filler; each rejection path
	 * queues it before record 1.
	 */
	private void prepareRecord0(String nomeFile) {
		String tipoRecord = "0";
		String filler1 = " ";
		String versione = Stringhe.format(Costanti.versioneApplicativo, 10);
		String data = Costanti.dataApplicativo;
		String codiceFlusso = Stringhe.format("", 21);
		String localNomeFile = Stringhe.format(nomeFile, 90);
		String filler2 = Stringhe.format("", 12);
		String dgnRecord0 = tipoRecord + filler1 + Costanti.codFornitura + versione + data
				+ codiceFlusso + localNomeFile + filler2;
		Diagnostici.getMessaggi().addElement(dgnRecord0);
	}

	/**
	 * Same layout as the variant above, except that codFlusso fills the 21-wide field in place of
	 * blanks.
	 */
	private void prepareRecord0(String nomeFile, String codFlusso) {
		String tipoRecord = "0";
		String filler1 = " ";
		String versione = Stringhe.format(Costanti.versioneApplicativo, 10);
		String data = Costanti.dataApplicativo;
		String codiceFlusso = Stringhe.format(codFlusso, 21);
		String localNomeFile = Stringhe.format(nomeFile, 90);
		String filler2 = Stringhe.format("", 12);
		String dgnRecord0 = tipoRecord + filler1 + Costanti.codFornitura + versione + data
				+ codiceFlusso + localNomeFile + filler2;
		Diagnostici.getMessaggi().addElement(dgnRecord0);
	}

	private void prepareRecord9() {
		// inizializza il record 9 con il totale dei record letti uguale a zero;
		String tipoRecord = "9";
		String scartato = "SI";
		String recLetti = "000000";
		String recScartati = "000000";
		String recConAnomalie = "000000";
		String recSenzaAnomali = "000000";
		String fileAcquisiti = "000000";
		String fileScartati = "000001";
		String filler = Stringhe.format("", 111);
		// After the four zero counts come six-digit fields set to 0 acquired and 1 rejected file,
		// then a 111-wide filler.
		String dgnRecord9 = tipoRecord + scartato + recLetti + recScartati
				+ recConAnomalie + recSenzaAnomali + fileAcquisiti
				+ fileScartati + filler;
		Diagnostici.getMessaggi().addElement(dgnRecord9);
	}

	/**
	 * This variant has four counters and no file counts, so its filler is 123 wide; at the
	 * requested widths both layouts total 150: 1+2+4*6+123 and 1+2+6*6+111.
	 */
	private void prepareRecord9(long Letti, long Scartati, long Corretti,
			long Anomalie) {
		// aggiorna il record 9 del file di diagnostici con i totali di FINE
		// CONTROLLO
		String tipoRecord = "9";
		String scartato = "SI";
		String recLetti = String.valueOf(Letti);
		recLetti = Stringhe.format(recLetti, 6, 1, '0');
		String recScartati = String.valueOf(Scartati);
		recScartati = Stringhe.format(recScartati, 6, 1, '0');
		String recCorretti = String.valueOf(Corretti);
		recCorretti = Stringhe.format(recCorretti, 6, 1, '0');
		String recAnomalie = String.valueOf(Anomalie);
		recAnomalie = Stringhe.format(recAnomalie, 6, 1, '0');
		String filler = Stringhe.format("", 123);
		String dgnRecord9 = tipoRecord + scartato + recLetti + recScartati
				+ recCorretti + recAnomalie + filler;
		Diagnostici.getMessaggi().addElement(dgnRecord9);
	}

	/**
	 * The status comes from scartata first, then acquisitaRiserva; the four counts are then
	 * formatted to the width of the longest, so 1200 records read sets width 4 for all four
	 * values.
	 */
	public static String restituisciRiepilogo() {
		String result = "Prospetto iniziale dopo il controllo del file\n\n";
		result += "                       FORNITURA ";

		if (scartata)
			result += "SCARTATA\n";
		else {
			if (acquisitaRiserva)
				result += "ACQUISITA CON ANOMALIE\n";
			else
				result += "ACQUISITA\n";
		}

		// rendo armonici i totali nella visualizzazione
		int maxLen = 0;
		int currLength = String.valueOf(recordLetti).length();
		if (currLength > maxLen)
			maxLen = currLength;
		currLength = String.valueOf(recordScartati).length();
		if (currLength > maxLen)
			maxLen = currLength;
		currLength = String.valueOf(recordCorretti).length();
		if (currLength > maxLen)
			maxLen = currLength;
		currLength = String.valueOf(recordWarning).length();
		if (currLength > maxLen)
			maxLen = currLength;
		result += "- Record letti:               "
				+ Stringhe.format(String.valueOf(recordLetti), maxLen, 1, ' ')
				+ "\n";
		result += "- Record scartati:            "
				+ Stringhe.format(String.valueOf(recordScartati), maxLen, 1,
						' ') + "\n";
		result += "- Record corretti:            "
				+ Stringhe.format(String.valueOf(recordCorretti), maxLen, 1,
						' ') + "\n";
		result += "- Record contenenti anomalie: "
				+ Stringhe.format(String.valueOf(recordWarning), maxLen, 1, ' ');

		return result;
	}

	/**
	 * Resets all counters and messages, then asks the running processor, if any, to stop and drops
	 * the reference to it.
	 */
	public static void setAnnulla(Boolean interrompi) {
		GestoreControlli.inizializza();
		if (fileFornitura != null) {
			fileFornitura.setAnnulla(true);
			fileFornitura = null;
		}
	}

	/**
	 * A null argument throws NullPointerException on unboxing; the value is read only after
	 * elaboration, when the cap is chosen.
	 */
	public static void setAutentica(Boolean parAutentica) {
		GestoreControlli.autentica = parAutentica.booleanValue();
	}

	public static boolean isAutentica() {
		return GestoreControlli.autentica;
	}

	public static void setMainException(String newMainException) {
		mainException = newMainException;
	}

	/**
	 * Returns "47" only when the first line is long enough and its supply code, communication code
	 * and numeric year all match; every failure path also queues records 0, 1 and 9 before
	 * returning null or rethrowing.
	 */
	private String tipoComunicazione(String nomeFileDaControllare)
			throws IOException {
		// restituisce il tipo di comunicazione, la stringa vuota se non
		// riconosciuta, null se il file e' vuoto

		int numMatches = 0;
		FileReader fileInput;
		String tipoForn = "";
		try {

			// A missing or unreadable path throws FileNotFoundException here, before any reader
			// exists, so it is handled apart from the try-with-resources below.
			fileInput = new FileReader(nomeFileDaControllare);
		} catch (FileNotFoundException e) {
			// caso di impossibilita' a leggere il file di input
			scartata = true;
			prepareRecord0(nomeFileDaControllare);
			// creo il record 1 con i messaggi relativi alle anomalie riscontrate
			String dgnRecord1 = "1";
			dgnRecord1 += "3";
			dgnRecord1 += "00";
			dgnRecord1 += "000000";
			dgnRecord1 += "     ";
			dgnRecord1 += " "; // filler
			dgnRecord1 += Stringhe.format(Costanti.MSG_ERRORE_ACCESSO,
					100);
			dgnRecord1 += Stringhe.format("", 16); // filler
			dgnRecord1 += Stringhe.format("", 18); // filer
			Diagnostici.getMessaggi().addElement(dgnRecord1);
			prepareRecord9();
			throw e;
		}
		// try-with-resources closes the BufferedReader, and with it the FileReader, on every exit,
		// including the early null return.
		try (BufferedReader fileBrInput = new BufferedReader(fileInput)) {
			String primoRecord = fileBrInput.readLine();
			if (primoRecord == null) {
				scartata = true;
				prepareRecord0(nomeFileDaControllare);
				// creo il record 1 con i messaggi relativi alle anomalie
				// riscontrate
				String dgnRecord1 = "1";
				dgnRecord1 += "3";
				dgnRecord1 += "00";
				dgnRecord1 += "000000";
				dgnRecord1 += "     ";
				dgnRecord1 += " "; // filler
				dgnRecord1 += Stringhe.format(
						Costanti.MSG_FILEVUOTO, 100);
				dgnRecord1 += Stringhe.format("", 16); // filler
				dgnRecord1 += Stringhe.format("", 18); // filer
				Diagnostici.getMessaggi().addElement(dgnRecord1);
				prepareRecord9();
				return null;
			} else {

				// solo se il primo record è lungo almeno 1798 caratteri viene
				// preso in esame
				if (primoRecord.length() >= FileArt21.LUNGHEZZA_RECORD_ZERO_MINIMA) {
					Record0 record0 = new Record0();
					// ---------- Tipo Comunicazione ---------//
					int pos = 1;
					// codice fornitura
					String codiceFornitura = primoRecord.substring(pos, pos
							+ record0.getLunghezze()[Record0.CODICE_IDENTIFICATIVO_FORNITURA]);
					// The fields sit at fixed offsets: the supply code starts at index 1, the
					// communication code at 6 and the year at 256, each with its length taken from
					// Record0's length table.
					pos = 6;
					// codice relativo al tipo di comunicazione
					String codice = primoRecord.substring(pos, pos
							+ record0.getLunghezze()[Record0.CODICE_NUMERICO_FORNITURA]);
					pos = 256;
					String anno = primoRecord.substring(pos, pos
							+ record0.getLunghezze()[Record0.ANNO_RIFERIMENTO]);

					// All three conditions must hold: a numeric year, a supply code equal to
					// Costanti.codFornitura ignoring case, and code 47.
					if (Stringhe.isNumeric(anno)
							&& codiceFornitura.equalsIgnoreCase(Costanti.codFornitura)
							&& codice.equalsIgnoreCase("47")) {

						numMatches++;
						tipoForn = "47";

					}

				}
				System.out.println("TIPO FORNITURA: " + tipoForn);
				System.out.println("numMatches: " + numMatches);
				// With one candidate type, numMatches can only be 0 or 1, so 1 yields "47" and 0
				// yields "".
				switch (numMatches) {
				case 1:
					return tipoForn;
				default:
					return "";
				}
			}

		} catch (IOException e) {
			// A read error after opening queues the same access-error records as an open failure,
			// then rethrows.
			scartata = true;
			prepareRecord0(nomeFileDaControllare);
			// creo il record 1 con i messaggi relativi alle anomalie riscontrate
			String dgnRecord1 = "1";
			dgnRecord1 += "3";
			dgnRecord1 += "00";
			dgnRecord1 += "000000";
			dgnRecord1 += "     ";
			dgnRecord1 += " "; // filler
			dgnRecord1 += Stringhe.format(Costanti.MSG_ERRORE_ACCESSO,
					100);
			dgnRecord1 += Stringhe.format("", 16); // filler
			dgnRecord1 += Stringhe.format("", 18); // filer
			Diagnostici.getMessaggi().addElement(dgnRecord1);
			prepareRecord9();
			throw e;
		}
	}

	// aggiornamento percentuale
	public void updatePercentuale(int newPercentuale) {
		// Values above 100 are clamped to 100; smaller values, negatives included, are stored as
		// given.
		if (newPercentuale > 100)
			newPercentuale = 100;
		percentuale = newPercentuale;
	}

	public static long getRecordCorretti() {
		return recordCorretti;
	}

	public static long getRecordScartati() {
		return recordScartati;
	}

	public static long getRecordWarning() {
		return recordWarning;
	}

	/**
	 * These setters overwrite the values that getEsito and restituisciRiepilogo read, so a call
	 * between a run and those reads changes the reported outcome.
	 */
	public static void setRecordCorretti(long l) {
		recordCorretti = l;
	}

	public static void setRecordScartati(long l) {
		recordScartati = l;
	}

	public static void setRecordWarning(long l) {
		recordWarning = l;
	}

	public static long getRecordLetti() {
		return recordLetti;
	}

	public static void setRecordLetti(long l) {
		recordLetti = l;
	}

}
