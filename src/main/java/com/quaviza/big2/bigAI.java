/*
 * Chooses plays for a computer player in a Big Two style card game, where 2 ranks above the ace
 * (1) and the ace above 13. calPackGroup decodes the dealt card codes, sorts them and splits
 * copies of the hand into candidate groupings in aiPG: straight flushes, straights, four of a
 * kinds, full houses, then pairs and singles. It scores each grouping by type weights and keeps
 * the best one as nowAIPG. calPackGroup must run for each new hand before aiRun, which is called
 * once per AI turn and plays only from nowAIPG's groups. Depending on the status, aiRun beats the
 * table with findMinPGByType or leads with findBestReputPG or getMinStartPG, marks the chosen
 * group FINISH and returns the next status. comparePackNum supplies the card ranking behind every
 * selection, and checkTablePackType decides whether a group may go onto the table group kept in
 * aiTablePG.
 */
package com.quaviza.big2;

/**
 * One instance holds the state of one AI hand: the sorted cards, the candidate groupings, the
 * grouping in play and the AI's record of the table group. calPackGroup rebuilds most of it, and
 * resetPackGroup clears the rest.
 */
public class bigAI {
    /**
     * Hand size; cpPG and calAIsurplusCardNo loop over 13 entries, so the arrays they touch must
     * hold at least 13.
     */
    int TOTAL_OWN_NUM = 13;
    /**
     * Number of candidate slots allocated in aiPG; calPackGroup writes into slots up to pgCount+1,
     * which must stay below this, and cpPG copies nothing when an index is at or above it.
     */
    int PG_NUM = 96;
    /**
     * Turn states exchanged with the caller: aiRun acts only on 2, 4 and 5, and answers 1 after
     * the AI plays, 3 after it passes, or 100 once every group is played.
     */
    int STATUS_PLAYER_START = 0;
    int STATUS_PLAYER_INSERT = 1;
    int STATUS_AI_INSERT   = 2;
    int STATUS_PLAYER_REPUT = 3;
    int STATUS_AI_REPUT = 4;
    int STATUS_AI_START = 5;
    int STATUS_AI_WIN = 100;

    /**
     * Per-group scores summed by calCardWeight; a candidate holding one straight, one full house,
     * a pair and a single scores 20+30+8+2 = 60, while thirteen singles score only 26, so
     * groupings with larger combinations win.
     */
    int WEIGHT_ONE_CARD = 2;
    int WEIGHT_TWO_CARD = 8;
    int WEIGHT_STRAIGHT = 20;
    int WEIGHT_FULL_HOUSE = 30;//三调葫芦
    int WEIGHT_FOUR_OF_A_KIND = 50;//四调铁支
    int WEIGHT_STRAIGHT_FLUSH = 50;//同花顺


    /**
     * Group type codes kept in PackGroup.type. FINISH (0) marks a group already played, and
     * checkTablePackType compares the codes as numbers, with FOUR_OF_A_KIND (5) below
     * STRAIGHT_FLUSH (6).
     */
    int FINISH = 0;
    int ONE_CARD = 1;
    int TWO_CARD = 2;
    int STRAIGHT = 3;//五連張
    int FULL_HOUSE = 4;//三调葫芦
    int FOUR_OF_A_KIND = 5;//四调铁支
    int STRAIGHT_FLUSH = 6;//同花顺
    int THREE_CARD = 7;
    int FOUR_CARD = 8;
    /**
     * The AI's cards after calPackGroup sorts them by number, ascending, with each color kept at
     * the same index as its number; empty slots hold -1.
     */
    int[] oPackNum = new int[TOTAL_OWN_NUM];//own pack number
    int[] oPackColor = new int[TOTAL_OWN_NUM];//own pack color

    /**
     * Filled by calPackGroup with the same sorted cards as oPackNum and oPackColor.
     */
    int[] tPackNum = new int[TOTAL_OWN_NUM];//temporary pack number
    int[] tPackColor = new int[TOTAL_OWN_NUM];//temporary pack color

    /**
     * Counts of the remaining groups per type in nowAIPG, rebuilt by calAICardTypeCount;
     * findBestReputPG reads oneCardCount and twoCardCount to decide how to lead.
     */
    int oneCardCount = 0;
    int twoCardCount = 0;
    int fhCardCount = 0;
    int straightCardCount = 0;
    int foaCardCount = 0;
    int straightFlushCardCount = 0;

    /**
     * Cards the AI still holds, recomputed by calAICardNum after each AI turn from the groups not
     * yet marked FINISH.
     */
    public int aiCardNum = 0;

