/*
 * Builds and drives a start menu: one transparent full-screen rectangle holds a title that bobs up
 * and down, a large Play button, a row of round buttons and a row of five pulsing icons that each
 * open an app detail page. Loading and showing happen in two steps: the background callback loads
 * every texture region, then the completion callback runs attach, which places each sprite
 * relative to the previous one and registers it as a touch area on the main scene. Button touches
 * come back through the sprite callbacks, which play a click sound on press and then act on
 * whichever sprite was clicked. unLoadResource releases the texture atlases gathered while
 * loading.
 */
package com.jallalia.brick.block.puzzle;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;
import admob.libs.util.UtilLib;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.brick.block.puzzle.base.BaseAnimatedSprite;
import com.jallalia.brick.block.puzzle.base.BaseSprite;
import com.jallalia.brick.block.puzzle.myinterface.IButtonAnimatedSprite;
import com.jallalia.brick.block.puzzle.myinterface.IButtonSprite;
import com.jallalia.brick.block.puzzle.myinterface.ILoadUnLoadResource;
import com.jallalia.brick.block.puzzle.object.ObjectJewelDeluxeMenu;

import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Acts as its own loader, its own background task and the touch listener for both plain and
 * animated buttons, so every callback below works on the fields of this one instance.
 */
public class StartScene extends ObjectJewelDeluxeMenu implements IDoBackGround, ILoadUnLoadResource, IButtonSprite, IButtonAnimatedSprite {

    //Common
    boolean isClickButton = false;

    //TextureRegion
    ITextureRegion brickBlockPuzzleITR;
    //Sprite
    Sprite brickBlockPuzzle_SP;

    //TextureRegion
    ITextureRegion btnPlayITR;
    //Sprite
    BaseSprite btnPlay_SP;

    //TextureRegion
    ITextureRegion btnLikeITR;
    //Sprite
    BaseSprite btnLike_SP;

    //TextureRegion
    ITextureRegion btnShareITR;
    //Sprite
    BaseSprite btnShare_SP;


    //TextureRegion
    ITextureRegion btnRateITR;
    //Sprite
    BaseSprite btnRate_SP;

    //TextureRegion
    TiledTextureRegion soundTTR;
    //Sprite
    BaseAnimatedSprite btnSound_SP;

    //TextureRegion
    ITextureRegion btnRankingITR;
    //Sprite
    BaseSprite btnRanking_SP;

    //MoreApp
    int TOTAL_APPS = 5;
    /**
     * Filled by loadResource from icon1.png to iconN.png; index i pairs with entry i of the
     * package-name array in addMoreApp, so TOTAL_APPS must not exceed that array's five entries.
     */
    ITextureRegion[] mArrApp;

    /**
     * Horizontal gap in pixels between neighbouring round buttons.
     */
    float DISTANCE_BUTTON = 20.0f;


    /**
     * Atlas lists handed to every load call in loadResource; unLoadResource walks them to release
     * textures.
     */
    ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
    ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas;

    VertexBufferObjectManager mVertexBufferObjectManager;

    /**
     * Parent of every menu sprite; it is created in loadResource, and attach adds all children to
     * it.
     */
    Rectangle mRectangle_Main;


    /**
     * Only prepares empty atlas lists and the vertex buffer manager; no texture is loaded until
     * loadResource runs.
     */
    public StartScene(MenuGame mMainGame) {
        super(mMainGame);

        isClickButton = false;

        this.mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
        this.mVertexBufferObjectManager = mMainGame.getVertexBufferObjectManager();

        this.mListBuildableBitmapTextureAtlas = new ArrayList<BuildableBitmapTextureAtlas>();
    }

    //DoBackground
    @Override
    public void onDoBackGround(boolean isCancelled) {
        // Loading must finish before onComplelted runs attach, because attach reads every texture
        // region and mRectangle_Main set here.
        this.loadResource();
    }

    //DoComplelted
    @Override
    public void onComplelted() {
        this.attach();
    }

