/*
 * Hosts a native game engine inside an activity and ties it to the platform lifecycle, in-app
 * billing and analytics. The static initializer loads the native library and builds a shared
 * handler that turns data-unzip messages into progress dialogs, an error dialog or a call to
 * startGame. onCreate starts billing setup, holds a wake lock, and then either starts the game at
 * once or triggers unzipping. startGame sets up the utility bridges, the native view, the
 * accelerometer and a screen-off receiver. Lifecycle callbacks pause and resume media, the GL view
 * and sensors once mGLView is non-null, and onDestroy releases all of it and clears the static
 * references.
 */
package com.minelor.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.minelor.engine.consts.GameConfig;
import com.minelor.engine.consts.PlatformChannel;
import com.minelor.engine.google.gcm.GCMUtils;
import com.minelor.engine.utils.audio.AudioEngine;
import com.minelor.engine.utils.common.CommonUtils;
import com.minelor.engine.utils.data.DataUtils;
import com.minelor.engine.utils.gl.GL2JNILib;
import com.minelor.engine.utils.gl.GL2JNIView;
import com.minelor.engine.utils.helpshift.HelpShiftUtils;
import com.minelor.engine.utils.input.TextInput;
import com.minelor.engine.utils.notification.NotificationUtils;
import com.minelor.engine.utils.sdk.CommonMarketSDKUtils;
import com.minelor.engine.utils.socail.SoCailUtils;
import com.minelor.engine.utils.store.StoreUtils;
import com.minelor.engine.utils.store.util.IabHelper;
import com.minelor.engine.utils.store.util.IabResult;
import com.minelor.engine.utils.store.util.Inventory;
import com.minelor.engine.utils.store.util.Purchase;
import com.minelor.engine.utils.system.DebugUtil;
import com.minelor.engine.utils.system.DeviceInfo;
import com.minelor.engine.utils.video.VideoEngine;
import com.minelor.engine.utils.view.MyRelativeLayout;
import com.minelor.facebook.FacebookAppEventLogger;
import com.minelor.facebook.FacebookInterface;
import com.minelor.royalempire_android.R;
import com.minelor.store.util.GameAppInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The key getters below return empty strings unless a subclass overrides them; their assertions
 * only fire when assertions are enabled.
 */
public class GameActivity extends Activity 
{
	public static final boolean DEBUG = false;
	private static final boolean DEBUG_INIT_DATA = false;
	/**
	 * 判断程序是否进入后台，true:处于后台  false:处于前台
	 */
	public boolean isEnterBackground= false;	
	private boolean isInit = true;
	private static final boolean DEBUG_LIFE_CYCLE = true;

	@SuppressWarnings("unused")
	private static final boolean GLVIEW_IN_LAYOUT_WIDGET = false;
	/**
	 * 是否已经用facebook登陆
	 */
	private boolean isFaceBookLogin = false;
	private String facebookname = "";
	private String facebookID = "";
	private String facebookToken = null;
	/**
	 * Set by both inventory listeners from whether the inventory holds SKU_PREMIUM.
	 */
	private boolean mIsPremium = false;
	public HashMap<String, String> mHashMap = new HashMap<String, String>();
	/**
	 * Queue of owned, unconsumed purchases filled by mVerListener. SentComfirOrderToServer
	 * verifies its head, and ComfirOrder consumes and removes that head.
	 */
	public ArrayList<Purchase> mComfirMap = new ArrayList<Purchase>();
	/**
	 * Product IDs added in initGooglePlay. mVerListener walks them in insertion order, so that
	 * order sets the order of mComfirMap.
	 */
	public ArrayList skuList = new ArrayList();
	/**
	 * launchPurchaseFlow uses this code, and onActivityResult hands every result to mHelper,
	 * whatever its code.
	 */
	static final int RC_REQUEST = 10001; // arbitrary request code for the purchase flow

	public static final String SKU_PREMIUM = "premium";	// SKU for the premium upgrade
    public static final String SKU_GAS = "gas";	// SKU for gas
    private static final String TAG = "GameActivity";
    
    /**
     * Returns an empty string unless overridden, because the assert does nothing when assertions
     * are disabled.
     */
    public String getProjectID() {
    	assert false : "should override this function in CustomGameActivity";
    	return "";
    }
    public String getSharedPreferenceName() {
    	assert false : "should override this function in CustomGameActivity";
    	return "";	
    }
    public String getAppsflyerKey(){
    	assert false : "should override this function in CustomGameActivity";
    	return "";	
    }
    /**
     * Read by setThirdparty to build the analytics agent in onCreate.
     */
    public String getFlurryKey(){
    	assert false : "should override this function in CustomGameActivity";
    	return "";	
    }
    public String getFacebookAppID(){
    	assert false : "should override this function in CustomGameActivity";
    	return "";	
    }
    public String getUmengKey(){
    	assert false : "should override this function in CustomGameActivity";
    	return "";	
    }
    public String getUmengChannel(){
    	assert false : "should override this function in CustomGameActivity";
    	return "";	
    }    
    
