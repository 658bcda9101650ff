package com.quaviza.big2;

/**
 * One group of up to five cards: a type code (-1 when empty) and, per card, its number and color
 * (-1 marks an unused slot).
 */
public class PackGroup {
    int type;
    int packCount;
    int[] packNum = new int[5];
    int[] packColor = new int[5];
    //====================================================================
    public PackGroup(){
        resetPG();
    }
    //====================================================================
    public void resetPG(){
        type = -1;
        packCount = 0;
        for(int i=0;i<5;i++){
            packNum[i] = -1;
            packColor[i] = -1;
        }
    }
    //====================================================================
    //複製到fDstPG
    public void cpPG(PackGroup fDstPG){
        fDstPG.type = type;
        fDstPG.packCount = packCount;
        for(int i=0;i<5;i++){
            fDstPG.packNum[i] = packNum[i];
            fDstPG.packColor[i] = packColor[i];
        }
    }
    //====================================================================
}//Class