    //Load resources
    @Override
    public void loadResource() {
        // A transparent rectangle covering the screen, added to the main scene first so all menu
        // sprites attached later share one parent.
        this.mRectangle_Main = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
        mMainGame.mainScene.attachChild(mRectangle_Main);
        mRectangle_Main.setColor(Color.TRANSPARENT);

        //brickBlockPuzzleITR
        this.brickBlockPuzzleITR = mMainGame.loadTextureRegion("Menu/", "BrickBlockPuzzle.png", 649, 309, mListBitmapTextureAtlas);
        //soundTTR
        this.soundTTR = mMainGame.loadTiledTextureRegion("Menu/", "btnSound.png", 226, 113, 2, 1, mListBuildableBitmapTextureAtlas);

        //btnPlayITR
        this.btnPlayITR = mMainGame.loadTextureRegion("Menu/", "btnPlay.png", 337, 337, mListBitmapTextureAtlas);

        //btnLikeITR
        this.btnLikeITR = mMainGame.loadTextureRegion("Menu/", "btnLike.png", 113, 113, mListBitmapTextureAtlas);

        //btnRateITR
        this.btnRateITR = mMainGame.loadTextureRegion("Menu/", "btnRate.png", 113, 113, mListBitmapTextureAtlas);

        //btnShareITR
        this.btnShareITR = mMainGame.loadTextureRegion("Menu/", "btnShare.png", 113, 113, mListBitmapTextureAtlas);

        //btnRankingITR
        this.btnRankingITR = mMainGame.loadTextureRegion("Menu/", "btnRanking.png", 113, 113, mListBitmapTextureAtlas);

        //MoreApp
        this.mArrApp = new ITextureRegion[TOTAL_APPS];
        // Loads 200x200 icons named icon1.png through icon5.png; they are later drawn scaled to
        // 125x125.
        for (int i = 0; i < TOTAL_APPS; i++) {
            mArrApp[i] = mMainGame.loadTextureRegion("IconMore/", "icon" + (i + 1) + ".png", 200, 200, mListBitmapTextureAtlas);
        }


    }

    //Attach
    public void attach() {
        //TOP
        float pX = ConfigScreen.SCREENWIDTH / 2 - brickBlockPuzzleITR.getWidth() / 2;
        // Layout is computed top to bottom from sizes at attach time, e.g. title at y 30 with
        // height 309, so Play lands at 30 + 309 + 50 = 389.
        float pY = 30.0f;
        this.brickBlockPuzzle_SP = new Sprite(pX, pY, brickBlockPuzzleITR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(brickBlockPuzzle_SP);
        this.animationBrickBlockPuzzle(brickBlockPuzzle_SP);

        //MIDDLE
        pX = ConfigScreen.SCREENWIDTH / 2 - btnPlayITR.getWidth() / 2;
        pY = brickBlockPuzzle_SP.getY() + brickBlockPuzzle_SP.getHeight() + 50;
        this.btnPlay_SP = new BaseSprite(pX, pY, btnPlayITR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnPlay_SP);
        btnPlay_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnPlay_SP);

        //Ranking
        pX = ConfigScreen.SCREENWIDTH / 2 - btnRankingITR.getWidth() / 2;
        // The gap below Play equals one Ranking button height: 389 + 337 + 113 = 839.
        pY = btnPlay_SP.getY() + btnPlay_SP.getHeight() + btnRankingITR.getHeight();
        btnRanking_SP = new BaseSprite(pX, pY, btnRankingITR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnRanking_SP);
        btnRanking_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnRanking_SP);

