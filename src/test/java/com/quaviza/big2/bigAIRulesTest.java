package com.quaviza.big2;

import static com.quaviza.big2.big2Host.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The rules of bigAI that job 7 rests on: card order, grouping the hand, and aiRun's choices. */
public class bigAIRulesTest {

    /** A group as "type:card,card,...", its cards in stored order. */
    private static String text(PackGroup g) {
        StringBuilder s = new StringBuilder().append(g.type).append(':');
        for (int k = 0; k < 5 && g.packNum[k] != -1; k++) {
            s.append(k == 0 ? "" : ",").append(card(g.packNum[k], g.packColor[k]));
        }
        return s.toString();
    }

    private static List<String> groups(bigAI ai) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ai.nowAIPG.tablePGCount; i++) {
            if (ai.nowAIPG.tablePG[i].type != ai.FINISH) {
                out.add(text(ai.nowAIPG.tablePG[i]));
            }
        }
        Collections.sort(out);
        return out;
    }

    private static bigAI dealt(int... hand) {
        bigAI ai = new bigAI();
        ai.resetPackGroup();
        ai.calPackGroup(hand.length, hand);
        return ai;
    }

    private static List<String> sorted(String... groups) {
        List<String> out = new ArrayList<>(Arrays.asList(groups));
        Collections.sort(out);
        return out;
    }

    @Test
    public void comparePackNumRanksThreeLowestThenKingAceTwoAndLowerColorStronger() {
        bigAI ai = new bigAI();
        int[][] weakToStrong = {{3, 3}, {3, 0}, {4, 3}, {10, 1}, {13, 0}, {1, 3}, {1, 0}, {2, 3}, {2, 0}};
        for (int i = 1; i < weakToStrong.length; i++) {
            int[] weak = weakToStrong[i - 1], strong = weakToStrong[i];
            assertTrue(Arrays.toString(weak), ai.comparePackNum(strong[0], strong[1], weak[0], weak[1]));
            assertFalse(Arrays.toString(strong), ai.comparePackNum(weak[0], weak[1], strong[0], strong[1]));
        }
        // 14 stands for no card chosen yet.
        assertTrue(ai.comparePackNum(14, 0, 2, 0));
    }

    @Test
    public void calPackGroupCutsFiveCardHandsAndPairs() {
        int[] rest = {card(9, 0), card(9, 2), card(11, 3), card(13, 0), card(13, 2), card(1, 3), card(1, 0), card(10, 3)};
        int[] flush = {card(3, 1), card(4, 1), card(5, 1), card(6, 1), card(7, 1)};
        int[] straight = {card(3, 0), card(4, 2), card(5, 1), card(6, 3), card(7, 0)};
        String others = "2:1,40|2:13,39|2:9,35|1:49|1:50";
        for (int[] five : new int[][] {flush, straight}) {
            int[] hand = new int[13];
            System.arraycopy(five, 0, hand, 0, 5);
            System.arraycopy(rest, 0, hand, 5, 8);
            String run = (five == flush ? "6:" : "3:") + Arrays.toString(five).replaceAll("[\\[\\] ]", "");
            assertEquals(sorted((run + "|" + others).split("\\|")), groups(dealt(hand)));
        }

        // Four 9s take the lowest card held once, the 2.
        assertEquals(sorted("5:9,22,35,48,15", "2:1,40", "2:13,39", "1:3", "1:18", "1:33", "1:50"),
                groups(dealt(9, 22, 35, 48, 3, 18, 33, 50, 13, 39, 40, 1, 15)));

        // Three 5s and two 9s make a full house, the three stored first.
        assertEquals(sorted("4:5,18,31,9,22", "2:13,52", "1:3", "1:20", "1:37", "1:2", "1:14", "1:51"),
                groups(dealt(5, 18, 31, 9, 22, 3, 20, 37, 52, 2, 14, 51, 13)));

        // Pairs keep the lower (stronger) color first.
        assertEquals(sorted("2:9,48", "2:25,51", "1:3", "1:20", "1:37", "1:52", "1:2", "1:14", "1:30", "1:45", "1:8"),
                groups(dealt(48, 9, 3, 20, 37, 52, 2, 14, 51, 30, 45, 8, 25)));
    }

    @Test
    public void aiRunAnswersWithTheLowestGroupThatBeatsTheTableOrPasses() {
        int[] hand = {48, 9, 3, 20, 37, 52, 2, 14, 51, 30, 45, 8, 25};
        int[] own = new int[13];

        // The player's 9s of colors 1 and 2 lose to its 9s of colors 0 and 3, not its queens.
        bigAI ai = dealt(hand);
        PackGroup table = new PackGroup();
        big2Host.setGroup(table, ai.TWO_CARD, card(9, 1), card(9, 2));
        assertEquals(ai.STATUS_PLAYER_INSERT, ai.aiRun(ai.STATUS_AI_INSERT, table, 13, own, 13, hand));
        ai.setCard2Table(table);
        assertEquals("2:9,48", text(table));
        assertEquals(11, ai.aiCardNum);
        assertEquals(11, ai.calAIsurplusCardNo(hand.clone()));

        // A single 5 is answered by its lowest single above it, the 6; a pair of 2s with a pass.
        ai = dealt(hand);
        big2Host.setGroup(table, ai.ONE_CARD, card(5, 0));
        assertEquals(ai.STATUS_PLAYER_INSERT, ai.aiRun(ai.STATUS_AI_INSERT, table, 13, own, 13, hand));
        ai.setCard2Table(table);
        assertEquals("1:45", text(table));
        big2Host.setGroup(table, ai.TWO_CARD, card(2, 0), card(2, 1));
        assertEquals(ai.STATUS_PLAYER_REPUT, ai.aiRun(ai.STATUS_AI_INSERT, table, 13, own, 12, hand));
        assertEquals(12, ai.aiCardNum);

        // Its full house of 2s beats kings; its 9 to K straight flush can't beat 10 to A.
        int[] twos = {2, 15, 28, 6, 19, 42, 31, 21, 49, 11, 38, 26, 40};
        ai = dealt(twos);
        big2Host.setGroup(table, ai.FULL_HOUSE, card(13, 0), card(13, 1), card(13, 2), card(4, 0), card(4, 1));
        assertEquals(ai.STATUS_PLAYER_INSERT, ai.aiRun(ai.STATUS_AI_INSERT, table, 13, own, 13, twos));
        ai.setCard2Table(table);
        assertEquals("4:2,15,28,6,19", text(table));
        int[] flush = {9, 10, 11, 12, 13, 16, 29, 31, 46, 27, 40, 41, 39};
        ai = dealt(flush);
        assertTrue(groups(ai).contains("6:9,10,11,12,13"));
        big2Host.setGroup(table, ai.STRAIGHT_FLUSH, card(1, 1), card(10, 1), card(11, 1), card(12, 1), card(13, 1));
        assertEquals(ai.STATUS_PLAYER_REPUT, ai.aiRun(ai.STATUS_AI_INSERT, table, 13, own, 13, flush));
    }

    @Test
    public void aiRunWinsWithItsLastGroup() {
        // A straight flush, three pairs and two singles: six free leads empty the hand.
        bigAI ai = dealt(16, 17, 18, 19, 20, 9, 35, 50, 13, 39, 40, 1, 49);
        PackGroup table = new PackGroup();
        int[] cards = new int[13];
        int status;
        int leads = 0;
        do {
            status = ai.aiRun(ai.STATUS_AI_REPUT, table, 13, new int[13], 13, cards);
            leads++;
        } while (status == ai.STATUS_PLAYER_INSERT && leads < 13);
        assertEquals(ai.STATUS_AI_WIN, status);
        assertEquals(6, leads);
        assertEquals(0, ai.aiCardNum);
        assertEquals(0, ai.calAIsurplusCardNo(cards));
    }
}