    /**
     * Number of aiPG slots filled by calPackGroup; each extraction phase appends its new
     * candidates at this index.
     */
    int pgCount = 0;//紀錄總鬥數
    /**
     * The AI's record of the group on the table; aiRun syncs it through cpPG before comparing and
     * again with the group it plays, and checkTablePackType compares against it.
     */
    PackGroup aiTablePG;
    /**
     * Candidate splits of the hand; each AIPokerGroup carries its remaining cards in packNum and
     * packColor (-1 once used), its formed groups in tablePG with tablePGCount, and a score in
     * pgPoint.
     */
    AIPokerGroup[] aiPG;
    /**
     * The grouping the AI plays from. After calPackGroup it is the chosen aiPG element itself, not
     * a copy, so marking its groups FINISH also changes that slot.
     */
    AIPokerGroup nowAIPG;
    //====================================================================
    public bigAI(){
        // Starts with a full hand of 13; the object created here for nowAIPG is replaced as soon
        // as calPackGroup runs.
        aiCardNum =13;
        aiTablePG = new PackGroup();
        aiPG = new AIPokerGroup[PG_NUM];
        for(int i=0;i<PG_NUM;i++){
            aiPG[i] = new AIPokerGroup();
        }
        nowAIPG = new AIPokerGroup();
    }
    //====================================================================
    public void resetPackGroup(){
        // Returns the AI to its state before a deal; every group table is cleared, including the
        // aiPG slot nowAIPG may point to, so calPackGroup has to run again before aiRun.
        oneCardCount = 0;
        twoCardCount = 0;
        fhCardCount = 0;
        straightCardCount = 0;
        foaCardCount = 0;
        straightFlushCardCount = 0;
        pgCount = 0;
        aiCardNum =13;
        aiTablePG.resetPG();
        for(int i=0;i<PG_NUM;i++){
            aiPG[i].resetPG();
        }
        nowAIPG.resetPG();
    }
    //====================================================================
    public boolean checkAIRun(int fStatus){
        // Tells the caller whether the status is one of the three AI turns that aiRun handles.
        if(fStatus==STATUS_AI_INSERT || fStatus==STATUS_AI_REPUT || fStatus==STATUS_AI_START){
            return true;
        }else{
            return false;
        }
    }
    //====================================================================
    public int aiRun(int fStatus,PackGroup fTablePG,int fOwnPackNum,int[] fOwnPackNo,int fAIPackNum,int[] fAIPackNo){
        // Stays -1 when the status is not an AI turn, so the caller can tell that nothing was
        // done.
        int backStatus = -1;
        boolean putPoker = false; 

        if(fStatus==STATUS_AI_INSERT || fStatus==STATUS_AI_REPUT || fStatus==STATUS_AI_START){
            int selectGP = -1;
            
            /**
             * 出牌
             */
            if(fStatus==STATUS_AI_INSERT){
                // Beating the table: aiTablePG is synced with the table group first, and
                // findMinPGByType then considers only AI groups of the table's type that
                // checkTablePackType accepts.
                fTablePG.cpPG(aiTablePG);
                selectGP = findMinPGByType(fTablePG.type);
                if(selectGP!=-1){//有找到
                    // The chosen group is passed to cpPG with aiTablePG as the new table group. It
                    // is then marked FINISH so it is never picked again and no longer counts
                    // toward aiCardNum.
                    nowAIPG.tablePG[selectGP].cpPG(aiTablePG);
                    nowAIPG.tablePG[selectGP].type = FINISH;
                    putPoker = true;
                }
            }else if(fStatus==STATUS_AI_REPUT){//出自己的自由牌
                // The player passed, so the AI leads freely.
                selectGP = findBestReputPG();
                if(selectGP!=-1){//有找到
                    nowAIPG.tablePG[selectGP].cpPG(aiTablePG);
                    nowAIPG.tablePG[selectGP].type = FINISH;
                    putPoker = true;
                }
            }else if(fStatus==STATUS_AI_START){
                // Opening lead of the game: the group holding the lowest card.
                selectGP = getMinStartPG();
                if(selectGP!=-1){//有找到
                    nowAIPG.tablePG[selectGP].cpPG(aiTablePG);
                    nowAIPG.tablePG[selectGP].type = FINISH;
                    putPoker = true;
                }
            }
            //判斷是否獲勝
            boolean winGame = true;
            // The AI has won only when every group in nowAIPG is FINISH; with no groups at all the
            // flag stays true.
            for(int i=0;i<nowAIPG.tablePGCount;i++){
                if(nowAIPG.tablePG[i].type!=FINISH){
                    winGame = false;
                }
            }

            // Runs after the FINISH marking, so the count already excludes the group just played;
            // 13 cards minus a played straight gives 8.
            calAICardNum();
            try{
                // Pauses the calling thread for 500 ms before the status is returned; an interrupt
                // only ends the pause early.
                Thread.sleep(500);
            }catch(InterruptedException tIE){
                //do nothing
            }
            //回傳狀態
            if(winGame){
                // A win takes precedence over the play or pass result.
                backStatus = STATUS_AI_WIN;
            }else{
                // A pass (putPoker false) gives the player a free lead through
                // STATUS_PLAYER_REPUT; a play asks the player to beat it through
                // STATUS_PLAYER_INSERT.
                if(putPoker){
                    backStatus = STATUS_PLAYER_INSERT;
                }else{
                    backStatus = STATUS_PLAYER_REPUT;
                }
            }
        }
        return backStatus;
    }
    //====================================================================
    public void setCard2Table(PackGroup fTablePG){
        // Lets the caller sync its table group with aiTablePG through PackGroup.cpPG, so that both
        // sides hold the same group.
        aiTablePG.cpPG(fTablePG);
    }
    //====================================================================
    private boolean checkTablePackType(PackGroup fOwnPG,PackGroup fTablePG){
        // Decides whether fOwnPG may be played onto fTablePG. Numbers use 1 for the ace and rank 2
        // highest, and a lower color index is the stronger color. A four of a kind or straight
        // flush may go onto any group of another type; every other type must match the table's
        // type exactly.
        boolean canPlay = false;
        /**
         * 自己是同花順或鐵支任一
         *      1>檯面牌類型比自己小則可以出牌
         *      2>檯面牌類型比自己大也可出牌
         *      3>檯面牌類型與自己相同
         *          1'同花順
         *              1>牌數大的號碼大
         *              2>牌數相同顏色大的顏色大
         *          2'鐵支
         *              1>先看有幾子再看最大的號碼
         *              2>號碼相同再看花色
         * 
         * 自己是其它類型
         *      1>類型不同則不可出牌
         *      2>類型相同比下列條件
         *          1'單張:號碼大>花色大
         *          2'對子:號碼大>花色大
         *          3'順子:中間號碼大
         *          4'葫蘆:號碼大
         *          5'其它類型直接可出
         */
        //自己是同花順或鐵支任一
        if(fOwnPG.type==FOUR_OF_A_KIND || fOwnPG.type==STRAIGHT_FLUSH){
            //當前桌面牌類型比自己小
            if(fOwnPG.type>fTablePG.type)     {
                // A bomb always goes onto a lower type code, for example a four of a kind (5) onto
                // a pair (2).
                canPlay = true;
            }else if(fOwnPG.type==fTablePG.type){//當前桌面牌類型與自已相同
                //鐵支
                if(fOwnPG.type==FOUR_OF_A_KIND){
                    // A four of a kind ranks by packNum[0], the four-card number: 2 beats
                    // everything, 1 beats all but 2, and 3 to 13 compare numerically below those
                    // two.
                    if(fOwnPG.packNum[0]==2){
                        canPlay = true;
                    }else if(fOwnPG.packNum[0]==1){
                        if(fTablePG.packNum[0]!=2){
                            canPlay = true;
                        }
                    }else{
                        // A table of 2s cannot be beaten by 3 to 13, and a table of 1s only by 2s,
                        // which own numbers 3 to 13 never are.
                        if(fTablePG.packNum[0]==2){
                            
                        }else if(fTablePG.packNum[0]==1){
                            if(fOwnPG.packNum[0]==2){
                                canPlay = true;
                            }
                        }else if(fOwnPG.packNum[0]>fTablePG.packNum[0]){
                            // Neither side is 1 or 2 here, so plain numbers decide: own 13s go
                            // onto table 9s.
                            canPlay = true;
                        }
                    }
                }else if(fOwnPG.type==STRAIGHT_FLUSH){
                    // When all five numbers are equal, only the color of the first card decides,
                    // and the lower index wins.
                    if(fOwnPG.packNum[0]==fTablePG.packNum[0]&&fOwnPG.packNum[1]==fTablePG.packNum[1]&&fOwnPG.packNum[2]==fTablePG.packNum[2]&&fOwnPG.packNum[3]==fTablePG.packNum[3]&&fOwnPG.packNum[4]==fTablePG.packNum[4]){//第一張牌號碼相同
                        if(fOwnPG.packColor[0]<fTablePG.packColor[0]){//第一張牌花色比較小，則可以出牌
                            canPlay = true;
                        }
                    }else{
                        // A hand starting 1 then 10 always wins; one starting 1 then 2 never wins
                        // on numbers, and none wins on numbers against a table starting 1 then 10.
                        if(fOwnPG.packNum[0]==1&&fOwnPG.packNum[1]==10){//自由牌直接贏(有10JQKA)
                            canPlay = true;
                        }else if(fOwnPG.packNum[0]==1&&fOwnPG.packNum[1]==2){//自己是12345則不比號碼

                        }else if(fTablePG.packNum[0]==1&&fTablePG.packNum[1]==10){//桌面是10JQKA則不能贏

                        }else if(fOwnPG.packNum[0]>fTablePG.packNum[0]){//第一張牌號碼比較大則可以出牌
                            canPlay = true;
                        }
                    }
                }
            }else{
                // Own type is lower than the table's, which with these two types means a four of a
                // kind onto a straight flush; it is allowed.
                canPlay = true;
            }
        }else{//check下區張牌出牌規則
            // Other groups can only follow the same type; a different type leaves canPlay false.
            if(fOwnPG.type==fTablePG.type){
                if(fOwnPG.type==ONE_CARD){//單張
                    // Singles: the same number goes by color. Otherwise 2 beats all, 1 beats all
                    // but 2, and 3 to 13 win only over a smaller number from 3 to 13. Own 13 onto
                    // table 1 fails; own 1 onto table 13 plays.
                    if(fOwnPG.packNum[0]==fTablePG.packNum[0]){//第一張牌號碼相同
                        if(fOwnPG.packColor[0]<fTablePG.packColor[0]){//第一張牌花色比較小，則可以出牌
                            canPlay = true;
                        }
                    }else{
                        if(fOwnPG.packNum[0]==2){//自己是2直接贏(不管是單張或是其它牌型)
                            canPlay = true;
                        }else if(fOwnPG.packNum[0]==1){
                            if(fTablePG.packNum[0]!=2){//桌面不是2
                                canPlay = true;
                            }
                        }else{//自己不是1,也不是2
                            
                            // Own 3 to 13 loses to a table 1 or 2, even though those raw numbers
                            // are smaller.
                            if(fTablePG.packNum[0]!=1 && fTablePG.packNum[0]!=2){//桌面是1,2也不能贏
                                if(fOwnPG.packNum[0]>fTablePG.packNum[0]){
                                  canPlay = true;
                                }
                            }
                        }
                    }
                }else if(fOwnPG.type==TWO_CARD){//對子
                    // Pairs follow the single rules on packNum[0] and packColor[0]; checkPairByIdx
                    // stores the stronger color at index 0, so a pair compares by its best card.
                    if(fOwnPG.packNum[0]==fTablePG.packNum[0]){//第一張牌號碼相同
                        if(fOwnPG.packColor[0]<fTablePG.packColor[0]){//第一張牌花色比較小，則可以出牌
                            canPlay = true;
                        }
                    }else{
                        if(fOwnPG.packNum[0]==2){//自己是2直接贏(不管是單張或是其它牌型)
                            canPlay = true;
                        }else if(fOwnPG.packNum[0]==1){
                            if(fTablePG.packNum[0]!=2){//桌面不是2
                                canPlay = true;
                            }
                        }else{//自己不是1,也不是2
                            
                            if(fTablePG.packNum[0]!=1 && fTablePG.packNum[0]!=2){//桌面是1,2也不能贏
                                if(fOwnPG.packNum[0]>fTablePG.packNum[0]){
                                    canPlay = true;
                                }
                            }
                        }
                    }
                }else if(fOwnPG.type==STRAIGHT){
                    //index=3
                    if(fOwnPG.packNum[2]==2){//自己是2直接贏(不管是單張或是其它牌型)
                        // Straights compare only the middle card, packNum[2]; a middle 2 always
                        // plays.
                        canPlay = true;
                    }else if(fOwnPG.packNum[2]==1){
                        if(fTablePG.packNum[2]!=2){//桌面不是2
                            canPlay = true;
                        }
                    }else{//自己不是1,也不是2
                        // Otherwise the middle numbers are compared as plain integers: own
                        // 4-5-6-7-8 (middle 6) goes onto 3-4-5-6-7 (middle 5), and an equal middle
                        // never plays.
                        if(fOwnPG.packNum[2]>fTablePG.packNum[2]){
                            canPlay = true;
                        }
                    }
                }else if(fOwnPG.type==FULL_HOUSE){
                    // For a full house, packNum[0] is the three-card number. Identical cards go by
                    // first color. A hand starting 1,10 wins outright and cannot play on a table
                    // that starts so. Otherwise packNum[0] is ranked by comparePackNum, 2 highest.
                    if(fOwnPG.packNum[0]==fTablePG.packNum[0]&&fOwnPG.packNum[1]==fTablePG.packNum[1]&&fOwnPG.packNum[2]==fTablePG.packNum[2]&&fOwnPG.packNum[3]==fTablePG.packNum[3]&&fOwnPG.packNum[4]==fTablePG.packNum[4]){//第一張牌號碼相同
                        if(fOwnPG.packColor[0]<fTablePG.packColor[0]){//第一張牌花色比較小，則可以出牌
                            canPlay = true;
                        }
                    }else{
                        if(fOwnPG.packNum[0]==1&&fOwnPG.packNum[1]==10){//自由牌直接贏(有10JQKA)
                            canPlay = true;
                        }else if(fTablePG.packNum[0]==1&&fTablePG.packNum[1]==10){//自由牌直接贏(有10JQKA)

                        }else if(comparePackNum(fOwnPG.packNum[0],fOwnPG.packColor[0],fTablePG.packNum[0],fTablePG.packColor[0])){//第一張牌號碼比較大則可以出牌
                            canPlay = true;
                        }
                    }
                }else{
                    // Any other type code that matches the table, such as THREE_CARD or FOUR_CARD,
                    // is accepted without comparing cards.
                    canPlay = true;
                }
            }
        }
        // Stays false for a non-bomb group whose type differs from the table's.
        return canPlay;
    }

