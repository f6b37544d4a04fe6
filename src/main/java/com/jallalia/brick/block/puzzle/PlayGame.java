/*
 * Builds and runs the game screen. It fixes a 720 by 1280 portrait layout and attaches four
 * stacked transparent layers. It then shows a loading screen while a background job loads
 * resources and fonts and lays out the current box, the next-item preview, the score texts, the
 * best-score cup, the 14 by 12 brick board and the pause button. The box and board positions are
 * written into Config before ManagerItem is constructed. Scores arrive through addScore, and back
 * or pause opens the pause dialog.
 */
package com.jallalia.brick.block.puzzle;

import admob.libs.MyLibUtil;
import admob.libs.SharePref;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.mylog.Log;
import com.jallalia.brick.block.puzzle.base.BaseSprite;
import com.jallalia.brick.block.puzzle.dialog.DialogGameOver;
import com.jallalia.brick.block.puzzle.dialog.DialogInputName;
import com.jallalia.brick.block.puzzle.dialog.DialogPause;
import com.jallalia.brick.block.puzzle.myinterface.IButtonSprite;
import com.jallalia.brick.block.puzzle.myinterface.ILoading;
import com.jallalia.brick.block.puzzle.play.Background;
import com.jallalia.brick.block.puzzle.play.Database;
import com.jallalia.brick.block.puzzle.play.ManagerFonts;
import com.jallalia.brick.block.puzzle.play.ManagerItem;
import com.jallalia.brick.block.puzzle.play.ManagerResourcePlay;
import com.jallalia.brick.block.puzzle.sound.ManagerSound;

