/*
 * Bridges the U8 framework to SJoyMSDK through a lazily created singleton. initSDK(SDKParams)
 * reads appkey, passes it to SJoyMSDK.doInit together with a callback that turns SJoyMSDK events
 * into U8SDK onResult codes and login or logout calls, and then registers an activity callback
 * that forwards lifecycle events. The login, switch, pay, exit and role-data methods each pass
 * U8SDK's context or a built map to SJoyMSDK, and their outcomes come back only through that
 * callback. Results use code 1 for init success, 2 for init failure, 4 for a login token, 5 for
 * login or switch failure and 11 for pay failure.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalterio.msdk.SJoyMSDK;
import com.dalterio.msdk.SJoyMsdkCallback;

import java.util.HashMap;

public class SJoySdk {
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static SJoySdk instance;
	/**
	 * SDK参数
	 */
	private String appkey; 
	private String reyunappkey;
	/**
	 * Written by pay: the price parsed as a float, for example "6.00" becomes 6.0f, with the game
	 * order id stored in aborderid.
	 */
	float ryunprice;
	String aborderid;

	public static SJoySdk getInstance() {
		if (instance == null) {
			instance = new SJoySdk();
		}
		return instance;
	}

	/**
	 * Neither constructor sets any field, and the Activity argument is ignored; all setup happens
	 * in initSDK.
	 */
	public SJoySdk() {

	}

	public SJoySdk(Activity activity) {

	}

	/**
	 * parseSDKParams must run first because initSDK passes appkey to doInit.
	 */
	public void initSDK(SDKParams sdkParams) {
		parseSDKParams(sdkParams);
		//调用初始化
		initSDK();
	}


	private void parseSDKParams(SDKParams sdkParams) {
		appkey = sdkParams.getString("appkey"); 
		Log.e("xh", "appkey=="+appkey);
		
	}
	
	/**
	 * Registers the SJoyMSDK callback first and the activity callback second, both inside one try
	 * block.
	 */
	private void initSDK() {
		try {
			Log.e("xh", "initSDK=="+appkey);
			//调用SJJoy SDK初始化
			SJoyMSDK.getInstance().doInit(U8SDK.getInstance().getContext(),appkey, new SJoyMsdkCallback() {
				@Override
				public void onLoginFail(String message) {

					// Cancel and failure both report code 5; only the message prefix differs.
					if("login_cancel".equals(message)){
						U8SDK.getInstance().onResult(5, "取消登录:\n"+ message);
					}else{
						U8SDK.getInstance().onResult(5, "登录失败:\n"+ message);
					}
				}

				@Override
				public void onLoginSuccess(Bundle bundle) {
					
					Log.e("xh", "token-发送服务器前");
					//登录结果
					//1、设置状态码
					String sdktoken=bundle.getString("token"); 
					// The token goes out twice: as the message of result code 4, then as the
					// argument to onLoginResult.
					U8SDK.getInstance().onResult(4, bundle.getString("token")); 
					U8SDK.getInstance().onLoginResult(sdktoken); 
					Log.e("xh", "token—完成发送服务器消息");
				
				}

				@Override
				public void onPayFail(String message) {
					// Pay cancel and pay failure both report code 11 and differ only in the
					// prefix.
					if("pay_cancel".equals(message)){
						U8SDK.getInstance().onResult(11,"取消失败:\n"+ message);

					}else{
						U8SDK.getInstance().onResult(11, "支付失败:\n"+ message);
					}
					
				}

				@Override
				public void onPaySuccess(Bundle bundle) {
					
				}

				@Override
				public void onUserSwitchFail(String message) {
					// Switch failures reuse code 5, the same code as login failures.
					if("switch_cancel".equals(message)){
						U8SDK.getInstance().onResult(5,"取消失败:\n"+ message);
					}else{
						U8SDK.getInstance().onResult(5,"切换失败:\n"+ message);
					}
				}

				@Override
				public void onUserSwitchSuccess(Bundle bundle) {
					//切换账号成功，成功之后调用登出回调
					U8SDK.getInstance().onLogout(); 
                    Log.e("xh", "切换帐号成功");
					//登录结果
					//1、设置状态码  
                    String sdktoken=bundle.getString("token"); 
					U8SDK.getInstance().onResult(4, bundle.getString("token")); 
					U8SDK.getInstance().onLoginResult(sdktoken); 
				}

				@Override
				public void onInitFail(String message) {
					//InitFalse
					U8SDK.getInstance().onResult(2, message);
				}

				@Override
				public void onInitSuccess() {
					//InitSuccess
					U8SDK.getInstance().onResult(1, "");
				}

				@Override
				public void onExitGameFail() {
					
				}

				@Override
				public void onExitGameSuccess() {
					//退出游戏成功
					System.exit(1);
					
				}

				@Override
				public void onLogoutFail(String message) {
					
				}

				@Override
				public void onLogoutSuccess() {
					U8SDK.getInstance().onLogout(); 
				
				}
			});

			
			Log.e("xh", "setActivityCallback=setActivityCallback="+appkey);
			// Each override calls super first, then forwards the same event and arguments to
			// SJoyMSDK.
			U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
				
				@Override
				public void onStart() { 
					super.onStart();
					SJoyMSDK.getInstance().onStart();
				}
				
				@Override
				public void onRestart() { 
					super.onRestart();
					SJoyMSDK.getInstance().onRestart();
				}
				
				@Override
				public void onResume() { 
					super.onResume();
					SJoyMSDK.getInstance().onResume();
				}
				
				@Override
				public void onPause() { 
					super.onPause();
					SJoyMSDK.getInstance().onPause();
				}
				
				@Override
				public void onStop() { 
					super.onStop();
					SJoyMSDK.getInstance().onStop();
				}
				
				@Override
				public void onDestroy() { 
					super.onDestroy();
					SJoyMSDK.getInstance().onDestroy();
				}
				
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) { 
					super.onActivityResult(requestCode, resultCode, data);
					SJoyMSDK.getInstance().onActivityResult(requestCode, resultCode, data);
				}
				
				@Override
				public void onNewIntent(Intent intent) { 
					super.onNewIntent(intent);
					SJoyMSDK.getInstance().onNewIntent(intent);
				}
			});
			
		} catch (Exception e) { 
			Log.e("xh", "Exception=Exception="+e);
			// Any exception from the setup calls reports code 2 as well.
			U8SDK.getInstance().onResult(2, ""); 
			e.printStackTrace();
			//InitFalse
		}

	}


	public void login() {
		// The outcome arrives later through onLoginSuccess or onLoginFail in the callback
		// registered by initSDK.
		SJoyMSDK.getInstance().userLogin(U8SDK.getInstance().getContext());
	}

	public void logSwitch() {
		  // The outcome arrives through onUserSwitchSuccess or onUserSwitchFail.
		  SJoyMSDK.getInstance().userSwitch(U8SDK.getInstance().getContext());
	}
	//Pay
	public void pay(PayParams payParams) {
		
		String gamePrice = payParams.getPrice();
		Log.e("xh", "gamePrice=gamePrice="+gamePrice);
		// A price that is not a number, such as "abc", throws NumberFormatException here, before
		// userPay is ever called.
		ryunprice=Float.valueOf(gamePrice) ;
		Log.e("xh", "ryunprice=ryunprice="+ryunprice);
		//获取游戏订单号
		aborderid = payParams.getOrderID();
		Log.e("xh","aborderid=aborderid="+aborderid);
		   
		//游戏支付接口
		HashMap<String, String> payinfos = new HashMap<String, String>();
		// money gets the raw price string, not the parsed float; role_level is turned into a
		// string by concatenation, so level 10 becomes "10".
		payinfos.put("money", payParams.getPrice());
		payinfos.put("order_no", payParams.getOrderID());
		payinfos.put("order_name", payParams.getProductName());
		payinfos.put("order_ext", payParams.getExtension());
		payinfos.put("role_id", payParams.getRoleId());
		payinfos.put("role_name", payParams.getRoleName());
		payinfos.put("role_level", payParams.getRoleLevel()+"");
		payinfos.put("server_id", payParams.getServerId());
		payinfos.put("server_name", payParams.getServerName());  
		// A failure comes back through onPayFail as code 11.
		SJoyMSDK.getInstance().userPay(U8SDK.getInstance().getContext(), payinfos);
		
		Log.e("xh", "PAY_ORDER_NO=" + payParams.getOrderID());
	}

	public void exitGame() { 
		
		// On success the callback's onExitGameSuccess ends the process.
		SJoyMSDK.getInstance().doExitGame(U8SDK.getInstance().getContext()); 
	}
	/**
	 * 设置用户相关数据
	 * @param extraData
	 */
	public void SjoySubmitExtraData(UserExtraData  extraData){
		// roleID，roleName，roleLevel，serverID，serverName，balance，vip，partyName，extra（选填）
		
		//游戏方数据管理接口，传递游戏角色数据
				HashMap<String, String> infos = new HashMap<String, String>();
				// vip, partyName and extra are fixed values; serverId and balance are converted
				// with String.valueOf.
				infos.put("roleId", extraData.getRoleID() );
				infos.put("roleName",extraData.getRoleName() );
				infos.put("roleLevel", extraData.getRoleLevel() );
				infos.put("serverId", String.valueOf(extraData.getServerID())); 
				infos.put("serverName", extraData.getServerName() );  
				infos.put("balance", String.valueOf(extraData.getMoneyNum())); 
				infos.put("vip", "0" ); 
				infos.put("partyName", "无" );
				infos.put("extra", "" );
				//判断上传状态类型   2创建角色  3进入游戏  4角色升级
				      
				   int statetype= extraData.getDataType();
				   // Types 2, 3 and 4 map to roleCreate, roleEnterGame and roleUpgrade; any other
				   // type builds the map but sends nothing.
				   switch (statetype) {
				   case 2:
					   SJoyMSDK.getInstance().roleCreate(infos);
					   Log.e("sjoy","roleCreate"+infos.toString()); 
					   break;
				   case 3:
					  
					   SJoyMSDK.getInstance().roleEnterGame(infos);
					   Log.e("sjoy","roleEnterGame"+infos.toString()); 
					   break;
				    case 4:
				    	 SJoyMSDK.getInstance().roleUpgrade(infos);
				    	 Log.e("sjoy","roleUpgrade"+infos.toString()); 
				    	 break;
			 
				   } 
				  }
	}
