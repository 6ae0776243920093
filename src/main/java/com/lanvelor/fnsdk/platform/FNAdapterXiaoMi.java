/*
 * Connects the FN SDK's adapter calls to the Xiaomi game center SDK. init, login and pay are
 * posted to the UI thread and hand off to MiCommplatform, whose callbacks are mapped back onto the
 * FN init, user, pay and exit listeners. State is shared between calls through fields: mActivity
 * is set by init and pay and used later for toasts, the exit dialog and onDestroy, and mUid feeds
 * the log calls. The single pay callback reads the pay listener and order id left by the latest
 * pay call, so init should run before showPlatformExitDialog or onDestroy.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FNAdapterXiaoMi extends SsjjFNAdapter {
	private Activity mActivity;
	private SsjjFNUserListener mUserListener;
	private SsjjFNPayListener mSsjjFNPayListener;
	/**
	 * Time in ms of the last accepted exit-dialog request; starting at 0 lets the first request
	 * through.
	 */
	private long mLastExitTime = 0;
	/**
	 * Holds the order id joined with the user id as "orderId_uid"; pay splits it back, and both
	 * pay paths embed the whole value in the cp user info.
	 */
	private String mFNSDKOrderId;
	private String mUid;

	/**
	 * Copies the Xiaomi game id, platform id and tag into the shared FNConfig fields, which login
	 * later writes into the ext JSON as fngid and fnpid.
	 */
	FNAdapterXiaoMi() {
		FNConfig.fn_gameId = FNConfigXiaoMi.fn_gameId;
		FNConfig.fn_platformId = FNConfigXiaoMi.fn_platformId;
		FNConfig.fn_platformTag = FNConfigXiaoMi.fn_platformTag;
	}

	@Override
	public boolean isSurportFunc(String funcName) {
		// Asks isIn whether funcName is the exit-dialog tag, the only optional function claimed
		// here.
		return isIn(funcName, SsjjFNTag.FUNC_showPlatformExitDialog);
	}

	@Override
	public void init(final Activity activity, final SsjjFNInitListener initListener) {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Stored before the platform call so that later toasts, the exit dialog and
				// onDestroy have an activity.
				mActivity = activity;


				SsjjFNLogManager.getInstance().logAppOpen(activity);
				SsjjFNSplashManager.showSplash(activity);


				//小米 onCreate
				MiCommplatform.getInstance().onMainActivityCreate(mActivity);

				if (initListener != null) {
					initListener.onSucceed();
				}
			}
		});
	}


	@Override
	public void login(final Activity activity) {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				SsjjFNLogManager.getInstance().logBeforeLogin();

				MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						Log.i("", "fnsdk: finishLoginProcess, " + code + ", " + accountInfo);
						switch (code) {
							/**
							 * 登录成功
							 */
							case 0:
								// The numeric uid becomes a string and is kept in mUid for the
								// later log calls.
								mUid = String.valueOf(accountInfo.getUid());
								JSONObject extObj = new JSONObject();
								// A JSONException is only printed, so the user is still delivered
								// with whatever fields were added before it.
								try {
									extObj.put("mid", mUid);
									extObj.put("sessionid", accountInfo.getSessionId());
									extObj.put("fnpid", FNConfig.fn_platformId);
									extObj.put("fngid", FNConfig.fn_gameId);
									extObj.put("sdkVersion", "3.1.0");

								} catch (JSONException e) {
									e.printStackTrace();
								}
								SsjjFNUser user = new SsjjFNUser();
								user.uid = mUid;
								user.ext = extObj.toString();
								System.out.println("小米用户名：" + accountInfo.getNikename());

								if (mUserListener != null) {
									mUserListener.onLoginSucceed(user);
								}
								break;

							/**
							 * 登录取消
							 */
							case -12:
								if (mUserListener != null) {
									mUserListener.onLoginCancel();
								}
								break;


							// 登录正在进行中
							case -18006:
								// Only a toast is shown; the user listener receives no callback
								// for this code.
								Toast.makeText(mActivity, "正在登录，请勿重复操作", Toast.LENGTH_SHORT).show();
								break;

							// Any code not matched above is reported as a failure carrying the
							// number, e.g. code 5 gives "登录失败: 5".
							default:
								if (mUserListener != null) {
									mUserListener.onLoginFailed("登录失败: " + code);
								}
								break;
						}
					}
				});
			}
		});
	}

	@Override
	public void logout(Activity activity) {

	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		// Must be set before a login finishes; with no listener every login result is dropped.
		mUserListener = listener;

	}

	@Override
	public void pay(final Activity activity, final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				mActivity = activity;
				// The shared pay callback reports to this field, so a newer pay call replaces the
				// listener an earlier purchase would report to.
				mSsjjFNPayListener = listener;

				SsjjFNLogManager.getInstance().getOrderId(productInfo.uid, productInfo.serverId, productInfo.price,
						productInfo.callbackInfo, new SsjjFNOrderListener() {
							@Override
							public void onException(SsjjFNException e) {
								Log.d("mFNSDKOrderId", e.getMessage());
								mFNSDKOrderId = null;
								if (listener != null) {
									listener.onFailed("购买失败: " + e.getMessage());
								}
							}

							@Override
							public void onCompleted(Bundle values) {

								String orderId = values.getString("orderId");
								// Example: orderId "123" and uid "u9" store "123_u9".
								mFNSDKOrderId = orderId + "_" + productInfo.uid;

							}
						});
				// No order id: the failure has been reported, so nothing reaches the platform.
				if (mFNSDKOrderId == null) {
					return;
				}

				// Takes the part before the first underscore of the value last stored in
				// mFNSDKOrderId, e.g. "123_u9" gives "123", which becomes the cp order id.
				String cpOrderId = mFNSDKOrderId.split("_")[0];
				// payWay 2: 计费点购买，其余: 直接购买
				if (FNConfigXiaoMi.payWay == 2) {
					payByBilling(activity, productInfo, cpOrderId);
				} else {
					payByPrice(activity, productInfo, cpOrderId);
				}
			}

		});
	}

	private void payByPrice(Activity activity, final SsjjFNProduct productInfo, String cpOrderId) {
		int amount = 0;

		// A null or empty price stops the purchase with a toast before anything reaches the
		// platform.
		if (productInfo.price == null || "".equals(productInfo.price)) {
			Toast.makeText(activity, "充值金额不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}

		// The pattern accepts only digits, so "6.5" or "-3" is rejected with a toast.
		if (!isNumeric(productInfo.price)) {
			System.out.println("充值金额必须为数字");
			Toast.makeText(activity, "充值金额必须为数字", Toast.LENGTH_SHORT).show();
			return;
		} else if (productInfo.price != null && "".equals(productInfo.price)) {
			amount = 0;
		} else {
			// Example: price "30" sets the amount to 30.
			amount = Integer.valueOf(productInfo.price);
		}

		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setAmount(amount);
		miBuyInfo.setCpOrderId(cpOrderId);
		// Joins the full stored id, the marker SSJJ and the callback info, e.g. "123_u9SSJJ"
		// followed by callbackInfo.
		miBuyInfo.setCpUserInfo(mFNSDKOrderId + "SSJJ" + productInfo.callbackInfo);
		Bundle mBundle = new Bundle();
		mBundle.putString("balance", "0"); // 用户余额
		mBundle.putString("vip", "0");// VIP等级
		mBundle.putString("lv", productInfo.level);// 用户账号的游戏等级
		mBundle.putString("partyName", "");// 工会，帮派
		mBundle.putString("roleName", productInfo.roleName);// 角色名称
		mBundle.putString("roleId", productInfo.roleId);// 角色id
		mBundle.putString("serverName", productInfo.serverId);// 所在服务器
		miBuyInfo.setExtraInfo(mBundle); // 设置扩展信息

		MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, mOnPayProcessListener);

	}

	/**
	 * Buys one unit of the billing point named by productId instead of sending an amount; no role
	 * info is attached on this path.
	 */
	private void payByBilling(Activity activity, final SsjjFNProduct productInfo, String cpOrderId) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(cpOrderId);
		miBuyInfo.setProductCode(productInfo.productId);// 计费点ID
		miBuyInfo.setCount(1); // 购买数量
		miBuyInfo.setCpUserInfo(mFNSDKOrderId + "SSJJ" + productInfo.callbackInfo);
		MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, mOnPayProcessListener);
	}


	/**
	 * One listener serves both pay paths; it reports to the listener saved by the latest pay call,
	 * and each branch checks that listener for null.
	 */
	private OnPayProcessListener mOnPayProcessListener = new OnPayProcessListener() {
		@Override
		public void finishPayProcess(int code) {
			LogUtil.i("返回码：" + code);
			switch (code) {
				/**
				 * 购买成功
				 */
				case 0:
					if (mSsjjFNPayListener != null) {
						mSsjjFNPayListener.onSucceed();
					}

					break;
				/**
				 * 订单取消
				 */
				case -18004:
					if (mSsjjFNPayListener != null) {
						mSsjjFNPayListener.onCancel();
					}
					break;
				/**
				 * 订单失败
				 */
				case -18003:
					if (mSsjjFNPayListener != null) {
						mSsjjFNPayListener.onFailed("购买失败");
					}
					break;


				// 支付正在进行中
				case -18006:
					// A purchase already in progress only gets a toast; the pay listener receives
					// no callback.
					Toast.makeText(mActivity, "正在进行，请勿重复操作", Toast.LENGTH_SHORT).show();
					break;

				// Every code not matched above is reported as the same failure as the failed-order
				// case.
				default:

					if (mSsjjFNPayListener != null) {
						mSsjjFNPayListener.onFailed("购买失败");
					}

					break;
			}
		}

	};

	/**
	 * Matches the whole string against zero or more digits, so an empty string also matches;
	 * payByPrice rejects empty input before calling this.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");

		return pattern.matcher(str).matches();

	}

	@Override
	public void logLoginFinish(String uid) {
		// Replaces the uid stored at login with the caller's, and the later log calls use it.
		mUid = uid;
		SsjjFNLogManager.getInstance().logLoginFinish(uid);
	}

	@Override
	public void logSelectServer(String roleLevel, String userName, String serverId) {
		SsjjFNLogManager.getInstance().logSelectServer(roleLevel, mUid, userName, serverId);
	}

	@Override
	public void logCreateRole(String roleId, String leverName, String serverId, String serverName) {
		// Only leverName, the stored uid and serverId are forwarded; roleId and serverName are not
		// used.
		SsjjFNLogManager.getInstance().logCreateRole(leverName, mUid, serverId);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// Completes at once without any platform dialog; the platform exit flow lives in
		// showPlatformExitDialog.
		if (listener != null) {
			listener.onCompleted();
		}
	}

	@Override
	public void showPlatformExitDialog(final SsjjFNExitDialogListener listener) {
		// Requests within 1000 ms of the last accepted one are dropped with no callback, e.g. a
		// second tap 400 ms later does nothing.
		if ((System.currentTimeMillis() - mLastExitTime) < 1000) {
			return;
		}
		mLastExitTime = System.currentTimeMillis();

		MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

			@Override
			public void onExit(int code) {
				// Only code 10001 counts as leaving the game; any other code is passed on as a
				// cancel.
				if (code == 10001) {
					// 退出游戏
					LogUtil.i("miAppExit");
					listener.onExit();
				} else {
					listener.onCancel();
				}

			}
		});
	}

	@Override
	public void onDestroy() {
		// The platform is told of the destroy with the activity stored by init or pay.
		super.onDestroy();

		//小米 onDestroy
		MiCommplatform.getInstance().onMainActivityDestory(mActivity);

	}

}
