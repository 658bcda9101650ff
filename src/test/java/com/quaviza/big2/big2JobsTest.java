/*
 * Drives a launched big2 activity through a big2Host to check selection, reordering, playing,
 * passing, the history view, the computer's turn, the game-over dialog and localized resources.
 * Each test builds its own host and runs the deal animation first. It then writes hands, table
 * groups and turnStatus directly, so each case starts from a known position rather than a random
 * deal. Touches go through the view's onTouchEvent. Results are read from the activity's fields
 * and from pixels of frames drawn onto the host's bitmap, compared with the bitmap that should
 * appear at that spot.
 */
package com.quaviza.big2;

import static com.quaviza.big2.big2Host.card;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** One test for each of jobs 2 to 9 (job 1 is big2StartTest), through the running activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class big2JobsTest {

    /**
     * Only the first ownPackNum slots are the live hand, and played cards leave -1 behind them, so
     * copying that prefix gives the cards still held, in display order.
     */
    private static int[] hand(big2 game) {
        return Arrays.copyOf(game.ownPackNo, game.ownPackNum);
    }

    @Test
    public void selectCards() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        // tapCard hits the upper half of a card, which toggles its raised flag, so a second tap on
        // the same card lowers it again.
        host.tapCard(4);
        assertTrue(host.game.ownSetPackIdx[4]);
        host.tapCard(4);
        assertFalse(host.game.ownSetPackIdx[4]);
    }

    @Test
    public void reorderTheHand() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        // The dealt order is saved so the expected arrangement can be built from whatever the deal
        // produced.
        int[] dealt = hand(game);
        int lower = game.OWN_PACK_STARTY + 150;
        // Presses in the lower part of the cards move a card instead of raising it; x = 15 + 30 *
        // i lands on card i under the spacing this test assumes.
        host.touch(MotionEvent.ACTION_DOWN, 15, lower);
        host.touch(MotionEvent.ACTION_UP, 15 + 3 * 30, lower);
        // Card 0 dropped on card 3 is taken out and put right after card 3, so cards 1 to 3 slide
        // left: 0,1,2,3,4 becomes 1,2,3,0,4.
        assertArrayEquals(new int[] {dealt[1], dealt[2], dealt[3], dealt[0], dealt[4]}, Arrays.copyOf(game.ownPackNo, 5));

        // Released outside the hand, the card goes first.
        host.touch(MotionEvent.ACTION_DOWN, 15 + 12 * 30, lower);
        // (700, 400) lies outside the hand, and such a drop loses no card: the count stays 13.
        host.touch(MotionEvent.ACTION_UP, 700, 400);
        assertEquals(dealt[12], game.ownPackNo[0]);
        assertEquals(13, game.ownPackNum);
    }

    @Test
    public void play() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        // The hand is unsorted on purpose: slot 0 holds the 3 of colour 3 and slot 1 the 3 of
        // colour 0, the two cards the opening rule tells apart.
        host.setHand(card(3, 3), card(3, 0), card(5, 1), card(9, 2));
        game.turnStatus = game.STATUS_PLAYER_START;

        // A 3 and a 5 are no group, and the opening must hold the lowest card.
        host.tapCard(0);
        host.tapCard(2);
        // A refused play leaves the raised cards up, which is why cards 0 and 2 are tapped again
        // next to lower them.
        host.tapPlay();
        host.tapCard(0);
        host.tapCard(2);
        host.tapCard(1);
        // Only the 3 of colour 0 is raised, and it is refused because the 3 of colour 3 is the
        // weakest card; it stays raised into the next step.
        host.tapPlay();
        assertEquals(game.STATUS_PLAYER_START, game.turnStatus);
        assertEquals(4, game.ownPackNum);

        // Raising card 0 beside the still raised card 1 makes the pair of 3s, which is accepted
        // and hands the turn to the computer.
        host.tapCard(0);
        host.tapPlay();
        assertEquals(game.STATUS_AI_INSERT, game.turnStatus);
        assertEquals(game.TWO_CARD, game.tablePG.type);
        assertArrayEquals(new int[] {3, 3}, Arrays.copyOf(game.tablePG.packNum, 2));
        // The pair is stored with the lower colour first, though the hand held the colour 3 card
        // first.
        assertArrayEquals(new int[] {0, 3}, Arrays.copyOf(game.tablePG.packColor, 2));
        assertEquals(1, game.tablePutPGCount);
        // The played cards leave the hand and the remaining two close up in order.
        assertArrayEquals(new int[] {card(5, 1), card(9, 2)}, hand(game));

        // An answer must beat the table group.
        game.turnStatus = game.STATUS_PLAYER_INSERT;
        // The 5 of colour 1 cannot beat a single 7, so the first try is refused.
        host.setTable(game.ONE_CARD, card(7, 0));
        host.tapCard(0);
        host.tapPlay();
        assertEquals(game.STATUS_PLAYER_INSERT, game.turnStatus);
        // Card 0 is tapped again to lower the refused 5, and the 9 is raised, which beats the 7.
        host.tapCard(0);
        host.tapCard(1);
        host.tapPlay();
        assertEquals(game.STATUS_AI_INSERT, game.turnStatus);
        assertArrayEquals(new int[] {card(5, 1)}, hand(game));

        // An empty hand wins.
        host.playAll(game.STATUS_PLAYER_REPUT, card(5, 1));
        assertEquals(game.STATUS_I_WIN, game.turnStatus);
        host.draw();
        // The win banner is checked by pixel: the frame at an offset inside winRect must match the
        // you-win bitmap at the same offset.
        assertEquals(game.youWinMap.getPixel(5, 5), host.frame.getPixel(game.winRect.left + 5, game.winRect.top + 5));
    }

    @Test
    public void pass() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        game.turnStatus = game.STATUS_PLAYER_REPUT;
        // On a free lead Pass is ignored, so the status must not change.
        host.tapPass();
        assertEquals(game.STATUS_PLAYER_REPUT, game.turnStatus);
        game.turnStatus = game.STATUS_PLAYER_INSERT;
        // When answering a group, Pass gives the computer a free lead.
        host.tapPass();
        assertEquals(game.STATUS_AI_REPUT, game.turnStatus);
    }

    @Test
    public void historyView() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        host.setHand(card(8, 1), card(9, 1));
        game.turnStatus = game.STATUS_PLAYER_REPUT;
        host.tapCard(0);
        // Plays the 8 of colour 1 so the history holds one group to show.
        host.tapPlay();
        // The play gave the turn to the computer; the status is set back to the player's free lead
        // before the history button is tapped.
        game.turnStatus = game.STATUS_PLAYER_REPUT;
        int x = game.tableMoveButtonRect.centerX(), y = game.tableMoveButtonRect.centerY();
        host.tap(x, y);
        assertTrue(game.tableSwitch);
        host.draw();
        // While the history is shown, a card back is drawn near (10, 2).
        assertEquals(game.cardBack.getPixel(20, 30), host.frame.getPixel(10 + 20, 2 + 30));
        // packBMP is indexed by card minus 1; the played card's bitmap must appear where the hand
        // is normally drawn.
        Bitmap played = game.packBMP[card(8, 1) - 1];
        assertEquals(played.getPixel(5, 5), host.frame.getPixel(game.OWN_PACK_STARTX + 5, game.OWN_PACK_STARTY + 5));
        // A second tap on the same button turns the history off.
        host.tap(x, y);
        assertFalse(game.tableSwitch);
    }

    @Test
    public void theComputersTurn() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        int[] ai = {card(3, 3), card(3, 2), card(5, 3), card(5, 1), card(7, 2), card(8, 3), card(8, 0),
                card(10, 1), card(11, 3), card(11, 2), card(13, 3), card(1, 3), card(2, 2)};
        // The computer's dealt cards are overwritten with a fixed hand: pairs of 3s, 5s, 8s and
        // jacks, plus a 7, 10, king, ace and 2.
        System.arraycopy(ai, 0, game.enemyPackNo, 0, 13);
        // The computer's groups were cut from the dealt hand, so they are reset and cut again to
        // match the new cards.
        game.ai.resetPackGroup();
        game.ai.calPackGroup(13, game.enemyPackNo);
        // The player's pair of 2s is one the computer, holding a single 2, cannot match later.
        host.setHand(card(2, 0), card(2, 1), card(4, 0));
        game.turnStatus = game.STATUS_AI_START;
        host.surfaceCreated();
        try {
            // It leads with the group that holds its weakest card, the 3s.
            // aiRunning clears once the turn's group is on the table.
            host.drawUntil(() -> game.turnStatus == game.STATUS_PLAYER_INSERT && !game.aiRunning, 5000);
            assertEquals(game.TWO_CARD, game.tablePG.type);
            assertArrayEquals(new int[] {3, 3}, Arrays.copyOf(game.tablePG.packNum, 2));
            // Two cards left the computer's 13, so both bigAI's count and the activity's
            // enemyPackNum drop to 11.
            assertEquals(11, game.ai.aiCardNum);
            assertEquals(11, game.enemyPackNum);

            // Leaving for the background and coming back gives a new surface and a new thread.
            host.surfaceDestroyed();
            host.surfaceCreated();

            // It cannot beat the 2s, so it passes and the player leads freely.
            host.tapCard(0);
            // The player answers the 3s with the pair of 2s.
            host.tapCard(1);
            host.tapPlay();
            host.drawUntil(() -> game.turnStatus == game.STATUS_PLAYER_REPUT && !game.aiRunning, 5000);
            // The computer's pass is kept in aiPassNow and shown by the pass bitmap near (10, 2),
            // the spot the history's card back uses.
            assertTrue(game.aiPassNow);
            assertEquals(game.aiPassMap.getPixel(5, 5), host.frame.getPixel(10 + 5, 2 + 5));
            // A pass plays no cards, so the count stays at 11.
            assertEquals(11, game.ai.aiCardNum);
        } finally {
            // Done in finally so the surface set up here is taken down even when an assertion
            // above fails.
            host.surfaceDestroyed();
        }
    }

    @Test
    public void gameOver() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        // The computer's win is set directly; the next frame must show the computer-win bitmap at
        // winRect.
        game.turnStatus = game.STATUS_AI_WIN;
        host.draw();
        assertEquals(game.aiWinMap.getPixel(5, 5), host.frame.getPixel(game.winRect.left + 5, game.winRect.top + 5));

        // A tap at (600, 400) once the game is over opens the resume dialog, read through
        // Robolectric's shadow of the latest alert.
        host.tap(600, 400);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("resume?", shadowOf(dialog).getMessage().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click left queued before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.showCardAssign);
        assertEquals(13, game.ownPackNum);
        assertEquals(0, game.tablePutPGCount);
        // Either side may lead the new deal, depending on who holds the weakest card.
        assertTrue(game.turnStatus == game.STATUS_PLAYER_START || game.turnStatus == game.STATUS_AI_START);
        // The new deal's animation is run to its end before the second game-over case.
        host.deal();

        game.turnStatus = game.STATUS_I_WIN;
        host.tap(600, 400);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No closes the activity, so isFinishing turns true.
        assertTrue(game.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rTW-w800dp-h480dp-land")
    public void gameOverDialogSpeaksChineseOnZhTw() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        game.turnStatus = game.STATUS_I_WIN;
        host.tap(600, 400);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Under zh-TW the message and both buttons come from the Traditional Chinese resources,
        // and Yes still starts a new deal.
        assertEquals("要繼續遊戲嗎?", shadowOf(dialog).getMessage().toString());
        assertEquals("是", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("否", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.showCardAssign);
    }

    @Test
    @Config(qualifiers = "zh-rTW-w800dp-h480dp-land")
    public void languages() {
        for (String[] lang : new String[][] {{"tw", "+zh-rTW"}, {"cn", "+zh-rCN"}, {"en", "+en-rUS"}}) {
            // The leading + adds the locale to the qualifiers from @Config instead of replacing
            // them, so each pass keeps the 800x480 landscape screen.
            RuntimeEnvironment.setQualifiers(lang[1]);
            // A new activity per locale loads its strings and bitmaps under that locale.
            big2 game = new big2Host().game;
            assertEquals(lang[0], game.getString(R.string.language));
            boolean chinese = !lang[0].equals("en");
            // Both Chinese locales share one set of button and banner images; English uses the _e
            // ones.
            assertTrue(game.playMap.sameAs(BitmapFactory.decodeResource(game.getResources(), chinese ? R.drawable.play : R.drawable.play_e)));
            assertTrue(game.passMap.sameAs(BitmapFactory.decodeResource(game.getResources(), chinese ? R.drawable.pass_key : R.drawable.pass_key_e)));
            assertTrue(game.youWinMap.sameAs(BitmapFactory.decodeResource(game.getResources(), chinese ? R.drawable.you_win : R.drawable.you_win_e)));
        }
    }
}