    private static final String LIB_NAME = "T4FEngine";
    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    
	/**
	 * Created once in the static initializer, so it is bound to the looper of the thread that
	 * first loads this class. releaseData sets it to null, and nothing in this class creates it
	 * again.
	 */
	public static Handler gameHandler;
	/**
	 * The handler dereferences this without a null check, so it must refer to the live activity
	 * before any unzip message is posted.
	 */
	public static GameActivity gameActivity;
	static 
    {
    	DebugUtil.LogWarn(TAG, "load library");
		// The library is loaded before any instance exists, so native methods such as
		// setAssetManager are linked before onCreate calls them.
		System.loadLibrary(LIB_NAME);
		gameHandler = new Handler()
		{
	        @Override
	        public void handleMessage(Message msg) 
	        {
	        	// The unzip messages drive startup in this order: show the loading dialog, update
	        	// it with progress, then either fail or start the game. The two wake-lock codes
	        	// are consumed and nothing is done for them.
	        	switch (msg.what)
	        	{
	        	case MSG_UNZIP_DATA_SHOW_LOADING_DIALOG:
					gameActivity.showLoadingDialog();
					break;
	        	case MSG_UNZIP_DATA_FAILED:
	        		gameActivity.dismissLoadingDialog();
	        		// DIALOG_UNZIP_FAILED is a start-failure dialog whose only button finishes the
	        		// activity.
	        		gameActivity.showDialog(DIALOG_UNZIP_FAILED);
	        		break;
	        	case MSG_UNZIP_DATA_SET_PROGRESS:
	        		// arg1 carries the percentage that is put into the dialog message.
	        		gameActivity.setLoadingDialogProgress(msg.arg1);
	        		break;
	        	case MSG_UNZIP_DATA_SUCCEEDED:
	        		gameActivity.dismissLoadingDialog();
	        		// This is the only path to startGame when canStartGame returned false in
	        		// onCreate.
	        		gameActivity.startGame();
	        		break;
	        	case MSG_ACQUIRE_WAKE_LOCK:
	        		break;
	        	case MSG_RELEASE_WAKE_LOCK:
	        		break;
	        	default:
	        		super.handleMessage(msg);
	        		break;
	    		}
	        }
		};
    };
	
	public static final int MSG_UNZIP_DATA_SHOW_LOADING_DIALOG = 1000;
	public static final int MSG_UNZIP_DATA_FAILED = 1001;
	public static final int MSG_UNZIP_DATA_SET_PROGRESS = 1002;
	public static final int MSG_UNZIP_DATA_SUCCEEDED = 1003;
	public static final int MSG_ACQUIRE_WAKE_LOCK = 1004;
	public static final int MSG_RELEASE_WAKE_LOCK = 1005;
	
	/**
	 * Splash time in milliseconds; 3000 keeps the logo up for three seconds.
	 */
	private static final long LOGO_DISPLAY_TIME = 3000L;
	private static final long REGISTER_GCM_DELAY = 120000L;
	private static final long VERIFY_PURCHASE_DELAY = 120000L;
	
    /**
     * IDs passed to showDialog and turned into dialogs by onCreateDialog.
     */
    public static final int DIALOG_EXIT_GAME = 1;
    public static final int DIALOG_NEED_MOUNT_SD = 2;
    public static final int DIALOG_SD_SPACE_NOT_ENOUGH = 3;
    public static final int DIALOG_UNZIP_FAILED = 4;
    public static final int DIALOG_CANNOT_CONNECT_ANDROID_MARKET = 5;
    public static final int DIALOG_GOOGLE_BILLING_NOT_SUPPORTED = 6;
    public static final int DIALOG_PAYMENT_PURCHASED = 7;
    public static final int DIALOG_GCM_ERROR_ACCOUNT_MISSING = 8;
    public static final int DIALOG_GCM_ERROR_AUTHENTICATION_FAILED = 9;
    public static final int DIALOG_LOADING = 10;
    
    /**
     * Non-null only after the game view exists; the lifecycle methods use it as the "game has
     * started" test.
     */
    public GL2JNIView mGLView = null;
    private MyRelativeLayout gameLayout = null;
    private ProgressDialog loadingDialog = null;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * True while this class means to hold the wake lock. onResume re-acquires and onPause releases
     * only while it is set, and startGame clears it through releaseWakeLock.
     */
    private boolean isScreenLocked = false;
    private ScreenOffReceiver screenOffReceiver = null;
    private SensorManager m_sensorManager;
    private SensorEventListener m_sensorEventListener;
    /**
     * Remembers what the engine last asked for, so suspendResumeSensors(true) can restore it after
     * a pause.
     */
    private boolean m_accelerometerEnabled;
    private Sensor m_accelerometer;
	