    //====================================================================
    private void calAICardNum(){
        // Adds 1 per single, 2 per pair and 5 per five-card group; FINISH groups add nothing.
        aiCardNum = 0;
        for(int i=0;i<nowAIPG.tablePGCount;i++){
            if(nowAIPG.tablePG[i].type==ONE_CARD){
                aiCardNum++;
            }else if(nowAIPG.tablePG[i].type==TWO_CARD){
                aiCardNum = aiCardNum + 2;
            }else if(nowAIPG.tablePG[i].type==STRAIGHT){
                aiCardNum = aiCardNum + 5;
            }else if(nowAIPG.tablePG[i].type==FULL_HOUSE){
                aiCardNum = aiCardNum + 5;
            }else if(nowAIPG.tablePG[i].type==FOUR_OF_A_KIND){
                aiCardNum = aiCardNum + 5;
            }else if(nowAIPG.tablePG[i].type==STRAIGHT_FLUSH){
                aiCardNum = aiCardNum + 5;
            }
        }
    }
    //====================================================================
    int calAIsurplusCardNo(int[] fCardNo){
        // Writes the remaining cards of nowAIPG into fCardNo as codes of number + color*13 and
        // returns how many were written. fCardNo needs at least 13 slots, and entries past the
        // count stay -1. A 5 of color 2 becomes 31, which calPackGroup decodes back to color
        // (31-1)/13 = 2 and number 31%13 = 5.
        int tCount = 0;
        int tInt=0;
        for(tInt=0;tInt<TOTAL_OWN_NUM;tInt++){
            fCardNo[tInt] = -1;
        }
        for(tInt=0;tInt<nowAIPG.tablePGCount;tInt++){
            if(nowAIPG.tablePG[tInt].type==ONE_CARD){
                // Codes follow group order in tablePG, then card order inside each group, not the
                // card ranking.
                fCardNo[tCount] = nowAIPG.tablePG[tInt].packNum[0]+(nowAIPG.tablePG[tInt].packColor[0]*13);
                tCount = tCount+1;
            }else if(nowAIPG.tablePG[tInt].type==TWO_CARD){
                fCardNo[tCount] = nowAIPG.tablePG[tInt].packNum[0]+(nowAIPG.tablePG[tInt].packColor[0]*13);
                tCount = tCount+1;
                fCardNo[tCount] = nowAIPG.tablePG[tInt].packNum[1]+(nowAIPG.tablePG[tInt].packColor[1]*13);
                tCount = tCount+1;
            }else if(nowAIPG.tablePG[tInt].type==STRAIGHT){
                for(int i=0;i<5;i++){
                    fCardNo[tCount] = nowAIPG.tablePG[tInt].packNum[i]+(nowAIPG.tablePG[tInt].packColor[i]*13);
                    tCount = tCount+1;
                }
            }else if(nowAIPG.tablePG[tInt].type==FULL_HOUSE){
                for(int i=0;i<5;i++){
                    fCardNo[tCount] = nowAIPG.tablePG[tInt].packNum[i]+(nowAIPG.tablePG[tInt].packColor[i]*13);
                    tCount = tCount+1;
                }
            }else if(nowAIPG.tablePG[tInt].type==FOUR_OF_A_KIND){
                for(int i=0;i<5;i++){
                    fCardNo[tCount] = nowAIPG.tablePG[tInt].packNum[i]+(nowAIPG.tablePG[tInt].packColor[i]*13);
                    tCount = tCount+1;
                }
            }else if(nowAIPG.tablePG[tInt].type==STRAIGHT_FLUSH){
                for(int i=0;i<5;i++){
                    fCardNo[tCount] = nowAIPG.tablePG[tInt].packNum[i]+(nowAIPG.tablePG[tInt].packColor[i]*13);
                    tCount = tCount+1;
                }
            }
        }
        return tCount;
    }
    //====================================================================
    private void calAICardTypeCount(){
        // Recounts groups by type and skips FINISH groups; it must run before the counts are read,
        // as findBestReputPG does at its start.
        oneCardCount = 0;
        twoCardCount = 0;
        fhCardCount = 0;
        straightCardCount = 0;
        foaCardCount = 0;
        straightFlushCardCount = 0;
        /**
         * 1 - 1指頭
         * 2 - 2指頭/對子
         * 3 - 順子
         * 4 - 葫蘆
         * 5 - 鐵支
         * 6 - 同花順
         * 7 - 三條(的位置)
         * 8 - 四支(的位置)
        */
        for(int i=0;i<nowAIPG.tablePGCount;i++){
            if(nowAIPG.tablePG[i].type==ONE_CARD){
                oneCardCount++;
            }else if(nowAIPG.tablePG[i].type==TWO_CARD){
                twoCardCount++;          
            }else if(nowAIPG.tablePG[i].type==STRAIGHT){
                straightCardCount++;               
            }else if(nowAIPG.tablePG[i].type==FULL_HOUSE){
                fhCardCount++;                   
            }else if(nowAIPG.tablePG[i].type==FOUR_OF_A_KIND){
                foaCardCount++;                   
            }else if(nowAIPG.tablePG[i].type==STRAIGHT_FLUSH){
                straightFlushCardCount++;                   
            }
        }
    }
    //====================================================================
    /**
     * 由於AI一開始出牌不能爆炸...所以要用其他判霸優先的方式來算...
     * 
     * */
    private int getMinStartPG(){
        // Returns the index of the unplayed group that holds the lowest-ranked card by
        // comparePackNum, or -1 when every group is FINISH.
        int selectCount = -1;

        // 14 is the sentinel that comparePackNum treats as higher than any card, so the first card
        // seen is always taken.
        int minPackNum = 14;
        int minPackColor = 0 ;
        for(int i=0;i<nowAIPG.tablePGCount;i++){
             //如果該位置為順子或是同花順
            if(nowAIPG.tablePG[i].type==STRAIGHT || nowAIPG.tablePG[i].type==STRAIGHT_FLUSH){
                //只取最小號碼開始
                if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                    // Straights and straight flushes are judged by packNum[0], the lowest number
                    // in their stored order.
                    minPackNum = nowAIPG.tablePG[i].packNum[0];
                    minPackColor = nowAIPG.tablePG[i].packColor[0];
                    selectCount = i;
                 }
            }else if(nowAIPG.tablePG[i].type==FULL_HOUSE || nowAIPG.tablePG[i].type==FOUR_OF_A_KIND){
                //鐵支及葫蘆直接用其中最小的
                for(int j=0;j<5;j++){
                    // Full houses and four of a kinds check all five cards, so the kicker or pair
                    // can make a group the choice; four 9s with a 3 kicker are chosen over a
                    // single 4.
                    if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[j],nowAIPG.tablePG[i].packColor[j])){
                        minPackNum = nowAIPG.tablePG[i].packNum[j];
                        minPackColor = nowAIPG.tablePG[i].packColor[j];
                        selectCount = i;
                    }
                }
            }else{//其它為2調及1指頭
                //2條，1指頭
                if(nowAIPG.tablePG[i].type==TWO_CARD){
                    // Both cards of a pair are checked in turn.
                    if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                        minPackNum = nowAIPG.tablePG[i].packNum[0];
                        minPackColor = nowAIPG.tablePG[i].packColor[0];
                        selectCount = i;
                     }
                     if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[1],nowAIPG.tablePG[i].packColor[1])){
                        minPackNum = nowAIPG.tablePG[i].packNum[1];
                        minPackColor = nowAIPG.tablePG[i].packColor[1];
                        selectCount = i;
                     }
                }else if(nowAIPG.tablePG[i].type==ONE_CARD){
                    if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                        minPackNum = nowAIPG.tablePG[i].packNum[0];
                        minPackColor = nowAIPG.tablePG[i].packColor[0];
                        selectCount = i;
                     }
                }
            }
        }//for
        return selectCount;
    }
    //====================================================================
    //====================================================================
     boolean comparePackNum(int fAn,int fAc,int fBn,int fBc){
        // Returns true when card A ranks above card B, which means B should replace A as the
        // running minimum. The ranking is 2 highest, then 1, then 13 down to 3, and on equal
        // numbers the lower color index ranks higher. A number of 14 is a sentinel above every
        // card.
        boolean bigA = true;
        
        if(fAn == 14){//如果第一數是14 則一定是裝的
            bigA = true;
        }else if(fAn==2 && fBn ==2){//都等於2，比較花色
            // Two 2s: A ranks higher only with a smaller color index, so (2,0) against (2,3) gives
            // true.
            if(fAc >= fBc){
                bigA = false;
            }
        }
        //fAn是2而fBn不是2時維持true
        else if(fAn!=2 && fBn==2){//假設ai 第一個不是2，且優先選到2就退出來
            // B is a 2 and A is not, so A is lower. When A is a 2 and B is not, none of the
            // branches fires and the initial true stands.
            bigA = false;
        }
        //都不是2
        else if(fAn==1 && fBn==1){//都1
            // Two 1s use the same color rule as two 2s.
            if(fAc >= fBc){
                bigA = false;
            }
        }else if(fAn!=2){
            if(fAn==1){//只有A是1
                bigA = true;
            }else if(fBn ==1){
                bigA = false;
            }else if(fAn==fBn){//號碼相同，比較花色
                if(fAc >= fBc){
                    bigA = false;
                }
            }
            // fAN 在都不是2的情況下
            else if(fAn <= fBn){
                // Both are 3 to 13, and the larger number ranks higher. For (13,0,3,1), 13 <= 3 is
                // false, so the result is true, meaning the 3 is lower.
                bigA = false;
            }
        }


        return bigA;
    }
    //====================================================================
    private int findBestReputPG(){
        // Picks the group to lead after the player passed. A qualifying straight is returned
        // first; otherwise the fallbacks below run in order, and each returns as soon as it finds
        // a group. -1 comes back only when no unplayed group is left.
        int selectCount = -1;

        // The sentinel 14 makes the first candidate always win; minPackColor's -1 is never read
        // while minPackNum is 14.
        int minPackNum = 14;
        int minPackColor = -1;


        // Counts must be fresh, because the straight and fallback rules below depend on them.
        calAICardTypeCount();
        //1先從順子裡面找可以出的  2 ~ 8
        for(int i=0;i<nowAIPG.tablePGCount;i++){
            if(nowAIPG.tablePG[i].type==STRAIGHT){
                // Takes only straights whose packNum[0] is at most 8 as a raw number, so a
                // straight starting with 1 qualifies too; among them the lowest start by
                // comparePackNum wins.
                if(nowAIPG.tablePG[i].packNum[0]<=8){
                    if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                        //minPackNum > packNum[i][0]
                        minPackNum = nowAIPG.tablePG[i].packNum[0];
                        minPackColor = nowAIPG.tablePG[i].packColor[0];
                        selectCount = i;
                    }
    
                }
            }
        }
        //其實好牌到後面也沒用了，所以只要卡已經出 1 和 2調已經過半則不可出
        if((oneCardCount+twoCardCount)<6){//則可出任何順
            // With fewer than six single and pair groups left, any straight may be led; the lowest
            // start is still preferred, and it replaces the pick above only if it ranks lower.
            for(int i=0;i<nowAIPG.tablePGCount;i++){
                if(nowAIPG.tablePG[i].type==STRAIGHT){
                    if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                        //minPackNum > packNum[i][0]
                        minPackNum = nowAIPG.tablePG[i].packNum[0];
                        minPackColor = nowAIPG.tablePG[i].packColor[0];
                        selectCount = i;
                    }
                }
            }
        }
        //2指頭 很不容易打遠，所以不太可能出
        //葫蘆打3過去，然後出完葫蘆2調狗屎三條，馬上接阿幾拖12配5X
        if(selectCount == -1){
            // No straight, so full houses come next. The (8,3) bar passes only three-card numbers
            // from 3 to 7: an 8 of color 0 to 3 ties on number and 3 >= its color gives false, and
            // 1 and 2 rank above 8.
            for(int i=0;i<nowAIPG.tablePGCount;i++){
                if(nowAIPG.tablePG[i].type==FULL_HOUSE){
                    if(comparePackNum(8,3,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){//小於等於8
                        if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                            minPackNum = nowAIPG.tablePG[i].packNum[0];
                            minPackColor = nowAIPG.tablePG[i].packColor[0];
                            selectCount = i;
                        }                       
                    }
                }
            }
            if(selectCount != -1){
                return selectCount;
            }
            //如果沒有順子判斷是否單張很多
            if(oneCardCount>5){
                // More than five single groups: lead the lowest single from 3 to 7.
                for(int i=0;i<nowAIPG.tablePGCount;i++){
                    if(nowAIPG.tablePG[i].type==ONE_CARD){
                        if(comparePackNum(8,3,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){//小於等於8
                            if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                                minPackNum = nowAIPG.tablePG[i].packNum[0];
                                minPackColor = nowAIPG.tablePG[i].packColor[0];
                                selectCount = i;
                            }                       
                        }
                    }
                }
                if(selectCount != -1){
                    return selectCount;
                }
            }
            //如果沒有順子判斷是否對子很多
            if(twoCardCount>4){
                // More than four pair groups: lead the lowest pair from 3 to 7.
                for(int i=0;i<nowAIPG.tablePGCount;i++){
                    if(nowAIPG.tablePG[i].type==TWO_CARD){
                        if(comparePackNum(8,3,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){//小於等於8
                            if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                                minPackNum = nowAIPG.tablePG[i].packNum[0];
                                minPackColor = nowAIPG.tablePG[i].packColor[0];
                                selectCount = i;
                            }                       
                        }
                    }
                }
                if(selectCount != -1){
                    return selectCount;
                }
            }
            //如果上面的都不符合，找一張最小的比較快的卡片 2~8
            for(int i=0;i<nowAIPG.tablePGCount;i++){//不管是甚麼蛋蛋都可以出1指頭
                // Regardless of the counts: the lowest single from 3 to 7, then the lowest pair
                // from 3 to 7.
                if(nowAIPG.tablePG[i].type==ONE_CARD){
                    if(comparePackNum(8,3,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){//小於等於8
                        if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                            minPackNum = nowAIPG.tablePG[i].packNum[0];
                            minPackColor = nowAIPG.tablePG[i].packColor[0];
                            selectCount = i;
                        }                       
                    }
                }
            }
            if(selectCount != -1){
                return selectCount;
            }
            for(int i=0;i<nowAIPG.tablePGCount;i++){//不管是甚麼蛋蛋都可以出對子
                if(nowAIPG.tablePG[i].type==TWO_CARD){
                    if(comparePackNum(8,3,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){//小於等於8
                        if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                            minPackNum = nowAIPG.tablePG[i].packNum[0];
                            minPackColor = nowAIPG.tablePG[i].packColor[0];
                            selectCount = i;
                        }                       
                    }
                }
            }
            if(selectCount != -1){
                return selectCount;
            }
            for(int i=0;i<nowAIPG.tablePGCount;i++){//不管是甚麼蛋蛋都可以出對子
                if(nowAIPG.tablePG[i].type==TWO_CARD){
                    // With (10,0) as the bar, pairs numbered 3 to 9 pass: a 10 of any color ties,
                    // and 0 >= its color gives false.
                    if(comparePackNum(10,0,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){//小於等於10
                        if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                            minPackNum = nowAIPG.tablePG[i].packNum[0];
                            minPackColor = nowAIPG.tablePG[i].packColor[0];
                            selectCount = i;
                        }                       
                    }
                }
            }
            if(selectCount != -1){
                return selectCount;
            }
            for(int i=0;i<nowAIPG.tablePGCount;i++){//看看有沒有1指頭
                // Any single, including 1s and 2s.
                if(nowAIPG.tablePG[i].type==ONE_CARD){
                   if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                        minPackNum = nowAIPG.tablePG[i].packNum[0];
                        minPackColor = nowAIPG.tablePG[i].packColor[0];
                        selectCount = i;
                    }
                }
            }
            if(selectCount != -1){
                return selectCount;
            }
            // Last resort: any unplayed group, judged by packNum[0], with the minimum set back to
            // the sentinel before the scan.
            minPackNum = 14;
            for(int i=0;i<nowAIPG.tablePGCount;i++){//不是已完成則都OK
                if(nowAIPG.tablePG[i].type!=FINISH){
                   if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                        minPackNum = nowAIPG.tablePG[i].packNum[0];
                        minPackColor = nowAIPG.tablePG[i].packColor[0];
                        selectCount = i;
                    }
                }
            }

        }

        // Reached with a straight chosen above, or with -1 when no group was left.
        return selectCount;
    }
    //====================================================================
    private int findMinPGByType(int fType){
        // Returns the index of the group of type fType that can go onto aiTablePG and has the
        // lowest-ranked packNum[0], or -1 when none can, which aiRun turns into a pass. Bombs of
        // another type are not considered here.
        int selectCount = -1;

        int minPackNum = 14;
        int minPackColor = 0 ;
        for(int i=0;i<nowAIPG.tablePGCount;i++){
            boolean tCheck = false;
            //型態相同才比較
            if(nowAIPG.tablePG[i].type == fType){
                //直接以檯面上的組合去判斷
                tCheck = this.checkTablePackType(nowAIPG.tablePG[i], aiTablePG);
                if(tCheck){//可以出牌
                    //單張:號碼大>花色大
                    //對子:號碼大>花色大
                    if(comparePackNum(minPackNum,minPackColor,nowAIPG.tablePG[i].packNum[0],nowAIPG.tablePG[i].packColor[0])){
                       //minPackNum > packNum[i][0]
                       minPackNum = nowAIPG.tablePG[i].packNum[0];
                       minPackColor = nowAIPG.tablePG[i].packColor[0];
                       selectCount = i;
                    }
                }
            }
        }
        return selectCount;
    }
    //====================================================================
    //====================================================================
    //check是否葫蘆
    //fPGCount 當前要檢查Index
    //fAIPackNum 所擁有的卡片數量
    private boolean checkFullHouseByIdx(int fPGCount,int fAIPackNum){
        // Builds one full house in aiPG[fPGCount] from its remaining cards and returns true, or
        // returns false with the cards untouched. The three-card part is the first number, in hand
        // order, held three times; the pair is the smallest number held exactly twice. Remaining
        // cards 3,3,3,7,7,9,9 give 3,3,3,7,7 and leave 9,9.
        int tCount = 0;
        int[] tCardNum = new int[TOTAL_OWN_NUM-5];
        int[] tCardCount = new int[TOTAL_OWN_NUM-5];
        boolean[] tUsed = new boolean[fAIPackNum];

        for(int i=0;i<TOTAL_OWN_NUM-5;i++){
            tCardNum[i] = -1;
            // Each recorded number starts at one copy, the card i itself.
            tCardCount[i] = 1;//Default 1 個
            tUsed[i] = false;
        }
        //開始判斷
        for(int i=0;i<fAIPackNum;i++){
            if(!tUsed[i]){
                tCardNum[tCount] = aiPG[fPGCount].packNum[i];
                // Blanked cards (-1) are neither recorded nor counted.
                if(tCardNum[tCount]!=-1){
                    for(int j=0;j<fAIPackNum;j++){//list所有牌，所以不break
                        if(i!=j&&!tUsed[j]){
                            if(tCardNum[tCount] ==  aiPG[fPGCount].packNum[j]){
                                tUsed[i] = true;
                                tUsed[j] = true;
                                // tCardCount starts at 1 for card i itself. Two cards of a number
                                // give 2, three give 3, four give 4.
                                tCardCount[tCount]++;//有找到++
                            }
                        }
                    }
                    // Only counts 2 and 3 are kept, so single cards and four cards of one number
                    // never enter tCardNum.
                    if((tCardCount[tCount]==3)||(tCardCount[tCount]==2)){//出現2次或3次則記錄下來
                        tCount++;
                    }
                }
            }
        }

        //確認有全陣列徹底掃過
        for(int i=0;i<tCount;i++){
            // The count-3 entry supplies the three-card part; the two-card part comes from another
            // entry with count 2, a pair.
            if(tCardCount[i]==3){//三張的是最大的
                int minCardNum = 14;//最小的是最大的
                //找到最小卡號的位址
                for(int j=0;j<tCount;j++){
                    if(i!=j){
                        if(tCardCount[j]==2){//尋找剩二熟的
                            // The pair is chosen by raw number, so a pair of 1s or 2s comes before
                            // a pair of 3s.
                            if(tCardNum[j]<minCardNum){
                                minCardNum = tCardNum[j];//直接寫入最小
                            }
                        }
                    }
                }
                // No pair exists, so no full house can be formed; another three-card number cannot
                // serve as the pair, because its count is 3.
                if(minCardNum==14){//沒找到
                    return false;
                }
                //開始設定葫蘆的卡，存到Table
                int tIntA = aiPG[fPGCount].tablePGCount;
                // The new group goes into the next free tablePG entry, and tablePGCount is raised
                // only after the entry is filled.
                aiPG[fPGCount].tablePG[tIntA].type = FULL_HOUSE;
                int tIdxCount = 0;
                //數三張最大的
                for(int j=0;j<fAIPackNum && tIdxCount<3;j++){
                    // The first three cards of the three-card number fill positions 0 to 2, so
                    // packNum[0] is the number checkTablePackType compares.
                    if(tCardNum[i]==aiPG[fPGCount].packNum[j]){
                        aiPG[fPGCount].tablePG[tIntA].packNum[tIdxCount] = aiPG[fPGCount].packNum[j];
                        aiPG[fPGCount].tablePG[tIntA].packColor[tIdxCount] = aiPG[fPGCount].packColor[j];
                        tIdxCount++;
                    }
                }
                //再塞2條 找不找最小的
                for(int j=0;j<fAIPackNum && tIdxCount<5;j++){
                    // Positions 3 and 4 take the two pair cards.
                    if(minCardNum==aiPG[fPGCount].packNum[j]){
                        aiPG[fPGCount].tablePG[tIntA].packNum[tIdxCount] = aiPG[fPGCount].packNum[j];
                        aiPG[fPGCount].tablePG[tIntA].packColor[tIdxCount] = aiPG[fPGCount].packColor[j];
                        tIdxCount++;
                    }
                }

                //把原始PG卡片都塞到NULL
                for(int j=0;j<fAIPackNum;j++){
                    // Every card with either number is blanked to -1; the pair number has exactly
                    // two copies, so only the five cards used are removed.
                    if(minCardNum==aiPG[fPGCount].packNum[j] || tCardNum[i]==aiPG[fPGCount].packNum[j]){
                        aiPG[fPGCount].packNum[j] = -1;
                        aiPG[fPGCount].packColor[j] = -1;
                    }
                }

                // Raising tablePGCount commits the group; later extractions append after it.
                aiPG[fPGCount].tablePGCount++;//PG TABLE 增加一個
                return true;
            }
        }

        return false;
    }
    //====================================================================
    private boolean checkSingleByIdx(int fPGCount,int fAIPackNum){
        // Moves the first remaining card, the lowest raw number since the hand is sorted, into a
        // new ONE_CARD group; returns false once no card is left, which ends the caller's loop.
        boolean tCheck = false;
        for(int i=0;i<fAIPackNum;i++){
            if(aiPG[fPGCount].packNum[i]!=-1){
                //開始設定單張的卡，存到Table
                int tIntA = aiPG[fPGCount].tablePGCount;
                aiPG[fPGCount].tablePG[tIntA].type = ONE_CARD;
                aiPG[fPGCount].tablePG[tIntA].packNum[0] = aiPG[fPGCount].packNum[i];
                aiPG[fPGCount].tablePG[tIntA].packColor[0] = aiPG[fPGCount].packColor[i];
                //把原始PG卡片都塞到NULL
                aiPG[fPGCount].packNum[i] = -1;
                aiPG[fPGCount].packColor[i] = -1;
                aiPG[fPGCount].tablePGCount++;//PG TABLE 增加一個
                tCheck = true;
                break;
            }
        }
        return tCheck;
    }
    //====================================================================
    private boolean checkPairByIdx(int fPGCount,int fAIPackNum){
        // Forms one pair from the smallest number, by raw value, held at least twice, and removes
        // only those two cards. A number held three or four times gives one pair per call: 5,5,5
        // yields 5,5 and leaves one 5, and four 5s need two calls.
        int tCount = 0;
        int[] tCardNum = new int[TOTAL_OWN_NUM-5];
        int[] tCardCount = new int[TOTAL_OWN_NUM-5];
        boolean[] tUsed = new boolean[fAIPackNum];

        for(int i=0;i<TOTAL_OWN_NUM-5;i++){
            tCardNum[i] = -1;
            tCardCount[i] = 1;//Default 1 個
            tUsed[i] = false;
        }
        //開始判斷
        for(int i=0;i<fAIPackNum;i++){
            if(!tUsed[i]){
                tCardNum[tCount] = aiPG[fPGCount].packNum[i];
                if(tCardNum[tCount]!=-1){
                    for(int j=0;j<fAIPackNum;j++){//list所有牌，所以不break
                        if(i!=j&&!tUsed[j]){
                            
                            // The count==1 guard caps each entry at two cards, so a fourth copy
                            // starts its own entry with the third.
                            if(tCardNum[tCount] ==  aiPG[fPGCount].packNum[j] && tCardCount[tCount]==1){
                                tUsed[i] = true;
                                tUsed[j] = true;
                                tCardCount[tCount]++;//有找到++
                            } 
                        }
                    }
                    if((tCardCount[tCount]==2)){//如果出現2次 則建立對子
                        tCount++;
                    }
                }
            }
        }

        //確認有全陣列徹底掃過
        for(int i=0;i<tCount;i++){
            if(tCardCount[i]==2){//找到對子
                // Every recorded entry has count 2; the loop below only lowers minCardNum to the
                // smallest pair number.
                int minCardNum = tCardNum[i];
                //找到最小卡號的位址
                for(int j=0;j<tCount;j++){
                    if(i!=j){
                        if(tCardCount[j]==2){//尋找剩二熟的
                            if(tCardNum[j]<minCardNum){
                                minCardNum = tCardNum[j];//直接寫入最小
                            }
                        }
                    }
                }
                if(minCardNum==14){//沒找到
                    return false;
                }
                //開始設定對子的卡，存到Table
                int tIntA = aiPG[fPGCount].tablePGCount;
                aiPG[fPGCount].tablePG[tIntA].type = TWO_CARD;
                int tIdxCount = 0;
                //數對子
                for(int j=0;j<fAIPackNum;j++){
                    // Copies the first two cards of that number, in hand order.
                    if(minCardNum==aiPG[fPGCount].packNum[j]){
                        aiPG[fPGCount].tablePG[tIntA].packNum[tIdxCount] = aiPG[fPGCount].packNum[j];
                        aiPG[fPGCount].tablePG[tIntA].packColor[tIdxCount] = aiPG[fPGCount].packColor[j];
                        tIdxCount++;
                        if(tIdxCount>=2){//已存入滿兩個就離開
                            break;
                        }
                    }
                }
                // The lower (stronger) color index is stored first, as checkTablePackType compares
                // packColor[0].
                PackGroup tPair = aiPG[fPGCount].tablePG[tIntA];
                if(tPair.packColor[0]>tPair.packColor[1]){
                    int tColor = tPair.packColor[0];
                    tPair.packColor[0] = tPair.packColor[1];
                    tPair.packColor[1] = tColor;
                }

                //把原始PG卡片都塞到NULL
                tIdxCount = 0;
                for(int j=0;j<fAIPackNum;j++){
                    // Blanks only the two cards just copied, so a third or fourth copy of that
                    // number stays in the hand.
                    if(minCardNum==aiPG[fPGCount].packNum[j]){
                        aiPG[fPGCount].packNum[j] = -1;
                        aiPG[fPGCount].packColor[j] = -1;
                        tIdxCount++;
                        if(tIdxCount>=2){//已清掉滿兩個就離開
                            break;
                        }
                    }
                }

                aiPG[fPGCount].tablePGCount++;//PG TABLE 增加一個
                return true;
            }
        }

        return false;
    }
    //====================================================================
    //check是否鐵支
    //fPGCount 當前要檢查Index
    //fAIPackNum 所擁有的卡片數量
    private boolean checkFourOfAKindByIdx(int fPGCount,int fAIPackNum){
        // Builds one four of a kind plus a kicker in aiPG[fPGCount] from the first number found
        // with four remaining cards, and returns true. It returns false when no such number or no
        // fifth card exists.
        boolean tCheck = false;

        for(int i=0;i<fAIPackNum;i++){
            int tCount = 0;
            int tInt = aiPG[fPGCount].packNum[i];
            if(tInt!=-1){
                // The count includes card i itself, so exactly four means every remaining card of
                // that number.
                for(int j=0;j<fAIPackNum;j++){//數看有幾張同
                    if(tInt == aiPG[fPGCount].packNum[j]){
                        tCount = tCount + 1;
                    }
                }
                if(tCount==4){//找到有四張為同一主數
                    //尋找最小的剩餘卡
                    int minCard = 14;
                    int lastMinCard = 14;
                    int minCardIdx = -1;
                    int lastMinCardIdx = -1;
                    // Chooses the kicker while walking the remaining cards in ascending order. A
                    // second copy of the current minimum cancels it back to the previous value, so
                    // a lone low card is preferred over breaking a pair. Others 3,3,5 give kicker
                    // 5; others 3,3,4,4 cancel everything and fall through to the fallback.
                    for(int j=0;j<fAIPackNum;j++){
                        if(tInt!=aiPG[fPGCount].packNum[j] && aiPG[fPGCount].packNum[j]!=-1){
                            if(minCard==aiPG[fPGCount].packNum[j]){
                                minCard = lastMinCard;
                                minCardIdx = lastMinCardIdx;
                            }else if(minCard>aiPG[fPGCount].packNum[j]){
                                lastMinCard = minCard;
                                minCard =aiPG[fPGCount].packNum[j] ;

                                lastMinCardIdx = minCardIdx;
                                minCardIdx = j;
                            }
                        }
                    }
                    // Fallback: the smallest remaining card, even if that splits a pair; with no
                    // other card at all, the four of a kind is not formed.
                    if(minCard==14){//没找到小於主數所以重新比較
                        minCard = 14;
                        minCardIdx = -1;
                        for(int j=0;j<fAIPackNum;j++){
                            if(tInt!=aiPG[fPGCount].packNum[j] && aiPG[fPGCount].packNum[j]!=-1){
                                if(minCard>aiPG[fPGCount].packNum[j]){
                                    minCard =aiPG[fPGCount].packNum[j];
                                    minCardIdx = j;
                                }
                            }
                        }
                        if(minCard==14){//都沒找到
                            return false;
                        }
                    }
                    int tIntA = aiPG[fPGCount].tablePGCount;

                    aiPG[fPGCount].tablePG[tIntA].type = FOUR_OF_A_KIND;
                    // Positions 0 to 3 hold the four-card number, which checkTablePackType reads
                    // at packNum[0]; position 4 is the kicker.
                    aiPG[fPGCount].tablePG[tIntA].packNum[0] = tInt;
                    aiPG[fPGCount].tablePG[tIntA].packNum[1] = tInt;
                    aiPG[fPGCount].tablePG[tIntA].packNum[2] = tInt;
                    aiPG[fPGCount].tablePG[tIntA].packNum[3] = tInt;
                    aiPG[fPGCount].tablePG[tIntA].packNum[4] = aiPG[fPGCount].packNum[minCardIdx];

                    // The four colors are written as 0 to 3 rather than read from the hand.
                    aiPG[fPGCount].tablePG[tIntA].packColor[0] = 0;
                    aiPG[fPGCount].tablePG[tIntA].packColor[1] = 1;
                    aiPG[fPGCount].tablePG[tIntA].packColor[2] = 2;
                    aiPG[fPGCount].tablePG[tIntA].packColor[3] = 3;
                    aiPG[fPGCount].tablePG[tIntA].packColor[4] = aiPG[fPGCount].packColor[minCardIdx];
                    //因為已經選定使用minCardIdx所以把他剔除
                    aiPG[fPGCount].packNum[minCardIdx] = -1;
                    aiPG[fPGCount].tablePGCount++;

                    //清掉原本鐵支的那幾張，其他已經清除了
                    for(int j=0;j<fAIPackNum;j++){
                        // Blanks the four cards of that number in the hand.
                        if(tInt == aiPG[fPGCount].packNum[j]){
                            aiPG[fPGCount].packNum[j] = -1;
                            aiPG[fPGCount].packColor[j] = -1;
                        }
                    }
                    tCheck = true;
                    break;//只要有找到後即離開回圈
                }
            }
        }

        return tCheck;
    }
    //====================================================================
    //fIdx 當前最小嘗試Index
    private boolean checkStraightByIdx(int fIdx,int fPGCount,int fAIPackNum){
        // Tries to build a straight in aiPG[fPGCount] starting at card fIdx, taking each card
        // whose number is one above the last one taken, in hand order. Five in a row form a
        // STRAIGHT group and the cards are blanked; otherwise nothing changes. From the 3 in
        // 3,4,4,5,6,7 it takes 3, the first 4, then 5, 6, 7. Numbers run 1 to 13 with no wrap, so
        // 1-2-3-4-5 can form but 10-11-12-13-1 cannot.
        int tCount = 0;
        boolean[] tUsed = new boolean[fAIPackNum];
        int[] tUsedIdx = new int[5]; 
        for(int i=0;i<fAIPackNum;i++){
            tUsed[i] = false;
            if(i<5){
                tUsedIdx[i] = -1;
            }
        }
            
                int tContinueNum = aiPG[fPGCount].packNum[fIdx];//主數
                // The start card counts as the first of the five.
                tUsedIdx[tCount] = fIdx;
                tUsed[fIdx] = true;
                tCount = tCount +1;
                for(int j=0;j<fAIPackNum;j++){
                    if(j!=fIdx && aiPG[fPGCount].packNum[j]!=-1){
                        // A start card that is already used (-1) ends the attempt at the first
                        // other remaining card.
                        if(tContinueNum==-1){
                            return false;
                        }
                        if(tContinueNum+1==aiPG[fPGCount].packNum[j]){//接續+1
                            tContinueNum = aiPG[fPGCount].packNum[j];
                            tUsed[j] = true;
                            tUsedIdx[tCount] = j;
                            tCount = tCount+1;
                        }
                    
                        if(tCount>=5){//有連續滿5個就把牌塞進去
                            int tInt = aiPG[fPGCount].tablePGCount;
                            // Cards keep the order they were taken in, so packNum[0] is the lowest
                            // number and packNum[2] is the middle one that checkTablePackType
                            // compares.
                            aiPG[fPGCount].tablePG[tInt].type = STRAIGHT;
                            aiPG[fPGCount].tablePG[tInt].packNum[0] = aiPG[fPGCount].packNum[tUsedIdx[0]];
                            aiPG[fPGCount].tablePG[tInt].packNum[1] = aiPG[fPGCount].packNum[tUsedIdx[1]];
                            aiPG[fPGCount].tablePG[tInt].packNum[2] = aiPG[fPGCount].packNum[tUsedIdx[2]];
                            aiPG[fPGCount].tablePG[tInt].packNum[3] = aiPG[fPGCount].packNum[tUsedIdx[3]];
                            aiPG[fPGCount].tablePG[tInt].packNum[4] = aiPG[fPGCount].packNum[tUsedIdx[4]];

                            aiPG[fPGCount].tablePG[tInt].packColor[0] = aiPG[fPGCount].packColor[tUsedIdx[0]];
                            aiPG[fPGCount].tablePG[tInt].packColor[1] = aiPG[fPGCount].packColor[tUsedIdx[1]];
                            aiPG[fPGCount].tablePG[tInt].packColor[2] = aiPG[fPGCount].packColor[tUsedIdx[2]];
                            aiPG[fPGCount].tablePG[tInt].packColor[3] = aiPG[fPGCount].packColor[tUsedIdx[3]];
                            aiPG[fPGCount].tablePG[tInt].packColor[4] = aiPG[fPGCount].packColor[tUsedIdx[4]];
                            aiPG[fPGCount].tablePGCount++;

                            //處理完了tUsed為True的都清掉
                            for(int i=0;i<fAIPackNum;i++){
                                if(tUsed[i]){
                                    aiPG[fPGCount].packNum[i] = -1;
                                    aiPG[fPGCount].packColor[i] = -1;
                                }
                            }
                            return true;
                        }
                    }
                }

        return false;
    }
    //====================================================================
    //check是否為同花順
    //fIdx 當前最小嘗試Index
    private boolean checkStraightFlushByIdx(int fIdx,int fPGCount,int fAIPackNum){
        // Works like checkStraightByIdx but only over cards of the start card's color. With five
        // in a row it stores the numbers start to start+4 in that color and blanks the cards used;
        // a used start card (-1) returns false at once.
        boolean bStraightFlush = false;
        int askColor;
        int askNum;
        int tContinueNum = 0;
        askColor = aiPG[fPGCount].packColor[fIdx];
        askNum = aiPG[fPGCount].packNum[fIdx];
        tContinueNum = askNum;
        if(askColor!=-1 && askNum !=-1){
            //來找是否是同花  
            //-------------------------------------------
            //連續五個以上就把牌塞進去（記錄起始卡牌位址)
            //-------------------------------------------
            int tCount = 1;//起始的那張也算一張
            boolean[] tUsed = new boolean[fAIPackNum];
            int tStartPackNum = aiPG[fPGCount].packNum[fIdx];
            for(int i=0;i<fAIPackNum;i++){
                if(fIdx==i){
                    tUsed[i] = true;
                }else{
                    tUsed[i] = false;
                }
            }

            for(int i=0;i<fAIPackNum;i++){
                // Used cards have color -1 and never match askColor, so they are skipped.
                if(aiPG[fPGCount].packColor[i] == askColor){//花色必須相同
                    if(tContinueNum+1 == aiPG[fPGCount].packNum[i]){
                        tContinueNum = aiPG[fPGCount].packNum[i];
                        tUsed[i] = true;
                        tCount = tCount +1;
                    }
                    if(tCount>=5){//有連續滿5個就把牌塞進去
                    
                        int tInt = aiPG[fPGCount].tablePGCount;
                        aiPG[fPGCount].tablePG[tInt].type = STRAIGHT_FLUSH;
                        // Numbers are written as consecutive values from the start; they equal the
                        // cards taken, since each step accepts exactly +1.
                        aiPG[fPGCount].tablePG[tInt].packNum[0] = tStartPackNum;
                        aiPG[fPGCount].tablePG[tInt].packNum[1] = tStartPackNum+1;
                        aiPG[fPGCount].tablePG[tInt].packNum[2] = tStartPackNum+2;
                        aiPG[fPGCount].tablePG[tInt].packNum[3] = tStartPackNum+3;
                        aiPG[fPGCount].tablePG[tInt].packNum[4] = tStartPackNum+4;

                        aiPG[fPGCount].tablePG[tInt].packColor[0] = askColor;
                        aiPG[fPGCount].tablePG[tInt].packColor[1] = askColor;
                        aiPG[fPGCount].tablePG[tInt].packColor[2] = askColor;
                        aiPG[fPGCount].tablePG[tInt].packColor[3] = askColor;
                        aiPG[fPGCount].tablePG[tInt].packColor[4] = askColor;
                        aiPG[fPGCount].tablePGCount++;

                        //清掉用到的卡片
                        for(int j=0;j<fAIPackNum;j++){
                            if(tUsed[j]){
                                aiPG[fPGCount].packNum[j] = -1;
                                aiPG[fPGCount].packColor[j] = -1;
                            }
                        }
                    
                        bStraightFlush = true;
                        return bStraightFlush;
                    }
                }
            }
        }
        return bStraightFlush;
    }


    /**
     * Copies slot srcPGCount of aiPG into slot dstPGCount value by value: the score, the group
     * count, all 13 tablePG entries and all 13 hand cards, so a later change to one slot leaves
     * the other alone. Equal indices do nothing and return true; an index at or above PG_NUM
     * copies nothing and returns false.
     */
    private boolean cpPG(int srcPGCount ,int dstPGCount){
    /**
     * 複製一個PG位址中的卡片到指定位址
     * 
    */
        boolean backBL = true;
        if(srcPGCount==dstPGCount){
        }else{
            if(srcPGCount<PG_NUM && dstPGCount<PG_NUM){
                //步驟1,先複製point及count  
                aiPG[dstPGCount].pgPoint = aiPG[srcPGCount].pgPoint;
                aiPG[dstPGCount].tablePGCount = aiPG[srcPGCount].tablePGCount;
                //複製tablePG
                for(int j=0;j<TOTAL_OWN_NUM;j++){
                    aiPG[dstPGCount].tablePG[j].packCount = aiPG[srcPGCount].tablePG[j].packCount;
                    aiPG[dstPGCount].tablePG[j].type = aiPG[srcPGCount].tablePG[j].type;
                    for(int i=0;i<5;i++){
                        aiPG[dstPGCount].tablePG[j].packNum[i] = aiPG[srcPGCount].tablePG[j].packNum[i];
                        aiPG[dstPGCount].tablePG[j].packColor[i] = aiPG[srcPGCount].tablePG[j].packColor[i];
                    }
                }
                for(int j=0;j<TOTAL_OWN_NUM;j++){
                    aiPG[dstPGCount].packNum[j] = aiPG[srcPGCount].packNum[j];
                    aiPG[dstPGCount].packColor[j] = aiPG[srcPGCount].packColor[j];
                }
            }else{
                backBL = false;
            }
        }

        return backBL;
    }
    //====================================================================
    //依牌組類型累加權重到pgPoint
    private void calCardWeight(int fIdx){
        // Adds each formed group's weight to pgPoint; two pairs and a straight add 8+8+20 = 36,
        // and FINISH groups add nothing.
        for(int i=0;i<aiPG[fIdx].tablePGCount;i++){
            if(aiPG[fIdx].tablePG[i].type==ONE_CARD){
                aiPG[fIdx].pgPoint = aiPG[fIdx].pgPoint + WEIGHT_ONE_CARD;
            }else if(aiPG[fIdx].tablePG[i].type==TWO_CARD){
                aiPG[fIdx].pgPoint = aiPG[fIdx].pgPoint + WEIGHT_TWO_CARD;              
            }else if(aiPG[fIdx].tablePG[i].type==STRAIGHT){
                aiPG[fIdx].pgPoint = aiPG[fIdx].pgPoint + WEIGHT_STRAIGHT;               
            }else if(aiPG[fIdx].tablePG[i].type==FULL_HOUSE){
                aiPG[fIdx].pgPoint = aiPG[fIdx].pgPoint + WEIGHT_FULL_HOUSE;                  
            }else if(aiPG[fIdx].tablePG[i].type==FOUR_OF_A_KIND){
                aiPG[fIdx].pgPoint = aiPG[fIdx].pgPoint + WEIGHT_FOUR_OF_A_KIND;                  
            }else if(aiPG[fIdx].tablePG[i].type==STRAIGHT_FLUSH){
                aiPG[fIdx].pgPoint = aiPG[fIdx].pgPoint + WEIGHT_STRAIGHT_FLUSH;                  
            }
        }
    }
    //====================================================================
    //計算所有可能的組合
    public int calPackGroup(int fAIPackNum,int[] fAIPackNo){
        /*-----------------------------------------
        排除剩餘牌組及排高－＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
        確認花軚
        ，之後排出亂數+重疊用亂數
        放到TablePG
        -----------------------------------------*/
        int backInt = 1;
        // Splits the hand fAIPackNo, fAIPackNum codes of the form number + color*13 with at most
        // 13 cards, into candidate groupings, scores them and points nowAIPG at the one with the
        // highest score. Always returns 1.
        int[] tPackNum2 = new int[fAIPackNum];
        int[] tPackColor2 = new int[fAIPackNum];
        int tInt = 0;

        // Clears every slot so that no group or score from an earlier hand survives.
        for(int i=0;i<PG_NUM;i++){
            aiPG[i].resetPG();
        }

        for(int i=0;i<TOTAL_OWN_NUM;i++){
            tPackColor[i] = -1;
            // Cleared to -1 so that entries past fAIPackNum read as empty.
            tPackNum[i] = -1;
            oPackColor[i] = -1;
            oPackNum[i] = -1;
        }
        for(int i=0;i<fAIPackNum;i++){
            tPackColor2[i] = -1;
            tPackNum2[i] = -1;
        }
        for(int i=0;i<fAIPackNum;i++){
            tInt = fAIPackNo[i];
            // Decodes color as (code-1)/13 and number as code%13, with 0 read as 13: 27 gives
            // color 2, number 1, and 26 gives color 1, number 13.
            tPackColor2[i] = (tInt-1)/13 ;
            tPackNum2[i] = tInt%13;
            if(tPackNum2[i] == 0){
                tPackNum2[i] = 13;
            }
        }
        //排序oPack
        for(int i=0;i<fAIPackNum;i++){
            // Selection sort by raw number, ascending: each pass takes the smallest remaining
            // number, the earliest index on ties, and blanks it. Every extraction below relies on
            // this order.
            int tMIN=14;
            int tSIdx=0;
            for(int j=0;j<fAIPackNum;j++){
                if(tPackNum2[j] != -1 ){
                    if(tMIN>tPackNum2[j]){
                        tMIN =tPackNum2[j];
                        tSIdx = j;
                    }
                }
            }
            if(tMIN !=14){
                oPackNum[i] = tPackNum2[tSIdx];
                oPackColor[i] = tPackColor2[tSIdx];//把數字為索引的花色定位
                tPackNum2[tSIdx] = -1;
                tPackColor2[tSIdx] = -1;
            }
        }
        //oPackNum 確定全部都有按順序
        /*
        counter表示可以轉成幾副牌
        第一步，找同花順 
        第二副，找順子
        第三步，找韓支
        第四步，找全屋、一定要全部都確定再判斷否則會影響了沒判斷到的 (2次迴圈)
        第五步，找對子
        第六步，剩下的為單張
         */
        for(int i=0;i<PG_NUM;i++){
            // Every slot starts from the same sorted hand, so an unused slot still holds the full
            // hand.
            for(int j=0;j<TOTAL_OWN_NUM;j++){
                aiPG[i].packNum[j] = oPackNum[j];
                aiPG[i].packColor[j] = oPackColor[j];
            }
        }
        //每次拆撮
        pgCount = 0;//紀錄總鬥數
        // Holds pgCount from before a phase, to tell whether that phase found anything.
        int lastPGCount = 0;

        for(int i=0;i<fAIPackNum;i++){
            tPackNum[i] = oPackNum[i];
            tPackColor[i] = oPackColor[i];
        }

        boolean tSFCheck = false;
        //取得一組同花順
        for(int i=0;i<fAIPackNum;i++){
            // Extracts at most one straight flush into slot 0, trying each start card in order.
            if(checkStraightFlushByIdx(i,pgCount,fAIPackNum)){
                pgCount++;
                break;
            }
        }
        
        int tPGMaxCount = pgCount;
        //賦予洗牌亂順
        if(pgCount==1){
            // With one found, slot 0 is copied to slot 1 and a second straight flush is looked for
            // there; on success slot 1 holds two.
            tPGMaxCount = pgCount;//在迴圈外面先紀錄最大的組數
            for(int i=0;i<tPGMaxCount;i++){
                cpPG(i,pgCount);//複製原始排列
                tSFCheck = false;
                for(int j=0;j<fAIPackNum;j++){
                    if(checkStraightFlushByIdx(j,pgCount,fAIPackNum)){
                        pgCount++;        
                        tSFCheck = true;
                        break;  
                    }
                }
                if(tSFCheck){//找到就離開
                    i = tPGMaxCount;
                }
            }
        }
        
        //取順子之前,確認有沒有同花順
        if(pgCount!=lastPGCount){
            // Reserves one more slot after a straight flush is found. With one straight flush,
            // slot 1 equals slot 0 and pgCount becomes 2; with two, pgCount becomes 3 and slot 2
            // still holds the full sorted hand written earlier.
            pgCount++;//因為複製還需要多一倍來當Tmept
        }
        lastPGCount = pgCount;//記錄複本者PG各數



        //取一組順子，連續可以組成五倍才算順子，用到的順從裡面移除，配5重組。重組後的剩餘卡片最尾巴位址至小要到byte 3
        tPGMaxCount = pgCount;//洗牌那在迴圈外面先紀錄最大的組數，否則就無窮迴圈
        // A count of 0 still runs one pass on slot 0, the full hand; cpPG(0,0) then does nothing,
        // so the extraction works on slot 0 in place and slot 1 keeps an untouched copy.
        if(tPGMaxCount==0){//如果等於0為原始，則先乘1次亂數設定，再存1次pointPG[0]
            tPGMaxCount = 1;
        }
        for(int i=0;i<tPGMaxCount;i++){
            // Pattern used by the phases below: candidate i goes into the next two free slots, and
            // only the first gets the extraction. On success pgCount grows by 2, so both slots are
            // kept; on failure the next i reuses the same slots.
            cpPG(i,pgCount);//來源i->pgcount
            cpPG(i,pgCount+1);//來源i->pgcount
            tSFCheck = false;//看如果洗牌亂數得了順
            for(int j=0;j<fAIPackNum;j++){
                if(checkStraightByIdx(j,pgCount,fAIPackNum)){
                    pgCount++;
                    pgCount++;      
                    tSFCheck = true;
                    break;  
                }
            }
            // The straight pass stops after its first success.
            if(tSFCheck){//找到就離開
                i = tPGMaxCount;
            }
        }
        //舊有組數的洗順子，會因為第一輪有找順就會增加，所以要排除，則有新增加就要洗其他已存在的牌組
        //有發生過在順那次就不洗順
        if(lastPGCount!=pgCount){
            // A straight was found, so each earlier slot except the newest is copied once more and
            // a second straight is looked for, stopping at the first success. With no straight
            // flush this leaves one straight in slot 0, none in slot 1 and two in slot 2.
            tPGMaxCount = pgCount - 1;//先紀錄要洗的次數
            for(int i=0;i<tPGMaxCount;i++){
                cpPG(i,pgCount);//來源i->pgcount
                tSFCheck = false;
                for(int j=0;j<fAIPackNum;j++){
                    if(checkStraightByIdx(j,pgCount,fAIPackNum)){
                        pgCount++;
                        tSFCheck = true;
                        break;  
                    }
                }
                if(tSFCheck){//找到就離開
                    i = tPGMaxCount;
                }
            }
        }


        //同花順全部找完了且有產生新的開始找韓支(位址1)
        tPGMaxCount = pgCount;//洗牌那在迴圈外面先紀錄最大的組數，否則就無窮迴圈
        if(tPGMaxCount==0){//如果等於0為原始，則先乘1次亂數設定，再存1次pointPG[0]
            tPGMaxCount = 1;
        }
        // Four of a kind: every existing candidate gets a try with no early stop, so the count can
        // grow by 2 for each candidate that holds one.
        for(int i=0;i<tPGMaxCount;i++){
            cpPG(i,pgCount);//來源i->pgcount
            cpPG(i,pgCount+1);//來源i->pgcount
            if(checkFourOfAKindByIdx(pgCount,fAIPackNum)){
                pgCount++;
                pgCount++;    
            }
        }

        //韓支都找完要處理葫蘆
        tPGMaxCount = pgCount;//洗牌那在迴圈外面先紀錄最大的組數，否則就無窮迴圈
        if(tPGMaxCount==0){//如果等於0為原始，則先乘1次亂數設定，再存1次pointPG[0]
            tPGMaxCount = 1;
        }

        // Full house: each candidate gets a try in the same way.
        for(int i=0;i<tPGMaxCount;i++){
            cpPG(i,pgCount);//來源i->pgcount
            cpPG(i,pgCount+1);//來源i->pgcount
            if(checkFullHouseByIdx(pgCount,fAIPackNum)){
                pgCount++;
                pgCount++;
                //因為是立馬處理，所以沒像前面同花順外面都找完再未調通案
                //只要找到就在處理尾巴看有沒有葫蘆
                cpPG(pgCount-2,pgCount);//來源i->pgcount
                // The source is pgCount-2, the slot that just lost its first full house, so a
                // success here holds two full houses and is kept with one extra slot.
                if(checkFullHouseByIdx(pgCount,fAIPackNum)){
                    pgCount++;
                }
            }

        }


        //四調及全屋一直洗到0為止
        //三調要亂其他的可能性
        //洗2調
        tPGMaxCount = pgCount;//洗牌那在迴圈外面先紀錄最大的組數，否則就無窮迴圈
        if(tPGMaxCount==0){//如果等於0為原始，則先乘1次亂數設定，再存1次pointPG[0]
            tPGMaxCount = 1;
        }
        // Pairs and singles are taken in place with no copies: up to six pairs, then the rest as
        // singles, so every counted candidate ends with all of its cards in groups.
        for(int i=0;i<tPGMaxCount;i++){
            for(int j=0;j<6;j++){//就算全屋找完還是會有2調
                // False means no number is left twice, so the loop stops.
                if(!checkPairByIdx(i,fAIPackNum)){
                    break;
                }
            }
        }
        //如果剩下的單張卡犯者
        tPGMaxCount = pgCount;//洗牌那在迴圈外面先紀錄最大的組數，否則就無窮迴圈
        if(tPGMaxCount==0){//如果等於0為原始，則先乘1次亂數設定，再存1次pointPG[0]
            tPGMaxCount = 1;
        }
        for(int i=0;i<tPGMaxCount;i++){
            for(int j=0;j<TOTAL_OWN_NUM;j++){//找到沒有為止
                // Up to 13 passes, enough to turn every remaining card into a single.
                if(!checkSingleByIdx(i,fAIPackNum)){
                    break;
                }
            }
        }

        tPGMaxCount = pgCount;//洗牌那在迴圈外面先紀錄最大的組數，否則就無窮迴圈
        if(tPGMaxCount==0){//如果等於0為原始，則先乘1次亂數設定，再存1次pointPG[0]
            tPGMaxCount = 1;
        }
        
        //所有的牌亂數，設定好點數在Table中
        for(int i=0;i<tPGMaxCount;i++){
            // Scores each counted slot by its group types.
            calCardWeight(i);
        }

        //從可能亂數T中找自己分數合適的，其它再說
        int selectPGCount = 0;
        int weight = 0;
        tPGMaxCount = pgCount;//洗牌那在迴圈外面先紀錄最大的組數，否則就無窮迴圈
        if(tPGMaxCount==0){//如果等於0為原始，則先乘1次亂數設定，再存1次pointPG[0]
            tPGMaxCount = 1;
        }
        //找出點數最高的牌組
        for(int i=0;i<tPGMaxCount;i++){
            // Strict > keeps the earliest slot on a tie, and slot 0 when every score is 0.
            if(aiPG[i].pgPoint>weight){
                weight = aiPG[i].pgPoint;
                selectPGCount = i;
            }
        }
        
        //取得全牌組中分數最高的
        nowAIPG = aiPG[selectPGCount];

        // nowAIPG now refers to the chosen aiPG slot itself, so the next calPackGroup or
        // resetPackGroup also clears the grouping that aiRun plays from.
        return backInt;
    }
    //====================================================================
}//Class
