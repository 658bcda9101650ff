/*
 * Runs a two-hand climbing card game on Android in which the player faces a bigAI opponent, each
 * holding 13 cards of a shuffled 52. onCreate reads the screen size, builds the button rectangles
 * and card bitmaps, then deals through startPackGame. MainPlan shows the game on a SurfaceView and
 * takes touches on the UI thread. Its DrawPlanThread redraws in a loop and runs the AI's move
 * whenever bigAI reports that the AI is to play. Both threads share the outer fields: hands of
 * card ids 1..52, turnStatus, the group on the table and a ring of recent plays. A player move
 * goes from card selection to checkPackType, then checkMinCardInclude or checkTablePackType, then
 * playPack.
 */
package com.quaviza.big2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class big2 extends Activity {

	/**
	 * Screen size in pixels from DisplayMetrics. LCD_W picks one of three fixed button layouts in
	 * initClass, and both values size the stretched table background.
	 */
	int LCD_W;
    int LCD_H;
    private DisplayMetrics dm;

    /**
     * Hit areas for the buttons, also used as drawing positions. findButtonType tests them in the
     * order play, table-move, pass, table-return, so where two overlap the earlier one wins.
     */
    Rect tableReturnMoveButtonRect;
    Rect playButtonRect;
    Rect tableMoveButtonRect;
    Rect passButtonRect;
    Rect aiCardNumRect;

    /**
     * mainMap is the table image stretched to the whole screen. The other bitmaps are drawn at
     * their own size, placed at the top-left corner of a rectangle or at fixed coordinates.
     */
    Bitmap mainMap;
    Bitmap playMap;
    Bitmap tableMoveMap;
    Bitmap passMap;
    Bitmap cardBack;
    Bitmap aiTurnMap;
    Bitmap aiPassMap;
    Bitmap cardBackLarge;
    Bitmap aiWinMap;
    
    Rect winRect;
    Bitmap youWinMap;
    
    /**
     * Both arrays are indexed by card id minus one. packBMP holds the small faces used for the
     * table, the history grid and the debug AI hand; largePackBMP holds the large faces used for
     * the player's hand and the deal animation.
     */
    Bitmap[] packBMP, largePackBMP; 
    
    Paint paint;
    
    /**
     * drawPlan is the content view. ai is given the AI's hand through calPackGroup at every deal
     * and is driven by DrawPlanThread through checkAIRun and aiRun.
     */
    MainPlan drawPlan;
    bigAI ai;

    //**************************************************************
    // *                      Debug Con                            *
    // ************************************************************* 
    
    boolean DEBUG_AI_VIEW = false;   
    /**
     * LITE_GAME keeps numbers 1, 2 and 12 out of the first 15 dealt cards. DEBUG_AI_VIEW draws the
     * AI's hand face up in the table view instead of as card backs.
     */
    boolean LITE_GAME = false;	
    
    //**************************************************************
    // *                  重要LCD參數設定                          *
    // ************************************************************* 
    
    
    int TOTAL_PACK_NUM 	= 52;
    /**
     * Card ids run from 1 to 52 and each hand holds 13. Only the first 26 shuffled ids are dealt.
     */
    int TOTAL_OWN_NUM     = 13;
    
    /**
     * Hand cards are drawn from (10,100) at 30-pixel steps. A full hand therefore spans x 10 to
     * 514: twelve 30-pixel strips plus the last card's full 144-pixel width.
     */
    int OWN_PACK_SET_STARTX     = 10;
    int OWN_PACK_SET_STARTY     = 60;
    int OWN_PACK_STARTX         = 10;
    int OWN_PACK_STARTY         = 100;
    int OWN_PACK_GAP            = 30;
    int LARGE_PACK_W            = 144;
    int LARGE_PACK_H            = 192;
    int LITTLE_PACK_W           = 72;
    int LITTLE_PACK_H           = 96;
    /**
     * While a card is dragged, drawOwnPack draws it again at y 130, which is OWN_PACK_STARTY plus
     * PACK_SET_GAP.
     */
    int PACK_SET_GAP            = 30;
    
    //**************************************************************
    // *                      回合狀態                             *
    // ************************************************************* 
    int STATUS_PLAYER_START  	= 0; // 回合開始時
    /**
     * Transitions seen in this class: checkStarter picks PLAYER_START or AI_START. A player play
     * sets AI_INSERT and a player pass sets AI_REPUT. After aiRun, its return value is stored as
     * is; PLAYER_INSERT then means the AI laid a group and PLAYER_REPUT that it passed. In both
     * START and REPUT the player leads without having to beat the table.
     */
    int STATUS_PLAYER_INSERT 	= 1; // AI出牌後輪到玩家出牌
    int STATUS_AI_INSERT     	= 2; // 玩家出牌後輪到AI
    int STATUS_PLAYER_REPUT  	= 3; // AI過牌，玩家重新出牌
    int STATUS_AI_REPUT      	= 4; // 清空場上牌組
    int STATUS_AI_START      	= 5; // AI回合開始
    
    //**************************************************************
    // *                      牌組編號                             *
    // ************************************************************* 
    int FINISH            = 0;
    /**
     * Group types, stored in PackGroup.type. checkTablePackType compares them as numbers, so
     * FOUR_OF_A_KIND (5) and STRAIGHT_FLUSH (6) rank above types 1 to 4, while THREE_CARD and
     * FOUR_CARD hold higher values still.
     */
    int ONE_CARD          = 1;
    int TWO_CARD          = 2;
    int STRAIGHT          = 3;
    int FULL_HOUSE        = 4;
    int FOUR_OF_A_KIND    = 5;
    int STRAIGHT_FLUSH    = 6;
    int THREE_CARD        = 7;
    int FOUR_CARD         = 8;
    
    /**
     * TABLE_DISPLAY_NUM sizes the play history ring and matches the 3 by 5 grid drawn by
     * drawTablePutPG. The two win values are turnStatus states that end the round; after either, a
     * press only opens the resume dialog.
     */
    int TABLE_DISPLAY_NUM = 15;
    int STATUS_AI_WIN = 100;
    int STATUS_I_WIN = 101;
    
    //**************************************************************
    // *                      參數                                 *
    // ************************************************************* 
    // 指令高度
    int PACK_COMMAND_LEN = LARGE_PACK_H/2;
    
    // 手牌數量
    int ownPackNum = 0;
    /**
     * ownPackNum is the count of leading ownPackNo slots in use and shrinks in playPack.
     * enemyPackNum is recomputed from enemyPackNo by ai.calAIsurplusCardNo after each AI move.
     */
    int enemyPackNum = 0;
    
    // 觸控
    int touchPackIdx = -1;
    /**
     * touchPackIdx is the hand slot under the last press, or -1 when none. touchDown is set by
     * that press and cleared when a drag ends.
     */
    boolean touchDown = false;
    
    /**
     * When set, DrawPlanThread skips drawing. startPackGame sets it while it rebuilds the deck and
     * hands, and the drop handler sets it while arrangeOwnPack shifts the hand arrays.
     */
    boolean stopDraw = false;
    /**
     * Set by a press on the lower part of a card and cleared on release, at which point the card
     * is moved in the hand.
     */
    boolean movePack = false;
    /**
     * True while the AI's move runs on DrawPlanThread. onDraw then shows aiTurnMap in place of the
     * pass button.
     */
    boolean aiRunning = false;
    /**
     * Set when the AI passes, which overlays aiPassMap on the table. It is cleared by the next
     * player play or pass and by a new deal.
     */
    boolean aiPassNow = false;
    /**
     * Selects the table view (AI hand and play history) instead of the hand view. It is toggled
     * only on release of the move or return buttons.
     */
    boolean tableSwitch = false;
       
    /**
     * Written by the touch handler and by DrawPlanThread from aiRun's result. ai.checkAIRun reads
     * it to decide when the AI moves.
     */
    int turnStatus = STATUS_PLAYER_START;
    
    /**
     * tablePG is the group the next play must beat. ownPG holds the player's last validated
     * selection, and checkPackType rebuilds it on every press of play.
     */
    PackGroup tablePG; 
    PackGroup ownPG;
    /**
     * Ring of the last TABLE_DISPLAY_NUM plays. tablePutPGCountRing is the next slot to write, and
     * tablePutPGCount is how many slots hold data, up to 15.
     */
    PackGroup[] tablePutPG;
    /**
     * Both counters restart at 0 with each deal. Each play writes its slot first and then advances
     * tablePutPGCountRing, as in playPack and the AI branch of DrawPlanThread.
     */
    int tablePutPGCount = 0;
    int tablePutPGCountRing = 0;
    
    /**
     * While showCardAssign is true, onDraw advances showCardAssignCount from 1 up to 27, touches
     * are ignored and the AI is not polled.
     */
    boolean showCardAssign = false;
    int showCardAssignCount=0;
    
    /**
     * These arrays hold card ids, with -1 for an empty slot. totalPackNo is the shuffled deck, and
     * ownPackNo and enemyPackNo are the hands. ownSetPackIdx marks the hand slots raised for the
     * next play; when the hand is rearranged, each flag moves with its card.
     */
    int[] totalPackNo, ownPackNo, enemyPackNo;
    boolean[] ownSetPackIdx;
    
    /**
     * Display metrics are read before initClass, because initClass picks the button layout from
     * LCD_W. The bitmaps are all loaded before the view exists, since the draw thread uses them as
     * soon as the surface is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) { 
    	ai = new bigAI();
    	dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LCD_W = dm.widthPixels;
        LCD_H = dm.heightPixels;
        paint = new Paint();
       
        initClass();
        
        // The language resource selects the localized images. "tw" and "cn" load the same set, and
        // any other value loads the variants ending in _e. matches requires the whole string to
        // equal the pattern, so "tw-x" would take the last branch.
        String language = getString(R.string.language);
    	if(language.matches("tw")){  
    		Bitmap tbmp = BitmapFactory.decodeResource(getResources(), R.drawable.table);
            mainMap = resizeBMP( tbmp,  LCD_W,  LCD_H);
            playMap = BitmapFactory.decodeResource(getResources(), R.drawable.play);
            tableMoveMap = BitmapFactory.decodeResource(getResources(), R.drawable.move_table);
            passMap = BitmapFactory.decodeResource(getResources(), R.drawable.pass_key);
            cardBack = BitmapFactory.decodeResource(getResources(), R.drawable.card_back);
            
            aiTurnMap = BitmapFactory.decodeResource(getResources(), R.drawable.ai_turn);
            aiPassMap = BitmapFactory.decodeResource(getResources(), R.drawable.pass_string);
            
            cardBackLarge = BitmapFactory.decodeResource(getResources(), R.drawable.card_back_large);
            
            aiWinMap = BitmapFactory.decodeResource(getResources(), R.drawable.you_lost);
            youWinMap = BitmapFactory.decodeResource(getResources(), R.drawable.you_win);
    	}else if(language.matches("cn")){
    		Bitmap tbmp = BitmapFactory.decodeResource(getResources(), R.drawable.table);
            mainMap = resizeBMP( tbmp,  LCD_W,  LCD_H);
            playMap = BitmapFactory.decodeResource(getResources(), R.drawable.play);
            tableMoveMap = BitmapFactory.decodeResource(getResources(), R.drawable.move_table);
            passMap = BitmapFactory.decodeResource(getResources(), R.drawable.pass_key);
            cardBack = BitmapFactory.decodeResource(getResources(), R.drawable.card_back);
            
            aiTurnMap = BitmapFactory.decodeResource(getResources(), R.drawable.ai_turn);
            aiPassMap = BitmapFactory.decodeResource(getResources(), R.drawable.pass_string);
            
            cardBackLarge = BitmapFactory.decodeResource(getResources(), R.drawable.card_back_large);
            
            aiWinMap = BitmapFactory.decodeResource(getResources(), R.drawable.you_lost);
            youWinMap = BitmapFactory.decodeResource(getResources(), R.drawable.you_win);
    	}else{
    		Bitmap tbmp = BitmapFactory.decodeResource(getResources(), R.drawable.table);
            mainMap = resizeBMP( tbmp,  LCD_W,  LCD_H);
            playMap = BitmapFactory.decodeResource(getResources(), R.drawable.play_e);
            tableMoveMap = BitmapFactory.decodeResource(getResources(), R.drawable.move_table_e);
            passMap = BitmapFactory.decodeResource(getResources(), R.drawable.pass_key_e);
            cardBack = BitmapFactory.decodeResource(getResources(), R.drawable.card_back);
            
            aiTurnMap = BitmapFactory.decodeResource(getResources(), R.drawable.ai_turn);
            aiPassMap = BitmapFactory.decodeResource(getResources(), R.drawable.pass_string);
            
            cardBackLarge = BitmapFactory.decodeResource(getResources(), R.drawable.card_back_large);
            
            aiWinMap = BitmapFactory.decodeResource(getResources(), R.drawable.you_lost_e);
            youWinMap = BitmapFactory.decodeResource(getResources(), R.drawable.you_win_e);
    	}
        
        // Android requires requestWindowFeature to be called before setContentView.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //hide title

        drawPlan = new MainPlan(this);
        setContentView(drawPlan);
        // The deal happens here, before the surface callback starts DrawPlanThread, so the first
        // frame already has both hands and the deal animation flag.
        startPackGame();
    }
    
	/**
	 * Stretches the bitmap to exactly fWidth by fHeight without keeping its aspect ratio.
	 * ARGB_8888 uses 4 bytes per pixel, so 800×480 takes 1,536,000 bytes.
	 */
	public Bitmap resizeBMP(Bitmap fBitmap,int fWidth,int fHeight)
	{ 
		Rect tRectSrc = new Rect(0, 0, fBitmap.getWidth(), fBitmap.getHeight());
		Rect tRectDst = new Rect(0, 0, fWidth, fHeight);    

		Bitmap tSmallBmp = Bitmap.createBitmap(fWidth, fHeight, Bitmap.Config.ARGB_8888);
		Canvas c1=new Canvas(tSmallBmp);  // 建立畫板
		
		c1.drawBitmap(fBitmap, tRectSrc, tRectDst, null); 
		    
		return tSmallBmp;
        
	}

	/**
	 * Allocates the arrays from the 52 and 13 constants, chooses button rectangles for the screen
	 * width, marks every deck and hand slot empty, and decodes both sets of card faces.
	 * aiCardNumRect and winRect are the same in every layout.
	 */
	private void initClass(){

        totalPackNo = new int[TOTAL_PACK_NUM];
        ownPackNo = new int[TOTAL_OWN_NUM];
        enemyPackNo  = new int[TOTAL_OWN_NUM];
        ownSetPackIdx = new boolean[TOTAL_OWN_NUM];
        
        // There are three bands: widths up to 427, widths from 533, and the widths between. A
        // 480-pixel-wide screen falls in the middle band and gets play at x 400..460, move at
        // 320..380 and pass at 240..300. In the two narrower bands the move and return rectangles
        // coincide, so one spot serves both views.
        if(LCD_W<=427){

            playButtonRect = new Rect(360, 10, 420, 50);
            tableMoveButtonRect = new Rect(290, 10, 350, 50);
            tableReturnMoveButtonRect = new Rect(290, 10, 350, 50);
            passButtonRect = new Rect(220, 10, 280, 50);
            aiCardNumRect = new Rect(160,2,210,69);
        }else if(LCD_W>=533)
        {
            playButtonRect = new Rect(420, 10, 480, 50);
            tableMoveButtonRect = new Rect(340, 10, 400, 50);
            tableReturnMoveButtonRect = new Rect(320, 10, 380, 50);
            passButtonRect = new Rect(260, 10, 320, 50);
            aiCardNumRect = new Rect(160,2,210,69);
        }else{

            playButtonRect = new Rect(400, 10, 460, 50);
            tableMoveButtonRect = new Rect(320, 10, 380, 50);
            tableReturnMoveButtonRect = new Rect(320, 10, 380, 50);
            passButtonRect = new Rect(240, 10, 300, 50);
            aiCardNumRect = new Rect(160,2,210,69);
        }
        
        winRect = new Rect(150,100,200,200);

        // -1 marks an empty slot. drawOwnPack and findPackByTouch skip hand slots holding it.
        for(int i=0;i<TOTAL_PACK_NUM;i++)
        {
            totalPackNo[i] = -1;
        }

        for(int i=0;i<TOTAL_OWN_NUM;i++)
        {
            ownPackNo[i] = -1;
            enemyPackNo[i] = -1;
            ownSetPackIdx[i] = false;
        }
   
        // Slot i holds the face of card id i+1. Drawing code rebuilds the id from a group as
        // number plus color times 13: number 5 with color 2 gives id 31, drawn from slot 30.
        packBMP = new Bitmap[TOTAL_PACK_NUM];
        packBMP[0] =  BitmapFactory.decodeResource(getResources(), R.drawable.p1);
        packBMP[1] =  BitmapFactory.decodeResource(getResources(), R.drawable.p2);
        packBMP[2] =  BitmapFactory.decodeResource(getResources(), R.drawable.p3);
        packBMP[3] =  BitmapFactory.decodeResource(getResources(), R.drawable.p4);
        packBMP[4] =  BitmapFactory.decodeResource(getResources(), R.drawable.p5);
        packBMP[5] =  BitmapFactory.decodeResource(getResources(), R.drawable.p6);
        packBMP[6] =  BitmapFactory.decodeResource(getResources(), R.drawable.p7);
        packBMP[7] =  BitmapFactory.decodeResource(getResources(), R.drawable.p8);
        packBMP[8] =  BitmapFactory.decodeResource(getResources(), R.drawable.p9);
        packBMP[9] =  BitmapFactory.decodeResource(getResources(), R.drawable.p10);
        packBMP[10] =  BitmapFactory.decodeResource(getResources(), R.drawable.p11);
        packBMP[11] =  BitmapFactory.decodeResource(getResources(), R.drawable.p12);
        packBMP[12] =  BitmapFactory.decodeResource(getResources(), R.drawable.p13);
        packBMP[13] =  BitmapFactory.decodeResource(getResources(), R.drawable.p14);
        packBMP[14] =  BitmapFactory.decodeResource(getResources(), R.drawable.p15);
        packBMP[15] =  BitmapFactory.decodeResource(getResources(), R.drawable.p16);
        packBMP[16] =  BitmapFactory.decodeResource(getResources(), R.drawable.p17);
        packBMP[17] =  BitmapFactory.decodeResource(getResources(), R.drawable.p18);
        packBMP[18] =  BitmapFactory.decodeResource(getResources(), R.drawable.p19);
        packBMP[19] =  BitmapFactory.decodeResource(getResources(), R.drawable.p20);
        packBMP[20] =  BitmapFactory.decodeResource(getResources(), R.drawable.p21);
        packBMP[21] =  BitmapFactory.decodeResource(getResources(), R.drawable.p22);
        packBMP[22] =  BitmapFactory.decodeResource(getResources(), R.drawable.p23);
        packBMP[23] =  BitmapFactory.decodeResource(getResources(), R.drawable.p24);
        packBMP[24] =  BitmapFactory.decodeResource(getResources(), R.drawable.p25);
        packBMP[25] =  BitmapFactory.decodeResource(getResources(), R.drawable.p26);
        packBMP[26] =  BitmapFactory.decodeResource(getResources(), R.drawable.p27);
        packBMP[27] =  BitmapFactory.decodeResource(getResources(), R.drawable.p28);
        packBMP[28] =  BitmapFactory.decodeResource(getResources(), R.drawable.p29);
        packBMP[29] =  BitmapFactory.decodeResource(getResources(), R.drawable.p30);
        packBMP[30] =  BitmapFactory.decodeResource(getResources(), R.drawable.p31);
        packBMP[31] =  BitmapFactory.decodeResource(getResources(), R.drawable.p32);
        packBMP[32] =  BitmapFactory.decodeResource(getResources(), R.drawable.p33);
        packBMP[33] =  BitmapFactory.decodeResource(getResources(), R.drawable.p34);
        packBMP[34] =  BitmapFactory.decodeResource(getResources(), R.drawable.p35);
        packBMP[35] =  BitmapFactory.decodeResource(getResources(), R.drawable.p36);
        packBMP[36] =  BitmapFactory.decodeResource(getResources(), R.drawable.p37);
        packBMP[37] =  BitmapFactory.decodeResource(getResources(), R.drawable.p38);
        packBMP[38] =  BitmapFactory.decodeResource(getResources(), R.drawable.p39);
        packBMP[39] =  BitmapFactory.decodeResource(getResources(), R.drawable.p40);
        packBMP[40] =  BitmapFactory.decodeResource(getResources(), R.drawable.p41);
        packBMP[41] =  BitmapFactory.decodeResource(getResources(), R.drawable.p42);
        packBMP[42] =  BitmapFactory.decodeResource(getResources(), R.drawable.p43);
        packBMP[43] =  BitmapFactory.decodeResource(getResources(), R.drawable.p44);
        packBMP[44] =  BitmapFactory.decodeResource(getResources(), R.drawable.p45);
        packBMP[45] =  BitmapFactory.decodeResource(getResources(), R.drawable.p46);
        packBMP[46] =  BitmapFactory.decodeResource(getResources(), R.drawable.p47);
        packBMP[47] =  BitmapFactory.decodeResource(getResources(), R.drawable.p48);
        packBMP[48] =  BitmapFactory.decodeResource(getResources(), R.drawable.p49);
        packBMP[49] =  BitmapFactory.decodeResource(getResources(), R.drawable.p50); 
        packBMP[50] =  BitmapFactory.decodeResource(getResources(), R.drawable.p51);
        packBMP[51] =  BitmapFactory.decodeResource(getResources(), R.drawable.p52);
        
        
        // Same id order as packBMP, at the large size.
        largePackBMP = new Bitmap[TOTAL_PACK_NUM];
        largePackBMP[0] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp1);
        largePackBMP[1] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp2);
        largePackBMP[2] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp3);
        largePackBMP[3] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp4);
        largePackBMP[4] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp5);
        largePackBMP[5] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp6);
        largePackBMP[6] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp7);
        largePackBMP[7] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp8);
        largePackBMP[8] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp9);
        largePackBMP[9] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp10);
        largePackBMP[10] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp11);
        largePackBMP[11] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp12);
        largePackBMP[12] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp13);
        largePackBMP[13] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp14);
        largePackBMP[14] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp15);
        largePackBMP[15] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp16);
        largePackBMP[16] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp17);
        largePackBMP[17] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp18);
        largePackBMP[18] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp19);
        largePackBMP[19] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp20);
        largePackBMP[20] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp21);
        largePackBMP[21] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp22);
        largePackBMP[22] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp23);
        largePackBMP[23] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp24);
        largePackBMP[24] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp25);
        largePackBMP[25] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp26);
        largePackBMP[26] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp27);
        largePackBMP[27] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp28);
        largePackBMP[28] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp29);
        largePackBMP[29] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp30);
        largePackBMP[30] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp31);
        largePackBMP[31] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp32);
        largePackBMP[32] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp33);
        largePackBMP[33] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp34);
        largePackBMP[34] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp35);
        largePackBMP[35] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp36);
        largePackBMP[36] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp37);
        largePackBMP[37] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp38);
        largePackBMP[38] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp39);
        largePackBMP[39] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp40);
        largePackBMP[40] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp41);
        largePackBMP[41] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp42);
        largePackBMP[42] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp43);
        largePackBMP[43] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp44);
        largePackBMP[44] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp45);
        largePackBMP[45] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp46);
        largePackBMP[46] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp47);
        largePackBMP[47] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp48);
        largePackBMP[48] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp49);
        largePackBMP[49] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp50); 
        largePackBMP[50] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp51);
        largePackBMP[51] =  BitmapFactory.decodeResource(getResources(), R.drawable.lp52);
        
	}
	
	// 使用者牌組排序
	private void sortCard(){

        // Selection sort over all 13 slots. Each pass takes the unmoved card with the smallest
        // number, breaking ties by the smaller color index, so the order runs through numbers 1,
        // 2, 3 up to 13. Example: ids 14 (number 1, color 1) and 1 (number 1, color 0) sort as 1,
        // then 14. It reads every slot, so it relies on a full hand, as at deal time.
        int tCount = 0;
        
        int[] tPackNum = new int[TOTAL_OWN_NUM];
        int[] tPackColor = new int[TOTAL_OWN_NUM];
        int[] tOwnPackNo = new int[TOTAL_OWN_NUM];
        boolean[] tNotMoveIdx = new boolean[TOTAL_OWN_NUM];

        for(int i=0;i<TOTAL_OWN_NUM;i++)
        {
        	tNotMoveIdx[i] = true;
        }

        for(int i=0;i<TOTAL_OWN_NUM;i++)
        {	
        	int tInt = ownPackNo[i];
            // The decoding used throughout: color is (id-1)/13, giving 0..3, and number is id%13,
            // with 0 mapped to 13. Example: id 26 gives color 25/13 = 1, and 26%13 = 0, hence
            // number 13.
            tPackColor[tCount] = (tInt-1)/13;
            tPackNum[tCount] = tInt%13;
            if(tPackNum[tCount] == 0)
            {
                tPackNum[tCount] = 13;
            }
            tCount++;
        }

        tCount = 0;
        int tMinIdx;

        for(int i=0;i<TOTAL_OWN_NUM;i++)
        {
            tMinIdx = -1;

            for(int j=0;j<TOTAL_OWN_NUM;j++)
            {
                if(tNotMoveIdx[j] == true)
                {
                    if(tMinIdx == -1)
                    {
                        tMinIdx = j;
                    }else{

                        if(tPackNum[tMinIdx]>tPackNum[j])
                        {
                            tMinIdx = j;
                        }else if(tPackNum[tMinIdx] == tPackNum[j])
                        {
                            if(tPackColor[tMinIdx]>tPackColor[j])
                            {
                                tMinIdx = j;
                            }
                        }
                    }
                }
            }

            // tMinIdx stays -1 only once every card has been taken. With 13 slots, each of the 13
            // passes takes one card, so tCount reaches 13 and the sorted copy is written back.
            if(tMinIdx == -1)
            {
                break;
            }

            tNotMoveIdx[tMinIdx] = false;
            tOwnPackNo[tCount] = ownPackNo[tMinIdx];
            tCount++;
        }

        if(tCount == TOTAL_OWN_NUM)
        {
            for(int i=0;i<TOTAL_OWN_NUM;i++)
            {
                ownPackNo[i] = tOwnPackNo[i];
            }	
        }	
	}
	
	// 亂數取得指定數字
	private int getRandomNum(int fLimit){

		// A new Random is made on each call. nextInt(fLimit) returns 0 to fLimit-1, so the
		// shuffle, which asks for 53, gets 0..52.
		Random rnd = new Random(); 
		return rnd.nextInt(fLimit);   // 取得0~fLimit之間的亂數
	}
	
	// 隨機排列牌組
	private void generateTotalRandomPack(){
		
		// Fills totalPackNo by rejection. Each draw from 0..52 is dropped if it is 0 or already in
		// the filled prefix, and kept otherwise, until all 52 slots are set. Rejections grow as
		// the deck fills; the last free id is drawn with chance 1 in 53 per try.
		int ret;
		boolean find;
		int getPackCount = 0;

        while(getPackCount <TOTAL_PACK_NUM)
        {
            ret = getRandomNum(TOTAL_PACK_NUM+1);

            if(ret == 0)
            {
                continue;
            }

            // With LITE_GAME, slots 0..14 (the player's 13 cards and the AI's first two) refuse
            // ids whose id%13 is 1, 2 or 12, meaning numbers 1, 2 and 12, for example ids 14, 15
            // and 25. Later slots take those ids.
            if(LITE_GAME)
            {
                if(getPackCount<=14)
                {
                    if(ret%13== 1 || ret%13== 2 || ret%13== 12)
                    {
                        continue;
                    }
                }
            }

            find = false;

            // Only the filled prefix is searched, so ids left past getPackCount by an earlier game
            // do not block a draw.
            for(int i=0;i<getPackCount;i++)
            {
                if(totalPackNo[i] != -1)
                {
                    if(totalPackNo[i] == ret)
                    {
                        find = true;
                        break;
                    }
                }
            }

            if(find == false)
            {
                totalPackNo[getPackCount] = ret;
                getPackCount++;
            }
        }
 	}
	 
	// 產生玩家手上的牌
	private void generateOwnPack(){
		// The player gets array slots 0..12 of the shuffled deck.
		ownPackNum = 0;
		
		for(int i=0;i<TOTAL_OWN_NUM;i++)
        {
            ownPackNo[i] = totalPackNo[i];
            ownPackNum ++;
        }
	}

	// 產生AI手上的牌
	private void generateEnemyPack(){
		enemyPackNum = 0;
	  
		for(int i=0;i<TOTAL_OWN_NUM;i++)
		{
            // The AI gets slots 13..25. Slots 26..51 are never dealt.
            enemyPackNo[i] = totalPackNo[TOTAL_OWN_NUM+i];
            enemyPackNum ++;
        }
	}
	   
	/**
	 * Starts the deal animation. A count of 0 tells onDraw to schedule the first step 200 ms
	 * ahead.
	 */
	private void showCardAssign(){
        showCardAssign = true;
        showCardAssignCount = 0;
	}
   
	// 產生新遊戲
	private void startPackGame(){

        // stopDraw is set first so the draw thread does not show a half-rebuilt deal. The order
        // after it matters: sortCard needs the player's hand filled, and ai.calPackGroup needs
        // enemyPackNo filled and the AI reset. The history is replaced by 15 fresh PackGroup
        // objects.
        stopDraw = true;
        aiPassNow = false;
        tablePutPGCount = 0;
        tablePutPGCountRing = 0;

        tablePG = new PackGroup();

        tablePutPG = new PackGroup[TABLE_DISPLAY_NUM];
        for(int i=0; i<TABLE_DISPLAY_NUM; i++)
        {
            tablePutPG[i] = new PackGroup();
        }

        // Clearing ownPG means a play press must validate a new selection before anything is laid.
        ownPG = null;

        generateTotalRandomPack();
        generateOwnPack();
        sortCard();
        generateEnemyPack();
        ai.resetPackGroup();
        ai.calPackGroup(enemyPackNum,enemyPackNo);

        stopDraw = false;
        // checkStarter must follow both deals, since it searches both hands. showCardAssign then
        // holds off touches and the AI until the animation ends.
        checkStarter();
        showCardAssign();
	}
	
	// 決定誰要開始
	private void checkStarter(){
		
        // Searches for the weakest card dealt. Numbers go from 3 up to 13, and within a number
        // colors go from 3 down to 0, because elsewhere the lower color index wins ties. Card
        // j*13+k has number k and color j, so k=3, j=3 is id 42. Whoever holds it starts. Only
        // eight ids have number 1 or 2, so the 26 dealt cards always contain a match.
        for(int k=3;k<=13;k++)
        {
            for(int j=3;j>=0;j--)
            {
                for(int i=0;i<TOTAL_OWN_NUM;i++)
                {
                    if(ownPackNo[i] == j*13+k)
                    {
                        turnStatus = STATUS_PLAYER_START; // 玩家起始
                        return;
                    }
                }

                for(int i=0;i<TOTAL_OWN_NUM;i++)
                {
                    if(enemyPackNo[i] == j*13+k)
                    {
                        turnStatus = STATUS_AI_START; // AI起始
                        return;
                    }
                }
            }
        }
	}
   
	//resume alertDialog
	public void showResumeDialog(){
		// Shown on a press after the round ends. Yes deals a new game through startPackGame on the
		// UI thread, and No closes the activity. setCancelable(false) keeps the back key from
		// dismissing the dialog. The Chinese text is used only when the configuration locale
		// equals zh_TW.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Resources res = getResources(); 
        Configuration conf = res.getConfiguration();
        if(Locale.TRADITIONAL_CHINESE.equals(conf.locale)){  //zh_TW=Locale.TRADITIONAL_CHINESE
            builder.setMessage("要繼續遊戲嗎?")
                   .setCancelable(false)
                   .setPositiveButton("是", new DialogInterface.OnClickListener() {
                       @Override
        		       public void onClick(DialogInterface dialog, int id) {
        		    	   startPackGame();
        		       }
                   })
                   .setNegativeButton("否", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                       }
                   });
        }else{
        	builder.setMessage("resume?")
            .setCancelable(false)
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
		        public void onClick(DialogInterface dialog, int id) {
		    	   startPackGame();
		        }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                         dialog.cancel();
                         finish();
                }
            });
        }
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * The draw-and-AI loop for one surface lifetime. It runs until setRunning(false). A Thread
	 * object can only be started once, so surfaceCreated builds a new one for each new surface.
	 */
	class DrawPlanThread extends Thread { 
      private SurfaceHolder _surfaceHolder; 
      /**
       * Cleared by surfaceDestroyed, which then joins the thread.
       */
      private boolean _run = false; 
      private MainPlan mainPlan;

      public DrawPlanThread(SurfaceHolder surfaceHolder, MainPlan map) {
      
           _surfaceHolder = surfaceHolder;
           this.mainPlan = map;
      }
      public void setRunning( boolean run) {
           this._run = run;
      }
      @Override
      public void run() {

           // Each pass polls the AI unless the deal animation is running, draws one frame unless
           // stopDraw is set, and then, if the AI was ready, runs its whole move on this thread.
           // aiRunning is set before the frame is drawn, so the frame drawn just before aiRun
           // already shows aiTurnMap. aiReady is updated only outside the animation.
           int aiStatus;
           boolean aiReady = false;
           
           while(this._run) { 
           	
           	Canvas c = null;
   			if(!showCardAssign){
   				// checkAIRun decides from turnStatus alone whether the AI is to move.
   				aiReady = ai.checkAIRun(turnStatus);
   				
   				if(aiReady){
       				aiRunning = true;
       			}
   			}
   			
           	if( stopDraw != true) {
           		try {
       				// lockCanvas can return null; a frame is drawn and posted only when a canvas
       				// was obtained.
       				c = _surfaceHolder.lockCanvas(null);
                       synchronized (_surfaceHolder) {
                       	if (c != null) {
                       		mainPlan.onDraw(c);
                       	}
                       }
       			} finally {
                       if (c != null) {
                            _surfaceHolder.unlockCanvasAndPost(c);
                       } 
       			}
           	}
			
 			// aiRun receives turnStatus, the table group and both hands. Its return value becomes
 			// turnStatus directly, and the AI card count is then recomputed from enemyPackNo.
 			if(aiReady){
 				
 				aiStatus = ai.aiRun(turnStatus,tablePG,ownPackNum,ownPackNo,enemyPackNum,enemyPackNo);
 				
    			turnStatus = aiStatus;
    			enemyPackNum = ai.calAIsurplusCardNo(enemyPackNo);
    			
    			// PLAYER_INSERT means the AI laid a group the player must beat: setCard2Table
    			// fills tablePG, and that group enters the history ring. PLAYER_REPUT means the AI
    			// passed: tablePG is left as it is, the pass banner appears, and the player leads.
    			if(turnStatus == STATUS_PLAYER_INSERT)
                {

                    ai.setCard2Table(tablePG);

                    // History ring of TABLE_DISPLAY_NUM (15) slots. The write index wraps to 0 and
                    // the count stops at 15. Example: the 16th play goes into slot 0, replacing
                    // the oldest.
                    if(tablePutPGCountRing>=TABLE_DISPLAY_NUM)
                    {
                        tablePutPGCountRing = 0;
                    }
                    tablePG.cpPG(tablePutPG[tablePutPGCountRing]);
                    if(tablePutPGCount<TABLE_DISPLAY_NUM)
                    {
                    	tablePutPGCount ++;
                    }
                    tablePutPGCountRing++;

                }else if(turnStatus == STATUS_PLAYER_REPUT)
                {
                    aiPassNow = true;
                }else if(turnStatus == STATUS_AI_WIN){
                	// On an AI win, the final group is placed on the table and in the history in
                	// the same way, so it shows together with the losing banner.
                	ai.setCard2Table(tablePG);
                	
                	if(tablePutPGCountRing>=TABLE_DISPLAY_NUM)
                    {
                        tablePutPGCountRing = 0;
                    }
                    tablePG.cpPG(tablePutPG[tablePutPGCountRing]);
                    if(tablePutPGCount<TABLE_DISPLAY_NUM)
                    {
                    	tablePutPGCount ++;
                    }
                    tablePutPGCountRing++;
                }
 				// Cleared after the move, so the next frame shows the pass button again.
 				aiRunning = false;
 			}
        }
	}
   } 
   
   /**
    * The SurfaceView that draws the game and takes touches. mx and my keep the last touch point,
    * so a dragged card can be drawn under the finger.
    */
   class MainPlan extends SurfaceView implements SurfaceHolder.Callback {

	      /** The thread that actually draws the animation */ 
	      private DrawPlanThread drawplanThread;  
	      private int mx = 0; 
	      private int my = 0; 

	      
	      /**
	       * nowTime and nextTime pace the deal animation. nextTime starts at the view's creation
	       * time, and each step adds to it.
	       */
	      Calendar nowTime = Calendar.getInstance();
	      Calendar nextTime = Calendar.getInstance();
	      
	      
	      boolean drawMsgEnable = false;
	      String drawMsgStr = "";
	      
	      /**
	       * Registers for the surface callbacks and creates the first draw thread. The thread is
	       * started only in surfaceCreated.
	       */
	      public MainPlan(Context context) { 

	           super(context);
	           getHolder().addCallback(this);
	           drawplanThread = new DrawPlanThread(getHolder(), this); 
	      }
	      
	     /**
	      * Toggles the raised state of one hand slot. The result is always 1, and the caller
	      * ignores it.
	      */
	     private int setPlayPack(int fTPackIdx)
         {
             if(ownSetPackIdx[fTPackIdx] == true)
             {
 	            ownSetPackIdx[fTPackIdx] = false;
 	        }
             else{
 	            ownSetPackIdx[fTPackIdx] = true;
 	        }

             return 1;
 	    }
	     
	     /**
	      * Lowers every card of the current hand. The argument is not read.
	      */
	     private int resetPlayPack(int fTPackIdx)
	     {

	         for(int i=0;i<ownPackNum;i++)
	         {
	            ownSetPackIdx[i] = false;
	         }

	         return 1;
	     }

	     /**
	      * Uses the same hand rectangle as findPackByTouch: y from 100 to 292, and x from 10 to
	      * 154 plus 30 for each card held. For 13 cards that is x 10..544.
	      */
	     private int checkTouchCommandType(int fX,int fY)
	     {
	         int result = -1;

	         if(fY>=OWN_PACK_STARTY &&  fY<=(OWN_PACK_STARTY+LARGE_PACK_H) && fX>=OWN_PACK_STARTX && fX<=(OWN_PACK_STARTX + LARGE_PACK_W+ownPackNum*OWN_PACK_GAP))
	         {
		         // The top PACK_COMMAND_LEN (96) pixels of a card, y 100..196, return 1 (toggle
		         // selection); the rest, y 197..292, return 2 (start a drag); outside the hand
		         // area returns -1.
		         if(fY<=OWN_PACK_STARTY+PACK_COMMAND_LEN)
		         {
		        	 result = 1;
		         }else 
		         {
		        	 result = 2;
		         }	
	         }

	         return result;
	     }
	     
	     /**
	      * Returns 1 for play, 2 for table view, 3 for pass, 4 for return from the table view, and
	      * 0 for none. Edges are inclusive and the first match wins. In the two narrower layouts a
	      * tap on the shared move area always yields 2, and in the widest layout x 320 on the
	      * button row yields pass.
	      */
	     private int findButtonType(int fX,int fY)
	     {
	    	 int ret = 0;
	    	 if(fX>=playButtonRect.left && fX<=playButtonRect.right && fY>=playButtonRect.top && fY<=playButtonRect.bottom)
	    	 {
	    		 ret = 1;
	    	 }else if(fX>=tableMoveButtonRect.left && fX<=tableMoveButtonRect.right && fY>=tableMoveButtonRect.top && fY<=tableMoveButtonRect.bottom)
	    	 {
	    		 ret = 2;
	    	 }else if(fX>=passButtonRect.left && fX<=passButtonRect.right && fY>=passButtonRect.top && fY<=passButtonRect.bottom)
	    	 {
	    		 ret = 3;
	    	 }else if(fX>=tableReturnMoveButtonRect.left && fX<=tableReturnMoveButtonRect.right && fY>=tableReturnMoveButtonRect.top && fY<=tableReturnMoveButtonRect.bottom)
	    	 {
	    		 ret = 4;
	    	 }
	    	 return ret;
	     }
	     
	  // fType: 1 葫蘆, 2 鐵支, 3 順子, 4 同花順
	  private PackGroup arrayPack(int fType,int[] fPackNum, int[] fPackColor)
      {
		  // Tries to build one five-card kind from the selected numbers and colors, returning null
		  // when they do not form it. Each kind orders its cards for checkTablePackType: the
		  // leading card drives the comparison, or the middle one for straights. The inputs arrive
		  // in hand order.
		  boolean[] checkP = new boolean[5];

          for(int i=0;i<5;i++)
          {
              checkP[i] = false;
          }

          PackGroup tPG = new PackGroup();

          int tCount = 0;

          // Counts the cards that equal the first card's number. A count of 2 puts the first card
          // in the pair, 3 puts it in the triple, and anything else is no full house. Example:
          // numbers 5,9,5,9,9 give 2 (slots 0 and 2), and the other three are all 9, so the group
          // becomes 5,5,9,9,9 and, after the rotation below, 9,9,9,5,5.
          if(fType == 1)  // FULL_HOUSE
          {
              for(int i=0;i<5;i++)
              {
                  if(fPackNum[0] == fPackNum[i])
                  {
                      checkP[i] = true;
                      tCount++;
                  }
              }

              if(tCount == 2)
              {  // like 1,1,?,?,?
            	  
                  // Pairs the first card with its partner, lower color index first.
                  for(int i=1;i<5;i++)
                  {
                      if(checkP[i] == true)
                      {
                    	  
                          if(fPackColor[0]>fPackColor[i])
                          {
                              tPG.packNum[0] = fPackNum[0];
                              tPG.packNum[1] = fPackNum[0];
                              tPG.packColor[0] = fPackColor[i];
                              tPG.packColor[1] = fPackColor[0];
                          }else{
                              tPG.packNum[0] = fPackNum[0];
                              tPG.packNum[1] = fPackNum[0];
                              tPG.packColor[0] = fPackColor[0];
                              tPG.packColor[1] = fPackColor[i];
                          }
                          break;
                      }
                  }

                  // The three cards outside the pair must all share tIntA, the number of the first
                  // of them. Their colors are kept in hand order.
                  int tIntA = -1;
                  for(int i=0;i<5;i++)
                  {
                      if(checkP[i] == false)
                      {
                          tIntA = fPackNum[i];
                          break;
                      }
                  }

                  for(int i=0;i<5;i++)
                  {
                      if(checkP[i] == false)
                      {
                          if(tIntA != fPackNum[i])
                          {
                              return null;
                          }
                      }
                  }

                  tPG.packNum[2] = tIntA;
                  tPG.packNum[3] = tIntA;
                  tPG.packNum[4] = tIntA;

                  tPG.packColor[2] = -1;
                  tPG.packColor[3] = -1;
                  tPG.packColor[4] = -1;

                  for(int i=0;i<5;i++)
                  {
                      if(checkP[i] == false)
                      {
                          if(tPG.packColor[2] == -1)
                          {
                        	  tPG.packColor[2] = fPackColor[i];
                          }else if(tPG.packColor[3] == -1)
                          {
                        	  tPG.packColor[3] = fPackColor[i];
                          }else if(tPG.packColor[4] == -1)
                          {
                        	  tPG.packColor[4] = fPackColor[i];
                          }
                      }
                  }
              }else if(tCount == 3)
              {   
            	  // The first card's number makes the triple, with colors in hand order. The two
            	  // leftover cards must then form the pair.
            	  tPG.packNum[2] = fPackNum[0];
                  tPG.packNum[3] = fPackNum[0];
                  tPG.packNum[4] = fPackNum[0];

                  tPG.packColor[2] = -1;
                  tPG.packColor[3] = -1;
                  tPG.packColor[4] = -1;

                  for(int i=0;i<5;i++)
                  {
                      if(checkP[i] == true)
                      {
                          if(tPG.packColor[2] == -1)
                          {
                              tPG.packColor[2] = fPackColor[i];
                          }else if(tPG.packColor[3] == -1)
                          {
                              tPG.packColor[3] = fPackColor[i];
                          }else if(tPG.packColor[4] == -1){

                              tPG.packColor[4] = fPackColor[i];
                          }
                      }
                  }

                  // tIntA and tIntB hold the number and color of the first leftover card until the
                  // second one arrives.
                  int tIntA = -1;
                  int tIntB = -1;

                  for(int i=0;i<5;i++)
                  {
                      if(checkP[i] == false)
                      {
                          if(tIntA == -1)
                          {
                              tIntA = fPackNum[i];
                              tIntB = fPackColor[i];
                          }else{

                              // The two cards outside the triple must share one number.
                              if(tIntA != fPackNum[i])
                              {
                                  return null;
                              }
                              tPG.packNum[0] = tIntA;
                              tPG.packNum[1] = tIntA;

                              if(tIntB> fPackColor[i])
                              {
                                  tPG.packColor[0] = fPackColor[i];
                                  tPG.packColor[1] = tIntB;
                              }else{

                                  tPG.packColor[0] = tIntB;
                                  tPG.packColor[1] = fPackColor[i];
                              }
                              break;
                          }
                    }
                }
              }else{

            	  return null;
              }

              // The pair was built at 0..1 and the triple at 2..4; the triple goes first, as bigAI
              // stores its full houses and both checkTablePackType compare packNum[0].
              int[] tNum = tPG.packNum.clone();
              int[] tColor = tPG.packColor.clone();
              for(int i=0;i<5;i++)
              {
                  tPG.packNum[i] = tNum[(i+2)%5];
                  tPG.packColor[i] = tColor[(i+2)%5];
              }
              tPG.packCount=5;
              tPG.type = FULL_HOUSE;
              return tPG;
          }else if(fType == 2) // FOUR_OF_A_KIND
          {
              // A count of 1 makes the first card the odd one, and slots 1..4 must all match. A
              // count of 4 puts the first card in the four. A count of 5 cannot occur with only
              // four colors, and 2 or 3 reject the selection. Example: numbers 7,3,3,3,3 become
              // 3,3,3,3,7, with the 7's color last.
              for(int i=0;i<5;i++)
              {
                  if(fPackNum[0] == fPackNum[i])
                  {
                      checkP[i] = true;
                      tCount++;
                  }
              }

              // The four's colors keep hand order here, and the odd card's color goes last.
              if(tCount == 1)
              {
                  for(int i=1;i<5;i++)
                  {
                      if(fPackNum[1] != fPackNum[i])
                      {
                          return null;
                      }
                  }

                  tPG.packNum[0] = fPackNum[1];
                  tPG.packNum[1] = fPackNum[1];
                  tPG.packNum[2] = fPackNum[1];
                  tPG.packNum[3] = fPackNum[1];
                  tPG.packNum[4] = fPackNum[0];

                  tPG.packColor[0] = fPackColor[1];
                  tPG.packColor[1] = fPackColor[2];
                  tPG.packColor[2] = fPackColor[3];
                  tPG.packColor[3] = fPackColor[4];
                  tPG.packColor[4] = fPackColor[0];

              }else if(tCount == 4)
              {
                  // like 1,1,1,1,? ; a reordered hand may hold the odd card anywhere after the
                  // first, so it is the one checkP leaves false. The four are one of each color.
                  int tOdd = 4;
                  for(int i=1;i<5;i++)
                  {
                      if(checkP[i] == false)
                      {
                          tOdd = i;
                      }
                  }
                  tPG.packNum[0] = fPackNum[0];
                  tPG.packNum[1] = fPackNum[0];
                  tPG.packNum[2] = fPackNum[0];
                  tPG.packNum[3] = fPackNum[0];
                  tPG.packNum[4] = fPackNum[tOdd];

                  tPG.packColor[0] = 0;
                  tPG.packColor[1] = 1;
                  tPG.packColor[2] = 2;
                  tPG.packColor[3] = 3;
                  tPG.packColor[4] = fPackColor[tOdd];
              }
              else
              {
            	  return null;
              }
              tPG.packCount=5;
              tPG.type = FOUR_OF_A_KIND;
              return tPG;
          }else if(fType == 3) // STRAIGHT
          {   
        	  // Each card's rank is the number of smaller numbers among the five. A repeated
        	  // number returns null, so the ranks 0..4 are distinct and place the cards in
        	  // ascending slots. Example: 13,1,11,12,10 get ranks 4,0,2,3,1 and land as
        	  // 1,10,11,12,13.
        	  int tInt = -1;  
              int tIntA[] = new int[5];

              for(int i=0;i<5;i++)
              {
                  tIntA[i] = -1;
              }

              for(int i=0;i<5;i++)
              {
                  tInt = fPackNum[i];
                  tCount = 0;

                  for(int j=0;j<5;j++)
                  {
                      if(i!=j)
                      {
                          if(tInt == fPackNum[j])
                          {
                              return null;
                          }else if(tInt>fPackNum[j])
                          {
                              tCount++;
                          }
                      }

                      tIntA[i] = tCount;
                  }
              }

              for(int i=0;i<5;i++)
              {
                  if(tIntA[i] == 0)
                  {
                	  tPG.packNum[0] = fPackNum[i];
                	  tPG.packColor[0] = fPackColor[i];
                  }else if(tIntA[i] == 1)
                  {
                	  tPG.packNum[1] = fPackNum[i];
                	  tPG.packColor[1] = fPackColor[i];
                  }else if(tIntA[i] == 2)
                  {
                	  tPG.packNum[2] = fPackNum[i];
                	  tPG.packColor[2] = fPackColor[i];
                  }else if(tIntA[i] ==  3)
                  {
                	  tPG.packNum[3] = fPackNum[i];
                	  tPG.packColor[3] = fPackColor[i];
                  }else if(tIntA[i] == 4)
                  {
                	  tPG.packNum[4] = fPackNum[i];
                	  tPG.packColor[4] = fPackColor[i];
                  }
              }

              // Number 1 sorts first, so a group that starts with it is accepted only as
              // 1,10,11,12,13 or 1,2,3,4,5, checked as a consecutive run from slot 1. Any other
              // group must be five consecutive numbers, so 11,12,13,1,2, which sorts to
              // 1,2,11,12,13, is refused.
              if(tPG.packNum[0] == 1)
              {
                  if(tPG.packNum[1] == 10 || tPG.packNum[1] == 2)
                  {
                      for(int i=1;i<4;i++)
                      {
                          if(tPG.packNum[i] != (tPG.packNum[i+1]-1))
                          {
                        	  return null;
                          }
                      }
                  }else{
                	  return null;
                  }

              }else{

                  for(int i=0;i<4;i++)
                  {
                      if(tPG.packNum[i] != (tPG.packNum[i+1]-1))
                      {
                    	  return null;
                      }
                  }
              }

              tPG.packCount=5;
              tPG.type = STRAIGHT;
              return tPG;
          }else if(fType == 4) // STRAIGHT_FLUSH
          {
              // Same ranking, placement and run checks as the straight branch; only the color test
              // at the end is added.
              int tInt = -1;
              int tIntA[] = new int[5];

              for(int i=0;i<5;i++)
              {
                  tIntA[i] = -1;
              }

              for(int i=0;i<5;i++)
              {
                  tInt = fPackNum[i];
                  tCount = 0;

                  for(int j=0;j<5;j++)
                  {
                      if(i!=j)
                      {
                          if(tInt == fPackNum[j])
                          {
                              return null;
                          }else if(tInt>fPackNum[j])
                          {
                              tCount++;
                          }

                      }
                      tIntA[i] = tCount;
                  }
              }

              for(int i=0;i<5;i++)
              {
                  if(tIntA[i] == 0)
                  {
                	  tPG.packNum[0] = fPackNum[i];
                	  tPG.packColor[0] = fPackColor[i];
                  }else if(tIntA[i] == 1)
                  {
                	  tPG.packNum[1] = fPackNum[i];
                	  tPG.packColor[1] = fPackColor[i];
                  }else if(tIntA[i] == 2)
                  {
                	  tPG.packNum[2] = fPackNum[i];
                	  tPG.packColor[2] = fPackColor[i];
                  }else if(tIntA[i] ==  3)
                  {
                	  tPG.packNum[3] = fPackNum[i];
                	  tPG.packColor[3] = fPackColor[i];
                  }else if(tIntA[i] == 4)
                  {
                	  tPG.packNum[4] = fPackNum[i];
                	  tPG.packColor[4] = fPackColor[i];
                  }
              }

              if(tPG.packNum[0] == 1)
              {
                  if(tPG.packNum[1] == 10 || tPG.packNum[1] == 2)
                  {
                      for(int i=1;i<4;i++)
                      {
                          if(tPG.packNum[i] != (tPG.packNum[i+1]-1))
                          {
                        	  return null;
                          }
                      }
                  }else{
                	  return null;
                  }

              }else{
                  for(int i=0;i<4;i++)
                  {
                      if(tPG.packNum[i] != (tPG.packNum[i+1]-1))
                      {
                    	  return null;
                      }
                  }
              }

              // A run with one off color is refused here, and checkPackType then accepts it as a
              // plain straight.
              for(int i=0;i<5;i++)
              {
                  if(tPG.packColor[0] != tPG.packColor[i])
                  {
                	  return null;
                  }
              }

              tPG.packCount=5;
              tPG.type = STRAIGHT_FLUSH;
              return tPG;
          }
          // Any fType outside 1..4 returns the new group unchanged. checkPackType passes only 1 to
          // 4.
          return tPG;
      }   
	     
	  /**
	   * Check for the opening play of a deal. It decodes the hand, then scans it, taking each card
	   * for which ai.comparePackNum(current, candidate) is true, starting from number 14 and color
	   * 0. It returns true only if the group holds that final card's exact number and color.
	   */
	  private boolean checkMinCardInclude(PackGroup fOwnPG)
	  {
		  boolean result = false;
				  
	      int minPackNum =14;
          int minPackColor=0;
          int[] tPackNum = new int[ownPackNum];
          int[] tPackColor = new int[ownPackNum];

          int tInt = 0;
          for(int i = 0;i<ownPackNum;i++)
          {
              tInt = ownPackNo[i];
              tPackColor[i] = (tInt-1)/13;
              tPackNum[i] = tInt%13;

              if(tPackNum[i] == 0)
              {
                  tPackNum[i] = 13;
              }
          }

          // The start value of number 14 with color 0 matches no real card, so the first
          // comparison decides whether card 0 is taken.
          for(int i = 0;i<ownPackNum;i++)
          {
              if(ai.comparePackNum(minPackNum, minPackColor,tPackNum[i],tPackColor[i]))
              {
                  minPackNum = tPackNum[i];
                  minPackColor = tPackColor[i];
              }
          }

          // 只要符合就沒有問題
          for(int i=0;i<fOwnPG.packCount;i++)
          {
              if(fOwnPG.packNum[i] == minPackNum && fOwnPG.packColor[i] == minPackColor)
              {
            	  result = true;
                  break;
              }
          }

	      return result;
	  }

      /**
       * Decides whether the player's group may be laid on the table group. A four of a kind or
       * straight flush can beat a group of another type; any other group must match the table's
       * type. Colors rank with the lower index stronger, and single numbers rank 2, then 1, then
       * 13 down to 3.
       */
      private boolean checkTablePackType(PackGroup fOwnPG, PackGroup fTablePG)
	  {
          boolean result = false;

          if(fOwnPG.type == FOUR_OF_A_KIND || fOwnPG.type == STRAIGHT_FLUSH)
          {
              // A higher type value wins outright: a straight flush (6) beats a four of a kind
              // (5), and either beats any group of types 1 to 4.
              if(fOwnPG.type>fTablePG.type)
              {
                  result = true;
              }else if(fOwnPG.type == fTablePG.type)
              {
                  // Fours compare packNum[0], the number of the four. A four of 2s always wins, a
                  // four of 1s wins unless the table holds 2s, and a four of 3..13 wins only over
                  // a lower four within 3..13.
                  if(fOwnPG.type == FOUR_OF_A_KIND) //5
                  {
                      if(fOwnPG.packNum[0] == 2)
                      {   
                    	  result = true;
                      }else if(fOwnPG.packNum[0] == 1)
                      {
                          if(fTablePG.packNum[0] != 2)
                          {
                        	  result = true;
                          }
                      }else{

                       if(fTablePG.packNum[0] == 2)
                       {

                       }else{

                           if(fTablePG.packNum[0] == 1)
                           {
                               if(fOwnPG.packNum[0] == 2)
                               {
                            	   result = true;
                               }
                           }else{
                               if(fOwnPG.packNum[0] > fTablePG.packNum[0])
                               {
                            	   result = true;
                               }
                           }
                       }
                      }
                  }else if(fOwnPG.type == STRAIGHT_FLUSH)//6
                  {
                      // Straight flushes with identical numbers fall back to color, where the
                      // lower index wins. An own 1,10,11,12,13 beats any other run.
                      if(fOwnPG.packNum[0] == fTablePG.packNum[0] && fOwnPG.packNum[1] == fTablePG.packNum[1] && fOwnPG.packNum[2] == fTablePG.packNum[2]
                              && fOwnPG.packNum[3] == fTablePG.packNum[3] && fOwnPG.packNum[4] == fTablePG.packNum[4])
                      {
                          if(fOwnPG.packColor[0] < fTablePG.packColor[0])
                          {
                        	  result = true;
                          }

                      }else if(fOwnPG.packNum[0] == 1 && fOwnPG.packNum[1] == 10)
                      {   
                    	  result = true;

                      }else if((fOwnPG.packNum[0] != 1 || fOwnPG.packNum[1] != 2) && (fTablePG.packNum[0] != 1 || fTablePG.packNum[1] != 10))
                      {
                          // The ace sorts first as 1, so nothing but the same numbers beats a
                          // table 10,J,Q,K,A, and an own 1,2,3,4,5 never wins on numbers.
                          if(fOwnPG.packNum[0] > fTablePG.packNum[0])
                          {
                        	  result = true;
                          }
                      }
                  }
              }else if(fTablePG.type != STRAIGHT_FLUSH){
                  // A four of a kind does not beat a straight flush.
                  result = true;
              }
          }else{
              if(fOwnPG.type == fTablePG.type)
              {
                  // Example: own number 1, color 0 on a table 13, color 3. The numbers differ, own
                  // is 1 and the table is not 2, so it wins. Equal numbers compare colors only,
                  // and the lower index wins.
                  if(fOwnPG.type == ONE_CARD)
                  {
                      if(fOwnPG.packNum[0] == fTablePG.packNum[0])
                      {
                          if(fOwnPG.packColor[0]<fTablePG.packColor[0])
                          {
                              result = true;
                          }
                      }else if(fOwnPG.packNum[0] == 2)
                      {
                          result = true;
                      }else if(fOwnPG.packNum[0] == 1)
                      {
                          if(fTablePG.packNum[0] != 2)
                          {
                              result = true;
                          }
                      }else{

                          if(fTablePG.packNum[0] == 1 || fTablePG.packNum[0] == 2)
                          {

                          }else{

                              if(fOwnPG.packNum[0] > fTablePG.packNum[0])
                              {
                                  result = true;
                              }
                          }
                      }

                  }else if(fOwnPG.type == TWO_CARD)
                  {
                	  // Pairs use the same rule on packNum[0] and packColor[0]. Since
                	  // checkPackType stores pair colors ascending, packColor[0] is each pair's
                	  // lower index, so a pair with colors 0 and 3 beats the same number with
                	  // colors 1 and 2.
                	  if(fOwnPG.packNum[0] == fTablePG.packNum[0])
	                  {
	                      if(fOwnPG.packColor[0]<fTablePG.packColor[0])
	                      {
	                          result = true;
	                      }
	                  }else if(fOwnPG.packNum[0] == 2)
	                  {
	                      result = true;
	                  }else if(fOwnPG.packNum[0] == 1)
	                  {
	                      if(fTablePG.packNum[0] != 2)
	                      {
	                          result = true;
	                      }
	                  }else{

	                      if(fTablePG.packNum[0] == 1 || fTablePG.packNum[0] == 2)
	                      {

	                      }else{

	                          if(fOwnPG.packNum[0] > fTablePG.packNum[0])
	                          {
	                              result = true;
	                          }
	                      }
	                  }

                  }else if(fOwnPG.type == STRAIGHT)//3
                  {
                      // Straights are compared by slot 2, the middle of the ascending run.
                      // 4,5,6,7,8 (middle 6) beats 3,4,5,6,7 (middle 5), and equal middles return
                      // false whatever the colors.
                      if(fOwnPG.packNum[2] == 2)
                      {
                    	  result = true;
                      }else if(fOwnPG.packNum[2] == 1)
                      {
                          if(fTablePG.packNum[2] != 2)
                          {
                        	  result = true;
                          }
                      }else{

                    	  if(fOwnPG.packNum[2] > fTablePG.packNum[2])
                          {
                        	  result = true;
                          }
                      }
                  }else if(fOwnPG.type == FULL_HOUSE)//4
                  {
                      // Full houses compare their triples, which sit in slots 0..2 after
                      // arrayPack's rotation. Identical numbers fall back to packColor[0], the
                      // color of the first triple card.
                      if(fOwnPG.packNum[0] == fTablePG.packNum[0] && fOwnPG.packNum[1] == fTablePG.packNum[1] && fOwnPG.packNum[2] == fTablePG.packNum[2]
                              && fOwnPG.packNum[3] == fTablePG.packNum[3] && fOwnPG.packNum[4] == fTablePG.packNum[4])
                      {
                          if(fOwnPG.packColor[0] < fTablePG.packColor[0])
                          {
                              result = true;
                          }
                      }else if(fOwnPG.packNum[0] == 1 && fOwnPG.packNum[1] == 10)
                      {
                          result = true;
                      }else if(fTablePG.packNum[0] != 1 || fTablePG.packNum[1] != 10)
                      {
                          // The triples rank as single cards do: 2 highest, then 1, then 13 down to 3.
                          if(ai.comparePackNum(fOwnPG.packNum[0], fOwnPG.packColor[0], fTablePG.packNum[0], fTablePG.packColor[0]))
                          {
                              result = true;
                          }
                      }
                  }else{
                      // Any other matching type is accepted without comparison.
                      result = true;
                  }
              }
          }
          return result;
	  }

      /**
       * Lays a validated group. It passes the group to cpPG for tablePG and for the current
       * history slot, then removes the raised cards from the hand. It returns 1, or 2 after
       * setting STATUS_I_WIN when the hand is empty.
       */
      private int playPack(PackGroup fOwnPG)
      {
          fOwnPG.cpPG(tablePG);

          if(tablePutPGCountRing>=TABLE_DISPLAY_NUM)
          {
              tablePutPGCountRing = 0;
          }
          fOwnPG.cpPG(tablePutPG[tablePutPGCountRing]);
          if(tablePutPGCount<TABLE_DISPLAY_NUM)
          {
              tablePutPGCount ++;
          }
          tablePutPGCountRing++;

          int result = 1;

          int tCount = 0;

          int tCountA = 6;
          // Raised slots become -1, and each gap is closed by shifting left and restarting the
          // scan from slot 0. The freed slots at the end stay below ownPackNum during the loop and
          // keep being found, so tCountA caps the restarts at seven. With at most five raised
          // cards, every real gap lies left of the freed tail and is closed first.
          for(int i=0;i<ownPackNum;i++)
          {
              if(ownSetPackIdx[i] == true)
              {
                  ownPackNo[i] = -1;
              }
          }

          for(int i=0;i<ownPackNum;i++)
          {
              if(ownPackNo[i] == -1)
              {
                  for(int j=i;j<ownPackNum-1;j++)
                  {
                      ownPackNo[j] = ownPackNo[j+1];
                  }
                  ownPackNo[ownPackNum-1] = -1;
                  i = -1;

                  if(tCountA>0)
                  {
                      tCountA--;
                  }else{
                      break;
                  }
              }
          }

          // The new hand size is the count of ids left; a pair played from 13 cards leaves 11. The
          // flags are cleared over the old size, so no raised slot survives the play.
          for(int i=0;i<ownPackNum;i++)
          {
              if(ownPackNo[i] != -1)
              {
                  tCount ++;
              }
          }

          for(int i=0;i<ownPackNum;i++)
          {
              ownSetPackIdx[i] = false;
          }

          ownPackNum = tCount;

          // An empty hand ends the round. The caller then keeps STATUS_I_WIN instead of passing
          // the turn.
          if(tCount<=0)
          {
              turnStatus = STATUS_I_WIN;
              result = 2;
          }       
          
          return result;
      }
      
	  /**
	   * Builds ownPG from the selected cards and returns 1, or returns -1 when they form no
	   * allowed group. Every selected card is counted, in hand order, since playPack takes them
	   * all from the hand, so six or more are rejected. One card makes a single. Two cards must
	   * share a number, with colors stored in ascending order. Five cards are tried as full
	   * house, four of a kind, straight flush and straight in that order, and the first non-null
	   * result is kept. Any other count is rejected.
	   */
	  private int checkPackType()
      {
          int result = 1;

          int tCount = 0;
          int[] tPackNum = new int[TOTAL_OWN_NUM];
          int[] tPackColor = new int[TOTAL_OWN_NUM];

          for(int idx = 0;idx<ownPackNum;idx++)
          {
              if(tCount<TOTAL_OWN_NUM)
              {
                  if(ownSetPackIdx[idx] == true)
                  {
                	  int tInt = ownPackNo[idx];
                      // Example: id 40 gives color 39/13 = 3 and number 40%13 = 1.
                      tPackColor[tCount] = (tInt-1)/13;
                      tPackNum[tCount] = tInt%13;

                      if(tPackNum[tCount] == 0)
                      {
                          tPackNum[tCount] = 13;
                      }
                      tCount++;
                  }
              }
          }
          
          // The raised cards are packed in hand order, so tPackNum[0] is the leftmost one, which
          // arrayPack's full house and four checks key on.
          if(tCount == 1)
           {
               ownPG = new PackGroup();
               ownPG.type = ONE_CARD;
               ownPG.packCount = 1;
               ownPG.packColor[0] = tPackColor[0];
               ownPG.packNum[0] = tPackNum[0];
           }else if(tCount == 5)
           {
        	   ownPG = arrayPack(1, tPackNum, tPackColor);  // FULL_HOUSE

               if(ownPG != null)
               {
                   return result;  
               }

               ownPG = arrayPack(2, tPackNum, tPackColor);  // FOUR_OF_A_KIND

               if(ownPG != null)
               {         
            	   return result;  
               }

               // A straight flush is also a straight, so it is tried first.
               ownPG = arrayPack(4, tPackNum, tPackColor);  // STRAIGHT_FLUSH

               if(ownPG != null)
               {
            	   return result;  
               }

               ownPG = arrayPack(3, tPackNum, tPackColor);  // STRAIGHT
               if(ownPG != null)
               {          
            	   return result;  
               }

               result = -1;
           }else if(tCount == 2)
           {
               if(tPackNum[0] == tPackNum[1])
               {
                   ownPG = new PackGroup(); 
                   ownPG.type = TWO_CARD;
                   ownPG.packCount = 2;
                   ownPG.packNum[0] = tPackNum[0];
                   ownPG.packNum[1] = tPackNum[1];

                   if(tPackColor[0]<tPackColor[1])
                   {
                       ownPG.packColor[0] = tPackColor[0];
                       ownPG.packColor[1] = tPackColor[1];
                   }else{

                       ownPG.packColor[0] = tPackColor[1];
                       ownPG.packColor[1] = tPackColor[0];
                   }

               }else{

            	   result = -1;
               }

           }else{
        	   result = -1;
           }

           return result;
       }

      /**
       * Maps a touch to a hand slot. Each card but the last owns only its visible 30-pixel strip,
       * open at both ends; the last card owns its full 144 pixels. Example: x 75 lies between 70
       * and 100, so slot 2; x 70 itself hits nothing. A touch inside the hand rectangle but right
       * of the last card returns -1.
       */
      private int findPackByTouch(int fX,int fY)
      {  
          Log.d("eager","findPackByTouch");
    	  int touchNum = -1;

          // The same rectangle as checkTouchCommandType, so a slot is only returned where that
          // method also gives 1 or 2.
          if(fY>=OWN_PACK_STARTY &&  fY<=(OWN_PACK_STARTY+LARGE_PACK_H) && fX>=OWN_PACK_STARTX && fX<=(OWN_PACK_STARTX + LARGE_PACK_W+ownPackNum*OWN_PACK_GAP))
          {
	          // 找出被觸控的手牌
	          for(int idx = 0;idx<ownPackNum;idx++){
	              if(idx == ownPackNum-1)
	              {
	                  if(fX>(OWN_PACK_STARTX+OWN_PACK_GAP*idx) && fX<(OWN_PACK_STARTX + OWN_PACK_GAP*idx+LARGE_PACK_W))
	                  {
	                      touchNum = idx;
	                  }
	              }else
	              {
	                  if(fX>(OWN_PACK_STARTX+OWN_PACK_GAP*idx) && fX<(OWN_PACK_STARTX + OWN_PACK_GAP+OWN_PACK_GAP*idx))
	                  {
	                      touchNum = idx;
	                  }
	              }

	              if(touchNum != -1 && ownPackNo[touchNum] != -1)
	              {   
	                  break;
	              }
	          }
              Log.d("eager","findPackByTouch touchNum="+touchNum);
	          return touchNum;
         }
          
         return -1;
      }
	  
	 
	  /**
	   * Moves the card at fNowPack to just after the card at fInsertPack, carrying its raised
	   * flag. Example with 13 cards: dragging slot 2 onto slot 5 removes it, the card from slot 5
	   * shifts to slot 4, and the dragged card is placed at slot 5, right after it. A drop outside
	   * the hand passes -1 and puts the card first.
	   */
	  private void arrangeOwnPack(int fNowPack,int fInsertPack)
      {
          int tempPackNo = ownPackNo[fNowPack];
          // A raised card stays raised, so each selection flag moves with its card.
          boolean tempSetPack = ownSetPackIdx[fNowPack];
          boolean find = false;

          for(int i=0;i<ownPackNum;i++)
          {
              if(i == fNowPack)
              {
                  find = true;
                  // The loop bound drops with ownPackNum, so the left shift stops at the new last
                  // slot. The old last slot is cleared below.
                  ownPackNum--;
              }

              if(find == true)
              {   
                  if(i != ownPackNum)
                  {
                      ownPackNo[i] = ownPackNo[i+1];
                      ownSetPackIdx[i] = ownSetPackIdx[i+1];
                  }
              }
          }

          ownPackNo[ownPackNum] = -1;
          ownSetPackIdx[ownPackNum] = false;
          find = false;

          // After the removal, the cards right of fNowPack have moved one slot left, so the target
          // index follows them.
          if(fNowPack<fInsertPack)
          {
              fInsertPack--;
          }

          // The first slot past the target is the insert point. The tail from there is shifted
          // right by one to open it.
          for(int i=0;i<ownPackNum;i++)
          {
              if(i>fInsertPack)
              {
                  find = true;
              }

              if(find == true)
              {   
            	   for(int j=ownPackNum-1;j>=i;j--)
	               {
	                   ownPackNo[j+1] = ownPackNo[j];
	                   ownSetPackIdx[j+1] = ownSetPackIdx[j];
	               }
                  ownPackNo[i] = tempPackNo;
                  ownSetPackIdx[i] = tempSetPack;
                  break;
              }
          }

          // No such slot means the target was the last card, so the dragged card is appended.
          if(find == false)
          {
              ownPackNo[ownPackNum] = tempPackNo;
              ownSetPackIdx[ownPackNum] = tempSetPack;
          }

          ownPackNum++;
      }
	  
	    /**
	     * Touches are dropped while the AI holds the turn or the deal animation runs. Every path
	     * returns true, so the view keeps receiving the later events of the gesture.
	     */
	    @Override
	    public boolean onTouchEvent(MotionEvent event) 
	    {  
	    	if(STATUS_AI_INSERT == turnStatus || STATUS_AI_REPUT == turnStatus || showCardAssign == true){
	    		return true;
	    	}
	    	
	    	mx = (int)event.getX();
            my = (int)event.getY();
           
	    	int ret;
	    	
	    	if(tableSwitch == false){
		    	// In the hand view, a press either hits a card or is tested against the buttons.
		    	// On a card, the upper part raises or lowers it and the lower part starts a drag.
		    	if(event.getAction()==MotionEvent.ACTION_DOWN){
		    	
		           if( turnStatus == STATUS_AI_WIN || turnStatus == STATUS_I_WIN){
		        	   
		        	   showResumeDialog();
		               return true;
		           }
		              
		           touchPackIdx = findPackByTouch(mx, my);
		                
		           if(touchPackIdx != -1)
		           {
		               ret = checkTouchCommandType(mx,my);

		               if(ret == 1)
		               {
		                   setPlayPack(touchPackIdx);
		               }else if(ret == 2)
		               {
		            	   movePack = true;           	   
		               } 

		               touchDown = true;

		           }else{

		               ret = findButtonType(mx, my);
		                  
		               // ownPG is cleared so that only a group validated on this press can be
		               // played.
		               ownPG = null;

		               if(ret == 1)
		               {
		                   if(checkPackType()!=1)
		                   {  
		                       return true;
		                   }
		                            
		                   // START and REPUT mean the player leads, so no table comparison is
		                   // made. In START the group must also contain the card that
		                   // checkMinCardInclude ends on.
		                   if(turnStatus == STATUS_PLAYER_START || turnStatus == STATUS_PLAYER_REPUT)
		                   {
		                       if(turnStatus == STATUS_PLAYER_START)
		                       {// 第一手必須包含最小的牌

		                           if(checkMinCardInclude(ownPG) == false)
		                           {
		                               return true;
		                           }

		                           aiPassNow = false;

		                           int tRet = playPack(ownPG);
		                           // A result of 2 means the hand emptied and playPack already set
		                           // STATUS_I_WIN, which must not be overwritten.
		                           if(tRet != 2)
		                           {         
		                               turnStatus = STATUS_AI_INSERT;
		                           }

		                       }else{

		                           aiPassNow = false;

		                           int tRet = playPack(ownPG);
		                           if(tRet != 2)
		                           {         
		                               turnStatus = STATUS_AI_INSERT;
		                           }
		                       }         
		                   }else{

		                       // 大於
		                       if(checkTablePackType(ownPG,tablePG) == false)
		                       {
		                           // A group that does not beat tablePG is ignored, and its cards
		                           // stay raised.
		                           return true;
		                       }

		                       aiPassNow = false;

		                       int tRet = playPack(ownPG);

		                       if(tRet != 2)
		                       {         
		                           turnStatus = STATUS_AI_INSERT;
		                       }
		                   }

		               }else if(ret == 2){

		               }else if(ret == 3)
		               {
		                   // Passing is refused while leading. Otherwise the turn goes to the AI
		                   // as STATUS_AI_REPUT.
		                   if(turnStatus == STATUS_PLAYER_START || turnStatus == STATUS_PLAYER_REPUT)
		                   {

		                   }else{
		                       aiPassNow = false;
		                       turnStatus = STATUS_AI_REPUT;
		                   }
		               }
		           }
		       }
		       else if(event.getAction()==MotionEvent.ACTION_UP)
		       {    
		           // After the round ends a release does nothing; the press already opened the
		           // dialog.
		           if( turnStatus == STATUS_AI_WIN || turnStatus == STATUS_I_WIN){
		        	   
		               return true;
		           }
		            
		           ret = findButtonType(mx, my);    

		           // The switch acts on release. If it acted on press, the release of the same tap
		           // would land in the table view on the move area and switch straight back.
		           if(ret == 2)
		           {
		        	   tableSwitch = true;
		        	   return true;
		           }else if(movePack == true){

		        	   // stopDraw holds the draw thread off while arrangeOwnPack shifts the
		        	   // arrays. A release over the slot where the drag began leaves the hand
		        	   // unchanged.
		        	   stopDraw = true;
			           touchDown = false;
			           
	                   int tempTouchPack = findPackByTouch(mx, my);

	                   if(tempTouchPack != touchPackIdx)
	                   {   
	                       arrangeOwnPack(touchPackIdx,tempTouchPack);
	                   }

	                   touchPackIdx = -1;
	                   stopDraw = false;
	                   movePack = false;
		           }
		       }
	    	}else{
	    		
	    		// In the table view, only a release on the move or return rectangle leaves it; all
	    		// other touches are ignored.
	    		if(event.getAction()==MotionEvent.ACTION_UP)
		       {
			        ret = findButtonType(mx, my);    
                    if(ret ==4 || ret ==2)
                    {
                        tableSwitch = false;
                    }
		       }
	    	}

	        return true;
	    }
		
		/**
		 * DrawPlanThread calls this with the locked surface canvas. Each branch repaints the whole
		 * frame over black and the table background.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			
			if(showCardAssign){
				// The first frame of a deal moves nextTime 200 ms past its previous value. Each
				// time the clock passes nextTime, the count rises and the next step is set 200 ms
				// ahead while the count is at most 13, and 100 ms ahead after that. The animation
				// ends when the count reaches 27.
				if(showCardAssignCount == 0){
					nextTime.add(Calendar.MILLISECOND, 200);
				 	showCardAssignCount = 1;	
				}else{
					nowTime = Calendar.getInstance();
					 if(nowTime.after(nextTime)){
						 showCardAssignCount++;
						 nextTime = nowTime;
						 
						 if(showCardAssignCount <= TOTAL_OWN_NUM){
							 nextTime.add(Calendar.MILLISECOND, 200);
						 }else{
							 nextTime.add(Calendar.MILLISECOND, 100);
						 }
					 } 
					 
					// 27 is 13 steps of dealing backs, 13 steps of turning faces, plus one final
					// step.
					if(showCardAssignCount >= TOTAL_OWN_NUM+TOTAL_OWN_NUM+1){
						showCardAssignCount = 0;
						showCardAssign = false;
					}
				}
	            canvas.drawColor(Color.BLACK);
	            canvas.drawBitmap(mainMap,0,0, null);
	            canvas.drawBitmap(playMap, playButtonRect.left, playButtonRect.top, null);
	            canvas.drawBitmap(tableMoveMap, tableMoveButtonRect.left, tableMoveButtonRect.top, null);

	            canvas.drawBitmap(passMap, passButtonRect.left, passButtonRect.top, null);
	            
	            // The count selects the picture. From 1 to 13 it shows that many backs; from 14 to
	            // 26 the first count-13 cards are turned face up, so 16 shows three faces and ten
	            // backs.
	            drawCardAssign(canvas,showCardAssignCount);
	            
	            drawTablePack(canvas);
	            drawAICardNum(canvas);
			}else{
				
				canvas.drawColor(Color.BLACK);
				canvas.drawBitmap(mainMap,0,0, null);
	            
	            // In the hand view, aiTurnMap takes the place of the pass button while aiRunning
	            // is set.
	            if(tableSwitch == false){
		            canvas.drawBitmap(playMap, playButtonRect.left, playButtonRect.top, null);
		            canvas.drawBitmap(tableMoveMap, tableMoveButtonRect.left, tableMoveButtonRect.top, null);
		            
		            if(aiRunning){
		            	canvas.drawBitmap(aiTurnMap, passButtonRect.left, passButtonRect.top, null);
		            }else{
		            	canvas.drawBitmap(passMap, passButtonRect.left, passButtonRect.top, null);
		            }
		             
		            drawTablePack(canvas);
		            drawOwnPack(canvas);
		            drawAICardNum(canvas);
		            
		            if(turnStatus == STATUS_AI_WIN){
		             canvas.drawBitmap(aiWinMap, winRect.left, winRect.top, null);
		            }else if(turnStatus == STATUS_I_WIN){
		            	canvas.drawBitmap(youWinMap, winRect.left, winRect.top, null);
		            }
	            }else{
	            	
	            	 // In the table view, the move image is drawn at the return rectangle,
	            	 // together with the AI's cards and the history grid.
	            	 canvas.drawBitmap(tableMoveMap, tableReturnMoveButtonRect.left, tableReturnMoveButtonRect.top, null);
	            	 drawEnemyPack(canvas);
	            	 drawTablePutPG(canvas);
	            }
			}
	    }
		
		/**
		 * Lays out the history in three columns 140 pixels apart and five rows 20 pixels apart,
		 * starting at (10,100), with the cards of one play 15 pixels apart. The column is filled
		 * top to bottom first: slot 0 is at (10,100), slot 1 at (10,120), and slot 5 at (150,100).
		 */
		private void drawTablePutPG(Canvas fCanvas)
        {
            int tx = OWN_PACK_STARTX;
            int ty = OWN_PACK_STARTY;

            int tCount = 0;

            int tCardCount = 0;

            for(int i=0;i<3; i++)
            {
                for(int j=0;j<5; j++)
                {
                    tx = OWN_PACK_STARTX+i*140;
                    ty = OWN_PACK_STARTY+j*20;
                    if(tCount<tablePutPGCount)
                    {
                        if(tablePutPG[tCount].type != -1)
                        {
                            if(tablePutPG[tCount].type == ONE_CARD)
                            {
                                tCardCount = 1;
                            }else if(tablePutPG[tCount].type == TWO_CARD)
                            {
                                tCardCount = 2;
                            }else if(tablePutPG[tCount].type == STRAIGHT)
                            {   
                            	 tCardCount = 5;
                            }else if(tablePutPG[tCount].type == FULL_HOUSE)
                            {   
                            	tCardCount = 5;
                            }else if(tablePutPG[tCount].type == FOUR_OF_A_KIND)
                            {   
                            	tCardCount = 5;
                            }else if(tablePutPG[tCount].type == STRAIGHT_FLUSH)
                            {   
                            	tCardCount = 5;
                            }

                            for(int k=0;k<tCardCount;k++)
                            {
                            	// Example: number 12 with color 1 gives id 25, drawn from
                            	// packBMP[24].
                            	int tInt =  tablePutPG[tCount].packNum[k] + tablePutPG[tCount].packColor[k]*13;
                                fCanvas.drawBitmap(packBMP[tInt-1], tx, ty, null);
                                tx += OWN_PACK_GAP/2;
                            }
                            tCount++;
                        }
                    }else{
                        return;
                    }
                }
            }
        }

		/**
		 * Draws the deal animation for one value of the count. It stops at ownPackNum cards, and a
		 * count of 0 draws nothing.
		 */
		private void drawCardAssign(Canvas fCanvas, int fCount)
        {
            int tx = OWN_PACK_STARTX;
            int ty = OWN_PACK_STARTY;
            int gap = OWN_PACK_GAP;

            if(fCount == 0)return;
            
            if(fCount<=TOTAL_OWN_NUM)
            {
                for(int i=0;i<ownPackNum && i< fCount;i++)
                {
                    fCanvas.drawBitmap(cardBackLarge, tx, ty, null);
                    tx += gap;
                }
                
            }else{
                for(int i=0;i<ownPackNum;i++)
                {
                	// Slots before count-13 are face up. At count 26 only the last slot still
                	// shows a back.
                	if(i>= fCount-TOTAL_OWN_NUM)
                	{
                		fCanvas.drawBitmap(cardBackLarge, tx, ty, null);
                	}else{
                		fCanvas.drawBitmap(largePackBMP[ownPackNo[i]-1], tx, ty, null);
                	}
                    tx += gap;
                }
            }
        }
		
		/**
		 * Draws tablePG's cards from (10,2), 15 pixels apart, skipping numbers of -1 and any
		 * computed id above 52.
		 */
		private void drawTablePack(Canvas fCanvas){

            int tx = 10;
            int ty = 2;

            if(tablePG == null)
            {
            }else{
                for(int i=0;i<5;i++)
                {
                    if(tablePG.packNum[i] != -1)
                    {
                    	int tInt = tablePG.packNum[i] + tablePG.packColor[i]*13;
                        if(tInt>TOTAL_PACK_NUM)
                        {

                        }else{
                            fCanvas.drawBitmap(packBMP[tInt-1], tx, ty, null);
                            tx+=OWN_PACK_GAP/2;
                        }

                    }
                }
            }

            // After an AI pass, aiPassMap is drawn over the same origin as the table cards.
            if(aiPassNow){
              fCanvas.drawBitmap(aiPassMap, 10, 2, null);
            }
        }
		
		/**
		 * Shows the AI's card back with a count such as X13 taken from ai.aiCardNum. With Paint's
		 * default left alignment, the text starts at x 185 (the rectangle's centerX) and has its
		 * baseline at y 89, 20 pixels below the rectangle.
		 */
		private void drawAICardNum(Canvas fCanvas){

            String tAICardNum = "X"+ai.aiCardNum;

            fCanvas.drawBitmap(cardBack, aiCardNumRect.left, aiCardNumRect.top, null);
            paint.setColor(Color.BLACK);
            paint.setTextSize(36);
            fCanvas.drawText(tAICardNum,aiCardNumRect.centerX(), aiCardNumRect.bottom+20,paint);
        }
		
		/**
		 * Used by the table view: draws enemyPackNum cards from (10,2), 15 pixels apart, as backs
		 * unless DEBUG_AI_VIEW shows the faces.
		 */
		private void drawEnemyPack(Canvas fCanvas){

            int tx = 10;
            int ty = 2;

            int gap = OWN_PACK_GAP/2;

            if(DEBUG_AI_VIEW)
            {

                for(int i=0;i<enemyPackNum;i++)
                {
                    fCanvas.drawBitmap(packBMP[enemyPackNo[i]-1], tx, ty, null);
                    tx+=gap;
                }
            }else{

                for(int i=0;i<enemyPackNum;i++)
                {
                    fCanvas.drawBitmap(cardBack, tx, ty, null);
                    tx+=gap;
                }
            }
        }
		
		/**
		 * Draws the hand at 30-pixel steps from (10,100), with raised cards 10 pixels higher at y
		 * 90. Slots holding -1 leave a gap but still advance x.
		 */
		private void drawOwnPack(Canvas fCanvas)
		{
	        int tx = OWN_PACK_STARTX;
	        int ty = OWN_PACK_STARTY;
	        int gap = OWN_PACK_GAP;
	        int drawSetPack = 0;
	        for(int i=0;i<ownPackNum;i++)
	        {
	            if(ownPackNo[i] != -1)
	            {
	                if(touchPackIdx != i)
	                {
	                    if(ownSetPackIdx[i] == true)
	                    {
	                        drawSetPack = 2;
	                    }else{
	                        drawSetPack = 1;
	                    }
	                }else{
	                    if(movePack == false)
	                    {
	                        if(ownSetPackIdx[i] == true)
	                        {
	                            drawSetPack = 2;
	                        }else{
	                            drawSetPack = 1;
	                        }
	                    }
	                }

	                if(drawSetPack != 0)
	                {
	                    if(drawSetPack == 1)
	                    {   
	                       fCanvas.drawBitmap(largePackBMP[ownPackNo[i]-1], tx, ty, null);
	                    }else if(drawSetPack == 2)
	                    {  
	                        fCanvas.drawBitmap(largePackBMP[ownPackNo[i]-1], tx, ty-10, null);
	                    }
	                }
	            }

	            tx+=gap;
	        }  
	        
	        // While a drag is active, the dragged card is drawn again at the last touch x and at y
	        // 130.
	        if(touchPackIdx != -1 )
	        {
	            if(movePack == true)
	            {
	            	fCanvas.drawBitmap(largePackBMP[ownPackNo[touchPackIdx]-1],mx , OWN_PACK_STARTY+PACK_SET_GAP, null);  
	            }
	        }
	    }		
		
		  @Override
	      public void surfaceChanged(SurfaceHolder holder, int format, int width, 
	                  int height) { 
	      }

	      /* Callback invoked when the Surface has been created and is ready to be 
	       * used. 
	       */ 

	      @Override
	      public void surfaceCreated(SurfaceHolder holder) { 
	           // start the thread here so that we don't busy-wait in run() 
	           // waiting for the surface to be created 

	           // A thread starts only once, so a surface created again, as on a return from the
	           // background, gets a new one.
	           if(drawplanThread.getState() != Thread.State.NEW)
	           {
	        	   drawplanThread = new DrawPlanThread(getHolder(), this);
	           }
	           drawplanThread.setRunning(true);
	           drawplanThread.start();             
	      }

	      /* Callback invoked when the Surface has been destroyed and must no longer 
	       * be touched. WARNING: after this method returns, the Surface/Canvas must 
	       * never be touched again! */

	      @Override 
	      public void surfaceDestroyed(SurfaceHolder holder) { 
	           // Stops the loop and waits for the thread to finish, retrying if interrupted, so no
	           // canvas is locked after this callback returns.
	           boolean retry = true; 
	           drawplanThread.setRunning(false);
	           while (retry) {
	                try {
	                     drawplanThread.join();
	                     retry = false;
	                } catch (InterruptedException e) {
	                     // we will try it again and again...
	                }
	           }
	      } 
   } 
}
