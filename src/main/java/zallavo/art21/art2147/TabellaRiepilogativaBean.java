/*
 * Holds a 5×5 grid of int counts as twenty-five separate fields, named by a row index rec1 to rec5
 * and a column index imp1 to imp5, each with a plain getter and setter. RecordZ.convertiInput
 * reads getters with these names on FileArt21.tabellaRiepilogoGlobale, row by row. It prints each
 * value in its own field formatted with width 6. The bean does no computation or validation, and
 * every field stays zero until its setter is called.
 */
package zallavo.art21.art2147;

public class TabellaRiepilogativaBean {

	/**
	 * In row rec1, as in every row, the five columns map to five consecutive fields of the Z line,
	 * and n_rec1_imp1 comes right after the total of read records.
	 */
	private int n_rec1_imp1;
	private int n_rec1_imp2;
	private int n_rec1_imp3;
	private int n_rec1_imp4;
	private int n_rec1_imp5;

	/**
	 * Row rec2 follows rec1 in the Z line. The values are int, so a count above Integer.MAX_VALUE
	 * cannot be stored here, even though RecordZ keeps its own counters as long.
	 */
	private int n_rec2_imp1;
	private int n_rec2_imp2;
	private int n_rec2_imp3;
	private int n_rec2_imp4;
	private int n_rec2_imp5;

	private int n_rec3_imp1;
	private int n_rec3_imp2;
	private int n_rec3_imp3;
	private int n_rec3_imp4;
	private int n_rec3_imp5;

	private int n_rec4_imp1;
	private int n_rec4_imp2;
	private int n_rec4_imp3;
	private int n_rec4_imp4;
	private int n_rec4_imp5;
	
	/**
	 * Row rec5 is the last block printed before the 1684-wide filler in the Z line.
	 */
	private int n_rec5_imp1;
	private int n_rec5_imp2;
	private int n_rec5_imp3;
	private int n_rec5_imp4;
	private int n_rec5_imp5;

	/**
	 * Accessors are plain reads and writes with no range checks, so a negative or oversized count
	 * reaches RecordZ unchanged.
	 */
	public int getN_rec1_imp1() {
		return n_rec1_imp1;
	}

	public void setN_rec1_imp1(int n_rec1_imp1) {
		this.n_rec1_imp1 = n_rec1_imp1;
	}

	public int getN_rec1_imp2() {
		return n_rec1_imp2;
	}

	public void setN_rec1_imp2(int n_rec1_imp2) {
		this.n_rec1_imp2 = n_rec1_imp2;
	}

	public int getN_rec1_imp3() {
		return n_rec1_imp3;
	}

	public void setN_rec1_imp3(int n_rec1_imp3) {
		this.n_rec1_imp3 = n_rec1_imp3;
	}

	public int getN_rec1_imp4() {
		return n_rec1_imp4;
	}

	public void setN_rec1_imp4(int n_rec1_imp4) {
		this.n_rec1_imp4 = n_rec1_imp4;
	}

	public int getN_rec1_imp5() {
		return n_rec1_imp5;
	}

	public void setN_rec1_imp5(int n_rec1_imp5) {
		this.n_rec1_imp5 = n_rec1_imp5;
	}

	public int getN_rec2_imp1() {
		return n_rec2_imp1;
	}

	public void setN_rec2_imp1(int n_rec2_imp1) {
		this.n_rec2_imp1 = n_rec2_imp1;
	}

	public int getN_rec2_imp2() {
		return n_rec2_imp2;
	}

	public void setN_rec2_imp2(int n_rec2_imp2) {
		this.n_rec2_imp2 = n_rec2_imp2;
	}

	public int getN_rec2_imp3() {
		return n_rec2_imp3;
	}

	public void setN_rec2_imp3(int n_rec2_imp3) {
		this.n_rec2_imp3 = n_rec2_imp3;
	}

	public int getN_rec2_imp4() {
		return n_rec2_imp4;
	}

