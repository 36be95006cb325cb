/*
 * Hosts a Unity game in an Android activity and connects it to the XmwMatrix SDK. On create it
 * reads manifest meta-data into fields and GameConfig, then asks for storage and phone-state
 * permissions, and calls GoToInit to start the SDK only once both are granted. Login runs the SDK
 * login, trades the returned authorization code for an access token over HTTP, and fetches the
 * user's open id with that token. It then reports the id to the game through sdkloginCallBack;
 * failures reach the game as an empty id through the handler. Payments reuse token and
 * app_user_id, so _charge needs a finished login. Every lifecycle callback is passed to the
 * XmwMatrix singleton after the superclass call.
 */
package com.obmeria.astore.nearme.xmw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.teamtop3.Defenders.Logger;
import com.teamtop3.Defenders.UnityPlayerActivity;
import com.teamtop3.Defenders.http.OkHttpManager;
import com.teamtop3.Defenders.http.OkHttpManager.OkParam;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.control.XmwLog;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwTimeData;
import com.calribex.inface.XmwIDispatcherCallback;
import com.calribex.model.GameRoleInfo;
import com.calribex.model.PayInfo;
import com.calribex.view.XmwProgressDialog;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MainActivity extends UnityPlayerActivity{
	/**
	 * Assigned again in onCreate and used as the activity for the permission-rationale checks and
	 * re-requests.
	 */
	MainActivity m_activity = this;//当前activity
	/**
	 * Set in onCreate; GoToInit and sdkLogin pass it to the SDK, so both need onCreate to have run
	 * first.
	 */
	private Context ctx;
	ShareData m_data;
	long timestamp;

	private String roleID;
	private String roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;

	/**
	 * Read from the boolean meta-data key hasExitBox; onBackPressed uses it to choose between the
	 * SDK exit flow and a local confirm dialog.
	 */
	private boolean hasExitBox = false;
	private ProgressDialog dialog = null;
	/**
	 * AppId and AppKey are filled from meta-data in onCreate and sent as client_id and
	 * client_secret in the token and purchase requests; AppKey also ends the payment sign string.
	 */
	private String  AppId	= "";
	private String  AppKey	= "";
	private String  Agreement	= "";
	private String  Approval	= "";
	/**
	 * Replaced in onCreate by the notify_url meta-data value, so this starting value only holds
	 * before onCreate.
	 */
	private String	notify_url	= "http://pay.example/master/GM/payment/xmw/android";
	/**
	 * Set from the token response in getAccessToken, then read by getUser_Me for the profile query
	 * and by _charge for the purchase request.
	 */
	public String	token	= "";			  //口令
	private String game_secret =	"YOUR_GAME_SECRET";
	private String isShowForum=	"false";
	private String isShowShare=	"false";
	
	/**
	 * Both entries must be granted before GoToInit runs; their order matters because showRationale
	 * uses the same indices.
	 */
	private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
	/**
	 * Index 0 and 1 hold the rationale flags for permissions[0] and permissions[1] after a refused
	 * request.
	 */
	private boolean[] showRationale = new boolean[2];
	/**
	 * Logs the init result whatever the code; nothing else in this class waits on it.
	 */
	public XmwIDispatcherCallback initcallback =new XmwIDispatcherCallback() {
		
		@Override
		public void onFinished(int code, String data) {
			if (code == 0) {
				Log.e("CALRIBEX",data);
			}else {
				Log.e("CALRIBEX",data);				
			}
		}
	};

	/**
	 * Created as a field during activity construction, so messages run on the main thread. Only
	 * what == 1 does work: it tells the game that login failed by passing an empty user id.
	 */
	Handler handler = new Handler(){ 
		public void handleMessage(Message msg) {  
			switch (msg.what) {

				case 1:
					sdkloginCallBack("");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Code 99 (cancelled) is ignored, and code 1 goes through the handler as a failure. Any other
	 * code is treated as success and the authorization_code is read from the JSON data. An empty
	 * code or bad JSON ends the flow without any callback to the game.
	 */
	public XmwIDispatcherCallback logincallback =new XmwIDispatcherCallback() {
		
		@Override
		public void onFinished(int code, String data) {
			
			if (code == 99) {   //登录取消
			}else if (code == 1) {		//登录失败
				Message message = new Message();
				message.what = 1;
				message.obj = "登录失败";
				handler.sendMessage(message);
			}else {						//成功，取授权码
				if (data != null) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						String authorization_code = jsonObject.optString("authorization_code", "");

						if (!"".equalsIgnoreCase(authorization_code)) {
							getAccessToken(authorization_code);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	XmwProgressDialog progressDialog = null;
	/**
	 * Logs every result; only code 0 posts a message to the handler, delayed by 1000 ms.
	 */
	public XmwIDispatcherCallback paycallback =new XmwIDispatcherCallback() {
		
		@Override
		public void onFinished(int code, String data) {
			System.out.println("code:"+code+" data:"+data);
			Log.e("XMW_TAG","code:"+code+" data:"+data);
			if (code == 99) {
			}else   if (code == 1) {
			}else   if (code == 0) {		//成功，
				Message message = new Message();
				message.what = 3;
				message.obj = "支付成功！";
				handler.sendMessageDelayed(message, 1000);
			}
		}
	};
	/**
	 * Holds the signature from the latest _charge call.
	 */
	public String sign = "";

	@Override
	public void _createRole(String arg0) {
		
	}
	
	public XmwIDispatcherCallback logoutcallback =new XmwIDispatcherCallback() {
		
		@Override
		public void onFinished(int code, String data) {
			if (code == 0) {
				System.out.println( "data:"+data);
			}else {
				System.out.println("data:"+data);
			}
		}
	};

	/**
	 * Empty until getUser_Me succeeds; afterwards it is sent with purchases and included in the
	 * payment sign string.
	 */
	public String app_user_id = "";
	public String grant_type = "authorization_code";                                  // 手游用authorization_code
    /**
     * Code 0 finishes the activity and ends the process; code 1 starts the SDK login again; other
     * codes are ignored.
     */
    public XmwIDispatcherCallback exitcallback = new XmwIDispatcherCallback() {

        @Override
        public void onFinished(int code, String data) {
            if (code == 0) {    // 可调游戏退出接口
                finish();
                System.exit(0);
            } else if (code == 1) {
                // 退出SDK后，可调登陆接口
                doLogin(true);
            }
        }
    };
	
	/**
	 * Called only from onBackPressed when hasExitBox is true; the SDK's answer arrives in
	 * exitcallback.
	 */
	private void close() {
		XmwMatrix.getInstance().exitAndChangeXMW(this, exitcallback);
	}

	public String access_token_url = "https://open.xmwan.com/v2/oauth2/access_token";		
	public String purchases_url = "https://open.xmwan.com/v2/purchases";
	UserData userData;
	/**
	 * Opens the SDK progress indicator, which getUser_Me closes later, or the catch block here
	 * closes if parsing fails. The form post sends the client credentials with the code; if code
	 * were empty the post would go out with no parameters.
	 */
	public void getAccessToken(String code){
        Log.i("MainActivity", "code:-----> received");
        progress();
        AsyncHttpConnection instance = AsyncHttpConnection.getInstance();
        ParamsWrapper paramsWrapper = new ParamsWrapper();
        if (!"".equalsIgnoreCase(code)) {
            paramsWrapper.put("grant_type", "authorization_code");
	        paramsWrapper.put("client_id",AppId);
	        paramsWrapper.put("client_secret",AppKey);
            paramsWrapper.put("code",code);
        }

        instance.post(access_token_url, paramsWrapper,
                new StringResponseHandler() {

                    @Override
                    public void onResponse(String response, URL url,
                            int responseCode) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject json = new JSONObject();
                            // optString gives "" when access_token is missing, and getUser_Me then
                            // queries with an empty token.
                            token = object.optString("access_token");			//用户口令
                            json.put("age", object.optInt("age"));
                            // Only the age is passed to the game; for a response of
                            // {"access_token":"t","age":18} the game receives {"age":18}, and a
                            // missing age becomes 0.
                            AndroidPostJsonData(json.toString());
                            getUser_Me();
                        } catch (JSONException e) {
                            e.printStackTrace();

							disprogress();
							Message message = new Message();
							message.what = 1;
							message.obj = "获取用户账号失败";
							handler.sendMessage(message);
                            System.out.println("url+"+url);
                        }
                    }
                });
    }
	
	private void progress() {
		XmwMatrix.getInstance().progress();

	}
	
	public void getUser_Me(){
        // The token is appended as a raw query parameter without URL encoding.
        String url = XmwTimeData.getInstance().user_me_url+"?access_token="+token;
        AsyncHttpConnection instance = AsyncHttpConnection.getInstance();
        Log.i("MainActivity2", "url:----->"+XmwTimeData.getInstance().user_me_url);
		// 通过access_token和从GET得到多回应
        instance.get(url, new StringResponseHandler() {
                    @Override
                    public void onResponse(String response, URL url,
                            int responseCode) {

                        try {
                            JSONObject object = new JSONObject(response);
                             String error = object.optString("error","");

                            // An absent or empty error field counts as success; any error text
                            // goes to the failure branch.
                            if (error.equalsIgnoreCase("")) {
								String xmw_open_id = object.optString("xmw_open_id","");

								//用户的值
								app_user_id = xmw_open_id;

								sdkloginCallBack(app_user_id);

                            }else{
								Message message = new Message();
								message.what = 1;
								message.obj = "获取用户资料失败";
								handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
							Message message = new Message();
							message.what = 1;
							message.obj = "获取用户资料失败";
							handler.sendMessage(message);

                        }

                        // Runs after both the success and failure branches, closing the progress
                        // indicator opened in getAccessToken.
                        disprogress();
                    }
                });
    }
	
	private void disprogress() {
		XmwMatrix.getInstance().disprogress();

	}
	
	
	protected long lastClickTime;
    /**
     * Accepts a call only when more than 3000 ms have passed since the last accepted one; a
     * rejected call leaves lastClickTime unchanged. With the last accepted time at 8000, a call at
     * 10000 (gap 2000) is rejected and a call at 11500 (gap 3500) is accepted.
     */
    protected boolean isValidHits() {
        boolean isValid = false;
        if (System.currentTimeMillis() - lastClickTime > 3000L) {
        	lastClickTime = System.currentTimeMillis();
            isValid = true;
        } else {
            isValid = false;
        }
        return isValid;
    }
    
	@Override
	public void _charge(PayBeans payBeans) {
		// A throttled call returns without building a request or notifying the game.
		if (isValidHits()) {

		XmwTimeData.getInstance().islandscape = true;

		List<OkParam> params = new ArrayList<>();
		params.add(new OkParam("access_token", token));
		params.add(new OkParam("client_id", AppId));
		params.add(new OkParam("client_secret", AppKey));
		params.add(new OkParam("app_order_id", payBeans.getOrderId()));
		params.add(new OkParam("app_subject", payBeans.getPro_name()));
		params.add(new OkParam("app_user_id", app_user_id));
		params.add(new OkParam("notify_url", notify_url));
		params.add(new OkParam("amount", String.valueOf(payBeans.getAmmount())));
		// Whole seconds since the epoch; the same value goes into the parameter list and the sign
		// string.
		timestamp = System.currentTimeMillis() / 1000;
		params.add(new OkParam("timestamp", String.valueOf(timestamp)));

		// Fields are joined in a fixed order with client_secret last. For amount 6, order A1,
		// subject Gem, user U and timestamp T it reads
		// "amount=6&app_order_id=A1&app_subject=Gem&app_user_id=U&notify_url=...&timestamp=T&client_secret=...";
		// the server must rebuild the same string for the sign to match.
		String signParams = "amount=" + payBeans.getAmmount() + "&app_order_id=" + payBeans.getOrderId()
		+ "&app_subject=" + payBeans.getPro_name() + "&app_user_id=" + app_user_id + "&notify_url=" + notify_url
		+ "&timestamp=" + timestamp + "&client_secret=" + AppKey;
		sign = Md5Secret(signParams);
		params.add(new OkParam("sign", sign));

		OkHttpManager.post(purchases_url, new OkHttpManager.ResultCallback<String>() {
			@Override
			public void onFailure(Exception e) {
			}

			@Override
			public void onSuccess(String response) {
				Logger.e("Unity_xmw", "respons = " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);

					// getString throws when any of these keys is missing; the catch below then
					// logs it and no payment screen opens.
					String serial = jsonObject.getString("serial");
					String amount = jsonObject.getString("amount");
					String app_subject = jsonObject.getString("app_subject");
					String app_order_id = jsonObject.getString("app_order_id");
					// This local copy from the server response hides the app_user_id field inside
					// onSuccess.
					String app_user_id = jsonObject.getString("app_user_id");

					PayInfo payInfo = new PayInfo();
					payInfo.setPurchase_serial(serial);
					payInfo.setAmount(amount);
					payInfo.setApp_subject(app_subject);
					payInfo.setApp_order_id(app_order_id);
					payInfo.setApp_user_id(app_user_id);

					// Opens the SDK payment with the server-issued serial; its outcome reaches
					// paycallback.
					XmwMatrix.getInstance().invokePay(m_GameActivity, paycallback, payInfo);

				} catch (JSONException e1) {
					e1.printStackTrace();
				}catch (NullPointerException e){
					e.printStackTrace();
				}

			}

		}, params);

		}
		
	}

	/**
	 * Reads userData, which only SdkSubmitExtendData sets, so it must be called after that method.
	 */
	public void RoleLvUp() {
		GameRoleInfo role = new GameRoleInfo();
		role.setAccountid(userData.getAccountId());
		role.setGold(String.valueOf(userData.getGold()));
		role.setDiamond(String.valueOf(userData.getMoney()));
		role.setRolename(userData.getRoleName());
		role.setRolelv("" + userData.getRoleLv());
		role.setRolevip("" + userData.getVipLevel());

		XmwMatrix.getInstance().upDataRole(role);
		Log.e("RoleLvUp",role.toString());
		Log.e("RoleLvUp",role.getRolelv());
	}
	
	public void CreateRole() {
	}
	
	@Override
	public boolean _isCPLogin() {
		return false;
	}
	
	@Override
	public void _sdkLogout() {
		XmwMatrix.getInstance().logoutXMW(this,logoutcallback);
	}
	
	@Override
	public void _popCommunityView() {
		
	}
	@Override
	public void _facebookFriendsInvite() {
			
	}

	@Override
	public void _RoleUpgrade(String level) {
		
	}

	@Override
	public void isShowFaceBookBtn(String status) {
	}

	@Override
	public void _reConnection() {
		
	}

	@Override
	public boolean _showContactWay() {
		return false;
	}

	@Override
	public void _showFacebook() {
		
	}

	@Override
	public String getBackGroundServer() {
		return GameConfig.Hosts_backGroundServer;
	}

	@Override
	public String getUserActionServer() {
		return GameConfig.Hosts_userActionServer;
	}

	@Override
	public String getUpdateServer() {
		return GameConfig.Hosts_updateServer ;
	}

	@Override
	public String getAccountServer() {
		return GameConfig.Hosts_accountServer;
	}
		
	@Override
	public String GetCenterServer() {
		return null;
	}
	

	@Override
	public void _getFacebookFriends() {

	}
	
	@Override
	public void  _GuideFinish() {

	}
	
	@Override
	public void  _PurchaseSuccess(int arg) {

	}

	
	@Override
	public void _shareToFacebook( String link, String picture, String name, String caption) {


	}
	
	@Override
	public boolean _UseSdk() {
		return true;
	}

	@Override
	public String getGameVersion() {
		return GameConfig._GameVersion;
	}
	
	/**
	 * Returns Base64 PNG text of the asset, or null when getImgStr fails, for example when the
	 * asset is missing and decodes to a null Bitmap.
	 */
	public String GetProductIconRaw() {
		String imagestr = "NUll";
		try {
			imagestr = getImgStr(getImageFromAssetsFile("Game_Logo/nologo.png"));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return imagestr;
	}
	
	public String get_loading_background() {
		return "";
	}
	
	public String get_loading_texture() {
		return "";
	}
	
	public String get_logo_bgname() {
		return "";
	}
	
	public String get_splashname() {
		return "splash_no";
	}
	
	/**
	 * Returns null when the asset cannot be opened; decodeStream also gives null for data it
	 * cannot decode.
	 */
	private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
                InputStream is = am.open(fileName);
                image = BitmapFactory.decodeStream(is);
                is.close();
        } catch (FileNotFoundException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        }
		
		return image;
	}
	
	/**
	 * Re-encodes the bitmap as PNG in memory and Base64-encodes the bytes. With the DEFAULT flag
	 * the output is wrapped with line breaks. A null bitmap throws inside the try, and the general
	 * catch turns that into a null result.
	 */
	public String getImgStr(Bitmap img){
	    try {
	        //将图片转换为byte类
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        img.compress(Bitmap.CompressFormat.PNG, 100, bos);
	        bos.flush();
	        bos.close();
	        byte[] b = bos.toByteArray();

	        //将byte类转换为base64字符串
	        return Base64.encodeToString(b, Base64.DEFAULT);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	        return null;
	    } catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	
	/**
	 * Same conversion as GetProductIconRaw, for the login background asset.
	 */
	public String GetGameBgRaw() {
        String base64Temp = "NUll";
        try {
        	base64Temp = getImgStr(getImageFromAssetsFile("Game_Logo/login_bg.png"));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
        
        return base64Temp;
    }
	
	public String IsAllowOpenBoxByDiamond() {		//是否允许钻石开箱子
		return "false";
	}
	
	public String IsShowForum() {			//是否展示论坛
    	return isShowForum;
	}
	
	public String IsShowShare() {			//是否展示分享
    	return isShowShare;        
	}

	

	public String GetGameSecret() {
		return game_secret;
	}
	
	//----------------------加载界面------start----------------------------//

    /**
     * 返回Draw转化的base64
     */

    public String GetSplashImageRaw() {        //初始图片
    	// Same conversion for the update background asset; a missing asset gives null from
    	// getImgStr.
    	String base64Temp = "NUll";
        try {
        	base64Temp = getImgStr(getImageFromAssetsFile("Game_Logo/update_bg.png"));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
        
        return base64Temp;
    }

    public String GetHealthImageRaw() {        //健康游戏图片
        return null;
    }

    public String GetGameSplashName() {
    	return "splash_no";
    }

    /**
     * Same conversion for the second splash asset.
     */
    public String GetSplashImageSecondRaw() {        //初始图片
    	String base64Temp = "NUll";
        try {
        	base64Temp = getImgStr(getImageFromAssetsFile("Game_Logo/splash.png"));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
        
        return base64Temp;
    }

    public String GetGameLogoName() {        //游戏LOGO
        return null;
    }

    public String GetWinLoadingRaw() {        //初始窗口图片
        return null;
    }

    public String GetGameBgName() {        //游戏背景图(banshu）
    	return null;
    }

    public String GetGameBgCamouflageRaw() {
    	return null;
    }

	/**
	 * Registers the account-change callback so that switching users inside the SDK calls
	 * GameSwitchAccount, whatever code the SDK reports.
	 */
	@Override
	public void Init() {
		Log.e("Unity","SDK初始化成功");

		XmwMatrix.getInstance().setChangeUserCallBack(new XmwIDispatcherCallback() {
			
			@Override
			public void onFinished(int code, String data) {
				GameSwitchAccount();
			}
		});
	}
	


	/**
	 * Returns false when the package lookup fails, when there is no meta-data bundle, or when the
	 * key is absent.
	 */
	private boolean readBooleanMeta(String key) {
		ApplicationInfo ai;
		boolean resultData = false;
		try {
			ai = getPackageManager().getApplicationInfo(getPackageName(),        
					 PackageManager.GET_META_DATA);
			if(ai!=null) {
				if(ai.metaData != null) {
					resultData = ai.metaData.getBoolean(key, false);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return resultData;
	}
	
	//读取 String 类型的 metaData
	private String readStringMeta(String key) {
		ApplicationInfo ai;
		// Returns "0" when the lookup fails or there is no meta-data bundle, but "" when the
		// bundle exists without the key, so callers can see two different values for a missing
		// setting.
		String resultData = "0";
		try {
			ai = getPackageManager().getApplicationInfo(getPackageName(),        
					 PackageManager.GET_META_DATA);
			if(ai!=null) {
				if(ai.metaData != null) {
					resultData = ai.metaData.getString(key, "");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return resultData;
	}
	
	@Override
	public void InitInUnity() {

	}

	/**
	 * Keeps the data for RoleLvUp; numeric ids and levels are turned into strings by concatenation
	 * before the role goes to the SDK.
	 */
	@Override
	public void SdkSubmitExtendData(UserData data) {

		this.userData = data;

		GameRoleInfo role = new GameRoleInfo();
		role.setAccountid(data.getAccountId());
		role.setServerid(""+data.getZoneId());
		role.setServername(data.getZoneName());
		role.setRolename(data.getRoleName());
		role.setRolelv(""+data.getRoleLv());
		role.setRolevip(""+data.getVipLevel());

		XmwMatrix.getInstance().setGameRole(role);
	}
	


	@Override
	public void SwitchAccount() {

		sdkLogin();
	}
	
	public void doLogin(boolean b) {

		sdkLogin();
	}


	@Override
	public void onCreateRole(String arg0) {
		System.out.println(arg0 + "tester");
	}

	
	public String IsShowAgreement() {
		return Agreement;
	}
	
	public String IsShowApproval() {
		return Approval;
	}

	public void LoginForum() {

	}

	/**
	  * 游戏平台的【渠道号】。
	  */
	@Override
	public String GetSdkChannel() {
		return GameConfig.channel;
	}

	public void SubmitDataForJosn(String arg0) {

	}

	public String getLanguage() {
		return "0";
	}

	
	public void ShareToQQ(String arg0) {

	}

	public void ShareToQzone(String arg0) {

	}

	public void ShareImageToQQ(String arg0) {

	}

	public void GetBaiWanWeb() {

	}

	/**
	 * Runs from three places, each only after both permissions are held: onCreate,
	 * onRequestPermissionsResult and onActivityResult. It needs ctx, which is set in onCreate.
	 */
	public void GoToInit() {
		XmwMatrix.getInstance().initxmw(ctx, initcallback,true);
	}

	public String GetLVL() {
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		m_activity =	this;

		ctx = this;

		super.onCreate(savedInstanceState);
		// An instance brought to the front by another launch closes at once; the return skips
		// meta-data reading and SDK onCreate for it.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			//已有实例被带到前台，不再重复启动
			finish();
			return;
		}
		// Meta-data is read before the SDK's onCreate and before any SDK init; the GameConfig
		// statics set here are what the server getters and GetSdkChannel return later.
		hasExitBox = readBooleanMeta("hasExitBox");
		AppId = readStringMeta("AppId");
		AppKey = readStringMeta("AppKey");
		notify_url = readStringMeta("notify_url");
		GameConfig.channel = readStringMeta("Game_channel");
		GameConfig.Hosts_accountServer = readStringMeta("LoginServer");
		GameConfig.Hosts_backGroundServer = readStringMeta("NoticeServer");
		GameConfig.Hosts_updateServer = readStringMeta("UpdateServer");
		GameConfig.Hosts_userActionServer = readStringMeta("ActionServer");
		GameConfig._GameVersion = readStringMeta("Game_Version");
		Agreement = readStringMeta("IsShowAgreement");
		Approval = readStringMeta("IsShowApproval");

		XmwMatrix.getInstance().onCreate(this, savedInstanceState);

		System.out.println("onCreate");

		// On API 23 and above, one denied permission sends a request with code 321, and SDK init
		// then waits for onRequestPermissionsResult. Below API 23, init runs at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			System.out.println("当Android系统大于6.0的");
			boolean isSuccess = true;
			for (int i = 0; i < permissions.length; i++) {
				if (ContextCompat.checkSelfPermission(MainActivity.this, permissions[i]) == PackageManager.PERMISSION_DENIED) {
					isSuccess = false;
					break;
				}
			}
			if (isSuccess == false) {
				System.out.println("onCreate show dialogf");
				ActivityCompat.requestPermissions(this, permissions, 321);
			} else {//授予该权限
				System.out.println("授予该权限");
				GoToInit();
			}
		}else {
			System.out.println("当Android系统小于6.0的");
			GoToInit();
		}
	}

	/**
	 * Opens this app's system settings page; request code 123 makes onActivityResult check the
	 * permissions again when the user returns.
	 */
	private void goToAppSetting() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivityForResult(intent, 123);
	}


	private AlertDialog permissionDialog;

	private void showDialogTipUserGoToAppSetting() {
		// The dialog cannot be dismissed by back or an outside touch: the user must open settings
		// or finish the activity. It is kept in a field so onActivityResult can close it.
		permissionDialog = new AlertDialog.Builder(this)
				.setTitle("NO Permission")
				.setMessage("To save your progress, please allow storage permission!")
				.setPositiveButton("Permission Open", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						goToAppSetting();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 关闭页面
						finish();
					}
				})
				.setCancelable(false)
				.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The SDK gets the result before this class handles its own code 321.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		XmwMatrix.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 321) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean isSuccess = true;
				// An empty grantResults array finds no denial here and so counts as success.
				for (int grantResult : grantResults) {
					if (grantResult == PackageManager.PERMISSION_DENIED) {
						isSuccess = false;
						break;
					}
				}
				// These read the field permissions, while the re-request below passes the method
				// parameter of the same name.
				showRationale[0] = ActivityCompat.shouldShowRequestPermissionRationale(m_activity, this.permissions[0]);
				showRationale[1] = ActivityCompat.shouldShowRequestPermissionRationale(m_activity, this.permissions[1]);
				if (isSuccess) {
					GoToInit();
				} else {
					// A new request is made only when both flags are true, meaning neither
					// permission was refused with "don't ask again". If storage was refused that
					// way, showRationale[0] is false and the settings dialog is shown.
					if (showRationale[0] && showRationale[1]) { //第一次默认值为false,点击拒绝时会变为true,点击“不能再询问”时
						// permissionState隐式为false,所以也不会显示dialog
						ActivityCompat.requestPermissions(m_activity, permissions, 321);
					} else {
						showDialogTipUserGoToAppSetting();
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		XmwMatrix.getInstance().onActivityResult(requestCode, resultCode, data);
		// On return from settings, any permission still denied shows the dialog again. With all
		// granted, the open dialog is closed, a toast is shown and init runs.
		if (requestCode == 123) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean isSuccess = true;
				for (String permission : permissions) {
					if (ContextCompat.checkSelfPermission(m_activity, permission) == PackageManager.PERMISSION_DENIED) {
						isSuccess = false;
						break;
					}
				}
				if (isSuccess == false) {
					showDialogTipUserGoToAppSetting();
				} else {//权限均已授予
					if (permissionDialog != null && permissionDialog.isShowing()) {
						permissionDialog.dismiss();
					}
					Toast.makeText(this, "Permission Get Sucess", Toast.LENGTH_SHORT).show();
					GoToInit();
				}
			}
		}
	}

	@Override
	public void onBackPressed(){
		// With hasExitBox the SDK runs the exit flow and answers through exitcallback; otherwise a
		// local dialog either ends the process or just closes.
		if(hasExitBox){
			close();
		}
		else{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("提示");
			dialog.setMessage("您确定退出游戏吗？");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					System.exit(0);
				}
			});
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dialog.create().show();
	     }
	}



		/**
		 * This and the lifecycle overrides below call super first and then pass the same event to
		 * the XmwMatrix singleton.
		 */
		@Override
		protected void onResume() {
			super.onResume();
			XmwMatrix.getInstance().onResume(this);
		}

		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			XmwMatrix.getInstance().onWindowFocusChanged(hasFocus);
			if (hasFocus) {
				Logger.d(XmwLog.Tag, "onWindowFocusChanged:true");
			} else {
				Logger.d(XmwLog.Tag, "onWindowFocusChanged:false");
			}
		}

		@Override
		protected void onStart() {
			super.onStart();
			XmwMatrix.getInstance().onStart(this);
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			XmwMatrix.getInstance().onNewIntent(intent);
		}

		@Override
		protected void onRestart() {
			super.onRestart();
			XmwMatrix.getInstance().onRestart(this);
		}

		@Override
		protected void onStop() {
			super.onStop();
			XmwMatrix.getInstance().onStop(this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			XmwMatrix.getInstance().onPause(this);
		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			XmwMatrix.getInstance().onSaveInstanceState(outState);
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			XmwMatrix.getInstance().onDestroy(this);
		}
	
	public void zipStart() {
    	System.out.println("开始解压");
	}

	@Override
	public String isAppstore() {
		return null;
	}
	
	@Override
	public String isChannelNone() {
		return "false";
	}
	
	public void zipEnd() {
    	System.out.println("解压完成");

	}

    public void gameNewVersion(String version){
    	System.out.println("Unity:获取游戏新版本-"+version);
    	
    }
    
	@Override
	public boolean UseFeiliuSdk() {
		return false;
	}

	/**
	 * resolve fills one shared instance that init creates lazily. Keys missing from the JSON keep
	 * values from earlier calls, and text that is not valid JSON returns null.
	 */
	public static class ShareData{
		public String title="";
		public String summary="";
		public String url="";
		public String path="";
		private static ShareData _data;
		public static ShareData resolve(String data){
			ShareData shareData = init();
			try {
				JSONObject json = new JSONObject(data);
				if(json.has("title")){
					shareData.title = json.getString("title");
				}
				if(json.has("summary")){
					shareData.summary = json.getString("summary");
				}
				if(json.has("url")){
					shareData.url = json.getString("url");
				}
				if(json.has("path")){
					shareData.path = json.getString("path");
				}
				return shareData;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		private static ShareData init(){
			if(_data==null){
				_data = new ShareData();
			}
			return _data;
		}
	}

	/**
	 * Returns the same channel as GetSdkChannel and also logs it.
	 */
	@Override
    public String GetinitChannel() {
        Logger.e("Unity","获取渠道号成功 = "+GameConfig.channel);
        return GameConfig.channel;
    }

	
	@Override
    public String GetBuglyAppID() {
    	return "YOUR_BUGLY_APP_ID";
    }

	/**
	 * Starts the SDK login; its result goes to logincallback, which runs the token and profile
	 * requests.
	 */
	@Override
	public void sdkLogin() {
		Log.e("unity","Login-----");
		XmwMatrix.getInstance().invokeLogin(ctx, logincallback,true);

	}
	
	@Override
	public void sdkExit() {
		onBackPressed();

	}
	
	
}
