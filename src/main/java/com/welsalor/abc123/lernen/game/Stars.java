/*
 * Animates the star rating shown after a test. calculateStars turns the share of correct answers
 * into a level from 0 to 3. update then slides that level's one, two or three sprites in from the
 * left until they settle around the screen centre, advances their frame animation and starts the
 * Cheers effect once. init must run before each new result: it parks the sprites off screen,
 * zeroes the position counters and resets the cheers. onDraw draws only the current level's
 * sprites plus the cheers.
 */
package com.welsalor.abc123.lernen.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sprites.SpriteGen;

/**
 * Stars - show how many stars you get after finish one test
 */

public class Stars {

    private SView sView;
    private SpriteGen spriteStar1;
    private SpriteGen spriteStarSilver1;
    private SpriteGen spriteStarSilver2;
    private SpriteGen spriteStarGold1;
    private SpriteGen spriteStarGold2;
    private SpriteGen spriteStarGold3;
    /**
     * starLevel chooses which group update moves and onDraw draws, and 0 draws none. Each pos
     * counter holds one sprite's x as update steps it, and init sets them all back to 0.
     */
    private int starLevel = 0, starCPos=0, starS1pos=0,starS2pos=0, starG1pos=0,starG2pos=0,starG3pos=0;
    private int scrHeight, scrWidth, starWidth, starHeight;
    private Cheers cheers;
    /**
     * While false, the next update starts the cheers and then sets it true, so they start once per
     * result. Results below 60 percent set it true, so no cheers run for them.
     */
    private boolean onceCheers;


    /**
     * The sprites must exist before init runs, because init positions all six through setX.
     */
    public Stars(SView sView, int starsXpos, int ypos){
        this.sView = sView;
        scrWidth = sView.getScreenWidth();
        scrHeight = sView.getScreenHeight();
        createStarSprites(starsXpos,ypos);
        init();
    }

    /**
     * The silver pair share one scaled Bitmap and the gold trio share another.
     */
    private void createStarSprites(int startX,int startY){
        Bitmap bmpTmp = createSpriteGenBitmap(R.drawable.starcoppertrs);
        spriteStar1 = createSpriteGen(bmpTmp, startX, startY);

        Bitmap bmpTmp1 = createSpriteGenBitmap(R.drawable.starsilvertrs);
        spriteStarSilver1 = createSpriteGen(bmpTmp1, startX, startY);
        spriteStarSilver2 = createSpriteGen(bmpTmp1, startX, startY);

        Bitmap bmpTmp2 = createSpriteGenBitmap(R.drawable.stargoldtrs);
        spriteStarGold1 = createSpriteGen(bmpTmp2, startX, startY);
        spriteStarGold2 = createSpriteGen(bmpTmp2, startX, startY);
        spriteStarGold3 = createSpriteGen(bmpTmp2, startX, startY);
    }

    private Bitmap createSpriteGenBitmap(int resourceId){
        Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(),resourceId);

        // The height is a sixth of the screen, the width keeps the image's aspect ratio, and each
        // is capped on its own. For example, a screen height of 720 gives a height of 120, and a
        // 1000x200 image then gives a width of 600, which is capped to 532.
        starHeight = scrHeight / 6;
        starWidth = (starHeight*bmpTmp.getWidth())/bmpTmp.getHeight();
        if(starWidth > 532) {
            starWidth = 532;
        }
        if(starHeight > 130){
            starHeight = 130;
        }
        Bitmap bmp = Bitmap.createScaledBitmap(bmpTmp, starWidth, starHeight, true);
        // starWidth becomes a fifth of the scaled width (532/5 = 106 in the example) and is used
        // for centring in init and update. Each call overwrites starWidth and starHeight, so after
        // createStarSprites they hold the gold image's values.
        starWidth = bmp.getWidth()/5;

