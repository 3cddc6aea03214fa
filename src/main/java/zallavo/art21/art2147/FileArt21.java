/*
 * Validates a fixed-width text supply whose lines are typed by their first character: 0 opens a
 * block, 1 to 5 are detail records and 9 closes the block, and one input may chain several blocks.
 * elabora sends each line to a checkRecordN method, which splits it with scompatta, checks every
 * field, logs diagnostics through CodificaDiagnostici and updates global and per-block (_SF)
 * counters, many of them static. Accepted records gather in recordRicevuta. For a clean block,
 * stampaDCMSingoloFile turns them into output lines between an A record and a closing Z record.
 * The constructor zeroes the static counters, so a new instance starts each run from zero.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.CodiceFiscale;
import zallavo.art21.fileutility.CodificaDiagnostici;
import zallavo.art21.fileutility.Costanti;
import zallavo.art21.fileutility.DateInserite;
import zallavo.art21.fileutility.FileFornitura;
import zallavo.art21.fileutility.RecInput;
import zallavo.art21.fileutility.Stringhe;
import zallavo.art21.fileutility.Utility;
import zallavo.art21.generale.Diagnostici;
import zallavo.art21.main.GestoreControlli;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Many helpers used here are not defined in this class and come from the FileFornitura hierarchy:
 * scompatta, isFull, isCorrectedField, alignmentField, isInizializedField, readRecord,
 * writeRecord, isAnnulla and fireUpdatePercentuale. So are the values nroByteTotali and
 * PERCENTUALE_ERRORE.
 */
public class FileArt21 extends FileFornitura {

    // Variabili per il controllo del flusso ....
    boolean intermediario = false; // se ci sono record con intermediario
    /**
     * Taken from the first header of the input, when nroRecordLetti is 1. Every later header must
     * carry the same non-blank value, otherwise checkRecord0 rejects that header.
     */
    private String cfIntermediario = "";// il cf deve essere uguale per l'invio
    /**
     * Reset to true at the start of checkRecord1 to checkRecord5. checkRecord1 clears it for a
     * malformed counterpart code, and checkRecord3 and checkRecord5 read it before their
     * counterpart checks. checkRecord0 and checkRecord9 declare a local with the same name, so
     * their assignments leave this field alone.
     */
    boolean cfCorretto = true;
    /**
     * Read by checkRecord3 as one condition of its counterpart block. checkRecord0 declares its
     * own local of the same name, so the sex check there does not change this field.
     */
    boolean sessoOK = true;
    /**
     * Cleared by checkRecord3 and checkRecord5 when the counterpart birth-date field fails its
     * format check. Their counterpart blocks then declare a local of the same name, so the
     * condition they test uses the local rather than this field.
     */
    boolean dataNascitaOK = true;
    /**
     * Cleared when the amount field of the current detail record is missing or malformed, which
     * keeps that record out of the amount-band counters. Each detail check sets it back to true
     * before its field loop.
     */
    boolean importoCorretto = true;
    /**
     * Same role for the tax field, used and reset only by checkRecord2 and checkRecord3.
     */
    boolean impostaCorretta = true;

    // VARIABILI DI CARATTERE STATISTICO
    public static final int LUNGHEZZA_RECORD = 1800;
    /**
     * The first line of the input must have exactly this length. elabora rejects it whether it is
     * longer or shorter, before any field is read.
     */
    public static final int LUNGHEZZA_RECORD_ZERO_MINIMA = 1798;
    /**
     * Set by each detail check to say whether the last record could be split into fields by
     * scompatta.
     */
    boolean lunghezzaRecCorretta = true;

    // ------------------------------------------
    //
    // VARIABILI PER VALUTARE IL NUMERO DI RECORD A SECONDA DELLE VERIFICHE
    // ------------------------------------------
    public static long nroRecordLetti = 0;
    /**
     * Estimate of the line count: input bytes divided by LUNGHEZZA_RECORD, raised to at least 1.
     * It is used only as the divisor in changePercentuale.
     */
    private long nroRecordTotali = 0; // serve per la percentuale
    /**
     * Whole-input outcome counters. The checkRecordN methods update them together with their _SF
     * twins, and elabora passes them to closeDiagnostici when the run ends.
     */
    private long nroRecordCorretti = 0;
    private long nroRecordWarning = 0;
    private long nroRecordScartati = 0;
    // ------------------------------------------
    //
    // VARIABILI PER VALUTARE I SINGOLI FILE DI FORNITURA ...
    // ------------------------------------------

    public static long nroRecordLetti_SF = 0;
    /**
     * Per-block copies of the read and outcome counters. svuotaContatori_SF zeroes them when a new
     * header starts a block, after closeDiagnosticiSingoloFile has reported them. checkRecord9
     * uses nroRecordLetti_SF to tell whether the block held any detail record.
     */
    private long nroRecordTotali_SF = 0;
    private long nroRecordCorretti_SF = 0;
    private long nroRecordWarning_SF = 0;
    private long nroRecordScartati_SF = 0;
    /**
     * Blocks written to the output and blocks left out. elabora returns false when no block was
     * acquired.
     */
    private int nroFileAcquisiti = 0;
    private long nroFileScartati = 0;

    /**
     * Counts of lines seen per record type over the whole input. Detail and trailer types are
     * counted even when their block is skipped because its header failed.
     */
    public static int numeroRec0 = 0;
    public static int numeroRec1 = 0;
    public static int numeroRec2 = 0;
    public static int numeroRec3 = 0;
    public static int numeroRec4 = 0;
    public static int numeroRec5 = 0;
    public static int numeroRec9 = 0;

    /**
     * Per-block counts by type, zeroed by svuotaContatori_SF. The five detail counts are copied
     * into each block's ContatoriSingoloFileBean.
     */
    public static int numeroRec0_SF = 0;
    public static int numeroRec1_SF = 0;
    public static int numeroRec2_SF = 0;
    public static int numeroRec3_SF = 0;
    public static int numeroRec4_SF = 0;
    public static int numeroRec5_SF = 0;
    public static int numeroRec9_SF = 0;

    /**
     * The checks in this class do not change the element counters. They are set through the public
     * setters, copied into the Z record, and used for the PERCENTUALE_ERRORE test in elabora.
     */
    private long nroElementiLetti = 0;
    private long nroElementiCorretti = 0;
    private long nroElementiWarning = 0;
    private long nroElementiScartati = 0;


   /*
     Le seguenti variabili servono per riempire la tabella riepilogativa: n_recX_impY
     DOVE
     X e' il tipo di record di dettaglio (da 1 a 5)
     --------------------------------------------------------------
     Y e' la fascia di importo:
     1 sta per importo uguale a 0
     2 sta per importo compreso fra 1 e 3600
     3 sta per importo compreso fra 3601 e 25000
     4 sta per importo compreso fra 25001 e 100000
     5 sta per importo superiore a 100000
    */

    //Per il riepilogo da rec1
    public static int n_rec1_imp1 = 0;
    /**
     * The band counters cover only the current block. Each detail check adds one per valid amount.
     * riempiTabellaRiepilogativa_SF then copies them into the block table, adds them to
     * tabellaRiepilogoGlobale and zeroes them. A negative amount matches no band; for example,
     * 3600 lands in band 2 and 3601 in band 3.
     */
    public static int n_rec1_imp2 = 0;
    public static int n_rec1_imp3 = 0;
    public static int n_rec1_imp4 = 0;
    public static int n_rec1_imp5 = 0;

    //Per il riepilogo da rec2
    public static int n_rec2_imp1 = 0;
    public static int n_rec2_imp2 = 0;
    public static int n_rec2_imp3 = 0;
    public static int n_rec2_imp4 = 0;
    public static int n_rec2_imp5 = 0;

    //Per il riepilogo da rec3
    public static int n_rec3_imp1 = 0;
    public static int n_rec3_imp2 = 0;
    public static int n_rec3_imp3 = 0;
    public static int n_rec3_imp4 = 0;
    public static int n_rec3_imp5 = 0;

    //Per il riepilogo da rec4
    public static int n_rec4_imp1 = 0;
    public static int n_rec4_imp2 = 0;
    public static int n_rec4_imp3 = 0;
    public static int n_rec4_imp4 = 0;
    public static int n_rec4_imp5 = 0;


    //Per il riepilogo da rec5
    public static int n_rec5_imp1 = 0;
    public static int n_rec5_imp2 = 0;
    public static int n_rec5_imp3 = 0;
    public static int n_rec5_imp4 = 0;
    public static int n_rec5_imp5 = 0;


    /**
     * Last percentage sent to listeners, so changePercentuale notifies only when the integer value
     * moves.
     */
    private int percentuale = 0;
    private final int fillerDimensionB = 0;
    private final int fillerDimensionElemento = 3;
    private boolean record1Letto = false;
    /**
     * Set when a blank line appears anywhere inside the main loop. It then suppresses the
     * end-of-input diagnostic for a missing trailer.
     */
    private boolean recordVuoto = false;

    private String dataInizioPeriodo = "";
    private String dataFinePeriodo = "";
    /**
     * Built by checkRecord0 from the header year and passed as period bounds to
     * DateInserite.chekAppartenenzaPeriodo for detail dates. For example, year 2011 gives
     * "31122011" here and "01012010" in annoPrecedRiferimento.
     */
    public static String annoRiferimento = "";
    public static String annoPrecedRiferimento = "";

    /**
     * Cleared when a header inside the loop fails checkRecord0. Until a valid header sets it
     * again, later detail and trailer lines are counted by type only: they are not checked, not
     * counted as read and not collected.
     */
    private boolean bloccoElaborabile = true;
    /**
     * Cleared by a rejected record, a sequence error, a blank line, an unknown record type or the
     * closing checks. It decides whether the block is printed and counted as acquired or as
     * discarded. Apart from its initializer, only a valid header in case 0 sets it back to true.
     */
    private boolean singoloFileCorretto = true; //Indica se il singolo file risulta corretto
    /**
     * Value of nroRecordLetti when the previous block was closed, 0 for the first block. It is
     * stored in each block's ContatoriSingoloFileBean.
     */
    public static int posizioneRec0 = 0;
    /**
     * Fiscal code and VAT number from the last header checked, written inside checkRecord0's field
     * loop.
     */
    public static String cfContribuente = "";
    public static String pivaContribuente = "";
    /**
     * Beans for the block being read, with the header first. elabora clears the list when a new
     * header arrives, after the old block has been printed or dropped.
     */
    private ArrayList<RecordRicevutaBean> recordRicevuta = new ArrayList<>();
    /**
     * One ContatoriSingoloFileBean per closed block, in input order. It is static and replaced by
     * the constructor.
     */
    public static ArrayList<ContatoriSingoloFileBean> contatoriFile = new ArrayList<>();
    /**
     * Band totals summed over every block, filled by aggiornaTabellaRiepilogoTotale. The totals
     * include amounts of records that another field later got rejected.
     */
    public static TabellaRiepilogativaBean tabellaRiepilogoGlobale = new TabellaRiepilogativaBean();

    /**
     * Most counters are static and shared by every instance, so the constructor zeroes them here.
     * Otherwise a second run would start from the previous run's totals.
     */
    public FileArt21() {
        posizioneRec0 = 0;
        //Azzero tutti i contatori
        nroRecordLetti = 0;
        nroRecordTotali = 0;
        nroRecordCorretti = 0;
        nroRecordWarning = 0;
        nroRecordScartati = 0;

        nroRecordLetti_SF = 0;
        nroRecordTotali_SF = 0;
        nroRecordCorretti_SF = 0;
        nroRecordWarning_SF = 0;
        nroRecordScartati_SF = 0;

        nroFileAcquisiti = 0;
        nroFileScartati = 0;

        numeroRec2 = 0;
        numeroRec1 = 0;
        numeroRec3 = 0;
        numeroRec4 = 0;

        numeroRec0 = 0;
        numeroRec9 = 0;

        cfContribuente = "";
        pivaContribuente = "";
        contatoriFile = new ArrayList<>();
        tabellaRiepilogoGlobale = new TabellaRiepilogativaBean();

        numeroRec0_SF = 0;
        numeroRec1_SF = 0;
        numeroRec2_SF = 0;
        numeroRec3_SF = 0;
        numeroRec4_SF = 0;
        numeroRec5_SF = 0;
        numeroRec9_SF = 0;

        //Per il riepilogo da rec1
        n_rec1_imp1 = 0;
        n_rec1_imp2 = 0;
        n_rec1_imp3 =  0;
        n_rec1_imp4 = 0;
        n_rec1_imp5 =  0;

        //Per il riepilogo da rec2
        n_rec2_imp1 = 0;
        n_rec2_imp2 = 0;
        n_rec2_imp3 = 0;
        n_rec2_imp4 = 0;
        n_rec2_imp5 = 0;

        //Per il riepilogo da rec3
        n_rec3_imp1 = 0;
        n_rec3_imp2  = 0;
        n_rec3_imp3  = 0;
        n_rec3_imp4 = 0;
        n_rec3_imp5 = 0;

        //Per il riepilogo da rec4
        n_rec4_imp1  = 0;
        n_rec4_imp2 = 0;
        n_rec4_imp3  = 0;
        n_rec4_imp4 = 0;
        n_rec4_imp5 = 0;


        //Per il riepilogo da rec5
        n_rec5_imp1 = 0;
        n_rec5_imp2  = 0;
        n_rec5_imp3 = 0;
        n_rec5_imp4 = 0;
        n_rec5_imp5 = 0;

    }


    /**
     * Calcola la percentuale di elaborazione in base ai record letti
     * e la notifica se e' cambiata
     */
    private void changePercentuale() {
        // Integer percentage of lines read against the estimate: for example, 3 lines of an
        // estimated 5 give 60. elabora sets nroRecordTotali to at least 1 before the first call,
        // so the division is always defined.
        int newPercentuale = (int) ((100 * nroRecordLetti / nroRecordTotali));
        // The byte-based estimate can be lower than the real line count, so values of 100 or more
        // are not sent. elabora sends Costanti.CLOSING_PERCENT itself when it writes the Z record.
        if (newPercentuale != percentuale && newPercentuale < 100) {
            percentuale = newPercentuale;
            fireUpdatePercentuale(percentuale);
        }
    }

    // ------------------------------------------------------
    // Controlli di presenza rispettivamente per :
    // STESSA PERSONA
    // PERSONA CONTROPARTE
    // ------------------------------------------------------