	// The helper object
    public IabHelper mHelper;
	/**
	 * The framework calls this once per id and then reuses the dialog it returns. Each
	 * start-failure dialog cannot be cancelled and finishes the activity on OK, so the game cannot
	 * go on without its data.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog;
		switch (id) 
		{
		case DIALOG_EXIT_GAME:
			dialog = new AlertDialog.Builder(this).setMessage(R.string.dialog_msg_exit_game)
										.setPositiveButton(R.string.yes, getFinishGameBtnListener())
										.setNegativeButton(R.string.no, null).create();
			break;
			
		case DIALOG_NEED_MOUNT_SD:
			dialog = createStartFailedDialog(R.string.dialog_msg_need_mount_sd);
			break;
			
		case DIALOG_UNZIP_FAILED:
			dialog = createStartFailedDialog(R.string.dialog_msg_unzip_failed);	
			break;
		case DIALOG_SD_SPACE_NOT_ENOUGH:
			dialog = createStartFailedDialog(R.string.dialog_msg_sd_space_not_enough);
			break;
		case DIALOG_CANNOT_CONNECT_ANDROID_MARKET:
			dialog = createGoogleBillingErrorDialog(R.string.dialog_title_cannot_connect, R.string.dialog_msg_cannot_connect);
			break;
		case DIALOG_GOOGLE_BILLING_NOT_SUPPORTED:
			dialog = createGoogleBillingErrorDialog(R.string.dialog_title_billing_not_supported, R.string.dialog_msg_billing_not_supported);
			break;
		case DIALOG_PAYMENT_PURCHASED:
			dialog = new AlertDialog.Builder(this).setMessage(R.string.dialog_msg_payment_purchased)
										.setPositiveButton(R.string.ok, null)
										.setCancelable(false)
										.create();
			break;
		case DIALOG_GCM_ERROR_ACCOUNT_MISSING:
			dialog = createGoogleGCMErrorDialog(DIALOG_GCM_ERROR_ACCOUNT_MISSING, R.string.dialog_msg_gcm_error_account_missing);
			break;
		case DIALOG_GCM_ERROR_AUTHENTICATION_FAILED:
			dialog = createGoogleGCMErrorDialog(DIALOG_GCM_ERROR_AUTHENTICATION_FAILED, R.string.dialog_msg_gcm_error_authentication_failed);
			break;
		case DIALOG_LOADING:
			dialog = createLoadingDialog();
			break;
		default:
			// Unknown ids fall through to the base class, which returns null.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

	private OnClickListener getFinishGameBtnListener()
	{
		return new OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// finish leads to onDestroy, which runs releaseData.
				finish();
			}
		};
	}
	
	private OnClickListener getDialogDismissBtnListener()
	{
		return new OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		};
	}
	
	/**
	 * Fills the placeholders from the default locale. For example, with locale en_US,
	 * "x/%lang%/%region%" becomes "x/en/us". With a locale that has no country, such as "fr",
	 * %region% falls back to the language and gives "x/fr/fr". Strings without placeholders are
	 * returned unchanged.
	 */
	private String replaceLanguageAndRegion(String str)
	{
		String result = str;
		
		if ((result.contains("%lang%")) || (result.contains("%region%")))
		{
			Locale locale = Locale.getDefault();
			String language = locale.getLanguage().toLowerCase();
			String country = locale.getCountry().toLowerCase();
			
			result = result.replace("%lang%", language);
			result = result.replace("%region%", (country.length() == 0) ? language : country);
		}
		
		return result;
	}
	
