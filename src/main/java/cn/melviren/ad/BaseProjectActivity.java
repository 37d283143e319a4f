/*
 * Hosts the game's OpenGL activity and connects native game code to Android services. The native
 * libraries load statically, and public methods called from elsewhere post numbered messages to
 * MyHandler, which runs ads, billing, cheat-tool checks, sharing and keyboard hiding on the main
 * looper. At startup a background thread reports the device and date to a login endpoint; only if
 * that answers does it ask a version endpoint, storing the reply in result and updateInfo. A later
 * checkUpdate builds the update dialog from those fields, and accepting it starts DownFileThread.
 * That thread streams the package while a second handler drives the progress dialog, then checks
 * package name and signatures before handing the file to the installer.
 */
package cn.melviren.ad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.billing.BillingStandIn;
import com.zennoza.unions.JoyBannerAdPosition;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import pa.chidori.graphics.GLES2Activity;
import pa.chidori.io.Gesture;
import pa.chidori.io.KeyInput;

/**
 * Native code and the message handler rely on fields set in onCreate, so most public methods
 * assume onCreate has already run.
 */
public class BaseProjectActivity extends GLES2Activity { 

	/**
	 * Sent first and second, ahead of the selected pay code, in the array that message 5 passes to
	 * BillingStandIn.pay.
	 */
	private static final String APPID    = "YOUR_APP_ID";
	private static final String APPKEY   = "YOUR_APP_KEY";
	static Activity active;
	static {
	    // Runs when the class is first initialized, before any instance exists, so every native
	    // method declared here can be bound on its first call; openal is loaded before base.
	    System.loadLibrary("openal");
	    System.loadLibrary("base");
	}
	
	/**
	 * Bound to the main looper in onCreate; every message-posting method here dereferences it, so
	 * none may run before onCreate.
	 */
	MyHandler mHandler;
	static String name="";
	/**
	 * The device id read in isFirstInOneDay goes into a local variable of the same name, so this
	 * class never writes the static field and it keeps its initial value.
	 */
	static String imei="";

	//游戏更新
	private ProgressDialog progressDialog;
	/**
	 * Sentinel meaning no version reply has arrived; connectionService replaces it with four
	 * characters of the reply, and message 4 shows the update dialog only when it differs from
	 * this exact string.
	 */
	private String updateInfo = "NoUpadteInfo";
	/**
	 * Directory ending in a separator, set by setMkdir on the startup thread; down_file and
	 * openFile append the file name to it.
	 */
	private String downLoadPath;
	/**
	 * Fields of result split on '*': index 1 is the download URL used by DownFileThread and index
	 * 2 is the dialog message.
	 */
	private String[] resultStrings;
	/**
	 * Shared by both startup requests; each request replaces it and shuts its connection manager
	 * in a finally block.
	 */
	private HttpClient httpClient;
	/**
	 * Raw body of the version reply; stays null unless connectionService got status 200.
	 */
	private String result;
	private String packageName;
	public int appVerCode;
	private String appVersion;
	/**
	 * Body of the login reply; null until a 200 response arrives, and the startup thread runs the
	 * version check only when it is non-null.
	 */
	public static String isFirstInOneDay;
	private URLConnection conn;
	/**
	 * Bytes written so far and the Content-Length of the download; the download thread writes them
	 * and handler reads them when it updates the progress dialog.
	 */
	private  int downLoadFileSize;
	private  int fileSize;
	/**
	 * Last path segment of the download URL, reused by handler message 2 to open the saved file.
	 */
	private  String filename;
	private   Context context;
	/**
	 * Keeps the read loop in down_file going and gates the verify-and-install step after it;
	 * DownFileThread sets it true before each download.
	 */
	public boolean isDownFile;
	/**
	 * Set by the constructor only while null, so it keeps the first instance constructed in the
	 * process; getInstance returns that one, or null before any construction.
	 */
	static BaseProjectActivity _instance = null;
	private String fileEx,fileNa;
	private EditText editText;
	