import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class PlayGame extends BaseMainGame implements IButtonSprite {

    StartScene mStartScene;

    /**
     * Raised only by addScore. bestScore is read from SharePref in addItemInfo and is not changed
     * anywhere else in this class.
     */
    public int currentScore = 0;
    public int bestScore = 0;

    public ManagerSound mManagerSound;
    public ManagerFonts mManagerFonts;

    public SharePref mSharePref;
    public ManagerItem mManagerItem;
    public ManagerResourcePlay mManagerResourcePlay;
    public DialogPause mDialogPause;
    public DialogGameOver mDialogGameOver;

    /**
     * Full-screen transparent containers created in createScene and attached to the main scene in
     * the order 1 to 4. The board graphics go on layer1 and the pause button goes on layer3.
     */
    public Rectangle layer1;
    public Rectangle layer2;
    public Rectangle layer3;
    public Rectangle layer4;

    /**
     * Background cell sprites of the board, indexed [row][column]: 14 rows by 12 columns, filled
     * by addBrickBg.
     */
    public Sprite[][] bgGridMatrix = new Sprite[14][12];

    Text mTextScore;
    Text mTextBestScore;

    BaseSprite mPause;

    Background mBackground;

    Sprite bgVienCurrent;
    Sprite bgVienNext;
    Sprite newScore;
    Sprite iconCup;
    Sprite titleNext;
    Sprite titleScore;

    /**
     * Set true in closeLoadingCompleted, after the loading screen has closed.
     */
    boolean isClickButtonPause = false;
    /**
     * Keeps showNewScore from running more than once for this activity instance.
     */
    boolean isShowNewScore = false;


    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        // Created here, before the scene is built, because addItemInfo reads the stored best score
        // from it.
        mSharePref = new SharePref(this);
    }

    @Override
    protected void onSetContentView() {
        // The ad flag is set before the superclass builds the content view; after that a bottom
        // banner is added and the full-screen ad is prepared.
        MyLibUtil.setAdmob(true);
        super.onSetContentView();
        addAdmob(Config.keyAdmob, Gravity.BOTTOM);
        MyLibUtil.iniAdmobFullBanner(this, Config.keyAdmobFull);
    }

    @Override
    public void iniConfigScreen() {
        super.iniConfigScreen();

        // Every position computed in this class, such as the pause button x and the centred board,
        // is in this fixed 720 by 1280 space.
        ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
        ConfigScreen.SCREENWIDTH = 720;
        ConfigScreen.SCREENHEIGHT = 1280;

        ConfigScreen.mRatioResolutionPolicy = null;
        Log.setDebug(true);
        Log.e("", "iniConfigScreen");
    }

    @Override
    public void createScene() {
        // Sound is loaded and music is started first. From then on, onPause and onResume (which
        // check for a null manager) can stop and restart it.
        mManagerSound = new ManagerSound();
        mManagerSound.load(getEngine(), this);
        mManagerSound.music_Play();

        mManagerResourcePlay = new ManagerResourcePlay(this);

        mLoading = new LoadingPlay(this);

        // Touches bind to the area that was hit on action down and are tested front to back, so
        // the topmost touch area gets them first.
        mainScene.setTouchAreaBindingOnActionDownEnabled(true);
        mainScene.setOnAreaTouchTraversalFrontToBack();

        layer1 = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
               ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
        layer1.setColor(Color.TRANSPARENT);
        mainScene.attachChild(layer1);

        layer2 = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
                ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
        layer2.setColor(Color.TRANSPARENT);
        mainScene.attachChild(layer2);

        layer3 = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
                ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
        layer3.setColor(Color.TRANSPARENT);
        mainScene.attachChild(layer3);

        layer4 = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
                ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
        layer4.setColor(Color.TRANSPARENT);
        mainScene.attachChild(layer4);

        // Runs last because it needs mLoading and the layers to exist already.
        showStart();
    }

    @Override
    public void createResources() {
    }

    @Override
    public Engine getEngie() {
        return mEngine;
    }

    LoadingPlay mLoading;

    /**
     * Creates the background and hands the loading screen two callbacks. Once the loading screen
     * is shown, a background job loads resources, then fonts, then builds the layout. The order
     * matters: addItemInfo needs the fonts and writes the Config coordinates before ManagerItem is
     * constructed. When the job completes, the loading screen is hidden. After it has closed, the
     * next item is moved into the current box.
     */
    public void showStart() {
        mBackground = new Background(this);
        ILoading mILoading = new ILoading() {

            @Override
            public void showLoadingCompleted() {

                IDoBackGround mIDoBackGround = new IDoBackGround() {
                    // noi thuc hien cong viec ngam
                    @Override
                    public void onDoBackGround(boolean isCancelled) {
                        mManagerResourcePlay.loadResource();
                        mManagerFonts = new ManagerFonts(PlayGame.this);
                        mManagerFonts.loadFont();

                        addItemInfo();
                        mManagerItem = new ManagerItem(PlayGame.this);

                        addButtonPause();

                        mDialogPause = new DialogPause(PlayGame.this);

                        mDialogGameOver = new DialogGameOver(PlayGame.this);

                        // Re-sorts the scene's children by Z index after everything has been
                        // attached by this job.
                        mainScene.sortChildren();
                    }

                    @Override
                    public void onComplelted() {
                        mLoading.hideLoading(true);
                    }
                };
                //thuc hien hien thi cac nut, text...
                MyLibUtil.doBackGround(mIDoBackGround);

            }

            @Override
            public void closeLoadingCompleted() {

                mManagerItem.movePositionItemNextToPositionItemCurrent();
                isClickButtonPause = true;
            }
        };

        mLoading.setmILoading(mILoading);
        mLoading.showLoading(true);
    }

    /**
     * Runs the database check through the work handler. Only when checkScore returns a row below
     * 10 is the name dialog shown, with that row and the score. For example, a row of 3 opens the
     * dialog, while a row of 10 or more shows nothing.
     */
    public void showDialogInputName(final int score) {
        MyLibUtil.handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                Database mDatabase = new Database(PlayGame.this);
                int row = mDatabase.checkScore(score);
                if (row < 10) {
                    DialogInputName mDialogInputName = new DialogInputName(PlayGame.this, row, score);
                    mDialogInputName.show();
                }
            }
        });

    }
    /**
     * Puts the pause button on layer3. Its listener plays the click sound on down and opens the
     * pause dialog on click; the other callbacks do nothing. The sprite must be registered as a
     * touch area, or the scene never delivers touches to it.
     */
    public void addButtonPause() {
        ITextureRegion btnPauseTTR = mManagerResourcePlay.getBtnPauseTTR();
        // Places the button 10 px in from the right edge and 10 px down from the top. On a
        // 720-wide screen with a 65-wide texture, x = 645.
        float pX = ConfigScreen.SCREENWIDTH - btnPauseTTR.getWidth() - 10;
        float pY = 10;
        mPause = new BaseSprite(pX, pY, btnPauseTTR, mVertexBufferObjectManager);
        mPause.setmIButtonSprite(new IButtonSprite() {

            @Override
            public Sprite onUp(Sprite mSprite) {
                return null;
            }

            @Override
            public Sprite onMoveOut(Sprite mSprite) {
                return null;
            }

            @Override
            public Sprite onMove(Sprite mSprite) {
                return null;
            }

            @Override
            public Sprite onDown(Sprite mSprite) {
                mManagerSound.click_button();
                return null;
            }

            @Override
            public Sprite onClick(Sprite mSprite) {
                mDialogPause.show(null);
                return null;
            }
        });

        layer3.attachChild(mPause);
        mainScene.registerTouchArea(mPause);
    }

    /**
     * Lays out the static board graphics on layer1, each position derived from one placed before
     * it. The current box comes first, then its border, the preview box to its right, the score
     * and best-score texts to its left, and the brick board below it.
     */
    public void addItemInfo() {
        //hinh chu new score
        ITextureRegion mTextureRegion = mManagerResourcePlay.getNewScoreTTR();
        // The banner starts at x -60 with its bottom edge at y 0, just above the visible screen,
        // until showNewScore slides it.
        float pX = - 60;
        float pY = - mTextureRegion.getHeight();
        newScore = new Sprite(pX, pY, mTextureRegion, mVertexBufferObjectManager);
        layer1.attachChild(newScore);

        pY = 40;
        // The current box is a 4 by 4 grid of cells PWHITEM wide, centred horizontally at y 40.
        // Its top-left corner is published in Config.XCurrent and Config.YCurrent.
        float pWHBGCurrent = 4 * Config.PWHITEM;
        pX = layer1.getWidth()/2 - pWHBGCurrent/2;
        float pXTMP = pX;
        float pYTMP = pY;
        Config.XCurrent = pX;
        Config.YCurrent = pY;
        Sprite mSprite;
        //nen o chua cach block item de kiem tra dien loi hay ko.
        mTextureRegion = mManagerResourcePlay.getBgGridCurrentTTR();
        for (int i = 0; i < 4; i++) {

            for (int j = 0; j < 4; j++) {
                mSprite = new Sprite(pXTMP, pYTMP,
                        mTextureRegion, mVertexBufferObjectManager);
                layer1.attachChild(mSprite);

                pXTMP += Config.PWHITEM;
            }
            // Each finished row moves down one cell and resets x to the box's left edge, so every
            // row starts at the same x.
            pYTMP += Config.PWHITEM;
            pXTMP = pX;
        }


        mTextureRegion = mManagerResourcePlay.getBgVienTTR();
        // Centres the border on the 4 by 4 grid by subtracting half the difference between the
        // border size and the grid size on each axis.
        pXTMP = pX - (mTextureRegion.getWidth() - pWHBGCurrent) / 2;
        pYTMP = pY - (mTextureRegion.getHeight() - pWHBGCurrent) / 2;

        bgVienCurrent = new Sprite(pXTMP, pYTMP,
                mTextureRegion, mVertexBufferObjectManager);
        layer1.attachChild(bgVienCurrent);

        //---- ve o the hien ket qua tiep theo ngau nhien
        float pWHBGNext = 5 * 28;
        pX = bgVienCurrent.getX() + bgVienCurrent.getWidth() + 40;
        pY = bgVienCurrent.getY() + bgVienCurrent.getHeight() - pWHBGNext;

        mTextureRegion = mManagerResourcePlay.getBgGridNextTTR();
        pXTMP = pX;
        pYTMP = pY;
        Config.XNextStart = pX;
        Config.YNextStart = pY;

        for (int i = 0; i < 4; i++) {

            for (int j = 0; j < 4; j++) {
                mSprite = new Sprite(pXTMP, pYTMP,
                        mTextureRegion, mVertexBufferObjectManager);
                layer1.attachChild(mSprite);

                // Preview cells use a 35 px step, so the 4 by 4 grid spans 140 px, matching
                // pWHBGNext.
                pXTMP += 35;
            }
            pYTMP += 35;
            pXTMP = pX;
        }

        mTextureRegion = mManagerResourcePlay.getBgVienTTR();
        // The border grows to 150 px so it overhangs the 140 px grid by (150 - 140) / 2 = 5 px on
        // each side. The texture is stretched to 150 by 150.
        pWHBGNext+=10;
        pXTMP = pX - (pWHBGNext - 28 * 5) / 2;
        pYTMP = pY - (pWHBGNext - 28 * 5) / 2;
        bgVienNext = new Sprite(pXTMP, pYTMP, pWHBGNext, pWHBGNext,
                mTextureRegion, mVertexBufferObjectManager);
        layer1.attachChild(bgVienNext);

        mTextureRegion = mManagerResourcePlay.getTxtNextTTR();
        pX = bgVienNext.getX()
                + bgVienNext.getWidth() / 2
                - mTextureRegion.getWidth() / 2;
        // The title is centred over the preview border and sits 15 px above it.
        pY = bgVienNext.getY() - mTextureRegion.getHeight() - 15;
        titleNext = new Sprite(pX, pY, mTextureRegion, mVertexBufferObjectManager);
        layer1.attachChild(titleNext);


        //-----VE BOARD
        mTextScore = new Text(-10000, -10000,
                mManagerFonts.getmScoreFont(), "000000", 10,
                new TextOptions(HorizontalAlign.CENTER),
                mVertexBufferObjectManager);

        pX = bgVienCurrent.getX() / 2
                - mTextScore.getWidth() / 2;
        // Lines the bottom of the score text up with the bottom of the current border.
        pY = bgVienCurrent.getHeight() + bgVienCurrent.getY() - mTextScore.getHeight();

        mTextScore.setPosition(pX, pY);

        layer1.attachChild(mTextScore);

        setTextScore();

        mTextureRegion = mManagerResourcePlay.getTxtScoreTTR();
        pX = bgVienCurrent.getWidth() / 2
                - mTextureRegion.getWidth() / 2;
        // The score title sits 15 px above the score text.
        pY = mTextScore.getY() - mTextureRegion.getHeight() - 15;
        titleScore = new Sprite(pX, pY, mTextureRegion, mVertexBufferObjectManager);
        layer1.attachChild(titleScore);



        //ve item cup;
        bestScore = mSharePref.getInt("KeyBestScore", Config.BEST_SCORE_DEFAULT);
        mTextBestScore = new Text(-10000, -10000,
                mManagerFonts.getmBestScoreFont(), bestScore + "", 10,
                new TextOptions(HorizontalAlign.CENTER),
                mVertexBufferObjectManager);

        pX = bgVienCurrent.getX() / 2 - mTextBestScore.getWidth() / 2;
        // The best score sits 30 px above the score title. The cup goes 10 px to its left and is
        // centred on it vertically.
        pY = titleScore.getY()
                - mTextBestScore.getHeight() - 30;
        mTextBestScore.setPosition(pX, pY);
        layer1.attachChild(mTextBestScore);

        mTextureRegion = mManagerResourcePlay.getIconCupTTR();
        pX = mTextBestScore.getX() - mTextureRegion.getWidth() - 10;
        pY = mTextBestScore.getY() + mTextBestScore.getHeight() / 2 - mTextureRegion.getHeight() / 2;
        iconCup = new Sprite(pX, pY, mTextureRegion, mVertexBufferObjectManager);
        layer1.attachChild(iconCup);


        //----VE BRICKBG
        mTextureRegion = mManagerResourcePlay.getBgGridTTR();
        // The board background is centred horizontally and placed 20 px below the current border.
        pX = layer1.getWidth() / 2 - mTextureRegion.getWidth() / 2;
        pY = bgVienCurrent.getY() + bgVienCurrent.getHeight() + 20;
        Sprite bgGrid = new Sprite(pX, pY, mTextureRegion, mVertexBufferObjectManager);
        layer1.attachChild(bgGrid);

        addBrickBg(bgGrid);


    }

    public void showNewScore() {
        mManagerSound.newScore_Play();
        // Slides the banner from its current y to -110 over one second.
        MoveYModifier mMoveYModifier = new MoveYModifier(1, newScore.getY(), -110);
        newScore.registerEntityModifier(mMoveYModifier);
    }

    /**
     * Centres a 12 column by 14 row grid of PWHITEM cells on the board background and fills
     * bgGridMatrix row by row. X_START is the board's centre x minus 6 cells, and Y_START is its
     * centre y minus 7 cells. Both are stored in Config.XStart and Config.YStart.
     */
    public void addBrickBg(Sprite bgGrid) {
        ITextureRegion mTextureRegion;
        mTextureRegion = mManagerResourcePlay.getBrickBgTTR();
        float X_START = bgGrid.getX() + bgGrid.getWidth() / 2 - Config.PWHITEM * 12 / 2;
        float Y_START = bgGrid.getY() + bgGrid.getHeight() / 2 - Config.PWHITEM * 14 / 2;
        Config.XStart = X_START;
        Config.YStart = Y_START;
        float XTMP = X_START;
        float YTMP = Y_START;

        for (int i = 0; i < 14; i++) {

            for (int j = 0; j < 12; j++) {
                bgGridMatrix[i][j] = new Sprite(XTMP, YTMP, mTextureRegion, mVertexBufferObjectManager);
                layer1.attachChild(bgGridMatrix[i][j]);

                XTMP += Config.PWHITEM;
            }
            YTMP += Config.PWHITEM;
            XTMP = X_START;
        }


    }

    /**
     * Shows currentScore and recomputes x from bgVienCurrent's width and the new text width, since
     * the width changes with the number of digits. Then it pulses the text.
     */
    public void setTextScore() {
        mTextScore.setText(currentScore + "");
        float pX = bgVienCurrent.getWidth() / 2
                - mTextScore.getWidth() / 2;

        mTextScore.setX(pX);
        animationText(mTextScore);
    }

    /**
     * Writes currentScore into the best-score text, because addScore calls this only while the
     * current score is above bestScore. After re-centring the text, the cup is moved to stay 10 px
     * to its left.
     */
    public void setTextBestScore() {
        mTextBestScore.setText(currentScore + "");
        float pX = bgVienCurrent.getX() / 2
                - mTextBestScore.getWidth() / 2;

        mTextBestScore.setX(pX);

        pX = mTextBestScore.getX() - iconCup.getWidth() - 10;
        iconCup.setX(pX);

        animationText(mTextBestScore);
    }

    void animationText(Text mText) {

        // Skips the pulse while any modifier is still running on the text, so rapid score changes
        // don't stack scale animations.
        if (mText.getEntityModifierCount() == 0) {
            // The pulse scales up to 1.3 over 0.1 s, then back down to 1 over another 0.1 s.
            ScaleModifier mScaleModifierUp = new ScaleModifier(0.1f, 1, 1.3f);
            ScaleModifier mScaleModifierDown = new ScaleModifier(0.1f, 1.3f, 1);
            SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifierUp,
                    mScaleModifierDown);

            mText.registerEntityModifier(mSequenceEntityModifier);
        }
    }

    /**
     * With bestScore 500 and currentScore 480, addScore(30) gives 510, updates both texts and
     * shows the banner. A later addScore(10) updates both texts again without the banner.
     */
    public void addScore(int score) {
        currentScore += score;
        setTextScore();
        if (bestScore < currentScore) {
            setTextBestScore();
            if (!isShowNewScore) {
                isShowNewScore = true;
                showNewScore();
            }
        }
    }

    @Override
    public void onBackPressed() {
        mManagerSound.click_button();
        // The pause dialog exists only once the loading job has built it.
        if (mDialogPause != null) {
            mDialogPause.show(null);
        }
    }


    @Override
    public void onPause() {
        // The sound manager is null until createScene runs, which is why this method and onResume
        // check for it.
        super.onPause();
        if (mManagerSound != null) {
            mManagerSound.music_Stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mManagerSound != null) {
            mManagerSound.music_Play();
        }

    }

    /**
     * Guards finish so that its redirect to the menu runs only once for this activity.
     */
    boolean isFinish = false;

    @Override
    public void finish() {
        // The flag makes the inner finish() call skip this block, so the menu is started once.
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing menu instance in the
        // task.
        if (!isFinish) {
            isFinish = true;
            Intent mIntent = new Intent(this, MenuGame.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(mIntent);
        }
        super.finish();
    }

    public void showMoreGame() {
	UtilLib.nextMyListAppOnGooglePlay(this, Config.DEVERLOPER);
    }

    /**
     * Calls finish, which starts the menu activity, and then starts a new PlayGame.
     */
    public void newGame() {
        Intent mIntent = new Intent(this, PlayGame.class);
        finish();
        startActivity(mIntent);
    }
    public void setmStartScene(StartScene mStartScene) {
        this.mStartScene = mStartScene;
    }

    public ManagerSound getmManagerSound() {
        return mManagerSound;
    }

    public void setmManagerSound(ManagerSound mManagerSound) {
        this.mManagerSound = mManagerSound;
    }

    /**
     * These callbacks on the activity itself do nothing; the pause button uses its own listener.
     */
    @Override
    public Sprite onDown(Sprite mSprite) {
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
        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite) {
        return null;
    }
}
