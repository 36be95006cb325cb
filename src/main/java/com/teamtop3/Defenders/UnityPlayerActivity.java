/*
 * Hosts the Unity engine: onCreate builds a UnityPlayer on this activity and makes it the whole
 * content view. The abstract methods are the calls Unity scripts make into Android, which a
 * subclass must implement, while sdkloginCallBack, AndroidPostJsonData and GameSwitchAccount send
 * messages back to the Unity object named by UNITY_RECEIVER. Those outgoing messages name the
 * Unity method and pass exactly one string, so nothing is delivered unless a Unity object of that
 * name has a method of that name. Md5Secret offers Unity a lowercase hex MD5 of text.
 */
package com.teamtop3.Defenders;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Unity的宿主activity：Unity脚本调用下列方法，结果通过UnitySendMessage发回Unity */
public abstract class UnityPlayerActivity extends Activity {
	/**
	 * Name of the Unity game object every outgoing message goes to; changing it silently stops
	 * delivery to Unity.
	 */
	public static final String UNITY_RECEIVER = "SDKManager";
	protected UnityPlayer mUnityPlayer;
	public Activity m_GameActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null until onCreate runs, so it must not be read earlier.
		m_GameActivity = this;
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	public void sdkloginCallBack(String openId) {
		UnityPlayer.UnitySendMessage(UNITY_RECEIVER, "sdkloginCallBack", openId);
	}

	public void AndroidPostJsonData(String json) {
		UnityPlayer.UnitySendMessage(UNITY_RECEIVER, "AndroidPostJsonData", json);
	}

	public void GameSwitchAccount() {
		// UnitySendMessage always takes one string argument, so an empty one is passed.
		UnityPlayer.UnitySendMessage(UNITY_RECEIVER, "GameSwitchAccount", "");
	}

	public String Md5Secret(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// %02x on a byte gives exactly two digits, with negative bytes as their unsigned
				// value, so (byte) -1 becomes "ff" and a 16-byte digest always gives 32
				// characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	public abstract void Init();
	public abstract void InitInUnity();
	public abstract void sdkLogin();
	public abstract void SwitchAccount();
	public abstract void _sdkLogout();
	public abstract boolean _isCPLogin();
	public abstract void sdkExit();
	public abstract void _charge(PayBeans payBeans);
	public abstract void _PurchaseSuccess(int arg);
	public abstract void SdkSubmitExtendData(UserData data);
	public abstract void _createRole(String arg0);
	public abstract void onCreateRole(String arg0);
	public abstract void _RoleUpgrade(String level);
	public abstract void _GuideFinish();
	public abstract void _reConnection();
	public abstract void _popCommunityView();
	public abstract boolean _showContactWay();
	public abstract void _showFacebook();
	public abstract void isShowFaceBookBtn(String status);
	public abstract void _facebookFriendsInvite();
	public abstract void _getFacebookFriends();
	public abstract void _shareToFacebook(String link, String picture, String name, String caption);
	public abstract boolean _UseSdk();
	public abstract boolean UseFeiliuSdk();
	public abstract String getBackGroundServer();
	public abstract String getUserActionServer();
	public abstract String getUpdateServer();
	public abstract String getAccountServer();
	public abstract String GetCenterServer();
	public abstract String getGameVersion();
	public abstract String GetSdkChannel();
	public abstract String GetinitChannel();
	public abstract String GetBuglyAppID();
	public abstract String isAppstore();
	public abstract String isChannelNone();
}
