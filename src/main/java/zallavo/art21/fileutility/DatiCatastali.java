package zallavo.art21.fileutility;

import zallavo.art21.generale.Diagnostici;

/** 
 * Fornitura degli elementi dichiarati - Utility per il trattamento dei dati catastali.
 */
public class DatiCatastali {
///////////////////////////////////////////////////////////////////////
//
// COSTANTI
//
///////////////////////////////////////////////////////////////////////
  public static final byte TIPO_UNITA = 1;
  public static final byte SEZIONE = 2;
  public static final byte FOGLIO = 3;
  public static final byte PARTICELLA = 4;
  public static final byte ESTENSIONE_PARTICELLA = 5;
  public static final byte TIPO_PARTICELLA = 6;
  public static final byte SUBALTERNO = 7;
/** 
 * Controlla che i dati catastali abbiano uno dei valori ammessi
 * @param indice Indice del campo da controllare
 * @param recScompattato record in cui vi sono i campi
 * @param nroLetti Numero di record letti
 * @param indiceCfPiva Indice del Codice fiscale o partita IVA soggetto
 * @param tipoRecInp Tipo di record da controllare
 * @param campo Tipo di campo da controllare
 * @return true: trovata incogruenza
 */
public static boolean checkDatiCatastali(byte indice,
                                     String recScompattato[],
                                     long nroLetti,
                                     byte indiceCfPiva,
                                     RecInput tipoRecInp,
                                     byte campo) {
  //---------------------------------------------------------------------------------------------
  // X costruzione messaggio
  //---------------------------------------------------------------------------------------------
  String dgnRecord1 = "";
  //---------------------------------------------------------------------------------------------
  // X Controlli campi
  //---------------------------------------------------------------------------------------------
  boolean scarto = false;
  //---------------------------------------------------------------------------------------------
  // X Tipo unita
  //---------------------------------------------------------------------------------------------
  if (campo == TIPO_UNITA) {
    // ammessi F, T o vuoto
    if (
        !recScompattato[indice].trim().equalsIgnoreCase("F")&&
        !recScompattato[indice].trim().equalsIgnoreCase("T")&&
        !recScompattato[indice].trim().equalsIgnoreCase("")
       ) {
      dgnRecord1 = "1";
      dgnRecord1 += "1";
      dgnRecord1 += "02";
      dgnRecord1 += Stringhe.format(String.valueOf(nroLetti).toString(),6,1,'0');
      dgnRecord1 += tipoRecInp.getCodiceCampo(indice);
      dgnRecord1 += "1"; ///è un errore , può essere warning ?
      dgnRecord1 += Stringhe.format("",100);
      dgnRecord1 += Stringhe.format(recScompattato[indiceCfPiva],16);
      dgnRecord1 += Stringhe.format("",18);
      // --- Aggiunge messaggio
      Diagnostici.getMessaggi().addElement(dgnRecord1);
      scarto=true;
    }
  }
  //---------------------------------------------------------------------------------------------
  // X Tipo particella
  //---------------------------------------------------------------------------------------------
  if (campo == TIPO_PARTICELLA) {
    // ammessi F, E o vuoto
    if (
        !recScompattato[indice].trim().equalsIgnoreCase("F") &&
        !recScompattato[indice].trim().equalsIgnoreCase("E") &&
        !recScompattato[indice].trim().equalsIgnoreCase("")
       ) {
      dgnRecord1 = "1";
      dgnRecord1 += "1";
      dgnRecord1 += "02";
      dgnRecord1 += Stringhe.format(String.valueOf(nroLetti).toString(),6,1,'0');
      dgnRecord1 += tipoRecInp.getCodiceCampo(indice);
      dgnRecord1 += "1"; ///è un errore , può essere warning ?
      dgnRecord1 += Stringhe.format("",100);
      dgnRecord1 += Stringhe.format(recScompattato[indiceCfPiva],16);
      dgnRecord1 += Stringhe.format("",18);
      // --- Aggiunge messaggio
      Diagnostici.getMessaggi().addElement(dgnRecord1);
      scarto=true;
    }
  }
  return scarto;
}
}
