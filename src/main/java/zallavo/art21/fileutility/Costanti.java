/*
 * Collects the application's fixed values in one place: version strings, a supply code, record and
 * file-size limits, a closing percentage, submission-type labels and the Italian user messages for
 * file and validation errors. Every member is a public static final field, so callers read it as
 * Costanti.NAME without creating an instance. The String and primitive constants are compile-time
 * constants, which Java inlines into the classes that use them. Changing a value therefore means
 * rebuilding those classes as well as this one.
 */
package zallavo.art21.fileutility;

public class Costanti {
	
	/**
	 * Display form of the version; the literal keeps two trailing spaces, so any text built from
	 * it carries them too.
	 */
	public static final String versioneApplicativo = "1.0.2  ";// codice della versione software
	/**
	 * Six-character, digits-only counterpart of versioneApplicativo, held as a separate literal,
	 * so both must be edited together when the version changes.
	 */
	public static final String versioneApplicativoFile = "010002";
	/**
	 * Kept as a plain dd/MM/yyyy-shaped string rather than a date object, so nothing here parses
	 * or validates it.
	 */
	public static final String dataApplicativo = "02/12/2011";// data di rilascio del software

	/**
	 * Fixed supply-code string, the same text as the art21 segment of the package name.
	 */
	public static final String codFornitura ="ART21"; 

	/**
	 * Record-count ceiling tied to internet submissions; at 1500 it is one tenth of maxRecord, so
	 * a count such as 2000 stays within the general limit but exceeds this one.
	 */
	public static final int maxRecordFileInternet = 1500;
	public static final int maxRecord = 15000;

