/*
 * Static helpers shared by the app's screens. They cover timing math that maps the playback
 * position to card indexes, SoundPool and MediaPlayer setup, view sizing, language-code lookup,
 * connectivity and package checks, an MD5 hex digest, and the level-up dialog. Initialization must
 * run first, because it stores the GlobalClass that getLanguageCodeByAppId and levelUpMsg read
 * from the static field. AllLevel builds the time thresholds that displayCal compares against
 * PlaybackClock.getLevel(). soundId is static state written by SoundPool_Setup.
 */
package kuma.LingoCards.Global;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.SpecialViews.CircleView;
import kuma.lingocards.english.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.CountdownTask;
import unnamed.CardRecord;
import unnamed.LanguageEntry;
import unnamed.LanguageItem;
import unnamed.LevelUpTask;
import unnamed.MediaPlayerTask;
import unnamed.PlaybackClock;
import unnamed.SoundLoadListener;

public class AllFunction {
	
	/**
	 * Holds the id returned by the most recent successful SoundPool.load; it stays 0 until one
	 * succeeds.
	 */
	static public int soundId;
	/**
	 * Assigned by Initialization; methods that read it fail with a NullPointerException if they
	 * are called before that.
	 */
	public static GlobalClass globalClass;
	
	/**
	 * Adds time_settings to each item's time and appends the result only when it differs from the
	 * last value appended, so only adjacent duplicates merge: times 1,1,2,1 with offset 0.5 give
	 * 1.5,2.5,1.5. An empty list returns an empty list.
	 */
	static public final List<Float> AllLevel(List<LanguageItem> dataList, double time_settings) {
		List<Float> timeLevelList = new ArrayList<Float>();
		// Always the index of the last appended element, so it stays equal to size-1 once the list
		// is non-empty.
		int timeLevelListn = 0;
		
	    for ( int i = 0 ; i < dataList.size() ; i++ ) {
	        // 时间与上一个不同就加入timeLevelList
	    	float tempCal = dataList.get(i).getTime() + (float)time_settings;
	        if ( timeLevelList.size() == 0 ||
	            ( timeLevelList.size() != 0
	            && tempCal != timeLevelList.get(timeLevelListn) ) ) {
	        	
	            if ( timeLevelList.size() != 0 )
	            	timeLevelListn++;
	            timeLevelList.add( tempCal );
	        }
	    }
	    
		return timeLevelList;
	}
	/**
	 * Makes the window fullscreen and then initializes the application-wide GlobalClass for this
	 * activity and screen.
	 */
	static public GlobalClass Initialization( Activity activity, int screen ) {
		
		android.view.Window window = activity.getWindow();
		window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		globalClass = (GlobalClass)activity.getApplicationContext();
		globalClass.initGlobal( activity, screen );
		
		return globalClass;
	}
	/**
	 * When Hack_Level_Up is false, the stream is copied in 16 KB chunks to a temporary .mp3 file
	 * and loaded by path; otherwise the asset descriptor is loaded directly. Any exception is
	 * printed and leaves soundId unchanged.
	 */
	static public void SoundPool_Setup( SoundPool soundPool, boolean Hack_Level_Up, AssetFileDescriptor fileDescriptor, InputStream inputStream ) {
		
		// The listener is attached before load so the load-complete callback for this sound is
		// delivered to it.
		soundPool.setOnLoadCompleteListener( new SoundLoadListener(soundPool) );
		
		try {
			
			if ( Hack_Level_Up == false ) {
				
				File outputFile = File.createTempFile( "convertedFile", ".mp3" );
				FileOutputStream fileOutputStream = new FileOutputStream( outputFile );
				
				byte[] buffer = new byte[ 16384 ];
				int bytesRead;
				
				while ( (bytesRead = inputStream.read(buffer) ) != -1 ) {
					fileOutputStream.write( buffer, 0, bytesRead );
				}
				
				// The file is closed before SoundPool reads it, so every buffered byte is on disk.
				fileOutputStream.close();
					
				soundId = soundPool.load( outputFile.getAbsolutePath(), 1 );
			}
		    else {
		    	
		        soundId = soundPool.load( fileDescriptor, 1 );
		    }
		    
		} catch ( Exception e ) {
		    e.printStackTrace();
		}
	}
	static public String adaptLanguageName( String language ) {
		
		// The three Chinese codes are rewritten; any other input is returned unchanged.
		if ( language.equals("zh-HK") )
			language = "zh_hk";
		else if ( language.equals("zh-TW") )
			language = "zh_tw";
		else if ( language.equals("zh-CN") )
            language = "zh_cn";
		
		return language;
	}
	/**
	 * Counts records from the start up to the first one remarked "no voice", "coming soon" or
	 * "gap". For example, remarks "", "", "gap", "" give 2.
	 */
	static public int contentDisplay( List<CardRecord> dataList ) {
	
	    int fulldatan = 0;
	    for( CardRecord key: dataList ) {
	    	String remarks = key.getValue("remarks");
	    	if ( remarks.equals("no voice") ||
	        	 remarks.equals("coming soon") ||
	        	 remarks.equals("gap") )
	    		break;
	    	fulldatan++;
	    }

	    return fulldatan;
	}
	/**
	 * Needs a non-empty timeLevelList. If the playback level is below the last threshold, i is
	 * recomputed as the number of items whose time is at or before level minus the offset;
	 * otherwise the caller's i is returned. Example: times 0,2,4 with offset 1 give thresholds
	 * 1,3,5; a level of 3.5 becomes 2.501, which counts two items.
	 */
	static public final int displayCal( List<LanguageItem> dataList,
			List<Float> timeLevelList, int i, double time_settings ) {
	    float time = PlaybackClock.getLevel();

	    if ( time < timeLevelList.get( timeLevelList.size() - 1 ) ) {
	        // The extra 0.001 lets an item that starts exactly at this time still count after
	        // float rounding.
	        time = time - (float)time_settings + 0.001f;

	        i = 0;
	        for ( int j = 0; j < dataList.size(); j++ ) {
	            if ( time >= dataList.get( j ).getTime() ) {
	                i++;
	            }
	        }
	    }

	    return i;
	}
	/**
	 * Decodes at full size in 32-bit color with no density scaling, so the bitmap keeps the
	 * resource's own pixel dimensions.
	 */
	static public Bitmap getBitmapRes( Resources res, int resource ) {
		
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = false;
		options.inScaled = false;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource( res, resource, options );
	}
	/**
	 * Takes the text after the last dot ("a.b.French" becomes "French"; with no dot the whole
	 * string is used). It compares that text case-insensitively with each language's "uname" and
	 * returns {code, uname} for the first match, or two empty strings if none matches.
	 */
	static public String[] getLanguageCodeByAppId( String string ) {
	
		String[] language = {"", ""};
		string = string.substring( string.lastIndexOf(".") + 1 );
	
	    for ( LanguageEntry key : globalClass.getLanguages() ) {
	    	
	        String thisLanguageUName = key.getValue("uname");
	
	        if ( thisLanguageUName.toLowerCase().equals( string.toLowerCase() ) ) {
	            language[0] = key.getValue("code");
	            language[1] = thisLanguageUName;
	            break;
	        }
	    }
	
	    return language;
	}
	/**
	 * Returns true as soon as any network reported by the system is CONNECTED, and false when the
	 * connectivity service is unavailable.
	 */
	static public boolean isConnectedtoInternet( Context context ) {
	
	    ConnectivityManager connManager = (ConnectivityManager) 
	    									   context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if ( connManager != null ) {
	    	
	        NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
	
	        if ( networkInfos != null )
	            for ( int i = 0; i < networkInfos.length; i++ )
	                if ( networkInfos[i].getState() == NetworkInfo.State.CONNECTED )
	                    return true;
	    }
	
		return false;
	}
	/**
	 * Presence is detected by whether getPackageInfo throws NameNotFoundException.
	 */
	static public boolean isPackageExisted( String targetPackage, Context context ) {

		PackageManager pm = context.getPackageManager();
		
		try {
		    pm.getPackageInfo( targetPackage, PackageManager.GET_META_DATA );

		} catch ( PackageManager.NameNotFoundException e ) {
		    return false;
		}

		return true;
	}
	/**
	 * Shows a fullscreen immersive level-up dialog. A medium-rectangle ad is added only when ads
	 * are enabled, the device is online and isDownloadLocal is false. After the dialog is shown, a
	 * background thread runs the countdown, which receives the dialog and the text to switch to
	 * when it finishes.
	 */
	static public final void levelUpMsg( Context context, boolean isDisableAd, boolean isDownloadLocal ) {
		
	    AlertDialog.Builder builder = new AlertDialog.Builder( context,
	    			android.R.style.Theme_Black_NoTitleBar_Fullscreen	);
	    
	    View levelUpView = LayoutInflater.from( context ).inflate(
							       R.layout.levelup_view, null );
	    levelUpView.setSystemUiVisibility( 
	    		0
	    		| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	    		| View.SYSTEM_UI_FLAG_FULLSCREEN
	    		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	    		| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	    		| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
	    		);

	    FrameLayout frameLayout = (FrameLayout) levelUpView.findViewById( R.id.adViewLevelUp );
	    
	    boolean decideAd = false;
	    if ( !isDisableAd && isConnectedtoInternet(context) )
	    	decideAd = true;

	    if ( decideAd && !isDownloadLocal ) {
	
	        AdView adView = new AdView(context);
	        adView.setAdUnitId( globalClass.getS(R.string.pubid) );
	        adView.setAdSize( AdSize.MEDIUM_RECTANGLE );
	
	        adView.setLayoutParams(
	            new FrameLayout.LayoutParams(
	            	FrameLayout.LayoutParams.WRAP_CONTENT,
	            	FrameLayout.LayoutParams.WRAP_CONTENT,
	            	Gravity.CENTER_HORIZONTAL
	            )
	        );
	        AdRequest adRequest = new AdRequest.Builder().build();
	
	        frameLayout.addView( adView );
	        adView.loadAd( adRequest );
	    }
	
	    // The circle and the image are square at 72% of the screen width, using integer math: a
	    // width of 1080 gives 777 px and a side padding of 129.
	    setParams( 	 (CircleView) levelUpView.findViewById( R.id.circleBackground ),
			    	 globalClass.screenWidth * 72 / 100 );
	
	    setParams( 	 (ImageView) levelUpView.findViewById( R.id.levelUpImage ),
				     globalClass.screenWidth * 72 / 100 );
		        
	    TextView textView = (TextView) levelUpView.findViewById( R.id.levelUpMsg );
	    textView.setText( context.getString( R.string.NSLS_LEVEL_UP ) );
	    textView.setTextSize( globalClass.scaledSize / 11 );
	
	    TextView countdownView = (TextView) levelUpView.findViewById( R.id.waitComplete );
	    String countdownText = context.getString( R.string.NSLS_DOWNLOADING111 );
	    String closeText = context.getString( R.string.NSLS_CLOSE );
	    countdownView.setText( countdownText );
	    countdownView.setTextSize( globalClass.scaledSize / 14 );
	    
	    textView = (TextView) levelUpView.findViewById( R.id.cheerUp );
	    textView.setText( context.getString( R.string.NSLS_CHEERING_UP ) );
	    textView.setTextSize( globalClass.scaledSize / 11 );
	    
	    builder.setView( levelUpView );
	    // The dialog has to exist before the thread starts, because CountdownTask is given this
	    // instance.
	    AlertDialog dialog = builder.show();
	
	    // 另起一个线程来倒计时
	    Thread thread = new Thread(	new LevelUpTask( decideAd, 
	        						new CountdownTask( countdownView, countdownText, closeText, dialog )	)	);
	    thread.start();
	}
	/**
	 * Counts non-"gap" records whose time is at most main + 0.01. For example, main 3 with times
	 * 1, 3 and 3.5 gives 2. The 0.01 lets a time stored slightly above the whole number still
	 * match.
	 */
	static public int mainDisplay( int main, List<CardRecord> dataList ) {
		
		double compareNum = (double)main + 0.01;
		int findmainFirstn = 0;
		
		for ( int i = 0; i < dataList.size(); ) {
			// example吧gap排除
		    if ( !dataList.get(i).getValue("remarks").equals("gap") ) {
			        double cal = dataList.get(i).getTime();	
			        if ( compareNum > cal || compareNum == cal ) findmainFirstn++;
		    }
	        i++;
		}
	    return findmainFirstn;
	}
	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
	 * characters, or "" if MD5 is unavailable.
	 */
	static public final String md5( String s ) {
		
		char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
			
	    try{
	        MessageDigest mdTemp = MessageDigest.getInstance("MD5"); 
	        mdTemp.update( s.getBytes() ); 
	        byte[] md = mdTemp.digest(); 
	        int j = md.length;
	        
	        char str[] = new char[j*2];	        
		    int k=0; 
		  
		    for ( int i=0; i<j; i++ ) { 
		        byte byte0 = md[i];
		        
		        // The byte is sign-extended to int before >>>, so & 0xf keeps only the high
		        // nibble; byte 0xAB (-85) yields 'a' then 'b'.
		        str[ k++ ] = hexDigits[ byte0 >>> 4 & 0xf ]; 
		        str[ k++ ] = hexDigits[ byte0 & 0xf ]; 	            
		    }
	         
		    return new String( str );
	         
	    } catch( NoSuchAlgorithmException e ) { 
	            e.printStackTrace();
	            return "";
	    }
	}
	/**
	 * Playback setup runs in MediaPlayerTask on a new thread, so this returns before the player is
	 * ready.
	 */
	static public void mediaPlayerSetup( MediaPlayer mediaPlayer,
								  Object sound, float speed ) {
		
		Thread thread = new Thread(	new MediaPlayerTask( mediaPlayer, sound, speed )	);
		thread.start();
	}
	/**
	 * Widths up to 720 get 50; anything wider gets 90.
	 */
	static public int paddingValue( int screenWidth ) {
		
	    int padding = 50;
	
	    if ( screenWidth > 720 )
	    	padding = 90;
	
	    return padding;
	}
	/**
	 * Returns a random index from range-1 to n-1, where n is the contentDisplay count. For
	 * example, n=10 and range=3 produce 3..10 before the final subtraction, and 2..9 after it.
	 */
	static public int randomDisplay( List<CardRecord> dataList, int range ) {
		
	    int fulldatan = contentDisplay( dataList );
	    int rand = (int)( Math.random() * (fulldatan-(range-1)) ) + range;
	
	    return rand -1;
	}
	/**
	 * Loads the resource at full size and makes the ImageView a square of the given side.
	 */
	static public void setParams( Activity activity, ImageView imageView, int source, int size ) {
		
		imageView.setImageBitmap( getBitmapRes( activity.getResources(), source ) );
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = size;
		params.height = size;
		imageView.setLayoutParams( params );
	}
	/**
	 * Makes the view a square and pads its left and right sides by a sixth of the side.
	 */
	static public void setParams( View view, int size ) {
		
	    ViewGroup.LayoutParams params = view.getLayoutParams();
	    params.width = size;
	    params.height = size;
	    view.setLayoutParams( params );
	    view.setPadding( size/6, 0, size/6, 0 );
	}
	/**
	 * setPlaybackParams exists only from API 23 (M), so on older devices the speed is left as it
	 * is.
	 */
	static public void set_rate( MediaPlayer mediaPlayer, float speed ) {
		
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
			mediaPlayer.setPlaybackParams(
			mediaPlayer.getPlaybackParams().setSpeed( speed )
			);
		}
	}
}
