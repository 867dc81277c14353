/*
 * Supplies the card views for a scrolling card list. bindData copies the cards and display
 * settings out of the shared GlobalClass, and getView then builds one view per card from an
 * inflated layout. Each view gets rounded white word panels, a source word and a target word sized
 * by word length, and a picture decoded from assets, with a second asset tried when the first
 * cannot be opened. Gap cards are blanked and helper cards show fixed text. Other cards are drawn
 * normally or greyed out, with a click listener chosen by the lock rule, and built views are
 * marked so a recycled view is reused only for the same language and card.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.SpecialViews.SquareImageView;
import kuma.lingocards.english.R;

public class CoverFlowAdapter extends BaseAdapter
{
    /**
     * Starts empty, so getCount is 0 until bindData runs; bindData keeps the caller's list itself,
     * so later changes to that list show through here.
     */
    public List<CardRecord> items = new ArrayList<CardRecord>(0);
    public Context context;
    public String languageKey;
    public int screenWidth;
    public int screenHeight;
    public int cellSize;
    public Resources resources;
    /**
     * Passed with the position to the lock check, so the same position can be locked on one page
     * and open on another.
     */
    public int pageIndex = 0;
    public int densityDpi;
    /**
     * Returned by getHandler; stays null until bindData runs.
     */
    public Handler updateHandler;
    public int modeContent;
    public boolean isPaidUser;
    public boolean isAncientCustomer;

    /**
     * Keeps the word and image cells of a built view; getView fills one and stores it as the view
     * tag but never reads it back.
     */
    static class ViewHolder
    {
        public TextView downWord;
        public TextView upWord;
        public SquareImageView mainImage;
        public SquareImageView transparentImage;

        public ViewHolder()
        {
        }
    }

    /**
     * The adapter shows nothing until bindData supplies cards and sizes.
     */
    public CoverFlowAdapter(Context context)
    {
        this.context = context;
        resources = this.context.getResources();
    }

    /**
     * Static accessor for the handler set by bindData.
     */
    public static Handler getHandler(CoverFlowAdapter adapter)
    {
        return adapter.updateHandler;
    }

    /**
     * Must run before the list is shown: getView reads languageKey, cellSize, pageIndex and the
     * two access flags set here. The flags are computed once, so a change in access is seen only
     * after the next call.
     */
    public void bindData(GlobalClass globalClass, List<CardRecord> cards, Handler handler, int index)
    {
        items = cards;
        languageKey = globalClass.languagePref;
        // Of the screen values, only cellSize is read in getView.
        screenWidth = globalClass.screenWidth;
        screenHeight = globalClass.screenHeight;
        cellSize = globalClass.scaledSize;
        densityDpi = globalClass.densityDpi;
        updateHandler = handler;
        pageIndex = index;
        modeContent = globalClass.getModeContent();
		isPaidUser = LevelUtil.hasFullAccess(globalClass);
		isAncientCustomer = globalClass.getAncientCustomerOrNot();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    /**
     * Ids are plain positions, so an id names a card only while the list keeps its order.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Views are never rebound: a recycled view for another card is dropped and a new layout is
     * inflated and filled.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View mainLayout;
        // 1. A base view is created
		if(convertView == null || !convertView.getContentDescription().equals(languageKey + position))
        {
            // a recycled view is only reused when it was built for the same language and card
            CardRecord card = items.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout params come from the list when the view
            // is attached.
            mainLayout = inflater.inflate(R.layout.main_langue_withword, null);
            // 2. Find the three cells and assign them parameters into variables
            ImageView backView = (ImageView) mainLayout.findViewById(R.id.coverflow_background);
            SquareImageView mainImageCell = (SquareImageView) mainLayout.findViewById(R.id.mainimage);
            SquareImageView transparentCell = (SquareImageView) mainLayout.findViewById(R.id.transparent);
            LinearLayout upLayout = (LinearLayout) mainLayout.findViewById(R.id.up);
            LinearLayout downLayout = (LinearLayout) mainLayout.findViewById(R.id.down);
            TextView upWordCell = (TextView) mainLayout.findViewById(R.id.upword);
            TextView downWordCell = (TextView) mainLayout.findViewById(R.id.downword);
            LinearLayout all = (LinearLayout) mainLayout.findViewById(R.id.linearlayout);
            // important for onclick function to know which card is clicked
            all.setContentDescription(Integer.toString(position));
            mainImageCell.setContentDescription(Integer.toString(position));
            GradientDrawable gdUp = new GradientDrawable();
            GradientDrawable gdDown = new GradientDrawable();
            GradientDrawable gdBack = new GradientDrawable();
            // cellSize is halved in integer arithmetic before widening to float, so 301 gives
            // 150.0.
            float cornerRadius = cellSize / 2;
            gdUp.setColor(Color.WHITE); // Changes this drawbale to use a single color instead of a gradient
            gdDown.setColor(Color.WHITE);
            gdBack.setColor(Color.WHITE);
            // GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so the upper panel rounds only its top corners and the lower panel only
            // its bottom ones.
            float[] drawCornerUp = new float[]
                    { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0 };
            float[] drawCornerDown = new float[]
                    { 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
            gdUp.setCornerRadii(drawCornerUp);
            gdDown.setCornerRadii(drawCornerDown);
            upLayout.setBackground(gdUp);
            downLayout.setBackground(gdDown);
            // 3. Write their parameters
            String remarks = card.getValue("remarks");
            // A gap card gets no text, no panel backgrounds, hidden images and no click listener;
            // INVISIBLE keeps the space, so it leaves an empty slot in the row.
            if (remarks.equals("gap"))
            {
                upWordCell.setText("");
                downWordCell.setText("");
                upLayout.setBackgroundResource(0);
                downLayout.setBackgroundResource(0);
                upWordCell.setBackgroundResource(0);
                downWordCell.setBackgroundResource(0);
                mainImageCell.setVisibility(View.INVISIBLE);
                transparentCell.setVisibility(View.INVISIBLE);
                backView.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Helper cards keep the rounded panels but get fixed English text, no picture and
                // no click listener.
                if (remarks.equals("helper"))
                {
                    upWordCell.setText("Want to help?");
                    downWordCell.setText("Work with us :)");
                }
                else
                {
                    String internalKey = card.getValue("key");
                    // The asset name is the AllFunction.md5 hash of the source-language path to
                    // the card's first picture; the first character of that hash names the asset
                    // subfolder.
                    String backgroundImageName = AllFunction
                            .md5(GlobalClass.languageSourcePath() + "/" + internalKey + "/0.jpg");
                    String sourceWord = card.getValue(GlobalClass.languageSourceCode());
                    upWordCell.setText(sourceWord);
                    int wordLength = sourceWord.length();
                    downWordCell.setText(card.getValue(languageKey));
                    int imageWidth = cellSize;
                    Bitmap bitmapBackImage = null;
                    InputStream sourceImg = null;
                    AssetManager am = context.getAssets();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Decodes at half width and half height, a quarter of the pixels, to limit
                    // memory per card.
                    opts.inSampleSize = 2;
                    String initialChar = "";
                    // The loop runs exactly once and break just ends that pass after the primary
                    // asset decodes. A failed open falls into the catch, which tries the same card
                    // under the main path; if that also fails the bitmap stays null and the image
                    // cell is cleared.
                    do
                    {
                        try
                        {
                            initialChar = backgroundImageName.substring(0, 1);
                            sourceImg = am.open(initialChar + "/" + backgroundImageName);
                            // The Rect is BitmapFactory's out-padding argument and is not read
                            // afterwards.
                            bitmapBackImage = BitmapFactory.decodeStream(sourceImg, new Rect(-1, -1, -1, -1), opts);
                            sourceImg.close();
                            break;
                        }
                        catch (IOException e)
                        {
                            try
                            {
                                // BackupCell when there is no image in primary source
                                backgroundImageName = AllFunction.md5("main" + "/" + internalKey + "/0.jpg");
                                initialChar = backgroundImageName.substring(0, 1);
                                sourceImg = am.open(initialChar + "/" + backgroundImageName);
                                bitmapBackImage = BitmapFactory.decodeStream(sourceImg, new Rect(-1, -1, -1, -1), opts);
                                sourceImg.close();
                            }
                            catch (IOException f)
                            {
                                f.printStackTrace();
                            }
                        }
                    } while (false);
                    mainImageCell.setImageBitmap(bitmapBackImage);
                    // Sizes are in sp and scale with cellSize; with cellSize 600 a word over 16
                    // characters wraps onto centered lines at 11*600*6/1785 ≈ 22.2.
                    if (wordLength > 16)
                    {
                        upWordCell.setSingleLine(false);
                        upWordCell.setTextSize(11 * imageWidth * 6 / 1785f);
                        upWordCell.setGravity(Gravity.CENTER);
                    }
                    else
                    {
                        float dividend;
                        float divisor;
                        // Words of 12 to 16 characters shrink with length: with cellSize 600, 12
                        // characters give 43200/1391 ≈ 31.1 and 16 give 43200/1819 ≈ 23.7, while
                        // up to 11 characters use a fixed 3600/110 ≈ 32.7.
                        if (wordLength > 11)
                        {
                            dividend = 12 * imageWidth * 6;
                            divisor = (wordLength + 1) * 107;
                        }
                        else
                        {
                            dividend = 6 * imageWidth;
                            divisor = 110f;
                        }
                        upWordCell.setTextSize(dividend
                                / divisor);
                    }
                    // The target word has one size whatever its length, 600/22 ≈ 27.3 for cellSize
                    // 600.
                    downWordCell.setTextSize(imageWidth / 22f);
					// Uses contains rather than equals, so any remarks text holding this phrase
					// matches; such cards keep full color and black text but get no click
					// listener.
					if (remarks.contains("coming soon"))
                    {
                        // Each of the first four rows passes one channel through unchanged, so
                        // this matrix leaves the picture's colors as they are.
                        float[] matrix = new float[]
                                { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0,
                                        0, 0, 0, 0, 1, 0, };
                        mainImageCell.setColorFilter(new ColorMatrixColorFilter(matrix));
                        upWordCell.setTextColor(Color.BLACK);
                        downWordCell.setTextColor(Color.BLACK);
                    }
                    else // locked cards are shown greyed out
					{
						View.OnClickListener clickListener;
						// The lock rule is decided by LevelUtil from the two access flags, the
						// page and the position.
						if(LevelUtil.isCardLocked(isPaidUser, isAncientCustomer, pageIndex, position))
						{
							// Each of the first three rows takes a third each of red, green and
							// blue, turning the picture grey with alpha unchanged; the words are
							// drawn black at alpha 96 of 255.
							float[] matrix = new float[]
									{ .33f, .33f, .33f, 0, 0, .33f, .33f, .33f, 0, 0, .33f, .33f, .33f, 0, 0, 0, 0, 0, 1f, 0, };
							mainImageCell.setColorFilter(new ColorMatrixColorFilter(matrix));
							upWordCell.setTextColor(Color.argb(96, 0, 0, 0));
							downWordCell.setTextColor(Color.argb(96, 0, 0, 0));
							// Both listener types receive the adapter itself, which exposes the
							// handler through getHandler.
							clickListener = new LockedCardClickListener(this);
						}
						else
						{
							float[] matrix = new float[]
									{ 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0,
											0, 0, 0, 0, 1, 0, };
							mainImageCell.setColorFilter(new ColorMatrixColorFilter(matrix));
							upWordCell.setTextColor(Color.BLACK);
							downWordCell.setTextColor(Color.BLACK);
							clickListener = new CardClickListener(this);
						}
						// Only the image cell gets a listener; the word panels stay without one.
						mainImageCell.setOnClickListener(clickListener);
					}
                }
            }
            // 4. Assign this base view with these properties to a holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mainImage = mainImageCell;
            viewHolder.transparentImage = transparentCell;
            viewHolder.downWord = downWordCell;
            viewHolder.upWord = upWordCell;
            mainLayout.setTag(viewHolder);
            // mark the view with the language and card it was built for
            mainLayout.setContentDescription(languageKey + position);
        }
        else
        {
            // 5. A view built for the same language and card is reused
            mainLayout = convertView;
        }
        return mainLayout; // we return only the base view
    }
}