        //Rate (left of Ranking)
        pX = btnRanking_SP.getX() - DISTANCE_BUTTON - btnRateITR.getWidth();
        // Raising by two thirds of the height lifts side buttons into an arc: 839 - 113/3*2 ≈
        // 763.7 for Rate, and the outer buttons rise the same amount again to about 688.3.
        pY = btnRanking_SP.getY() - btnRateITR.getHeight() / 3 * 2;
        btnRate_SP = new BaseSprite(pX, pY, btnRateITR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnRate_SP);
        btnRate_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnRate_SP);

        //Sound (right of Ranking)
        pX = btnRanking_SP.getX() + DISTANCE_BUTTON + soundTTR.getWidth();
        pY = btnRanking_SP.getY() - soundTTR.getHeight() / 3 * 2;
        btnSound_SP = new BaseAnimatedSprite(pX, pY, soundTTR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnSound_SP);
        btnSound_SP.setmIButtonAnimatedSprite(this);
        mMainGame.mainScene.registerTouchArea(btnSound_SP);
        // Passing false only syncs the icon frame with the stored sound setting, without toggling
        // it or touching music.
        this.changeStatusSound(btnSound_SP, false);


        //Like (left of Rate)
        pX = btnRate_SP.getX() - DISTANCE_BUTTON - btnRate_SP.getWidth();
        pY = btnRate_SP.getY() - btnRate_SP.getHeight() / 3 * 2;
        btnLike_SP = new BaseSprite(pX, pY, btnLikeITR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnLike_SP);
        btnLike_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnLike_SP);

        //Share (right of Sound)
        pX = btnSound_SP.getX() + DISTANCE_BUTTON + btnSound_SP.getWidth();
        pY = btnSound_SP.getY() - btnSound_SP.getHeight() / 3 * 2;
        btnShare_SP = new BaseSprite(pX, pY, btnShareITR, mVertexBufferObjectManager);
        mRectangle_Main.attachChild(btnShare_SP);
        btnShare_SP.setmIButtonSprite(this);
        mMainGame.mainScene.registerTouchArea(btnShare_SP);

        this.addMoreApp();
    }

    /*
     * More apps
     */
    public void addMoreApp() {
        // Entry i is the target opened by icon i, so order must match icon1 to icon5.
        String[] mArrApp_Str = new String[]{"com.puzzlegameapps.treasurehunter", "com.puzzlegameapps.blockpuzzleclassicgame",
                "com.puzzlegameapps.unblockpuzzle",
                "com.puzzlegameapps.candyblockpuzzlefree", "com.puzzlegameapps.brickpuzzlegame"};

        Sprite[] mArrApp_SP = new Sprite[TOTAL_APPS];

        // Icons are drawn at a fixed 125x125 whatever the region size.
        float pWidth = 125.0f, pHeight = 125.0f;

        float DISTANCE_APP = 15.0f;
        float pX_Start = 20.0f;
        // The icon row starts 20 px below the Ranking button, e.g. 839 + 113 + 20 = 972.
        float pY_Start = btnRanking_SP.getY() + btnRanking_SP.getHeight() + 20.0f;

        float pX = pX_Start;
        float pY = pY_Start;

        for (int i = 0; i < TOTAL_APPS; i++) {
            final int index = i;
            // Each icon carries its own touch handling, so it does not go through the onClick
            // dispatch used by the buttons.
            mArrApp_SP[i] = new Sprite(pX, pY, pWidth, pHeight, mArrApp[i], mVertexBufferObjectManager) {
                boolean isUp = true;

                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // isUp starts true and is reset on each press, so a lift opens the detail page
                    // unless a move in between left the icon.
                    if (pSceneTouchEvent.isActionDown()) {
                        isUp = true;
                    } else if (pSceneTouchEvent.isActionUp()) {
                        if (isUp) {
                            UtilLib.showDetailApp(mMainGame, mArrApp_Str[index]);
                        }
                    } else if (pSceneTouchEvent.isActionMove()) {
                        //Dragging off the icon cancels the click
                        if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1 ||
                                pTouchAreaLocalY < 1 || pTouchAreaLocalY > getHeight() - 1) {
                            // Any move within 1 px of an edge or beyond counts as leaving the icon
                            // and cancels the open on release.
                            isUp = false;
                        }

                    } else if (pSceneTouchEvent.isActionOutside()) {
                    }
                    // Returning true consumes every touch on an icon, including moves and outside
                    // events.
                    return true;
                }
            };

            // Steps right by icon width plus gap: x runs 20, 160, 300, 440, 580, so the fifth icon
            // ends at 705.
            pX = mArrApp_SP[i].getX() + pWidth + DISTANCE_APP;

            mRectangle_Main.attachChild(mArrApp_SP[i]);
            mMainGame.mainScene.registerTouchArea(mArrApp_SP[i]);

            //Animation
            this.animationMoreApp(mArrApp_SP[i]);
        }

    }


    //animationBrickBlockPuzzle
    public void animationBrickBlockPuzzle(Sprite mSprite) {
        // Uses the y at call time as the top of the bob, so this must run after the sprite is
        // placed.
        float pYStart = mSprite.getY();
        float pYTo = pYStart + 40.0f;
        // Moves 40 px down over 4 s, then back up over 4 s; the loop repeats this 8 s cycle
        // without end.
        MoveYModifier moveYModifier1 = new MoveYModifier(4.0f, pYStart, pYTo, EaseLinear.getInstance());
        MoveYModifier moveYModifier2 = new MoveYModifier(4.0f, pYTo, pYStart, EaseLinear.getInstance());
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(moveYModifier1, moveYModifier2);
        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);
        mSprite.registerEntityModifier(mLoopEntityModifier);
    }

    //animationMoreApp
    void animationMoreApp(Sprite mSprite) {
        // Shrinks to 95% over 0.5 s and grows back over 0.5 s, repeating in a 1 s loop.
        float pDuration = 0.5f;
        float pFromScale = 1.0f, pToScale = 0.95f;

        ScaleModifier mScaleModifier = new ScaleModifier(pDuration, pFromScale, pToScale);
        ScaleModifier mScaleModifier2 = new ScaleModifier(pDuration, pToScale, pFromScale);
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier, mScaleModifier2);

        LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);

        mSprite.registerEntityModifier(mLoopEntityModifier);
    }


    @Override
    public void unLoadResource() {
        // Unloads every atlas collected while loading, both plain and buildable ones.
        for (BitmapTextureAtlas mBAtlas : mListBitmapTextureAtlas) {
            mBAtlas.unload();
        }
        for (BuildableBitmapTextureAtlas mBAtlas : mListBuildableBitmapTextureAtlas) {
            mBAtlas.unload();
        }
        // Clearing the lists keeps a second call from unloading the same atlases again.
        mListBitmapTextureAtlas.clear();
        mListBuildableBitmapTextureAtlas.clear();
    }


    @Override
    public Sprite onDown(Sprite mSprite) {
        // The click sound plays on press, before any decision about whether the touch becomes a
        // click.
        mMainGame.getmManagerSound().click_button();
        return null;
    }

    @Override
    public Sprite onUp(Sprite mSprite) {
        return null;
    }

    @Override
    public Sprite onMove(Sprite mSprite) {
        return null;
    }

    @Override
    public Sprite onClick(Sprite mSprite) {
        // Actions run only while isClickButton is false; each button is matched by reference
        // against the sprites created in attach.
        if (isClickButton == false) {
            if (mSprite == btnShare_SP) {
                mMainGame.showShare();
            } else if (mSprite == btnPlay_SP) {
                mMainGame.nextPlayGame();
            } else if (mSprite == btnLike_SP) {
                mMainGame.showDownload();
            } else if (mSprite == btnRate_SP) {
                mMainGame.showRate();
            } else if (mSprite == btnRanking_SP) {
                // The ranking flow runs as work passed to MyLibUtil.handlerDoWork rather than
                // directly inside the touch callback.
                MyLibUtil.handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        // When a full-screen ad is ready it is shown first, and the ranking dialog
                        // waits for the ad to close; otherwise the dialog opens at once.
                        if (MyLibUtil.interstitial.isLoaded() == true) {
                            MyLibUtil.showAdMobFullBanner(new MyLibUtil.IAdmob() {

                                @Override
                                public void onAdOpened() {
                                }

                                @Override
                                public void onAdLoaded() {
                                }

                                @Override
                                public void onAdLeftApplication() {
                                }

                                @Override
                                public void onAdFailedToLoad() {
                                }

                                @Override
                                public void onAdClosed() {
                                    // Only the close callback opens the dialog; the other ad
                                    // callbacks do nothing.
                                    mMainGame.mDialogRanking.show(null);
                                }
                            });
                        } else {
                            mMainGame.mDialogRanking.show(null);
                        }
                    }
                });
            }
        }
        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite) {
        return null;
    }

    @Override
    public AnimatedSprite onDown(AnimatedSprite mAnimatedSprite) {
        mMainGame.getmManagerSound().click_button();
        return null;
    }

    @Override
    public AnimatedSprite onUp(AnimatedSprite mAnimatedSprite) {
        return null;
    }

    @Override
    public AnimatedSprite onMove(AnimatedSprite mAnimatedSprite) {
        return null;
    }

    @Override
    public AnimatedSprite onClick(AnimatedSprite mAnimatedSprite) {
        // The sound button is the only animated sprite that this menu handles.
        if (mAnimatedSprite == btnSound_SP) {
            this.changeStatusSound(btnSound_SP, true);
        }
        return null;
    }

    @Override
    public AnimatedSprite onMoveOut(AnimatedSprite mAnimatedSprite) {
        return null;
    }

    //Change Sound Status
    public void changeStatusSound(AnimatedSprite mAnimatedSprite, boolean isClick) {
        // Frame 0 means sound on and frame 1 means sound off; a click flips the stored setting and
        // starts or stops the menu music to match.
        if (isClick) {
            if (mMainGame.getmManagerSound().getSound()) {
                mAnimatedSprite.setCurrentTileIndex(1);
                mMainGame.getmManagerSound().setSound(false);
                mMainGame.getmManagerSound().music_menu_Stop();
            } else {
                mAnimatedSprite.setCurrentTileIndex(0);
                mMainGame.getmManagerSound().setSound(true);
                mMainGame.getmManagerSound().music_menu_Play();
            }
        } else {
            // Without a click the stored setting is only read, so calling this repeatedly never
            // changes it.
            if (mMainGame.getmManagerSound().getSound()) {
                mAnimatedSprite.setCurrentTileIndex(0);
            } else {
                mAnimatedSprite.setCurrentTileIndex(1);
            }
        }
    }

}
