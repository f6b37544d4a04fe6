/*
 * Runs the board of a block puzzle in which a dragged piece removes the bricks it is dropped on. A
 * 14-row by 12-column grid of brick Items starts full, and a piece may only be dropped where every
 * one of its cells lands on a brick that is still there. A full-screen transparent rectangle takes
 * touches: it drags the current piece, highlights the cells under it through
 * showSquareFollowBrick, and on release goes through check and swapItem. A successful drop deletes
 * the covered bricks, and checkEat clears rows left fully empty, slides the bricks above them down
 * and refills the top rows before calling back so the next piece moves into the current slot.
 * Shapes are int matrices stored as the piece rectangle's user data, and Point.x/Point.y hold a
 * row and a column, not screen coordinates.
 */
package com.jallalia.brick.block.puzzle.play;

import admob.libs.util.UtilLib;

import android.graphics.Point;
import android.util.Log;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.brick.block.puzzle.Config;
import com.jallalia.brick.block.puzzle.PlayGame;
import com.jallalia.brick.block.puzzle.object.ObjectJewelsDeluxe;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ManagerItem extends ObjectJewelsDeluxe {
	
	/**
	 * Static, so every ManagerItem shares it. The constructor turns it on and checkMove turns it
	 * off at game over; while it is off, the touch rectangle does not handle touches.
	 */
	public static boolean isTouchItem =true;
	
	/**
	 * The piece being dragged. It is null between a successful drop and the end of the next
	 * piece's move into this slot, and touches are not taken during that time.
	 */
	Rectangle mRectangleItemCurrent = null;
	/**
	 * Preview piece, shown at 0.63 scale. It becomes current when the animation in
	 * movePositionItemNextToPositionItemCurrent ends.
	 */
	Rectangle mRectangleItemNext = null;
	Rectangle mRectangleTouch = null;
	/**
	 * Set on touch down and cleared on release, so move and up events act only on a drag that
	 * began on this area.
	 */
	boolean isUp = false;
	
	/**
	 * Board bricks shrunk to 0.90 as a drop preview. clearListRectangle sets them back to full
	 * scale.
	 */
	ArrayList<Item> listRectangle = new ArrayList<Item>();
	
	PlayGame mPlayGame ;
	ManagerResourcePlay mManagerResourcePlay;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	VertexBufferObjectManager mVertexBufferObjectManager;	
	
	
	ArrayList<ITextureRegion> mListITextureRegions ;
	ITextureRegion[] itemTTR;
	
	/**
	 * Indexed [row][column]. A non-null entry is a brick still present; null means a drop already
	 * cleared that cell.
	 */
	Item[][] brickDiamondMatrix ;
	
	
	public ManagerItem(PlayGame pPlayGame) {
		super(pPlayGame);		
		mPlayGame = pPlayGame;		
		mManagerResourcePlay = pPlayGame.mManagerResourcePlay;
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		mVertexBufferObjectManager = pPlayGame.getVertexBufferObjectManager();
		mListITextureRegions = new ArrayList<ITextureRegion>();
		
		itemTTR=mPlayGame.mManagerResourcePlay.getItemTTR();

		
		brickDiamondMatrix = new Item[14][12];
		iniBrickDiamondMatrix();
		
		// Only a next piece is made here. The current slot stays null, so the checkMove that this
		// call runs does nothing yet.
		createItemNext();		
		isTouchItem = true;
		
		
		mRectangleTouch = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager){
			float pointX = 0;
			float pointY = 0;
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean handled = true;
				// When input is disabled, or no piece is current, the touch is not consumed.
				if(isTouchItem){
					if(mRectangleItemCurrent== null){
						return false;
					}
					
					if(pSceneTouchEvent.isActionDown()){
						isUp=true;
						
						// These offsets centre the piece horizontally on the finger and put its
						// bottom edge 0.2 of its height above it, so the finger does not cover the
						// piece.
						pointX = mRectangleItemCurrent.getWidth()/2;
						pointY = mRectangleItemCurrent.getHeight()*1.2f;
						
						scaleChildRectangleItemCurrent(0.90f);
						mRectangleItemCurrent.setPosition(pSceneTouchEvent.getX()-pointX, pSceneTouchEvent.getY() - pointY);	
						mPlayGame.mManagerSound.touchItemNext_Play();
					}else if(pSceneTouchEvent.isActionUp()){	
						if(isUp){
							check();
							isUp = false;
						}					
					}else if(pSceneTouchEvent.isActionMove()){
						if(isUp){
							mRectangleItemCurrent.setPosition(pSceneTouchEvent.getX() - pointX,pSceneTouchEvent.getY() - pointY);
							// Child 0 is the anchor: the first 1 of the shape matrix in row-major
							// order, the order in which createItemNext attaches children. Its
							// centre in scene coordinates picks the board cell the whole piece
							// aligns to, and check uses the same anchor, so the preview matches
							// the drop.
							Item mItem = (Item)mRectangleItemCurrent.getChildByIndex(0);							
							
							float pXCenter = mRectangleItemCurrent.getX()+mItem.getX()+mItem.getWidth()/2;
							float pYCenter = mRectangleItemCurrent.getY()+mItem.getY()+mItem.getHeight()/2;
							mPlayGame.mManagerItem.showSquareFollowBrick(mItem, pXCenter, pYCenter,mRectangleItemCurrent);	
						}						
					}else if(pSceneTouchEvent.isActionOutside()){
						
					}					
				}else{
					handled = false;
				}
				return handled;
			}
		};
		mRectangleTouch.setColor(Color.TRANSPARENT);
		mPlayGame.layer1.attachChild(mRectangleTouch);
		// The area spans SCREENWIDTH by SCREENHEIGHT, so a drag anywhere on screen reaches it.
		mPlayGame.mainScene.registerTouchArea(mRectangleTouch);
	}
	
	/**
	 * Scales each cell rather than the rectangle, so the rectangle's position, which is used for
	 * the anchor centre, is unchanged.
	 */
	public void scaleChildRectangleItemCurrent(float pScale){
		for(int i=0;i<mRectangleItemCurrent.getChildCount();i++){
			Item mItem = (Item)mRectangleItemCurrent.getChildByIndex(i);
			mItem.setScale(pScale);
		}
	}
	
	/**
	 * Cell (i, j) sits at XStart + PWHITEM*j, YStart + PWHITEM*i, so i is the row growing downward
	 * and j is the column. getPointStart, checkMove and addAddBrickDiamondMatrix use the same
	 * formula.
	 */
	public void iniBrickDiamondMatrix(){

		ITextureRegion pTextureRegion = mManagerResourcePlay.getBrickDiamondTTR();
		for(int i=0;i<14;i++){
			for(int j=0;j<12;j++){
				float pX = Config.XStart+Config.PWHITEM*j;
				float pY = Config.YStart+Config.PWHITEM*i;  
				brickDiamondMatrix[i][j] = new Item(mPlayGame, i, j, pX, pY, Config.PWHITEM, Config.PWHITEM, pTextureRegion, mVertexBufferObjectManager);
				mPlayGame.layer2.attachChild(brickDiamondMatrix[i][j]);
			}
		}
	}
	
	/**
	 * Returns Point(row, column) for the cell whose square strictly contains the point. It returns
	 * null outside the board or exactly on a grid line, and every caller treats null as "cannot
	 * place".
	 */
	public Point getPointStart(float pXCenter,float pYCenter){		
		for(int i=0;i<14;i++){
			for(int j=0;j<12;j++){
				float pX = Config.XStart+Config.PWHITEM*j;
				float pY = Config.YStart+Config.PWHITEM*i;
				if(pXCenter >pX && pXCenter < pX+Config.PWHITEM){
					if(pYCenter >pY && pYCenter < pY+Config.PWHITEM){
						return new Point(i, j);
					}
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Same placement test as swapItem, without side effects; checkMove uses it. It is true only if
	 * each filled shape cell maps inside the 14x12 board onto a brick that is still present.
	 */
	public boolean checkIsMoveItemToMatrix(Sprite mSprite,float pXCenter,float pYCenter, Rectangle mRectangleItem){
		Point point = getPointStart(pXCenter,pYCenter);
		if(point != null){
			int i = point.x;
			int j = point.y;
			
			Point pSP = (Point) mSprite.getUserData();
			int ISP = pSP.x;
			int JSP = pSP.y;
			
			int[][] matrixRectangleItem = (int[][]) mRectangleItem.getUserData();
			for(int k = 0;k<DefineItem.TOTAL_ROW; k++){
				for(int l=0;l<DefineItem.TOTAL_COLUM; l++){
					if(matrixRectangleItem[k][l] == 1){
						int tmpI = ISP - k;
						int tmpJ = JSP - l;
						
						// A shape cell (k, l) lands at the anchor's board cell plus its offset
						// from the anchor: INEW = i + (k - ISP). For example, with the anchor at
						// shape cell (0, 1) over board cell (5, 5), shape cell (1, 0) lands on (6,
						// 4).
						int INEW = i-tmpI;
						int JNEW = j-tmpJ;
						
						if(INEW < 0 || INEW >= 14){
							return false;
						}
						if(JNEW < 0 || JNEW >= 12){
							return false;
						}
						// Null means that cell was already cleared, and pieces only go onto
						// bricks.
						if(brickDiamondMatrix[INEW][JNEW] == null){
							return false;
						}						
					}
				}
			}
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * If any cell does not fit, existing highlights are cleared and none are shown. Otherwise the
	 * target bricks are shrunk and remembered.
	 */
	public void showSquareFollowBrick(Item mItem,float pXCenter,float pYCenter, Rectangle mRectangleItem){
		Point point = getPointStart(pXCenter,pYCenter);
		if(point != null){
			int i = point.x;
			int j = point.y;
			
			Point pSP = (Point) mItem.getUserData();
			int ISP = pSP.x;
			int JSP = pSP.y;
			
			int[][] matrixRectangleItem = (int[][]) mRectangleItem.getUserData();
			ArrayList<Point> listPositionAttach = new ArrayList<Point>(); 
			for(int k = 0;k<DefineItem.TOTAL_ROW; k++){
				for(int l=0;l<DefineItem.TOTAL_COLUM; l++){
					if(matrixRectangleItem[k][l] == 1){
						int tmpI = ISP - k;
						int tmpJ = JSP - l;
						
						int INEW = i-tmpI;
						int JNEW = j-tmpJ;
						
						if(INEW < 0 || INEW >= 14){
							clearListRectangle();
							return;
						}
						if(JNEW < 0 || JNEW >= 12){
							clearListRectangle();
							return;
						}
						
						if(brickDiamondMatrix[INEW][JNEW] == null){
							clearListRectangle();
							return;
						}
						
						listPositionAttach.add(new Point(INEW, JNEW));											
					}
				}
			}
			// Old highlights are cleared only after the whole shape has passed, so a fitting
			// position replaces the previous one.
			clearListRectangle();
			// listPositionAttach holds one entry per 1 in the matrix, and createItemNext attached
			// one child per 1, so the child count indexes it exactly.
			for(int k=0;k<mRectangleItem.getChildCount();k++){
				Point p = listPositionAttach.get(k);
				brickDiamondMatrix[p.x][p.y].setScale(0.90f);
				listRectangle.add(brickDiamondMatrix[p.x][p.y]);
			}
		}
	}
	
	public void clearListRectangle(){
		for(int k=0;k<listRectangle.size();k++){
			listRectangle.get(k).setScale(1.0f);
		}
		listRectangle.clear();
	}
	
	/**
	 * mClose runs when the drop does not fit, which slides the piece back. mCloseComplete is
	 * handed to checkEat and runs once the board has been updated.
	 */
	public void swapItem(Item mItem,float pXCenter,float pYCenter, Rectangle mRectangleItem,IClose mClose, IClose mCloseComplete){
		clearListRectangle();
		Point point = getPointStart(pXCenter,pYCenter);
		if(point != null){
			int i = point.x;
			int j = point.y;
			
			Point pSP = (Point) mItem.getUserData();
			int ISP = pSP.x;
			int JSP = pSP.y;
			
			int[][] matrixRectangleItem = (int[][]) mRectangleItem.getUserData();
			ArrayList<Point> listPositionAttach = new ArrayList<Point>(); 
			for(int k = 0;k<DefineItem.TOTAL_ROW; k++){
				for(int l=0;l<DefineItem.TOTAL_COLUM; l++){
					if(matrixRectangleItem[k][l] == 1){
						int tmpI = ISP - k;
						int tmpJ = JSP - l;
						
						int INEW = i-tmpI;
						int JNEW = j-tmpJ;
						
						if(INEW < 0 || INEW >= 14){
							mClose.onClose();
							return;
						}
						if(JNEW < 0 || JNEW >= 12){
							mClose.onClose();
							return;
						}						
						if(brickDiamondMatrix[INEW][JNEW] == null){
							mClose.onClose();
							return;
						}					
						listPositionAttach.add(new Point(INEW, JNEW));
					}
				}
			}
			
			mPlayGame.mManagerSound.swapItem_Play();
			// Each piece cell is removed from the scene and paired with one target position. The
			// brick there is animated away and its slot set to null, until the rectangle has no
			// children left.
			while(mRectangleItem.getChildCount()>0){
				Item mItem2 = (Item)mRectangleItem.getChildByIndex(0);							
				mItem2.detachSelf();
				mPlayGame.removeEntity(mItem2);									
				
				Point p = listPositionAttach.get(0);
				listPositionAttach.remove(0);
				
				animationDeleteBrickDiamond(brickDiamondMatrix[p.x][p.y]);	
				brickDiamondMatrix[p.x][p.y]=null;			
			}		
			
			// Row clearing runs right away while the deleted bricks are still animating; their
			// slots are already null.
			checkEat(mCloseComplete);
			
		}else{
			mClose.onClose();
		}		
	}
	
	/**
	 * The brick is moved to layer4 and thrown along a random jump arc while it fades and shrinks.
	 */
	public void animationDeleteBrickDiamond(Item mItem){		
		mItem.detachSelf();
		mPlayGame.layer4.attachChild(mItem);
		
		// The duration is a random value from about 500 to 1000 divided by 900, roughly 0.56 to
		// 1.11 s. The landing point is offset by up to 350 px on each axis.
		float pDuration = UtilLib.getRandomIndex(500, 1000)/900f;
		float pToX = UtilLib.getRandomIndex(-350, 350);
		float pToY = UtilLib.getRandomIndex(-350, 350);
		int pJumpHeight = UtilLib.getRandomIndex(50, 300);
		
		float pFromX = mItem.getX();
		float pFromY = mItem.getY();
		
		JumpModifier mJumpModifier = new JumpModifier(pDuration, pFromX, pFromX+pToX, pFromY, pFromY+pToY, pJumpHeight){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// Removal and SCORE_FOR_BRICK both happen when each brick's own animation ends.
				mPlayGame.removeEntity(mItem);
				mPlayGame.addScore(Config.SCORE_FOR_BRICK);
			};
		};
		ScaleModifier mScaleModifier = new ScaleModifier(pDuration, 1, 0);
		AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 1, 0);
		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mJumpModifier,mAlphaModifier,mScaleModifier);
		mItem.registerEntityModifier(mParallelEntityModifier);
	}
	
	public void resetMatrix(){
		for(int i=0;i<14;i++){
			for(int j=0;j<12;j++){	
				
			}
		}
	}
	
	/**
	 * A row is cleared only when all 12 of its cells are null. Cleared row indices go into
	 * listIRow in increasing order, and the 12 background sprites of each cleared row are
	 * collected.
	 */
	public void checkEat(IClose mCloseComplete){
		ArrayList<Sprite> listAllEated = new ArrayList<Sprite>(); 
		
		ArrayList<Integer> listIRow = new ArrayList<Integer>(); 
		for(int i=0;i<14;i++){
			ArrayList<Sprite> listRowEatedTMP = new ArrayList<Sprite>(); 
			
			boolean isEat = true;
			// The first brick found ends the row check and drops the sprites gathered so far, so a
			// partly emptied row adds nothing.
			for(int j=0;j<12;j++){
				if(brickDiamondMatrix[i][j] != null){
					listRowEatedTMP.clear();
					isEat = false;
					break;
				}
				listRowEatedTMP.add(mPlayGame.bgGridMatrix[i][j]);
			}	
			if(isEat){
				listIRow.add(i);
			}
			
			while(listRowEatedTMP.size() > 0){
				Sprite mSprite = listRowEatedTMP.get(0);
				listRowEatedTMP.remove(0);
				listAllEated.add(mSprite);		
			}
		}		
		
		// If no row was cleared, the turn ends here.
		if(listAllEated.size () > 0){
			hideBgGrid(listIRow, listAllEated, mCloseComplete);
		}else{
			mCloseComplete.onClose();
		}
		
	}
	
	/**
	 * Each cleared background cell is flipped and scores SCORE_FOR_HIDEBRICK, so one cleared row
	 * adds 12 times that value.
	 */
	public void hideBgGrid(ArrayList<Integer> listIRow, ArrayList<Sprite> listEAT, IClose mCloseComplete){		
		while(listEAT.size() > 0){
			Sprite mSprite =listEAT.get(0);
			listEAT.remove(0);
			animationHideBgGrid(mSprite);
			mPlayGame.addScore(Config.SCORE_FOR_HIDEBRICK);
		}
		
		moveBrickDiamondDown(listIRow, mCloseComplete);
		listEAT.clear();
		mPlayGame.mManagerSound.deleteBgGrid_Play();
		
		
	}
	
	public void moveBrickDiamondDown(ArrayList<Integer> listIRow, IClose mClose){
		// Needs a non-empty, ascending listIRow; its last entry is then the lowest cleared row on
		// screen.
		int rowMax = listIRow.get(listIRow.size()-1);
		
		// Counts the bricks above the lowest cleared row. If there are none, nothing falls and
		// only the refill runs.
		int totalItemMoveDown = getTotalItemMove(rowMax);		
		
		int totalRowDeleted = listIRow.size();
		
		if(totalItemMoveDown!= 0){
			// Rows are processed from rowMax upward, so lower rows have moved before bricks from
			// above drop into them. For example, with rows 3 and 7 cleared, row 5 falls 1 to row 6
			// and row 2 falls 2 to row 4.
			for(int i = rowMax;i> -1; i--){
				int jumpRow = getNumberMoveDown(i, listIRow);
				for(int j=0;j<12;j++){
					if(brickDiamondMatrix[i][j]!= null){
						Item mItemTMP = brickDiamondMatrix[i][j];
						brickDiamondMatrix[i][j] = null;
						// The brick keeps its x position; only its y is animated, and the array is
						// updated first.
						brickDiamondMatrix[i+jumpRow][j] = mItemTMP;
						
						float pYNew = Config.YStart+Config.PWHITEM*(i+jumpRow);
						animationMoveDownItem(brickDiamondMatrix[i+jumpRow][j],pYNew);
					}
				}
			}
			
			addAddBrickDiamondMatrix(mClose,totalRowDeleted);			
		}else{
			addAddBrickDiamondMatrix(mClose,totalRowDeleted);
		}
	}
	
	public void animationMoveDownItem(Item mItem, float pYEnd){
		MoveYModifier mYModifier = new MoveYModifier(0.3f, mItem.getY(), pYEnd);
		mItem.registerEntityModifier(mYModifier);
	}
	
	
	/**
	 * Creates fresh bricks for rows 0 to totalRowDeleted-1, each growing from scale 0 to 1 over
	 * 0.4 s.
	 */
	public void addAddBrickDiamondMatrix(IClose mClose,int totalRowDeleted){
		ITextureRegion pTextureRegion = mManagerResourcePlay.getBrickDiamondTTR();
		for(int i=totalRowDeleted-1;i>-1;i--){
			for(int j=0;j<12;j++){
				float pX = Config.XStart+Config.PWHITEM*j;
				float pY = Config.YStart+Config.PWHITEM*i;  
				brickDiamondMatrix[i][j] = new Item(mPlayGame, i, j, pX, pY, Config.PWHITEM, Config.PWHITEM, pTextureRegion, mVertexBufferObjectManager);		
				brickDiamondMatrix[i][j].setScale(0);
				mPlayGame.layer2.attachChild(brickDiamondMatrix[i][j]);
							
				ScaleModifier mScaleModifier = new ScaleModifier(0.40f, 0.0f, 1.0f);
				brickDiamondMatrix[i][j].registerEntityModifier(mScaleModifier);				
			}
		}
		// Runs as soon as the animations are registered, not when they finish.
		mClose.onClose();
	}
	
	/**
	 * Counts the cleared rows below the given row, which is how far its bricks fall. With cleared
	 * rows [3, 7], row 2 gives 2 and row 5 gives 1.
	 */
	public int getNumberMoveDown(int row, ArrayList<Integer> listIRow){
		int dem =0;
		for(int j=0;j<listIRow.size();j++){
			if(row<listIRow.get(j)){
				dem++;
			}
		}
		return dem;
	}
	
	/**
	 * Counts the bricks in rows 0 to rowMax-1.
	 */
	public int getTotalItemMove(int rowMax){
		int dem =0;
		for(int i=0;i<rowMax;i++){
			for(int j=0;j<12;j++){
				if(brickDiamondMatrix[i][j] != null){
					dem++;
				}
			}
		}
		return dem;
	}
	
	/**
	 * Flips the cell vertically. Y scale goes from its current value to 0, then a second modifier
	 * started on completion brings it back to 1; X scale stays 1.
	 */
	public void animationHideBgGrid(final Sprite mSprite){
		final float duration = 0.2f;
		final ScaleModifier mScaleModifier2 = new ScaleModifier(duration, 1.0f,1.0f,0.0f,1.0f);
		ScaleModifier mScaleModifier1 = new ScaleModifier(duration, 1.0f,1.0f,mSprite.getScaleY(), 0.0f){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mSprite.registerEntityModifier(mScaleModifier2);
			};
		};
		mSprite.registerEntityModifier(mScaleModifier1);
	}
	
	/**
	 * Running modifiers are dropped first so a fall or grow-in cannot conflict with the 0.3 s
	 * shrink.
	 */
	public void animationHideAllItemBrickDiamond(){
		for(int i=0;i<14;i++){
			for(int j=0;j<12;j++){					
				if(brickDiamondMatrix[i][j] != null){
					brickDiamondMatrix[i][j].clearEntityModifiers();
					ScaleModifier mScaleModifier = new ScaleModifier(0.3f, 1.0f,0.0f);
					brickDiamondMatrix[i][j].registerEntityModifier(mScaleModifier);
				}
			}
		}
	}
	
	
	public void createItemNext(){		
		// 140 is the size of the next-piece box, and the 4-cell square is centred inside it.
		float pWHBGNext = 140;
		float pWHRectangle = Config.PWHITEM*4;
		
		float pXRectangle = Config.XNextStart+pWHBGNext/2 - pWHRectangle/2;
		float pYRectangle = Config.YNextStart+pWHBGNext/2 - pWHRectangle/2;
		
		
		// The upper bound of the shape index comes from DefineItem.getMaxIndex with the current
		// score, so the possible shapes depend on score.
		int index = UtilLib.getRandomIndex(0, DefineItem.getMaxIndex(mPlayGame.currentScore));
		
		int[][] matrix = DefineItem.getDefineItem(index);
		// One random texture covers the whole piece; each cell gets its own deepCopy of it.
		int indexItem = UtilLib.getRandomIndex(0, itemTTR.length-1);
		
		final Rectangle mRectangle =new Rectangle(pXRectangle, pYRectangle, pWHRectangle, pWHRectangle, mVertexBufferObjectManager);	
		mRectangle.setColor(Color.TRANSPARENT);
		mRectangle.setUserData(matrix);
		
		float pX=0,pY=0;
		// A child is created only where the matrix is 1, at local position (j*PWHITEM, i*PWHITEM).
		// Its user data (i, j) lets the placement methods find its offset from the anchor.
		for(int i=0;i<DefineItem.TOTAL_ROW;i++){
			for(int j=0;j<DefineItem.TOTAL_COLUM;j++){
				if(matrix[i][j] == 1){
					
					Item mItem = new Item(mPlayGame, i, j, pX, pY, Config.PWHITEM, Config.PWHITEM, itemTTR[indexItem].deepCopy(), mVertexBufferObjectManager);
					mItem.setUserData(new Point(i, j));
					mRectangle.attachChild(mItem);
				}
				pX+= Config.PWHITEM;
			}
			pX = 0;
			pY+= Config.PWHITEM;
		}	
		// Scaling about the centre makes the preview grow in place.
		mRectangle.setScaleCenter(mRectangle.getWidth()/2, mRectangle.getHeight()/2);
		mRectangle.setScale(0.0f);
		mPlayGame.layer3.attachChild(mRectangle);
		mRectangleItemNext =mRectangle;
		ScaleModifier mScaleModifier = new ScaleModifier(0.3f, 0.0f,0.63f);
		mRectangleItemNext.registerEntityModifier(mScaleModifier);
		
		// Tests the current piece, not the one just built. When called from a promotion, it checks
		// the newly current piece against the board.
		checkMove();
		
	}
	/**
	 * Slides and scales the next piece into the current slot over 0.3 s. Only when that ends, and
	 * only if the slot is still empty, does it become current and another next piece get created.
	 */
	public void movePositionItemNextToPositionItemCurrent(){
		
		MoveModifier mMoveModifier = new MoveModifier(0.3f, mRectangleItemNext.getX(), Config.XCurrent, mRectangleItemNext.getY(), Config.YCurrent);
		ScaleModifier mScaleModifier = new ScaleModifier(0.3f, mRectangleItemNext.getScaleX(), 1.0f);
		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mMoveModifier,mScaleModifier){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				if(mRectangleItemCurrent == null){
					mRectangleItemCurrent = mRectangleItemNext;
					createItemNext();
				}				
			};
		};
		mRectangleItemNext.registerEntityModifier(mParallelEntityModifier);
		
	}
	
	public void check(){
		Item mItem = (Item)mRectangleItemCurrent.getChildByIndex(0);							
		float pXCenter = mRectangleItemCurrent.getX()+mItem.getX()+mItem.getWidth()/2;
		float pYCenter = mRectangleItemCurrent.getY()+mItem.getY()+mItem.getHeight()/2;
		
		// A refused drop slides the piece back and restores its cell scale.
		swapItem(mItem, pXCenter, pYCenter,mRectangleItemCurrent,new IClose() {					
			@Override
			public void onClose() {
				restartPositionRectangleItemCurrent();
			}
		},new IClose() {					
			@Override
			public void onClose() {
				mPlayGame.removeEntity(mRectangleItemCurrent);	
				mRectangleItemCurrent = null;
				movePositionItemNextToPositionItemCurrent();	
			}
		});
	}
	/**
	 * Slides back to (XCurrent, YCurrent) over 0.2 s; the cells return to scale 1.0 at once.
	 */
	public void restartPositionRectangleItemCurrent(){
		MoveModifier moveModifier = new MoveModifier(0.2f, mRectangleItemCurrent.getX(), Config.XCurrent, mRectangleItemCurrent.getY(), Config.YCurrent);
		mRectangleItemCurrent.registerEntityModifier(moveModifier);
		
		mPlayGame.mManagerSound.popup_Play();
		scaleChildRectangleItemCurrent(1.0f);	
	}
	
	

	// Game over when the current piece fits on no cell of the board
	public void checkMove(){
		// Each board cell centre is tried as the anchor position, stopping at the first fit.
		if( mRectangleItemCurrent!= null){
		Sprite mSprite = (Sprite)mRectangleItemCurrent.getChildByIndex(0);
		
		for(int i=0;i<14;i++){
			for(int j=0;j<12;j++){
				float pX = Config.XStart+Config.PWHITEM*j+Config.PWHITEM/2;
				float pY = Config.YStart+Config.PWHITEM*i+Config.PWHITEM/2;	
				
				boolean isMove = checkIsMoveItemToMatrix(mSprite, pX, pY,mRectangleItemCurrent);
				if(isMove){
					return;
				}
			}
		}
		
		// Bricks shrink and input stops. After 1 s on layer1 the game-over dialog shows, and
		// closing it opens name entry with the current score.
		animationHideAllItemBrickDiamond();
		isTouchItem = false;
		DelayModifier mDelayModifier = new DelayModifier(1.0f){
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mPlayGame.mDialogGameOver.show(new IClose() {					
					@Override
					public void onClose() {
						mPlayGame.showDialogInputName( mPlayGame.currentScore);
					}
				});
			};
		};
		mPlayGame.layer1.registerEntityModifier(mDelayModifier);
		
		mPlayGame.mManagerSound.gameover_play();
		}
	}
	
	
	
	/**
	 * Logs the board one line per row, writing 1 for a brick and 0 for a cleared cell.
	 */
	public void logMatrix(){
		Log.e("", "===============================");
		for(int i=0;i<14;i++){
			String tmp = "";
			for(int j=0;j<12;j++){
				if(brickDiamondMatrix[i][j]==null){tmp+="0,";}else{tmp+="1,";}
			}
			Log.e("", ""+tmp);
		}
		Log.e("", "===============================");
	}
	

}
