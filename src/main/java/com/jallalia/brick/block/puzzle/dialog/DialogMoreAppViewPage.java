/*
 * A cancelable dialog with a transparent background that shows yes, no and rate buttons above a
 * ViewPager of app images, which pages forward and back on its own every three seconds. The
 * constructor must call setContentView before any findViewById, sizes the root, bottom bar and
 * pager from the screen size, attaches an ItemAdapter built from a fixed JSON list and starts the
 * autoNext timer. handlerButton gives each button press feedback and sends releases to an optional
 * IButtonMoreDialogClick listener, falling back to built-in actions. onDetachedFromWindow stops
 * the timer so it does not outlive the dialog.
 */
package com.jallalia.brick.block.puzzle.dialog;

import admob.libs.myinterface.IButtonMoreDialogClick;
import admob.libs.util.UtilActivity;
import admob.libs.util.UtilDialog;
import admob.libs.util.UtilLib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallalia.brick.block.puzzle.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class DialogMoreAppViewPage extends Dialog
{
	/**
	 * Optional listener. When it is null, yes finishes the host Activity and dismisses the dialog,
	 * while no and rate only do their built-in actions.
	 */
	IButtonMoreDialogClick moreDialogClick;
	int hview = 0;
	int SCREENWIDTH = 0;
	int LAYOUT_WIDTH = 0;
	int LAYOUT_HIEGHT = 0;
	int WIDTH_VIEWPAGER = 0;
	int HIEGHT_VIEWPAGER = 0;
	Context context;
	
	ViewPager mViewPager;
	public DialogMoreAppViewPage(Context context)
	{
		super(context);
		this.context=context;
		UtilDialog.setBackGroundTras(this);
		setCancelable(true);
		setContentView(R.layout.dialog_moreapp);
		Button btn_yes = (Button) findViewById(R.id.btn_yes);
		Button btn_no = (Button) findViewById(R.id.btn_no);
		Button btn_rate = (Button) findViewById(R.id.btn_rate);
		handlerButton(btn_yes);
		handlerButton(btn_no);
		handlerButton(btn_rate);
		// The context passed in must be an Activity, because this cast and the one in the yes
		// handler throw ClassCastException otherwise.
		Activity mActivity = (Activity) context;
		SCREENWIDTH = UtilActivity.getWidthScreen(mActivity);
		LAYOUT_WIDTH = SCREENWIDTH;
		LAYOUT_HIEGHT = UtilActivity.getHeightScreen(mActivity);
		LinearLayout layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
		layoutBottom.getLayoutParams().width = SCREENWIDTH;
		RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.layoutRoot);
		if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			layoutRoot.getLayoutParams().height = UtilActivity.getHeightScreen(mActivity);
			Log.e("", "Man hinh ngang");
		}
		 else
		{
			layoutRoot.getLayoutParams().height = LAYOUT_WIDTH;
			layoutRoot.getLayoutParams().height = LAYOUT_HIEGHT;
			Log.e("", "Man hinh doc");
		}
		
		// The pager is 80% of the screen width, with integer division done first, and its height
		// keeps a 500:750 ratio. For example, 1080 px gives 108*8 = 864 wide and 864*750/500 =
		// 1296 high.
		WIDTH_VIEWPAGER = (LAYOUT_WIDTH/10)*8;
		HIEGHT_VIEWPAGER =  (WIDTH_VIEWPAGER * 750)/500; 
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.getLayoutParams().width = WIDTH_VIEWPAGER;
		mViewPager.getLayoutParams().height = HIEGHT_VIEWPAGER;
		ItemAdapter mItemAdapter = new ItemAdapter();
		mViewPager.setAdapter(mItemAdapter);
		autoNext(3000);
	}
	public void handlerButton(final View view)
	{
		// Dims the button to 0.7 alpha on press and restores it on release or when the finger
		// leaves. The action runs only on a release inside the bounds recorded at press.
		view.setOnTouchListener(new View.OnTouchListener()
		{
			private Rect rect;
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					view.setAlpha(0.7f);
					// Bounds are kept in parent coordinates, so later events add the view's left
					// and top to the touch point before testing.
					rect = new Rect(v.getLeft(), v.getTop(),v.getRight(), v.getBottom());
				} 
				else if (!rect.contains(v.getLeft()+ (int) event.getX(), v.getTop()+ (int) event.getY())) {
					// finger left the button: cancel the press
					view.setAlpha(1f);
					return false;
				} 
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					// This branch is reached only when the release point is still inside the
					// recorded bounds.
					view.setAlpha(1f);
					switch (v.getId())
					{
					case R.id.btn_yes:
						// With a listener set, yes only notifies it, and the dialog stays open.
						if(moreDialogClick!=null)moreDialogClick.onclickYes(v);
						else
						{
							Activity mActivity = (Activity) context;
							mActivity.finish();
							dismiss();
						}
						break;
					case R.id.btn_no:
						dismiss();
						if(moreDialogClick!=null)moreDialogClick.onclickNo(v);
						break;
					case R.id.btn_rate:
						// Rate opens the detail page for this app's own package and leaves the
						// dialog open.
						UtilLib.showDetailApp(context, context.getPackageName());
						if(moreDialogClick!=null)moreDialogClick.onclickRate(v);
						break;	
					default:
						break;
					}
				}
				// Returning true keeps the move and up events of the gesture coming to this
				// listener.
				return true;
			}
		});
	}
	public IButtonMoreDialogClick getMoreDialogClick()
	{
		return moreDialogClick;
	}
	public void setMoreDialogClick(IButtonMoreDialogClick moreDialogClick)
	{
		this.moreDialogClick = moreDialogClick;
	}
	class ItemAdapter extends PagerAdapter
	{
		/**
		 * Each entry holds a name and a packagename. The entry at position p also picks asset
		 * image app(p+1).jpg.
		 */
		JSONArray mArray;
		public ItemAdapter()
		{
			// Four entries are built as literal JSON, and the first and last are the same app.
			String data = "[";
			data+="{\"name\":\"Brick Puzzle Game\"," + "\"packagename\":" + "\"com.puzzlegameapps.brickpuzzlegame\""+ "},";
			data+="{\"name\":\"Candy Block Puzzle Free\"," + "\"packagename\":" + "\"com.puzzlegameapps.candyblockpuzzlefree\""+ "},";
			data+="{\"name\":\"Unblock Puzzle\"," + "\"packagename\":" + "\"com.puzzlegameapps.unblockpuzzle\""+ "},";
			data+="{\"name\":\"Brick Puzzle Game\"," + "\"packagename\":" + "\"com.puzzlegameapps.brickpuzzlegame\""+ "}";
			data+="]";
			try
			{
				Log.e("", "data = " + data);
				mArray = new JSONArray(data);
				
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		@Override
		public int getCount()
		{
			return mArray.length();
		}
		@Override
		public Object instantiateItem(View _collection, final int position)
		{
			View view = View.inflate(context,R.layout.dialog_viewpagemoreapp, null);
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			icon.getLayoutParams().width = WIDTH_VIEWPAGER;
			icon.getLayoutParams().height = HIEGHT_VIEWPAGER;
			try
			{
				// The package name is captured as final so the page's click listener can open that
				// app's detail page.
				final String packagename = mArray.getJSONObject(position).getString("packagename");
				// For example, position 0 loads DialogMoreAppViewPage/app1.jpg from assets.
				String path = "DialogMoreAppViewPage/app" + (position + 1)
						+ ".jpg";
				try
				{
					InputStream ims = context.getAssets().open(path);
					Bitmap mBitmap = BitmapFactory.decodeStream(ims);
					ims.close();
					// The bitmap is scaled to the pager size; note the helper takes height before
					// width.
					mBitmap = UtilLib.getResizedBitmap(mBitmap, HIEGHT_VIEWPAGER,
							WIDTH_VIEWPAGER);
					icon.setImageBitmap(mBitmap);
				} 
				catch (IOException e)
				{
					// If the image is missing, the page is still added and clickable, just with an
					// empty icon.
					e.printStackTrace();
				}
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						UtilLib.showDetailApp(context, packagename);
					}
				});
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			((ViewPager) _collection).addView(view);
			// The inflated view is its own key, which matches the identity check in
			// isViewFromObject.
			return view;
		}
		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((View) view);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}
	}
	/**
	 * Direction flag for autoNext: false pages forward, true pages back.
	 */
	boolean swap = false;
	Handler mHandlerAuto;
	/**
	 * Each run moves one page and then reposts itself. With 4 pages the order is 0→1→2→3. The next
	 * run at 3 only flips swap, then 2→1→0 follows, and at 0 another run only flips back, so each
	 * end holds for two delays.
	 */
	public void autoNext(final int delay)
	{
		// A fresh Handler is made on each call. The pending runnable therefore always belongs to
		// the newest one, which is the one onDetachedFromWindow clears.
		mHandlerAuto = new Handler();
		mHandlerAuto.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				// bounce back and forth through the pages
				if(mViewPager!=null)
				{
					if (!swap)
					{
						if(mViewPager.getCurrentItem() + 1 < mViewPager.getAdapter().getCount())
						{							
							mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
						}
						else swap = true;
					}
					else
					{
						if(mViewPager.getCurrentItem() - 1 >= 0)
						{
							mViewPager .setCurrentItem(mViewPager.getCurrentItem() - 1);
						}
						else swap = false;
					} 
				}
				// Reposts itself on every run, until the dialog leaves the window.
				autoNext(delay);
			}
		},delay);
	}
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Drops the pending runnable, which ends the self-reposting loop.
		mHandlerAuto.removeCallbacksAndMessages(null);
	}
	@Override
	public void show()
	{
		super.show();
	}
}
