package com.quaviza.big2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Does the host's part for big2 under Robolectric: launches the activity, hands the surface to
 * its callbacks as Android would, and draws frames through the view's own onDraw onto a bitmap,
 * since Robolectric's surface hands out no canvas.
 */
class big2Host {
    final big2 game;
    final Bitmap frame;
    private final Canvas canvas;

    big2Host() {
        game = Robolectric.buildActivity(big2.class).setup().get();
        frame = Bitmap.createBitmap(game.LCD_W, game.LCD_H, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frame);
    }

    void surfaceCreated() {
        for (SurfaceHolder.Callback c : shadowOf(game.drawPlan).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(game.drawPlan.getHolder());
        }
    }

    void surfaceDestroyed() {
        for (SurfaceHolder.Callback c : shadowOf(game.drawPlan).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceDestroyed(game.drawPlan.getHolder());
        }
    }

    void draw() {
        game.drawPlan.onDraw(canvas);
    }

    /** Draws frames until the condition holds, failing after the time limit. */
    void drawUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            draw();
            Thread.sleep(20);
        }
        draw();
    }

    /** Runs the deal animation to its end. */
    void deal() throws InterruptedException {
        drawUntil(() -> !game.showCardAssign, 10000);
    }

    void touch(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        game.drawPlan.onTouchEvent(e);
        e.recycle();
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the upper half of hand card idx. */
    void tapCard(int idx) {
        tap(game.OWN_PACK_STARTX + game.OWN_PACK_GAP * idx + 5, game.OWN_PACK_STARTY + 20);
    }

    void tapPlay() {
        tap(game.playButtonRect.centerX(), game.playButtonRect.centerY());
    }

    void tapPass() {
        tap(game.passButtonRect.centerX(), game.passButtonRect.centerY());
    }

    static int card(int number, int color) {
        return number + color * 13;
    }

    static int number(int card) {
        return card % 13 == 0 ? 13 : card % 13;
    }

    static int color(int card) {
        return (card - 1) / 13;
    }

    /** Fills a group with these cards, in the given order. */
    static void setGroup(PackGroup group, int type, int... cards) {
        group.resetPG();
        group.type = type;
        group.packCount = cards.length;
        for (int i = 0; i < cards.length; i++) {
            group.packNum[i] = number(cards[i]);
            group.packColor[i] = color(cards[i]);
        }
    }

    /** Puts a group on the table. */
    void setTable(int type, int... cards) {
        setGroup(game.tablePG, type, cards);
    }

    /** Gives the player this hand on this turn, raises all of it and taps Play. */
    void playAll(int status, int... cards) {
        setHand(cards);
        game.turnStatus = status;
        for (int i = 0; i < cards.length; i++) {
            tapCard(i);
        }
        tapPlay();
    }

    /** Gives the player this hand, in this order. */
    void setHand(int... cards) {
        for (int i = 0; i < game.TOTAL_OWN_NUM; i++) {
            game.ownPackNo[i] = i < cards.length ? cards[i] : -1;
            game.ownSetPackIdx[i] = false;
        }
        game.ownPackNum = cards.length;
    }
}