    private boolean checkPresenzaAnagPnf(String[] recScompattato, int tipoRecord) {
        // Returns true when any of denomination, fiscal-domicile municipality or province is
        // non-blank, meaning the record carries non-person data. Types 0 and 9 read those fields
        // from their own positions in Record0 and Record9.
        int denominazione = 0, com_dom_fiscale = 0, pr_dom_fiscale = 0;
        switch (tipoRecord) {
            case 0:
                denominazione = Record0.DENOMINAZIONE;
                com_dom_fiscale = Record0.COMUNE_DOM_FISCALE;
                pr_dom_fiscale = Record0.PROVINCIA_DOM_FISCALE;
                break;
            case 9:
                //Posizioni identiche per il record 9 e 0
                denominazione = Record9.DENOMINAZIONE;
                com_dom_fiscale = Record9.COMUNE_DOM_FISCALE;
                pr_dom_fiscale = Record9.PROVINCIA_DOM_FISCALE;
                break;


        }
        // The group is absent only when all three fields are blank after trimming.
        if (recScompattato[denominazione].trim().equalsIgnoreCase("") &&
            recScompattato[com_dom_fiscale].trim().equalsIgnoreCase("") &&
            recScompattato[pr_dom_fiscale].trim().equalsIgnoreCase("")) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Returns true when any personal field is filled: surname, name, sex, birth date, birth
     * municipality or birth province. A birth date that Stringhe.removeHeadingZeroes reduces to an
     * empty string counts as absent.
     */
    private boolean checkPresenzaAnagPf(String[] recScompattato, int tipoRecord) {
        int cognome = 0, nome = 0, sesso = 0, dataNascita = 0, comune = 0, provincia = 0;
        switch (tipoRecord) {
            case 0:
                cognome = Record0.COGNOME;
                nome = Record0.NOME;
                sesso = Record0.SESSO;
                dataNascita = Record0.DATA_NASCITA;
                comune = Record0.COMUNE_NASCITA;
                provincia = Record0.PROVINCIA_NASCITA;
                break;
            case 9:
                cognome = Record9.COGNOME;
                nome = Record9.NOME;
                sesso = Record9.SESSO;
                dataNascita = Record9.DATA_NASCITA;
                comune = Record9.COMUNE_NASCITA;
                provincia = Record9.PROVINCIA_NASCITA;
                break;
            case 3:
                cognome = Record3.COGNOME_SOGG_NON_RES;
                nome = Record3.NOME_SOGG_NON_RES;
                dataNascita = Record3.DATA_NASCITA_SOGG_NON_RES;
                comune = Record3.COMUNE_NASCITA_SOGG_NON_RES;
                provincia = Record3.PROVINCIA_NASCITA_SOGG_NON_RES;
                break;
            case 5:
                cognome = Record5.COGNOME_SOGG_NON_RES;
                nome = Record5.NOME_SOGG_NON_RES;
                dataNascita = Record5.DATA_NASCITA_SOGG_NON_RES;
                comune = Record5.COMUNE_NASCITA_SOGG_NON_RES;
                provincia = Record5.PROVINCIA_NASCITA_SOGG_NON_RES;
                break;
        }
        if (recScompattato [cognome].trim().equalsIgnoreCase("") &&
            recScompattato[nome].trim().equalsIgnoreCase("") &&
            recScompattato[sesso].trim().equalsIgnoreCase("") &&
            Stringhe.removeHeadingZeroes(recScompattato[dataNascita].trim()).equalsIgnoreCase("") &&
            recScompattato[comune].trim().equalsIgnoreCase("") &&
            recScompattato[provincia].trim().equalsIgnoreCase("")) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Counterparty person group for records 3 and 5. It has the same fields as the header group,
     * minus sex and plus the foreign domicile state. It returns false only when all six fields are
     * blank.
     */
    private boolean checkPresenzaContropartePf(String[] recScompattato, int tipoRecord) {
        int cognome = 0, nome = 0, dataNascita = 0, comune = 0, provincia = 0, statoDom = 0;
        switch (tipoRecord) {
            case 3:
                cognome = Record3.COGNOME_SOGG_NON_RES;
                nome = Record3.NOME_SOGG_NON_RES;
                dataNascita = Record3.DATA_NASCITA_SOGG_NON_RES;
                comune = Record3.COMUNE_NASCITA_SOGG_NON_RES;
                provincia = Record3.PROVINCIA_NASCITA_SOGG_NON_RES;
                statoDom = Record3.STATO_EST_DOMICILIO;
                break;
            case 5:
                cognome = Record5.COGNOME_SOGG_NON_RES;
                nome = Record5.NOME_SOGG_NON_RES;
                dataNascita = Record5.DATA_NASCITA_SOGG_NON_RES;
                comune = Record5.COMUNE_NASCITA_SOGG_NON_RES;
                provincia = Record5.PROVINCIA_NASCITA_SOGG_NON_RES;
                statoDom = Record5.STATO_EST_DOMICILIO;
                break;


        }
        if (recScompattato[cognome].trim().equalsIgnoreCase("") &&
            recScompattato[nome].trim().equalsIgnoreCase("") &&
            Stringhe.removeHeadingZeroes(recScompattato[dataNascita].trim()).equalsIgnoreCase("") &&
            recScompattato[comune].trim().equalsIgnoreCase("") &&
            recScompattato[provincia].trim().equalsIgnoreCase("") &&
            recScompattato[statoDom].trim().equalsIgnoreCase("")) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Counterparty non-person group for records 3 and 5: denomination plus the city, state and
     * address of the registered office. Any non-blank field makes the group present.
     */
    private boolean checkPresenzaContropartePnf(String[] recScompattato, int tipoRecord) {
        int denom = 0, cittaSedLeg = 0, statoSedLeg = 0, indirSedLeg = 0;
        switch (tipoRecord) {
            case 3:
                denom = Record3.DENOM_SOGG_NON_RES;
                cittaSedLeg = Record3.CITTA_SED_LEG;
                statoSedLeg = Record3.STATO_EST_SED_LEG;
                indirSedLeg = Record3.IND_EST_SED_LEG;
                break;
            case 5:
                denom = Record5.DENOM_SOGG_NON_RES;
                cittaSedLeg = Record5.CITTA_SED_LEG;
                statoSedLeg = Record5.STATO_EST_SED_LEG;
                indirSedLeg = Record5.IND_EST_SED_LEG;
                break;


        }
        if (recScompattato[denom].trim().equalsIgnoreCase("") &&
            recScompattato[cittaSedLeg].trim().equalsIgnoreCase("") &&
            recScompattato[statoSedLeg].trim().equalsIgnoreCase("") &&
            recScompattato[indirSedLeg].trim().equalsIgnoreCase("")) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Validates a header line and returns it as a Record0, or null after logging diagnostics and
     * counting one discarded record. Some errors return at once: a failed split, a type other than
     * "0", lowercase text, a wrong supply code, a wrong numeric supply code or an unknown send
     * type. Other errors only set scarto while the loop goes on, so one call can log several
     * diagnostics.
     */
    private Record0 checkRecord0(String recInput) {

        boolean warning = false;
        boolean scarto = false;
        boolean cfCorretto = true;
        boolean cfDelegatoCorretto = false;

        Record0 tipoRecInp = new Record0();
        // A null split is reported as a record-length error and discards the header.
        String[] recScompattato = scompatta(recInput, tipoRecInp);
        if (recScompattato == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", "", "", 16, 18);
            nroRecordScartati++;
            nroRecordScartati_SF++;
            return null;
        }

        // Controllo tipo record di testa
        if (!recScompattato[Record0.TIPO_RECORD].equals("0")) {
            // Field 0 must be exactly "0"; anything else is an unrecognised record.
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.RECORD_NON_RICONOSCIUTO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.TIPO_RECORD), " ", "", "", 16, 18);
            nroRecordScartati++;
            nroRecordScartati_SF++;
            return null;
        }
        // Controllo presenza di caratteri minuscoli
        if (!recInput.toUpperCase().equals(recInput)) {
            // Comparing the line with its uppercase copy finds any lowercase letter: for example,
            // "0abc" differs from "0ABC".
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", Costanti.MSG_FORNITURA_RECORD_MINUSCOLO, "", 16, 18);
            nroRecordScartati++;
            nroRecordScartati_SF++;
            return null;
        }


        // A blank supply code is reported as missing and any other mismatch as not allowed. Both
        // discard the header immediately.
        if (!recScompattato[Record0.CODICE_IDENTIFICATIVO_FORNITURA].equals(Costanti.codFornitura)) {
            if (recScompattato[Record0.CODICE_IDENTIFICATIVO_FORNITURA].trim().equals("")) {
                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.CODICE_IDENTIFICATIVO_FORNITURA), "0", "", "", 16, 18);
                nroRecordScartati++;
                nroRecordScartati_SF++;
                return null;
            }
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.CODICE_IDENTIFICATIVO_FORNITURA), "0", recScompattato[Record0.CODICE_IDENTIFICATIVO_FORNITURA].trim(), "", 16, 18);
            nroRecordScartati++;
            nroRecordScartati_SF++;
            return null;
        }
        int anno = 0, annoPrec = 0;
        // Field 0 was checked above, so the loop starts at 1. Each field gets the presence and
        // format rules declared by Record0 first, then its field-specific rules.
        for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
            // Set from the raw year field on every pass, before the year is validated. The
            // ANNO_RIFERIMENTO branch below overwrites it once the year passes its checks.
            annoRiferimento = "3112" + recScompattato[Record0.ANNO_RIFERIMENTO].trim();

            // A missing fiscal code also clears the local cfCorretto, which later blocks the
            // recomputation of the code from personal data.
            if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
                if (i == Record0.CODICE_FISCALE) {
                    cfCorretto = false;
                }
                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", "", "", 16, 18);
                scarto = true;
            } else {
                if (!isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record0.CODICE_FISCALE) {
                        cfCorretto = false;
                    }
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i], "", 16, 18);
                    scarto = true;
                } else {
                    // Field-specific rules run only while no earlier field has failed. After the
                    // first error, later fields get only presence and format checks.
                    if (!scarto) {

                        // Refreshed on each passing field, so the static code and VAT number end
                        // up holding this header's values.
                        String cfSoggetto = recScompattato[Record0.CODICE_FISCALE].trim();
                        cfContribuente = cfSoggetto;
                        pivaContribuente = recScompattato[Record0.PARTITA_IVA].trim();
                        // The numeric supply code must equal RecordFileDCM.TIPO_FORNITURA. A
                        // mismatch discards the header without checking the remaining fields.
                        if (i == Record0.CODICE_NUMERICO_FORNITURA && !recScompattato[i].equals(RecordFileDCM.TIPO_FORNITURA)) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.CODICE_NUMERICO_FORNITURA), " ", recScompattato[i].trim(), "", 16, 18);
                            nroRecordScartati++;
                            nroRecordScartati_SF++;
                            return null;
                        }
                        // The send type is passed to Diagnostici before its value is checked, and
                        // elabora later reads it back from there. Only 0, 1 and 2 are accepted.
                        // With 0, both protocol fields must be blank or all zeros.
                        if (i == Record0.TIPO_INVIO) {
                            Diagnostici.setTipologiaInvio(Integer.parseInt(recScompattato[i]));
                            if ((recScompattato[i].equals("0") || recScompattato[i].equals("1") || recScompattato[i].equals("2")) == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.COMUN_NON_RICONOSCIUTA, nroRecordLetti, tipoRecInp.getCodiceCampo(i), " ", recScompattato[i], "", 16, 18);
                                nroRecordScartati++;
                                nroRecordScartati_SF++;
                                return null;
                            }
                            if (recScompattato[i].equals("0") == true && recScompattato[Record0.PROT_TELEMATICO_DA_SOSTITUIRE].trim().equals("") == false &&
                                    Stringhe.removeHeadingZeroes(recScompattato[Record0.PROT_TELEMATICO_DA_SOSTITUIRE].trim()).equals("") == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", Costanti.MSG_NO_PROTOCOLLO, "", 16, 18);
                                scarto = true;
                            }
                            if (recScompattato[i].equals("0") == true && recScompattato[Record0.PROT_DOCUMENTO].trim().equals("") == false &&
                                    Stringhe.removeHeadingZeroes(recScompattato[Record0.PROT_DOCUMENTO].trim()).equals("") == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", Costanti.MSG_NO_PROTOCOLLO_DOC, "", 16, 18);
                                scarto = true;
                            }
                        }
                        if (i == Record0.PROT_TELEMATICO_DA_SOSTITUIRE) {
                            // For send types 1 and 2, the protocol to be replaced is required. A
                            // blank value or 17 zeros counts as missing, and any other value must
                            // be exactly 17 characters after trimming.
                            if (recScompattato[Record0.TIPO_INVIO].equals("1") || recScompattato[Record0.TIPO_INVIO].equals("2")) {
                                if (recScompattato[i].trim().equals("") || recScompattato[i].trim().equals("00000000000000000")) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i], "", 16, 18);
                                    scarto = true;
                                } else if (recScompattato[i].trim().length() != 17) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i], "", 16, 18);
                                    scarto = true;
                                }

                            }
                        }
                        if (i == Record0.PROT_DOCUMENTO) {
                            // Same rule for the document protocol with 6 characters; "000000"
                            // counts as missing.
                            if (recScompattato[Record0.TIPO_INVIO].equals("1") || recScompattato[Record0.TIPO_INVIO].equals("2")) {
                                if (recScompattato[i].trim().equals("") || recScompattato[i].trim().equals("000000")) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i], "", 16, 18);
                                    scarto = true;
                                } else if (recScompattato[i].trim().length() != 6) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i], "", 16, 18);
                                    scarto = true;
                                }

                            }
                        }
                        // The format check is repeated as if the field were required; only the
                        // year branch uses the result.
                        boolean campoCorretto = isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), REQUIRED_FIELD);
                        //CONTROLLI DI PRESENZA
                        if (i == Record0.CODICE_FISCALE) {
                            // A filled fiscal code must be left-aligned in its field. If it is,
                            // exactly one of the person group and the non-person group must be
                            // present; neither or both is rejected.
                            if (!recScompattato[i].trim().equalsIgnoreCase("") && alignmentField(recScompattato[i]) != ALIGNMENT_LEFT) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", Costanti.MSG_ALLINEAMENTO_CF, "", 16, 18);
                                scarto = true;

                            } else {
                                boolean isPresenteAnaPf = checkPresenzaAnagPf(recScompattato, 0);
                                boolean isPresenteAnaPnf = checkPresenzaAnagPnf(recScompattato, 0);
                                if (isPresenteAnaPf == false && isPresenteAnaPnf == false) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", Costanti.MSG_PF_PNF2, "", 16, 18);
                                    scarto = true;
                                } else if (isPresenteAnaPf == true && isPresenteAnaPnf == true) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", Costanti.MSG_PF_E_PNF, "", 16, 18);
                                    scarto = true;
                                } else if (isPresenteAnaPnf == true) {
                                    if (recScompattato[Record0.DENOMINAZIONE].trim().equalsIgnoreCase("") ||
                                        recScompattato[Record0.COMUNE_DOM_FISCALE].trim().equalsIgnoreCase("")
                                        || recScompattato[Record0.PROVINCIA_DOM_FISCALE].trim().equalsIgnoreCase("")) {
                                        CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", Costanti.MSG_STRUTTURA_PNF2, "", 16, 18);
                                        scarto = true;
                                    }
                                    if (CodiceFiscale.isCodiceFiscalePF(recScompattato[Record0.CODICE_FISCALE].trim())) {
                                        CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.CODICE_FISCALE), "0", Costanti.MSG_CF_PNF3, "", 16, 18);
                                        scarto = true;
                                    }
                                    if (recScompattato[Record0.PROVINCIA_DOM_FISCALE].trim().equals("") == false) {
                                        if (recScompattato[Record0.PROVINCIA_DOM_FISCALE].trim().length() != 2) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.PROVINCIA_DOM_FISCALE), "0", recScompattato[Record0.PROVINCIA_DOM_FISCALE], "", 16, 18);
                                            scarto = true;
                                        }
                                        if (Stringhe.isAlfa(recScompattato[Record0.PROVINCIA_DOM_FISCALE]) == false) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.PROVINCIA_DOM_FISCALE), "0", recScompattato[Record0.PROVINCIA_DOM_FISCALE], "", 16, 18);
                                            scarto = true;

                                        }
                                    }
                                } else if (isPresenteAnaPf) {
                                    // Person data paired with an 11-character code that is not a
                                    // person code are rejected. Otherwise all six personal fields
                                    // must be filled before their values are checked.
                                    if (CodiceFiscale.isCodiceFiscalePF(recScompattato[Record0.CODICE_FISCALE].trim()) == false && recScompattato[Record0.CODICE_FISCALE].trim().length() == 11) {
                                        CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.CODICE_FISCALE), "0", Costanti.MSG_CF_PNF4, "", 16, 18);
                                        scarto = true;
                                    } else {
                                        if (recScompattato[Record0.COGNOME].trim().equalsIgnoreCase("") ||
                                            recScompattato[Record0.NOME].trim().equalsIgnoreCase("")
                                            || recScompattato[Record0.SESSO].trim().equalsIgnoreCase("") || Stringhe.removeHeadingZeroes(recScompattato[Record0.DATA_NASCITA].trim()).equalsIgnoreCase("")
                                            || recScompattato[Record0.COMUNE_NASCITA].trim().equalsIgnoreCase("") || recScompattato[Record0.PROVINCIA_NASCITA].trim().equalsIgnoreCase("")) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", Costanti.MSG_PF_INCOMPLETA, "", 16, 18);
                                            scarto = true;
                                        } else {
                                            boolean cognomeOK = true;
                                            boolean nomeOK = true;
                                            boolean sessoOK = true;
                                            boolean dataNascitaOK = true;
                                            // Surname and name must contain no digits, and sex
                                            // must be M or F, ignoring case. A malformed birth
                                            // date logs nothing here; it only blocks the code
                                            // comparison below.
                                            if (!Stringhe.nonContieneNumeri(recScompattato[Record0.COGNOME].trim())) {
                                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.COGNOME), "0", recScompattato[Record0.COGNOME].trim(), "", 16, 18);
                                                scarto = true;
                                                cognomeOK = false;
                                            }
                                            if (!Stringhe.nonContieneNumeri(recScompattato[Record0.NOME].trim())) {
                                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.NOME), "0", recScompattato[Record0.NOME], "", 16, 18);
                                                scarto = true;
                                                nomeOK = false;
                                            }
                                            if (recScompattato[Record0.SESSO].trim().equalsIgnoreCase("M") == false && recScompattato[Record0.SESSO].trim().equalsIgnoreCase("F") == false) {

                                                sessoOK = false;
                                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.SESSO), "0", recScompattato[Record0.SESSO].trim(), "", 16, 18);
                                                scarto = true;

                                            }
                                            if (isCorrectedField(recScompattato[Record0.DATA_NASCITA].trim(), DATE_TYPE, REQUIRED_FIELD) == false) {
                                                dataNascitaOK = false;
                                            }
                                            // The code is recomputed only when the code, names,
                                            // sex and birth date are all valid and the declared
                                            // code is 16 characters long.
                                            if (sessoOK == true && dataNascitaOK == true && cfCorretto == true && cfSoggetto.length() == 16
                                                && cognomeOK == true && nomeOK == true) {


                                                String cfCalcolato = "";
                                                String cognome = recScompattato[Record0.COGNOME].trim();
                                                String nome = recScompattato[Record0.NOME].trim();
                                                String sesso = recScompattato[Record0.SESSO].trim();
                                                String dataNascita = recScompattato[Record0.DATA_NASCITA].trim();
                                                cfCalcolato = CodiceFiscale.getCodiceFiscale(cognome, nome, sesso, dataNascita);
                                                // A null, empty or shorter result is reported below
                                                // as a code that cannot be computed.
                                                if (cfCalcolato != null && !cfCalcolato.equals("") && cfCalcolato.length() >= 16) {
                                                    // getCodiceFiscale receives only surname, name, sex
                                                    // and birth date, which the first 11 characters of
                                                    // an Italian fiscal code encode. So only that prefix
                                                    // of the computed and declared codes is compared,
                                                    // ignoring case.
                                                    if (!cfCalcolato.substring(0, 11).equalsIgnoreCase(cfSoggetto.substring(0, 11))) {

                                                        CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.CODICE_FISCALE), "0", Costanti.MSG_CF_ANAGRAGRAFICA_NON_CONGRUENTI, "", 16, 18);
                                                        scarto = true;
                                                    } else {
                                                        String provNasc = recScompattato[Record0.PROVINCIA_NASCITA].trim();
                                                        String comNasc = recScompattato[Record0.COMUNE_NASCITA].trim();
                                                        // A birth province containing non-letters is
                                                        // rejected before any lookup of the birth place.
                                                        if (!Stringhe.isAlfa(recScompattato[Record0.PROVINCIA_NASCITA])) {
                                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.PROVINCIA_NASCITA), "0", recScompattato[Record0.PROVINCIA_NASCITA], "", 16, 18);
                                                            scarto = true;
                                                        } else {
                                                            // The birth-place code is taken from the declared
                                                            // fiscal code and looked up together with the
                                                            // declared province. A null result is reported as
                                                            // municipality and province not matching.
                                                            String ccat = Utility.getCodiceCatastale(cfSoggetto);
                                                            String[] retComProv = Utility.getComProvDaCodCat(ccat, provNasc);

                                                            if (retComProv == null) {
                                                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.PROVINCIA_NASCITA), "0", Costanti.MSG_COM_PROV_INCONGR, "", 16, 18);
                                                                scarto = true;
                                                            } else {
                                                                if (!retComProv[0].equals(comNasc) && !retComProv[1].equals("EE")) {
                                                                    String denom1 = "";
                                                                    String denom2 = "";
                                                                    String comProvString = retComProv[0];
                                                                    String[] tokens = comProvString.split("\\.", 3);

                                                                    if (tokens.length == 1) {
                                                                        denom1 = tokens[0];
                                                                    } else {
                                                                        denom1 = tokens[0].trim();
                                                                        denom2 = tokens[1].trim();
                                                                    }
                                                                    if (!denom1.equals(comNasc)) {
                                                                        denom2.equals(comNasc);
                                                                    }
                                                                }
                                                                // The province returned by the lookup must equal the
                                                                // declared birth province; any difference discards
                                                                // the header.
                                                                if (!retComProv[1].equals(provNasc)) {
                                                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.PROVINCIA_NASCITA), "0", Costanti.MSG_COM_PROV_INCONGR, "", 16, 18);
                                                                    scarto = true;

                                                                }
                                                            }
                                                        }


                                                    }
                                                } else {
                                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.CODICE_FISCALE), "0", Costanti.MSG_CF_NON_CALCOLABILE, "", 16, 18);
                                                    scarto = true;
                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }


                        // A valid year sets the period bounds for detail dates: for example, 2011
                        // gives "31122011" and "01012010". Years before 2009 are rejected.
                        if (i == Record0.ANNO_RIFERIMENTO && campoCorretto) {
                            anno = Stringhe.string2Intero(recScompattato[i].trim());
                            annoPrec = anno - 1;
                            annoRiferimento = "3112" + recScompattato[i].trim();
                            annoPrecedRiferimento = "0101" + String.valueOf(annoPrec);
                            if (anno < 2009) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i].trim() + " " + Costanti.MSG_LIMITE_ANNO, "", 16, 18);
                                scarto = true;
                            }
                        }


                        // The flag must be 0 or 1 after trimming.
                        if (i == Record0.COM_DATI_SOC_INCORP) {
                            String com = recScompattato[i].trim();
                            if (com.equals("0") == false && com.equals("1") == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i].trim(), "", 16, 18);
                                scarto = true;
                            }
                        }


                        // The send progressive must be at least 1. Integer.parseInt reads it after
                        // it has passed the format check.
                        if (i == Record0.PROGR_INVIO) {
                            int numTotInviiTelem = Stringhe.string2Intero(recScompattato[Record0.NUM_TOT_INVII_TELEM].trim());
                            int progrInvio = Integer.parseInt(recScompattato[i].trim());
                            if (progrInvio < 1) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", Costanti.MSG_ERR_PROGRESSIVO_0, "", 16, 18);
                                scarto = true;
                            }
                        }


                        // The total must be at least 1 and not below the progressive. For example,
                        // progressive 3 with total 2 is rejected against the progressive field.
                        if (i == Record0.NUM_TOT_INVII_TELEM) {
                            int numTotInviiTelem = Integer.parseInt(recScompattato[i].trim());
                            int progrInvio = Integer.parseInt(recScompattato[Record0.PROGR_INVIO].trim());
                            if (numTotInviiTelem < 1) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", Costanti.MSG_ERR_PROGRESSIVO_0, "", 16, 18);
                                scarto = true;
                            } else {
                                if (progrInvio > numTotInviiTelem) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.PROGR_INVIO), "0", Costanti.MSG_ERR_PROGRESSIVO, "", 16, 18);
                                    scarto = true;

                                }
                            }
                        } else if (i == Record0.COD_FISCALE_INTERMEDIARIO) {
                            // Any non-blank intermediary code sets intermediario for the rest of
                            // the run. The first header of the input fixes cfIntermediario, and
                            // later headers must carry the same non-blank code.
                            if (recScompattato[Record0.COD_FISCALE_INTERMEDIARIO].trim().equalsIgnoreCase("") == false) {
                                intermediario = true;
                            }
                            if (nroRecordLetti == 1) {
                                cfIntermediario = recScompattato[Record0.COD_FISCALE_INTERMEDIARIO].trim();
                            }

                            if (nroRecordLetti > 1 && (recScompattato[Record0.COD_FISCALE_INTERMEDIARIO].trim().equals("") || cfIntermediario.trim().equals(""))) {

                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.COD_FISCALE_INTERMEDIARIO), "0", Costanti.MSG_ERR_CF_INTERM_NULL, "", 16, 18);
                                scarto = true;


                            } else if (nroRecordLetti > 1 && (recScompattato[Record0.COD_FISCALE_INTERMEDIARIO].trim().equals(cfIntermediario) == false)) {

                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.COD_FISCALE_INTERMEDIARIO), "0", Costanti.MSG_ERR_CF_INTERM, "", 16, 18);
                                scarto = true;

                            }
                            // An 11-character intermediary code must also be left-aligned.
                            if (recScompattato[Record0.COD_FISCALE_INTERMEDIARIO].trim().length() == 11 && alignmentField(recScompattato[i]) != ALIGNMENT_LEFT) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record0.COD_FISCALE_INTERMEDIARIO), "0", Costanti.MSG_ALLINEAMENTO_CF, "", 16, 18);
                                scarto = true;
                            }


                            // Intermediary data must be complete or absent. The header is rejected
                            // if any intermediary item is given while the code, the commitment
                            // flag (blank or 0) or the commitment date is missing. For example, a
                            // code with flag 0 fails, while all fields blank pass.
                            if ((recScompattato[Record0.COD_FISCALE_INTERMEDIARIO].trim().equalsIgnoreCase("")
                                    || recScompattato[Record0.IMPEGNO_A_TRASMETTERE].trim().equalsIgnoreCase("")
                                    || recScompattato[Record0.IMPEGNO_A_TRASMETTERE].trim().equalsIgnoreCase("0")
                                    || Stringhe.removeHeadingZeroes(recScompattato[Record0.DATA_IMPEGNO].trim()).equalsIgnoreCase("")
                                    || Stringhe.removeHeadingZeroes(recScompattato[Record0.DATA_IMPEGNO].trim()).equalsIgnoreCase("00000000"))
                                    &&
                                    (recScompattato[Record0.COD_FISCALE_INTERMEDIARIO].trim().equalsIgnoreCase("") == false
                                            || (recScompattato[Record0.NUMERO_ISCRIZIONE_CAF].trim().equalsIgnoreCase("") == false && recScompattato[Record0.NUMERO_ISCRIZIONE_CAF].trim().equalsIgnoreCase("00000") == false)
                                            || (recScompattato[Record0.IMPEGNO_A_TRASMETTERE].trim().equalsIgnoreCase("") == false && recScompattato[Record0.IMPEGNO_A_TRASMETTERE].trim().equalsIgnoreCase("0") == false)
                                            || (Stringhe.removeHeadingZeroes(recScompattato[Record0.DATA_IMPEGNO].trim()).equalsIgnoreCase("") == false
                                            && Stringhe.removeHeadingZeroes(recScompattato[Record0.DATA_IMPEGNO].trim()).equalsIgnoreCase("") == false))) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", Costanti.MSG_INTERMEDIARIO, "", 16, 18);
                                scarto = true;


                            }


                        }
                        // Blank and "0" are compared after trimming, while "1" and "2" are
                        // compared untrimmed.
                        if (i == Record0.IMPEGNO_A_TRASMETTERE) {
                            //Campo facoltativo: se valorizzato deve valere 0, 1 o 2
                            if (!recScompattato[i].trim().equals("") && !recScompattato[i].trim().equals("0")
                                    && !recScompattato[i].equals("1") && !recScompattato[i].equals("2")) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i], "", 16, 18);
                                scarto = true;
                            }
                        }
                        // The filler must be blank, and the control character below must be A,
                        // ignoring case.
                        if (i == Record0.FILLER) {
                            if (recScompattato[i].trim().equals("") == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i].trim(), "", 16, 18);
                                scarto = true;
                            }
                        }
                        if (i == Record0.CAR_CONTROLLO) {
                            if (recScompattato[i].trim().equalsIgnoreCase("A") == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", recScompattato[i].trim(), "", 16, 18);
                                scarto = true;
                            }
                        }
                    }
                }
            }
        }


        // Any error sets scarto. The header is then counted once as discarded, however many
        // diagnostics it produced.
        if (scarto) {
            nroRecordScartati++;
            nroRecordScartati_SF++;
            return null;
        }
        // No branch in this method sets warning, so an accepted header is counted as correct.
        if (warning) {
            nroRecordWarning++;
            nroRecordWarning_SF++;
        } else {
            nroRecordCorretti++;
            nroRecordCorretti_SF++;


        }
        // The stored values are compared field by field with the trailer in checkRecord9 and read
        // when the output records are built.
        tipoRecInp.setValoriCampi(recScompattato);
        return tipoRecInp;
    }

    /**
     * Validates a type-1 detail line against the header record0 and returns it, or null after
     * counting one discard. Unlike the header check, it does not return at the first error. The
     * field loop runs whenever the split succeeded, and the lowercase check runs afterwards in any
     * case, so every problem found is logged.
     */
    private Record1 checkRecord1(String recInput, Record0 record0) {
        // The shared flags are reset for each record because the loop below clears them on field
        // errors.
        cfCorretto = true;
        importoCorretto = true;
        record1Letto = true;
        boolean isComunicazioneRevoca = false;
        boolean warning = false;
        boolean scarto = false;
        boolean cfRespConsCorretto = true;
        String elementi = "";

        Record1 tipoRecInp = new Record1();
        String[] recScompattato = null;
        recScompattato = scompatta(recInput, tipoRecInp);

        if (recScompattato == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "1", "", "", 16, 18);
            scarto = true;
            lunghezzaRecCorretta = false;
        } else if (recScompattato != null) {

            lunghezzaRecCorretta = true;
        }
        if (scarto == false) {
            for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
                // Each field is checked for presence, then format, then its own rules. Only fields
                // that passed both general checks reach the field-specific branch.
                if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", "", "", 16, 18);
                    scarto = true;
                } else if (!isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record1.CODICE_FISCALE_CONTROPARTE) {
                        cfCorretto = false;
                    }
                    if (i == Record1.IMPORTO_DOVUTO) {
                        importoCorretto = false;
                    }
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", recScompattato[i].trim(), "", 16, 18);
                    scarto = true;
                } else {
                    String cfSoggetto = recScompattato[Record1.CODICE_FISCALE_CONTROPARTE].trim();
                    // A filled counterpart code must be left-aligned.
                    if (i == Record1.CODICE_FISCALE_CONTROPARTE && recScompattato[i].trim().equalsIgnoreCase("") == false) {
                        if (alignmentField(recScompattato[i]) != ALIGNMENT_LEFT) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", Costanti.MSG_ALLINEAMENTO_CF, "", 16, 18);
                            scarto = true;
                        }
                    }
                    // The operation date is checked against the period bounds built from the
                    // header year.
                    if (i == Record1.DATA_OPERAZIONE) {
                        if (DateInserite.chekAppartenenzaPeriodo(recScompattato[i].trim(), annoPrecedRiferimento, annoRiferimento) == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", Costanti.MSG_DATA_OPERAZ, "", 16, 18);
                            scarto = true;
                        }
                    }
                    // Payment mode must be 1, 2 or 3. With mode 1 and a valid amount, header year
                    // "2010" requires at least 25000 and "2011" at least 3000, and other years set
                    // no minimum. For example, 2011 with amount 2999 is rejected.
                    if (i == Record1.MOD_PAGAMENTO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("1") &&
                            !recScompattato[i].trim().equalsIgnoreCase("2") &&
                            !recScompattato[i].trim().equalsIgnoreCase("3")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record1.MOD_PAGAMENTO), "1", recScompattato[Record1.MOD_PAGAMENTO].trim(), "", 16, 18);
                            scarto = true;
                        } else if (recScompattato[i].trim().equals("1")) {
                            if (isCorrectedField(recScompattato[Record1.IMPORTO_DOVUTO], tipoRecInp.getTipoField(Record1.IMPORTO_DOVUTO), tipoRecInp.getFieldObbligatori()[Record1.IMPORTO_DOVUTO])) {
                                if (record0.getValoriCampi()[Record0.ANNO_RIFERIMENTO].equals("2010") && Stringhe.string2Intero(recScompattato[Record1.IMPORTO_DOVUTO].trim()) < 25000) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record1.IMPORTO_DOVUTO), "1", Costanti.MSG_IMP_25000, "", 16, 18);
                                    scarto = true;
                                } else if (record0.getValoriCampi()[Record0.ANNO_RIFERIMENTO].equals("2011") && Stringhe.string2Intero(recScompattato[Record1.IMPORTO_DOVUTO].trim()) < 3000) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record1.IMPORTO_DOVUTO), "1", Costanti.MSG_IMP_3000, "", 16, 18);
                                    scarto = true;
                                }


                            }
                        }
                    }
                    // The amount is counted into its band even if another field later rejects the
                    // record. For example, 0 goes to band 1, 3600 to band 2, 25000 to band 3,
                    // 100000 to band 4 and 100001 to band 5; a negative value reaches no band.
                    if (i == Record1.IMPORTO_DOVUTO && importoCorretto) {
                        int imp = Stringhe.string2Intero(recScompattato[Record1.IMPORTO_DOVUTO].trim());
                        int impTot = Stringhe.string2Intero(recScompattato[i].trim());
                        if(imp == 0){
                            n_rec1_imp1++;
                        }else if(imp > 0 && imp < 3601){
                            n_rec1_imp2++;
                        }else if(imp > 3600 && imp < 25001){
                            n_rec1_imp3++;
                        }else if(imp > 25000 && imp < 100001){
                            n_rec1_imp4++;
                        }else if(imp > 100000){
                            n_rec1_imp5++;
                        }

                        if (recScompattato[Record1.MOD_PAGAMENTO].trim().equals("3")) {
                            if (impTot != imp) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", Costanti.MSG_ERR_IMPORTI_NON_FRAZ, "", 16, 18);
                                scarto = true;
                            }
                        } else {
                            if (impTot < imp) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", Costanti.MSG_ERR_IMPORTI, "", 16, 18);
                                scarto = true;
                            }
                        }
                    }
                    if (i == Record1.FILLER) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }
                    if (i == Record1.CAR_CONTROLLO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("A")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "1", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }
                    }


                }


            }
        }

        // Lowercase letters anywhere reject the record. This check runs even when the split
        // failed.
        if (recInput.toUpperCase().equals(recInput) == false) {

            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "1", Costanti.MSG_FORNITURA_RECORD_MINUSCOLO, "", 16, 18);
            scarto = true;
        }
        if (scarto) {
            // record scartato
            nroRecordScartati++;
            nroRecordScartati_SF++;

            return null;
        }

        // No branch here sets warning, so accepted records are counted as correct.
        if (warning) {
            nroRecordWarning++;
            nroRecordWarning_SF++;

        } else {
            nroRecordCorretti++;
            nroRecordCorretti_SF++;

        }
        // The split values stay on the record so stampaDCMSingoloFile can convert them later.
        tipoRecInp.setValoriCampi(recScompattato);
        return tipoRecInp;
    }

    /**
     * Validates a type-2 detail line with the same flow as checkRecord1. It adds the tax field and
     * an operation type that must be 1 or 2; type 1 also needs an invoice number.
     */
    private Record2 checkRecord2(String recInput, Record0 record0) {
        cfCorretto = true;
        importoCorretto = true;
        impostaCorretta = true;
        record1Letto = true;
        boolean isComunicazioneRevoca = false;
        boolean warning = false;
        boolean scarto = false;
        boolean cfRespConsCorretto = true;
        String elementi = "";

        Record2 tipoRecInp = new Record2();
        String[] recScompattato = null;
        recScompattato = scompatta(recInput, tipoRecInp);

        if (recScompattato == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "2", "", "", 16, 18);
            scarto = true;
            lunghezzaRecCorretta = false;
        } else if (recScompattato != null) {

            lunghezzaRecCorretta = true;
        }
        if (scarto == false) {
            for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
                if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
                    // A missing amount or tax field clears its flag, so the band counting below
                    // skips it.
                    if (i == Record2.IMPORTO_DOVUTO) {
                        importoCorretto = false;
                    }
                    if (i == Record2.IMPOSTA) {
                        impostaCorretta = false;
                    }


                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "2", "", "", 16, 18);
                    scarto = true;
                } else if (!isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record2.IMPORTO_DOVUTO) {
                        importoCorretto = false;
                    }
                    if (i == Record2.IMPOSTA) {
                        impostaCorretta = false;
                    }
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "2", recScompattato[i].trim(), "", 16, 18);
                    scarto = true;
                } else {
                    if (i == Record2.DATA_OPERAZIONE) {
                        if (DateInserite.chekAppartenenzaPeriodo(recScompattato[i].trim(), annoPrecedRiferimento, annoRiferimento) == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "2", Costanti.MSG_DATA_OPERAZ, "", 16, 18);
                            scarto = true;
                        }
                    }

                    if (i == Record2.MOD_PAGAMENTO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("1") &&
                            !recScompattato[i].trim().equalsIgnoreCase("2") &&
                            !recScompattato[i].trim().equalsIgnoreCase("3")) {

                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record2.MOD_PAGAMENTO), "2", recScompattato[Record2.MOD_PAGAMENTO].trim(), "", 16, 18);
                            scarto = true;
                        } else if (recScompattato[i].trim().equals("1")) {
                            if (isCorrectedField(recScompattato[Record2.IMPORTO_DOVUTO], tipoRecInp.getTipoField(Record2.IMPORTO_DOVUTO), tipoRecInp.getFieldObbligatori()[Record2.IMPORTO_DOVUTO])) {

                                if (record0.getValoriCampi()[Record0.ANNO_RIFERIMENTO].equals("2010") && Stringhe.string2Intero(recScompattato[Record2.IMPORTO_DOVUTO].trim()) < 25000) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record2.IMPORTO_DOVUTO), "2", Costanti.MSG_IMP_25000, "", 16, 18);
                                    scarto = true;
                                } else if (record0.getValoriCampi()[Record0.ANNO_RIFERIMENTO].equals("2011") && Stringhe.string2Intero(recScompattato[Record2.IMPORTO_DOVUTO].trim()) < 3000) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record2.IMPORTO_DOVUTO), "2", Costanti.MSG_IMP_3000, "", 16, 18);
                                    scarto = true;
                                }

                            }
                        }
                    }


                    // Only 1 and 2 are allowed, and operation type 1 needs a non-blank invoice
                    // number.
                    if (i == Record2.TIPO_OPERAZIONE) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("1") &&
                            !recScompattato[i].trim().equalsIgnoreCase("2")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record2.TIPO_OPERAZIONE), "2", recScompattato[Record2.TIPO_OPERAZIONE].trim(), "", 16, 18);
                            scarto = true;

                        } else if (recScompattato[Record2.TIPO_OPERAZIONE].trim().equals("1") && recScompattato[Record2.NUM_FATTURA].trim().equals("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "2", Costanti.MSG_NUM_FATT_ASS, "", 16, 18);
                            scarto = true;

                        }
                    }
                    // The amount goes into the type-2 bands with the same limits as record 1.
                    if (i == Record2.IMPORTO_DOVUTO && importoCorretto) {
                        int imp = Stringhe.string2Intero(recScompattato[Record2.IMPORTO_DOVUTO].trim());

                        if(imp == 0){
                            n_rec2_imp1++;
                        }else if(imp > 0 && imp < 3601){
                            n_rec2_imp2++;
                        }else if(imp > 3600 && imp < 25001){
                            n_rec2_imp3++;
                        }else if(imp > 25000 && imp < 100001){
                            n_rec2_imp4++;
                        }else if(imp > 100000){
                            n_rec2_imp5++;
                        }

                    }
                    if (i == Record2.IMPOSTA && impostaCorretta) {
                        int impostaDovuta = Stringhe.string2Intero(recScompattato[Record2.IMPOSTA].trim());

                    }
                    if (i == Record2.FILLER) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "2", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }
                    if (i == Record2.CAR_CONTROLLO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("A")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "2", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }
                    }


                }


            }
        }

        if (recInput.toUpperCase().equals(recInput) == false) {

            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "2", Costanti.MSG_FORNITURA_RECORD_MINUSCOLO, "", 16, 18);
            scarto = true;
        }
        if (scarto) {
            // record scartato
            nroRecordScartati++;
            nroRecordScartati_SF++;

            return null;
        }

        if (warning) {
            nroRecordWarning++;
            nroRecordWarning_SF++;

        } else {
            nroRecordCorretti++;
            nroRecordCorretti_SF++;

        }
        tipoRecInp.setValoriCampi(recScompattato);
        return tipoRecInp;
    }

    /**
     * Validates a type-3 line, which describes a non-resident counterparty as either a person or a
     * non-person. It shares the date, payment-mode, operation-type and amount rules of record 2.
     * It also requires at least one counterparty group and known foreign state codes.
     */
    private Record3 checkRecord3(String recInput, Record0 record0) {
        record1Letto = true;
        cfCorretto = true;
        importoCorretto = true;
        impostaCorretta = true;

        boolean isComunicazioneRevoca = false;
        boolean warning = false;
        boolean scarto = false;
        boolean cfRespConsCorretto = true;
        String elementi = "";

        Record3 tipoRecInp = new Record3();
        String[] recScompattato = null;
        recScompattato = scompatta(recInput, tipoRecInp);

        if (recScompattato == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "3", "", "", 16, 18);
            scarto = true;
            lunghezzaRecCorretta = false;
        } else if (recScompattato != null) {

            lunghezzaRecCorretta = true;
        }
        if (scarto == false) {
            for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
                if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record3.IMPORTO_DOVUTO) importoCorretto = false;
                    if (i == Record3.IMPOSTA) impostaCorretta = false;

                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "3", "", "", 16, 18);
                    scarto = true;
                } else if (!isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record3.IMPORTO_DOVUTO) importoCorretto = false;
                    if (i == Record3.IMPOSTA) impostaCorretta = false;
                    if (i == Record3.DATA_NASCITA_SOGG_NON_RES) {
                        this.dataNascitaOK = false;
                    }

                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "3", recScompattato[i].trim(), "", 16, 18);
                    scarto = true;
                } else {

                    // The counterparty checks read the whole split array but run once per record:
                    // when the loop reaches the surname field, and only if that field passed
                    // presence and format checks.
                    if (i == Record3.COGNOME_SOGG_NON_RES) {
                        boolean isPresenteAnaPf = checkPresenzaContropartePf(recScompattato, 3);
                        boolean isPresenteAnaPnf = checkPresenzaContropartePnf(recScompattato, 3);
                        if (isPresenteAnaPf == false && isPresenteAnaPnf == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", Costanti.MSG_PF_PNF2, "", 16, 18);
                            scarto = true;
                        } else {
                            // Non-person data need the denomination and the registered-office
                            // state. Having both groups filled is not rejected here.
                            if (isPresenteAnaPnf == true && (recScompattato[Record3.DENOM_SOGG_NON_RES].trim().equals("") || recScompattato[Record3.STATO_EST_SED_LEG].trim().equals(""))) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "3", Costanti.MSG_PNF_INCOMPLETA, "", 16, 18);
                                scarto = true;
                            }
                            if (isPresenteAnaPf) {
                                // These local flags shadow the field of the same name. The person
                                // group needs all six fields.
                                boolean dataNascitaOK = true;
                                if (recScompattato[Record3.DATA_NASCITA_SOGG_NON_RES].trim().equals("")) {
                                    dataNascitaOK = false;
                                }
                                boolean nomePresente = true;
                                if (recScompattato[Record3.NOME_SOGG_NON_RES].trim().equals("")) {
                                    nomePresente = false;
                                }
                                boolean cognomePresente = true;
                                if (recScompattato[Record3.COGNOME_SOGG_NON_RES].trim().equals("")) {
                                    cognomePresente = false;
                                }
                                boolean comunePresente = true;
                                if (recScompattato[Record3.COMUNE_NASCITA_SOGG_NON_RES].trim().equals("")) {
                                    comunePresente = false;
                                }
                                boolean provinciaPresente = true;
                                if (recScompattato[Record3.PROVINCIA_NASCITA_SOGG_NON_RES].trim().equals("")) {
                                    provinciaPresente = false;
                                }
                                boolean statoPresente = true;
                                if (recScompattato[Record3.STATO_EST_DOMICILIO].trim().equals("")) {
                                    statoPresente = false;
                                }
                                if (recScompattato[Record3.COGNOME_SOGG_NON_RES].trim().equals("") || recScompattato[Record3.NOME_SOGG_NON_RES].trim().equals("")
                                    || Stringhe.removeHeadingZeroes(recScompattato[Record3.DATA_NASCITA_SOGG_NON_RES].trim()).equalsIgnoreCase("")
                                    || recScompattato[Record3.COMUNE_NASCITA_SOGG_NON_RES].trim().equals("") || recScompattato[Record3.PROVINCIA_NASCITA_SOGG_NON_RES].trim().equals("") ||
                                    recScompattato[Record3.STATO_EST_DOMICILIO].trim().equals("")) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "3", Costanti.MSG_PF_INCOMPLETA, "", 16, 18);
                                    scarto = true;
                                } else {
                                    // A surname or name containing digits is rejected and also
                                    // stops the province check below.
                                    if (recScompattato[Record3.COGNOME_SOGG_NON_RES].trim().equals("") == false) {
                                        if (!Stringhe.nonContieneNumeri(recScompattato[Record3.COGNOME_SOGG_NON_RES].trim())) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "3", recScompattato[Record3.COGNOME_SOGG_NON_RES].trim(), "", 16, 18);
                                            scarto = true;
                                            cognomePresente = false;
                                        }
                                    }
                                    if (recScompattato[Record3.NOME_SOGG_NON_RES].trim().equals("") == false) {
                                        if (!Stringhe.nonContieneNumeri(recScompattato[Record3.NOME_SOGG_NON_RES].trim())) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.NOME_SOGG_NON_RES), "3", recScompattato[Record3.NOME_SOGG_NON_RES], "", 16, 18);
                                            scarto = true;
                                            nomePresente = false;
                                        }
                                    }
                                    if (isCorrectedField(recScompattato[Record3.DATA_NASCITA_SOGG_NON_RES].trim(), DATE_TYPE, REQUIRED_FIELD) == false) {
                                        dataNascitaOK = false;
                                    }
                                    // This condition reads the sessoOK and cfCorretto fields, not
                                    // locals. When it holds, a non-blank birth province must be
                                    // letters only.
                                    if (sessoOK == true && dataNascitaOK == true && cfCorretto == true
                                        && nomePresente == true && cognomePresente == true) {

                                        String cfCalcolato = "";
                                        String cognome = recScompattato[Record3.COGNOME_SOGG_NON_RES].trim();
                                        String nome = recScompattato[Record3.NOME_SOGG_NON_RES].trim();
                                        String dataNascita = recScompattato[Record3.DATA_NASCITA_SOGG_NON_RES].trim();
                                        String provNasc = recScompattato[Record3.PROVINCIA_NASCITA_SOGG_NON_RES].trim();
                                        String comNasc = recScompattato[Record3.COMUNE_NASCITA_SOGG_NON_RES].trim();
                                        if (provNasc.trim().equals("") == false && !Stringhe.isAlfa(recScompattato[Record3.PROVINCIA_NASCITA_SOGG_NON_RES])) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.PROVINCIA_NASCITA_SOGG_NON_RES), "3", recScompattato[Record3.PROVINCIA_NASCITA_SOGG_NON_RES], "", 16, 18);
                                            scarto = true;
                                        }
                                    }


                                }
                            }
                        }
                    }


                    //Controllo stato domicilio e stato sede legale
                    if (i == Record3.STATO_EST_DOMICILIO) {
                        // A filled domicile state must be a foreign-state code accepted by
                        // Utility.isCodiceStatoEstero. The registered-office state below follows
                        // the same rule.
                        if (recScompattato[Record3.STATO_EST_DOMICILIO].trim().equals("") == false) {
                            if (Utility.isCodiceStatoEstero(recScompattato[Record3.STATO_EST_DOMICILIO]) == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.STATO_EST_DOMICILIO), "3", recScompattato[Record3.STATO_EST_DOMICILIO], "", 16, 18);
                                scarto = true;

                            }
                        }
                    }

                    if (i == Record3.STATO_EST_SED_LEG) {
                        if (recScompattato[Record3.STATO_EST_SED_LEG].trim().equals("") == false) {
                            if (Utility.isCodiceStatoEstero(recScompattato[Record3.STATO_EST_SED_LEG]) == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.STATO_EST_SED_LEG), "3", recScompattato[Record3.STATO_EST_SED_LEG], "", 16, 18);
                                scarto = true;

                            }
                        }
                    }

                    if (i == Record3.DATA_OPERAZIONE) {
                        if (DateInserite.chekAppartenenzaPeriodo(recScompattato[i].trim(), annoPrecedRiferimento, annoRiferimento) == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "3", Costanti.MSG_DATA_OPERAZ, "", 16, 18);
                            scarto = true;
                        }
                    }
                    // With mode 1, header years 2010 and 2011 set the same minimum amounts as in
                    // records 1 and 2.
                    if (i == Record3.MOD_PAGAMENTO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("1") &&
                            !recScompattato[i].trim().equalsIgnoreCase("2") &&
                            !recScompattato[i].trim().equalsIgnoreCase("3")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.MOD_PAGAMENTO), "3", recScompattato[Record3.MOD_PAGAMENTO].trim(), "", 16, 18);
                            scarto = true;
                        } else if (recScompattato[i].trim().equals("1")) {
                            if (record0.getValoriCampi()[Record0.ANNO_RIFERIMENTO].equals("2010") && Stringhe.string2Intero(recScompattato[Record3.IMPORTO_DOVUTO].trim()) < 25000) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.IMPORTO_DOVUTO), "3", Costanti.MSG_IMP_25000, "", 16, 18);
                                scarto = true;
                            } else if (record0.getValoriCampi()[Record0.ANNO_RIFERIMENTO].equals("2011") && Stringhe.string2Intero(recScompattato[Record3.IMPORTO_DOVUTO].trim()) < 3000) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.IMPORTO_DOVUTO), "3", Costanti.MSG_IMP_3000, "", 16, 18);
                                scarto = true;
                            }


                        }

                    }
                    if (i == Record3.TIPO_OPERAZIONE) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("1") &&
                            !recScompattato[i].trim().equalsIgnoreCase("2")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.TIPO_OPERAZIONE), "3", recScompattato[Record3.TIPO_OPERAZIONE].trim(), "", 16, 18);
                            scarto = true;

                        } else if (recScompattato[i].trim().equalsIgnoreCase("1") && recScompattato[Record3.NUM_FATTURA].trim().equalsIgnoreCase("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record3.IMPOSTA), "3", Costanti.MSG_NUM_FATT_ASS, "", 16, 18);
                            scarto = true;

                        }
                    }
                    // The amount goes into the type-3 bands with the same limits as record 1.
                    if (i == Record3.IMPORTO_DOVUTO && importoCorretto) {
                        int imp = Stringhe.string2Intero(recScompattato[Record3.IMPORTO_DOVUTO].trim());

                        if(imp == 0){
                            n_rec3_imp1++;
                        }else if(imp > 0 && imp < 3601){
                            n_rec3_imp2++;
                        }else if(imp > 3600 && imp < 25001){
                            n_rec3_imp3++;
                        }else if(imp > 25000 && imp < 100001){
                            n_rec3_imp4++;
                        }else if(imp > 100000){
                            n_rec3_imp5++;
                        }

                    }
                    if (i == Record3.IMPOSTA && impostaCorretta) {
                        int impostaDovuta = Stringhe.string2Intero(recScompattato[Record3.IMPOSTA].trim());

                    }
                    if (i == Record3.FILLER) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "3", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }
                    if (i == Record3.CAR_CONTROLLO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("A")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "3", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }
                    }


                }


            }
        }

        if (recInput.toUpperCase().equals(recInput) == false) {

            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "3", Costanti.MSG_FORNITURA_RECORD_MINUSCOLO, "", 16, 18);
            scarto = true;
        }
        if (scarto) {
            // record scartato
            nroRecordScartati++;
            nroRecordScartati_SF++;

            return null;
        }

        if (warning) {
            nroRecordWarning++;
            nroRecordWarning_SF++;

        } else {
            nroRecordCorretti++;
            nroRecordCorretti_SF++;

        }
        tipoRecInp.setValoriCampi(recScompattato);
        return tipoRecInp;
    }

    /**
     * Validates a type-4 line, a variation note. The counterparty needs a fiscal code or a VAT
     * number, and the note date must fall in the period. The taxable amount feeds the type-4
     * bands, and both credit/debit flags must be C or D.
     */
    private Record4 checkRecord4(String recInput, Record0 record0) {


        record1Letto = true;
        cfCorretto = true;
        importoCorretto = true;

        boolean isComunicazioneRevoca = false;
        boolean warning = false;
        boolean scarto = false;
        boolean cfRespConsCorretto = true;
        String elementi = "";

        Record4 tipoRecInp = new Record4();
        String[] recScompattato = null;
        recScompattato = scompatta(recInput, tipoRecInp);


        if (recScompattato == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "4", "", "", 16, 18);
            scarto = true;
            lunghezzaRecCorretta = false;
        } else if (recScompattato != null) {

            lunghezzaRecCorretta = true;
        }
        if (scarto == false) {
            for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
                if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record4.IMPONIBILE_NOTA_VARIAZIONE) importoCorretto = false;

                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", "", "", 16, 18);
                    scarto = true;
                } else if (!isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record4.IMPONIBILE_NOTA_VARIAZIONE) importoCorretto = false;


                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", recScompattato[i].trim(), "", 16, 18);
                    scarto = true;
                } else {

                    if (i == Record4.CODICE_FISCALE_CONTROPARTE) {
                        // A filled code is rejected when isInizializedField reports the VAT field
                        // as not initialised. A blank code with a blank VAT number is rejected as
                        // missing VAT. Otherwise a filled code must be left-aligned.
                        if (recScompattato[i].trim().equals("") == false && (!isInizializedField(recScompattato[Record4.PARTITA_IVA], 4))) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", Costanti.MSG_NO_PIVA_E_CF, "", 16, 18);
                            scarto = true;
                        } else if (recScompattato[i].trim().equals("") && recScompattato[Record4.PARTITA_IVA].trim().equals("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", Costanti.MSG_NO_PIVA, "", 16, 18);
                            scarto = true;
                        } else if (recScompattato[i].trim().equals("") == false) {
                            if (alignmentField(recScompattato[i]) != ALIGNMENT_LEFT) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "0", Costanti.MSG_ALLINEAMENTO_CF, "", 16, 18);
                                scarto = true;
                            }
                        }
                    }
                    if (i == Record4.DATA_NOTA_VARIAZIONE) {
                        if (DateInserite.chekAppartenenzaPeriodo(recScompattato[i].trim(), annoPrecedRiferimento, annoRiferimento) == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", Costanti.MSG_DATA_OPERAZ, "", 16, 18);
                            scarto = true;
                        }
                    }


                    if (i == Record4.IMPONIBILE_NOTA_VARIAZIONE && importoCorretto) {
                        int imp = Stringhe.string2Intero(recScompattato[Record4.IMPONIBILE_NOTA_VARIAZIONE].trim());

                        if(imp == 0){
                            n_rec4_imp1++;
                        }else if(imp > 0 && imp < 3601){
                            n_rec4_imp2++;
                        }else if(imp > 3600 && imp < 25001){
                            n_rec4_imp3++;
                        }else if(imp > 25000 && imp < 100001){
                            n_rec4_imp4++;
                        }else if(imp > 100000){
                            n_rec4_imp5++;
                        }

                    }

                    // Without a rectified invoice number (blank or 15 zeros), the invoice date
                    // must start with "3112", and its year part from position 4 must not exceed
                    // the header year. For example, header year 2011 with date "31122012" is
                    // rejected.
                    if (i == Record4.DATA_FATTURA_RETT) {
                        String dataFatt = recScompattato[i].trim();
                        if (recScompattato[Record4.NUMERO_FATTURA_RETT].trim().equals("") || recScompattato[Record4.NUMERO_FATTURA_RETT].trim().equals("000000000000000")) {
                            if (!dataFatt.substring(0, 4).equals("3112")) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", Costanti.MSG_DATA_FATT, "", 16, 18);
                                scarto = true;
                            } else if (Integer.parseInt(dataFatt.substring(4)) > Integer.parseInt(annoRiferimento.substring(4))) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", Costanti.MSG_DT_SUP_ANNO_RIF, "", 16, 18);
                                scarto = true;
                            }

                        }
                    }


                    // Both variation flags must be C or D, ignoring case.
                    if (i == Record4.VAR_IMP_CRED_DEB) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("C") && !recScompattato[i].trim().equalsIgnoreCase("D")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }

                    if (i == Record4.VAR_IMPOSTA_CRED_DEB) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("C") && !recScompattato[i].trim().equalsIgnoreCase("D")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }

                    if (i == Record4.FILLER) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }

                    if (i == Record4.CAR_CONTROLLO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("A")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "4", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }

                }
            }
        }

        if (recInput.toUpperCase().equals(recInput) == false) {

            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "4", Costanti.MSG_FORNITURA_RECORD_MINUSCOLO, "", 16, 18);
            scarto = true;
        }
        if (scarto) {
            // record scartato
            nroRecordScartati++;
            nroRecordScartati_SF++;

            return null;
        }

        if (warning) {
            nroRecordWarning++;
            nroRecordWarning_SF++;

        } else {
            nroRecordCorretti++;
            nroRecordCorretti_SF++;

        }
        tipoRecInp.setValoriCampi(recScompattato);
        return tipoRecInp;
    }

    /**
     * Validates a type-5 line. It combines the non-resident counterparty rules of record 3 with
     * the variation-note rules of record 4.
     */
    private Record5 checkRecord5(String recInput, Record0 record0) {


        record1Letto = true;
        cfCorretto = true;
        importoCorretto = true;

        boolean isComunicazioneRevoca = false;
        boolean warning = false;
        boolean scarto = false;
        boolean cfRespConsCorretto = true;
        String elementi = "";

        Record5 tipoRecInp = new Record5();
        String[] recScompattato = null;
        recScompattato = scompatta(recInput, tipoRecInp);


        if (recScompattato == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "5", "", "", 16, 18);
            scarto = true;
            lunghezzaRecCorretta = false;
        } else if (recScompattato != null) {

            lunghezzaRecCorretta = true;
        }
        if (scarto == false) {
            for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
                if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record5.IMPONIBILE_NOTA_VARIAZIONE) {
                        importoCorretto = false;
                    }


                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", "", "", 16, 18);
                    scarto = true;
                } else if (!isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), tipoRecInp.getFieldObbligatori()[i])) {
                    if (i == Record5.IMPONIBILE_NOTA_VARIAZIONE) {
                        importoCorretto = false;
                    }
                    if (i == Record5.DATA_NASCITA_SOGG_NON_RES) {
                        this.dataNascitaOK = false;
                    }

                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", recScompattato[i].trim(), "", 16, 18);
                    scarto = true;
                } else {
                    if (i == Record5.COGNOME_SOGG_NON_RES) {
                        boolean isPresenteAnaPf = checkPresenzaContropartePf(recScompattato, 5);
                        boolean isPresenteAnaPnf = checkPresenzaContropartePnf(recScompattato, 5);
                        if (isPresenteAnaPf == false && isPresenteAnaPnf == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "5", Costanti.MSG_PF_PNF2, "", 16, 18);
                            scarto = true;
                        } else {
                            if (isPresenteAnaPnf == true && (recScompattato[Record5.DENOM_SOGG_NON_RES].trim().equals("") || recScompattato[Record5.STATO_EST_SED_LEG].trim().equals(""))) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "5", Costanti.MSG_PNF_INCOMPLETA, "", 16, 18);
                                scarto = true;
                            }
                            if (isPresenteAnaPf) {
                                boolean dataNascitaOK = true;
                                if (recScompattato[Record5.DATA_NASCITA_SOGG_NON_RES].trim().equals("")) {
                                    dataNascitaOK = false;
                                }
                                boolean nomePresente = true;
                                if (recScompattato[Record5.NOME_SOGG_NON_RES].trim().equals("")) {
                                    nomePresente = false;
                                }
                                boolean cognomePresente = true;
                                if (recScompattato[Record5.COGNOME_SOGG_NON_RES].trim().equals("")) {
                                    cognomePresente = false;
                                }
                                boolean comunePresente = true;
                                if (recScompattato[Record5.COMUNE_NASCITA_SOGG_NON_RES].trim().equals("")) {
                                    comunePresente = false;
                                }
                                boolean provinciaPresente = true;
                                if (recScompattato[Record5.PROVINCIA_NASCITA_SOGG_NON_RES].trim().equals("")) {
                                    provinciaPresente = false;
                                }
                                boolean statoPresente = true;
                                if (recScompattato[Record5.STATO_EST_DOMICILIO].trim().equals("")) {
                                    statoPresente = false;
                                }
                                if (recScompattato[Record5.COGNOME_SOGG_NON_RES].trim().equals("") || recScompattato[Record5.NOME_SOGG_NON_RES].trim().equals("")
                                    || Stringhe.removeHeadingZeroes(recScompattato[Record5.DATA_NASCITA_SOGG_NON_RES].trim()).equalsIgnoreCase("")
                                    || recScompattato[Record5.COMUNE_NASCITA_SOGG_NON_RES].trim().equals("") || recScompattato[Record5.PROVINCIA_NASCITA_SOGG_NON_RES].trim().equals("") ||
                                    recScompattato[Record5.STATO_EST_DOMICILIO].trim().equals("")) {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "5", Costanti.MSG_PF_INCOMPLETA, "", 16, 18);
                                    scarto = true;
                                } else {
                                    if (recScompattato[Record5.COGNOME_SOGG_NON_RES].trim().equals("") == false) {
                                        if (!Stringhe.nonContieneNumeri(recScompattato[Record5.COGNOME_SOGG_NON_RES].trim())) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", recScompattato[Record5.COGNOME_SOGG_NON_RES].trim(), "", 16, 18);
                                            scarto = true;
                                            cognomePresente = false;
                                        }
                                    }
                                    if (recScompattato[Record5.NOME_SOGG_NON_RES].trim().equals("") == false) {
                                        if (!Stringhe.nonContieneNumeri(recScompattato[Record5.NOME_SOGG_NON_RES].trim())) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record5.NOME_SOGG_NON_RES), "5", recScompattato[Record5.NOME_SOGG_NON_RES], "", 16, 18);
                                            scarto = true;
                                            nomePresente = false;
                                        }
                                    }
                                    if (isCorrectedField(recScompattato[Record5.DATA_NASCITA_SOGG_NON_RES].trim(), DATE_TYPE, REQUIRED_FIELD) == false) {
                                        dataNascitaOK = false;
                                    }
                                    // Unlike record 3, sessoOK is not part of this condition; the
                                    // counterparty person group has no sex field.
                                    if (dataNascitaOK == true && cfCorretto == true
                                        && nomePresente == true && cognomePresente == true) {

                                        String cfCalcolato = "";
                                        String cognome = recScompattato[Record5.COGNOME_SOGG_NON_RES].trim();
                                        String nome = recScompattato[Record5.NOME_SOGG_NON_RES].trim();
                                        String dataNascita = recScompattato[Record5.DATA_NASCITA_SOGG_NON_RES].trim();
                                        String provNasc = recScompattato[Record5.PROVINCIA_NASCITA_SOGG_NON_RES].trim();
                                        String comNasc = recScompattato[Record5.COMUNE_NASCITA_SOGG_NON_RES].trim();
                                        if (provNasc.trim().equals("") == false && !Stringhe.isAlfa(recScompattato[Record5.PROVINCIA_NASCITA_SOGG_NON_RES])) {
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record5.PROVINCIA_NASCITA_SOGG_NON_RES), "5", recScompattato[Record5.PROVINCIA_NASCITA_SOGG_NON_RES], "", 16, 18);
                                            scarto = true;
                                        }
                                    }


                                }
                            }
                        }
                    }

                    //Controllo stato domicilio e stato sede legale
                    if (i == Record5.STATO_EST_DOMICILIO) {
                        if (recScompattato[Record5.STATO_EST_DOMICILIO].trim().equals("") == false) {
                            if (Utility.isCodiceStatoEstero(recScompattato[Record5.STATO_EST_DOMICILIO]) == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record5.STATO_EST_DOMICILIO), "5", recScompattato[Record5.STATO_EST_DOMICILIO], "", 16, 18);
                                scarto = true;

                            }
                        }
                    }

                    if (i == Record5.STATO_EST_SED_LEG) {
                        if (recScompattato[Record5.STATO_EST_SED_LEG].trim().equals("") == false) {
                            if (Utility.isCodiceStatoEstero(recScompattato[Record5.STATO_EST_SED_LEG]) == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(Record5.STATO_EST_SED_LEG), "5", recScompattato[Record5.STATO_EST_SED_LEG], "", 16, 18);
                                scarto = true;

                            }
                        }
                    }

                    if (i == Record5.DATA_NOTA_VARIAZIONE) {
                        if (DateInserite.chekAppartenenzaPeriodo(recScompattato[i].trim(), annoPrecedRiferimento, annoRiferimento) == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", Costanti.MSG_DATA_OPERAZ, "", 16, 18);
                            scarto = true;
                        }
                    }

                    // The amount goes into the type-5 bands with the same limits as record 1.
                    if (i == Record5.IMPONIBILE_NOTA_VARIAZIONE) {
                        if (importoCorretto) {
                            int imp = Stringhe.string2Intero(recScompattato[Record5.IMPONIBILE_NOTA_VARIAZIONE].trim());

                            if(imp == 0){
                                n_rec5_imp1++;
                            }else if(imp > 0 && imp < 3601){
                                n_rec5_imp2++;
                            }else if(imp > 3600 && imp < 25001){
                                n_rec5_imp3++;
                            }else if(imp > 25000 && imp < 100001){
                                n_rec5_imp4++;
                            }else if(imp > 100000){
                                n_rec5_imp5++;
                            }

                        }

                    }
                    // Same invoice-date rule as record 4.
                    if (i == Record5.DATA_FATTURA_RETT) {
                        String dataFatt = recScompattato[i].trim();
                        if (recScompattato[Record5.NUMERO_FATTURA_RETT].trim().equals("") || recScompattato[Record5.NUMERO_FATTURA_RETT].trim().equals("000000000000000")) {
                            if (!dataFatt.substring(0, 4).equals("3112")) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", Costanti.MSG_DATA_FATT, "", 16, 18);
                                scarto = true;
                            } else if (Integer.parseInt(dataFatt.substring(4)) > Integer.parseInt(annoRiferimento.substring(4))) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", Costanti.MSG_DT_SUP_ANNO_RIF, "", 16, 18);
                                scarto = true;
                            }

                        }
                    }

                    // Here C and D are compared case-sensitively. A lowercase flag would fail the
                    // uppercase check at the end in any case.
                    if (i == Record5.VAR_IMP_CRED_DEB) {
                        if (!recScompattato[i].trim().equals("C") && !recScompattato[i].trim().equals("D")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }
                    if (i == Record5.VAR_IMPOSTA_CRED_DEB) {
                        if (!recScompattato[i].trim().equals("C") && !recScompattato[i].trim().equals("D")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }

                    if (i == Record5.FILLER) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }

                    if (i == Record5.CAR_CONTROLLO) {
                        if (!recScompattato[i].trim().equalsIgnoreCase("A")) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "5", recScompattato[i].trim(), "", 16, 18);
                            scarto = true;
                        }

                    }


                }
            }
        }

        if (recInput.toUpperCase().equals(recInput) == false) {

            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "5", Costanti.MSG_FORNITURA_RECORD_MINUSCOLO, "", 16, 18);
            scarto = true;
        }
        if (scarto) {
            // record scartato
            nroRecordScartati++;
            nroRecordScartati_SF++;

            return null;
        }

        if (warning) {
            nroRecordWarning++;
            nroRecordWarning_SF++;
        } else {
            nroRecordCorretti++;
            nroRecordCorretti_SF++;
        }
        tipoRecInp.setValoriCampi(recScompattato);
        return tipoRecInp;
    }

    /**
     * Validates a trailer against the header record0 and the type of the previous non-blank line,
     * returning the Record9 or null. A null line and a failed split log a diagnostic and return
     * before the discard counters are updated.
     */
    private Record9 checkRecord9(String recInput, Record0 record0, int tipoRecordPrecedente) {


        boolean warning = false;
        boolean scarto = false;
        boolean cfCorretto = true;
        if (recInput == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.RECORD_ASSENTE, 0L, CodificaDiagnostici.NO_CAMPO, "9", "", "", 16, 18);
            return null;
        }
        Record9 tipoRecInp = new Record9();
        String[] recScompattato = scompatta(recInput, tipoRecInp);

        if (recScompattato == null) {
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "9", "", "", 16, 18);
            scarto = true;
            return null;
        }
        // When the line has lowercase text, the two-trailers test in the else branch does not run.
        if (recInput.toUpperCase().equals(recInput) == false) {

            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "9", Costanti.MSG_FORNITURA_RECORD_MINUSCOLO, "", 16, 18);
            scarto = true;
        } else {
            // Two trailers in a row mark the block as incorrect.
            if (tipoRecordPrecedente == 9) {
                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_ERR_SEQ_0_9, "", 16, 18);
                singoloFileCorretto = false;
                scarto = true;
            }

        }
        if (scarto == false) {
            int anno = 0;
            // Presence and format checks for each trailer field, as for the header.
            for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
                if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_ASSENTE, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "9", "", "", 16, 18);
                    scarto = true;
                } else if (!isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), tipoRecInp.getFieldObbligatori()[i])) {
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.VALORE_NON_AMMESSO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "9", recScompattato[i].trim(), "", 16, 18);
                    scarto = true;
                } else {
                    isCorrectedField(recScompattato[i], tipoRecInp.getTipoField(i), REQUIRED_FIELD);


                    if (i == Record9.TIPO_RECORD && !recScompattato[i].trim().equalsIgnoreCase("9")) {
                        CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "9", Costanti.MSG_TIPO_REC9, "", 16, 18);
                        scarto = true;
                    }
                }
            }

            // Every field from position 1 must repeat the header's value, ignoring case, so the
            // trailer mirrors the header.
            for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++) {
                if (!recScompattato[i].equalsIgnoreCase(record0.getValoriCampi()[i])) {
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, tipoRecInp.getCodiceCampo(i), "9", Costanti.MSG_CORRISPONDENZA, "", 16, 18);
                    scarto = true;

                }
            }
        }
        // This check runs even when earlier checks failed. nroRecordLetti_SF counts the block's
        // header and this trailer, so header plus trailer gives 2. For send types other than 2, a
        // value below 3 means no detail record. For type 2, a value above 2 means details were
        // present, and both cases are rejected.
        if (recScompattato[Record9.TIPO_INVIO].trim().equals("2") == false && nroRecordLetti_SF < 3) {
            //Solo per i file ordinari controllo la presenza di record di dettaglio ....
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_NO_REC_DETTAGLIO, "", 16, 18);
            scarto = true;
        } else if (recScompattato[Record9.TIPO_INVIO].trim().equals("2") && nroRecordLetti_SF > 2) {
            //Solo per i file di annulla controllo che siano presenti solo il record di testa e di coda.
            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "9", Costanti.MSG_NO_REC_DETTAGLIO_ANNULL, "", 16, 18);
            scarto = true;

        }
        // A rejected trailer is counted as discarded, and elabora then marks the block incorrect.
        if (scarto) {
            // record scartato
            nroRecordScartati++;
            nroRecordScartati_SF++;

            return null;
        }

        if (warning) {
            nroRecordWarning++;
            nroRecordWarning_SF++;

        } else {
            nroRecordCorretti++;
            nroRecordCorretti_SF++;

        }
        tipoRecInp.setValoriCampi(recScompattato);
        return tipoRecInp;
    }

    /**
     * The counter is static, so the value covers the whole input across all blocks.
     */
    @Override
    public long getNroRecordLetti() {
        return nroRecordLetti;
    }

    @Override
    public long getNroRecordCorretti() {
        return nroRecordCorretti;
    }

    @Override
    public long getNroRecordWarning() {
        return nroRecordWarning;
    }

    @Override
    public long getNroRecordScartati() {
        return nroRecordScartati;
    }

    /**
     * True once any header in the run carried a non-blank intermediary code; this class never sets
     * it back to false.
     */
    @Override
    public boolean getIntermediario() {
        return intermediario;
    }


    /**
     * Runs the whole check on nomeFileInput. The first line must be a valid header, then every
     * line is dispatched by type. Blocks close at each new header and at end of input, and global
     * diagnostics go to nomeFileDgn. Returns true only when no step cleared esito, the run was not
     * cancelled and at least one block was acquired; only then is the output kept.
     */
    @Override
    public boolean elabora(String nomeFileInput, String nomeFileDgn, String nomeFileOutput) throws IOException {
        boolean scarto = false;
        boolean esito = true;
        // Diagnostics are initialised before the input is opened, so even an empty input has its
        // diagnostic recorded and written at the end.
        CodificaDiagnostici.initDiagnostici(nomeFileInput, Costanti.codFornitura, RecordFileDCM.TIPO_FORNITURA);

        try {

            String recInput = "";
            RecordZ recZ = new RecordZ();
            openInputFile(nomeFileInput);
            recInput = readRecord();
            // An empty input clears esito at once; no line is checked and no output is
            // initialised.
            if (recInput == null) {
                //file vuoto
                CodificaDiagnostici.saveDiagnostico("1", "3", CodificaDiagnostici.DIAGNOSTICO, 0L, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_FILEVUOTO, "", 16, 18);
                esito = false;// si blocca qui perchè il file risulta interamente scartato
            } else {
                //stimo il numero di record totali dai byte totali diviso la lunghezza del record
                nroRecordTotali = nroByteTotali / LUNGHEZZA_RECORD;
                // For example, 9000 bytes give 5. An input shorter than one record gives 0, which
                // is raised to 1 so changePercentuale never divides by zero.
                if (nroRecordTotali == 0) {
                    nroRecordTotali = 1;
                }
                // The header is counted as read before any check.
                nroRecordLetti++;
                nroRecordLetti_SF++;
                changePercentuale();
                // devo valutare la prima riga comunque per vedere se la fornitura è scartata

                if (Utility.isASCIIString(recInput) == false) {
                    // A non-ASCII header is logged and clears esito, but the length checks still
                    // run and may open the block. The header then counts as a discarded file.
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_FORNITURA_RECORD_NO_ASCII, "", 16, 18);
                    nroRecordScartati++;
                    nroRecordScartati_SF++;

                    esito = false;
                }
                // A blank first line, or one of the wrong length, stops the run here: no header
                // check and no output file.
                if (recInput.trim().length() == 0) {
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.RIGA_VUOTA, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", "", "", 16, 18);
                    nroRecordScartati++;
                    nroRecordScartati_SF++;

                    esito = false;//Stampo il diagnostico e poi blocco l'elaborazione
                } else if (recInput.length() > LUNGHEZZA_RECORD_ZERO_MINIMA || recInput.length() < LUNGHEZZA_RECORD_ZERO_MINIMA) {
                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.LUNGHEZZA_RECORD, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, "0", "", "", 16, 18);
                    nroRecordScartati++;
                    nroRecordScartati_SF++;

                    esito = false;//Stampo il diagnostico e poi blocco l'elaborazione
                } else {
                    //Apro il diagnostico del primo file ...
                    CodificaDiagnostici.apriDiagnosticiSingoloFile(recInput);
                    // Controllo il record di testa
                    Record0 tipoRecord0 = checkRecord0(recInput);
                    // A header that fails its check, or an earlier non-ASCII error, makes the
                    // whole input a single discarded file.
                    esito = esito && (tipoRecord0 != null);

                    if (esito == false) {
                        //Fornitura scartata per errore su record di testa
                        nroFileScartati++;
                    } else {
                        //Scrivo il record di tipo A

                        RecordA recA = new RecordA();
                        // The A record is built only from the first valid header, and
                        // initFileOutput creates the output with it. Later blocks add their lines
                        // through stampaDCMSingoloFile.
                        String recOutputA = recA.convertInput(tipoRecord0);
                        initFileOutput(nomeFileOutput, recOutputA);


                        // Record raccolti per la ricevuta riepilogativa di controllo
                        RecordRicevutaBean rec = new RecordRicevutaBean();
                        // The header bean goes first in recordRicevuta with progressive 1, because
                        // stampaDCMSingoloFile reads element 0 as the block header.
                        rec.setTipoRecord("0");
                        rec.setRecordLetto(tipoRecord0);
                        rec.setProgressivoRecord(1L);
                        recordRicevuta.add(rec);

                        recInput = readRecord();
                        // tipoRecordPrecedente holds the type of the last non-blank line (-1 at
                        // start or for an unknown type) and drives the sequence checks. tipoRecord
                        // is the type of the current line.
                        int tipoRecordPrecedente = -1;
                        int tipoRecord = -1;
                        RecInput recordLetto = null;
                        // The loop ends at end of input or when the run is cancelled through
                        // isAnnulla.
                        while (recInput != null && isAnnulla() == false) {

                            // A non-ASCII line clears esito for the whole run. The line is still
                            // dispatched below by its first character.
                            if (Utility.isASCIIString(recInput) == false) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_FORNITURA_RECORD_NO_ASCII, "", 16, 18);
                                nroRecordScartati++;
                                nroRecordScartati_SF++;

                                esito = false;
                                tipoRecord = -1;

                            }

                            // A blank line is counted as read and discarded, marks the block
                            // incorrect and leaves tipoRecordPrecedente unchanged.
                            if (recInput.trim().length() == 0) {
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_RIGA_VUOTA, "", 16, 18);
                                nroRecordScartati++;
                                nroRecordLetti_SF++;
                                nroRecordLetti++;
                                nroRecordScartati_SF++;

                                singoloFileCorretto = false;
                                recordVuoto = true;
                                tipoRecord = -1;

                            } else {

                                // The first character gives the type. A non-digit, or a digit
                                // without a case below, goes to default as unknown.
                                if (Character.isDigit(recInput.charAt(0))) {
                                    tipoRecord = Character.getNumericValue(recInput.charAt(0));
                                } else {
                                    tipoRecord = -1;
                                }
                                switch (tipoRecord) {

                                    // Type counters grow even when the block is skipped. The line
                                    // is checked, counted as read and collected only while the
                                    // block's header was valid.
                                    case 1: {
                                        numeroRec1++;
                                        numeroRec1_SF++;
                                        if (bloccoElaborabile) {

                                            // A detail line right after a trailer means a block
                                            // that started without a header.
                                            if (tipoRecordPrecedente == 9) {
                                                //Errato inizio di file
                                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_ERR_SEQ_0_9, "", 16, 18);
                                                singoloFileCorretto = false;

                                            }


                                            nroRecordLetti++;
                                            nroRecordLetti_SF++;

                                            recordLetto = checkRecord1(recInput, tipoRecord0);

                                            // The Z record counts every type-1 line checked,
                                            // whether accepted or not.
                                            recZ.setNroRecordCScritti(recZ.getNroRecordCScritti() + 1);
                                            // A rejected record still adds an empty bean, but
                                            // singoloFileCorretto is then false, so this block is
                                            // not printed.
                                            rec = new RecordRicevutaBean();
                                            if (recordLetto != null) {
                                                rec.setTipoRecord("1");
                                                rec.setRecordLetto(recordLetto);
                                                rec.setProgressivoRecord(nroRecordLetti);
                                            } else {
                                                singoloFileCorretto = false;
                                            }
                                            recordRicevuta.add(rec);
                                        }

                                        break;
                                    }
                                    // A new header closes the current block, and the order of
                                    // steps matters. The block is printed if correct, and the band
                                    // counters are summed. Then riempiTabellaRiepilogativa_SF
                                    // copies and zeroes them, and closeDiagnosticiSingoloFile
                                    // reports the _SF counters. Only then are the _SF counters and
                                    // recordRicevuta cleared and the new header checked.
                                    case 0: {

                              /*
                              Inizio di un nuovo file: chiudo la ricevuta relativa al file precedente
                               */
                                        if (tipoRecordPrecedente != 9) {
                                            // A header not preceded by a trailer leaves the
                                            // previous block unterminated, so that block is marked
                                            // incorrect before it is judged.
                                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_REC_0_9, "", 16, 18);
                                            singoloFileCorretto = false;

                                        }
                                        if (singoloFileCorretto) {
                                            nroFileAcquisiti++;
                                            stampaDCMSingoloFile(recordRicevuta, recZ);
                                        } else if (singoloFileCorretto == false) {
                                            nroFileScartati++;
                                        }

                                        // Totals per band over the five detail types of the
                                        // closing block. For example, band-2 counts of 2, 0, 1, 0
                                        // and 0 give 3.
                                        int n_recImp1 = n_rec1_imp1 + n_rec2_imp1 + n_rec3_imp1 + n_rec4_imp1 + n_rec5_imp1;
                                        int n_recImp2 = n_rec1_imp2 + n_rec2_imp2 + n_rec3_imp2 + n_rec4_imp2 + n_rec5_imp2;
                                        int n_recImp3 = n_rec1_imp3 + n_rec2_imp3 + n_rec3_imp3 + n_rec4_imp3 + n_rec5_imp3;
                                        int n_recImp4 = n_rec1_imp4 + n_rec2_imp4 + n_rec3_imp4 + n_rec4_imp4 + n_rec5_imp4;
                                        int n_recImp5 = n_rec1_imp5 + n_rec2_imp5 + n_rec3_imp5 + n_rec4_imp5 + n_rec5_imp5;

                            /*
                            Incremento i contatori dei totali e li passo alla tabella dei contatori per il file di ricevuta
                             */
                                        ContatoriSingoloFileBean contatore = new ContatoriSingoloFileBean();
                                        contatore.setNumeroRec1_SF(numeroRec1_SF);
                                        contatore.setNumeroRec2_SF(numeroRec2_SF);
                                        contatore.setNumeroRec3_SF(numeroRec3_SF);
                                        contatore.setNumeroRec4_SF(numeroRec4_SF);
                                        contatore.setNumeroRec5_SF(numeroRec5_SF);
                                        contatore.setNum_iesimo_Rec(posizioneRec0);
                                        contatore.setTotRecImp_1(n_recImp1);
                                        contatore.setTotRecImp_2(n_recImp2);
                                        contatore.setTotRecImp_3(n_recImp3);
                                        contatore.setTotRecImp_4(n_recImp4);
                                        contatore.setTotRecImp_5(n_recImp5);

                                        contatoriFile.add(contatore);

                                        TabellaRiepilogativaBean tabellaR = new TabellaRiepilogativaBean();

                                  /*
                                  Scrivo nel diagnostico del singolo file il riepilogo dei controlli
                                   */
                                        riempiTabellaRiepilogativa_SF(tabellaR);
                                        CodificaDiagnostici.closeDiagnosticiSingoloFile(singoloFileCorretto, nroRecordLetti_SF, nroRecordScartati_SF, nroRecordCorretti_SF, nroRecordWarning_SF, tabellaR);
                                        posizioneRec0 = (int)nroRecordLetti;
                                        svuotaContatori_SF();
                                        // Counted after the reset, so the new header is the first
                                        // line of its block (value 1).
                                        nroRecordLetti_SF++;
                                        nroRecordLetti++;
                                        recordRicevuta.clear();
                                        numeroRec0++;
                                        numeroRec0_SF++;
                                        CodificaDiagnostici.apriDiagnosticiSingoloFile(recInput);
                                        // A failed header sets bloccoElaborabile to false, so the
                                        // following detail and trailer lines are skipped until the
                                        // next header.
                                        tipoRecord0 = checkRecord0(recInput);
                                        // The Z record counts every header after the first, valid
                                        // or not. The first header is handled before the loop and
                                        // is not counted here.
                                        recZ.setNroRecordBScritti(recZ.getNroRecordBScritti() + 1);
                                        rec = new RecordRicevutaBean();
                                        // A valid header restarts the block as correct and
                                        // processable.
                                        if (tipoRecord0 != null) {
                                            bloccoElaborabile = true;
                                            singoloFileCorretto = true;
                                            rec.setTipoRecord("0");

                                            rec.setRecordLetto(tipoRecord0);

                                            rec.setProgressivoRecord(nroRecordLetti);
                                        } else {
                                            singoloFileCorretto = false;
                                            bloccoElaborabile = false;
                                        }

                                        recordRicevuta.add(rec);


                                        break;
                                    }

                                    // Types 2, 3 and 4 are not checked against a preceding
                                    // trailer; types 1 and 5 are.
                                    case 2: {
                                        numeroRec2++;
                                        numeroRec2_SF++;
                                        if (bloccoElaborabile) {

                                            nroRecordLetti++;
                                            nroRecordLetti_SF++;

                                            recordLetto = checkRecord2(recInput, tipoRecord0);

                                            recZ.setNroRecordDScritti(recZ.getNroRecordDScritti() + 1);
                                            rec = new RecordRicevutaBean();
                                            if (recordLetto != null) {
                                                rec.setTipoRecord("2");
                                                rec.setRecordLetto(recordLetto);
                                                rec.setProgressivoRecord(nroRecordLetti);
                                            } else {
                                                singoloFileCorretto = false;
                                            }
                                            recordRicevuta.add(rec);
                                        }


                                        break;
                                    }
                                    case 3: {
                                        numeroRec3++;
                                        numeroRec3_SF++;

                                        if (bloccoElaborabile) {

                                            nroRecordLetti++;
                                            nroRecordLetti_SF++;
                                            recordLetto = checkRecord3(recInput, tipoRecord0);

                                            recZ.setNroRecordEScritti(recZ.getNroRecordEScritti() + 1);
                                            rec = new RecordRicevutaBean();
                                            if (recordLetto != null) {
                                                rec.setTipoRecord("3");
                                                rec.setRecordLetto(recordLetto);
                                                rec.setProgressivoRecord(nroRecordLetti);
                                            } else {
                                                singoloFileCorretto = false;
                                            }
                                            recordRicevuta.add(rec);

                                        }

                                        break;

                                    }
                                    case 4: {

                                        numeroRec4++;
                                        numeroRec4_SF++;

                                        if (bloccoElaborabile) {

                                            nroRecordLetti++;
                                            nroRecordLetti_SF++;
                                            recordLetto = checkRecord4(recInput, tipoRecord0);

                                            recZ.setNroRecordFScritti(recZ.getNroRecordFScritti() + 1);
                                            rec = new RecordRicevutaBean();
                                            if (recordLetto != null) {
                                                rec.setTipoRecord("4");
                                                rec.setRecordLetto(recordLetto);
                                                rec.setProgressivoRecord(nroRecordLetti);
                                            } else {
                                                singoloFileCorretto = false;
                                            }
                                            recordRicevuta.add(rec);
                                        }


                                        break;

                                    }
                                    case 5: {
                                        numeroRec5++;
                                        numeroRec5_SF++;

                                        if (bloccoElaborabile) {

                                            // As for type 1, a type-5 line right after a trailer
                                            // is logged and marks the block incorrect.
                                            if (tipoRecordPrecedente == 9) {
                                                //Errato inizio di file
                                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_REC_0_9, "", 16, 18);
                                                singoloFileCorretto = false;

                                            }

                                            nroRecordLetti++;
                                            nroRecordLetti_SF++;

                                            recordLetto = checkRecord5(recInput, tipoRecord0);

                                            recZ.setNroRecordGScritti(recZ.getNroRecordGScritti() + 1);
                                            rec = new RecordRicevutaBean();
                                            if (recordLetto != null) {
                                                rec.setTipoRecord("5");
                                                rec.setRecordLetto(recordLetto);
                                                rec.setProgressivoRecord(nroRecordLetti);
                                            } else {
                                                singoloFileCorretto = false;
                                            }

                                            recordRicevuta.add(rec);

                                        }


                                        break;

                                    }

                                    // The trailer check receives the previous type so it can
                                    // detect two trailers in a row.
                                    case 9: {

                                        numeroRec9++;
                                        numeroRec9_SF++;
                                        if (bloccoElaborabile) {//se il record di testa non e' valido non controllo nemmeno


                                            nroRecordLetti++;
                                            nroRecordLetti_SF++;
                                            recordLetto = checkRecord9(recInput, tipoRecord0, tipoRecordPrecedente);

                                            recZ.setNroRecordYScritti(recZ.getNroRecordYScritti() + 1);
                                            rec = new RecordRicevutaBean();
                                            if (recordLetto != null) {
                                                rec.setTipoRecord("9");
                                                rec.setRecordLetto(recordLetto);
                                                rec.setProgressivoRecord(nroRecordLetti);
                                            } else {
                                                singoloFileCorretto = false;
                                            }


                                            recordRicevuta.add(rec);
                                        }
                                        break;
                                    }

                                    // An unknown type is logged, discarded and marks the block
                                    // incorrect; no bean is added.
                                    default:
                                        CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.RECORD_NON_RICONOSCIUTO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", "", "", 16, 18);
                                        nroRecordScartati++;
                                        nroRecordScartati_SF++;
                                        recordLetto = null;
                                        singoloFileCorretto = false;

                                        break;
                                }

                                // Updated for every non-blank line, unknown ones included (as -1).
                                tipoRecordPrecedente = tipoRecord;
                            }
                            // Progress is refreshed after every line, blank ones included.
                            changePercentuale();
                            recInput = readRecord();
                        }

                        // At end of input, a last non-blank line that is not a trailer means the
                        // block was never closed. A blank line anywhere in the input suppresses
                        // this diagnostic.
                        if (recordVuoto == false && recInput == null && tipoRecordPrecedente != 9) {
                            //Non ho ricevuto nemmeno il record di fine
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_RECORD9, "", 16, 18);
                            singoloFileCorretto = false;
                        }

                        // The last block is judged and printed here, as in case 0.
                        if (singoloFileCorretto) {
                            nroFileAcquisiti++;
                            stampaDCMSingoloFile(recordRicevuta, recZ);
                        } else if (singoloFileCorretto == false) {
                            nroFileScartati++;
                        }


                        // A cancelled run closes diagnostics as failed, writes the diagnostic
                        // file, deletes the output and returns false.
                        if (isAnnulla()) {
                            CodificaDiagnostici.closeDiagnostici(false, nroRecordLetti, nroRecordScartati, nroRecordCorretti, nroRecordWarning, nroFileAcquisiti, nroFileScartati);
                            Diagnostici.creaFileDgn(nomeFileDgn);

                            closeInput();
                            killOutput(nomeFileOutput);
                            return false;
                        } else if (recInput != null) {

                            nroRecordLetti++;
                            nroRecordLetti_SF++;

                        }

                        if (recInput != null && Utility.isASCIIString(recInput) == false) {
                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_FORNITURA_RECORD_NO_ASCII, "", 16, 18);
                            nroRecordScartati++;
                            nroRecordScartati_SF++;

                            esito = false;
                        }

                        // Same band totals and per-block bean as in case 0, built for the last
                        // block.
                        int n_recImp1 = n_rec1_imp1 + n_rec2_imp1 + n_rec3_imp1 + n_rec4_imp1 + n_rec5_imp1;
                        int n_recImp2 = n_rec1_imp2 + n_rec2_imp2 + n_rec3_imp2 + n_rec4_imp2 + n_rec5_imp2;
                        int n_recImp3 = n_rec1_imp3 + n_rec2_imp3 + n_rec3_imp3 + n_rec4_imp3 + n_rec5_imp3;
                        int n_recImp4 = n_rec1_imp4 + n_rec2_imp4 + n_rec3_imp4 + n_rec4_imp4 + n_rec5_imp4;
                        int n_recImp5 = n_rec1_imp5 + n_rec2_imp5 + n_rec3_imp5 + n_rec4_imp5 + n_rec5_imp5;

                            /*
                            Incremento i contatori dei totali e li passo alla tabella dei contatori per il file di ricevuta
                             */
                        ContatoriSingoloFileBean contatore = new ContatoriSingoloFileBean();
                        contatore.setNumeroRec1_SF(numeroRec1_SF);
                        contatore.setNumeroRec2_SF(numeroRec2_SF);
                        contatore.setNumeroRec3_SF(numeroRec3_SF);
                        contatore.setNumeroRec4_SF(numeroRec4_SF);
                        contatore.setNumeroRec5_SF(numeroRec5_SF);
                        contatore.setNum_iesimo_Rec(posizioneRec0);
                        contatore.setTotRecImp_1(n_recImp1);
                        contatore.setTotRecImp_2(n_recImp2);
                        contatore.setTotRecImp_3(n_recImp3);
                        contatore.setTotRecImp_4(n_recImp4);
                        contatore.setTotRecImp_5(n_recImp5);

                        contatoriFile.add(contatore);
                        // riempiTabellaRiepilogativa_SF fills this table, adds the counts to the
                        // global table and zeroes them.
                        TabellaRiepilogativaBean tabellaR = new TabellaRiepilogativaBean();

                  /*
                  Scrivo nel diagnostico del singolo file il riepilogo dei controlli
                   */
                        riempiTabellaRiepilogativa_SF(tabellaR);

                        Record9 tipoRecord9 = null;
                        // The closing checks run only when esito still holds and the last header
                        // was valid.
                        if (esito && bloccoElaborabile) {
                        // The run fails if discarded elements exceed PERCENTUALE_ERRORE percent of
                        // elements read. For example, 30 discarded of 100 read gives 30, which is
                        // compared with the threshold. With no element read, the test is skipped.
                        if ((nroElementiLetti != 0) && ((nroElementiScartati * 100) / nroElementiLetti > PERCENTUALE_ERRORE)) {

                            CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.PERCENTUALE, 0L, CodificaDiagnostici.NO_CAMPO, " ", "", "", 16, 18);
                            esito = false;
                            //Se diagnostico bloccante blocco tutto
                        } else {
                            // Reads once more after the main loop, skipping blank lines. Any
                            // further line counts as a discarded record after the trailer and
                            // fails the run.
                            recInput = readRecord();
                            while (recInput != null && recInput.trim().length() == 0) {
                                //Ignoro le righe vuote, non servono nemmeno a statistiche
                                recInput = readRecord();
                            }
                            if (recInput != null) {
                                nroRecordLetti++;
                                nroRecordLetti_SF++;

                                nroRecordScartati++;
                                nroRecordScartati_SF++;

                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, nroRecordLetti, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_RECORD9, "", 16, 18);
                                esito = false;

                            } else if ((nroRecordCorretti_SF + nroRecordWarning_SF + nroRecordScartati_SF) <= 2) {

                                // A last block of at most two records (header and trailer) is
                                // rejected unless the send type kept by Diagnostici is 1, 2 or 3.
                                // When it is rejected with more than two lines read, one acquired
                                // file is moved to discarded. The Z record is written either way.
                                if (Diagnostici.getTipologiaInvio() != 2 && Diagnostici.getTipologiaInvio() != 1 && Diagnostici.getTipologiaInvio() != 3)
                                {
                                    CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, 0L, CodificaDiagnostici.NO_CAMPO, " ", Costanti.MSG_RECORD0_9, "", 16, 18);


                                    singoloFileCorretto = false;
                                    if (nroRecordLetti_SF > 2) {
                                        nroFileScartati++;
                                        nroFileAcquisiti--;
                                    }
                                }
                                fireUpdatePercentuale(Costanti.CLOSING_PERCENT);
                                recZ.setNroElementiLetti(nroElementiLetti);
                                recZ.setNroElementiCorretti(nroElementiCorretti);
                                recZ.setNroElementiWarning(nroElementiWarning);
                                recZ.setNroElementiScartati(nroElementiScartati);
                                String recOutputZ = recZ.convertiInput();
                                writeRecord(recOutputZ);
                            } else if ((nroRecordCorretti + nroRecordWarning + nroRecordScartati) > 1502L
                                       && GestoreControlli.isAutentica() || (nroRecordCorretti + nroRecordWarning + nroRecordScartati) > 15002L && GestoreControlli.isAutentica() == false) {
                                // Reached when the records checked over the whole input exceed
                                // 1502 on an authenticated run or 15002 otherwise; && binds
                                // tighter than ||. Both limits are two above the figures in the
                                // messages. For example, 1503 records fail an authenticated run
                                // and pass an unauthenticated one.
                                String descrizione = "";
                                if (GestoreControlli.isAutentica() == false) {
                                    descrizione = Stringhe.format("Il numero massimo consentito di record di dettaglio, corretti e/o con anomalie, è 15000", 100);
                                } else {
                                    descrizione = Stringhe.format("Il numero massimo consentito di record di dettaglio, corretti e/o con anomalie, è 1500", 100);
                                }
                                CodificaDiagnostici.saveDiagnostico("1", "0", CodificaDiagnostici.DIAGNOSTICO, 0L, CodificaDiagnostici.NO_CAMPO, " ", descrizione, "", 16, 18);
                                esito = false;

                            } else {
                                // Normal close: progress is set to its closing value, and the Z
                                // record with the element counts ends the output.
                                fireUpdatePercentuale(Costanti.CLOSING_PERCENT);
                                recZ.setNroElementiLetti(nroElementiLetti);
                                recZ.setNroElementiCorretti(nroElementiCorretti);
                                recZ.setNroElementiWarning(nroElementiWarning);
                                recZ.setNroElementiScartati(nroElementiScartati);
                                String recOutputZ = recZ.convertiInput();
                                writeRecord(recOutputZ);

                            }
                        }
                        }
                        // The last block's diagnostics close with its per-block counters, whatever
                        // the closing checks decided.
                        CodificaDiagnostici.closeDiagnosticiSingoloFile(singoloFileCorretto, nroRecordLetti_SF, nroRecordScartati_SF, nroRecordCorretti_SF, nroRecordWarning_SF, tabellaR);
                    }
                }
            }
        } catch (IOException e) {
            // On an I/O error the diagnostics are closed as failed and written, the input is
            // closed, the output deleted and the exception rethrown.
            CodificaDiagnostici.closeDiagnostici(false, nroRecordLetti, nroRecordScartati, nroRecordCorretti, nroRecordWarning, nroFileAcquisiti, nroFileScartati);
            Diagnostici.creaFileDgn(nomeFileDgn);
            closeInput();
            killOutput(nomeFileOutput);
            throw e;
        }
        // A cancellation found after the try block deletes the output and returns false without
        // closing the global diagnostics.
        if (isAnnulla()) {
            closeInput();
            killOutput(nomeFileOutput);
            return false;
        }

        // A run with no acquired block fails even when no other error was found.
        if (nroFileAcquisiti == 0) {
            esito = false;
        }
        // Global diagnostics and the diagnostic file are written at every normal end. The output
        // is kept only for a successful run and deleted otherwise.
        CodificaDiagnostici.closeDiagnostici(esito, nroRecordLetti, nroRecordScartati, nroRecordCorretti, nroRecordWarning, nroFileAcquisiti, nroFileScartati);
        Diagnostici.creaFileDgn(nomeFileDgn);
        closeInput();
        if (esito) {
            closeOutput();
        } else {
            killOutput(nomeFileOutput);

        }
        return esito;
    }


    /**
     * Runs elabora on fixed local test paths, prints the result and the collected messages, then
     * exits the JVM.
     */
    public static void main(String args[]) {
        FileArt21 fc = new FileArt21();
        String nomeFile = "art21_54";
        String directory = "Art21";

        String nomeFileInput = "C:" + File.separator + "test" + File.separator + directory + File.separator + nomeFile + ".txt";
        String nomeFileDgn = "C:" + File.separator + "test" + File.separator + directory + File.separator + nomeFile + "DGN";
        String nomeFileOutput = "C:" + File.separator + "test" + File.separator + directory + File.separator + nomeFile + "DCM";

        try {
            System.out.println(fc.elabora(nomeFileInput, nomeFileDgn, nomeFileOutput));
            System.out.println(Diagnostici.getMessaggi());
            Diagnostici diagnostici = new Diagnostici(nomeFileDgn, "1");
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.exit(0);
    }


    /**
     * Returns true only for a 75-character string in which no '1' appears after any '0'; other
     * characters are ignored. For example, "1110" followed by zeros passes, while a '1' after the
     * first '0' fails.
     */
    private boolean checkPattern(String pattern) {
        int prec = 1; // se 0 il precedente è zero....
        boolean patternCorretto = true;
        int lunghezzaPattern = pattern.length();
        if (lunghezzaPattern != 75) return false;
        for (int x = 0; x < lunghezzaPattern; x++) {
            if (pattern.charAt(x) == '0')
                prec = 0;
            else if (pattern.charAt(x) == '1')
                if (prec == 0) patternCorretto = false;
        }
        return patternCorretto;
    }


    /**
     * These counts come from the setters below, not from the checks in this class.
     */
    @Override
    public long getNroElementiLetti() {
        return nroElementiLetti;
    }

    @Override
    public long getNroElementiScartati() {
        return nroElementiScartati;
    }

    @Override
    public long getNroElementiCorretti() {
        return nroElementiCorretti;
    }

    @Override
    public long getNroElementiWarning() {
        return nroElementiWarning;
    }


    /**
     * The element setters feed the values written into the Z record and used in the
     * error-percentage test.
     */
    public void setNroElementiLetti(long l) {
        nroElementiLetti = l;
    }

    public void setNroElementiScartati(long l) {
        nroElementiScartati = l;
    }

    public void setNroElementiCorretti(long l) {
        nroElementiCorretti = l;
    }

    public void setNroElementiWarning(long l) {
        nroElementiWarning = l;
    }

    /**
     * These setters overwrite the values the checks accumulate. nroRecordLetti is static, so
     * setNroRecordLetti changes it for every instance.
     */
    public void setNroRecordCorretti(long l) {
        nroRecordCorretti = l;
    }


    public void setNroRecordLetti(long l) {
        nroRecordLetti = l;
    }

    public void setNroRecordScartati(long l) {
        nroRecordScartati = l;
    }

    /**
     * Scrive nel file di output i record di un singolo file contenuti in recordRicevuta
     * e aggiorna i contatori del record Z.
     * <p/>
     * INPUT
     * - recordRicevuta: l'array contenente i record che verranno stampati nel file
     * - recZ: il record Z di cui aggiornare i contatori
     */
    public void stampaDCMSingoloFile(ArrayList<RecordRicevutaBean> recordRicevuta, RecordZ recZ) throws IOException {
        // Element 0 must be the block header, because its record is passed as context to every
        // converter. Each bean's type selects the converter: 0 to B, 1 to C, 2 to D, 3 to E, 4 to
        // F, 5 to G and 9 to Y, and each written line bumps the matching counter in recZ. elabora
        // calls this only while singoloFileCorretto is true, which it clears whenever a rejected
        // record adds an untyped bean.
        RecInput tipoRecord0 = recordRicevuta.get(0).getRecordLetto();
        for (int i = 0; i < recordRicevuta.size(); i++) {
            RecordRicevutaBean recbean = recordRicevuta.get(i);
            int tipoFile = Integer.parseInt(recbean.getTipoRecord());

            RecInput recInput = recbean.getRecordLetto();
            long progressivo = recbean.getProgressivoRecord();

            switch (tipoFile) {
                case 0: {
                    RecordB recB = new RecordB();
                    String recOutputB = recB.convertiInput(tipoRecord0, recInput, progressivo);
                    writeRecord(recOutputB);
                    recZ.setNroRecordBLetti(recZ.getNroRecordBLetti() + 1);
                    break;

                }

                case 1: {
                    RecordC recC = new RecordC(3);
                    String recOutputC = recC.convertiInput(tipoRecord0, recInput, progressivo);
                    writeRecord(recOutputC);
                    recZ.setNroRecordCLetti(recZ.getNroRecordCLetti() + 1);

                    break;
                }

                case 2: {
                    RecordD recD = new RecordD(3);
                    String recOutputD = recD.convertiInput(tipoRecord0, recInput, progressivo);
                    writeRecord(recOutputD);
                    recZ.setNroRecordDLetti(recZ.getNroRecordDLetti() + 1);


                    break;

                }
                case 3: {

                    RecordE recE = new RecordE(3);
                    String recOutputE = recE.convertiInput(tipoRecord0, recInput, progressivo);
                    writeRecord(recOutputE);
                    recZ.setNroRecordELetti(recZ.getNroRecordELetti() + 1);

                    break;

                }
                case 4: {
                    RecordF recF = new RecordF(3);
                    String recOutputF = recF.convertiInput(tipoRecord0, recInput, progressivo);
                    recZ.setNroRecordFLetti(recZ.getNroRecordFLetti() + 1);
                    writeRecord(recOutputF);

                    break;

                }
                case 5: {

                    RecordG recG = new RecordG(3);
                    String recOutputG = recG.convertiInput(tipoRecord0, recInput, progressivo);
                    writeRecord(recOutputG);
                    recZ.setNroRecordGLetti(recZ.getNroRecordGLetti() + 1);

                    break;

                }
                case 9: {

                    RecordY recY = new RecordY(3);
                    String recOutputY = recY.convertiInput(tipoRecord0, recInput, progressivo);
                    writeRecord(recOutputY);
                    recZ.setNroRecordYLetti(recZ.getNroRecordYLetti() + 1);

                    break;
                }

            }
        }
    }

    /**
     * Clears only the per-block counters. Global counters, file counts and band counters are left
     * alone; riempiTabellaRiepilogativa_SF zeroes the band counters.
     */
    public void svuotaContatori_SF() {
        nroRecordLetti_SF = 0;
        nroRecordTotali_SF = 0;
        nroRecordCorretti_SF = 0;
        nroRecordWarning_SF = 0;
        nroRecordScartati_SF = 0;

        numeroRec0_SF = 0;
        numeroRec1_SF = 0;
        numeroRec2_SF = 0;
        numeroRec3_SF = 0;
        numeroRec4_SF = 0;
        numeroRec5_SF = 0;
        numeroRec9_SF = 0;
    }

    /**
     * Copies the current band counters into tab, adds them to tabellaRiepilogoGlobale and then
     * zeroes them, so the next block starts its bands from zero. A second call for the same block
     * would record zeros.
     */
    public void riempiTabellaRiepilogativa_SF(TabellaRiepilogativaBean tab) {
        //Riempio la tabella riepilogativa completa del singolo file
        tab.setN_rec1_imp1(n_rec1_imp1);
        tab.setN_rec1_imp2(n_rec1_imp2);
        tab.setN_rec1_imp3(n_rec1_imp3);
        tab.setN_rec1_imp4(n_rec1_imp4);
        tab.setN_rec1_imp5(n_rec1_imp5);

        tab.setN_rec2_imp1(n_rec2_imp1);
        tab.setN_rec2_imp2(n_rec2_imp2);
        tab.setN_rec2_imp3(n_rec2_imp3);
        tab.setN_rec2_imp4(n_rec2_imp4);
        tab.setN_rec2_imp5(n_rec2_imp5);

        tab.setN_rec3_imp1(n_rec3_imp1);
        tab.setN_rec3_imp2(n_rec3_imp2);
        tab.setN_rec3_imp3(n_rec3_imp3);
        tab.setN_rec3_imp4(n_rec3_imp4);
        tab.setN_rec3_imp5(n_rec3_imp5);

        tab.setN_rec4_imp1(n_rec4_imp1);
        tab.setN_rec4_imp2(n_rec4_imp2);
        tab.setN_rec4_imp3(n_rec4_imp3);
        tab.setN_rec4_imp4(n_rec4_imp4);
        tab.setN_rec4_imp5(n_rec4_imp5);

        tab.setN_rec5_imp1(n_rec5_imp1);
        tab.setN_rec5_imp2(n_rec5_imp2);
        tab.setN_rec5_imp3(n_rec5_imp3);
        tab.setN_rec5_imp4(n_rec5_imp4);
        tab.setN_rec5_imp5(n_rec5_imp5);

        /*Devo aggiornare la tabellaRiepilogativa di tutto il file
        aggiungendo i nuovi contatori e poi resettare i contatori
        perchè se no li spalmo in tutti i singoli file successivi
         */
        aggiornaTabellaRiepilogoTotale(tab);

        // The reset comes after aggiornaTabellaRiepilogoTotale, which reads these counters.
        // Swapping the two would add zeros to the global table.
        n_rec1_imp1 = 0;
        n_rec1_imp2 = 0;
        n_rec1_imp3 = 0;
        n_rec1_imp4 = 0;
        n_rec1_imp5 = 0;

        n_rec2_imp1 = 0;
        n_rec2_imp2 = 0;
        n_rec2_imp3 = 0;
        n_rec2_imp4 = 0;
        n_rec2_imp5 = 0;

        n_rec3_imp1 = 0;
        n_rec3_imp2 = 0;
        n_rec3_imp3 = 0;
        n_rec3_imp4 = 0;
        n_rec3_imp5 = 0;

        n_rec4_imp1 = 0;
        n_rec4_imp2 = 0;
        n_rec4_imp3 = 0;
        n_rec4_imp4 = 0;
        n_rec4_imp5 = 0;

        n_rec5_imp1 = 0;
        n_rec5_imp2 = 0;
        n_rec5_imp3 = 0;
        n_rec5_imp4 = 0;
        n_rec5_imp5 = 0;


    }

    /**
     * Adds each current band counter to the global table: for example, a global band of 4 and a
     * block count of 3 become 7. It also writes the type-5 bands into tab a second time.
     */
    public void aggiornaTabellaRiepilogoTotale(TabellaRiepilogativaBean tab) {

        //Questo metodo mi serve per avere aggiornato il contatore totale di tutti i record anche di quelli errati.

        //Devo sommare le strutture generali ai contatori del singolo file prima di resettare i contatori SF.
        tabellaRiepilogoGlobale.setN_rec1_imp1(tabellaRiepilogoGlobale.getN_rec1_imp1() + n_rec1_imp1);
        tabellaRiepilogoGlobale.setN_rec1_imp2(tabellaRiepilogoGlobale.getN_rec1_imp2() + n_rec1_imp2);
        tabellaRiepilogoGlobale.setN_rec1_imp3(tabellaRiepilogoGlobale.getN_rec1_imp3() + n_rec1_imp3);
        tabellaRiepilogoGlobale.setN_rec1_imp4(tabellaRiepilogoGlobale.getN_rec1_imp4() + n_rec1_imp4);
        tabellaRiepilogoGlobale.setN_rec1_imp5(tabellaRiepilogoGlobale.getN_rec1_imp5() + n_rec1_imp5);

        //Aggiorno tutti i contatori del record2
        tabellaRiepilogoGlobale.setN_rec2_imp1(tabellaRiepilogoGlobale.getN_rec2_imp1() + n_rec2_imp1);
        tabellaRiepilogoGlobale.setN_rec2_imp2(tabellaRiepilogoGlobale.getN_rec2_imp2() + n_rec2_imp2);
        tabellaRiepilogoGlobale.setN_rec2_imp3(tabellaRiepilogoGlobale.getN_rec2_imp3() + n_rec2_imp3);
        tabellaRiepilogoGlobale.setN_rec2_imp4(tabellaRiepilogoGlobale.getN_rec2_imp4() + n_rec2_imp4);
        tabellaRiepilogoGlobale.setN_rec2_imp5(tabellaRiepilogoGlobale.getN_rec2_imp5() + n_rec2_imp5);

        //Aggiorno tutti i contatori del record3
        tabellaRiepilogoGlobale.setN_rec3_imp1(tabellaRiepilogoGlobale.getN_rec3_imp1() + n_rec3_imp1);
        tabellaRiepilogoGlobale.setN_rec3_imp2(tabellaRiepilogoGlobale.getN_rec3_imp2() + n_rec3_imp2);
        tabellaRiepilogoGlobale.setN_rec3_imp3(tabellaRiepilogoGlobale.getN_rec3_imp3() + n_rec3_imp3);
        tabellaRiepilogoGlobale.setN_rec3_imp4(tabellaRiepilogoGlobale.getN_rec3_imp4() + n_rec3_imp4);
        tabellaRiepilogoGlobale.setN_rec3_imp5(tabellaRiepilogoGlobale.getN_rec3_imp5() + n_rec3_imp5);

        //Aggiorno tutti i contatori del record4
        tabellaRiepilogoGlobale.setN_rec4_imp1(tabellaRiepilogoGlobale.getN_rec4_imp1() + n_rec4_imp1);
        tabellaRiepilogoGlobale.setN_rec4_imp2(tabellaRiepilogoGlobale.getN_rec4_imp2() + n_rec4_imp2);
        tabellaRiepilogoGlobale.setN_rec4_imp3(tabellaRiepilogoGlobale.getN_rec4_imp3() + n_rec4_imp3);
        tabellaRiepilogoGlobale.setN_rec4_imp4(tabellaRiepilogoGlobale.getN_rec4_imp4() + n_rec4_imp4);
        tabellaRiepilogoGlobale.setN_rec4_imp5(tabellaRiepilogoGlobale.getN_rec4_imp5() + n_rec4_imp5);

        //Aggiorno tutti i contatori del record5
        tabellaRiepilogoGlobale.setN_rec5_imp1(tabellaRiepilogoGlobale.getN_rec5_imp1() + n_rec5_imp1);
        tabellaRiepilogoGlobale.setN_rec5_imp2(tabellaRiepilogoGlobale.getN_rec5_imp2() + n_rec5_imp2);
        tabellaRiepilogoGlobale.setN_rec5_imp3(tabellaRiepilogoGlobale.getN_rec5_imp3() + n_rec5_imp3);
        tabellaRiepilogoGlobale.setN_rec5_imp4(tabellaRiepilogoGlobale.getN_rec5_imp4() + n_rec5_imp4);
        tabellaRiepilogoGlobale.setN_rec5_imp5(tabellaRiepilogoGlobale.getN_rec5_imp5() + n_rec5_imp5);

        tab.setN_rec5_imp1(n_rec5_imp1);
        tab.setN_rec5_imp2(n_rec5_imp2);
        tab.setN_rec5_imp3(n_rec5_imp3);
        tab.setN_rec5_imp4(n_rec5_imp4);
        tab.setN_rec5_imp5(n_rec5_imp5);

    }
}
