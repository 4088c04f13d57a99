/*
 * Sets up the app process at launch: starts analytics and SDKs, saves the screen-size category,
 * and starts a background task that builds a battery profile. That task stores a default profile
 * for the size category and parses a bundled device XML, then matches Build.MANUFACTURER and
 * Build.MODEL against it on the main thread, replacing the defaults when it finds a match.
 * Activity lifecycle callbacks count started activities and set a shared lockPending flag when the
 * app leaves the foreground, so the next LockActivity to start launches the lock screen. A list of
 * LockActivity instances lets callers finish them all together.
 */
package com.brivanix.antivitus.antivitusapplication.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.brivanix.antivitus.antivitusapplication.R;
import com.brivanix.antivitus.antivitusapplication.util.AnalyticsTracker;
import com.brivanix.antivitus.antivitusapplication.util.AppInitializer;
import com.brivanix.antivitus.antivitusapplication.util.EventTracker;
import com.brivanix.antivitus.antivitusapplication.app.lock.util.AppLockManager;
import com.brivanix.antivitus.antivitusapplication.app.lock.core.LockLauncher;
import com.brivanix.antivitus.antivitusapplication.base.LockActivity;
import com.brivanix.antivitus.antivitusapplication.batterysaver.data.BatteryConstants;
import com.brivanix.antivitus.antivitusapplication.batterysaver.data.BatteryProfile;
import com.brivanix.antivitus.antivitusapplication.batterysaver.data.DeviceManufacturer;
import com.brivanix.antivitus.antivitusapplication.batterysaver.data.DeviceModel;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AntiVirusApplication extends MultiDexApplication {
	/**
	 * Set true in onActivityStopped when the last started activity stops without a configuration
	 * change, and cleared once onActivityStarted launches the lock screen or through
	 * setLockPending.
	 */
	public static boolean lockPending = false;
	/**
	 * True from any activity start until the started-activity count falls back to zero.
	 */
	public static boolean isInForeground;
	
	/**
	 * Kept in insertion order: removeLastLockActivity drops the newest entry and
	 * finishLockActivities finishes and empties them all.
	 */
	private List<LockActivity> lockActivities = new ArrayList<>();
	/**
	 * Held here so matchDeviceBattery can reach the task that called it.
	 */
	private LoadBatteryTask loadTask;
	private String taskResult;
	/** The shared preferences */
	private SharedPreferences prefs;
	/** The shared preferences editor */
	private SharedPreferences.Editor prefsEditor;
	/** The battery profile data */
	private BatteryProfile batteryProfile;
	/** The parsed android_devices xml document */
	private Document devicesDocument;
	/** Whether the device battery data still has to be loaded */
	private boolean deviceDataFlag;
	/**
	 * Assigned in onCreate, so it is null before the application's onCreate runs.
	 */
	public static Context appContext;
	public static AntiVirusApplication instance;
	/**
	 * Always 1 to 4, as returned by getScreenSizeCategory, and also saved under devicesize_flag.
	 */
	public static int screenSize;
	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AnalyticsTracker.getInstance(this).sendEvent("open", "InApp");
		EventTracker.getInstance(this).sendEvent("应用","启动");
		Runtime.getRuntime().gc();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// Defaults to true on the first launch; matchDeviceBattery writes false once
		// battery_details holds data, so later launches skip setting splashflag below.
		deviceDataFlag = prefs.getBoolean("device_data_flag", true);
		screenSize = getScreenSizeCategory(this);
		BatteryConstants.i = 0;
		prefsEditor.putInt("devicesize_flag", screenSize);
		prefsEditor.commit();
		
		
		// splashflag stays true until matchDeviceBattery clears it at the end of the task.
		if (deviceDataFlag){
			prefsEditor.putBoolean("splashflag", true);
			prefsEditor.commit();
		}
		
		// The screen size is captured here; the profile and XML work runs in doInBackground, and
		// matching runs later in onPostExecute on the main thread.
		loadTask = new LoadBatteryTask(screenSize);
		loadTask.execute(
				"Asyntask Calling taskYear_Wise_Model ");
		
		// This must come before isMainProcess below, which reads appContext.
		appContext = this;
		instance = this;

		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			// Shared by the callbacks below: incremented on each start and decremented on each
			// stop, so zero means no activity is started.
			int activityCount = 0;
            @Override
            public void onActivityStarted(Activity activity) {
				isInForeground = true;
				activityCount++;
                // The lock is shown only over a LockActivity and only once a lock is set up;
                // otherwise lockPending stays true until such an activity starts. For example,
                // after leaving the app and coming back, the count goes from 0 to 1, the flag is
                // still true, and the lock screen is launched with this package and the activity's
                // class name.
                if(lockPending && AppLockManager.getInstance(activity).isLockSetUp() && activity instanceof LockActivity) {
                    LockLauncher.launch(activity, getPackageName(), activity.getClass().getName());
                    lockPending = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
				activityCount --;
				// Going from one started activity to zero is treated as leaving the app, unless the
				// activity is only being recreated, as on rotation.
				if (activityCount == 0 && !activity.isChangingConfigurations()){
					isInForeground = false;
					lockPending = true;
				}
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
                System.out.println("AppLockerApplication.onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                System.out.println("AppLockerApplication.onActivityDestroyed");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });

		com.bestgo.adsplugin.ads.a_2.d = R.xml.app_tracker;
		com.bestgo.adsplugin.ads.a_2.e = true;
		com.bestgo.adsplugin.ads.a_2.i = EventTracker.getInstance(this);
		com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).a();

		AppInitializer.init(getApplicationContext());

		// The topic subscription is done only in the main process; an IllegalStateException is
		// swallowed so startup carries on without it.
		if (isMainProcess()) {
			try {
				FirebaseMessaging.getInstance().subscribeToTopic("antivirus3");
			} catch (IllegalStateException e) {

			}
		}
	}

	/**
	 * Scans the running processes for one whose pid equals this process's pid and whose name
	 * equals the package name, which is the default name of the main process. Returns false when
	 * no entry matches both.
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = appContext.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get application context
	 * 
	 * @return application context
	 */
	public static Context getAppContext() {
		return AntiVirusApplication.appContext;
	}
	
	/**
	 * Writes the static field, so the change is seen by every reader of lockPending, including the
	 * lifecycle callbacks.
	 */
	public void setLockPending(boolean lockPending){
		AntiVirusApplication.lockPending = lockPending;
	}

	/**
	 * Get the screen size category of the hand held device.
	 * 
	 * @param context
	 * @return screen size category
	 */
	public int getScreenSizeCategory(Context context) {
		// Masks screenLayout with SCREENLAYOUT_SIZE_MASK and compares it with each size constant,
		// mapping xlarge to 4, large to 3, normal to 2 and small to 1. Any other value, such as an
		// undefined size, also gives 2. The result selects the default branch in
		// loadBatteryProfile.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		Log.e("xlarge", ""+xlarge);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		Log.e("large", ""+large);
		boolean normal = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
		Log.e("nrml", ""+normal);
		boolean small = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
		Log.e("small", ""+small);
		// At most one of the four flags can be true, because the masked value equals only one
		// constant.
		if (xlarge) {
			return 4;
		} else if (large) {
			return 3;
		} else if (normal) {
			return 2;
		} else if (small) {
			return 1;
		} else
			return 2;

	}

	public void addLockActivity(LockActivity lockActivity){
		lockActivities.add(lockActivity);
	}

	/**
	 * Does nothing on an empty list; the removed activity is only dropped from the list, not
	 * finished.
	 */
	public void removeLastLockActivity(){
		System.out.println("-------------locksize>" + lockActivities.size());
		if(lockActivities.size() > 0) {
			lockActivities.remove(lockActivities.size() - 1);
		}
	}
	
	/**
	 * Finishes every registered activity in the order added, then clears the list, so a second
	 * call finds nothing to finish.
	 */
	public void finishLockActivities(){
		for (LockActivity lockActivity : lockActivities){
			lockActivity.finish();
		}
		lockActivities.clear();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Runs loadBatteryProfile on a background thread and matchDeviceBattery on the main thread
	 * afterwards. Both work through the outer fields batteryProfile, devicesDocument and
	 * prefsEditor, and through the static fields of BatteryConstants, so the profile built in the
	 * first step is the one the second step updates.
	 */
	private class LoadBatteryTask extends AsyncTask<String, Integer, String> {
		private int sizeCategory;
		private String savedBatteryDetails;

		public LoadBatteryTask(int sizeCategory) {
			this.sizeCategory = sizeCategory;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... taskTypes) {
			return loadBatteryProfile(taskTypes);
		}

		@Override
		protected void onPostExecute(String result) {
			matchDeviceBattery(result);
		}

		/**
		 * Store default battery profile data for the sizeCategory and parse android_devices.xml
		 * @param params
		 * @return the task result
		 */
		protected String loadBatteryProfile(String... params) {
			
			// A fresh profile is created on each run; the size branch fills in defaults, and
			// matchDeviceBattery may later overwrite them.
			batteryProfile = new BatteryProfile();
			
			// Exactly one of the four branches runs, because sizeCategory is always 1 to 4. Each
			// branch sets the mAh and five time figures in both BatteryConstants and the profile,
			// then saves the profile as JSON under battery_details. For example, a normal screen
			// gives category 2, so 1750 mAh, standby 607, talk 8, internet 10, music 35 and video
			// 25 are stored.
			if (sizeCategory == 1) {

				batteryProfile.setBatterymAH("1500");

				BatteryConstants.standbyTime = "700";
				batteryProfile.setStandbytime(BatteryConstants.standbyTime);

				BatteryConstants.talkTime = "8";
				batteryProfile.setTalktime(BatteryConstants.talkTime);

				BatteryConstants.internetTime = "10";
				batteryProfile.setInternet(BatteryConstants.internetTime);

				BatteryConstants.musicTime = "27";
				batteryProfile.setMusic(BatteryConstants.musicTime);

				BatteryConstants.videoTime = "16";
				batteryProfile.setVideo(BatteryConstants.videoTime);
				
				prefsEditor.putString("battery_details", new Gson().toJson(batteryProfile));
                prefsEditor.commit();
			}

			if (sizeCategory == 2) {

				batteryProfile.setBatterymAH("1750");

				BatteryConstants.standbyTime = "607";
				batteryProfile.setStandbytime(BatteryConstants.standbyTime);

				BatteryConstants.talkTime = "8";
				batteryProfile.setTalktime(BatteryConstants.talkTime);

				BatteryConstants.internetTime = "10";
				batteryProfile.setInternet(BatteryConstants.internetTime);

				BatteryConstants.musicTime = "35";
				batteryProfile.setMusic(BatteryConstants.musicTime);

				BatteryConstants.videoTime = "25";
				batteryProfile.setVideo(BatteryConstants.videoTime);
				
				prefsEditor.putString("battery_details", new Gson().toJson(batteryProfile));
                prefsEditor.commit();
			}

			if (sizeCategory == 3) {
				batteryProfile.setBatterymAH("4000");

				BatteryConstants.standbyTime = "216";
				batteryProfile.setStandbytime(BatteryConstants.standbyTime);

				BatteryConstants.talkTime = "28";
				batteryProfile.setTalktime(BatteryConstants.talkTime);

				BatteryConstants.internetTime = "20";
				batteryProfile.setInternet(BatteryConstants.internetTime);

				BatteryConstants.musicTime = "45";
				batteryProfile.setMusic(BatteryConstants.musicTime);

				BatteryConstants.videoTime = "35";
				batteryProfile.setVideo(BatteryConstants.videoTime);
				
				prefsEditor.putString("battery_details", new Gson().toJson(batteryProfile));
                prefsEditor.commit();
			}

			if (sizeCategory == 4) {

				batteryProfile.setBatterymAH("6000");

				BatteryConstants.standbyTime = "1230";
				batteryProfile.setStandbytime(BatteryConstants.standbyTime);

				BatteryConstants.talkTime = "28";
				batteryProfile.setTalktime(BatteryConstants.talkTime);

				BatteryConstants.internetTime = "80";
				batteryProfile.setInternet(BatteryConstants.internetTime);

				BatteryConstants.musicTime = "110";
				batteryProfile.setMusic(BatteryConstants.musicTime);

				BatteryConstants.videoTime = "90";
				batteryProfile.setVideo(BatteryConstants.videoTime);
				
				prefsEditor.putString("battery_details", new Gson().toJson(batteryProfile));
                prefsEditor.commit();
			}
			// Parses the raw device XML into devicesDocument. Any Throwable is only logged, so
			// devicesDocument keeps its earlier value.
			try {
				InputStream xmlStream = getResources().openRawResource(R.raw.android_devices);
				devicesDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlStream);
				devicesDocument.getDocumentElement().normalize();
				xmlStream.close();
			} catch (Throwable t) {
				Log.e("Exception :", t.toString());
			}
			return taskResult;
		}

		/**
		 * Match current device model to devices in android_devices.xml
		 * @param result
		 */
		protected void matchDeviceBattery(String result) {
			// Expects Manufacturer elements with a comapny attribute that contain Model elements
			// with a make attribute, each holding data elements. Each model's data array keeps the
			// text of its data elements in document order. Every manufacturer built is appended to
			// the static BatteryConstants.manufacturers list.
			NodeList manufacturerList = devicesDocument.getElementsByTagName("Manufacturer");
			for (int i = 0; i < manufacturerList.getLength(); i++) {
				Element manufacturerElement = (Element) manufacturerList.item(i);
				String manufacturerCompName = manufacturerElement.getAttribute("comapny");
				DeviceManufacturer devMan = new DeviceManufacturer();
				devMan.setName(manufacturerCompName);

				ArrayList<DeviceModel> deviceModelList = new ArrayList<DeviceModel>();

				NodeList deviceModelNodeList = manufacturerElement.getElementsByTagName("Model");
				for (int j = 0; j < deviceModelNodeList.getLength(); j++) {
					Element mobiles = (Element) deviceModelNodeList.item(j);
					String modelName = mobiles.getAttribute("make");
					DeviceModel devMod = new DeviceModel();
					devMod.setName(modelName);
					NodeList name = mobiles.getElementsByTagName("data");
					String[] data = new String[name.getLength()];
					for (int k = 0; k < name.getLength(); k++) {
						Element element = (Element) name.item(k);
						// Takes the text of the element's first child, so data[k] matches the k-th
						// data element of the model.
						data[k] = element.getFirstChild().getNodeValue();

					}
					devMod.setData(data);
					deviceModelList.add(devMod);
				}
				devMan.setModels(deviceModelList);
				BatteryConstants.manufacturers.add(devMan);
			}

			// Compares the device manufacturer and model with the parsed names, ignoring case. On
			// a match, data indices 0, 1, 2, 3, 5 and 6 supply mAh, standby, talk, internet, music
			// and video; index 4 is not read. The matched values replace the size defaults and are
			// saved to battery_details again.
			String device_man = Build.MANUFACTURER;
			String device_mod = Build.MODEL;
			for (int index = 0; index < BatteryConstants.manufacturers.size(); index++) {
				String str_man = BatteryConstants.manufacturers.get(index).getName();
				if (device_man.equalsIgnoreCase(str_man)) {
					for (int j = 0; j < BatteryConstants.manufacturers.get(index).getModels().size(); j++) {
						String mod = BatteryConstants.manufacturers.get(index).getModels().get(j).getName();
						if (mod.equalsIgnoreCase(device_mod)) {
							batteryProfile.setManufacturer(str_man);
							batteryProfile.setModel(mod);

							BatteryConstants.deviceData = BatteryConstants.manufacturers.get(index).getModels().get(j).getData();
							Log.e("display_data", ""+BatteryConstants.deviceData.length);

							BatteryConstants.batteryMah = BatteryConstants.deviceData[0];
							batteryProfile.setBatterymAH(BatteryConstants.batteryMah);
							Log.e("batterymAH", ""+BatteryConstants.batteryMah);

							BatteryConstants.standbyTime = BatteryConstants.deviceData[1];
							batteryProfile.setStandbytime(BatteryConstants.standbyTime);
							Log.e("standbytime", ""+BatteryConstants.standbyTime);

							BatteryConstants.talkTime = BatteryConstants.deviceData[2];
							batteryProfile.setTalktime(BatteryConstants.talkTime);
							Log.e("talktime", ""+BatteryConstants.talkTime);

							BatteryConstants.internetTime = BatteryConstants.deviceData[3];
							batteryProfile.setInternet(BatteryConstants.internetTime);
							Log.e("internet", ""+BatteryConstants.internetTime);

							BatteryConstants.musicTime = BatteryConstants.deviceData[5];
							batteryProfile.setMusic(BatteryConstants.musicTime);
							Log.e("music", ""+BatteryConstants.musicTime);

							BatteryConstants.videoTime = BatteryConstants.deviceData[6];
							batteryProfile.setVideo(BatteryConstants.videoTime);
							Log.e("video", ""+BatteryConstants.videoTime);
							
							prefsEditor.putString("battery_details", new Gson().toJson(batteryProfile));
                            prefsEditor.commit();
							// The break leaves only the model loop, so the manufacturer loop keeps
							// going, and a later manufacturer entry with the same name could match
							// again and overwrite the profile.
							break;
						}
					}
				}
			}
			// One size branch always stores defaults, so battery_details is non-empty after any
			// run. This clears splashflag and device_data_flag, and the next onCreate then leaves
			// splashflag alone.
			savedBatteryDetails = prefs.getString("battery_details", "");
			if (!savedBatteryDetails.equalsIgnoreCase("") && savedBatteryDetails != null) {
				prefsEditor.putBoolean("splashflag", false);
                prefsEditor.commit();
                prefsEditor.putBoolean("device_data_flag", false);
                prefsEditor.commit();
			}
			loadTask.cancel(true);
		}

	}

}
