/*
 * Runs a single-screen video blackjack machine as an Android activity whose fields hold the whole
 * game: the shuffled deck, up to six cards per hand plus a split hand, cash, bet, machine rules
 * and statistics. shuffle fills the deck and deals the first four cards, deal locks the buttons
 * and posts timed GameUpdateTask steps, and updatePlayerTotal reacts to each new total by busting,
 * offering options or calling dealerPlay. dealerPlay and evaluateHand decide results that
 * settleHand turns into payout or endHand, and endHand returns the table to the between-rounds
 * state marked by handFinished 1. setMachine swaps whole rule sets, while onCreate and onPause
 * restore and save the session.
 */
package com.weldazo.video_blackjack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c1.h2_2;
import c1.i2_2;
import c1.j2_2;
import c1.k2;
import c1.s;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.go;
import game.DelayedDealTask;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.xh;
import com.google.android.gms.internal.ads.zi;

import g1.c_2;
import g1.j;

import util.TextFormatter;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

import app.blackjack.handlers.SwipeActions;
import app.blackjack.handlers.SoundMenuListener;
import app.blackjack.handlers.MenuClickListener;
import app.blackjack.handlers.ActionClickListener;
import app.blackjack.handlers.InitCompleteListener;
import app.blackjack.handlers.LongPressListener;
import app.blackjack.handlers.GameUpdateTask;
import app.blackjack.handlers.ChipCountUpdater;
import app.blackjack.handlers.DealClickListener;
import app.blackjack.handlers.InfoDialogListener;
import app.blackjack.handlers.ActionClickListener2;
import app.blackjack.handlers.PayoutCountTask;
import app.blackjack.handlers.DealButtonListener;


public class Blackjack_main extends Activity
{
	/**
	 * Labels read from string resources in onCreate; playerLabel and dealerLabel prefix the hand
	 * totals, and callAttendantText replaces the game-over line after a win of 1000 or more.
	 */
	public static String cashLabel;
	public static String creditsLabel;
	public static String brokeMessage;
	public static String playerLabel;
	public static String dealerLabel;
	public static String callAttendantText;
	/**
	 * Typefaces are created in onCreate only while still null, so a recreated activity reuses
	 * them; cardTypeface draws the card ranks and crtTypeface the credit and game-over text.
	 */
	public static Typeface cardTypeface;
	public static Typeface crtTypeface;
	/**
	 * Created in onCreate and released in onDestroy; every play call passes an id taken from the
	 * sounds array.
	 */
	public static SoundPool soundPool;
	/**
	 * Dollar value of one credit for each denominationIndex. CREDITS_PER_DOLLAR at the same index
	 * holds the reciprocal, so 0.25 pairs with 4 credits per dollar and 25.0 with 0.04.
	 */
	public static final float[] DENOMINATIONS = {0.05F, 0.25F, 0.5F, 1.0F, 5.0F, 10.0F, 25.0F};
	public static final float[] CREDITS_PER_DOLLAR = {20.0F, 4.0F, 2.0F, 1.0F, 0.2F, 0.1F, 0.04F};

	// Formatter for display of cent amount
	public static final DecimalFormat CASH_FORMAT = new DecimalFormat("0.00");
	/**
	 * Derived in updateCredits by truncating cash times CREDITS_PER_DOLLAR, e.g. 12.50 at index 1
	 * gives 50; cash, not this count, is what gets saved and paid into.
	 */
	public int credits;
	public float cash;     // total cash money
	/**
	 * Index into DENOMINATIONS and CREDITS_PER_DOLLAR, copied by setMachine from the machineUnits
	 * field of the chosen machine.
	 */
	public int denominationIndex;
	/**
	 * Saved denomination index for each machine type 0 to 3, with defaults 0, 1, 1 and 3 in
	 * onCreate, so each machine keeps its own coin size across sessions.
	 */
	public int machineUnits0;
	public int machineUnits1;
	public int machineUnits2;
	public int machineUnits3;
	public int machineLevel;
	public int machineGrade;
	/**
	 * Largest bet in credits for the current machine; deal counts hands at this bet toward tilt,
	 * and endHand caps lastBet and bet at it.
	 */
	public int maxBet;
	/**
	 * Number of credit units the current payout counts up, set by payout from its unit total.
	 */
	public int payoutCount;
	/**
	 * When true, setMachine picks sounds slot 8 for dealing instead of 1, dealerPlay plays that
	 * sound at full rather than half volume, and payout starts the looping roll sound.
	 */
	public boolean fullSound;
	public int dealDelay;        // pause between dealing cards
	/**
	 * Milliseconds between payout ticks; payout posts one PayoutCountTask per unit spaced by this
	 * much.
	 */
	public int payoutDelay;
	/**
	 * Index in deck of the last card handed out. shuffle leaves it at 4 after dealing four cards
	 * and every draw pre-increments it, so the next card is always deck[deckPosition + 1].
	 */
	public int deckPosition;
	/**
	 * Card codes of the main hand; 0 marks an empty slot and the total loops stop at the first 0,
	 * so cards must fill slots from 1 upward without gaps.
	 */
	public int playerCard1;
	public int playerCard2;
	public int playerCard3;
	public int playerCard4;
	public int playerCard5;
	public int playerCard6;
	/**
	 * Same encoding for the second hand after a split; splitCard2 is drawn from the shoe when play
	 * moves on to this hand.
	 */
	public int splitCard1;
	public int splitCard2;
	public int splitCard3;
	public int splitCard4;
	public int splitCard5;
	public int splitCard6;
	/**
	 * Dealer slots: 1 is the up card and 2 the hole card, drawn face up only by showDealerCard(2,
	 * ...); slots 3 to 6 are drawn by dealerPlay.
	 */
	public int dealerCard1;
	public int dealerCard2;
	public int dealerCard3;
	public int dealerCard4;
	public int dealerCard5;
	public int dealerCard6;
	/**
	 * Slot of the last card placed in the split hand; set to 2 whenever play moves to the second
	 * hand.
	 */
	public int splitHandCardIndex;
	/**
	 * Highest dealer slot filled; dealerPlay sets it as it draws and then posts one delayed
	 * ChipCountUpdater for each slot above 2.
	 */
	public int dealerCardIndex;
	public int playerTotal;
	public int dealerTotal;
	public int splitTotal;
	/**
	 * Outcome code from evaluateHand: 0 undecided, 1 player wins, 2 dealer wins, 3 push, 4 dealer
	 * busts while the player stands, 5 dealer blackjack, 6 player over 21, 7 player blackjack.
	 * splitHandResult uses the same codes for the second hand.
	 */
	public int handResult;
	public int splitHandResult;
	/**
	 * True from the moment payout starts counting until endHand resets it.
	 */
	public boolean payingOut;
	/**
	 * Set by updatePlayerTotal when the double-down button is offered; payout doubles both amount
	 * and units while it is set, and endHand clears it.
	 */
	public boolean doubledDown;
	/**
	 * When true, endHand leaves the games button and the bet label untouched.
	 */
	public boolean keepGamesButton;
	public boolean surrenderOffered;
	public int splitState;       // 0 none, 1 offered, 2 first hand, 3 second hand
	public int auxState;
	/**
	 * Marks a session saved mid-split: onPause sets it when splitState is above 1, onCreate reads
	 * the split cards back only when it is set, restoreTable draws the split layout from it, and
	 * clearPlayerCards keeps the split cards while it holds.
	 */
	public boolean lastSplit;
	public int statsDoubleDowns;
	public int statsDoubleDownsWon;
	/**
	 * Index into sounds for the deal sound, 1 or 8 as chosen by setMachine.
	 */
	public int dealSound;
	/**
	 * Stream id returned when payout starts the looping roll sound.
	 */
	public int rollStreamId;
	public AdView adView;
	/**
	 * Hands dealt in the current ad cycle, incremented by deal, saved under "counter", and reset
	 * by showGameOver when the cycle ends.
	 */
	public int adCounter;
	public boolean adShown;
	/**
	 * Tag of the root layout view; onCreate and showGameOver branch on it by comparing with "std",
	 * "sw360", "sw600" and "sw800".
	 */
	public String screenTag;
	public float densityDpi;
	/**
	 * Machine type 0 to 3; setMachine and the card-back choice in both clear methods branch on it.
	 */
	public int machine;
	/**
	 * One-shot flags so deal raises each tilt warning only once per cycle; malfunction clears them
	 * after a full tilt.
	 */
	public boolean warned50;
	public boolean warned70;
	public boolean warned80;
	public boolean warned90;
	/**
	 * Counted only while tiltEnabled: it rises by 1 on each max-bet deal, by 1 or 5 for wins
	 * settled in settleHand, by 4 for a six-card win in evaluateHand and by 5 for an immediate
	 * natural or six-card win in updatePlayerTotal. deal compares it with tiltLimit.
	 */
	public int tiltCounter;
	public int auxCounter;
	public int statsBlackjacks;
	/**
	 * Longest rideStreak recorded, raised by payout when the current streak beats it.
	 */
	public int statsRideStreak;
	/**
	 * Current streak; a bust, a lost settle or a single payout of 1000 or more resets it to 0.
	 */
	public int rideStreak;
	/**
	 * Horizontal scale applied to the root view, computed in onCreate from the screen width.
	 */
	public float screenScale = 1.0F;
	/**
	 * Tilt counter value that triggers a full malfunction; it starts at 60 and grows by a
	 * truncated tenth after each one: 60, 66, 72, 79.
	 */
	public int tiltLimit = 60;
	/**
	 * Machine behaviour flags; these initial values last only until setMachine overwrites every
	 * one of them for types 0 to 3.
	 */
	public boolean blinkDeal = false;
	public boolean showGameOverLine = true;
	public boolean showGameOverText = true;
	public boolean basicMachine = false;
	public boolean tiltEnabled = false;
	public boolean helpAlwaysEnabled = false;
	public boolean modernMachine = false;
	public boolean showDealerBust = false;
	/**
	 * Selects the face-card overlay set in the show card methods: 0 one set for every suit, 1
	 * black art for every suit, 2 black or red art matched to the suit.
	 */
	public int paintStyle = 1;
	public boolean extendedRules = false;
	public boolean advancedMode = true;
	public boolean animateArrows = true;
	public boolean casinoMode = true;
	public boolean blackjackPays3to2 = false;
	public boolean surrenderAllowed = true;
	/**
	 * Fixed to true in the constructor; updatePlayerTotal still checks it before offering a split.
	 */
	public final boolean splitAllowed;
	public boolean blackjackAfterSplit;
	public boolean splitAcesOneCard;
	public boolean strictRules;
	/**
	 * Number of full passes shuffle makes over the deck; setMachine sets 2, 3 or 7.
	 */
	public int shuffleRounds;
	/**
	 * 52 cards in slots 1 to 52; slot 0 is never used, matching the 1-based draw indices.
	 */
	public final int[] deck;
	/**
	 * Dealer totals indexed by card count, written by updateDealerTotal; dealerPlay labels the
	 * dealer with the two-card entry.
	 */
	public final int[] dealerTotals;
	/**
	 * When true the credit display shows cash in dollars, otherwise a credit count.
	 */
	public boolean showCash;
	/**
	 * Current bet in credits; its dollar size is DENOMINATIONS[denominationIndex] times this.
	 */
	public int bet;
	public int lastBet;
	/**
	 * 1 between rounds and once evaluateHand finds any result; updatePlayerTotal makes no offers,
	 * payouts or bust calls while it is 1.
	 */
	public int handFinished;
	public int statsHands;
	public float statsPlayed;
	public float statsWon;
	/**
	 * Boxed flag unboxed in each sound check; the constructor and onCreate both give it a value.
	 */
	public Boolean soundOn;
	/**
	 * SoundPool ids by slot, filled in onCreate in a fixed order that the callers rely on.
	 */
	public final int[] sounds;
	/**
	 * Ad cycle length: showGameOver shows the ad once adCounter reaches 130 and hides it and
	 * restarts the count after 30 more hands.
	 */
	public final int adThreshold;
	public final int adDuration;
	/**
	 * Reset to 0 by showRebuyDialog and payout just before they attach or post their handlers.
	 */
	public int tickCounter;
	public final float baseScale;
	public boolean spanishLayout;
	public final float fontScale;

	/**
	 * Sets the final fields and start-up defaults; onCreate and setMachine overwrite most of the
	 * remaining state before the first hand.
	 */
	public Blackjack_main()
	{
		splitAllowed = true;
		blackjackAfterSplit = false;
		splitAcesOneCard = true;
		strictRules = false;
		shuffleRounds = 7;
		deck = new int[53];
		dealerTotals = new int[8];
		showCash = true;
		bet = 1;
		lastBet = 1;
		handFinished = 1;
		statsHands = 0;
		statsPlayed = 0.0F;
		statsWon = 0.0F;
		soundOn = Boolean.TRUE;
		sounds = new int[14];
		adThreshold = 130;
		adDuration = 30;
		tickCounter = 0;
		baseScale = 1.0F;
		spanishLayout = false;
		fontScale = 1.0F;
	}

	/**
	 * Shows or hides the deal overlay and blink, acting only while blinkDeal is set; the blink
	 * starts only while cash is above 0. setMachine sets blinkDeal briefly to force the hide path
	 * on machines that do not blink.
	 */
	public final void showDealBlink(boolean on)
	{
		if (blinkDeal) {
			Button dealButton = (Button) findViewById(R.id.button_deal);
			Button dealOverlay = (Button) findViewById(R.id.button_deal2);
			Animation blink = AnimationUtils.loadAnimation(this, R.anim.quick_blink);
			if (!on) {
				dealOverlay.setVisibility(4);
				dealButton.clearAnimation();
				return;
			}
			dealOverlay.setVisibility(0);
			if (cash > 0.0F) {
				dealButton.setAnimation(blink);
			}
		}
	}

	/**
	 * Returns the localized yes or no string for a flag.
	 */
	public final String yesNo(boolean value)
	{
		if (value) {
			return getString(R.string.yes);
		}
		return getString(R.string.no);
	}

	/**
	 * Recomputes the dealer total from slots 1 to 6, stopping at the first empty slot. Rank is the
	 * code modulo 100 and ranks above 10 count 10. An ace counts 11 only if that keeps the running
	 * total at or below 21, so at most one ace ever counts 11 and one subtraction of 10 undoes it
	 * on a bust. Example: 401, 206, 209 runs 11, 17, 26, then ends at 16.
	 */
	public final void updateDealerTotal()
	{
		int[] cards = new int[7];
		int[] values = new int[7];
		cards[1] = dealerCard1;
		cards[2] = dealerCard2;
		cards[3] = dealerCard3;
		cards[4] = dealerCard4;
		cards[5] = dealerCard5;
		int lastCard = dealerCard6;
		int count = 6;
		cards[6] = lastCard;
		int total = 0;
		int aces = 0;
		int index;
		// When slot index holds 0 the index steps back to the number of cards before it; a full
		// hand ends the loop at 7 and count keeps its default of 6. For three cards the break
		// happens at 4 and count becomes 3.
		for (index = 1; index < 7; index++) {
			int card = cards[index];
			if (card == 0) {
				index--;
				break;
			}
			if ((values[index] = card - card / 100 * 100) > 10) {
				values[index] = 10;
			}
			if (values[index] == 1) {
				if (total + 11 > 21) {
					values[index] = 1;
				} else {
					values[index] = 11;
					aces++;
				}
			}
			total += values[index];
		}
		if (index != 7) {
			count = index;
		}
		if (total > 21 && aces > 0) {
			total -= 10;
		}
		// Stored by card count, so dealerTotals[2] keeps the two-card total after further cards
		// are drawn.
		dealerTotals[count] = total;
		dealerTotal = total;
	}

