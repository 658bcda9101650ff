package com.quaviza.big2;

/**
 * One candidate layout of the AI hand: the groups cut so far (tablePGCount of them in tablePG),
 * the layout's score, and the cards not yet grouped (-1 once used).
 */
public class AIPokerGroup {
    int TOTAL_OWN_NUM = 13;

    PackGroup[] tablePG = new PackGroup[TOTAL_OWN_NUM];
    int tablePGCount = 0;
    int pgPoint = 0;
    int[] packNum = new int[TOTAL_OWN_NUM];
    int[] packColor = new int[TOTAL_OWN_NUM];
    //====================================================================
    public AIPokerGroup(){
        for(int i=0;i<TOTAL_OWN_NUM;i++){
            tablePG[i] = new PackGroup();
        }
        resetPG();
    }
    //====================================================================
    public void resetPG(){
        tablePGCount = 0;
        pgPoint = 0;
        for(int i=0;i<TOTAL_OWN_NUM;i++){
            tablePG[i].resetPG();
            packNum[i] = -1;
            packColor[i] = -1;
        }
    }
    //====================================================================
}//Class