	public void setN_rec2_imp4(int n_rec2_imp4) {
		this.n_rec2_imp4 = n_rec2_imp4;
	}

	public int getN_rec2_imp5() {
		return n_rec2_imp5;
	}

	public void setN_rec2_imp5(int n_rec2_imp5) {
		this.n_rec2_imp5 = n_rec2_imp5;
	}

	public int getN_rec3_imp1() {
		return n_rec3_imp1;
	}

	public void setN_rec3_imp1(int n_rec3_imp1) {
		this.n_rec3_imp1 = n_rec3_imp1;
	}

	public int getN_rec3_imp2() {
		return n_rec3_imp2;
	}

	public void setN_rec3_imp2(int n_rec3_imp2) {
		this.n_rec3_imp2 = n_rec3_imp2;
	}

	public int getN_rec3_imp3() {
		return n_rec3_imp3;
	}

	public void setN_rec3_imp3(int n_rec3_imp3) {
		this.n_rec3_imp3 = n_rec3_imp3;
	}

	public int getN_rec3_imp4() {
		return n_rec3_imp4;
	}

	public void setN_rec3_imp4(int n_rec3_imp4) {
		this.n_rec3_imp4 = n_rec3_imp4;
	}

	public int getN_rec3_imp5() {
		return n_rec3_imp5;
	}

	public void setN_rec3_imp5(int n_rec3_imp5) {
		this.n_rec3_imp5 = n_rec3_imp5;
	}

	/**
	 * Rows rec3 and rec4 follow the same pattern, and each cell has exactly one get/set pair whose
	 * names match the calls in RecordZ. Renaming one breaks that caller.
	 */
	public int getN_rec4_imp1() {
		return n_rec4_imp1;
	}

	public void setN_rec4_imp1(int n_rec4_imp1) {
		this.n_rec4_imp1 = n_rec4_imp1;
	}

	public int getN_rec4_imp2() {
		return n_rec4_imp2;
	}

	public void setN_rec4_imp2(int n_rec4_imp2) {
		this.n_rec4_imp2 = n_rec4_imp2;
	}

	public int getN_rec4_imp3() {
		return n_rec4_imp3;
	}

	public void setN_rec4_imp3(int n_rec4_imp3) {
		this.n_rec4_imp3 = n_rec4_imp3;
	}

	public int getN_rec4_imp4() {
		return n_rec4_imp4;
	}

	public void setN_rec4_imp4(int n_rec4_imp4) {
		this.n_rec4_imp4 = n_rec4_imp4;
	}

	public int getN_rec4_imp5() {
		return n_rec4_imp5;
	}

	public void setN_rec4_imp5(int n_rec4_imp5) {
		this.n_rec4_imp5 = n_rec4_imp5;
	}

	public int getN_rec5_imp1() {
		return n_rec5_imp1;
	}

	public void setN_rec5_imp1(int n_rec5_imp1) {
		this.n_rec5_imp1 = n_rec5_imp1;
	}

	public int getN_rec5_imp2() {
		return n_rec5_imp2;
	}

	public void setN_rec5_imp2(int n_rec5_imp2) {
		this.n_rec5_imp2 = n_rec5_imp2;
	}

	public int getN_rec5_imp3() {
		return n_rec5_imp3;
	}

	public void setN_rec5_imp3(int n_rec5_imp3) {
		this.n_rec5_imp3 = n_rec5_imp3;
	}

	public int getN_rec5_imp4() {
		return n_rec5_imp4;
	}

	public void setN_rec5_imp4(int n_rec5_imp4) {
		this.n_rec5_imp4 = n_rec5_imp4;
	}

	public int getN_rec5_imp5() {
		return n_rec5_imp5;
	}

	/**
	 * Nothing in the bean records which cells were set, so a cell never set is read as zero when
	 * the Z line is built.
	 */
	public void setN_rec5_imp5(int n_rec5_imp5) {
		this.n_rec5_imp5 = n_rec5_imp5;
	}

}
