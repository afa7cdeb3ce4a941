/*
 * A touchable button built around a sprite sheet object, in two modes. With two bitmaps, it draws
 * the pressed or unpressed background centred around the sprite and then the sprite on top. With
 * the sprite alone, it moves the sprite slightly up and right while pressed. clicked records a
 * press and unClicked reports a completed tap, using the stored corner and one frame's size as the
 * hit area.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.main.SView;

public class ButtonSprite {

    private SpriteSheetFake sprite;
    private int width;
    private int height;
    private int x;
    private int y;

    private boolean clicked;
    /**
     * True when built without background bitmaps; selects the drawing path in onDraw.
     */
    private boolean onlySpite;



    private boolean move;

    private int moveX;
    private int moveY;

    private Bitmap bitmClicked;
    private Bitmap bitmUnClicked;






    // klassisch zweimal Bitmap plus Spritesheet



    public ButtonSprite(SView sView, SpriteSheetFake s, Bitmap b1, Bitmap b2){
        this.sprite = s;

        this.bitmClicked = b1;
        this.bitmUnClicked = b2;


        this.onlySpite = false;

        // Bitmap mittig um das Spritesheet legen
        this.x = s.getX() - (((bitmClicked.getWidth() - s.getWidthOfOneBitmap()) / 2));
        // For a 120-wide background around a 100-wide frame at sprite x=50, x is 50 - 10 = 40.
        this.y = s.getY() - (((bitmClicked.getHeight() - s.getHeightOfOneBitmap()) / 2));


        // Both modes take the hit size from one sprite frame, while in this mode x and y are the
        // background's corner.
        this.width = s.getWidthOfOneBitmap();
        this.height = s.getHeightOfOneBitmap();
    }



    public ButtonSprite(SView sView, SpriteSheetFake s){
        this.sprite = s;
        this.onlySpite = true;

        this.x = s.getX();
        this.y = s.getY();


        this.width = s.getWidthOfOneBitmap();
        this.height = s.getHeightOfOneBitmap();

        move = true;

        // Pressed offset: a 260x130 frame at (100,300) moves to (110,295).
        moveX = this.x + this.width / 26;
        moveY = this.y - this.height / 26;

    }

    public void update(){

        sprite.update();
    }

    public void onDraw(Canvas canvas){

        if (!onlySpite) {
            if (clicked)
                canvas.drawBitmap(bitmClicked, x, y, null);
            else
                canvas.drawBitmap(bitmUnClicked, x, y, null);


            sprite.onDraw(canvas);
        }else{


            // pressed sprite is shifted slightly
            if (clicked && move){
                this.sprite.setX(moveX);
                this.sprite.setY(moveY);
            }else{

                // Resetting the position on every draw means this button owns the sprite's
                // position; a setX made elsewhere is overwritten on the next frame.
                this.sprite.setX(x);
                this.sprite.setY(y);
            }
            sprite.onDraw(canvas);


        }

    }

    public boolean clicked(float meX, float meY){

        boolean accepted = false;


        if (meX >= (x) && meX <= (x + width) &&
                meY >= (y) && meY <= (y + height)){
            clicked = true;
            accepted = true;
        }else
            clicked = false;

        return accepted;


    }


    public boolean unClicked(float meX, float meY){



        boolean accepted = false;



        if (clicked) {

            // The press is cleared before the test, so each release ends the press whether or not
            // it lands inside.
            clicked = false;


            if (meX >= (x) && meX <= (x + width) &&
                    meY >= (y) && meY <= (y + height)) {

                clicked = false;
                accepted = true;

            } else
                clicked = false;
        }
        return accepted;


    }

    /**
     * Only the sprite is released; the two background bitmaps are left as they are.
     */
    public void releaseMemory(){

        sprite.releaseMemory();

    }

    public int getX(){
        return x;
    }

    public int getY(){
        return y;
    }

    public int getWidth(){
        return width;
    }



}
