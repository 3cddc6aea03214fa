/*
 * Maps a supply code and a function letter to a handler class name and a length. Only a code whose
 * first five trimmed characters equal Costanti.codFornitura, ignoring case, together with function
 * "C" or "D", gets a non-empty owner; every other input yields "" and 0.
 */
package zallavo.art21.generale;

import zallavo.art21.fileutility.Costanti;

public class GestoreClasse
{
private String owner = "";
private int lunghezza = -1;

private GestoreClasse()
  {
  }

public GestoreClasse(String codiceFornitura, String tipoFunzione)
 {
 if (codiceFornitura == null || codiceFornitura.trim().equals("") || codiceFornitura.trim().length() < 5)
 {
   owner = "";
   lunghezza = 0;
   return;
 }
 String questoFornitore = codiceFornitura.trim().substring(0,5);
 if (!questoFornitore.equalsIgnoreCase(Costanti.codFornitura))
 {
   owner = "";
   lunghezza = 0;
   return;
 }

 // The match is case-sensitive, and a null tipoFunzione throws NullPointerException here.
 if (tipoFunzione.equals("C"))
 {
   // Caso controllo
   owner = "zallavo.art21.main.GestoreControlli";
   lunghezza = 0;
   return;
 }
 else if (tipoFunzione.equals("D"))
 {
   // Caso diagnostici
   owner = "zallavo.art21.generale.Diagnostici";
   lunghezza = Diagnostici.LUNGHEZZA_FILE_DGN;
   return;
 }

 owner = "";
 lunghezza = 0;
 return;
 }

public int getLunghezza()
{
  return lunghezza;
}

public String getOwner()
{
  return owner;
}



}
