/*
 * Checks the player's grouping and ranking rules by playing whole hands through the Play button on
 * a launched activity, after the deal animation. typeOf and beats turn acceptance into a status
 * check. When every card is raised and the play is accepted, the hand empties and the status
 * becomes STATUS_I_WIN; a refused play leaves the status as it was. Each call rewrites the hand,
 * the status and, for beats, the table group, so calls within one test do not depend on each
 * other's outcome. The last two tests also check the computer's answer through bigAI, hand order
 * after drags and plays, and how the history wraps.
 */
package com.quaviza.big2;

import static com.quaviza.big2.big2Host.card;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The player's rules that jobs 3 and 4 rest on, through the Play button and the hand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class big2RulesTest {

    /** Plays the whole hand on a free lead: the group's type, or -1 when it was refused. */
    private static int typeOf(big2Host host, int... cards) {
        big2 game = host.game;
        // Clears the group an earlier call put on the table, so the lead is free and tablePG holds
        // only this play.
        game.tablePG.resetPG();
        host.playAll(game.STATUS_PLAYER_REPUT, cards);
        return game.turnStatus == game.STATUS_I_WIN ? game.tablePG.type : -1;
    }

    /** Whether the hand may be played on the table group. */
    private static boolean beats(big2Host host, int tableType, int[] table, int... cards) {
        big2 game = host.game;
        // The table group is written directly; playAll then raises every card and taps Play as an
        // answer to it.
        host.setTable(tableType, table);
        host.playAll(game.STATUS_PLAYER_INSERT, cards);
        // Only an accepted play empties the hand, so a win means the cards beat the table group.
        return game.turnStatus == game.STATUS_I_WIN;
    }

    @Test
    public void checkPackTypeAcceptsOnlyTheAllowedGroups() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        // Two numbers, no pattern, an ace inside a run, a triple with two odd cards.
        assertEquals(-1, typeOf(host, card(3, 0), card(4, 0)));
        // Five cards with no pattern, then K,A,2,3,4: a run does not wrap round through the ace.
        assertEquals(-1, typeOf(host, card(3, 0), card(5, 1), card(7, 2), card(9, 3), card(11, 0)));
        assertEquals(-1, typeOf(host, card(13, 0), card(1, 1), card(2, 2), card(3, 3), card(4, 0)));
        // Three 5s with a 9 and a jack make no full house.
        assertEquals(-1, typeOf(host, card(5, 0), card(5, 1), card(5, 2), card(9, 0), card(11, 0)));

        assertEquals(game.ONE_CARD, typeOf(host, card(6, 2)));
        assertEquals(game.TWO_CARD, typeOf(host, card(6, 2), card(6, 0)));
        // The pair is stored with colour 0 before colour 2, though the 6 of colour 2 was raised
        // first.
        assertArrayEquals(new int[] {0, 2}, Arrays.copyOf(game.tablePG.packColor, 2));
        // 10,J,Q,K,A is a straight: the ace may end a run though it cannot sit inside one.
        assertEquals(game.STRAIGHT, typeOf(host, card(10, 0), card(11, 1), card(12, 2), card(13, 3), card(1, 0)));
        assertEquals(game.STRAIGHT_FLUSH, typeOf(host, card(3, 2), card(4, 2), card(5, 2), card(6, 2), card(7, 2)));
        // Six raised cards are refused, though the first five make a straight.
        assertEquals(-1, typeOf(host, card(3, 0), card(4, 1), card(5, 2), card(6, 3), card(7, 0), card(9, 1)));
        // The refused hand stays whole, with six cards still held.
        assertEquals(6, game.ownPackNum);

        // A full house stores its three first; a four of a kind finds its odd card anywhere.
        assertEquals(game.FULL_HOUSE, typeOf(host, card(6, 0), card(6, 3), card(9, 1), card(9, 2), card(9, 3)));
        // The three 9s come before the two 6s in tablePG, whatever order the hand held them in.
        assertArrayEquals(new int[] {9, 9, 9, 6, 6}, game.tablePG.packNum);
        assertEquals(game.FOUR_OF_A_KIND, typeOf(host, card(8, 0), card(8, 1), card(13, 2), card(8, 2), card(8, 3)));
        // The odd 13, raised third, is moved to the last slot.
        assertArrayEquals(new int[] {8, 8, 8, 8, 13}, game.tablePG.packNum);
        // Its colour moves with it: slot 4 keeps colour 2.
        assertEquals(2, game.tablePG.packColor[4]);
    }

    @Test
    public void checkTablePackTypeRanksTwoOverAceOverKingThenColorThenType() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        int one = game.ONE_CARD, two = game.TWO_CARD;
        // Single cards rank 2 over ace over king: a 2 beats an ace and an ace a king, never the
        // other way.
        assertTrue(beats(host, one, new int[] {card(1, 0)}, card(2, 3)));
        assertTrue(beats(host, one, new int[] {card(13, 0)}, card(1, 3)));
        assertFalse(beats(host, one, new int[] {card(1, 3)}, card(13, 0)));
        assertFalse(beats(host, one, new int[] {card(2, 3)}, card(1, 0)));
        // Equal numbers fall to colour, lower being stronger: the 9 of colour 0 beats colour 1,
        // not the reverse.
        assertTrue(beats(host, one, new int[] {card(9, 1)}, card(9, 0)));
        assertFalse(beats(host, one, new int[] {card(9, 0)}, card(9, 1)));

        // Pairs follow the same order of numbers.
        assertTrue(beats(host, two, new int[] {card(1, 0), card(1, 1)}, card(2, 2), card(2, 3)));
        assertTrue(beats(host, two, new int[] {card(13, 0), card(13, 1)}, card(1, 2), card(1, 3)));
        assertFalse(beats(host, two, new int[] {card(1, 2), card(1, 3)}, card(13, 0), card(13, 1)));
        // With equal numbers, the 9s of colours 0 and 3 beat those of colours 1 and 2, the winning
        // side holding the colour 0 card.
        assertTrue(beats(host, two, new int[] {card(9, 1), card(9, 2)}, card(9, 0), card(9, 3)));

        int[] lowRun = {card(3, 0), card(4, 1), card(5, 2), card(6, 3), card(7, 0)};
        int[] highRun = {card(4, 0), card(5, 1), card(6, 2), card(7, 3), card(8, 0)};
        int[] four = {card(10, 0), card(10, 1), card(10, 2), card(10, 3), card(3, 1)};
        int[] flush = {card(3, 2), card(4, 2), card(5, 2), card(6, 2), card(7, 2)};
        int[] house = {card(11, 0), card(11, 1), card(11, 2), card(4, 0), card(4, 2)};
        // 4 to 8 beats 3 to 7, and not the reverse.
        assertTrue(beats(host, game.STRAIGHT, lowRun, highRun));
        assertFalse(beats(host, game.STRAIGHT, highRun, lowRun));
        // Four of a kind beats a straight and a full house, and a straight flush beats four of a
        // kind.
        assertTrue(beats(host, game.STRAIGHT, lowRun, four));
        assertTrue(beats(host, game.FULL_HOUSE, house, four));
        assertTrue(beats(host, game.FOUR_OF_A_KIND, four, flush));
        // Four of a kind does not beat a straight flush.
        assertFalse(beats(host, game.STRAIGHT_FLUSH, flush, four));
        // The ace sorts first, yet 10,J,Q,K,A is the highest straight flush.
        int[] aceHigh = {card(1, 1), card(10, 1), card(11, 1), card(12, 1), card(13, 1)};
        assertFalse(beats(host, game.STRAIGHT_FLUSH, aceHigh, card(9, 3), card(10, 3), card(11, 3), card(12, 3), card(13, 3)));
        // A full house does not beat a straight.
        assertFalse(beats(host, game.STRAIGHT, lowRun, house));
    }

    @Test
    public void fullHousesCompareByTheirThree() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        int[] sevens = {card(7, 0), card(7, 1), card(7, 2), card(3, 0), card(3, 1)};
        // Full houses compare by the three: three 6s lose to three 7s, though the pair of 9s is
        // higher than the 3s.
        assertFalse(beats(host, game.FULL_HOUSE, sevens, card(9, 0), card(9, 1), card(6, 0), card(6, 1), card(6, 2)));
        // Three 8s beat three 7s, the pair of 4s making no difference.
        assertTrue(beats(host, game.FULL_HOUSE, sevens, card(4, 0), card(4, 1), card(8, 0), card(8, 1), card(8, 2)));
        // Triples rank as single cards do, aces above kings.
        int[] kings = {card(13, 0), card(13, 1), card(13, 2), card(3, 2), card(3, 3)};
        int[] aces = {card(1, 0), card(1, 1), card(1, 2), card(4, 0), card(4, 1)};
        // Three aces beat three kings by the single-card order, and not the reverse.
        assertTrue(beats(host, game.FULL_HOUSE, kings, aces));
        assertFalse(beats(host, game.FULL_HOUSE, aces, kings));

        // The computer's 7,7,7,3,3 beats the player's 9,9,6,6,6.
        int[] ai = {card(7, 0), card(7, 1), card(7, 2), card(3, 0), card(3, 1), card(5, 3), card(10, 1),
                card(12, 2), card(13, 3), card(1, 1), card(2, 2), card(11, 0), card(4, 3)};
        // The computer gets a hand holding the 7,7,7,3,3 full house plus eight other cards, and
        // its groups are cut again from it.
        System.arraycopy(ai, 0, game.enemyPackNo, 0, 13);
        game.ai.resetPackGroup();
        game.ai.calPackGroup(13, game.enemyPackNo);
        // A sixth card stays after the five are played, so the play is not a win and the computer
        // still gets to answer.
        host.setHand(card(9, 0), card(9, 1), card(6, 0), card(6, 1), card(6, 2), card(12, 0));
        game.turnStatus = game.STATUS_PLAYER_REPUT;
        for (int i = 0; i < 5; i++) {
            host.tapCard(i);
        }
        // The player's 9,9,6,6,6, cards 0 to 4, is led freely.
        host.tapPlay();
        assertEquals(game.STATUS_AI_INSERT, game.turnStatus);
        // aiRun is called directly with the current status and both hands; PLAYER_INSERT means it
        // answers instead of passing, and setCard2Table then writes its group onto tablePG.
        assertEquals(game.STATUS_PLAYER_INSERT, game.ai.aiRun(game.turnStatus, game.tablePG, game.ownPackNum,
                game.ownPackNo, 13, game.enemyPackNo));
        game.ai.setCard2Table(game.tablePG);
        assertArrayEquals(new int[] {7, 7, 7, 3, 3}, game.tablePG.packNum);
    }

    @Test
    public void arrangeOwnPackAndPlayPackKeepTheHandInOrder() throws Exception {
        big2Host host = new big2Host();
        host.deal();
        big2 game = host.game;
        int a = card(3, 0), b = card(4, 0), c = card(4, 1), d = card(6, 0), e = card(7, 0), f = card(8, 0);
        host.setHand(a, b, c, d, e, f);
        game.turnStatus = game.STATUS_PLAYER_REPUT;

        // Card 4 dropped on card 1 goes right after it.
        int lower = game.OWN_PACK_STARTY + 150;
        // Card 4 is taken out and put right after card 1, so c and d move right one place.
        host.touch(MotionEvent.ACTION_DOWN, 15 + 4 * 30, lower);
        host.touch(MotionEvent.ACTION_UP, 15 + 30, lower);
        assertArrayEquals(new int[] {a, b, e, c, d, f}, Arrays.copyOf(game.ownPackNo, 6));

        // Playing the pair at 1 and 3 closes the gaps in order.
        host.tapCard(1);
        // Cards 1 and 3 are b and c, the pair of 4s.
        host.tapCard(3);
        host.tapPlay();
        // The slots emptied at the end are set to -1.
        assertArrayEquals(new int[] {a, e, d, f, -1, -1}, Arrays.copyOf(game.ownPackNo, 6));
        assertEquals(4, game.ownPackNum);

        // The history keeps the last 15 plays: the 16th goes into slot 0.
        for (int i = 2; i <= 16; i++) {
            // A fresh two-card hand each time: one card is played, so the hand never empties and
            // the game never ends.
            host.setHand(card(5, 0), card(9, 0));
            // Each play gives the turn to the computer, so the player's free lead is set again
            // before the next one.
            game.turnStatus = game.STATUS_PLAYER_REPUT;
            // The 16th play is the 9 and the rest are 5s, so slot 0 shows whether the history
            // wrapped.
            host.tapCard(i == 16 ? 1 : 0);
            host.tapPlay();
        }
        assertEquals(15, game.tablePutPGCount);
        // Plays 1 to 15 filled slots 0 to 14, the first being the pair of 4s; the 16th overwrote
        // slot 0 with the 9.
        assertEquals(9, game.tablePutPG[0].packNum[0]);
        // Slot 1 still holds play 2, a 5.
        assertEquals(5, game.tablePutPG[1].packNum[0]);
    }
}