	/**
	 * The messages below are user-facing Italian texts grouped loosely by check: file access and
	 * record structure first, then personal-data and tax-code consistency, then amount, date and
	 * progressive-number rules.
	 */
	public final static String MSG_ERRORE_ACCESSO = "Errore di accesso al file di Input";
	public final static String MSG_CORRISPONDENZA = "Non vi è corrispondenza tra record di testa e record di coda";
	public final static String MSG_FILEVUOTO ="File da controllare risulta vuoto";
	public final static String MSG_FILE_INTERNET ="La comunicazione è inviabile solo con l'applicazione Entratel";
	public final static String MSG_RECORD9 ="Il record di coda non risulta essere l'ultimo della fornitura";
	public final static String MSG_RECORD0_9 = "Il file di output risulta essere composto dai soli record di testa e di coda";
	public final static String MSG_FORNITURA_RECORD_NO_ASCII = "Presenza di caratteri non ammessi";
	public final static String MSG_SCARTO_FORNITURA = "Gli errori rilevati causano lo scarto della fornitura";
	public final static String MSG_CODICE_CATASTALE = "Codice catastale non riconosciuto";
	/**
	 * States the allowed record mix: either type 4 records alone, or records of types 1, 2 and 3.
	 */
	public final static String MSG_SEQUENZA_RECORD ="Il file puo' contenere solo record di tipo 4 o record di tipo 1,2,3";
	public final static String MSG_NO_REC_DETTAGLIO = "Record di dettaglio assenti";
	public final static String MSG_NO_REC_DETTAGLIO_ANNULL = "L'invio di annullamento deve essere costituita dai soli record di testa e di coda";
	public final static String MSG_NO_REC_DETTAGLIO_NEG = "L'invio sostitutivo deve essere costituito dai soli record di testa e di coda";
	public final static String MSG_STRUTTURA_PF = "Dati anagrafici incompleti";
	public final static String MSG_INCONGR_DATE = "Incongruenza temporale fra le date di inizio e fine";
	public final static String MSG_REC_0_9 = "Assenza record di tipo 9";
	public final static String MSG_ERR_SEQ_0_9 = "Errata sequenza apertura/chiusura di un file";
    public final static String MSG_STRUTTURA_PNF2 = "Indicare tutti i dati identificativi della persona giuridica";
    public final static String MSG_PF_PNF = "Indicare la denominazione per persona giuridica oppure i dati anagrafici della persona fisica";
    public final static String MSG_RIGA_VUOTA = "Riga vuota";
    public final static String MSG_CF_PNF3 = "Inserito Codice fiscale di persona fisica e dati identificativi di persona non fisica";
    public final static String MSG_CF_PNF4 = "Inserito Codice fiscale di persona non fisica e dati anagrafici di persona fisica";
    public final static String MSG_PF_PNF2 = "Indicare i dati anagrafici della persona giuridica o della persona fisica";
    public final static String MSG_PF_INCOMPLETA = "Indicare tutti i dati anagrafici della persona fisica";
    public final static String MSG_PNF_INCOMPLETA = "Indicare tutti i dati anagrafici della persona giuridica";
    public final static String MSG_NO_REC1 = "Il file è privo del Record 1";
    public final static String MSG_PIVA = "Indicare il codice fiscale e non la partita IVA";
	public final static String MSG_CF_NON_CALCOLABILE = "Codice fiscale non calcolabile";
	public final static String MSG_CF_DATIANAGR_NON_CONGRUENTI = "Codice fiscale e dati anagrafici del titolare dell'utenza incongruenti";
	public final static String MSG_CF_ENTE_NON_CALCOLABILE = "Codice fiscale del soggetto obbligato non calcolabile";
	public final static String MSG_CF_ENTE_DATIANAGR_NON_CONGRUENTI= "Codice fiscale e dati anagrafici del soggetto obbligato incongruenti";
	public final static String MSG_CF_RAPPRESENTANTE = "Codice fiscale del Rappresentante deve essere di persona fisica";
	public final static String MSG_NO_PROTOCOLLO = "Per comunicazioni ordinarie non valorizzare il numero di protocollo";
	public final static String MSG_NO_PROTOCOLLO_DOC = "Per comunicazioni ordinarie non valorizzare il protocollo documento";
	public final static String MSG_INTERMEDIARIO = "Dati dell'intermediario incompleti";
	public final static String MSG_LIMITE_ANNO = "Valore non ammissibile";
	public final static String MSG_ALLINEAMENTO_CF = "Codice fiscale non allineato a sinistra";
	public final static String MSG_ERR_CF_INTERM = "L'itermediario deve essere lo stesso per tutte le comunicazioni";
	public final static String MSG_ERR_CF_INTERM_NULL = "Obbligatorio per invii multipli";
	public final static String MSG_PF_E_PNF = "Valorizzati sia i dati anagrafici della persona fisica che della persona giuridica";
	public final static String MSG_CF_ANAGRAGRAFICA_NON_CONGRUENTI= "Codice fiscale e dati anagrafici incongruenti";
	public final static String MSG_TIPO_REC9 = "Il tipo di record deve essere 9";
	public final static String MSG_CF_PNF = "E' stato inserito il Codice Fiscale di una persona non fisica o una partita IVA";
	public final static String MSG_COM_PROV_INCONGR = "Valore incongruente con il Codice fiscale inserito";
	public final static String MSG_FORNITURA_RECORD_MINUSCOLO = "Presenza di caratteri in minuscolo";
	/**
	 * The next four form two pairs: the plain variants state a greater-or-equal rule against
	 * amount or tax, and the _NON_FRAZ variants state strict equality for non-fractioned
	 * operations.
	 */
	public final static String MSG_ERR_IMPORTI = "Deve essere maggiore o uguale all'importo";
	public final static String MSG_ERR_IMPOSTE = "Deve essere maggiore o uguale all'imposta";
	public final static String MSG_ERR_IMPORTI_NON_FRAZ = "Deve essere uguale all'importo per operazioni non frazionate";
	public final static String MSG_ERR_IMPOSTE_NON_FRAZ = "Deve essere uguale all'imposta per operazioni non frazionate";
	public final static String MSG_ERR_PROGRESSIVO = "Non può essere maggiore del N. Totale Invii Telematici";
	public final static String MSG_ERR_PROGRESSIVO_0 = "Deve essere maggiore di 0";
	public final static String MSG_DATA_OPERAZ = "Deve riferirsi all'anno di riferimento o all'anno precedente";
	public final static String MSG_IMPOSTA_ESENTE = "Deve essere 0 se Natura Operazione valorizzata a 2 o 3";
	public final static String MSG_NUM_FATT_ASS = "Valorizzare il campo N. Fattura se Tipologia Operazione = 1";
	public final static String MSG_NO_PIVA = "Valorizzare in caso di soggetto non titolare di partita iva";
	public final static String MSG_NO_PIVA_E_CF = "Valorizzare in alternativa alla partita iva";
	/**
	 * AAAA is literal text; nothing in this class substitutes the reference year, so a caller
	 * showing the real year must replace it.
	 */
	public final static String MSG_DATA_FATT = "Deve valere 3112AAAA, dove AAAA = anno di riferimento, se numero fattura non valorizzato";
	/**
	 * The thresholds 25000 and 3000 exist in this class only inside these message texts; no
	 * numeric constant carries them, so changing a limit means editing the wording by hand.
	 */
	public final static String MSG_IMP_25000 = "Per il 2010 deve essere >= 25000";
	public final static String MSG_IMP_3000 = "Per il 2011 deve essere >= 3000";
	public final static String MSG_DT_SUP_ANNO_RIF = "Non può essere maggiore all'anno di riferimento";

	/**
	 * Decimal value of 3,000,000 bytes, which is 145,728 bytes below 3 × 1024 × 1024 = 3,145,728,
	 * so a comparison against a length in bytes uses the smaller decimal limit.
	 */
	public static final long MAX_FILE_SIZE_FOR_INTENET = 3000000; //3 megabyte

	/**
	 * Fixed at 100, the full value on a percentage scale like the int passed to
	 * ChangePercentualeListener.updatePercentuale.
	 */
	public static final int CLOSING_PERCENT = 100;
	
	/**
	 * Both submission-type labels end with a trailing space, so text appended directly after them
	 * comes out separated.
	 */
	public static final String TIPOLOGIA_INVIO_47 = "Articolo 21 ";
	public static final String TIPOLOGIA_INVIO_0 = "Invio Ordinario ";
	
}
