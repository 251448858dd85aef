/*
 * Plain record of one played round, as listed by DialogLichSu.
 */
package com.game.kaio.dialog.minigame.slot3row;

public class HistorySlot {

	public long idMatch;
	public int[] result;
	public String time;
	public int bet, win, lineBet;
}