	public  BaseProjectActivity()
	{
		if(_instance==null)
		{
			_instance=this;
		}
	}
	public static BaseProjectActivity getInstance(){

		return _instance;
	}
	
//乱振动
private SensorJNISample sensorObj;
private VibrateJNISample m_vibrate= new VibrateJNISample();

//拷贝
private ClipboardManager clipboard = null;

/**
 * Indexed by paycodeIndex (0 to 4) when message 5 starts a purchase.
 */
private String[] mPayCode = {"YOUR_PAY_CODE_01", "YOUR_PAY_CODE_02", "YOUR_PAY_CODE_03", "YOUR_PAY_CODE_04",
		"YOUR_PAY_CODE_05"};

/**
 * Package-name prefixes; message 7 warns about the first one for which isServiceStarted finds a
 * running process whose name starts with it.
 */
final String[] Exception_AppName = {"org.sb", "org.game.master", "org.gametool", "cn.mc", "gamekiller", "cih.game",
		"luckypatcher", "bulldog", "cn.maocai", "gamecheater", "gamehelper.memorymanager", "crack.bandit",
		"paojiao.youxia", "com.muzhiwan.installer"};

//显示调用脚步CODE
public void showKeyboard()
{
	// editText is assigned in onCreate, so this must run after it; the field is made visible,
	// focus is requested and the soft keyboard toggled, and message 47 undoes the visibility and
	// hides the keyboard.
	editText.setVisibility(View.VISIBLE);
	editText.requestFocus();
	//调用键盘
	InputMethodManager imm = (InputMethodManager) editText.getContext()  
	         .getSystemService(Context.INPUT_METHOD_SERVICE);  
	 imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
	Toast.makeText(getInstance(), "调用键盘",Toast.LENGTH_SHORT).show();  
	System.out.println("------showKeyboard() -----------");
}

//拷贝信息返回
public void GetClipString(){
	// Reads the clipboard's first item. With no clip, or an item with no text, it only shows a
	// toast; a plain-text item is shown and passed to native GetCopyDate; a clip of any other MIME
	// type is ignored.
	clipboard =(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	if(!clipboard.hasPrimaryClip())
	{
		Toast.makeText(getInstance(), "剪贴板中无数据", Toast.LENGTH_SHORT).show();  
	}
	else if(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
	{
		ClipData.Item item;
        
        //填写从剪切板中得到的数据
        ClipData cdText =clipboard.getPrimaryClip();
        
        //从数据集中获取（粘贴）第一条文本数据
        item = cdText.getItemAt(0);

        String temp;
          
        //判断剪贴板中的数据是否为空
        if(item.getText()==null)
        {
            Toast.makeText(getInstance(), "剪贴板中无内容", Toast.LENGTH_SHORT).show();
        }
        else
        {
        	Toast.makeText(getInstance(), item.getText(), Toast.LENGTH_SHORT).show();
            temp=item.getText().toString();
            // Hands the pasted text back to the native side.
            GetCopyDate(temp);  
        }
	}
	
}

//支付宝切换
public void Alipay()
{
	// Posts message 6 so the purchase of SHOP_GOLD_INFO row paycodeIndex starts on the main
	// looper, whatever thread calls this.
	Message m = mHandler.obtainMessage(6);
	mHandler.sendMessage(m);
}
//微博分享
public void ShareMeg()
{
	// Message 12 builds the share chooser on the main looper.
	Message m = mHandler.obtainMessage(12);
	mHandler.sendMessage(m);
}

//Buy信息返回
public void StartOrder(){
	System.out.println("-------StartOrderSTART-----------");
	// Message 5 starts a purchase with APPID, APPKEY and mPayCode[paycodeIndex], so set
	// paycodeIndex before calling.
	Message m = mHandler.obtainMessage(5);
	mHandler.sendMessage(m);
    System.out.println("-------StartOrderEND-----------");
}
 
	@Override
	public void onCreate(Bundle icicle) { 
		// Created before anything else, so the later steps and the thread started below find it
		// already set.
		mHandler = new MyHandler(Looper.getMainLooper());

		// Ad setup is given getInstance(), which is this activity only if it was the first one
		// constructed.
		AdunionIns.GetInstance(getInstance()).InitAds();//广告初始化
		
		 // Network calls run off the main thread: the download directory is chosen, the login
		 // request is sent, and only a non-null login reply leads to the version check that fills
		 // result and updateInfo. Nothing waits for this thread, so a checkUpdate that runs before
		 // it finishes sees the sentinel and shows nothing.
		 new Thread(){
				public void run() {
					 
				  downLoadPath = setMkdir(BaseProjectActivity.this);
					isFirstInOneDay();
			  if(isFirstInOneDay!=null){
                connectionService();
				}

				 };
		     }.start();
	


		//屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.main);
		// view3d is assigned before the superclass onCreate runs, so it is already set when that
		// call happens.
		view3d = (SurfaceView) findViewById(R.id.SurfaceView01);
	    super.onCreate(icicle);
		
	    System.out.println("-------editTextStart-----------");
	    // The text field starts non-focusable; showKeyboard makes it visible and asks for focus
	    // later.
	    editText=(EditText)findViewById(R.id.editText1);
	    System.out.println("-------editTextStart1-----------");
		editText.setFocusable(false);
		System.out.println("-------editTextStart2-----------");
		System.out.println("-------editTextEnd-----------");
		//震动
		sensorObj = new SensorJNISample(this);
		// Sensor and vibration helpers are created here; onResume and onPause use sensorObj, so
		// they depend on this having run.
		m_vibrate.onCreate(this);
		
		System.out.println("________________YDSTART________________");
		context = this;
		System.out.println("________________YDEND________________");
        
		//首次运行时准备数据目录
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//存在
			// Prepares a data folder once per install: the FIRST flag in TenoneCityParKour.ini is
			// cleared on first run in either branch, so later launches skip the folder work in
			// both branches.
			System.out.println("----------sdcard/data-------------");
			File destDir = new File("/sdcard/TenoneCityParKour");
			SharedPreferences setting = getSharedPreferences("TenoneCityParKour.ini", 0);
			boolean First_Run = setting.getBoolean("FIRST", true);
			if(First_Run)// 第一次运行
			{
				setting.edit().putBoolean("FIRST", false).commit();
				if (!destDir.exists())
				{
				destDir.mkdirs();
				}
			}
		    
		}else{
			System.out.println("----------data-------------");
			// Without mounted external storage a root-level folder is used instead; if it already
			// exists on first run, its contents are deleted but the folder itself is kept.
			File destDir = new File("/TenoneCityParKour");
			SharedPreferences setting = getSharedPreferences("TenoneCityParKour.ini", 0);
			boolean First_Run = setting.getBoolean("FIRST", true);
			if(First_Run)// 第一次运行
			{
				setting.edit().putBoolean("FIRST", false).commit();
				if (!destDir.exists())
				{
				destDir.mkdirs();
				}else{
					 delAllFile("/TenoneCityParKour");
				}
			 
			}
		    
			
		}
	}
	/**
	 * 添加登陆奖励的
	 * 返回连续登录的天数
	 * 返回-1：表示系统时间有错误
	 */
	 
	public int checkDailyLogin()
	{
		// Returns the consecutive-day count, capped at 5, from lastDate and loginTimes in
		// logininfo. lastDate is stored as a day string, so parsing it yields midnight of that day
		// and diff counts from there. Example: with a stored count of 3 and a last login
		// yesterday, a call at 10:00 today gives a diff of 34 hours and days of 1, so 4 is saved
		// and returned.
		System.out.println("----------Login_awardStart-------------");
		SharedPreferences preferences = getSharedPreferences("logininfo", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		String lastTime = preferences.getString("lastDate", null);
		if(lastTime != null)
		{
			try {
				Date lastdate = sdf.parse(lastTime);
				Date nowdate = new Date();
				long diff = nowdate.getTime() - lastdate.getTime();
				// A clock at or before midnight of the stored day gives diff <= 0, and the method
				// returns -1 without touching storage.
				if(diff>0)
				{
					long days = diff/(1000*60*60*24);
					int i = preferences.getInt("loginTimes", 0);
					// Same day: returns 0 and leaves lastDate and loginTimes unchanged, so any
					// further call today also returns 0.
					if(days<1)//still same day
					{
						return 0;
					}
					else if(days>=1 && days < 2) i++; //consecutive login
					else if(days>=2)  i=1;		//broken
					
					// A gap of two or more days resets the count to 1; in every non-zero case the
					// stored date moves to today.
					editor.putString("lastDate", sdf.format(nowdate));
					// Cap example: a stored 5 plus another consecutive day gives i of 6, which is
					// saved and returned as 5.
					i = i<5?i:5;//返回与存下的天数都最多为5
					editor.putInt("loginTimes", i);
					editor.commit();
					
					Log.i("LoginDaliy","连续登陆" + i);
					return i;
				}
				else{
					Log.i("LoginDaliy","系统时间错误");//系统时间出错
					return -1;
				}
				
			} catch (ParseException e) {
				e.printStackTrace();

			}
		}
		// Reached on first use (no lastDate) or when the stored date fails to parse; both restart
		// the count at 1.
		editor.putString("lastDate", sdf.format(new Date()));
		editor.putInt("loginTimes", 1);
		editor.commit();
		return 1;
	}
	

	//检查是否有以指定包名开头的进程在运行
	public static boolean isServiceStarted(Context context, String package_name) {
		// Matches on the start of each running process name, so a prefix also matches any longer
		// name that begins with it. A SecurityException is caught and the result stays false.
		boolean is_started = false;
		try {
			ActivityManager activity_manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> running_pro = activity_manager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo pro : running_pro) {
				if (pro.processName.startsWith(package_name)) {
					is_started = true;
					break;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return is_started;
	}


	public void warnHack(){
		// Message 7 runs the prefix scan and shows at most one warning dialog.
		mHandler.sendMessage(mHandler.obtainMessage(7));
	}

	

	@Override
	protected void onResume() {
		System.out.println("---------onResume--------");
		// Ads resume before the superclass onResume; MobclickAgent and the sensor helper resume
		// after it.
		AdunionIns.GetInstance(this).ResumeAd();
		super.onResume();
		MobclickAgent.onResume(this);
		sensorObj.onResume();
	}
	
	@Override
	protected void onPause() {
		System.out.println("---------onPause--------");
		super.onPause();
		MobclickAgent.onPause(this);
		sensorObj.onPause();
	}
	
	@Override
	public void onBackPressed()
	{
		//退出时显示广告
		mHandler.sendMessage(mHandler.obtainMessage(9));
		 
		// The ad for message 9 is posted before the dialog, so it shows whatever the player
		// chooses. YES calls onDestroy directly, which ends the process; NO only closes the
		// dialog.
		new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Game Tips:").setMessage("Are you sure to quit this game?").setPositiveButton("YES", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialoginterface, int i)
			{
				onDestroy();
				finish();
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialoginterface, int i)
			{
			}
		}).show();
	}
	
	//广告关闭
	@Override
	public void onDestroy() {
		// Ad teardown runs before the superclass onDestroy, then the process is killed by its own
		// pid, so static state such as _instance is lost with it.
		AdunionIns.GetInstance(this).DestroyAd();
		 System.out.println("-------Duandian-----------");
		super.onDestroy();
		System.out.println("-------Duandian-----------");
		System.out.println("-------Duandian-----------");
		android.os.Process.killProcess(android.os.Process.myPid());
		System.out.println("-------Duandian-----------");
	}
	  //删除指定文件夹下所有文件
    //param path 文件夹完整绝对路径
    public  void delAllFile(String path) {
		   // Deletes everything inside path but keeps path itself; a missing path or a plain file
		   // returns at once. Subdirectories are emptied by recursion and then removed through
		   // delFolder, which empties them again before deleting them.
		   File file = new File(path);
		   if(!file.exists()||!file.isDirectory()){
			   return ;
		   }
	       File temp = null;
	       String[] tempList = file.list();
	       for (int i = 0; i < tempList.length; i++) {
	           // Avoids a doubled separator: "a/" plus "x" and "a" plus "x" both give "a/x".
	           if (path.endsWith(File.separator)) {
	               temp = new File(path + tempList[i]);
	           } else {
	               temp = new File(path + File.separator + tempList[i]);
	           }
	           if (temp.isFile()) {
	               temp.delete();
	           }
	           if (temp.isDirectory()) {
	               delAllFile(path+"/"+ tempList[i]);//先删除文件夹里面的文件
	               delFolder(path+"/" + tempList[i]);//再删除空文件夹
	           }
	       }
	}

    //删除文件夹
    //param folderPath 文件夹完整绝对路径
    public  void delFolder(String folderPath) {

           // Any exception during deletion is printed and swallowed, so callers never see a
           // failure.
           try {
               delAllFile(folderPath); //删除完里面所有内容
               File myFilePath = new File(folderPath);
               myFilePath.delete(); //删除空文件夹

           } catch (Exception e) {
             e.printStackTrace();
           }
	}

	
	
	// In Android, touch events are handled by this function.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Every touch goes to Gesture first; the normal dispatch result is still returned, so
		// views keep receiving the event.
		Gesture.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	// In Android, key events are handled by this function.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// A key that KeyInput reports as handled is consumed here and never reaches the normal
		// dispatch.
		if(KeyInput.onKeyEvent(event))
		{
			return true;
		}
		else
		{
			return super.dispatchKeyEvent(event);
		}
	}
	
	/*
	 * 下载更新
	 */
	private void openFile(String apkName) {
		// NEW_TASK lets the installer start as its own task; the file path is downLoadPath plus
		// the name, which relies on the trailing separator from setMkdir.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		
		Uri uri = Uri.fromFile(new File(downLoadPath + apkName));//获取文件file的Uri
		intent.setDataAndType(uri, "application/vnd.android.package-archive");//设置Uri和Type
		startActivity(intent); //安装新的apk
	}

	/**
	 * Created in a field initializer, so it binds to the looper of the thread that constructs the
	 * activity; the download thread reaches it through sendMsg. what 0 sets the maximum and
	 * initial progress, 1 updates progress, 2 closes the dialog, opens the installer and finishes
	 * the activity, and -1 reports failure.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					progressDialog.setMax(fileSize);
					progressDialog.setProgress(downLoadFileSize);
					break;
				case 1:
					progressDialog.setProgress(downLoadFileSize);
					break;
				case 2:
					progressDialog.dismiss();
					Toast.makeText(BaseProjectActivity.this, "文件下载完成", Toast.LENGTH_LONG).show();
					openFile(filename);
					// finish runs after the installer intent is sent, which leaves the installer
					// in front.
					finish();					
					break;
				case -1:
					progressDialog.dismiss();
					Toast.makeText(BaseProjectActivity.this, "网络原因，下载失败！",
							Toast.LENGTH_LONG).show();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Callable from any thread; the download thread relies on this, since it does not touch the
	 * progress dialog itself.
	 */
	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);

	}

	/**
	 * Streams url into path plus the URL's last segment; for example, a URL ending in /game.apk is
	 * saved as path + "game.apk". Timeouts are 2 s to connect and 3 s per read. Any IOException,
	 * including an unknown size, reaches DownFileThread, which posts -1.
	 */
	public void down_file(String url, String path) throws IOException {
		filename = url.substring(url.lastIndexOf("/") + 1);
		Log.e("aaaaaaaaaaaaaa", filename);
		URL myURL = new URL(url);
		conn = myURL.openConnection();
		conn.setConnectTimeout(2000);
		conn.setReadTimeout(3000);	
		conn.connect();
		InputStream is = conn.getInputStream();
		FileOutputStream fos = null;
		try {
			this.fileSize = conn.getContentLength();//根据响应获取文件大小
			// A response with no positive Content-Length is refused, because the progress maximum
			// needs it.
			if (this.fileSize <= 0)throw new IOException("无法获知文件大小");
			if (is == null)throw new RuntimeException("stream is null");
			fos = new FileOutputStream(path	+ filename);
			//把数据存入路径+文件名
			byte buf[] = new byte[1024];
			downLoadFileSize = 0;
			sendMsg(0);
			// Each pass writes up to 1024 bytes and posts one progress update, so a 1,048,576-byte
			// file posts at least 1024 updates. The loop ends at end of stream or when isDownFile
			// is cleared.
			do {
				//循环读取
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
				downLoadFileSize += numread;
				//更新进度条
				sendMsg(1);
			} while (isDownFile);//点击确定则下载完成，否则退出下载
		} finally {
			//下载结束、取消或出错时都关闭输入输出流
			if (fos != null) fos.close();
			is.close();
		}
		// Only a download that isDownFile still allows is verified and announced with message 2.
		if (isDownFile) {
			//只交给安装器与本应用同包名、同签名的更新包
			if (!isOwnUpdate(path + filename)) {
				// A package that fails the check is deleted before the IOException is thrown, so
				// the installer is never pointed at it.
				new File(path + filename).delete();
				throw new IOException("更新包校验失败");
			}
			sendMsg(2);
		}

	}

	//更新包须与本应用同包名，且由同一签名签署
	private boolean isOwnUpdate(String apkPath) {
		// Accepts the archive only if it parses, declares this app's package name and carries a
		// non-empty signature array equal, element by element and in order, to the installed app's
		// signatures. An unparseable file gives a null update and false.
		PackageManager manager = getPackageManager();
		PackageInfo update = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		try {
			PackageInfo self = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return update != null && getPackageName().equals(update.packageName) && update.signatures != null
					&& update.signatures.length > 0 && Arrays.equals(update.signatures, self.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 判断SD卡是否可以用读写模式打开
	 * 
	 * @return true 可以用来读写 false 不可读写
	 */
	public static boolean checkSDCard() {
		// Only MEDIA_MOUNTED counts; a read-only mount reports a different state and gives false.
		String flag = Environment.getExternalStorageState();
		return flag.equals(Environment.MEDIA_MOUNTED);

	}

	/**
	 * 创建文件目录
	 * 
	 * @param context
	 * @return
	 */
	public static String setMkdir(Context context) {
		// Returns the external storage root or the app cache directory, always with a trailing
		// separator, so callers can append a file name directly.
		String filePath;
		if (checkSDCard()) {
			filePath = Environment.getExternalStorageDirectory()
					+ File.separator;

		} else {
			filePath = context.getCacheDir().getAbsolutePath() + File.separator;
		}
		return filePath;
	}

	/**
	 * Runs on the startup thread. It posts the local date, a device id and the package name as
	 * form fields, and stores a 200 reply body in the static field of the same name. Any other
	 * status or a caught exception leaves that field unchanged, which is null on a fresh start,
	 * and the version check is then skipped. It also records appVersion and appVerCode.
	 */
	private void isFirstInOneDay() {
		
		String url = "http://download.gamestudio.example/android_push/userLogin.php";
		HttpPost httpRequest = new HttpPost(url);
		 // Uses the Java package of this class, which need not match the installed application id
		 // returned by getPackageName.
		 packageName = BaseProjectActivity.class.getPackage().getName();
		 PackageManager manager = this.getPackageManager();
		  try {
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
				appVersion = info.versionName;//获取版本名称
				 appVerCode = info.versionCode;//获取版本码 
				Log.e("Archery", "App Version Name: " + appVersion); 
			    Log.e("Archery", "App Version Code: " + appVerCode);
			    
			 
		  } catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
		  }
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String nowTime = format.format(date);
		Log.e("aaaaaaa", nowTime);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei =  tm.getDeviceId();
		// When the telephony device id is null, ANDROID_ID is sent instead.
		if(imei==null){
			ContentResolver resolver = getContentResolver();
		    String androidID = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
			imei = androidID;
		}
		Log.e("aaaaaaaaa", imei);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair( "time", nowTime));
		params.add(new BasicNameValuePair("imsi_code", imei));
		params.add(new BasicNameValuePair("gameName", packageName ));
		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(params, "utf-8"); 
			httpRequest.setEntity(httpEntity); 
			
			httpClient = new DefaultHttpClient();
			// Sets 5-second limits for both the socket read and the connection.
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 5000);//超时设置
            httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);//连接超时
			HttpResponse httpResponse = httpClient.execute(httpRequest); 
			if (httpResponse.getStatusLine().getStatusCode() == 200) { 
				isFirstInOneDay = EntityUtils.toString(httpResponse.getEntity());
				Log.e("aaaaaaaaa", isFirstInOneDay);
				
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			return;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			return;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}finally{
			// Runs on every path, including the early returns in the catch clauses.
			httpClient.getConnectionManager().shutdown();//释放连接
		}
	}
	
	/**
	 * Posts packageName and appVersion to the version endpoint. On 200 it keeps the whole body in
	 * result for dialog and takes characters 6 through 9 as updateInfo; for example, the body
	 * "000000ABCD*x*y" gives "ABCD". The body must have at least ten characters, and since four
	 * characters never equal the twelve-character sentinel, any 200 reply makes message 4 show the
	 * dialog.
	 */
	private void connectionService() {
		
		String url = "http://download.gamestudio.example/android_push/ver_cmp.php";
		HttpPost httpRequest = new HttpPost(url);
		 packageName = BaseProjectActivity.class.getPackage().getName();
		 PackageManager manager = this.getPackageManager();
		  try {
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
				appVersion = info.versionName;//获取版本名称
			  
		  } catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
		  }
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		 
		params.add(new BasicNameValuePair("packageName", packageName ));
		params.add(new BasicNameValuePair("appVersion", appVersion));

		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(params, "utf-8"); 
			httpRequest.setEntity(httpEntity); 
			
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 5000);//超时设置
            httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);//连接超时
			HttpResponse httpResponse = httpClient.execute(httpRequest); 
			if (httpResponse.getStatusLine().getStatusCode() == 200) { 
				result = EntityUtils.toString(httpResponse.getEntity());
				updateInfo = result.subSequence(6, 10).toString();
				Log.e("Archery", updateInfo);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			return;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			return;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}finally{
			httpClient.getConnectionManager().shutdown();//释放连接
		}
	}

	/*
	* 更新 提示
	*/
	protected void dialog() {		
		// Runs from message 4 on the main looper and needs result to hold at least three '*'
		// fields: with "000000ABCD*x*y", the message is "y" and the URL for DownFileThread is "x".
		// The dialog cannot be dismissed with back, so the user must pick a button.
		resultStrings = result.split("\\*");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(resultStrings[2]);
		builder.setCancelable(false);
		System.out.println("-------updatedialog1-----------");
		builder.setTitle("提示");
		builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
  
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// A new progress dialog is made on each accept, and it exists before the download
				// thread starts, because handler dereferences this field when progress messages
				// arrive.
				progressDialog = new ProgressDialog(BaseProjectActivity.this);
				progressDialog	.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage("请稍等......");
				progressDialog.setTitle("下载数据中");
				progressDialog.show();
				progressDialog.setCancelable(false);
				Runnable downFileRunnable = new DownFileThread();
				Thread downFileThread = new Thread(downFileRunnable);//实例化一个线程
				downFileThread.start();
			}
  
		});
		System.out.println("-------updatedialog2-----------");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Toast.makeText(BaseProjectActivity.getInstance(), "未更新至最新版本,您的分数可能无法上传", Toast.LENGTH_LONG).show();
			}
		});
		System.out.println("-------updatedialog3-----------");
		builder.create().show();
		System.out.println("-------updatedialog4-----------");
		
	}

	//游戏更新
	public void checkUpdate(){
		// Posted so that dialog runs on the main looper; while updateInfo is still the sentinel,
		// nothing is shown.
		Message m = mHandler.obtainMessage(4);
		mHandler.sendMessage(m);
	}

	/**
	 * Set by messages 5 and 6 just before billing starts and dismissed in payCallback, which
	 * assumes one of them ran first.
	 */
	private ProgressDialog mProgress = null;

	/**
	 * Rows of name, product code and a third string, indexed by paycodeIndex and passed whole to
	 * BillingStandIn.pay by message 6.
	 */
	final String[][] SHOP_GOLD_INFO =
		{
			{ "零散的金币(城市跑酷)", "p1", "3.0"},
			{ "一堆小金币(城市跑酷)", "p2", "5.0"},
			{ "一大堆金币(城市跑酷)", "p3", "10.0"},
			{ "一袋金币(城市跑酷)", "p4", "30.0"},
			{ "解锁所有关卡(城市跑酷)", "p5", "6.0"}
		};

	/**
	 * One index, 0 to 4, selects mPayCode, the SHOP_GOLD_INFO row and the tracking call in
	 * payCallback; for example, 2 picks mPayCode[2], row p3 and TrackLunDunLeveTimes28.
	 */
	public int paycodeIndex=0;

	//购买结果：成功时上报该商品的购买统计
	private final BillingStandIn.Callback payCallback = new BillingStandIn.Callback() {
		@Override
		public void onResult(boolean paid) {
			// paycodeIndex is read when the result arrives, not when the purchase began, so
			// changing it in between changes which event is counted; a failed payment records
			// nothing.
			mProgress.dismiss();
			Toast.makeText(BaseProjectActivity.this, paid ? "购买成功" : "购买失败", Toast.LENGTH_SHORT).show();
			if (paid) {
				switch (paycodeIndex) {
					case 0: TrackLunDunLeveTimes26(); break;
					case 1: TrackLunDunLeveTimes27(); break;
					case 2: TrackLunDunLeveTimes28(); break;
					case 3: TrackLunDunLeveTimes29(); break;
					case 4: TrackLunDunLeveTimes30(); break;
				}
			}
		}
	};

	/**
	 * Native methods; they bind on first call against the libraries loaded in the static block.
	 */
	public native void GetIMEI(String strInfo);
	public native void GetNAME(String strInfo);
	public native void GetCopyDate(String strInfo);

	/**
	 * Runs on the main looper given in onCreate, so the posting methods can be called from any
	 * thread. what values with no case here, such as 3, 15 to 46, 48 and 49, are ignored.
	 */
	public class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message message) {

			switch (message.what) {
				case 8:
					//广告显示
					AdunionIns.GetInstance(BaseProjectActivity.getInstance()).ShowAds("gamestart");
					AdunionIns.GetInstance(BaseProjectActivity.getInstance()).ShowBannerAd(JoyBannerAdPosition.POS_MID_TOP);
					break;
					
				case 9:
					//game exit is show ads
					AdunionIns.GetInstance(BaseProjectActivity.getInstance()).ShowAds("gamestart");
					break;

				case 11:
					 AdunionIns.GetInstance(BaseProjectActivity.getInstance()).ShowAds("gamemore");
					break;

				case 4:
					//版本更新提示
					if (!"NoUpadteInfo".equals(updateInfo)) {
						dialog();
					}
					break;

				case 5:
					//计费购买
					mProgress = ProgressDialog.show(BaseProjectActivity.this, null, "正在支付......", true);
					BillingStandIn.pay(new String[] { APPID, APPKEY, mPayCode[paycodeIndex] }, payCallback);
					break;

				case 6:
					//支付宝购买
					mProgress = ProgressDialog.show(BaseProjectActivity.this, null, "正在支付......", true);
					BillingStandIn.pay(SHOP_GOLD_INFO[paycodeIndex], payCallback);
					break;

				case 7:
					//外挂检测
					for (String appName : Exception_AppName) {
						if (isServiceStarted(BaseProjectActivity.this, appName)) {
							new AlertDialog.Builder(BaseProjectActivity.this).setTitle("警告")
									.setMessage("检测到作弊工具 " + appName + "，请关闭后再进行游戏").setPositiveButton("确定", null).show();
							break;
						}
					}
					break;

				case 12:
					//微博分享
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, "我正在玩《" + getString(R.string.app_name) + "》，快来一起跑酷吧！");
					startActivity(Intent.createChooser(share, "分享到"));
					// The native share counter runs as soon as the chooser opens, not after the
					// user picks a target.
					SetShareWeiBo();
					break;

				case 47:
					//隐藏输入框和键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					editText.setVisibility(View.GONE);
					break;
			}
		}
	}

	public void UseMessage()
	{
		// Posts whatever m_nMessageNum holds after native setMessageNum returns; no Java code in
		// this class writes the field after its 0 initializer.
		setMessageNum();
		mHandler.sendMessage(mHandler.obtainMessage(m_nMessageNum));
	}
	
	public void cancelEdit(){ 
		mHandler.sendMessage(mHandler.obtainMessage(47));
	}
	
	private int m_nMessageNum = 0;
	private native void setMessageNum();
	  
		/**
		 * Runs down_file off the main thread with the URL from resultStrings set by dialog; every
		 * IOException, including a failed package check, becomes message -1. isDownFile is set
		 * first, because the read loop and the final check in down_file both read it.
		 */
		public class DownFileThread implements Runnable {
			@Override
			public void run() {
				try {
					isDownFile = true;
					down_file(resultStrings[1], downLoadPath);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(-1);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(-1);
				}
			}
		}
	  
	  
	  private native  void GetLunDunLevelOneTimes();//伦敦第一关通过
	  private native  void GetLunDunLevelTwoTimes();//伦敦第二关
	  private native  void GetLunDunLevelThreeTimes();//伦敦第三关
	  private native  void GetLunDunLevelFourTimes();//伦敦第四关
	  private native  void GetLunDunLevelFiveTimes();//伦敦第五关
	  private native  void GetLunDunLevelEndLessTimes();//伦敦无尽关
	  private native  void GetLunDunLevelOneReviveTimes();
	  private native  void GetLunDunLevelTwoReviveTimes();
	  private native  void GetLunDunLevelThreeReviveTimes();
	  private native  void GetLunDunLevelFourReviveTimes();
	  private native  void GetLunDunLevelFiveReviveTimes();
	  private native  void GetLunDunLevelEndlessReviveTimes();
	  /**
	   * Each tracking method calls its native counter, then sends a MobclickAgent event whose
	   * value is the matching event_id field as a string, read right after the native call
	   * returns.
	   */
	  public void TrackLunDunLeveTimes(){
		  System.out.println("-------TrackLunDunLeveTimesStart1--------");
		  GetLunDunLevelOneTimes();
		  System.out.println("-------TrackLunDunLeveTimesStart1---------------------"+event_id);
		  MobclickAgent.onEvent(this, "London_level_1",Integer.toString(event_id));
		  System.out.println("-------TrackLunDunLeveTimesEnd1-----------");
	  }
	  
	  public void TrackLunDunLeveTimes1(){
		  GetLunDunLevelOneReviveTimes();
		  // The revive event ids contain a space before "revive", and analytics groups by the
		  // exact id, so keep them exactly as written.
		  MobclickAgent.onEvent(this, "London_level_1_ revive",""+event_idSixteen);  
	  }
	  
	  public void TrackLunDunLeveTimes2(){
		  GetLunDunLevelTwoTimes();
		  MobclickAgent.onEvent(this, "London_level_2",""+event_idTwo);  
	  }
	  
	  public void TrackLunDunLeveTimes3(){
		  GetLunDunLevelTwoReviveTimes();
		  MobclickAgent.onEvent(this, "London_level_2_ revive",""+event_idSeventeen);  
	  }
	  
	  public void TrackLunDunLeveTimes4(){
		  GetLunDunLevelThreeTimes();
		  MobclickAgent.onEvent(this, "London_level_3",""+event_idThree);  
	  }
	  
	  public void TrackLunDunLeveTimes5(){
		  GetLunDunLevelThreeReviveTimes();
		  MobclickAgent.onEvent(this, "London_level_3_ revive",""+event_idEightteen);  
	  }
	  
	  public void TrackLunDunLeveTimes6(){
		  GetLunDunLevelFourTimes();
		  MobclickAgent.onEvent(this, "London_level_4",""+event_idFour);  
	  }
	  
	  public void TrackLunDunLeveTimes7(){
		  GetLunDunLevelFourReviveTimes();
		  MobclickAgent.onEvent(this, "London_level_4_ revive",""+event_idNineteen);  
	  }
	  
	  public void TrackLunDunLeveTimes8(){
		  GetLunDunLevelFiveTimes();
		  MobclickAgent.onEvent(this, "London_level_5",""+event_idFive);  
	  }
	  
	  public void TrackLunDunLeveTimes9(){
		  GetLunDunLevelFiveReviveTimes();
		  MobclickAgent.onEvent(this, "London_level_5_ revive",""+event_idTwenty);  
	  }
	  
	  public void TrackLunDunLeveTimes10(){
		  GetLunDunLevelEndLessTimes();
		  MobclickAgent.onEvent(this, "London_endless",""+event_idSix);  
	  }
	  
	  public void TrackLunDunLeveTimes11(){
		  GetLunDunLevelEndlessReviveTimes();
		  MobclickAgent.onEvent(this, "London_endless_ revive",""+event_idTwentyOne);  
	  }
	  
	  private native  void GetNiuYueLevelOneTimes();//纽约第一关通过
	  private native  void GetNiuYueLevelTwoTimes();//纽约第二关
	  private native  void GetNiuYueLevelThreeTimes();//纽约第三关
	  private native  void GetNiuYueLevelFourTimes();//纽约第四关
	  private native  void GetNiuYueLevelFiveTimes();//纽约第五关
	  private native  void GetNiuYueLevelEndLessTimes();//纽约无尽关
	  private native  void GetNiuYueLevelOneReviveTimes();
	  private native  void GetNiuYueLevelTwoReviveTimes();
	  private native  void GetNiuYueLevelThreeReviveTimes();
	  private native  void GetNiuYueLevelFourReviveTimes();
	  private native  void GetNiuYueLevelFiveReviveTimes();
	  private native  void GetNiuYueLevelEndLessReviveTimes();
	  
	  /**
	   * The TrackLunDunLeveTimes numbering continues for the NewYork events, 12 to 21, with 31 and
	   * 32 for its endless mode.
	   */
	  public void TrackLunDunLeveTimes12(){
		  GetNiuYueLevelOneTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_1",""+event_idSeven); 
	  }
	  
	  public void TrackLunDunLeveTimes13(){
		  GetNiuYueLevelOneReviveTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_1_revive",""+event_idTwentyTwo); 
	  }
	  
	  public void TrackLunDunLeveTimes14(){
		  GetNiuYueLevelTwoTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_2",""+event_idEight); 
	  }
	  
	  public void TrackLunDunLeveTimes15(){
		  GetNiuYueLevelTwoReviveTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_2_revive",""+event_idTwentyThree); 
	  }
	  
	  public void TrackLunDunLeveTimes16(){
		  GetNiuYueLevelThreeTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_3",""+event_idNine); 
	  }
	  
	  public void TrackLunDunLeveTimes17(){
		  GetNiuYueLevelThreeReviveTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_3_revive",""+event_idTwentyFour); 
	  }
	  
	  public void TrackLunDunLeveTimes18(){
		  GetNiuYueLevelFourTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_4",""+event_idTen); 
	  }
	  
	  public void TrackLunDunLeveTimes19(){
		  GetNiuYueLevelFourReviveTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_4_revive",""+event_idTwentyFive); 
	  }
	  
	  public void TrackLunDunLeveTimes20(){
		  GetNiuYueLevelFiveTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_5",""+event_idEleven); 
	  }
	  
	  public void TrackLunDunLeveTimes21(){
		  GetNiuYueLevelFiveReviveTimes();
		  MobclickAgent.onEvent(this, "NewYork_level_5_revive",""+event_idTwentySix); 
	  }
	
	  // 磁铁飞道具花费钻石
	  private native void GetXuTieShiDaojiuTimes();
	  
	  /**
	   * Item upgrade events 22 to 25 follow the same native-counter-then-event pattern.
	   */
	  public void TrackLunDunLeveTimes22(){
		  GetXuTieShiDaojiuTimes();
		  MobclickAgent.onEvent(this, "Magnt_levelup",""+event_idTwelve); 
	  }
	  
	  //金币飞道具花费钻石
	  private native void GetJinBiDaojiuTimes();

	  public void TrackLunDunLeveTimes23(){
		  GetJinBiDaojiuTimes();
		  MobclickAgent.onEvent(this, "Gold_levelup",""+event_idThirteen); 
	  }
	  
	  //无敌飞道具花费钻石
	  private native void GetWuDiDaojiuTimes();
	  
	  public void TrackLunDunLeveTimes24(){
		  GetWuDiDaojiuTimes();
		  MobclickAgent.onEvent(this, "Shield_levelup",""+event_idFourteen); 
	  }
	  
	  //加速飞道具花费钻石
	  private native void GetJiaSuDaojiuTimes();
	  
	  public void TrackLunDunLeveTimes25(){
		  GetJiaSuDaojiuTimes();
		  MobclickAgent.onEvent(this, "Invincible_levelup",""+event_idFifteen); 
	  }
	  
	  //花三块买钻石
	  private native void GetBuyThreeYuanTimes();
	  
	  /**
	   * Purchase events 26 to 30 are called from payCallback after a successful payment, for
	   * paycodeIndex 0 to 4 in that order.
	   */
	  public void TrackLunDunLeveTimes26(){
		  GetBuyThreeYuanTimes();
		  MobclickAgent.onEvent(this, "Buy_3yuan",""+event_idBuy_3yuan); 
	  }
	  
	  //花五块买钻石
	  private native void GetBuyFiveYuanTimes();
	  
	  public void TrackLunDunLeveTimes27(){
		  GetBuyFiveYuanTimes();
		  MobclickAgent.onEvent(this, "Buy_5yuan",""+event_idBuy_5yuan); 
	  }
	  
	  //花十块买钻石
	  private native void GetBuyTenYuanTimes();
	  
	  public void TrackLunDunLeveTimes28(){
		  GetBuyTenYuanTimes();
		  MobclickAgent.onEvent(this, "Buy_10yuan",""+event_idBuy_10yuan); 
	  }
	  
	  //花三十块买钻石
	  private native void GetBuyThirtyYuanTimes();
	  
	  public void TrackLunDunLeveTimes29(){
		  GetBuyThirtyYuanTimes();
		  MobclickAgent.onEvent(this, "Buy_30yuan",""+event_idBuy_30yuan); 
	  }
	  
	  //解锁关卡
	  private native void GetOutUnlockLevelTimes();
	  
	  public void TrackLunDunLeveTimes30(){
		  GetOutUnlockLevelTimes();
		  MobclickAgent.onEvent(this, "Buy_UnlockLevel",""+event_idBuy_UnlockLevel); 
	  }
	  
	  public void TrackLunDunLeveTimes31(){
		  GetNiuYueLevelEndLessTimes();
		  MobclickAgent.onEvent(this, "NewYork_endless",""+event_idSixty); 
	  }
	  
	  public void TrackLunDunLeveTimes32(){
		  GetNiuYueLevelEndLessReviveTimes();
		  MobclickAgent.onEvent(this, "NewYork_endless_revive",""+event_idSeventy); 
	  }
	  
	  //------------分享微博---------------------
	  
	  private native void SetShareWeiBo();
	  
	  
	/**
	 * Posts 44, which has no case in MyHandler.
	 */
	public void TracKLunDunMessege31(){
		  mHandler.sendMessage(mHandler.obtainMessage(44));
	  }
	  
	  //伦敦关卡统计场次接口
	  
		public void TracKLunDunMessege(){
			// The TracKLunDunMessege methods only post a what value; of these, only 47, from
			// TracKLunDunMessege34, has a case in MyHandler, and TracKLunDunMessege1 and
			// TracKLunDunMessege8 both post 21.
			mHandler.sendMessage(mHandler.obtainMessage(3));
		}
		
		public void TracKLunDunMessege1(){
			mHandler.sendMessage(mHandler.obtainMessage(21));
		}
		
		public void TracKLunDunMessege2(){
			mHandler.sendMessage(mHandler.obtainMessage(15));
		}
		
		public void TracKLunDunMessege3(){
			mHandler.sendMessage(mHandler.obtainMessage(16));
		}
		
		public void TracKLunDunMessege4(){
			mHandler.sendMessage(mHandler.obtainMessage(17));
		}
		
		public void TracKLunDunMessege5(){
			mHandler.sendMessage(mHandler.obtainMessage(18));
		}
		
		public void TracKLunDunMessege6(){
			mHandler.sendMessage(mHandler.obtainMessage(19));
		}
		
		public void TracKLunDunMessege7(){
			mHandler.sendMessage(mHandler.obtainMessage(20));
		}
		
		public void TracKLunDunMessege8(){
			mHandler.sendMessage(mHandler.obtainMessage(21));
		}
		//-----------纽约
		
		public void TracKLunDunMessege9(){
			mHandler.sendMessage(mHandler.obtainMessage(22));
		}
		
		public void TracKLunDunMessege10(){
			mHandler.sendMessage(mHandler.obtainMessage(23));
		}
		
		public void TracKLunDunMessege11(){
			mHandler.sendMessage(mHandler.obtainMessage(24));
		}
		
		public void TracKLunDunMessege12(){
			mHandler.sendMessage(mHandler.obtainMessage(25));
		}
		
		public void TracKLunDunMessege13(){
			mHandler.sendMessage(mHandler.obtainMessage(26));
		}
		
		public void TracKLunDunMessege14(){
			mHandler.sendMessage(mHandler.obtainMessage(27));
		}
		
		public void TracKLunDunMessege15(){
			mHandler.sendMessage(mHandler.obtainMessage(28));
		}
		
		public void TracKLunDunMessege16(){
			mHandler.sendMessage(mHandler.obtainMessage(29));
		}
		
		public void TracKLunDunMessege17(){
			mHandler.sendMessage(mHandler.obtainMessage(30));
		}
		
		public void TracKLunDunMessege18(){
			mHandler.sendMessage(mHandler.obtainMessage(31));
		}
		
		public void TracKLunDunMessege19(){
			mHandler.sendMessage(mHandler.obtainMessage(32));
		}
		
		public void TracKLunDunMessege20(){
			mHandler.sendMessage(mHandler.obtainMessage(33));
		}
			//----eight------------------------
		public void TracKLunDunMessege21(){
			mHandler.sendMessage(mHandler.obtainMessage(34));
		}
		
		public void TracKLunDunMessege22(){
			mHandler.sendMessage(mHandler.obtainMessage(35));
		}
		
		public void TracKLunDunMessege23(){
			mHandler.sendMessage(mHandler.obtainMessage(36));
		}
			//----nine------------------------
		public void TracKLunDunMessege24(){
			mHandler.sendMessage(mHandler.obtainMessage(37));
		}
		
		public void TracKLunDunMessege25(){
			mHandler.sendMessage(mHandler.obtainMessage(38));
		}
		
		public void TracKLunDunMessege26(){
			mHandler.sendMessage(mHandler.obtainMessage(39));
		}

			//-----ten-----------------------
		public void TracKLunDunMessege27(){
			mHandler.sendMessage(mHandler.obtainMessage(40));
		}
		
		public void TracKLunDunMessege28(){
			mHandler.sendMessage(mHandler.obtainMessage(41));
		}
		
		public void TracKLunDunMessege29(){
			mHandler.sendMessage(mHandler.obtainMessage(42));
		}	
	
			//-----eleven-----------------------
		public void TracKLunDunMessege30(){
			mHandler.sendMessage(mHandler.obtainMessage(43));
		}
		
		public void TracKLunDunMessege32(){
			mHandler.sendMessage(mHandler.obtainMessage(45));
		}
		
		public void TracKLunDunMessege33(){
			mHandler.sendMessage(mHandler.obtainMessage(46));
		}	
			//-----twelve-----------------------
		public void TracKLunDunMessege34(){
			// Same effect as cancelEdit: hides the keyboard and the input field.
			mHandler.sendMessage(mHandler.obtainMessage(47));
		}
		
		public void TracKLunDunMessege35(){
			mHandler.sendMessage(mHandler.obtainMessage(48));
		}
		
		public void TracKLunDunMessege36(){
			mHandler.sendMessage(mHandler.obtainMessage(49));
		}
		
	  	/**
	  	 * These stay 0 unless native code sets them, since no Java code in this class assigns
	  	 * them; the tracking methods read them right after their native counter calls.
	  	 */
	  	private int  event_id;
	  	private int  event_idTwo;
	  	private int  event_idThree;
	  	private int  event_idFour;
	  	private int  event_idFive;
	  	private int  event_idSix;
	  	private int  event_idSeven;
	  	private int  event_idEight;
	  	private int  event_idNine;
	  	private int  event_idTen;
	  	private int  event_idEleven;
	  	private int  event_idTwelve;
	  	
	  	private int  event_idThirteen;
	  	private int  event_idFourteen;
	  	private int  event_idFifteen;
	  	private int  event_idSixteen;
	  	private int  event_idSeventeen;
	  	private int  event_idEightteen;
	  	private int  event_idNineteen;
	  	private int  event_idTwenty;
	  	private int  event_idTwentyOne;
	  	private int  event_idTwentyTwo;
	  	private int  event_idTwentyThree;
	  	private int  event_idTwentyFour;
	  	private int  event_idTwentyFive;
	  	private int  event_idTwentySix;
	  	
	  	private int  event_idBuy_3yuan;
	  	private int  event_idBuy_5yuan;
	  	private int  event_idBuy_10yuan;
	  	private int  event_idBuy_30yuan;
	  	private int  event_idBuy_UnlockLevel;//解锁关卡
	  	
	  	/**
	  	 * Values sent with the NewYork endless and endless-revive events.
	  	 */
	  	private int  event_idSixty;
	  	private int  event_idSeventy;//无尽关卡复活
}
