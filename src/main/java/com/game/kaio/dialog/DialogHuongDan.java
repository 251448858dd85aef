/*
 * Help popup: onShow(int) fills it with the slot rules only when the game code is 11, and with
 * empty text otherwise. In both cases it is shown through setContent.
 */
package com.game.kaio.dialog;

import com.game.kaio.MainGame;

public class DialogHuongDan extends BaseDialog {

	public DialogHuongDan(MainGame mainGame) {
		super(mainGame, 640, 420, "Hướng dẫn");
	}

	public void onShow(int game) {
		setContent("Hướng dẫn", game == 11 ? "20 dòng, chọn ở nút dòng; mỗi dòng cược 20, 100, 200 hoặc 1000 lần hệ số.\n"
				+ "Ba ô giống nhau trên dòng chọn thắng: đỏ x3, xanh lá x5,\nxanh dương x10, xanh ngọc x30, tím x80 tiền cược.\n"
				+ "Ba trứng vàng là Nổ Hũ: nhận quỹ thưởng của mức cược.\nMỗi lượt góp 10% tiền cược vào quỹ.\n"
				+ "Tự quay: quay tiếp mỗi 3 giây đến khi bỏ chọn." : "");
	}
}
