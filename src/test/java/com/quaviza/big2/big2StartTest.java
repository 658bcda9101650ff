package com.quaviza.big2;

import static com.quaviza.big2.big2Host.color;
import static com.quaviza.big2.big2Host.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches big2 on the 800x480 screen it is laid out for, runs the deal animation and
 * leaves the last frame in target/screen.png. It is also the test of job 1, starting a game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class big2StartTest {

    @Test
    public void startDealsSortsDecidesTheLeaderAndAnimatesTheDeal() throws Exception {
        big2Host host = new big2Host();
        big2 game = host.game;

        // Both hands hold 13 distinct cards of the deck; the player's are sorted.
        Set<Integer> dealt = new HashSet<>();
        for (int i = 0; i < 13; i++) {
            dealt.add(game.ownPackNo[i]);
            dealt.add(game.enemyPackNo[i]);
            assertTrue(game.ownPackNo[i] >= 1 && game.ownPackNo[i] <= 52);
            assertTrue(game.enemyPackNo[i] >= 1 && game.enemyPackNo[i] <= 52);
        }
        assertEquals(26, dealt.size());
        for (int i = 1; i < 13; i++) {
            int a = game.ownPackNo[i - 1], b = game.ownPackNo[i];
            assertTrue(number(a) < number(b) || (number(a) == number(b) && color(a) < color(b)));
        }

        // The computer's groups hold exactly its 13 cards.
        List<Integer> grouped = new ArrayList<>();
        AIPokerGroup layout = game.ai.nowAIPG;
        for (int g = 0; g < layout.tablePGCount; g++) {
            for (int k = 0; k < 5; k++) {
                if (layout.tablePG[g].packNum[k] != -1) {
                    grouped.add(layout.tablePG[g].packNum[k] + layout.tablePG[g].packColor[k] * 13);
                }
            }
        }
        Set<Integer> enemy = new HashSet<>();
        for (int c : game.enemyPackNo) {
            enemy.add(c);
        }
        assertEquals(13, grouped.size());
        assertEquals(enemy, new HashSet<>(grouped));

        // The side holding the weakest card (3 to K, colour 3 first) leads.
        int lowest = -1;
        for (int c : dealt) {
            if (number(c) >= 3 && (lowest == -1 || number(c) < number(lowest)
                    || (number(c) == number(lowest) && color(c) > color(lowest)))) {
                lowest = c;
            }
        }
        assertEquals(enemy.contains(lowest) ? game.STATUS_AI_START : game.STATUS_PLAYER_START, game.turnStatus);

        // The deal animation runs about four seconds before play.
        host.surfaceCreated();
        long start = System.currentTimeMillis();
        host.deal();
        long took = System.currentTimeMillis() - start;
        assertTrue("deal took " + took + " ms", took >= 3500 && took < 8000);
        host.surfaceDestroyed();

        Bitmap frame = host.frame;
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        assertTrue(out.length() > 0);

        // The frame shows the table, the English Play button and the dealt hand.
        int table = frame.getPixel(700, 400);
        assertEquals(game.mainMap.getPixel(700, 400), table);
        assertEquals(game.playMap.getPixel(2, 2), frame.getPixel(game.playButtonRect.left + 2, game.playButtonRect.top + 2));
        assertNotEquals(table, frame.getPixel(game.OWN_PACK_STARTX + 12 * game.OWN_PACK_GAP + 100, game.OWN_PACK_STARTY + 150));
        assertFalse(game.showCardAssign);
        assertNotEquals(Color.BLACK, table);
    }
}
