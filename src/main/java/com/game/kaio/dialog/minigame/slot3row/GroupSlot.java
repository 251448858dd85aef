/*
 * Builds the three-row slot panel of a dialog: background, spin and line-count buttons, four bet
 * coins, an auto-spin checkbox, money and pot labels, twenty payline dots that preview their line,
 * and history, info, help and close buttons. Player actions go through startSlot, which sends the
 * selected bet index and line list to the server. The result arrives through spine, which records
 * a history entry, starts the reels in ThreeRow and, after a delay, flashes the winning lines and
 * the win amount. act polls the server for pot info about every two seconds, and onInfo animates
 * the pot label of the selected bet.
 */
package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.SendData;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.BaseGroup;
import com.game.kaio.group.NoHuEff;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.statics.InfoGame;
import com.game.kaio.utils.BrigdeToLogic;
import com.game.kaio.utils.MyButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupSlot extends BaseGroup{

	private MyButton[] buttonBet;
	private Label lb_myMoney, lb_moneyWin, lb_phien, lb_quythuong;
	private MyButton buttonQuay, buttonDong;
	ThreeRow threeRow;
	/**
	 * Selected coin index, 0 to 3, set only by setBet; it indexes both moneyBets and moneyPot.
	 */
	public byte typeBet;
	/**
	 * Pot amount per bet level; starts as zeros and is replaced as a whole by onInfo.
	 */
	int[] moneyPot = new int[4];
	/**
	 * Seconds accumulated in act since the last pot-info request.
	 */
	float timeSend = 0;
	public CheckBox cb_tuQuay;
	/**
	 * Zero-based line indices sent with each spin; initGroup fills all 20 and setChooseline
	 * replaces them, and the array length is the line count used in history entries.
	 */
	public byte[] lineChoose;
	/**
	 * Indexed by line number minus one; the two dot arrays together hold each of 1 to 20 once, so
	 * the two dot loops fill every slot.
	 */
	Image img_line[] ;
	Image[] img_dot;
	/**
	 * Per-line stake of each coin, in the same order as buttonBet.
	 */
	private int[] moneyBets;
	
	NoHuEff nohuEff;
	public GroupSlot(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		//bang ct
		Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("khung_trungphucsinh"));
		addActor(bkg); 
		// The background's size becomes the group's size, so every later position based on
		// getWidth or getHeight depends on this running first.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		
		//button quạy
		buttonQuay = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_quay_ps")) {
			
			@Override
			public void precessClicked() {
				startSlot();
			}
		};
		buttonQuay.setPosition(getWidth() - buttonQuay.getWidth() - 30, getHeight()/2 - 30);
		addActor(buttonQuay);
		
		//button đồng
		buttonDong = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_dong"), "20", ResourceManager.shared().fontMoney, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogChonDongPhucSinh.onShow();
			}
		};
		// The label starts at "20" to match the default of all 20 lines; setChooseline rewrites it
		// with the new count.
		buttonDong.setPosition(buttonQuay.getX(), buttonQuay.getY() - buttonQuay.getHeight() - 10);
		buttonDong.label.setY(15);
		addActor(buttonDong);
		
		//bảng quay
		threeRow = new ThreeRow();
		addActor(threeRow);
		threeRow.setPosition(165, 95);
		
		//coin bet
		buttonBet = new MyButton[4];
		// Stakes scale with InfoGame.heSo; with a factor of 1 the coins are 20, 100, 200 and 1000.
		moneyBets = new int[]{20*InfoGame.heSo, 100*InfoGame.heSo,200*InfoGame.heSo,1000*InfoGame.heSo};
		for (int i = 0; i < buttonBet.length; i++) {
			final int id = i;
			
			buttonBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("coinbet1"), BaseInfo.formatMoneyNoUnit(moneyBets[i]), ResourceManager.shared().font, Color.WHITE) {
				
				@Override
				public void precessClicked() {
					setBet(id);
				}
			};
			
			// Coins stack upward from index 0, each moved up by its height minus 10, so neighbours
			// overlap by 10 px.
			buttonBet[i].setPosition(20, getHeight()/2 - buttonBet[i].getHeight()*2 - 20 + (buttonBet[i].getHeight() - 10) * i);
			addActor(buttonBet[i]);
			
		}
		
		Label lb_tuQuay = new Label("Tự quay", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_tuQuay.setPosition(getWidth() - lb_tuQuay.getWidth() - 60, 30);
		
		cb_tuQuay = new CheckBox("", ResourceManager.shared().skinMain);
		cb_tuQuay.setPosition(lb_tuQuay.getX() - cb_tuQuay.getWidth() - 10, lb_tuQuay.getY());
		
		addActor(lb_tuQuay);
		addActor(cb_tuQuay);
		
		/**
		 * select check box auto spin
		 */
		cb_tuQuay.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(cb_tuQuay.isChecked()) {
					startSlot();
				}
			}
		});
		
		// hiển thị tiền
		Image bkgTien = new Image(ResourceManager.shared().atlasMain.findRegion("khung_tien_taixiu"));
		bkgTien.setPosition(30, getHeight()/2 + 80);
		
		Image imgTien = new Image(ResourceManager.shared().atlasMain.findRegion("icon_tien2"));
		imgTien.setPosition(bkgTien.getX() - 5, bkgTien.getY() + bkgTien.getHeight()/2 - imgTien.getHeight()/2);
		
		lb_myMoney = new Label("2342", new LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
		lb_myMoney.setWidth(bkgTien.getWidth() - imgTien.getWidth() - 5);
		lb_myMoney.setAlignment(Align.center);
		lb_myMoney.setPosition(imgTien.getX() + imgTien.getWidth() - 10,  bkgTien.getY() + 10);
		lb_myMoney.setFontScale(0.9f);
		addActor(bkgTien);
		addActor(imgTien);
		addActor(lb_myMoney);
		
		//qu thưởng
		Image bkgTien1 = new Image(ResourceManager.shared().atlasMain.findRegion("khung_tien_taixiu"));
		bkgTien1.setPosition(getWidth()/2 - bkgTien1.getWidth()/2, getHeight()/2 + 80);
		addActor(bkgTien1);
		
		Image imgTien1 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_hu"));
		imgTien1.setPosition(bkgTien1.getX() - 5, bkgTien1.getY() + bkgTien1.getHeight()/2 - imgTien1.getHeight()/2);
		addActor(imgTien1);
		
		lb_quythuong = new Label("0", new LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
		addActor(lb_quythuong);
		lb_quythuong.setWidth(bkgTien1.getWidth() - imgTien1.getWidth() - 5);
		lb_quythuong.setAlignment(Align.center);
		lb_quythuong.setPosition(imgTien1.getX() + imgTien1.getWidth() - 10,  bkgTien1.getY() + 10);
		lb_quythuong.setFontScale(0.9f);
		
		lb_phien = new Label("#989877", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		addActor(lb_phien);
		lb_phien.setPosition(30, getHeight() - 60);
		
		
		// Clicking the text toggles the box by hand, so the label behaves like the box itself.
		lb_tuQuay.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
				if(cb_tuQuay.isChecked()) {
					startSlot();
				}
			}
		});
		
		
		// Must run after lb_quythuong exists, since setBet writes the pot of the chosen coin into
		// it.
		setBet(0);
		/**
		 * khoi tao line win
		 */
		lineChoose = new byte[20];
		
		
		for (int i = 0; i < lineChoose.length; i++) {
			lineChoose[i] = (byte) i;
		}
		/**
		 * chon line win
		 * 
		 */
		int[] dots;
		// line numbers of the left and right dot columns
		int[] chido = {17, 3, 11, 9, 13, 2, 14, 12, 6, 1};
		int[] chilam = {19, 5, 7, 18, 10, 20, 15, 16, 8, 4};
		dots = chido;
		img_dot  = new Image[lineChoose.length];
		img_line = new Image[lineChoose.length];
		float xStart = 132, yStart = 90, xRight = 415;
		for (int j = 0; j < dots.length; j++) {
			// Zero-based index of this dot's line image, captured for the listener.
			final int k = dots[j] - 1;
			Image image = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + dots[j]));
			// Dots of one column stack upward, 3 px apart.
			image.setPosition(xStart, yStart + j * (3+image.getHeight()));
			image.addListener(new ClickListener() {
				
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					
					// Hiding all lines first leaves only the hovered line shown, even if an
					// earlier hover or win highlight is still visible.
					for (int i = 0; i < img_line.length; i++) {
						img_line[i].setVisible(false);
					}
					img_line[k].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}
				
				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
					img_line[k].setVisible(false);
					super.exit(event, x, y, pointer, toActor);
				}

				// Returning true claims the touch so touchUp and cancel arrive and can hide the
				// line again.
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					img_line[k].setVisible(true);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					img_line[k].setVisible(false);
				}

				@Override
				public void cancel() {
					img_line[k].setVisible(false);
				}
			});
			Label lb = new Label(dots[j] + "", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
			lb.setFontScale(0.6f);
			lb.setSize(image.getWidth(), image.getHeight());
			lb.setPosition(image.getX(), image.getY());
			lb.setAlignment(Align.center);
			lb.setTouchable(Touchable.disabled);
			img_line[dots[j]-1] = new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh" + dots[j]));
			// Every line image shares one origin, because each region is drawn as a full overlay
			// of the reel area.
			img_line[dots[j]-1].setPosition(5 + xStart, yStart - 5);
			img_line[dots[j]-1].setTouchable(Touchable.disabled);
			addActor(img_line[dots[j]-1]);
			addActor(image);
			addActor(lb);
			// Lines stay hidden until a dot is hovered or a win is shown.
			img_line[dots[j]-1].setVisible(false);
		}
		
		dots = chilam;
		for (int j = 0; j < dots.length; j++) {
			// Same setup as the left column, placed at xRight.
			final int k = dots[j] - 1;
			Image image = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + dots[j]));
			image.setPosition(xRight, yStart + j * (3+image.getHeight()));
			image.addListener(new ClickListener() {
				@Override
				public void enter(InputEvent event, float x, float y,
						int pointer, Actor fromActor) {
					
					for (int i = 0; i < img_line.length; i++) {
						img_line[i].setVisible(false);
					}
					
					img_line[k].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}
				
				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
					img_line[k].setVisible(false);
					super.exit(event, x, y, pointer, toActor);
				}
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					img_line[k].setVisible(true);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					img_line[k].setVisible(false);
				}

				@Override
				public void cancel() {
					img_line[k].setVisible(false);
				}
			});	
			Label lb = new Label( dots[j] + "", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
			lb.setFontScale(0.6f);
			lb.setSize(image.getWidth(), image.getHeight());
			lb.setPosition(image.getX(), image.getY());
			lb.setAlignment(Align.center);
			lb.setTouchable(Touchable.disabled);
			img_line[dots[j]-1] = new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh" + dots[j]));
			img_line[dots[j]-1].setPosition(5 + xStart, yStart - 5);
			img_line[dots[j]-1].setTouchable(Touchable.disabled);
			addActor(img_line[dots[j]-1]);
			addActor(image);
			addActor(lb);
			img_line[dots[j]-1].setVisible(false);
		}
		
		// Requests the top slot list from the server and shows the waiting dialog while the reply
		// is pending.
		MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
			
			@Override
			public void precessClicked() {
				SendData.onGetTopSlot();
				mainGame.mainScreen.dialogWaitting.onShow();
			}
		};
		
		btnKetQua.setPosition(getWidth()/2 - btnKetQua.getWidth() * 3/2 - 10, 20);
		
		addActor(btnKetQua);
		
		MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
			
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogLichSu.onShowSlot();
			}
		};
		
		btnInfo.setPosition(btnKetQua.getX() + btnKetQua.getWidth() + 10, btnKetQua.getY());
		addActor(btnInfo);
		
		MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help_tx")) {
			
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogHuongDan.onShow(11);
			}
		};
		
		btnHelp.setPosition(btnInfo.getX() + btnInfo.getWidth() + 10, btnKetQua.getY());
		addActor(btnHelp);
		
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		
		btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 10, getHeight() - btnCancel.getHeight() - 5);
		addActor(btnCancel);
		
		// Hidden until a winning spin sets its text and animates it.
		lb_moneyWin = new Label("FUCK", new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		lb_moneyWin.setWidth(getWidth());
		lb_moneyWin.setAlignment(Align.center);
		lb_moneyWin.setVisible(false);
		addActor(lb_moneyWin);
		
		// Jackpot effect, centred on the panel and started only by spine.
		nohuEff = new NoHuEff();
		addActor(nohuEff);
		nohuEff.setPosition(getWidth()/2, getHeight()/2);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		timeSend += delta;
		// At 60 frames per second this fires about every 120 frames; resetting to 0 drops any
		// overshoot beyond 2 seconds.
		if(timeSend >= 2) {
			timeSend = 0;
			SendData.onGetInfoSlot();
		}
		
		// Player money is re-read and reformatted every frame.
		lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
	}
	private void setBet(int id) {
		typeBet = (byte) id;
		for (int i = 0; i < buttonBet.length; i++) {
			// Every coin first gets its disabled region and a dimmed label, then only the selected
			// one is restored below.
			buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("coinbet"+(i + 1) + "disable")));
			buttonBet[i].label.setColor(0,0,0, 0.7f);
		}
		
		buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("coinbet"+(id + 1))));
		
		// Each coin index gets its own label colour; the buttons only pass 0 to 3.
		if(id == 0)
			buttonBet[id].label.setColor(198f/255, 111f/255, 16f/255, 1f);
		else if(id == 1)
			buttonBet[id].label.setColor(Color.RED);
		else if(id == 2)
			buttonBet[id].label.setColor(0, 113f/255, 178f/255, 1);
		else if(id == 3)
			buttonBet[id].label.setColor(1f/255, 139f/255, 36f/255, 1);
		
		// If the pot array from onInfo has no entry at typeBet, the exception is discarded and the
		// label keeps its old text.
		try {
			lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
		} catch (Exception e) {
		}
	}

	public void onInfo(int[] moneyPot) {
		// The old pot is read before the array is replaced, so the label animates from the
		// previous value to the new one of the selected bet.
		MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
		this.moneyPot = moneyPot;
	}


	
	/**
	 * Called with a spin result: rows go to ThreeRow, and cardType 9 triggers the jackpot effect.
	 * The history bet comes from this panel's current coin and line count, e.g. stake 100 on 20
	 * lines records 2000.
	 */
	public void spine(final byte[][] rows, final byte cardType, int moneyWin, int moneyPlayer, String mess, byte betType, long idMatch, final byte[] lineWin) {
	
		HistorySlot hInfo = new HistorySlot();
		hInfo.idMatch = idMatch;
		hInfo.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		
		hInfo.time = dateFormat.format(date);
		hInfo.bet = (moneyBets[typeBet] * lineChoose.length);
		hInfo.win = moneyWin;
		hInfo.lineBet = lineChoose.length;
		mainGame.mainScreen.dialogLichSu.addItemSlot(hInfo);
		
		// The reel animation starts right after the history entry is added, and the round id label
		// updates at once.
		threeRow.spine(rows);
		lb_phien.setText("#" + idMatch);

		// Only a win schedules the win-line display, so a losing spin leaves the lines that
		// startSlot cleared.
		if(moneyWin > 0) {
			lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(moneyWin));
			lb_moneyWin.setVisible(false);
			lb_moneyWin.clearActions();
			// The label starts 30 px below centre and rises 50 px over one second before hiding.
			lb_moneyWin.setPosition(0, getHeight()/2 - 30);
			
			lb_moneyWin.addAction(Actions.sequence(
					Actions.delay(2.5f),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							// Lines and the jackpot effect appear only after the 2.5 s delay,
							// together with the win label.
							setLineWin(lineWin);
							// card type 9 is the jackpot
							if(cardType == 9) {
								nohuEff.startEff();
							}
						}
					}),
					Actions.visible(true),
					Actions.moveTo(0, getHeight()/2 + 20, 1),
					Actions.visible(false)
					));
		}
	}
	
	/**
	 * Stops and hides every line; null only clears them, as startSlot uses it. Entries of lineWin
	 * are zero-based indices into img_line.
	 */
	private void setLineWin(byte[] lineWin) {
		for (int i = 0; i < img_line.length; i++) {
			img_line[i].clearActions();
			img_line[i].setVisible(false);
		}
		if(lineWin != null) {
			float dur = 0.05f;
			if(lineWin.length == 1) {
				// A single winning line simply stays visible.
				img_line[lineWin[0]].addAction(Actions.sequence(
						Actions.visible(true)));
			}
			else
			for (int i = 0; i < lineWin.length; i++) {
				img_line[lineWin[i]].addAction(Actions.sequence(
						Actions.delay(i * dur),
						Actions.visible(true) ,
						Actions.delay(2f - i * dur),
						Actions.visible(false),
						
						Actions.delay(i * 1f),
						Actions.visible(true),
						Actions.delay(1f),
						Actions.visible(false))
						);
			}
		}
	}
	/**
	 * Two passes: count the true flags, then size the array and store their indices. For example,
	 * {true, false, true} gives lineChoose = {0, 2} and a button text of "2". All false gives an
	 * empty array, which startSlot refuses.
	 */
	public void setChooseline(boolean[] isChooseLine) {
		lineChoose = null;
		int count = 0; 
		for (int i = 0; i < isChooseLine.length; i++) {
			if(isChooseLine[i]) count++;
		}
		lineChoose = new byte[count];
		count = 0;
		for (int i = 0; i < isChooseLine.length; i++) {
			if(isChooseLine[i]) {
				lineChoose[count] = (byte) i;
				count++;
			}
		}
	
		buttonDong.setText(count + "");
	}

	/**
	 * Ignored while the reels are still spinning, so clicks and auto-spin ticks during a spin are
	 * dropped.
	 */
	public void startSlot() {
		if(!threeRow.isSpine) {
			if(lineChoose.length == 0) {
				mainGame.mainScreen.toast.showToast("Bạn phải chọn ít nhất 1 dòng để quay!");
				// Turning auto-spin off here keeps it from retrying with an empty selection.
				cb_tuQuay.setChecked(false);
			}
			else {
				// Clears any win highlight before the request, so old lines are not shown over the
				// new spin.
				setLineWin(null);
				SendData.startSlot(typeBet, lineChoose);
			}
		}
	}

	public float timeDelay() {
		return 3;
	}

	@Override
	public void hide() {
		// Closing the panel does not stop auto-spin; the toast tells the player it is still on.
		super.hide();
		
		if(cb_tuQuay.isChecked()) {
			mainGame.mainScreen.toast.showToast("Bạn đã đóng Trứng Phục Sinh\nHiện tại bạn vẫn đang để auto chơi!");
		}
	}
}