        // createScaledBitmap can return the source itself when the size already matches, and
        // recycling it then would destroy the returned bitmap.
        if(bmpTmp != null && bmpTmp != bmp)//recycle
            bmpTmp.recycle();
        return bmp;
    }

    private SpriteGen createSpriteGen(Bitmap bmp, int startX, int startY){

        return new SpriteGen(bmp, startX, startY, 4, 1);
    }

    public void init(){
        // With a starWidth of 106 this places every sprite at x = -159. The counters restart at 0,
        // so the first update step puts the moving sprite at 20, 17 or 23.
        setX(0 - (starWidth*6)/4);//star out of screen from left
        starLevel=0; starCPos=0; starS1pos=0;starS2pos=0; starG1pos=0;starG2pos=0;starG3pos=0;
        if(cheers == null){
            cheers = new Cheers(sView);
        }
        else{
            cheers.resetAll();
        }
    }

    public void onDraw(Canvas canvas){
        if(spriteStar1!=null && starLevel==1)//copper
            spriteStar1.onDraw(canvas);

        if(spriteStarSilver1!=null && spriteStarSilver2 != null && starLevel==2) {//silver
            spriteStarSilver1.onDraw(canvas);
            spriteStarSilver2.onDraw(canvas);
        }

        if(spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null && starLevel==3) {//gold
            spriteStarGold1.onDraw(canvas);
            spriteStarGold2.onDraw(canvas);
            spriteStarGold3.onDraw(canvas);
        }
        // The cheers are drawn on every frame regardless of level, and their own state decides
        // what shows.
        cheers.onDraw(canvas);
    }

    public int calculateStars(int total, int answerCorrect){
        double ans;
        // The integer arithmetic truncates before the result is widened to double. For example, 7
        // of 9 gives 700/9 = 77, which is copper, not silver. total must not be 0.
        ans = answerCorrect * 100 / total;//integer percentage

        if(ans >= 100){//no mistakes
            starLevel = 3;//3stars gold
            onceCheers = false;
        }
        else if(ans >= 80){
            starLevel = 2;//silver
            onceCheers = false;
        }
        else if(ans >= 60){
            starLevel = 1;//copper
            onceCheers = false;
        }
        else if(ans >= 40){
            onceCheers = true;
        }
        else{
            starLevel = 0;
            onceCheers = true;
        }
        return starLevel;
    }

    public void update(){
        System.currentTimeMillis();

        if(spriteStar1!=null && starLevel==1) {//copper
            // The copper target is the screen centre minus half a star, which is 487 at a screen
            // width of 1080 with a starWidth of 106. Once the counter reaches or passes the target
            // it is clamped and the sprite is no longer moved.
            if(starCPos >= (scrWidth/2) - (starWidth/2))
                starCPos = (scrWidth/2) - (starWidth/2);
            else
                spriteStar1.setX(starCPos+=20);//shift copper star to center
        }

        if(spriteStarSilver1 != null && spriteStarSilver2 != null && starLevel==2) {//silver
            // The silver stars stop half a fifth of the screen width either side of that target
            // (379 and 595 at a width of 1080). Their different step sizes of 17 and 23 make them
            // arrive on different frames.
            if(starS1pos >= (scrWidth/2) - (starWidth/2) - ((scrWidth/5)/2))
                starS1pos = (scrWidth/2) - (starWidth/2) - ((scrWidth/5)/2);
            else
                if(starLevel==2)
                    spriteStarSilver1.setX(starS1pos+=17);
            if(starS2pos >= (scrWidth/2) - (starWidth/2) + ((scrWidth/5)/2))
                starS2pos = (scrWidth/2) - (starWidth/2) + ((scrWidth/5)/2);
            else
                if(starLevel==2)
                    spriteStarSilver2.setX(starS2pos+=23);
        }

        if(spriteStarGold1 != null && spriteStarGold2 != null && spriteStarGold3 != null && starLevel==3) {//gold
            // The gold stars stop a full fifth of the screen width apart, at 271, 487 and 703 for
            // a width of 1080 and a starWidth of 106.
            if(starG1pos >= (scrWidth/2) - (starWidth/2) - (scrWidth/5))
                starG1pos = (scrWidth/2) - (starWidth/2) - (scrWidth/5);
            else
                if(starLevel==3)
                    spriteStarGold1.setX(starG1pos+=17);
            if(starG2pos >= (scrWidth/2) - (starWidth/2))
                starG2pos = (scrWidth/2) - (starWidth/2);
            else
                if(starLevel==3)
                    spriteStarGold2.setX(starG2pos+=20);
            if(starG3pos >= (scrWidth/2) - (starWidth/2) + (scrWidth/5))
                starG3pos = (scrWidth/2) - (starWidth/2) + (scrWidth/5);
            else
                if(starLevel==3)
                    spriteStarGold3.setX(starG3pos+=23);
        }
        // This delay is passed to SpriteGen.updateAfterTime for each star of the current level.
        int delayTime = 87;//animation frame delay
        if(spriteStar1!=null && starLevel==1) //copper
            spriteStar1.updateAfterTime(delayTime);

        if(spriteStarSilver1 != null && starLevel==2) { //silver
            spriteStarSilver1.updateAfterTime(delayTime);
            spriteStarSilver2.updateAfterTime(delayTime);
        }

        if(spriteStarGold1 != null && starLevel==3) { //gold
            spriteStarGold1.updateAfterTime(delayTime);
            spriteStarGold2.updateAfterTime(delayTime);
            spriteStarGold3.updateAfterTime(delayTime);
        }
        // The cheers are placed a quarter of a star height below the copper sprite's bottom edge.
        // setY keeps all six sprites on one y, so this position serves every level.
        if(onceCheers == false){
            onceCheers = true;
            int ycheers = (int) spriteStar1.getY()+spriteStar1.getHeight()+spriteStar1.getHeight()/4;
            cheers.runCheers(starLevel, ycheers);
        }
        cheers.update();
    }

    /**
     * Each field is set to null after release. onDraw and update call cheers without a null check,
     * so neither may run after this.
     */
    public void freeMemory(){
        if(spriteStar1 != null) {
            spriteStar1.releaseMemory();
            spriteStar1 = null;
        }

        if(spriteStarSilver1 != null) {
            spriteStarSilver1.releaseMemory();
            spriteStarSilver1 = null;
        }

        if(spriteStarSilver2 != null) {
            spriteStarSilver2.releaseMemory();
            spriteStarSilver2 = null;
        }

        if(spriteStarGold1 != null) {
            spriteStarGold1.releaseMemory();
            spriteStarGold1 = null;
        }

        if(spriteStarGold2 != null) {
            spriteStarGold2.releaseMemory();
            spriteStarGold2 = null;
        }

        if(spriteStarGold3 != null) {
            spriteStarGold3.releaseMemory();
            spriteStarGold3 = null;
        }

        if(cheers != null) {
            cheers.releaseMemory();
            cheers = null;
        }
    }
    /**
     * All six sprites are moved to the same y, so whichever group is shown sits on one row.
     */
    public void setY(int y){
        spriteStar1.setY(y);
        spriteStarSilver1.setY(y);
        spriteStarSilver2.setY(y);
        spriteStarGold1.setY(y);
        spriteStarGold2.setY(y);
        spriteStarGold3.setY(y);
    }
    /**
     * init uses this to park every sprite off screen, and update then sets each sprite's x on its
     * own.
     */
    public void setX(int x){
        spriteStar1.setX(x);
        spriteStarSilver1.setX(x);
        spriteStarSilver2.setX(x);
        spriteStarGold1.setX(x);
        spriteStarGold2.setX(x);
        spriteStarGold3.setX(x);
    }
    /**
     * The copper sprite stands for the whole row, since every star bitmap is scaled to the same
     * starHeight.
     */
    public int getHeight(){
        return spriteStar1.getHeight();
    }

}