	/**
	 * Recomputes the main hand (hand 1) or the second split hand (hand 2) with the same ace rule
	 * as updateDealerTotal, writes its label and total, and then, only while handFinished is not
	 * 1, reacts to the result: bust, double-down offer, natural or six-card win, surrender and
	 * split offers, and moving between split hands. restoreTable calls it while handFinished is 1,
	 * where it only redraws the totals.
	 */
	public final void updatePlayerTotal(int hand)
	{
		int[] cards = new int[7];
		int[] values = new int[7];
		FrameLayout resultBox1 = (FrameLayout) findViewById(R.id.player_result_box1);
		FrameLayout resultBox2 = (FrameLayout) findViewById(R.id.player_result_box2);
		TextView result1 = (TextView) findViewById(R.id.player_result1);
		TextView result2 = (TextView) findViewById(R.id.player_result2);
		cards[1] = playerCard1;
		cards[2] = playerCard2;
		cards[3] = playerCard3;
		cards[4] = playerCard4;
		cards[5] = playerCard5;
		cards[6] = playerCard6;
		// Hand 2 reads the split cards; any other value reads the main hand.
		if (hand == 2) {
			cards[1] = splitCard1;
			cards[2] = splitCard2;
			cards[3] = splitCard3;
			cards[4] = splitCard4;
			cards[5] = splitCard5;
			cards[6] = splitCard6;
		}
		int cardCount = 1;
		int total = 0;
		int aces = 0;
		for (; cardCount < 7; cardCount++) {
			int card = cards[cardCount];
			if (card == 0) {
				cardCount--;
				break;
			}
			if ((values[cardCount] = card - card / 100 * 100) > 10) {
				values[cardCount] = 10;
			}
			if (values[cardCount] == 1) {
				if (total + 11 > 21) {
					values[cardCount] = 1;
				} else {
					values[cardCount] = 11;
					aces++;
				}
			}
			total += values[cardCount];
		}
		// Six filled slots leave the counter at 7; clamping it to 6 lets the six-card test below
		// match.
		if (cardCount == 7) {
			cardCount = 6;
		}
		if (total > 21 && aces > 0) {
			total -= 10;
		}
		// Hand 1 writes the main label and playerTotal, hand 2 the second label and splitTotal;
		// any other value updates neither.
		if (hand == 1) {
			((TextView) findViewById(R.id.player_count)).setText(playerLabel + " " + total);
			this.playerTotal = total;
		}
		if (hand == 2) {
			((TextView) findViewById(R.id.player_count2)).setText(playerLabel + " " + total);
			this.splitTotal = total;
		}
		int[] shoe = deck;
		// Bust handling runs only during a live hand, so redrawing a finished table never ends a
		// round.
		if (total > 21 && handFinished != 1) {
			// Without a split a bust ends the round at once through playerBust, which reveals the
			// dealer and calls endHand with no payout.
			if (this.splitState == 0) {
				playerBust(total);
			}
			// Bust on the second split hand: if the first hand is also over 21 the round is lost
			// outright, otherwise the dealer still plays against the first hand.
			if (this.splitState == 3) {
				if (this.playerTotal > 21) {
					ImageView arrow2 = (ImageView) findViewById(R.id.split_arrow2);
					arrow2.setVisibility(8);
					if (animateArrows) {
						arrow2.clearAnimation();
					}
					result2.setText(R.string.bust);
					resultBox2.setVisibility(0);
					playerBust(total);
				} else {
					result2.setText(R.string.bust);
					resultBox2.setVisibility(0);
					dealerPlay();
				}
			}
			// Bust on the first split hand moves play to the second: its second card is drawn from
			// the shoe and the arrow moves to it.
			if (this.splitState == 2) {
				this.splitState = 3;
				splitHandCardIndex = 2;
				splitCard2 = shoe[++deckPosition];
				ImageView arrow1 = (ImageView) findViewById(R.id.split_arrow1);
				ImageView arrow2 = (ImageView) findViewById(R.id.split_arrow2);
				arrow1.setVisibility(8);
				arrow2.setVisibility(0);
				if (animateArrows) {
					arrow1.clearAnimation();
					arrow2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.arrow_blink));
				}
				result1.setText(R.string.bust);
				resultBox1.setVisibility(0);
			}
		}
		float[] denominations = Blackjack_main.DENOMINATIONS;
		// Double down is offered on exactly two cards totalling 10 or 11 with no split, only when
		// cash exceeds one more bet in dollars; at bet 4 and index 1 cash must be above 1.00.
		if ((cardCount == 2 && handFinished != 1 && this.playerTotal == 10 || cardCount == 2 && handFinished != 1 && this.playerTotal == 11) && cash > denominations[denominationIndex] * bet
				&& this.splitState == 0) {
			Button maxButton = (Button) findViewById(R.id.button_max);
			maxButton.setEnabled(true);
			maxButton.setText(R.string.ddown);
			maxButton.setTextScaleX(0.65F);
			doubledDown = true;
		}
		int player = this.playerTotal;
		int blackjack;
		// A natural is 21 on two cards in a live hand, judged on playerTotal for hand 1 and
		// splitTotal for hand 2.
		if (player == 21 && cardCount == 2 && handFinished != 1 && hand == 1) {
			blackjack = 1;
		} else {
			blackjack = 0;
		}
		int split = this.splitTotal;
		if (split == 21 && cardCount == 2 && handFinished != 1 && hand == 2) {
			blackjack = 1;
		}
		// six cards without busting win outright
		int charlie;
		if (cardCount == 6 && player <= 21 && handFinished != 1 && hand == 1) {
			charlie = 1;
		} else {
			charlie = 0;
		}
		if (cardCount == 6 && split <= 21 && handFinished != 1 && hand == 2) {
			charlie = 1;
		}
		// A natural or six-card hand ends the decision for this hand without waiting for the
		// player.
		if (blackjack != 0 || charlie != 0) {
			FrameLayout resultBox = (FrameLayout) findViewById(R.id.player_result_box);
			TextView resultText = (TextView) findViewById(R.id.player_result);
			if (blackjack != 0) {
				statsBlackjacks++;
				resultText.setText(R.string.BJ);
				if (soundOn) {
					soundPool.play(sounds[dealSound], 1.0F, 1.0F, 0, 0, 1.0F);
				}
				// During a split the blackjack banner appears only when blackjackAfterSplit allows
				// it.
				if (this.splitState == 0 || blackjackAfterSplit) {
					resultBox.setVisibility(0);
					resultText.setVisibility(0);
				}
			}
			if (charlie != 0 && this.splitState == 0) {
				resultText.setText(R.string.winner);
				resultBox.setVisibility(0);
				resultText.setVisibility(0);
			}
			// Without a split the hole card is revealed and the buttons locked. Unless the dealer
			// also holds a two-card 21, the hand pays at once as result 1 for six cards or 7 for a
			// natural, with tilt raised by 5.
			if (this.splitState == 0) {
				showDealerCard(2, dealerCard2);
				Button betButton = (Button) findViewById(R.id.button_bet);
				betButton.setEnabled(false);
				betButton.setText("");
				Button dealButton = (Button) findViewById(R.id.button_deal);
				dealButton.setEnabled(false);
				dealButton.setText("");
				Button helpButton = (Button) findViewById(R.id.button_help);
				if (!helpAlwaysEnabled) {
					helpButton.setEnabled(false);
					helpButton.setText("");
				}
				updateDealerTotal();
				// A dealer 21 with a third card is not a natural, so it does not block the
				// immediate payout.
				if (dealerTotal != 21 || dealerCard3 != 0) {
					TextView dealerCount = (TextView) findViewById(R.id.dealer_count);
					TextFormatter.setLabel(new StringBuilder().append(dealerLabel).append(" "), dealerTotal, dealerCount);
					handResult = 1;
					if (blackjack != 0) {
						handResult = 7;
					}
					if (tiltEnabled) {
						tiltCounter += 5;
					}
					payout();
					return;
				}
				// Both sides holding naturals: evaluateHand sees 21 against 21 with the dealer at
				// 17 or more and returns 3, so settleHand pays back the bet as a push.
				handResult = evaluateHand(0);
				settleHand();
			}
			// On the second split hand a natural or six-card hand stands and sends play to the
			// dealer; any other total returns with no further offers.
			int state = this.splitState;
			if (state == 3) {
				if (blackjack != 0 && blackjackAfterSplit) {
					result2.setText(R.string.BJ);
					resultBox2.setVisibility(0);
				}
				if (charlie == 0 && blackjack == 0) {
					return;
				}
				dealerPlay();
				return;
			}
			// A natural or six-card first split hand moves play to the second hand, drawing its
			// second card; that card is drawn on screen here only when the first hand was a
			// natural.
			if (state == 2) {
				splitHandCardIndex = 2;
				splitCard2 = shoe[++deckPosition];
				this.splitState = 3;
				ImageView arrow1 = (ImageView) findViewById(R.id.split_arrow1);
				ImageView arrow2 = (ImageView) findViewById(R.id.split_arrow2);
				arrow1.setVisibility(8);
				arrow2.setVisibility(0);
				if (animateArrows) {
					arrow1.clearAnimation();
					arrow2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.arrow_blink));
				}
				if (blackjack != 0) {
					if (blackjackAfterSplit) {
						result1.setText(R.string.BJ);
						resultBox1.setVisibility(0);
					}
					showSplitCard2(splitHandCardIndex, shoe[deckPosition]);
					return;
				}
				return;
			}
		}
		// Surrender is offered on two cards in an unsplit live hand with a bet above 1, and never
		// against a dealer up card of rank 1; it takes over the games button.
		if (surrenderAllowed && cardCount == 2 && handFinished != 1 && bet > 1 && this.splitState == 0) {
			int upCard = this.dealerCard1;
			if (upCard - upCard / 100 * 100 != 1) {
				Button gamesButton = (Button) findViewById(R.id.button_games);
				gamesButton.setEnabled(true);
				gamesButton.setText(R.string.surrender);
				gamesButton.setTextScaleX(0.8F);
				surrenderOffered = true;
			}
		}
		if (this.splitState == 0) {
			int first = playerCard1;
			int firstSuit = first / 100;
			int second = playerCard2;
			int secondSuit = second / 100;
			// Split is offered when the two main cards share a rank, compared after removing the
			// suit, so 111 and 212 (ranks 11 and 12) do not pair; cash must exceed one more bet in
			// dollars. splitState becomes 1, meaning offered.
			if (splitAllowed && cardCount == 2 && handFinished != 1 && first - firstSuit * 100 == second - secondSuit * 100 && cash > denominations[denominationIndex] * bet) {
				Button optionsButton = (Button) findViewById(R.id.button_options);
				optionsButton.setText(R.string.split);
				this.splitState = 1;
				optionsButton.setEnabled(true);
			}
		}
		// The first main card decides the aces rule because a split pair shares its rank.
		int first = playerCard1;
		int firstRank = first - first / 100 * 100;
		// With split aces on one card each, reaching the second hand sends play straight to the
		// dealer.
		if (this.splitState == 3 && firstRank == 1 && splitAcesOneCard) {
			dealerPlay();
		}
		// With split aces on one card each, the first hand stops after one card: the second hand
		// gets its second card and becomes active without waiting for the player.
		if (this.splitState == 2 && firstRank == 1 && splitAcesOneCard && blackjack == 0) {
			splitHandCardIndex = 2;
			splitCard2 = shoe[++deckPosition];
			this.splitState = 3;
			ImageView arrow1 = (ImageView) findViewById(R.id.split_arrow1);
			arrow1.setVisibility(8);
			if (animateArrows) {
				arrow1.clearAnimation();
			}
			showSplitCard2(splitHandCardIndex, shoe[deckPosition]);
		}
	}

	/**
	 * Starts a round: counts the hand for ads and statistics, applies tilt pressure, locks the
	 * betting buttons and posts the dealing steps.
	 */
	public final void deal()
	{
		adCounter++;
		statsHands++;
		boolean tilt = this.tiltEnabled;
		// Only hands played at maxBet add tilt pressure here.
		if (tilt && bet == maxBet) {
			this.tiltCounter++;
		}
		if (tilt) {
			int counter = this.tiltCounter;
			int limit = this.tiltLimit;
			// Reaching the limit causes a full malfunction instead of a deal, so no dealing steps
			// are posted for this hand.
			if (counter >= limit) {
				malfunction(1);
				return;
			}
			// Warnings fire at 50, 70, 80 and 90 percent of the limit, at 30, 42, 48 and 54 for a
			// limit of 60. If the counter jumped past several thresholds since the last deal,
			// every newly crossed warning fires in this same call.
			if (counter >= limit * 0.5 && !warned50) {
				warned50 = true;
				malfunction(0);
			}
			if (this.tiltCounter >= this.tiltLimit * 0.7 && !warned70) {
				warned70 = true;
				malfunction(0);
			}
			if (this.tiltCounter >= this.tiltLimit * 0.8 && !warned80) {
				warned80 = true;
				malfunction(0);
			}
			if (this.tiltCounter >= this.tiltLimit * 0.9 && !warned90) {
				warned90 = true;
				malfunction(0);
			}
		}
		// Buttons are disabled and blanked before the timed steps start so no input can reach the
		// hand mid-deal.
		Button betButton = (Button) findViewById(R.id.button_bet);
		Button maxButton = (Button) findViewById(R.id.button_max);
		Button dealButton = (Button) findViewById(R.id.button_deal);
		Button helpButton = (Button) findViewById(R.id.button_help);
		betButton.setEnabled(false);
		betButton.setText("");
		maxButton.setEnabled(false);
		maxButton.setText("");
		dealButton.setEnabled(false);
		dealButton.setText("");
		Button optionsButton = (Button) findViewById(R.id.button_options);
		optionsButton.setEnabled(false);
		optionsButton.setText("");
		if (!helpAlwaysEnabled) {
			helpButton.setEnabled(false);
			helpButton.setText("");
		}
		// GameUpdateTask steps 1 to 4 run at one to four dealDelay intervals and the
		// DelayedDealTask at six; with dealDelay 150 that is 150, 300, 450, 600 and 900 ms.
		new Handler().postDelayed(new GameUpdateTask(this, 1), dealDelay);
		new Handler().postDelayed(new GameUpdateTask(this, 2), dealDelay * 2);
		new Handler().postDelayed(new GameUpdateTask(this, 3), dealDelay * 3);
		new Handler().postDelayed(new GameUpdateTask(this, 4), dealDelay * 4);
		new Handler().postDelayed(new DelayedDealTask(this, betButton, dealButton, helpButton, 6, false), dealDelay * 6);
	}

	/**
	 * Plays out the dealer: reveals the hole card, locks every button, then draws into slots 3 to
	 * 6 while the main result, or the second hand's result during a split, is still 0. All cards
	 * are placed in state at once; their display is staggered by the ChipCountUpdater tasks posted
	 * at the end.
	 */
	public final void dealerPlay()
	{
		ImageView arrow2 = (ImageView) findViewById(R.id.split_arrow2);
		arrow2.setVisibility(8);
		if (animateArrows) {
			arrow2.clearAnimation();
		}
		Button betButton = (Button) findViewById(R.id.button_bet);
		betButton.setText("");
		Button dealButton = (Button) findViewById(R.id.button_deal);
		dealButton.setText("");
		Button gamesButton = (Button) findViewById(R.id.button_games);
		gamesButton.setText("");
		Button maxButton = (Button) findViewById(R.id.button_max);
		maxButton.setText("");
		Button optionsButton = (Button) findViewById(R.id.button_options);
		optionsButton.setText("");
		betButton.setEnabled(false);
		dealButton.setEnabled(false);
		maxButton.setEnabled(false);
		gamesButton.setEnabled(false);
		optionsButton.setEnabled(false);
		Button helpButton = (Button) findViewById(R.id.button_help);
		if (!helpAlwaysEnabled) {
			helpButton.setEnabled(false);
			helpButton.setText("");
		}
		TextView dealerCount = (TextView) findViewById(R.id.dealer_count);
		// The hole card counts as dealt, so dealerCardIndex starts at 2 before any draw.
		dealerCardIndex = 2;
		showDealerCard(2, dealerCard2);
		updateDealerTotal();
		// The second split hand is evaluated only after the main hand has a result; until then
		// splitHandResult stays 0 and keeps the drawing going.
		int firstResult = this.handResult = evaluateHand(0);
		if (splitState == 3 && firstResult != 0) {
			splitHandResult = evaluateHand(2);
		}
		int result = this.handResult;
		int[] shoe = deck;
		// Each of these four blocks draws one more card, re-evaluates only hands still at 0, and
		// stops the sequence once both are decided. Example: dealer 10 and 6 with the main hand
		// undecided draws a 5, reaches 21, gets a result and stops with dealerCardIndex 3.
		if (result == 0 || splitState == 3 && splitHandResult == 0) {
			int position = ++deckPosition;
			dealerCardIndex = 3;
			dealerCard3 = shoe[position];
			updateDealerTotal();
			if (this.handResult == 0) {
				this.handResult = evaluateHand(0);
			}
			if (splitState == 3 && this.handResult != 0) {
				splitHandResult = evaluateHand(2);
			}
		}
		if (this.handResult == 0 || splitState == 3 && splitHandResult == 0) {
			dealerCard4 = shoe[++deckPosition];
			dealerCardIndex = 4;
			updateDealerTotal();
			if (this.handResult == 0) {
				this.handResult = evaluateHand(0);
			}
			if (splitState == 3 && this.handResult != 0) {
				splitHandResult = evaluateHand(2);
			}
		}
		if (this.handResult == 0 || splitState == 3 && splitHandResult == 0) {
			dealerCard5 = shoe[++deckPosition];
			dealerCardIndex = 5;
			updateDealerTotal();
			if (this.handResult == 0) {
				this.handResult = evaluateHand(0);
			}
			if (splitState == 3 && this.handResult != 0) {
				splitHandResult = evaluateHand(2);
			}
		}
		if (this.handResult == 0 || splitState == 3 && splitHandResult == 0) {
			dealerCard6 = shoe[++deckPosition];
			dealerCardIndex = 6;
			updateDealerTotal();
			if (this.handResult == 0) {
				this.handResult = evaluateHand(0);
			}
			if (splitState == 3 && this.handResult != 0) {
				splitHandResult = evaluateHand(2);
			}
		}
		// dealerCardIndex is at least 2 here, so the deal sound and the two-card label always
		// appear; half volume unless fullSound.
		if (dealerCardIndex > 1) {
			boolean soundEnabled = soundOn;
			int[] soundIds = sounds;
			if (soundEnabled && !fullSound) {
				soundPool.play(soundIds[dealSound], 0.5F, 0.5F, 0, 0, 1.0F);
			}
			if (soundOn && fullSound) {
				soundPool.play(soundIds[dealSound], 1.0F, 1.0F, 0, 0, 1.0F);
			}
			// The label first shows the two-card total even when more cards were drawn, leaving
			// later totals to the delayed reveals.
			TextFormatter.setLabel(new StringBuilder().append(dealerLabel).append(" "), dealerTotals[2], dealerCount);
			// Settling here happens only when the dealer stood on two cards; otherwise settleHand
			// is not called in this method.
			if (dealerCardIndex == 2) {
				settleHand();
			}
		}
		// One delayed reveal per extra dealer card, spaced by dealDelay: a dealer reaching slot 5
		// posts three tasks at 1, 2 and 3 intervals.
		if (dealerCardIndex > 2) {
			new Handler().postDelayed(new ChipCountUpdater(this, dealerCount, 0), dealDelay);
		}
		if (dealerCardIndex > 3) {
			new Handler().postDelayed(new ChipCountUpdater(this, dealerCount, 1), dealDelay * 2);
		}
		if (dealerCardIndex > 4) {
			new Handler().postDelayed(new ChipCountUpdater(this, dealerCount, 2), dealDelay * 3);
		}
		if (dealerCardIndex > 5) {
			new Handler().postDelayed(new ChipCountUpdater(this, dealerCount, 3), dealDelay * 4);
		}
	}

	/**
	 * Ends a lost round for a player over 21: reveals the hole card and dealer total, marks a
	 * dealer 21 with the blackjack banner, shows the bust banner, resets rideStreak and calls
	 * endHand with no payout. Totals of 21 or less do nothing.
	 */
	public final void playerBust(int total)
	{
		TextView dealerCount = (TextView) findViewById(R.id.dealer_count);
		if (total > 21) {
			showDealerCard(2, dealerCard2);
			updateDealerTotal();
			TextFormatter.setLabel(new StringBuilder().append(dealerLabel).append(" "), dealerTotal, dealerCount);
			if (dealerTotal == 21) {
				((FrameLayout) findViewById(R.id.dealer_result_box)).setVisibility(0);
				TextView dealerResult = (TextView) findViewById(R.id.dealer_result);
				dealerResult.setText(R.string.BJ);
				dealerResult.setVisibility(0);
			}
			((FrameLayout) findViewById(R.id.player_result_box)).setVisibility(0);
			TextView playerResult = (TextView) findViewById(R.id.player_result);
			playerResult.setText(R.string.bust);
			playerResult.setVisibility(0);
			rideStreak = 0;
			endHand();
		}
	}

	/**
	 * Resets the player area for a new round: slots 0 to 2 get the machine's card back, slots 3 to
	 * 6, rank labels, face overlays, result banners and both split areas are hidden, and both
	 * totals drop to 0.
	 */
	public final void clearPlayerCards()
	{
		ImageView card0 = (ImageView) findViewById(R.id.card0);
		ImageView card1 = (ImageView) findViewById(R.id.card1);
		ImageView card2 = (ImageView) findViewById(R.id.card2);
		ImageView card3 = (ImageView) findViewById(R.id.card3);
		ImageView card4 = (ImageView) findViewById(R.id.card4);
		ImageView card5 = (ImageView) findViewById(R.id.card5);
		ImageView card6 = (ImageView) findViewById(R.id.card6);
		Drawable drawable;
		// Only machine types 0 to 3 have a card back; any other value leaves slots 0 to 2 with no
		// drawable.
		if (machine == 0) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_0, null);
		} else {
			drawable = null;
		}
		if (machine == 1) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_1, null);
		}
		if (machine == 2) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_2, null);
		}
		if (machine == 3) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_3, null);
		}
		card0.setImageDrawable(drawable);
		card1.setImageDrawable(drawable);
		card2.setImageDrawable(drawable);
		card3.setVisibility(4);
		card4.setVisibility(4);
		card5.setVisibility(4);
		card6.setVisibility(4);
		TextView value1 = (TextView) findViewById(R.id.card_value1);
		TextView value2 = (TextView) findViewById(R.id.card_value2);
		TextView value3 = (TextView) findViewById(R.id.card_value3);
		TextView value4 = (TextView) findViewById(R.id.card_value4);
		TextView value5 = (TextView) findViewById(R.id.card_value5);
		TextView value6 = (TextView) findViewById(R.id.card_value6);
		value1.setVisibility(4);
		value2.setVisibility(4);
		value3.setVisibility(4);
		value4.setVisibility(4);
		value5.setVisibility(4);
		value6.setVisibility(4);
		ImageView paint1 = (ImageView) findViewById(R.id.card1_paint);
		ImageView paint2 = (ImageView) findViewById(R.id.card2_paint);
		ImageView paint3 = (ImageView) findViewById(R.id.card3_paint);
		ImageView paint4 = (ImageView) findViewById(R.id.card4_paint);
		ImageView paint5 = (ImageView) findViewById(R.id.card5_paint);
		ImageView paint6 = (ImageView) findViewById(R.id.card6_paint);
		paint1.setVisibility(4);
		paint2.setVisibility(4);
		paint3.setVisibility(4);
		paint4.setVisibility(4);
		paint5.setVisibility(4);
		paint6.setVisibility(4);
		((FrameLayout) findViewById(R.id.player_result_box)).setVisibility(4);
		((TextView) findViewById(R.id.player_result)).setVisibility(4);
		((TextView) findViewById(R.id.credits_win)).setVisibility(4);
		((TextView) findViewById(R.id.player_count)).setText(R.string.player);
		((TextView) findViewById(R.id.dealer_count)).setText(R.string.dealer);
		// The large game-over text is hidden only on machines that use it.
		if (showGameOverText) {
			((TextView) findViewById(R.id.game_over)).setVisibility(4);
		}
		((TextView) findViewById(R.id.double_down)).setVisibility(4);
		playerTotal = 0;
		dealerTotal = 0;
		ImageView splitCardView2 = (ImageView) findViewById(R.id.split_card2);
		ImageView splitCardView3 = (ImageView) findViewById(R.id.split_card3);
		ImageView splitCardView4 = (ImageView) findViewById(R.id.split_card4);
		ImageView splitCardView5 = (ImageView) findViewById(R.id.split_card5);
		ImageView splitCardView6 = (ImageView) findViewById(R.id.split_card6);
		splitCardView2.setVisibility(4);
		splitCardView3.setVisibility(4);
		splitCardView4.setVisibility(4);
		splitCardView5.setVisibility(4);
		splitCardView6.setVisibility(4);
		TextView splitValue2 = (TextView) findViewById(R.id.split_value2);
		TextView splitValue3 = (TextView) findViewById(R.id.split_value3);
		TextView splitValue4 = (TextView) findViewById(R.id.split_value4);
		TextView splitValue5 = (TextView) findViewById(R.id.split_value5);
		TextView splitValue6 = (TextView) findViewById(R.id.split_value6);
		splitValue2.setVisibility(4);
		splitValue3.setVisibility(4);
		splitValue4.setVisibility(4);
		splitValue5.setVisibility(4);
		splitValue6.setVisibility(4);
		ImageView splitPaint1 = (ImageView) findViewById(R.id.split_paint1);
		ImageView splitPaint2 = (ImageView) findViewById(R.id.split_paint2);
		ImageView splitPaint3 = (ImageView) findViewById(R.id.split_paint3);
		ImageView splitPaint4 = (ImageView) findViewById(R.id.split_paint4);
		ImageView splitPaint5 = (ImageView) findViewById(R.id.split_paint5);
		ImageView splitPaint6 = (ImageView) findViewById(R.id.split_paint6);
		splitPaint1.setVisibility(4);
		splitPaint2.setVisibility(4);
		splitPaint3.setVisibility(4);
		splitPaint4.setVisibility(4);
		splitPaint5.setVisibility(4);
		splitPaint6.setVisibility(4);
		ImageView split2Card1 = (ImageView) findViewById(R.id.split2_card1);
		ImageView split2Card2 = (ImageView) findViewById(R.id.split2_card2);
		ImageView split2Card3 = (ImageView) findViewById(R.id.split2_card3);
		ImageView split2Card4 = (ImageView) findViewById(R.id.split2_card4);
		ImageView split2Card5 = (ImageView) findViewById(R.id.split2_card5);
		ImageView split2Card6 = (ImageView) findViewById(R.id.split2_card6);
		split2Card1.setVisibility(4);
		split2Card2.setVisibility(4);
		split2Card3.setVisibility(4);
		split2Card4.setVisibility(4);
		split2Card5.setVisibility(4);
		split2Card6.setVisibility(4);
		TextView split2Value1 = (TextView) findViewById(R.id.split2_value1);
		TextView split2Value2 = (TextView) findViewById(R.id.split2_value2);
		TextView split2Value3 = (TextView) findViewById(R.id.split2_value3);
		TextView split2Value4 = (TextView) findViewById(R.id.split2_value4);
		TextView split2Value5 = (TextView) findViewById(R.id.split2_value5);
		TextView split2Value6 = (TextView) findViewById(R.id.split2_value6);
		split2Value1.setVisibility(4);
		split2Value2.setVisibility(4);
		split2Value3.setVisibility(4);
		split2Value4.setVisibility(4);
		split2Value5.setVisibility(4);
		split2Value6.setVisibility(4);
		ImageView split2Paint1 = (ImageView) findViewById(R.id.split2_paint1);
		ImageView split2Paint2 = (ImageView) findViewById(R.id.split2_paint2);
		ImageView split2Paint3 = (ImageView) findViewById(R.id.split2_paint3);
		ImageView split2Paint4 = (ImageView) findViewById(R.id.split2_paint4);
		ImageView split2Paint5 = (ImageView) findViewById(R.id.split2_paint5);
		ImageView split2Paint6 = (ImageView) findViewById(R.id.split2_paint6);
		split2Paint1.setVisibility(4);
		split2Paint2.setVisibility(4);
		split2Paint3.setVisibility(4);
		split2Paint4.setVisibility(4);
		split2Paint5.setVisibility(4);
		split2Paint6.setVisibility(4);
		((FrameLayout) findViewById(R.id.player_result_box1)).setVisibility(4);
		((FrameLayout) findViewById(R.id.player_result_box2)).setVisibility(4);
		((TextView) findViewById(R.id.player_count2)).setText(R.string.player);
		// Split cards survive while lastSplit is set, so a saved split can still be redrawn;
		// splitCard1 is never cleared here.
		if (!lastSplit) {
			splitTotal = 0;
			splitCard2 = 0;
			splitCard3 = 0;
			splitCard4 = 0;
			splitCard5 = 0;
			splitCard6 = 0;
		}
		// Clearing always leaves no split active, whatever lastSplit holds.
		splitState = 0;
	}

	/**
	 * Resets the dealer area the same way as clearPlayerCards: card back on slots 0 to 2, the rest
	 * and all labels, overlays and the dealer banner hidden. dealerTotal is left as it was.
	 */
	public final void clearDealerCards()
	{
		ImageView card0 = (ImageView) findViewById(R.id.card_d0);
		ImageView card1 = (ImageView) findViewById(R.id.card_d1);
		ImageView card2 = (ImageView) findViewById(R.id.card_d2);
		ImageView card3 = (ImageView) findViewById(R.id.card_d3);
		ImageView card4 = (ImageView) findViewById(R.id.card_d4);
		ImageView card5 = (ImageView) findViewById(R.id.card_d5);
		ImageView card6 = (ImageView) findViewById(R.id.card_d6);
		Drawable drawable;
		if (machine == 0) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_0, null);
		} else {
			drawable = null;
		}
		if (machine == 1) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_1, null);
		}
		if (machine == 2) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_2, null);
		}
		if (machine == 3) {
			Resources resources = getResources();
			drawable = resources.getDrawable(R.drawable.card_3, null);
		}
		card0.setImageDrawable(drawable);
		card1.setImageDrawable(drawable);
		card2.setImageDrawable(drawable);
		card3.setVisibility(4);
		card4.setVisibility(4);
		card5.setVisibility(4);
		card6.setVisibility(4);
		TextView value1 = (TextView) findViewById(R.id.card_value_d1);
		TextView value2 = (TextView) findViewById(R.id.card_value_d2);
		TextView value3 = (TextView) findViewById(R.id.card_value_d3);
		TextView value4 = (TextView) findViewById(R.id.card_value_d4);
		TextView value5 = (TextView) findViewById(R.id.card_value_d5);
		TextView value6 = (TextView) findViewById(R.id.card_value_d6);
		value1.setVisibility(4);
		value2.setVisibility(4);
		value3.setVisibility(4);
		value4.setVisibility(4);
		value5.setVisibility(4);
		value6.setVisibility(4);
		ImageView paint1 = (ImageView) findViewById(R.id.cardd1_paint);
		ImageView paint2 = (ImageView) findViewById(R.id.cardd2_paint);
		ImageView paint3 = (ImageView) findViewById(R.id.cardd3_paint);
		ImageView paint4 = (ImageView) findViewById(R.id.cardd4_paint);
		ImageView paint5 = (ImageView) findViewById(R.id.cardd5_paint);
		ImageView paint6 = (ImageView) findViewById(R.id.cardd6_paint);
		paint1.setVisibility(4);
		paint2.setVisibility(4);
		paint3.setVisibility(4);
		paint4.setVisibility(4);
		paint5.setVisibility(4);
		paint6.setVisibility(4);
		((FrameLayout) findViewById(R.id.dealer_result_box)).setVisibility(4);
		((TextView) findViewById(R.id.dealer_result)).setVisibility(4);
	}

	/**
	 * Runs the ad cycle and then shows or hides the game-over line and text. With a threshold of
	 * 129 the ad turns on when adCounter reaches 130, stays for counts 130 to 159, and at 160 the
	 * counter resets and the ad turns off, 30 hands in all.
	 */
	public final void showGameOver(boolean visible)
	{
		int counter = adCounter;
		int threshold = adThreshold - 1;
		// Below the threshold adShown is simply cleared without touching the view.
		if (counter > threshold) {
			boolean changed = !adShown;
			adShown = true;
			// Past the end of the cycle the counter restarts and the ad is switched off in the
			// same call.
			if (counter > threshold + adDuration) {
				adCounter = 0;
				adShown = false;
				changed = true;
			}
			// Layout and visibility change only when adShown flips, not on every hand of the
			// cycle.
			if (changed) {
				String tag = ((RelativeLayout) findViewById(R.id.main)).getTag().toString();
				// On the two tablet layouts the player and dealer totals shift left while the ad
				// shows; the margins are in dp, converted to pixels for this screen.
				if (tag.equals("sw600") || tag.equals("sw800")) {
					TextView playerCount = (TextView) findViewById(R.id.player_count);
					TextView dealerCount = (TextView) findViewById(R.id.dealer_count);
					int playerMargin;
					int playerMarginAd;
					int dealerMargin;
					int dealerMarginAd;
					if (tag.equals("sw800")) {
						playerMargin = 224;
						playerMarginAd = 172;
						dealerMargin = 790;
						dealerMarginAd = 912;
					} else {
						playerMargin = 167;
						dealerMargin = 582;
						playerMarginAd = 95;
						dealerMarginAd = 637;
					}
					int playerLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, playerMargin, getResources().getDisplayMetrics());
					int dealerLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dealerMargin, getResources().getDisplayMetrics());
					int playerLeftAd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, playerMarginAd, getResources().getDisplayMetrics());
					int dealerLeftAd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dealerMarginAd, getResources().getDisplayMetrics());
					ViewGroup.MarginLayoutParams playerParams = (ViewGroup.MarginLayoutParams) playerCount.getLayoutParams();
					ViewGroup.MarginLayoutParams dealerParams = (ViewGroup.MarginLayoutParams) dealerCount.getLayoutParams();
					if (adShown) {
						playerParams.leftMargin = playerLeftAd;
						dealerParams.leftMargin = dealerLeftAd;
					} else {
						playerParams.leftMargin = playerLeft;
						dealerParams.leftMargin = dealerLeft;
					}
					playerCount.setLayoutParams(playerParams);
					dealerCount.setLayoutParams(dealerParams);
				}
				if (adShown) {
					adView.setVisibility(0);
					adView.d();
				} else {
					adView.setVisibility(8);
					adView.c();
				}
			}
		} else {
			adShown = false;
		}
		// The line at maxBet always shows the plain game-over text; below it there is a 1 in 4
		// chance of that text, otherwise the prompt built around maxBet.
		if (showGameOverLine) {
			String prefix = getString(R.string.game_over0A);
			String suffix = getString(R.string.game_over0B);
			String maxBetText = prefix + maxBet + suffix;
			String gameOverText = getString(R.string.game_over1);
			LinearLayout gameOverLine = (LinearLayout) findViewById(R.id.gameover_line);
			TextView gameOverView = (TextView) findViewById(R.id.gameover_text);
			gameOverView.setTypeface(Blackjack_main.crtTypeface);
			if (bet == maxBet) {
				gameOverView.setText(gameOverText);
			} else if (new Random().nextInt(4) == 0) {
				gameOverView.setText(gameOverText);
			} else {
				gameOverView.setText(maxBetText);
			}
			if (visible) {
				gameOverLine.setVisibility(0);
			} else {
				gameOverLine.setVisibility(4);
			}
			gameOverView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slow_blink));
		}
		TextView gameOver = (TextView) findViewById(R.id.game_over);
		// With showGameOverText off the large text is forced hidden whatever visible says.
		if (showGameOverText) {
			if (visible) {
				gameOver.setVisibility(0);
			} else {
				gameOver.setVisibility(4);
			}
		}
		if (!showGameOverText) {
			gameOver.setVisibility(4);
		}
	}

	/**
	 * kind 0 is a warning glitch: a random animation and sound if on, no state change. Any other
	 * kind is a full tilt. It refunds the current bet in dollars (denomination * bet), shows stray
	 * cards from the shoe and disables the controls. It also queues a recovery task, raises
	 * tiltLimit and clears the counter and warnings.
	 */
	public final void malfunction(int kind)
	{
		Random random = new Random();
		int[] soundIds = sounds;
		// Kind 0 picks one of three effects with equal chance: 0 shakes the marble view, 1 and 2
		// animate the green screen, each with its own sound (slots 10, 11 and 12) at its own
		// volume and rate. Returning here leaves tilt counters and warnings as they were.
		if (kind == 0) {
			RelativeLayout greenScreen = (RelativeLayout) findViewById(R.id.green_screen);
			int effect = random.nextInt(3);
			Animation animation;
			if (effect == 0) {
				ImageView marble = (ImageView) findViewById(R.id.marble);
				animation = AnimationUtils.loadAnimation(this, R.anim.fail1);
				marble.setAnimation(animation);
			} else {
				animation = null;
			}
			if (effect == 1) {
				animation = AnimationUtils.loadAnimation(this, R.anim.fail2);
			}
			if (effect == 2) {
				animation = AnimationUtils.loadAnimation(this, R.anim.fail3);
			}
			if (effect == 1 || effect == 2) {
				greenScreen.setAnimation(animation);
			}
			if (soundOn && effect == 0) {
				soundPool.play(soundIds[10], 0.4F, 0.4F, 0, 1, 1.25F);
			}
			if (soundOn && effect == 1) {
				soundPool.play(soundIds[11], 0.6F, 0.6F, 0, 0, 1.7F);
			}
			if (soundOn && effect == 2) {
				soundPool.play(soundIds[12], 0.4F, 0.4F, 0, 0, 1.5F);
			}
			return;
		}
		// The refund is in dollars: bet 8 at index 1 returns 8 times 0.25, so 2.00 goes back to
		// cash before updateCredits redraws it.
		float refund = DENOMINATIONS[denominationIndex] * bet;
		cash += refund;
		updateCredits();
		if (soundOn) {
			soundPool.play(soundIds[13], 1.0F, 1.0F, 0, 0, 1.0F);
			// Slot 0 plays with a loop count of 8, so it sounds nine times at double rate.
			soundPool.play(soundIds[0], 1.0F, 1.0F, 0, 8, 2.0F);
		}
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(new long[]{0L, 25L}, -1);
		((TextView) findViewById(R.id.credits_bet)).setText("BET --");
		// Stray cards are drawn on screen from the next shoe positions without storing them in any
		// hand field, so game state is untouched. Choice 4 shows three cards, the others two.
		int playerGlitch = random.nextInt(5);
		int[] shoe = deck;
		if (playerGlitch == 0) {
			showPlayerCard(3, shoe[deckPosition]);
			showPlayerCard(6, shoe[deckPosition + 1]);
		}
		if (playerGlitch == 1) {
			showPlayerCard(3, shoe[deckPosition]);
			showPlayerCard(4, shoe[deckPosition + 1]);
		}
		if (playerGlitch == 2) {
			showPlayerCard(4, shoe[deckPosition]);
			showPlayerCard(5, shoe[deckPosition + 1]);
		}
		if (playerGlitch == 3) {
			showPlayerCard(3, shoe[deckPosition]);
			showPlayerCard(5, shoe[deckPosition + 1]);
		}
		if (playerGlitch == 4) {
			showPlayerCard(3, shoe[deckPosition]);
			showPlayerCard(5, shoe[deckPosition + 1]);
			showPlayerCard(6, shoe[deckPosition + 2]);
		}
		// Moving five places on means the dealer's stray cards are read from later positions than
		// the player's.
		deckPosition += 5;
		int dealerGlitch = random.nextInt(5);
		if (dealerGlitch == 0) {
			showDealerCard(5, shoe[deckPosition]);
			showDealerCard(6, shoe[deckPosition + 1]);
		}
		if (dealerGlitch == 1) {
			showDealerCard(3, shoe[deckPosition]);
			showDealerCard(6, shoe[deckPosition + 1]);
		}
		if (dealerGlitch == 2) {
			showDealerCard(4, shoe[deckPosition]);
			showDealerCard(5, shoe[deckPosition + 1]);
		}
		if (dealerGlitch == 3) {
			showDealerCard(1, shoe[deckPosition]);
			showDealerCard(6, shoe[deckPosition + 1]);
		}
		if (dealerGlitch == 4) {
			showDealerCard(3, shoe[deckPosition]);
			showDealerCard(5, shoe[deckPosition + 1]);
			showDealerCard(6, shoe[deckPosition + 2]);
		}
		((LinearLayout) findViewById(R.id.gameover_line)).setVisibility(0);
		TextView gameOverText = (TextView) findViewById(R.id.gameover_text);
		gameOverText.setText(R.string.malfunction_error);
		gameOverText.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fast_blink));
		TextView codeText = (TextView) findViewById(R.id.double_down);
		codeText.setVisibility(0);
		codeText.setTextScaleX(0.7F);
		// The error code line is picked from three strings at random.
		int code = random.nextInt(3);
		if (code == 0) {
			codeText.setText(R.string.malfunction_code0);
		}
		if (code == 1) {
			codeText.setText(R.string.malfunction_code1);
		}
		if (code == 2) {
			codeText.setText(R.string.malfunction_code2);
		}
		Button betButton = (Button) findViewById(R.id.button_bet);
		Button maxButton = (Button) findViewById(R.id.button_max);
		Button dealButton = (Button) findViewById(R.id.button_deal);
		Button helpButton = (Button) findViewById(R.id.button_help);
		Button unitsButton = (Button) findViewById(R.id.button_units);
		betButton.setEnabled(false);
		betButton.setText("");
		maxButton.setEnabled(false);
		maxButton.setText("");
		dealButton.setEnabled(false);
		dealButton.setText("");
		helpButton.setEnabled(false);
		helpButton.setText("");
		unitsButton.setEnabled(false);
		((RelativeLayout) findViewById(R.id.green_screen))
				.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fail));
		// Outcomes 0 and 1 (two in six) post step 8 after 5 s, or, one time in four, step 9 after
		// 3 s; outcome 2 shows the reset text and posts step 10 after 8 s; outcomes 3 to 5 post
		// step 11 after 7 s. Outcome 2 becomes 0 when tiltCounter is exactly 60.
		int outcome = random.nextInt(6);
		if (outcome == 2 && tiltCounter == 60) {
			outcome = 0;
		}
		// Each full tilt raises the limit by a truncated tenth, so the next one needs more
		// pressure: 60 becomes 66.
		int limit = this.tiltLimit;
		this.tiltLimit = limit + (int) (limit * 0.1);
		if (outcome == 0 || outcome == 1) {
			if (random.nextInt(4) != 0) {
				new Handler().postDelayed(new GameUpdateTask(this, 8), 5000L);
			} else {
				new Handler().postDelayed(new GameUpdateTask(this, 9), 3000L);
			}
		}
		if (outcome == 2) {
			((TextView) findViewById(R.id.gameover_text)).setText("TILT! GAME RESET");
			new Handler().postDelayed(new GameUpdateTask(this, 10), 8000L);
		}
		if (outcome > 2) {
			new Handler().postDelayed(new GameUpdateTask(this, 11), 7000L);
		}
		// Clearing the warnings and counter starts a fresh cycle measured against the new limit.
		warned50 = false;
		warned70 = false;
		warned80 = false;
		warned90 = false;
		tiltCounter = 0;
		// Cash is written to the activity's default preference file from getPreferences, separate
		// from the "video_blackjack" file that onCreate reads.
		SharedPreferences.Editor editor = getPreferences(0).edit();
		editor.putFloat("cash", cash);
		editor.apply();
	}

	/**
	 * Builds and shows the rebuy dialog from the rebuy layout. It is not cancelable, so one of its
	 * four buttons must close it; system click sounds are off on each.
	 */
	public final void showRebuyDialog()
	{
		ViewGroup rebuyMenu = (ViewGroup) findViewById(R.id.rebuy_menu);
		LayoutInflater inflater = LayoutInflater.from(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
				android.R.style.Theme_Dialog));
		View layout = inflater.inflate(R.layout.rebuy, rebuyMenu, false);
		builder.setView(layout);
		builder.setIcon(0);
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		Button rebuy20 = (Button) layout.findViewById(R.id.rebuy20);
		Button rebuy100 = (Button) layout.findViewById(R.id.rebuy100);
		Button rebuyCancel = (Button) layout.findViewById(R.id.rebuyCancel);
		Button rebuyCashout = (Button) layout.findViewById(R.id.rebuyCashout);
		rebuy20.setSoundEffectsEnabled(false);
		rebuy100.setSoundEffectsEnabled(false);
		rebuyCancel.setSoundEffectsEnabled(false);
		rebuyCashout.setSoundEffectsEnabled(false);
		if (spanishLayout) {
			((TextView) layout.findViewById(R.id.rebuy_r2)).setTextScaleX(0.85F);
		}
		// tickCounter restarts before the buy handlers are attached.
		tickCounter = 0;
		Animation feedBill = AnimationUtils.loadAnimation(this, R.anim.feed_bill);
		// Both buy buttons share one feed_bill animation and get the same click and long-press
		// handler types, told apart by index 0 for rebuy20 and 1 for rebuy100.
		rebuy20.setOnClickListener(new ActionClickListener(this, rebuy20, feedBill, dialog, 0));
		rebuy100.setOnClickListener(new ActionClickListener(this, rebuy100, feedBill, dialog, 1));
		rebuy20.setOnLongClickListener(new LongPressListener(this, rebuy20, feedBill, dialog, 0));
		rebuy100.setOnLongClickListener(new LongPressListener(this, rebuy100, feedBill, dialog, 1));
		// Cash-out goes through MenuClickListener action 3 and cancel through SoundMenuListener
		// with the dialog.
		rebuyCashout.setOnClickListener(new MenuClickListener(3, this));
		rebuyCancel.setOnClickListener(new SoundMenuListener(this, dialog, 1));
		dialog.show();
	}

	/**
	 * Converts handResult, and splitHandResult during a split, into credit units and dollars, adds
	 * the dollars to cash at once, saves cash and statistics, and then animates the count: one
	 * PayoutCountTask per unit, with GameUpdateTask step 7 posted one interval after the last
	 * tick. Buttons are locked while it runs.
	 */
	public final void payout()
	{
		int delay = payoutDelay;
		TextView creditsWin = (TextView) findViewById(R.id.credits_win);
		int step = 0;
		creditsWin.setVisibility(0);
		TextView betButton = (TextView) findViewById(R.id.button_bet);
		betButton.setText("");
		TextView maxButton = (TextView) findViewById(R.id.button_max);
		maxButton.setText("");
		TextView dealButton = (TextView) findViewById(R.id.button_deal);
		dealButton.setText("");
		Button unitsButton = (Button) findViewById(R.id.button_units);
		betButton.setEnabled(false);
		dealButton.setEnabled(false);
		maxButton.setEnabled(false);
		unitsButton.setEnabled(false);
		int result = this.handResult;
		float[] denominations = Blackjack_main.DENOMINATIONS;
		float units;
		float amount;
		// Result 0 returns half the bet in whole units, so bet 5 returns 2.
		if (result == 0) {
			int half = bet / 2;
			float denomination = denominations[denominationIndex];
			units = half;
			amount = denomination * units;
		} else {
			units = 0.0F;
			amount = 0.0F;
		}
		// A push returns the bet: bet 4 at 0.25 gives 4 units and 1.00.
		if (result == 3) {
			float denomination = denominations[denominationIndex];
			units = bet;
			amount = denomination * units;
		}
		// A win, a dealer bust, or a natural when naturals do not pay 3 to 2 returns twice the
		// bet: bet 4 at 0.25 gives 8 units and 2.00.
		if (result == 1 || result == 4 || result == 7 && !blackjackPays3to2) {
			float doubled = denominations[denominationIndex] * 2.0F;
			int currentBet = bet;
			amount = doubled * currentBet;
			units = currentBet * 2;
		}
		// A 3 to 2 natural returns bet / 2 * 3 + bet units in integer arithmetic: bet 4 gives 10,
		// bet 5 gives 11, and bet 1 is set to 2.
		if (result == 7 && blackjackPays3to2) {
			int currentBet = bet;
			int threeToTwo = currentBet / 2 * 3 + currentBet;
			int paid = currentBet == 1 ? 2 : threeToTwo;
			float denomination = denominations[denominationIndex];
			units = paid;
			amount = denomination * units;
		}
		// The second hand adds its return with the same rules; its result 0 adds nothing.
		if (splitState != 0) {
			int splitResult = this.splitHandResult;
			if (splitResult == 3) {
				float denomination = denominations[denominationIndex];
				float currentBet = bet;
				amount += denomination * currentBet;
				units += currentBet;
			}
			if (splitResult == 7 && blackjackPays3to2) {
				int currentBet = bet;
				int threeToTwo = currentBet / 2 * 3 + currentBet;
				int paid = currentBet == 1 ? 2 : threeToTwo;
				float denomination = denominations[denominationIndex];
				float paidUnits = paid;
				units += paidUnits;
				amount = denomination * paidUnits + amount;
			}
			if (splitResult == 1 || splitResult == 4 || splitResult == 7 && !blackjackPays3to2) {
				float doubled = denominations[denominationIndex] * 2.0F;
				int currentBet = bet;
				amount += doubled * currentBet;
				units += (float) (currentBet * 2);
			}
		}
		// Doubling applies to the whole total, split part included, and counts as a won double
		// down.
		if (doubledDown) {
			amount += amount;
			units += units;
			statsDoubleDownsWon++;
		}
		cash += amount;
		int streak = rideStreak;
		if (streak > 0 && streak > statsRideStreak) {
			statsRideStreak = streak;
		}
		// A single payout of 1000 dollars or more replaces the game-over line with the
		// call-attendant text and ends the ride streak.
		if (amount >= 1000.0F) {
			LinearLayout gameOverLine = (LinearLayout) findViewById(R.id.gameover_line);
			TextView gameOverText = (TextView) findViewById(R.id.gameover_text);
			gameOverLine.setVisibility(0);
			gameOverText.setText(callAttendantText);
			rideStreak = 0;
		}
		statsWon += amount;
		// Cash and statistics go to the activity's default preference file, under a hands key
		// spelled "stat_hands".
		SharedPreferences.Editor editor = getPreferences(0).edit();
		editor.putFloat("cash", cash);
		editor.putInt("stat_hands", statsHands);
		editor.putFloat("stats_played", statsPlayed);
		editor.putFloat("stats_won", statsWon);
		editor.apply();
		payingOut = true;
		// Units are truncated to whole ticks; all tick tasks are posted now with delays of 0 to
		// (units - 1) times payoutDelay, so 8 units at 50 ms tick from 0 to 350 ms and step 7 runs
		// at 450 ms.
		int payoutUnits = (int) units;
		payoutCount = payoutUnits;
		if (soundOn && fullSound) {
			rollStreamId = soundPool.play(sounds[9], 1.0F, 1.0F, 0, -1, 0.75F);
		}
		tickCounter = 0;
		for (; step < payoutUnits; step++) {
			new Handler().postDelayed(new PayoutCountTask(this, amount, 1), step * delay);
		}
		new Handler().postDelayed(new GameUpdateTask(this, 7), (payoutUnits + 1) * delay);
	}

	/**
	 * Returns the machine to the between-rounds state: marks the hand finished, clears the round
	 * flags and results, re-enables the betting and menu buttons with their labels, and shows the
	 * game-over display and deal blink.
	 */
	public final void endHand()
	{
		// handFinished 1 is what stops updatePlayerTotal from reacting to later redraws.
		handFinished = 1;
		payingOut = false;
		doubledDown = false;
		surrenderOffered = false;
		handResult = 0;
		splitHandResult = 0;
		Button betButton = (Button) findViewById(R.id.button_bet);
		Button maxButton = (Button) findViewById(R.id.button_max);
		Button dealButton = (Button) findViewById(R.id.button_deal);
		Button unitsButton = (Button) findViewById(R.id.button_units);
		Button optionsButton = (Button) findViewById(R.id.button_options);
		CustomButton helpButton = (CustomButton) findViewById(R.id.button_help);
		CustomButton gamesButton = (CustomButton) findViewById(R.id.button_games);
		betButton.setEnabled(true);
		betButton.setText(R.string.bet_one);
		maxButton.setEnabled(true);
		maxButton.setText(R.string.max_bet);
		maxButton.setTextScaleX(1.0F);
		dealButton.setEnabled(true);
		dealButton.setText(R.string.deal);
		if (spanishLayout) {
			dealButton.setTextScaleX(0.9F);
		}
		helpButton.setEnabled(true);
		helpButton.setText(R.string.help);
		optionsButton.setEnabled(true);
		optionsButton.setText(R.string.options);
		unitsButton.setEnabled(true);
		// With keepGamesButton set, the games button, bet cap and bet label stay as they are.
		if (!keepGamesButton) {
			gamesButton.setEnabled(false);
			gamesButton.setText("");
			gamesButton.setRed(false);
			int previous = lastBet;
			int limit = maxBet;
			// A lastBet above the machine's maxBet is lowered to it, bet included.
			if (previous > limit) {
				lastBet = limit;
				bet = limit;
			}
			TextView creditsBet = (TextView) findViewById(R.id.credits_bet);
			// During a split the bet label stays blank, as in updateCredits.
			if (splitState > 0) {
				creditsBet.setText("");
			} else {
				TextFormatter.setLabel(new StringBuilder().append(getString(R.string.bet)).append(" "),
						bet, creditsBet);
			}
		}
		// Machines without the game-over line switch it on just long enough for
		// showGameOver(false) to hide any line left visible, then off again.
		if (!showGameOverLine) {
			showGameOverLine = true;
			showGameOver(false);
			showGameOverLine = false;
		}
		// Shows the game-over text and, on blinking machines, starts the deal blink.
		showGameOver(true);
		showDealBlink(true);
	}

	/**
	 * Decides one hand against the dealer's current total: hand 0 the main hand, hand 2 the split
	 * hand, whose total is swapped into playerTotal for the checks and put back at the end. Any
	 * result sets handFinished to 1 and draws banners; 0 means the dealer must keep drawing.
	 * Examples: dealer 18 against player 20 gives 1, 19 against 19 gives 3, 22 against 17 gives 4.
	 */
	public final int evaluateHand(int hand)
	{
		int savedTotal;
		if (hand == 2) {
			savedTotal = this.playerTotal;
			this.playerTotal = splitTotal;
		} else {
			savedTotal = 0;
		}
		String winText = getString(R.string.winner);
		String bustText = getString(R.string.bust);
		String pushText = getString(R.string.push);
		String bjText = getString(R.string.BJ);
		int dealer = this.dealerTotal;
		int dealerBlackjack;
		// A dealer natural is 21 with no third card.
		if (dealer == 21 && dealerCard3 == 0) {
			dealerBlackjack = 1;
		} else {
			dealerBlackjack = 0;
		}
		int playerBlackjack;
		// Split hands count as naturals only under blackjackAfterSplit.
		if (hand == 0 && blackjackAfterSplit && this.playerTotal == 21 && playerCard3 == 0) {
			playerBlackjack = 1;
		} else {
			playerBlackjack = 0;
		}
		if (hand == 2 && blackjackAfterSplit && this.playerTotal == 21 && splitCard3 == 0) {
			playerBlackjack = 1;
		}
		// A sixth card marks a six-card hand for either hand.
		int charlie = hand == 0 && playerCard6 != 0 ? 1 : 0;
		if (hand == 2 && splitCard6 != 0) {
			charlie = 1;
		}
		// Without a split the main hand is a natural on any two-card 21, regardless of
		// blackjackAfterSplit.
		if (splitState == 0 && hand == 0 && this.playerTotal == 21 && playerCard3 == 0) {
			playerBlackjack = 1;
		}
		String dealerText = null;
		String playerText;
		int result;
		// Player natural against no dealer natural gives 7.
		if (playerBlackjack != 0 && dealerBlackjack == 0) {
			handFinished = 1;
			playerText = bjText;
			result = 7;
		} else {
			result = 0;
			playerText = null;
		}
		int player = this.playerTotal;
		// A six-card hand at 21 or less wins as 1 unless the dealer has a natural, and adds 4 tilt
		// pressure.
		if (player <= 21 && charlie != 0 && dealerBlackjack == 0) {
			if (tiltEnabled) {
				tiltCounter += 4;
			}
			handFinished = 1;
			playerText = winText;
			result = 1;
		}
		// Dealer over 21 gives 4 when the player is at 21 or less and 6 when the player is over
		// too.
		if (dealer > 21 && player <= 21 && result == 0) {
			handFinished = 1;
			playerText = winText;
			dealerText = bustText;
			result = 4;
		}
		if (dealer > 21 && player > 21 && result == 0) {
			handFinished = 1;
			dealerText = bustText;
			playerText = dealerText;
			result = 6;
		}
		// Dealer natural against no player natural gives 5, overriding 4 and 6; a natural on both
		// sides falls through to the comparison below and ends as a push.
		if (dealerBlackjack != 0 && playerBlackjack == 0) {
			handFinished = 1;
			result = 5;
		} else {
			bjText = dealerText;
		}
		// With the dealer at 17 or more and nothing decided: player over 21 gives 6, dealer higher
		// gives 2, player higher gives 1, equal totals give 3.
		if (dealer >= 17 && result == 0) {
			if (player > 21) {
				handFinished = 1;
				result = 6;
			} else {
				bustText = playerText;
			}
			if (dealer > player) {
				handFinished = 1;
				result = 2;
			}
			if (dealer < player && result == 0) {
				handFinished = 1;
				playerText = winText;
				result = 1;
			} else {
				playerText = bustText;
			}
			if (dealer == player) {
				handFinished = 1;
				bjText = pushText;
				playerText = bjText;
				result = 3;
			}
		}
		// A dealer holding six cards while still under 17 settles against the player by comparing
		// totals directly, since no more cards can be drawn.
		if (dealerCard3 != 0 && dealerCard4 != 0 && dealerCard5 != 0 && dealerCard6 != 0 && result == 0) {
			if (dealer > player && dealer <= 21) {
				handFinished = 1;
				bjText = winText;
				result = 2;
			}
			if (dealer < player) {
				handFinished = 1;
				result = 1;
			} else {
				winText = playerText;
			}
			if (dealer == player) {
				handFinished = 1;
				winText = pushText;
				result = 3;
			} else {
				pushText = bjText;
			}
		} else {
			pushText = bjText;
			winText = playerText;
		}
		// After the branches, pushText holds the dealer banner and winText the player banner;
		// results 3, 4 and 5 show the dealer's, results 1, 3, 4, 6 and 7 the player's in the box
		// that matches the hand and split state, and result 2 shows none.
		if (result != 0) {
			if (result == 3 || result == 4 || result == 5) {
				TextView dealerResult = (TextView) findViewById(R.id.dealer_result);
				dealerResult.setText(pushText);
				dealerResult.setVisibility(0);
			}
			if (result == 1 || result == 3 || result == 4 || result == 6 || result == 7) {
				if (hand == 0) {
					if (splitState == 0) {
						TextView playerResult = (TextView) findViewById(R.id.player_result);
						playerResult.setText(winText);
						playerResult.setVisibility(0);
					} else {
						TextView playerResult = (TextView) findViewById(R.id.player_result1);
						playerResult.setText(winText);
						playerResult.setVisibility(0);
					}
				}
				if (hand == 2) {
					TextView playerResult = (TextView) findViewById(R.id.player_result2);
					playerResult.setText(winText);
					playerResult.setVisibility(0);
				}
			}
		}
		// Restores the main total that was swapped out for hand 2.
		if (hand == 2) {
			this.playerTotal = savedTotal;
		}
		return result;
	}

	/**
	 * Builds the screen with no title bar and full screen. It starts the
	 * ad request, loads labels, fonts and sounds, and restores the saved session from
	 * "video_blackjack". It then scales the layout, applies the machine and wires the controls.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bj_main);
		// The labeled block lets either early exit in the first synchronized section skip
		// everything after it, so the work in the second section runs only on the path that
		// reaches the end of the first.
		InitCompleteListener listener = new InitCompleteListener();
		k2 manager = k2.d();
		init: {
			synchronized (manager.a) {
				if (manager.c) {
					manager.b.add(listener);
					break init;
				}
				if (manager.d) {
					manager.e();
					break init;
				}
				manager.c = true;
				manager.b.add(listener);
			}
			synchronized (manager.e) {
				try {
					manager.b(this);
					manager.f.Q0(new j2_2(0, manager));
					manager.f.P0(new go());
				} catch (RemoteException e) {
					// A RemoteException is logged and start-up continues with the steps below.
					j.i("MobileAdsSettingManager initialization failed", e);
				}
				xh.a(this);
				// The labeled block picks where the start-up work runs; each path logs or executes
				// once and breaks out.
				threadChoice: {
					if ((Boolean) zi.a.q()) {
						th flag = xh.Kb;
						if ((Boolean) s.e.c.a(flag)) {
							j.c("Initializing on bg thread");
							c_2.a.execute(new i2_2(manager, 1));
							break threadChoice;
						}
					}
					if ((Boolean) zi.b.q()) {
						th flag = xh.Kb;
						if ((Boolean) s.e.c.a(flag)) {
							c_2.b.execute(new i2_2(manager, 0));
						} else {
							j.c("Initializing on calling thread");
							manager.c();
						}
					} else {
						j.c("Initializing on calling thread");
						manager.c();
					}
				}
				new h2_2(this);
				new h2_2(this);
				new h2_2(this);
			}
		}
		// The ad view is looked up once here and reused by showGameOver, onPause, onResume and
		// onDestroy.
		adView = (AdView) findViewById(R.id.adView);
		adView.b(new w0.f_2(new w0.e_2(2)));
		// Static labels are refreshed on each create so they follow the current locale.
		brokeMessage = getString(R.string.msg_broke);
		cashLabel = getString(R.string.cash);
		creditsLabel = getString(R.string.credits);
		playerLabel = getString(R.string.player);
		dealerLabel = getString(R.string.dealer);
		callAttendantText = getString(R.string.call_attd);
		if (cardTypeface == null) {
			cardTypeface = Typeface.createFromAsset(getAssets(), "fonts/cardfont.otf");
		}
		if (crtTypeface == null) {
			crtTypeface = Typeface.createFromAsset(getAssets(), "fonts/video_crt.otf");
		}
		// The pool allows five sounds at once. Slot order matters: callers use 1 and 8 for
		// dealing, 9 for the roll loop, 0 and 10 to 13 for malfunctions.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		sounds[0] = soundPool.load(this, R.raw.snd_bet, 1);
		sounds[1] = soundPool.load(this, R.raw.snd_deal, 1);
		sounds[2] = soundPool.load(this, R.raw.snd_win, 1);
		sounds[3] = soundPool.load(this, R.raw.snd_button, 1);
		sounds[4] = soundPool.load(this, R.raw.snd_cashout, 1);
		sounds[5] = soundPool.load(this, R.raw.snd_rebuy, 1);
		sounds[6] = soundPool.load(this, R.raw.snd_move, 1);
		sounds[7] = soundPool.load(this, R.raw.snd_click, 1);
		sounds[8] = soundPool.load(this, R.raw.snd_card, 1);
		sounds[9] = soundPool.load(this, R.raw.snd_roll, 1);
		sounds[10] = soundPool.load(this, R.raw.snd_malf_spark_hum, 1);
		sounds[11] = soundPool.load(this, R.raw.snd_malf_vsync, 1);
		sounds[12] = soundPool.load(this, R.raw.snd_malf_buzz, 1);
		sounds[13] = soundPool.load(this, R.raw.snd_malf_malf, 1);
		Button helpButton = (Button) findViewById(R.id.button_help);
		CustomButton gamesButton = (CustomButton) findViewById(R.id.button_games);
		Button optionsButton = (Button) findViewById(R.id.button_options);
		Button unitsButton = (Button) findViewById(R.id.button_units);
		Button betButton = (Button) findViewById(R.id.button_bet);
		Button maxButton = (Button) findViewById(R.id.button_max);
		Button dealButton = (Button) findViewById(R.id.button_deal);
		View creditsTotal = findViewById(R.id.credits_total);
		// System click sounds are turned off on every control.
		optionsButton.setSoundEffectsEnabled(false);
		gamesButton.setSoundEffectsEnabled(false);
		helpButton.setSoundEffectsEnabled(false);
		unitsButton.setSoundEffectsEnabled(false);
		betButton.setSoundEffectsEnabled(false);
		maxButton.setSoundEffectsEnabled(false);
		dealButton.setSoundEffectsEnabled(false);
		creditsTotal.setSoundEffectsEnabled(false);
		// Spanish text is squeezed horizontally on the bet label and deal button.
		if (Locale.getDefault().getLanguage().equals("es")) {
			spanishLayout = true;
			((TextView) findViewById(R.id.credits_bet)).setTextScaleX(0.6F);
			dealButton.setTextScaleX(0.9F);
		}
		// Session state comes from the "video_blackjack" preference file, the one onPause writes.
		// A first start gets 100.00 cash, machine 1 and a fixed sample hand so the table has cards
		// to draw.
		SharedPreferences sharedPreferences = getSharedPreferences("video_blackjack", MODE_PRIVATE);
		soundOn = sharedPreferences.getBoolean("sound", true);
		showCash = sharedPreferences.getBoolean("showCash", false);
		cash = sharedPreferences.getFloat("cash", 100.0F);
		machineUnits0 = sharedPreferences.getInt("units0", 0);
		machineUnits1 = sharedPreferences.getInt("units1", 1);
		machineUnits2 = sharedPreferences.getInt("units2", 1);
		machineUnits3 = sharedPreferences.getInt("units3", 3);
		bet = sharedPreferences.getInt("bet", 1);
		this.machine = sharedPreferences.getInt("machine", 1);
		playerCard1 = sharedPreferences.getInt("player1", 401);
		playerCard2 = sharedPreferences.getInt("player2", 411);
		playerCard3 = sharedPreferences.getInt("player3", 0);
		playerCard4 = sharedPreferences.getInt("player4", 0);
		playerCard5 = sharedPreferences.getInt("player5", 0);
		playerCard6 = sharedPreferences.getInt("player6", 0);
		dealerCard1 = sharedPreferences.getInt("dealer1", 207);
		dealerCard2 = sharedPreferences.getInt("dealer2", 202);
		dealerCard3 = sharedPreferences.getInt("dealer3", 0);
		dealerCard4 = sharedPreferences.getInt("dealer4", 0);
		dealerCard5 = sharedPreferences.getInt("dealer5", 0);
		dealerCard6 = sharedPreferences.getInt("dealer6", 0);
		adCounter = sharedPreferences.getInt("counter", 0);
		statsHands = sharedPreferences.getInt("stats_hands", 0);
		statsPlayed = sharedPreferences.getFloat("stats_played", 0.0F);
		statsWon = sharedPreferences.getFloat("stats_won", 0.0F);
		statsBlackjacks = sharedPreferences.getInt("stats_bj", 0);
		statsRideStreak = sharedPreferences.getInt("stats_rideStreak", 0);
		statsDoubleDowns = sharedPreferences.getInt("stats_ddown", 0);
		statsDoubleDownsWon = sharedPreferences.getInt("stats_ddownWon", 0);
		// With no hands recorded, every other statistic is reset too.
		if (statsHands == 0) {
			statsPlayed = 0.0F;
			statsWon = 0.0F;
			statsBlackjacks = 0;
			statsDoubleDowns = 0;
			statsDoubleDownsWon = 0;
		}
		// Split cards are read only when the last session was saved mid-split.
		if (lastSplit = sharedPreferences.getBoolean("lastSplit", false)) {
			splitCard1 = sharedPreferences.getInt("playerS1", 301);
			splitCard2 = sharedPreferences.getInt("playerS2", 311);
			splitCard3 = sharedPreferences.getInt("playerS3", 0);
			splitCard4 = sharedPreferences.getInt("playerS4", 0);
			splitCard5 = sharedPreferences.getInt("playerS5", 0);
			splitCard6 = sharedPreferences.getInt("playerS6", 0);
		}
		// lastBet starts equal to the restored bet and tilt pressure starts from 0 each launch.
		lastBet = bet;
		this.tiltCounter = 0;
		View mainView = findViewById(R.id.main);
		screenTag = mainView.getTag().toString();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		densityDpi = metrics.densityDpi;
		// Non-"std" layouts are designed for a fixed dp width: 580 for sw360, 880 for sw600, 1280
		// for sw800. A wider screen stretches the root view by the pixel ratio rounded to two
		// decimals: sw600 at density 2.0 gives 1760 px, and a 2000 px screen scales by 1.14.
		if (!screenTag.equals("std")) {
			this.screenScale = 1.0F;
			int width360 = screenTag.equals("sw360") ? 580 : 0;
			int width600 = screenTag.equals("sw600") ? 880 : width360;
			int layoutWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenTag.equals("sw800") ? 1280 : width600,
					getResources().getDisplayMetrics());
			if (widthPixels > layoutWidth) {
				float scale = this.screenScale = (float) widthPixels / layoutWidth;
				float factor = (long) Math.pow(10.0, 2);
				this.screenScale = (long) Math.round(scale * factor) / factor;
			}
			float currentScale = this.screenScale;
			// The root view is only ever stretched, never shrunk.
			if (currentScale != 1.0F && currentScale > 1.0F) {
				mainView.setScaleX(currentScale);
			}
		}
		DisplayMetrics screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		int heightPixels = screenMetrics.heightPixels;
		int screenWidth = screenMetrics.widthPixels;
		MagicTextView gameOverText = (MagicTextView) findViewById(R.id.gameover_text);
		MagicTextView creditsTotalText = (MagicTextView) findViewById(R.id.credits_total);
		MagicTextView creditsWinText = (MagicTextView) findViewById(R.id.credits_win);
		// Outline widths are tuned per screen from tag, exact pixel size and density; when several
		// conditions match, the last one run sets the value, so an sw800 screen of 2900 px or more
		// ends with the largest widths.
		if (screenTag.equals("sw360") && heightPixels == 480 && densityDpi == 213.0F) {
			gameOverText.setStrokeWidth(2.0F);
			creditsTotalText.setStrokeWidth(1.5F);
			creditsWinText.setStrokeWidth(1.5F);
		}
		if (screenTag.equals("sw360") && heightPixels == 1080) {
			gameOverText.setStrokeWidth(4.5F);
			creditsTotalText.setStrokeWidth(3.5F);
			creditsWinText.setStrokeWidth(3.5F);
		}
		if (screenTag.equals("sw360") && heightPixels >= 1440) {
			gameOverText.setStrokeWidth(5.5F);
			creditsTotalText.setStrokeWidth(4.0F);
			creditsWinText.setStrokeWidth(4.0F);
		}
		if (screenTag.equals("sw360") && screenWidth == 800) {
			gameOverText.setStrokeWidth(2.2F);
			creditsTotalText.setStrokeWidth(1.5F);
			creditsWinText.setStrokeWidth(1.5F);
		}
		if (screenTag.equals("sw360") && heightPixels >= 1532 && densityDpi == 640.0F) {
			gameOverText.setStrokeWidth(5.0F);
			creditsTotalText.setStrokeWidth(4.5F);
			creditsWinText.setStrokeWidth(4.5F);
		}
		if (screenTag.equals("sw600") && screenWidth == 1280) {
			gameOverText.setStrokeWidth(3.0F);
			creditsTotalText.setStrokeWidth(2.5F);
			creditsWinText.setStrokeWidth(2.5F);
		}
		if (screenTag.equals("sw600") && screenWidth == 1920) {
			gameOverText.setStrokeWidth(4.0F);
			creditsTotalText.setStrokeWidth(3.5F);
			creditsWinText.setStrokeWidth(3.5F);
		}
		if (screenTag.equals("sw600") && screenWidth == 2048) {
			gameOverText.setStrokeWidth(4.5F);
			creditsTotalText.setStrokeWidth(3.5F);
			creditsWinText.setStrokeWidth(3.5F);
		}
		if (screenTag.equals("sw600") && screenWidth >= 2560) {
			gameOverText.setStrokeWidth(5.0F);
			creditsTotalText.setStrokeWidth(4.0F);
			creditsWinText.setStrokeWidth(4.0F);
		}
		if (screenTag.equals("sw800")) {
			if (screenWidth == 1920 || screenWidth == 2000) {
				creditsTotalText.setStrokeWidth(3.0F);
				creditsWinText.setStrokeWidth(3.0F);
			}
			if (screenWidth >= 2560) {
				gameOverText.setStrokeWidth(6.0F);
				creditsTotalText.setStrokeWidth(4.5F);
				creditsWinText.setStrokeWidth(4.5F);
			}
			if (screenWidth >= 2900) {
				gameOverText.setStrokeWidth(7.0F);
				creditsTotalText.setStrokeWidth(5.0F);
				creditsWinText.setStrokeWidth(5.0F);
			}
		}
		// The restored machine is applied with no delay before the controls are wired.
		setMachine(this.machine, false);
		// Each handler gets this activity plus the buttons it toggles; the games, bet, max and
		// deal buttons are shared among several handlers.
		helpButton.setOnClickListener(new MenuClickListener(4, this));
		optionsButton.setOnClickListener(new ActionClickListener(this, gamesButton, maxButton, optionsButton));
		gamesButton.setOnClickListener(new DealClickListener(this, betButton, dealButton, gamesButton, maxButton,
				helpButton));
		helpButton.setOnLongClickListener(new InfoDialogListener(this));
		creditsTotal.setOnClickListener(new MenuClickListener(5, this));
		unitsButton.setOnClickListener(new ActionClickListener2(this, gamesButton, unitsButton));
		betButton.setOnClickListener(new ActionClickListener2(this, betButton, gamesButton, 1));
		maxButton.setOnClickListener(new ActionClickListener2(this, maxButton, gamesButton, 2));
		dealButton.setOnClickListener(new DealButtonListener(this, dealButton, maxButton, gamesButton, helpButton));
		findViewById(R.id.green_screen)
				.setOnTouchListener(new SwipeActions(this, maxButton, dealButton, betButton));
	}

	@Override
	public final void onDestroy()
	{
		// The ad view is released before the sound pool created in onCreate.
		if (adView != null) {
			adView.a();
		}
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public final void onPause()
	{
		// Saves the session to "video_blackjack" on every pause, after the ad view call and
		// super.onPause.
		if (adView != null) {
			adView.c();
		}
		super.onPause();
		SharedPreferences.Editor editor = getSharedPreferences("video_blackjack", MODE_PRIVATE).edit();
		editor.putInt("bet", bet);
		editor.putInt("units0", machineUnits0);
		editor.putInt("units1", machineUnits1);
		editor.putInt("units2", machineUnits2);
		editor.putInt("units3", machineUnits3);
		editor.putBoolean("sound", soundOn);
		editor.putFloat("cash", cash);
		editor.putBoolean("showCash", showCash);
		editor.putInt("machine", machine);
		editor.putInt("player1", playerCard1);
		editor.putInt("player2", playerCard2);
		editor.putInt("player3", playerCard3);
		editor.putInt("player4", playerCard4);
		editor.putInt("player5", playerCard5);
		editor.putInt("player6", playerCard6);
		editor.putInt("dealer1", dealerCard1);
		editor.putInt("dealer2", dealerCard2);
		editor.putInt("dealer3", dealerCard3);
		editor.putInt("dealer4", dealerCard4);
		editor.putInt("dealer5", dealerCard5);
		editor.putInt("dealer6", dealerCard6);
		editor.putInt("stats_hands", statsHands);
		editor.putFloat("stats_played", statsPlayed);
		editor.putFloat("stats_won", statsWon);
		editor.putInt("stats_bj", statsBlackjacks);
		editor.putInt("stats_rideStreak", statsRideStreak);
		editor.putInt("stats_ddown", statsDoubleDowns);
		editor.putInt("stats_ddownWon", statsDoubleDownsWon);
		// Only a split in progress (state 2 or 3) sets lastSplit; a merely offered split does not.
		if (splitState > 1) {
			lastSplit = true;
		}
		editor.putBoolean("lastSplit", lastSplit);
		if (lastSplit) {
			editor.putInt("playerS1", splitCard1);
			editor.putInt("playerS2", splitCard2);
			editor.putInt("playerS3", splitCard3);
			editor.putInt("playerS4", splitCard4);
			editor.putInt("playerS5", splitCard5);
			editor.putInt("playerS6", splitCard6);
		}
		editor.putInt("counter", adCounter);
		editor.apply();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (adView != null) {
			adView.d();
		}
	}

	/**
	 * Applies one of four rule sets: 0 tilt on, 3 to 2 naturals, 2 shuffle passes, max 10; 1 max
	 * 20, 3 passes; 2 and 3 surrender, split aces take one card, naturals pay even money, 7
	 * passes, max 10, and 3 adds the deal blink without the game-over line. Any other type leaves
	 * every rule field unchanged. Delays shrink from 250/100 ms to 150/50 ms for deal and payout
	 * ticks.
	 */
	public final void setMachine(int machineType, boolean delayed)
	{
		int noDelay = 0;
		if (machineType == 0) {
			animateArrows = false;
			blinkDeal = false;
			showGameOverLine = true;
			showGameOverText = false;
			basicMachine = true;
			tiltEnabled = true;
			helpAlwaysEnabled = true;
			modernMachine = false;
			showDealerBust = true;
			paintStyle = 0;
			extendedRules = false;
			advancedMode = false;
			machineLevel = 2;
			machineGrade = 0;
			fullSound = false;
			surrenderAllowed = false;
			blackjackPays3to2 = true;
			splitAcesOneCard = false;
			shuffleRounds = 2;
			blackjackAfterSplit = true;
			strictRules = false;
			casinoMode = false;
			maxBet = 10;
			dealDelay = 250;
			payoutDelay = 100;
			// Each type restores its own saved denomination.
			denominationIndex = machineUnits0;
		}
		if (machineType == 1) {
			animateArrows = true;
			blinkDeal = false;
			showGameOverLine = true;
			showGameOverText = false;
			basicMachine = false;
			tiltEnabled = false;
			helpAlwaysEnabled = true;
			modernMachine = false;
			showDealerBust = true;
			paintStyle = 1;
			extendedRules = false;
			advancedMode = false;
			machineLevel = 3;
			machineGrade = 1;
			fullSound = false;
			surrenderAllowed = false;
			blackjackPays3to2 = true;
			splitAcesOneCard = false;
			blackjackAfterSplit = false;
			strictRules = false;
			casinoMode = false;
			shuffleRounds = 3;
			maxBet = 20;
			dealDelay = 200;
			payoutDelay = 75;
			denominationIndex = machineUnits1;
		}
		if (machineType == 2) {
			animateArrows = true;
			blinkDeal = false;
			showGameOverLine = true;
			showGameOverText = true;
			basicMachine = false;
			tiltEnabled = false;
			helpAlwaysEnabled = false;
			modernMachine = true;
			showDealerBust = false;
			paintStyle = 2;
			extendedRules = true;
			advancedMode = true;
			machineLevel = 3;
			machineGrade = 1;
			fullSound = true;
			surrenderAllowed = true;
			blackjackPays3to2 = false;
			splitAcesOneCard = true;
			blackjackAfterSplit = false;
			strictRules = true;
			casinoMode = true;
			shuffleRounds = 7;
			maxBet = 10;
			dealDelay = 150;
			payoutDelay = 50;
			denominationIndex = machineUnits2;
		}
		if (machineType == 3) {
			animateArrows = true;
			blinkDeal = true;
			showGameOverLine = false;
			showGameOverText = true;
			basicMachine = false;
			tiltEnabled = false;
			helpAlwaysEnabled = false;
			modernMachine = true;
			showDealerBust = false;
			paintStyle = 2;
			extendedRules = true;
			advancedMode = true;
			machineLevel = 4;
			machineGrade = 2;
			fullSound = true;
			surrenderAllowed = true;
			blackjackPays3to2 = false;
			splitAcesOneCard = true;
			blackjackAfterSplit = false;
			strictRules = true;
			casinoMode = true;
			shuffleRounds = 7;
			maxBet = 10;
			dealDelay = 150;
			payoutDelay = 50;
			denominationIndex = machineUnits3;
		}
		// The deal sound follows fullSound, so it must be set after the type block.
		dealSound = 1;
		if (fullSound) {
			dealSound = 8;
		}
		// Blinking machines start the blink; others raise blinkDeal just long enough for
		// showDealBlink to hide any blink left by a previous machine.
		if (blinkDeal) {
			showDealBlink(true);
		} else {
			blinkDeal = true;
			showDealBlink(false);
			blinkDeal = false;
		}
		// Step 0 runs on the next message after this call, or 750 ms later when delayed.
		int delay = delayed ? 750 : noDelay;
		new Handler().postDelayed(new GameUpdateTask(this, 0), delay);
	}

	/**
	 * Draws a card code into dealer slot 1 to 6. The suit is the code divided by 100 and picks
	 * drawable "card" plus that number; the rank indexes the face strings and, for aces and ranks
	 * above 10, selects a face overlay from paintStyle. Example: 212 is suit 2, rank 12, red text
	 * and the red queen overlay under style 2.
	 */
	public final void showDealerCard(int position, int card)
	{
		ImageView cardBack = (ImageView) findViewById(R.id.card_d0);
		ImageView card1 = (ImageView) findViewById(R.id.card_d1);
		ImageView card2 = (ImageView) findViewById(R.id.card_d2);
		ImageView card3 = (ImageView) findViewById(R.id.card_d3);
		ImageView card4 = (ImageView) findViewById(R.id.card_d4);
		ImageView card5 = (ImageView) findViewById(R.id.card_d5);
		ImageView card6 = (ImageView) findViewById(R.id.card_d6);
		TextView value1 = (TextView) findViewById(R.id.card_value_d1);
		TextView value2 = (TextView) findViewById(R.id.card_value_d2);
		TextView value3 = (TextView) findViewById(R.id.card_value_d3);
		TextView value4 = (TextView) findViewById(R.id.card_value_d4);
		TextView value5 = (TextView) findViewById(R.id.card_value_d5);
		TextView value6 = (TextView) findViewById(R.id.card_value_d6);
		value1.setTypeface(cardTypeface);
		value2.setTypeface(cardTypeface);
		value3.setTypeface(cardTypeface);
		value4.setTypeface(cardTypeface);
		value5.setTypeface(cardTypeface);
		value6.setTypeface(cardTypeface);
		ImageView paint1 = (ImageView) findViewById(R.id.cardd1_paint);
		ImageView paint2 = (ImageView) findViewById(R.id.cardd2_paint);
		ImageView paint3 = (ImageView) findViewById(R.id.cardd3_paint);
		ImageView paint4 = (ImageView) findViewById(R.id.cardd4_paint);
		ImageView paint5 = (ImageView) findViewById(R.id.cardd5_paint);
		ImageView paint6 = (ImageView) findViewById(R.id.cardd6_paint);
		// Index 0 is only reached by an empty code of 0; index 14 maps to a blank face.
		String[] faces = {null, "A", "2", "3", "4", "5", "6", "7", "8", "9", "=", "J", "Q", "K", " "};
		int suit = card / 100;
		int suitImage = getResources()
				.getIdentifier("card" + suit, "drawable", getPackageName());
		// Suits 1 and 4 get opaque black text and the others opaque red, given as ARGB ints.
		int color;
		if (suit != 1 && suit != 4) {
			color = -65536;
		} else {
			color = -16777216;
		}
		int rank = card - suit * 100;
		int black;
		if (suit != 1 && suit != 4) {
			black = 0;
		} else {
			black = 1;
		}
		Drawable drawable;
		// Ranks 2 to 10 get no overlay, so the drawable stays null for them.
		if (rank != 1 && rank <= 10) {
			drawable = null;
		} else {
			if (paintStyle == 0) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_8, null);
				} else {
					drawable = null;
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_8, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_8, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_8, null);
				}
			} else {
				drawable = null;
			}
			if (paintStyle == 1) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king, null);
				}
			}
			if (paintStyle == 2) {
				if (rank == 1 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 1 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_red, null);
				}
				if (rank == 11 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 11 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_red, null);
				}
				if (rank == 12 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 12 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_red, null);
				}
				if (rank == 13 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_blk, null);
				}
				if (rank == 13 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_red, null);
				}
			}
		}
		// Slot 1 starts a fresh hand: slot 2 is hidden and the card back in slot 0 shown over the
		// hole.
		if (position == 1) {
			card2.setVisibility(4);
			cardBack.setVisibility(0);
			card1.setImageResource(suitImage);
			card1.setVisibility(0);
			value1.setVisibility(0);
			value1.setTextColor(color);
			TextFormatter.setCardFace(value1, faces[rank], paint1, drawable, 0);
		}
		// Slot 2 reveals the hole card by hiding the card back; a code of 0 keeps the previous
		// suit image.
		if (position == 2) {
			cardBack.setVisibility(4);
			if (card != 0) {
				card2.setImageResource(suitImage);
			}
			card2.setVisibility(0);
			value2.setVisibility(0);
			value2.setTextColor(color);
			TextFormatter.setCardFace(value2, faces[rank], paint2, drawable, 0);
		}
		if (position == 3) {
			card3.setImageResource(suitImage);
			card3.setVisibility(0);
			value3.setVisibility(0);
			value3.setTextColor(color);
			TextFormatter.setCardFace(value3, faces[rank], paint3, drawable, 0);
		}
		if (position == 4) {
			card4.setImageResource(suitImage);
			card4.setVisibility(0);
			value4.setVisibility(0);
			value4.setTextColor(color);
			TextFormatter.setCardFace(value4, faces[rank], paint4, drawable, 0);
		}
		if (position == 5) {
			card5.setImageResource(suitImage);
			card5.setVisibility(0);
			value5.setVisibility(0);
			value5.setTextColor(color);
			TextFormatter.setCardFace(value5, faces[rank], paint5, drawable, 0);
		}
		if (position == 6) {
			card6.setImageResource(suitImage);
			card6.setVisibility(0);
			value6.setVisibility(0);
			value6.setTextColor(color);
			TextFormatter.setCardFace(value6, faces[rank], paint6, drawable, 0);
		}
	}

	/**
	 * Draws a card into player slot 1 to 6 with the same decoding as showDealerCard; malfunction
	 * also uses it to show stray cards.
	 */
	public final void showPlayerCard(int position, int card)
	{
		ImageView card1 = (ImageView) findViewById(R.id.card1);
		ImageView card2 = (ImageView) findViewById(R.id.card2);
		ImageView card3 = (ImageView) findViewById(R.id.card3);
		ImageView card4 = (ImageView) findViewById(R.id.card4);
		ImageView card5 = (ImageView) findViewById(R.id.card5);
		ImageView card6 = (ImageView) findViewById(R.id.card6);
		ImageView cardBack = (ImageView) findViewById(R.id.card0);
		TextView value1 = (TextView) findViewById(R.id.card_value1);
		TextView value2 = (TextView) findViewById(R.id.card_value2);
		TextView value3 = (TextView) findViewById(R.id.card_value3);
		TextView value4 = (TextView) findViewById(R.id.card_value4);
		TextView value5 = (TextView) findViewById(R.id.card_value5);
		TextView value6 = (TextView) findViewById(R.id.card_value6);
		value1.setTypeface(cardTypeface);
		value2.setTypeface(cardTypeface);
		value3.setTypeface(cardTypeface);
		value4.setTypeface(cardTypeface);
		value5.setTypeface(cardTypeface);
		value6.setTypeface(cardTypeface);
		ImageView paint1 = (ImageView) findViewById(R.id.card1_paint);
		ImageView paint2 = (ImageView) findViewById(R.id.card2_paint);
		ImageView paint3 = (ImageView) findViewById(R.id.card3_paint);
		ImageView paint4 = (ImageView) findViewById(R.id.card4_paint);
		ImageView paint5 = (ImageView) findViewById(R.id.card5_paint);
		ImageView paint6 = (ImageView) findViewById(R.id.card6_paint);
		String[] faces = {null, "A", "2", "3", "4", "5", "6", "7", "8", "9", "=", "J", "Q", "K", " "};
		int suit = card / 100;
		int suitImage = getResources()
				.getIdentifier("card" + suit, "drawable", getPackageName());
		int color;
		if (suit != 1 && suit != 4) {
			color = -65536;
		} else {
			color = -16777216;
		}
		int rank = card - suit * 100;
		int black;
		if (suit != 1 && suit != 4) {
			black = 0;
		} else {
			black = 1;
		}
		Drawable drawable;
		if (rank != 1 && rank <= 10) {
			drawable = null;
		} else {
			if (paintStyle == 0) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_8, null);
				} else {
					drawable = null;
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_8, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_8, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_8, null);
				}
			} else {
				drawable = null;
			}
			if (paintStyle == 1) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king, null);
				}
			}
			if (paintStyle == 2) {
				if (rank == 1 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 1 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_red, null);
				}
				if (rank == 11 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 11 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_red, null);
				}
				if (rank == 12 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 12 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_red, null);
				}
				if (rank == 13 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_blk, null);
				}
				if (rank == 13 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_red, null);
				}
			}
		}
		if (position == 1) {
			card2.setVisibility(4);
			cardBack.setVisibility(0);
			card1.setImageResource(suitImage);
			card1.setVisibility(0);
			value1.setVisibility(0);
			value1.setTextColor(color);
			TextFormatter.setCardFace(value1, faces[rank], paint1, drawable, 0);
		}
		// Unlike the dealer slot, position 2 always sets the suit image, even for a code of 0.
		if (position == 2) {
			cardBack.setVisibility(4);
			card2.setImageResource(suitImage);
			card2.setVisibility(0);
			value2.setVisibility(0);
			value2.setTextColor(color);
			TextFormatter.setCardFace(value2, faces[rank], paint2, drawable, 0);
		}
		if (position == 3) {
			card3.setImageResource(suitImage);
			card3.setVisibility(0);
			value3.setVisibility(0);
			value3.setTextColor(color);
			TextFormatter.setCardFace(value3, faces[rank], paint3, drawable, 0);
		}
		if (position == 4) {
			card4.setImageResource(suitImage);
			card4.setVisibility(0);
			value4.setVisibility(0);
			value4.setTextColor(color);
			TextFormatter.setCardFace(value4, faces[rank], paint4, drawable, 0);
		}
		if (position == 5) {
			card5.setImageResource(suitImage);
			card5.setVisibility(0);
			value5.setVisibility(0);
			value5.setTextColor(color);
			TextFormatter.setCardFace(value5, faces[rank], paint5, drawable, 0);
		}
		if (position == 6) {
			card6.setImageResource(suitImage);
			card6.setVisibility(0);
			value6.setVisibility(0);
			value6.setTextColor(color);
			TextFormatter.setCardFace(value6, faces[rank], paint6, drawable, 0);
		}
	}

	/**
	 * Turns the decided results into banners and money: shows the boxes the results call for,
	 * resets rideStreak on a loss, and calls payout if anything is returned or endHand if nothing
	 * is. During a split either hand alone can trigger payout, which then adds up both.
	 */
	public final void settleHand()
	{
		FrameLayout dealerBox = (FrameLayout) findViewById(R.id.dealer_result_box);
		FrameLayout playerBox = (FrameLayout) findViewById(R.id.player_result_box);
		FrameLayout playerBox1 = (FrameLayout) findViewById(R.id.player_result_box1);
		FrameLayout playerBox2 = (FrameLayout) findViewById(R.id.player_result_box2);
		int result = this.handResult;
		int paid = 0;
		// Only results 1, 3 and 4 count as not lost; during a split one such result on the second
		// hand clears the loss.
		int lost = result != 1 && result != 3 && result != 4 ? 1 : 0;
		if (splitState == 3) {
			int splitResult = this.splitHandResult;
			if (splitResult == 1 || splitResult == 3 || splitResult == 4) {
				lost = 0;
			}
		}
		if (lost != 0) {
			rideStreak = 0;
		}
		// A dealer bust banner appears only on machines with showDealerBust.
		if (showDealerBust && result == 4) {
			dealerBox.setVisibility(0);
		}
		if (this.handResult == 5 && splitState != 3) {
			dealerBox.setVisibility(0);
		}
		if (this.handResult == 5 && splitState == 3 && this.splitHandResult != 3) {
			dealerBox.setVisibility(0);
		}
		// A push shows the dealer box only without a split.
		if (this.handResult == 3 && splitState != 3) {
			dealerBox.setVisibility(0);
		}
		int firstResult = this.handResult;
		if (firstResult == 1 || firstResult == 3 || firstResult == 4) {
			if (splitState == 0) {
				playerBox.setVisibility(0);
			} else {
				playerBox1.setVisibility(0);
			}
		}
		int secondResult = this.splitHandResult;
		if (secondResult == 1 || secondResult == 3 || secondResult == 4 || secondResult == 6) {
			playerBox2.setVisibility(0);
		}
		// Unsplit results 1, 4 and 3 pay, with tilt raised by 1 except on a push; a 7 is not paid
		// here and leads to endHand.
		if (splitState == 0) {
			int current = this.handResult;
			if (current == 1 || current == 4 || current == 3) {
				if (current != 3 && tiltEnabled) {
					tiltCounter++;
				}
				payout();
				paid = 1;
			}
		} else {
			// During a split, results 1, 3, 4 and 7 on either hand pay; tilt rises by 1 for a win
			// or push and 5 for a natural, and 4 adds none.
			int current = this.handResult;
			if (current == 1 || current == 4 || current == 3 || current == 7) {
				if ((current == 1 || current == 3) && tiltEnabled) {
					tiltCounter++;
				}
				if (current == 7 && tiltEnabled) {
					tiltCounter += 5;
				}
				paid = 1;
			}
			int splitCurrent = this.splitHandResult;
			if (splitCurrent == 1 || splitCurrent == 4 || splitCurrent == 3 || splitCurrent == 7) {
				if ((splitCurrent == 1 || splitCurrent == 3) && tiltEnabled) {
					tiltCounter++;
				}
				if (splitCurrent == 7 && tiltEnabled) {
					tiltCounter += 5;
				}
				paid = 1;
			}
			if (paid == 1) {
				payout();
			}
		}
		// Nothing returned means the round ends here without any count-up.
		if (paid == 0) {
			endHand();
		}
	}

	/**
	 * Draws a card into the first split-hand area with the same decoding as showDealerCard but
	 * with no card back; restoreTable uses it to draw the main hand in the split layout.
	 */
	public final void showSplitCard(int position, int card)
	{
		ImageView card1 = (ImageView) findViewById(R.id.split_card1);
		ImageView card2 = (ImageView) findViewById(R.id.split_card2);
		ImageView card3 = (ImageView) findViewById(R.id.split_card3);
		ImageView card4 = (ImageView) findViewById(R.id.split_card4);
		ImageView card5 = (ImageView) findViewById(R.id.split_card5);
		ImageView card6 = (ImageView) findViewById(R.id.split_card6);
		TextView value1 = (TextView) findViewById(R.id.split_value1);
		TextView value2 = (TextView) findViewById(R.id.split_value2);
		TextView value3 = (TextView) findViewById(R.id.split_value3);
		TextView value4 = (TextView) findViewById(R.id.split_value4);
		TextView value5 = (TextView) findViewById(R.id.split_value5);
		TextView value6 = (TextView) findViewById(R.id.split_value6);
		value1.setTypeface(cardTypeface);
		value2.setTypeface(cardTypeface);
		value3.setTypeface(cardTypeface);
		value4.setTypeface(cardTypeface);
		value5.setTypeface(cardTypeface);
		value6.setTypeface(cardTypeface);
		ImageView paint1 = (ImageView) findViewById(R.id.split_paint1);
		ImageView paint2 = (ImageView) findViewById(R.id.split_paint2);
		ImageView paint3 = (ImageView) findViewById(R.id.split_paint3);
		ImageView paint4 = (ImageView) findViewById(R.id.split_paint4);
		ImageView paint5 = (ImageView) findViewById(R.id.split_paint5);
		ImageView paint6 = (ImageView) findViewById(R.id.split_paint6);
		String[] faces = {null, "A", "2", "3", "4", "5", "6", "7", "8", "9", "=", "J", "Q", "K", " "};
		int suit = card / 100;
		int suitImage = getResources()
				.getIdentifier("card" + suit, "drawable", getPackageName());
		int color;
		if (suit != 1 && suit != 4) {
			color = -65536;
		} else {
			color = -16777216;
		}
		int rank = card - suit * 100;
		int black;
		if (suit != 1 && suit != 4) {
			black = 0;
		} else {
			black = 1;
		}
		Drawable drawable;
		if (rank != 1 && rank <= 10) {
			drawable = null;
		} else {
			if (paintStyle == 0) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_8, null);
				} else {
					drawable = null;
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_8, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_8, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_8, null);
				}
			} else {
				drawable = null;
			}
			if (paintStyle == 1) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king, null);
				}
			}
			if (paintStyle == 2) {
				if (rank == 1 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 1 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_red, null);
				}
				if (rank == 11 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 11 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_red, null);
				}
				if (rank == 12 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 12 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_red, null);
				}
				if (rank == 13 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_blk, null);
				}
				if (rank == 13 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_red, null);
				}
			}
		}
		if (position == 1) {
			card2.setVisibility(4);
			card1.setImageResource(suitImage);
			card1.setVisibility(0);
			value1.setVisibility(0);
			value1.setTextColor(color);
			TextFormatter.setCardFace(value1, faces[rank], paint1, drawable, 0);
		}
		if (position == 2) {
			card2.setImageResource(suitImage);
			card2.setVisibility(0);
			value2.setVisibility(0);
			value2.setTextColor(color);
			TextFormatter.setCardFace(value2, faces[rank], paint2, drawable, 0);
		}
		if (position == 3) {
			card3.setImageResource(suitImage);
			card3.setVisibility(0);
			value3.setVisibility(0);
			value3.setTextColor(color);
			TextFormatter.setCardFace(value3, faces[rank], paint3, drawable, 0);
		}
		if (position == 4) {
			card4.setImageResource(suitImage);
			card4.setVisibility(0);
			value4.setVisibility(0);
			value4.setTextColor(color);
			TextFormatter.setCardFace(value4, faces[rank], paint4, drawable, 0);
		}
		if (position == 5) {
			card5.setImageResource(suitImage);
			card5.setVisibility(0);
			value5.setVisibility(0);
			value5.setTextColor(color);
			TextFormatter.setCardFace(value5, faces[rank], paint5, drawable, 0);
		}
		if (position == 6) {
			card6.setImageResource(suitImage);
			card6.setVisibility(0);
			value6.setVisibility(0);
			value6.setTextColor(color);
			TextFormatter.setCardFace(value6, faces[rank], paint6, drawable, 0);
		}
	}

	/**
	 * Same as showSplitCard for the second split-hand area.
	 */
	public final void showSplitCard2(int position, int card)
	{
		ImageView card1 = (ImageView) findViewById(R.id.split2_card1);
		ImageView card2 = (ImageView) findViewById(R.id.split2_card2);
		ImageView card3 = (ImageView) findViewById(R.id.split2_card3);
		ImageView card4 = (ImageView) findViewById(R.id.split2_card4);
		ImageView card5 = (ImageView) findViewById(R.id.split2_card5);
		ImageView card6 = (ImageView) findViewById(R.id.split2_card6);
		TextView value1 = (TextView) findViewById(R.id.split2_value1);
		TextView value2 = (TextView) findViewById(R.id.split2_value2);
		TextView value3 = (TextView) findViewById(R.id.split2_value3);
		TextView value4 = (TextView) findViewById(R.id.split2_value4);
		TextView value5 = (TextView) findViewById(R.id.split2_value5);
		TextView value6 = (TextView) findViewById(R.id.split2_value6);
		value1.setTypeface(cardTypeface);
		value2.setTypeface(cardTypeface);
		value3.setTypeface(cardTypeface);
		value4.setTypeface(cardTypeface);
		value5.setTypeface(cardTypeface);
		value6.setTypeface(cardTypeface);
		ImageView paint1 = (ImageView) findViewById(R.id.split2_paint1);
		ImageView paint2 = (ImageView) findViewById(R.id.split2_paint2);
		ImageView paint3 = (ImageView) findViewById(R.id.split2_paint3);
		ImageView paint4 = (ImageView) findViewById(R.id.split2_paint4);
		ImageView paint5 = (ImageView) findViewById(R.id.split2_paint5);
		ImageView paint6 = (ImageView) findViewById(R.id.split2_paint6);
		String[] faces = {null, "A", "2", "3", "4", "5", "6", "7", "8", "9", "=", "J", "Q", "K", " "};
		int suit = card / 100;
		int suitImage = getResources()
				.getIdentifier("card" + suit, "drawable", getPackageName());
		int color;
		if (suit != 1 && suit != 4) {
			color = -65536;
		} else {
			color = -16777216;
		}
		int rank = card - suit * 100;
		int black;
		if (suit != 1 && suit != 4) {
			black = 0;
		} else {
			black = 1;
		}
		Drawable drawable;
		if (rank != 1 && rank <= 10) {
			drawable = null;
		} else {
			if (paintStyle == 0) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_8, null);
				} else {
					drawable = null;
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_8, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_8, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_8, null);
				}
			} else {
				drawable = null;
			}
			if (paintStyle == 1) {
				if (rank == 1) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 11) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 12) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 13) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king, null);
				}
			}
			if (paintStyle == 2) {
				if (rank == 1 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_blk, null);
				}
				if (rank == 1 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_ace_red, null);
				}
				if (rank == 11 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_blk, null);
				}
				if (rank == 11 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_jack_red, null);
				}
				if (rank == 12 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_blk, null);
				}
				if (rank == 12 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_queen_red, null);
				}
				if (rank == 13 && black != 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_blk, null);
				}
				if (rank == 13 && black == 0) {
					Resources resources = getResources();
					drawable = resources.getDrawable(R.drawable.paint_king_red, null);
				}
			}
		}
		if (position == 1) {
			card2.setVisibility(4);
			card1.setImageResource(suitImage);
			card1.setVisibility(0);
			value1.setVisibility(0);
			value1.setTextColor(color);
			TextFormatter.setCardFace(value1, faces[rank], paint1, drawable, 0);
		}
		if (position == 2) {
			card2.setImageResource(suitImage);
			card2.setVisibility(0);
			value2.setVisibility(0);
			value2.setTextColor(color);
			TextFormatter.setCardFace(value2, faces[rank], paint2, drawable, 0);
		}
		if (position == 3) {
			card3.setImageResource(suitImage);
			card3.setVisibility(0);
			value3.setVisibility(0);
			value3.setTextColor(color);
			TextFormatter.setCardFace(value3, faces[rank], paint3, drawable, 0);
		}
		if (position == 4) {
			card4.setImageResource(suitImage);
			card4.setVisibility(0);
			value4.setVisibility(0);
			value4.setTextColor(color);
			TextFormatter.setCardFace(value4, faces[rank], paint4, drawable, 0);
		}
		if (position == 5) {
			card5.setImageResource(suitImage);
			card5.setVisibility(0);
			value5.setVisibility(0);
			value5.setTextColor(color);
			TextFormatter.setCardFace(value5, faces[rank], paint5, drawable, 0);
		}
		if (position == 6) {
			card6.setImageResource(suitImage);
			card6.setVisibility(0);
			value6.setVisibility(0);
			value6.setTextColor(color);
			TextFormatter.setCardFace(value6, faces[rank], paint6, drawable, 0);
		}
	}

	/**
	 * Redraws a saved table after a restart: the split layout when lastSplit is set, otherwise the
	 * normal player slots, then all dealer cards with the hole card face up and the dealer total.
	 * Empty slots are skipped, and the updatePlayerTotal calls only refresh totals while
	 * handFinished is 1.
	 */
	public final void restoreTable()
	{
		if (lastSplit) {
			((FrameLayout) findViewById(R.id.players_cards)).setVisibility(4);
			((FrameLayout) findViewById(R.id.player_split)).setVisibility(0);
			showSplitCard(1, playerCard1);
			int second = playerCard2;
			if (second != 0) {
				showSplitCard(2, second);
			}
			int third = playerCard3;
			if (third != 0) {
				showSplitCard(3, third);
			}
			int fourth = playerCard4;
			if (fourth != 0) {
				showSplitCard(4, fourth);
			}
			int fifth = playerCard5;
			if (fifth != 0) {
				showSplitCard(5, fifth);
			}
			int sixth = playerCard6;
			if (sixth != 0) {
				showSplitCard(6, sixth);
			}
			updatePlayerTotal(1);
			showSplitCard2(1, splitCard1);
			int splitSecond = this.splitCard2;
			if (splitSecond != 0) {
				showSplitCard2(2, splitSecond);
			}
			int splitThird = this.splitCard3;
			if (splitThird != 0) {
				showSplitCard2(3, splitThird);
			}
			int splitFourth = this.splitCard4;
			if (splitFourth != 0) {
				showSplitCard2(4, splitFourth);
			}
			int splitFifth = this.splitCard5;
			if (splitFifth != 0) {
				showSplitCard2(5, splitFifth);
			}
			int splitSixth = this.splitCard6;
			if (splitSixth != 0) {
				showSplitCard2(6, splitSixth);
			}
			updatePlayerTotal(2);
		} else {
			showPlayerCard(1, playerCard1);
			showPlayerCard(2, playerCard2);
			int third = playerCard3;
			if (third != 0) {
				showPlayerCard(3, third);
			}
			int fourth = playerCard4;
			if (fourth != 0) {
				showPlayerCard(4, fourth);
			}
			int fifth = playerCard5;
			if (fifth != 0) {
				showPlayerCard(5, fifth);
			}
			int sixth = playerCard6;
			if (sixth != 0) {
				showPlayerCard(6, sixth);
			}
			updatePlayerTotal(1);
		}
		showDealerCard(1, dealerCard1);
		showDealerCard(2, dealerCard2);
		int dealerThird = this.dealerCard3;
		if (dealerThird != 0) {
			showDealerCard(3, dealerThird);
		}
		int dealerFourth = this.dealerCard4;
		if (dealerFourth != 0) {
			showDealerCard(4, dealerFourth);
		}
		int dealerFifth = this.dealerCard5;
		if (dealerFifth != 0) {
			showDealerCard(5, dealerFifth);
		}
		int dealerSixth = this.dealerCard6;
		if (dealerSixth != 0) {
			showDealerCard(6, dealerSixth);
		}
		updateDealerTotal();
		TextView dealerCount = (TextView) findViewById(R.id.dealer_count);
		TextFormatter.setLabel(new StringBuilder().append(dealerLabel).append(" "), dealerTotal, dealerCount);
	}

	/**
	 * Redraws the bet and credit displays and the units button lights. Index 0 lights none, 1 the
	 * first, 2 the second, 3 the first two and 4 all three; indexes 5 and 6 leave the lights as
	 * they were. Example: 100.00 cash at index 2 shows 200 credits.
	 */
	public final void updateCredits()
	{
		((TextView) findViewById(R.id.credits_win)).setTypeface(crtTypeface);
		TextView creditsBet = (TextView) findViewById(R.id.credits_bet);
		// During a split the bet label is blank.
		if (splitState > 0) {
			creditsBet.setText("");
		} else {
			TextFormatter.setLabel(new StringBuilder().append(getString(R.string.bet)).append(" "), bet,
					creditsBet);
		}
		TextView creditsTotal = (TextView) findViewById(R.id.credits_total);
		creditsTotal.setTypeface(crtTypeface);
		credits = (int) (cash * CREDITS_PER_DOLLAR[denominationIndex]);
		// Cash mode shows two decimals after the cash label, e.g. 12.50.
		if (showCash) {
			String label = Blackjack_main.cashLabel;
			double amount = cash;
			creditsTotal.setText(label + CASH_FORMAT.format(amount));
		} else {
			TextFormatter.setLabel(new StringBuilder().append(creditsLabel).append(" "), credits, creditsTotal);
		}
		CustomButtonThree unitsButton = (CustomButtonThree) findViewById(R.id.button_units);
		if (denominationIndex == 0) {
			unitsButton.setOne(false);
			unitsButton.setTwo(false);
			unitsButton.setThree(false);
		}
		if (denominationIndex == 1) {
			unitsButton.setOne(true);
			unitsButton.setTwo(false);
			unitsButton.setThree(false);
		}
		if (denominationIndex == 2) {
			unitsButton.setOne(false);
			unitsButton.setTwo(true);
			unitsButton.setThree(false);
		}
		if (denominationIndex == 3) {
			unitsButton.setOne(true);
			unitsButton.setTwo(true);
			unitsButton.setThree(false);
		}
		if (denominationIndex == 4) {
			unitsButton.setOne(true);
			unitsButton.setTwo(true);
			unitsButton.setThree(true);
		}
	}

	/**
	 * Rebuilds and shuffles the 52-card deck, then deals the opening four cards alternately to
	 * player and dealer.
	 */
	public final void shuffle()
	{
		// cards are encoded as suit * 100 + rank
		int index = 1;
		int[] cards = deck;
		// Each loop continues the index from the last, so offsets 100, 187, 274 and 361 give codes
		// 101 to 113, 201 to 213, 301 to 313 and 401 to 413.
		for (; index < 14; index++) {
			cards[index] = index + 100;
		}
		for (; index < 27; index++) {
			cards[index] = index + 187;
		}
		for (; index < 40; index++) {
			cards[index] = index + 274;
		}
		for (; index < 53; index++) {
			cards[index] = index + 361;
		}
		int rounds = shuffleRounds;
		int[] remaining = new int[53];
		int[] shuffled = new int[53];
		Random random = new Random();
		// Each pass is a random draw without replacement: pick a position among the left cards,
		// copy it out, shift the rest down and zero the freed end. With 52 left and pick 10,
		// entries 11 to 52 move down one and slot 52 is zeroed. Passes start from the previous
		// pass's order.
		for (int round = 1; round <= rounds; round++) {
			System.arraycopy(cards, 1, remaining, 1, 52);
			int drawn = 0;
			int left = 52;
			while (left > 0) {
				int pick = random.nextInt(left) + 1;
				drawn++;
				shuffled[drawn] = remaining[pick];
				int next;
				for (; pick < left; pick = next) {
					next = pick + 1;
					remaining[pick] = remaining[next];
				}
				left--;
				remaining[pick] = 0;
			}
			System.arraycopy(shuffled, 1, cards, 1, 52);
		}
		// Only slots 3 to 6 are cleared; split cards are left as they are.
		playerCard3 = 0;
		playerCard4 = 0;
		playerCard5 = 0;
		playerCard6 = 0;
		dealerCard3 = 0;
		dealerCard4 = 0;
		dealerCard5 = 0;
		dealerCard6 = 0;
		// Cards go player, dealer, player, dealer from slots 1 to 4, so deckPosition 4 makes the
		// next draw take deck[5].
		playerCard1 = cards[1];
		dealerCard1 = cards[2];
		playerCard2 = cards[3];
		dealerCard2 = cards[4];
		deckPosition = 4;
		splitHandCardIndex = 2;
		dealerCardIndex = 2;
	}
}
