/*
 * Holds eleven counters as plain mutable state: five int values with suffixes 1 to 5 ending in
 * _SF, five int values named totRecImp_1 to totRecImp_5, and one long. Nothing here adds to a
 * counter. A caller must read a value through its getter, change it and write it back through the
 * setter. A new instance reads zero everywhere until something is set.
 */
package zallavo.art21.art2147;

public class ContatoriSingoloFileBean {
	private int numeroRec1_SF = 0;
	private int numeroRec2_SF = 0;
	private int numeroRec3_SF = 0;
	private int numeroRec4_SF = 0;
	private int numeroRec5_SF = 0;
	
	/**
	 * Declared long unlike the ten int counters, so it can go past 2,147,483,647
	 * (Integer.MAX_VALUE) without wrapping to a negative number.
	 */
	private long num_iesimo_Rec = 0;
	
	public long getNum_iesimo_Rec() {
		return num_iesimo_Rec;
	}
	/**
	 * Stores the value as given, with no range check, so a negative or smaller number replaces a
	 * larger one.
	 */
	public void setNum_iesimo_Rec(long num) {
		this.num_iesimo_Rec = num;
	}
	
	/**
	 * These pair with numeroRec1_SF to numeroRec5_SF by their digit. Like them, they are int and
	 * wrap to negative if incremented past 2,147,483,647.
	 */
	private int totRecImp_1 = 0;
	private int totRecImp_2 = 0;
	private int totRecImp_3 = 0;
	private int totRecImp_4 = 0;
	private int totRecImp_5 = 0;
	
	public int getNumeroRec1_SF() {
		return numeroRec1_SF;
	}
	public void setNumeroRec1_SF(int numeroRec1_SF) {
		this.numeroRec1_SF = numeroRec1_SF;
	}
	public int getNumeroRec2_SF() {
		return numeroRec2_SF;
	}
	public void setNumeroRec2_SF(int numeroRec2_SF) {
		this.numeroRec2_SF = numeroRec2_SF;
	}
	public int getNumeroRec3_SF() {
		return numeroRec3_SF;
	}
	public void setNumeroRec3_SF(int numeroRec3_SF) {
		this.numeroRec3_SF = numeroRec3_SF;
	}
	public int getNumeroRec4_SF() {
		return numeroRec4_SF;
	}
	public void setNumeroRec4_SF(int numeroRec4_SF) {
		this.numeroRec4_SF = numeroRec4_SF;
	}
	public int getNumeroRec5_SF() {
		return numeroRec5_SF;
	}
	public void setNumeroRec5_SF(int numeroRec5_SF) {
		this.numeroRec5_SF = numeroRec5_SF;
	}
	public int getTotRecImp_1() {
		return totRecImp_1;
	}
	public void setTotRecImp_1(int totRecImp_1) {
		this.totRecImp_1 = totRecImp_1;
	}
	public int getTotRecImp_2() {
		return totRecImp_2;
	}
	public void setTotRecImp_2(int totRecImp_2) {
		this.totRecImp_2 = totRecImp_2;
	}
	public int getTotRecImp_3() {
		return totRecImp_3;
	}
	public void setTotRecImp_3(int totRecImp_3) {
		this.totRecImp_3 = totRecImp_3;
	}
	public int getTotRecImp_4() {
		return totRecImp_4;
	}
	public void setTotRecImp_4(int totRecImp_4) {
		this.totRecImp_4 = totRecImp_4;
	}
	public int getTotRecImp_5() {
		return totRecImp_5;
	}
	public void setTotRecImp_5(int totRecImp_5) {
		this.totRecImp_5 = totRecImp_5;
	}
	
}