	/**
	 * 打开 Google 结算帮助链接，
	 * 使用当前语言，替换掉 %lang% 和 %region%
	 */
	private OnClickListener getGoogleBillingErrorNegativeBtnListener()
	{
		// The URL is built once, when the dialog is created, so the locale in effect at that
		// moment is the one used.
		String urlStr = replaceLanguageAndRegion(getString(R.string.google_billing_help_url));
		final Uri uri = Uri.parse(urlStr);
		
		return new OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		};
	}
	

	
	/**
	 * The tag picks the settings screen: a missing account opens "add account", and failed
	 * authentication opens sync settings.
	 */
	private OnClickListener getGCMPositiveBtnListener(final int tag)
	{
		return new OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				Intent intent = null;
				switch (tag)
				{
				case DIALOG_GCM_ERROR_ACCOUNT_MISSING:
					intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
					break;
				case DIALOG_GCM_ERROR_AUTHENTICATION_FAILED:
					intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
					break;
				default:
					break;
				}
				
				startActivity(intent);
			}
		};
	}
	
	private OnClickListener getGCMNegativeBtnListener()
	{
		return new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /// mute GCM error alert during the session
            	GCMIntentService.isAlertMute = true;
            }
        };
	}
	
	
	/**
	 * Relabels a dialog that may already exist. A null argument leaves that part as it is. Button
	 * text is set both on the visible Button and through setButton, so a shown dialog changes at
	 * once and the new listener is stored. A null listener becomes a plain dismiss.
	 */
	private void refreshDialog(AlertDialog dialog, String title, String message, 
							   String positiveBtnStr, OnClickListener positiveBtnListener, 
							   String negativeBtnStr, OnClickListener negativeBtnListener)
	{
		Button btn;
		
		if (title != null)
		{
			dialog.setTitle(title);
		}
		
		if (message != null)
		{
			dialog.setMessage(message);
		}
		
		if (positiveBtnStr != null)
		{
			// getButton returns null until the dialog has been created, so only the setButton call
			// has an effect before then.
			btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			if (btn != null)
			{
				btn.setText(positiveBtnStr);
			}
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveBtnStr, 
								(positiveBtnListener == null) ? getDialogDismissBtnListener() : positiveBtnListener);
		}
		
		if (negativeBtnStr != null)
		{
			btn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			if (btn != null)
			{
				btn.setText(negativeBtnStr);
			}
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeBtnStr, 
							 (negativeBtnListener == null) ? getDialogDismissBtnListener() : negativeBtnListener);
		}
	}
	
	private AlertDialog createStartFailedDialog(int resId)
	{
		return new AlertDialog.Builder(this)
									.setTitle(R.string.sorry)
									.setIcon(android.R.drawable.stat_notify_sdcard_usb)
									.setMessage(resId)
									.setPositiveButton(R.string.ok, getFinishGameBtnListener())
									.setCancelable(false)
									.create();
	}
	
	/**
	 * OK just closes the dialog, while "learn more" opens the localized billing help page in a
	 * viewer activity.
	 */
	private AlertDialog createGoogleBillingErrorDialog(int titleResId, int msgResId)
	{ 
		return new AlertDialog.Builder(this)
									.setTitle(titleResId)
									.setIcon(android.R.drawable.stat_sys_warning)
									.setMessage(msgResId)
									.setCancelable(false)
									.setPositiveButton(R.string.ok, null)
									.setNegativeButton(R.string.learn_more, getGoogleBillingErrorNegativeBtnListener())
									.create();
	}
	
	/**
	 * The dialog cannot be cancelled, so the user must either open settings or mute further GCM
	 * alerts for the session.
	 */
	private AlertDialog createGoogleGCMErrorDialog(int tag, int msgResId)
	{
		return new AlertDialog.Builder(this)
									.setTitle(R.string.dialog_title_gcm_error)
									.setMessage(msgResId)
									.setPositiveButton(R.string.ok, getGCMPositiveBtnListener(tag))
									.setNegativeButton(R.string.remind_me_later, getGCMNegativeBtnListener())
									.setCancelable(false)
									.create();
	}

	/**
	 * Managed spinner with no title or message. The unzip progress uses the separate dialog built
	 * in showLoadingDialog.
	 */
	private Dialog createLoadingDialog()
	{
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        
        return dialog;
	}
	
	/**
	 * The market SDK gets the first chance at the key. Only when it declines does the engine's
	 * handler run, and super is never called, so the activity is not finished by default.
	 */
	@Override
	public void onBackPressed() 
	{
		if (!CommonMarketSDKUtils.onBackPressed(this))
			CommonUtils.onBackKeyPressed();
	}
	
	class MySensorEventListener implements SensorEventListener
	{

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {		    
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// convert m/s^2 to units of g and invert the axes
		    final float scale = -1 * ( 1 / 9.81f );

			// A device lying flat reports about 9.81 on z, and the scale turns that into -1.0 g
			// for the engine. The x and y axes are scaled and inverted the same way.
			GL2JNILib.accelerometerEvent(event.values[0] * scale, event.values[1] * scale, event.values[2] * scale);
		}
		
	};
	
	/**
	 * The requested frequency is only logged; the rate is fixed at SENSOR_DELAY_GAME. This must be
	 * called after startGame has set m_sensorManager.
	 */
	public void enableAccelerometer(boolean isEnable, float fFrequencyRequested) {
		DebugUtil.LogDebug(TAG, "enableAccelerometer " + isEnable + ": " + fFrequencyRequested +" Hz");
		updateAccelerometer( isEnable);
		m_accelerometerEnabled = isEnable;
	}
	
	protected void updateAccelerometer(boolean toggle) {
	    // Unregistering first means repeated enables never leave two registrations.
	    m_sensorManager.unregisterListener(m_sensorEventListener);
	    if( toggle ) {
	    	m_sensorManager.registerListener(m_sensorEventListener, m_accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	/**
	 * Pausing unregisters without touching m_accelerometerEnabled, so resuming brings back the
	 * engine's last choice.
	 */
	protected void suspendResumeSensors( boolean resume ) {
		if( resume )
			updateAccelerometer( m_accelerometerEnabled );
		else
			updateAccelerometer( false );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		mHelper.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the Facebook wrapper after the billing helper and the
        // base class.
        FacebookInterface.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		CommonMarketSDKUtils.onNewIntent(this, intent);
	}
	
	/**
	 * The order matters. Billing setup starts asynchronously, initData needs the layout set just
	 * before it, and the asset manager reaches native code before startGame may call into the
	 * engine. When canStartGame is false, the game starts later from the handler or not at all.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		DebugUtil.LogWarn(TAG, "GameActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_layout);
		
		initGooglePlay();
		initData();
		setThirdparty();
		GameActivity.setAssetManager(getAssets());
		if(canStartGame())
			{
			DebugUtil.LogWarn(TAG, "canStartGame");
			startGame();
			}
		CommonMarketSDKUtils.onCreate(this);
		
		GameAppInfo.setMainActivity(this);
		
		FacebookInterface.initFacebookSdk();
	}
	
    /**
     * The listener records billing support in GameConfig. On success it also runs an inventory
     * query with no listener.
     */
    private void initGooglePlay()
    {
    //设置商品ID
    skuList.add("ge2_500_credits_an");
    skuList.add("ge2_1200_credits_an");
    skuList.add("ge2_2500_credits_an");
    skuList.add("ge2_14000_credits_an");
    skuList.add("ge2_6500_credits_an");
    
    mHelper = new IabHelper(this);
    // enable debug logging (for a production application, you should set this to false).
    mHelper.enableDebugLogging(true);

    // Start setup. This is asynchronous and the specified listener
    // will be called once setup completes.
    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
      public void onIabSetupFinished(IabResult result) {
         if (!result.isSuccess()) {
            // Oh noes, there was a problem.
             GameConfig.setSupportGoogleBilling(false);
          } else {
             GameConfig.setSupportGoogleBilling(true);
              mHelper.queryInventory(true, null);
          }
      }
   });
    }  
    
    public void CloseSession(){
    	Log.v("store","CloseSession");
    	Log.v("store","CloseSession 3");
    }
    // Query the owned items; the result is handled by mVerListener
    public void queryItem() {
    	// The result goes to mVerListener, which queues owned purchases and starts verifying the
    	// first one.
    	mHelper.queryInventoryAsync(mVerListener);
    }
    
    //用于向google服务器验证用户是否购买了相关商品。
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
       public void onQueryInventoryFinished(IabResult result,
          Inventory inventory) {

          if (!result.isFailure()) {
              // does the user have the premium upgrade?
              mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
              // stop at the first credit pack the user owns
              for(int i=0;i<5;i++)
              if (inventory.hasPurchase(skuList.get(i).toString())) break;
        }
    }
  };
    
     /**
      * On success, waits 2000 ms on gameHandler, then walks skuList in order and appends each
      * owned purchase to mComfirMap. At the last index it sends the head for verification. For
      * example, owning the 500 and 2500 packs gives a queue of [500, 2500], and verification
      * begins with 500.
      */
     public IabHelper.QueryInventoryFinishedListener mVerListener = new IabHelper.QueryInventoryFinishedListener() {
      public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
         Log.e("store", "Query inventory finished.");

		 if (result.isFailure()) {
			  Log.v("store", "Failed to query inventory: " + result);
              return;
         }

         Log.d("store", "Query inventory was successful.");

         // Do we have the premium upgrade?
         mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
         Log.d("store", "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
		gameHandler.postDelayed(new Runnable(){
			      @Override
			    public void run() {
				 for (int i = 0; i < skuList.size(); i++) 
					{
			 //没有消费的商品列表                      
			                        if (inventory.hasPurchase(skuList.get(i).toString())) 
			                        { 
			                        	
			                                Purchase mPurchase = inventory .getPurchase(skuList.get(i).toString());
			                                mComfirMap.add(mPurchase);
			                        }
			                        // This is reached only if skuList is non-empty, and then only
			                        // once per successful query.
			                        if (i == skuList.size() - 1) {
			                                SentComfirOrderToServer(); // execute
			                        }
					}
            		}
				}, 2000L);
         
        }
     };
    /**
     * Advances the queue by one. It consumes the head, removes it, and sends the new head for
     * verification. With a queue of [A, B], the first call consumes A and verifies B, and the
     * second call consumes B and sends nothing. An empty queue does nothing, and exceptions are
     * printed and dropped.
     */
    public void ComfirOrder(){
	   try {	  
     
	   if(mComfirMap.size()>0){ 		
    Purchase purchase = mComfirMap.get(0);
	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	mComfirMap.remove(0);
    SentComfirOrderToServer();
	   }
	    
	   } catch (Exception e) {
	   e.printStackTrace();
	          } 
    
    }
    /**
     * item is a product ID. The result arrives through onActivityResult, which forwards it to
     * mHelper.
     */
    public void BuyItem(String item){
    	mHelper.launchPurchaseFlow(this, item, RC_REQUEST,
                mPurchaseFinishedListener);
    }
    
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
       public void onConsumeFinished(Purchase purchase, IabResult result) {
           Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

           if (result.isSuccess()) {
		 
           } else {
			   
           }

          
       }
    };
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
          
            if (result.isFailure()) {
                return;
            }     
        }
    };
    
    /**
     * Builds the analytics agent with the key from getFlurryKey, which a subclass supplies.
     */
    private void setThirdparty(){
    	new FlurryAgent.Builder().build(this, getFlurryKey());
    }
    
    
    /**
     * Sends the raw JSON, signature and SKU of the queue head only. The head stays queued until
     * ComfirOrder removes it.
     */
    public void SentComfirOrderToServer(){
    	if(mComfirMap.size()>0){
    		StoreUtils.verifyPurchase(mComfirMap.get(0).getOriginalJson(), mComfirMap.get(0).getSignature(),mComfirMap.get(0).getSku());    	
    	}
    }
    
	/**
	 * Must run after setContentView, because it looks up gameLayout. The dim wake lock keeps the
	 * screen on while data is checked or unzipped, and startGame releases it.
	 */
	private void initData() 
	{
		gameLayout = findViewById(R.id.gameLayout);
		DataUtils.initGameSettings();
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE); 
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "MyWakeTag");
		// one release ends the hold, however often onResume acquired it
		mWakeLock.setReferenceCounted(false);
		// 默认保持常亮
		acquireWakeLock();
	}


	/**
	 * isScreenLocked mirrors the intent to hold the lock, so onPause and onResume can follow it.
	 */
	private void acquireWakeLock()
	{
		if (mWakeLock != null)
		{
			isScreenLocked = true;
			mWakeLock.acquire();            
		}
	}
	
	private void releaseWakeLock()
	{
		if (mWakeLock != null)
		{
			isScreenLocked = false;
			mWakeLock.release();
		}
	}
	
	/**
	 * Returns true only when storage is mounted, the app version has not expired, the preference
	 * says data was unzipped, and the resource directory exists. Otherwise it shows the mount
	 * dialog or starts unzipping, and in both cases onCreate does not start the game.
	 */
	private boolean canStartGame() 
	{
		boolean canStartGame = true;
		
		if (!DataUtils.isStorageMounted()) 
		{
			showDialog(DIALOG_NEED_MOUNT_SD);
			canStartGame = false;
		}
		else
		{
				File file = new File(DataUtils.RESOURCE_ROOT_DIRECTORY);
				
				DebugUtil.LogInfo(TAG, "canStartGame " + DataUtils.RESOURCE_ROOT_DIRECTORY + " over" );
				if(DataUtils.isAppVersionExpired() || !DataUtils.getSharedPreferences().getBoolean("KEY_HAS_UNZIP_DATA", false) || !file.exists())
				{	
					DataUtils.unzipGameData();
					canStartGame = false;
				}
		}
		return canStartGame;
	}
	
	/**
	 * Unmanaged dialog kept in loadingDialog, so progress messages can update it and
	 * dismissLoadingDialog can drop it.
	 */
	private void showLoadingDialog()
	{
		loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setTitle(R.string.dialog_title_unzipping_file);
        setLoadingDialogProgress(0);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
	}
	
	/**
	 * Ignored while no dialog is showing. The percent is put into the resource's format string, so
	 * 42 replaces the placeholder with 42.
	 */
	private void setLoadingDialogProgress(int percent)
	{
		if (loadingDialog != null)
		{
			String messageFormat = getString(R.string.dialog_msg_unzipping_file);
	        String message = String.format(messageFormat, percent);
	        loadingDialog.setMessage(message);
		}
	}
	
	private void dismissLoadingDialog()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			// Clearing the field turns later progress updates and a second dismiss into no-ops.
			loadingDialog = null;
		}
	}

	/**
	 * Sets up the utility bridges, creates the native view and paths, and prepares the
	 * accelerometer, so enableAccelerometer only works after this. It then registers the
	 * screen-off receiver and releases the startup wake lock, which also clears isScreenLocked so
	 * onResume and onPause stop managing it.
	 */
	private void startGame() 
	{
		DebugUtil.LogDebug(TAG, "startGame");
		initUtils();
        GL2JNILib.createView();
        GL2JNILib.setupPaths();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
		enableHardwareAcceleration();
		
		m_sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		m_accelerometer = m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		m_sensorEventListener = new MySensorEventListener();
		
		registerScreenOffReceiver();
		releaseWakeLock();
		
		// The startup background is replaced by plain black before the splash is drawn on the GL
		// view.
		gameLayout.setBackgroundDrawable(null);
		gameLayout.setBackgroundColor(Color.BLACK);
		System.gc();
		startDisplayLogo(R.drawable.minelor_splash);
	}
	
	/**
	 * mGLView must be non-null here. The logo is the view's background for LOGO_DISPLAY_TIME, and
	 * then the background is cleared through gameHandler.
	 */
	private void startDisplayLogo(int logoResId){
		mGLView.setBackgroundResource(logoResId);		
		gameHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				mGLView.setBackgroundResource(0);
				System.gc();
			}
			
		}, LOGO_DISPLAY_TIME);
	}
	
	private void initUtils()
	{
		DebugUtil.LogInfo(TAG, "initUtils");
		
		DeviceInfo.init();
		CommonUtils.init();
		NotificationUtils.init();
		SoCailUtils.init();
		VideoEngine.init();
		AudioEngine.init();
		TextInput.init();
		StoreUtils.init();
		HelpShiftUtils.init();
		
		if (GameConfig.getPlatformChannel().equals(PlatformChannel.gp_android)) {
		}
		
		// GCM registration runs after the other bridges have been initialised.
		GCMUtils.registerGCMService(this);
	}
	
	public void checkGoogleBillingSupported() {
	    if (GameConfig.getPlatformChannel().equals(PlatformChannel.gp_android)) {
	    }
	}

	/**
	 * 开启硬件加速
	 * API 11 WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
	 */
	private void enableHardwareAcceleration()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			int acceleratedFlag = -1;
			try
			{
				Field field = WindowManager.LayoutParams.class.getField("FLAG_HARDWARE_ACCELERATED");
				acceleratedFlag = field.getInt(null);
			}
			catch (Exception e) 
			{
	            DebugUtil.LogException(TAG, e);
	        }
			
			if (acceleratedFlag != -1)
			{
				DebugUtil.LogWarn(TAG, "Enabled Hardware Acceleration, acceleratedFlag: " + acceleratedFlag);
				getWindow().setFlags(acceleratedFlag, acceleratedFlag);	
			}
		}
	}
	
	public MyRelativeLayout getGameLayout()
	{
		return gameLayout;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		DebugUtil.LogWarn(TAG, "GameActivity onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onRestart() 
	{
		DebugUtil.LogWarn(TAG, "GameActivity onRestart");
		super.onRestart();
		
	}

	/**
	 * Lua is told to resume only once the game view exists, and this happens before the base class
	 * and the market SDK see onStart.
	 */
	@Override
	protected void onStart() 
	{
		DebugUtil.LogWarn(TAG, "GameActivity onStart");
		if (mGLView != null)
		{
			CommonUtils.onLuaResume();
		}
		super.onStart();		
		CommonMarketSDKUtils.onStart(this);
	}
	

	
	@Override
	protected void onResume() 
	{
		DebugUtil.LogWarn(TAG, "GameActivity onResume");
		// isScreenLocked is true only between initData and startGame, so this re-acquire matters
		// only while data is being prepared.
		if (isScreenLocked)
		{
			mWakeLock.acquire();
		}
		// If the window has no focus yet, foregrounding is left to onWindowFocusChanged when focus
		// returns.
		if ((mGLView != null) && (!isFocusLost)) 
		{
		    doEnterForeground();
		}
		super.onResume();
		CommonMarketSDKUtils.onResume(this);
		
        FacebookAppEventLogger.activateApp();
		
	}
	
	/**
	 * Boxed flag that is unboxed in onResume. It is false until the first focus change is
	 * reported.
	 */
	private Boolean isFocusLost = false;
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		DebugUtil.LogWarn(TAG, "GameActivity hasFocus="+hasFocus);
		// Gaining focus foregrounds again even if onResume just did, so every step in
		// doEnterForeground runs on each such event.
		if ((mGLView != null) && hasFocus)
		{
			doEnterForeground();
		}
		isFocusLost = !hasFocus;
	}
	
	/**
	 * Clears the background flag and stops the local push service that doEnterBackGround started,
	 * then resumes media, the GL view and the sensors.
	 */
	private void doEnterForeground() 
	{
		isEnterBackground = false;
		NotificationUtils.stopLocalPushService();
		VideoEngine.resume();
		AudioEngine.resume();
        mGLView.onResume();
        suspendResumeSensors( true );
	}

	@Override
	protected void onPause()
	{
		DebugUtil.LogWarn(TAG, "GameActivity onPause");
		// Releases only while the startup hold is still wanted, matching the re-acquire in
		// onResume.
		if (isScreenLocked)
		{
			mWakeLock.release();
		}
		// Pausing does not set isEnterBackground. In this class only the screen-off receiver does
		// that.
		if (mGLView != null)
			{
				VideoEngine.pause();
				AudioEngine.pause();
		        mGLView.onPause();
		        suspendResumeSensors( false );
			}
		super.onPause();
		CommonMarketSDKUtils.onPause(this);
        FacebookAppEventLogger.deactivateApp();
	}

    @Override
    protected void onStop() {
        DebugUtil.LogWarn(TAG, "GameActivity onStop");
        if (mGLView != null)
        {
            // Lua is paused only once the game view exists, mirroring onStart.
            CommonUtils.onLuaPause();
        }
        super.onStop();
        CommonMarketSDKUtils.onStop(this);
    }
	
	/**
	 * The guard starts the push service once per background period, until doEnterForeground clears
	 * the flag.
	 */
	public void doEnterBackGround()
	{
		if (!isEnterBackground)
		{
			isEnterBackground = true;
			NotificationUtils.startLocalPushService();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		DebugUtil.LogWarn(TAG, "GameActivity onDestroy");
	    // The billing helper is disposed and cleared before data is released. The process-level
	    // killSelf call comes last, after the base class and the market SDK have cleaned up.
	    if(mHelper != null) mHelper.dispose();
	    mHelper = null;
        releaseData();        
        super.onDestroy();
        CommonMarketSDKUtils.purge(this);
        CommonUtils.killSelf();
	}
	
	private void releaseData()
	{
		if (GameConfig.getPlatformChannel().equals(PlatformChannel.gp_android)) { }
		
		if (mWakeLock != null)
		{
			// the lock may already have been released in startGame or onPause
			if (mWakeLock.isHeld())
			{
				mWakeLock.release();
			}
			mWakeLock = null;
		}
		// Safe to call even when startGame never registered the receiver, because the method
		// checks for null first.
		unregisterScreenOffReceiver();
		
		m_sensorEventListener = null;
		m_sensorManager = null;
		m_accelerometer = null;
		
		GCMUtils.purge();
		// The bridges are initialised in startGame, just before the game view is made.
		if (mGLView != null)
		{
			VideoEngine.purge();
			AudioEngine.purge();
			TextInput.purge();
			DeviceInfo.purge();
			CommonUtils.purge();
			NotificationUtils.purge();
			StoreUtils.purge();
			HelpShiftUtils.purge();
		}
		DataUtils.purge();
		// Clearing the statics stops the shared handler and the static field from reaching this
		// activity after it is destroyed.
		gameActivity = null;
		mGLView = null;
		gameHandler = null;
		gameLayout = null;
		// Takes the content root, the first child of the decor view, and drops its cache and
		// children before collecting garbage.
		ViewGroup rootView = (ViewGroup)((ViewGroup)this.getWindow().getDecorView()).getChildAt(0);
		rootView.destroyDrawingCache();
		rootView.removeAllViews();
		System.gc();
	}

	/**
	 * Screen-off broadcasts are delivered only to receivers registered at runtime. Since this
	 * happens in startGame, screen-off events before the game starts are not seen.
	 */
	private void registerScreenOffReceiver()
	{
    	screenOffReceiver = new ScreenOffReceiver(); 			// 创建广播接收者  
    	IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);  			// 创建一个IntentFilter对象  
    	registerReceiver(screenOffReceiver , filter); 			// 注册广播接收者  
	}
	
	private void unregisterScreenOffReceiver() 
	{
		if (screenOffReceiver != null)
		{
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
		}
	}
	
	/**
	 * Runs on each screen-off broadcast, and doEnterBackGround's guard starts the push service
	 * only once per background period.
	 */
	private class ScreenOffReceiver extends BroadcastReceiver 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
           doEnterBackGround();
		}
	}
	
    /**
     * Passes the asset manager to the engine. onCreate calls it before startGame can run.
     */
    private static native void setAssetManager(AssetManager j_asset);
}
