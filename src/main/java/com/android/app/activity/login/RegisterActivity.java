/*
 * Registers an account from a phone number, a verification code and a password, then logs in with
 * the same credentials; it also offers WeChat login. A code request first checks the number
 * through smsSender with codeListener (tag 0). onRequestResult then fetches a secret for clientKey
 * and sends an SMS or a voice code through captchaSender (tag 1 or 3). The next button posts a
 * RegisterRequest, and loginWithPassword then requests a token and the account info before
 * finishing with result 200. For WeChat, the auth response reaches the static pendingBundle
 * through setPendingBundle and is handled in onResume by handleWxLogin. All flows share one
 * loadingDialog, which each path dismisses when it ends.
 */
package com.android.app.activity.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.set.SecretActivity;
import com.android.app.activity.set.ServiceProtocolActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.util.InputValidator;
import com.android.lib.LoginState;
import com.android.lib.alert.MessageDialog;
import com.android.lib.annotation.ClickInject;
import com.android.lib.annotation.Inject;
import com.android.lib.annotation.ViewField;
import com.android.lib.crypto.CryptoUtils;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.toast.ToastUtils;
import com.android.lib.util.KeyboardUtils;
import com.android.lib.util.PhoneValidator;
import com.android.lib.util.PrefsUtils;
import com.android.lib.view.EditTextExtend;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.core.net.api.common.CodeTaggedListener;
import com.core.net.api.common.RequestCallback;
import com.core.net.api.common.TaggedListener;
import com.core.net.api.http.AuthManager;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.braledex.net.comment.service.request.RegisterRequest;
import com.core.net.api.http.verify.PhoneChecker;
import com.core.net.api.http.verify.VerifyCodeSender;
import com.braledex.network.tools.ResponseListener;
import com.core.net.api.session.UserInfoStore;
import com.android.app.helper.UserSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.UUID;

public class RegisterActivity extends BaseActivity implements RequestCallback {
	/**
	 * Static, so it outlives the activity instance; initWxApi recreates it in each onCreate, and
	 * isWeChatInstalled and the WeChat click both use it.
	 */
	private static IWXAPI wxApi;
	/**
	 * Static, so the WeChat auth result can be stored without a live instance; handleWxLogin reads
	 * it and sets it back to null.
	 */
	private static Bundle pendingBundle;
	@Inject
	PhoneChecker smsSender;
	@Inject
	VerifyCodeSender captchaSender;
	
	@ClickInject
	ListenerTimerBt btnVCode;
	
	/**
	 * Created only when null, so overlapping requests share one dialog; every success or error
	 * path dismisses it, and most also reset it to null so the next request builds a fresh one.
	 */
	LoadingDialog loadingDialog;
	
	@ViewField
	EditTextExtend editPhone;
	@ViewField
	EditTextExtend editCode;
	@ViewField
	EditTextExtend editPwd;
	@ClickInject
    LinearLayout weChatLl;
	
	@ClickInject
	TextView voicePinCode;
	/**
	 * Regenerated as a random UUID on each code request; case 0 substitutes it into the key URL
	 * and passes it to decryptSecret.
	 */
	private String clientKey;
	private String clientSecret;
	/**
	 * These flags make each analytics event fire at most once per activity instance.
	 */
	private boolean pwdFocusTracked = false;
	private boolean sendCodeTracked = false;

	@Override
	protected void onResume() {
		super.onResume();
		// handleWxLogin clears the bundle once the code is sent, so a failed WeChat login does not
		// send the same code again on the next resume.
		if (pendingBundle != null) {
			handleWxLogin(pendingBundle);
		}
	}

	/**
	 * Static so it can be called without a reference to the activity; the bundle is only acted on
	 * at the next onResume.
	 */
	public static void setPendingBundle(Bundle data) {
	    pendingBundle = data;
	}

	private void initWxApi() {
		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentView(2131361868);

		findAllViewByRId(R.id.class);
		
		AuthManager.reset();
		if (getIntent() != null) {
			String phone = getIntent().getStringExtra("phone");
			// The phone passed in the intent is prefilled only when PhoneValidator accepts it, so
			// an invalid or missing extra leaves the field empty.
			if (PhoneValidator.isValid(phone)){
				editPhone.setText(phone);
			}
		}

		// When btnVCode calls back, the voice code link is given a wrap-content height before it
		// is made visible, so it shows even if the layout had collapsed its height.
		btnVCode.setListener(() -> {
			LinearLayout.LayoutParams voicePinCodeParams = (LinearLayout.LayoutParams)voicePinCode.getLayoutParams();
			if (voicePinCodeParams != null){
				voicePinCodeParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				voicePinCode.setLayoutParams(voicePinCodeParams);
			}
			voicePinCode.setVisibility(View.VISIBLE);
		});
		
		editPwd.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!pwdFocusTracked){
					 TCAgent.onEvent(RegisterActivity.this, "输入密码");
					 pwdFocusTracked = true;
				 }
			}
		});
		
		editPhone.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 // Unlike the password field, this event has no once-only guard, so it fires on
				 // every focus change, losing focus included.
				 TCAgent.onEvent(RegisterActivity.this, "输入手机号");
			}
		});

		initWxApi();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			KeyboardUtils.hide(this);
			// The checks run in the order phone, code, password, and the first one that fails ends
			// the click with no request sent.
			if (!InputValidator.checkPhone(editPhone.getText().toString())){
				return;
			}
			if (!InputValidator.checkCode(editCode.getText().toString())){
				return;
			}
			if (!InputValidator.checkPassword(editPwd.getText().toString())){
				return;
			}
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog();
				loadingDialog.showIn(this);
			}
			RegisterRequest request = new RegisterRequest();
			request.initParams(editPhone.getText().toString(), editCode.getText().toString(), editPwd.getText().toString());
			// On success, and also on an HTTP 500, the code goes straight on to log in with the
			// entered phone (trimmed) and password; any other error shows the parsed message and
			// closes the dialog.
			HttpClient.request(request, JsonObject.class, new ResponseListener() {
				@Override
				public void onSuccessResponse(Object o) {
					handleSuccess((JsonObject) o);
				}

				public void handleSuccess(JsonObject result) {
					loginWithPassword(editPhone.getText().toString().trim(), editPwd.getText().toString());
				}

				@Override
				public void onErrorResponse(VolleyError error) {
				    if(error.networkResponse != null && error.networkResponse.statusCode == 500) {
				        loginWithPassword(editPhone.getText().toString().trim(), editPwd.getText().toString());
				    }else {
    					handleRegisterError(error);
    					if (loadingDialog != null) {
    						loadingDialog.dismissAllowingStateLoss();
    						loadingDialog = null;
    					}
				    }
				}
			});
			break;
		case R.id.btnClose:
			finish();
			break;
			
		case R.id.serviceProtocol:
			startActivity(new Intent(this, ServiceProtocolActivity.class));
			break;
		case R.id.secretProtocol:
			startActivity(new Intent(this, SecretActivity.class));
			break;
		case R.id.btnVCode:
			// Cases 1 and 3 of onRequestResult disable the button after a code is sent, so while
			// disabled this click does nothing.
			if (btnVCode.isEnabled()){
				if (!sendCodeTracked){
					 TCAgent.onEvent(RegisterActivity.this, "发送验证码");
					 sendCodeTracked = true;
				 }
				KeyboardUtils.hide(this);
				// Here clientKey is regenerated even when the phone check fails, whereas the
				// serverCode case regenerates it only for a valid number.
				if (InputValidator.checkPhone(editPhone.getText().toString())){
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog();
						loadingDialog.showIn(this);
					}
	                // The voice flag is true for this button and false for serverCode;
	                // onRequestResult case 0 reads it back to pick voiceListener or retryListener.
	                captchaSender.setVoice(true);
					smsSender.check(editPhone.getText().toString(), codeListener);
				}
				clientKey = UUID.randomUUID().toString();	
			}
			break;
		case R.id.serverCode:
			KeyboardUtils.hide(this);
			if (InputValidator.checkPhone(editPhone.getText().toString())){
				if (!sendCodeTracked){
					 TCAgent.onEvent(RegisterActivity.this, "发送验证码");
					 sendCodeTracked = true;
				 }
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog();
					loadingDialog.showIn(this);
				}
                captchaSender.setVoice(false);
				smsSender.check(editPhone.getText().toString(), codeListener);
				clientKey = UUID.randomUUID().toString();	
			}
			break;
		case R.id.wxLl:
			if (isWeChatInstalled()) {
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				// The scope asks WeChat for user-info access; the result is not handled here but
				// arrives later through setPendingBundle and onResume.
				req.state = "dfy_wx_register_login";
				wxApi.sendReq(req);
			} else
				ToastUtils.show("未安装微信或微信版本过低");
			break;
		}
	}

	/**
	 * Returns true if the SDK reports WeChat as installed and supporting the API; otherwise it
	 * scans the installed packages for the WeChat package name, ignoring case, so an installed but
	 * unsupported version still counts.
	 */
	private boolean isWeChatInstalled() {
		if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()){
			return true;
		}
		PackageManager localPackageManager = getPackageManager();
		List<PackageInfo> pinfo = localPackageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++)
				if (((PackageInfo) pinfo.get(i)).packageName.equalsIgnoreCase("com.tencent.mm")) {
					return true;
				}
		}
		return false;
	}

	/**
	 * Stores the credentials in UserSession first, then requests a token; only after the token
	 * succeeds is the account info fetched, so a token failure never reaches the info request.
	 */
	private void loginWithPassword(final String phone, String password) {
		UserSession.setUsername(phone);
		UserSession.setPassword(password);
		AuthManager.requestToken(new ResponseListener() {
			@Override
			public void onSuccessResponse(Object o) {
				handleSuccess((JsonObject) o);
			}

			public void handleSuccess(JsonObject result) {
				HttpClient.getWithAuth(URL.ACCOUNT_INFO_V3.toString(), JsonObject.class, new ResponseListener() {
					@Override
					public void onSuccessResponse(Object o) {
						handleSuccess((JsonObject) o);
					}

					public void handleSuccess(JsonObject result) {
						LoadingDialog.safeDismiss(loadingDialog);
						// The raw account JSON goes to preferences before UserInfoStore.save; if
						// anything in the try block throws, onErrorResponse(null) marks the user
						// logged out and shows the mismatch toast.
						PrefsUtils.putString("userInfo", result.toString());
						try {
							UserInfoStore.save(result);
							UserSession.setAccount(phone);
							UserSession.setLoggedIn(true);
							UserSession.setLoginType("login_type_password");
							// Result code 200 tells the calling activity that registration and
							// login finished.
							setResult(200, null);
						    LoginState.setChanged(true);
							TCAgent.onEvent(RegisterActivity.this, "注册并登录");
							finish();
						}catch (Exception e) {
						    onErrorResponse(null);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						LoadingDialog.safeDismiss(loadingDialog);
						loadingDialog = null;
						UserSession.setLoggedIn(false);
						ToastUtils.show("用户名和密码不匹配");
					}
				});
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialog.safeDismiss(loadingDialog);
				loadingDialog = null;
				UserSession.setLoggedIn(false);
				// A token failure is reported through the same parser as a registration error, so
				// a blacklisted account gets the appeal dialog here too.
				handleRegisterError(error);
			}
		});
	}
	
	/**
	 * Expects a JSON body with status, error and message fields; only a 403 "Forbidden" with
	 * message BUG_BLACKLIST_USER opens the appeal dialog. A missing response, a missing field or a
	 * non-JSON body throws and lands in the catch block, which falls back to ErrorParser's message
	 * or a default text.
	 */
	private void handleRegisterError(VolleyError error){
		try {
			JsonParser jp = new JsonParser();
			JsonObject errorObj = jp.parse(new String(error.networkResponse.data)).getAsJsonObject();
			// get status
			JsonElement statusJe = errorObj.get("status");
			int status = statusJe.getAsInt();

			// get error
			JsonElement errorJe = errorObj.get("error");
			String errorMsg = errorJe.getAsString();

			// get message
			JsonElement messageJe = errorObj.get("message");
			String message = messageJe.getAsString();
			if (status == 403 && errorMsg.equals("Forbidden")
					&& message.equals("BUG_BLACKLIST_USER")) {
				MessageDialog appealDialog = MessageDialog.newInstance(new MessageDialog.OnButtonClickListener() {
					@Override
					public void onButtonClick(int resId) {
						// Only the button reported as resId 1 opens AppealActivity; any other
						// button just closes the dialog.
						if (resId == 1) {
							Intent intent = new Intent();
							intent.setClass(RegisterActivity.this, AppealActivity.class);
							startActivity(intent);
						}
					}
				}, "该账号已被禁止注册", "我要申诉", "取消");
				appealDialog.setTitle("提示");
				appealDialog.show(getSupportFragmentManager(), "forbidden");
			} else {
				String msg = ErrorParser.parseError(error.networkResponse);
				ToastUtils.show(msg == null ? "手机注册异常" : msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			String msg = ErrorParser.parseError(error.networkResponse);
			ToastUtils.show(msg == null ? "手机注册异常" : msg);
		}		
	}
	
	/**
	 * The tag in each listener tells onRequestResult which request answered: 0 is the number
	 * check, 1 the SMS send and 3 the voice send.
	 */
	private TaggedListener codeListener = new TaggedListener(0, this);
	
	private TaggedListener retryListener = new CodeTaggedListener(1, this);
	
	private TaggedListener voiceListener = new TaggedListener(3, this);

	@Override
	public void onRequestResult(int requestTag, int flags, Object data) {
		// flag 0x1: request succeeded; 0x10: phone number already registered
		if ((flags & 1) != 0) {
			switch (requestTag) {
			case 0:
				// A taken number ends the flow with a toast, and no key or code is requested.
				if ((flags & 0x10) != 0) {
					if (loadingDialog != null) {
						loadingDialog.dismissAllowingStateLoss();
						loadingDialog = null;
					}
					ToastUtils.show("用户已注册");
					break;
				}
				// The fresh clientKey is substituted into the URL template; the response is
				// decrypted with that same key, so clientKey must not change before this callback
				// runs.
				HttpClient.get(String.format(URL.VCODE_GENERATE_CLIENT_KEY.toString(), clientKey), JsonObject.class, new ResponseListener() {
					@Override
					public void onSuccessResponse(Object o) {
						handleSuccess((JsonObject) o);
					}

					public void handleSuccess(JsonObject result) {
						clientSecret = CryptoUtils.decryptSecret(clientKey, result);
						if (!captchaSender.isVoice()) {
							// The SMS path always passes voice=false with retryListener (tag 1),
							// while the voice path passes the flag, which is true here, with
							// voiceListener (tag 3).
							captchaSender.send(editPhone.getText().toString(), clientSecret, false, retryListener);
						} else {
							captchaSender.send(editPhone.getText().toString(), clientSecret, captchaSender.isVoice(), voiceListener);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						if (loadingDialog != null) {
							loadingDialog.dismissAllowingStateLoss();
							loadingDialog = null;
						}
						String msg = ErrorParser.parseMessage(error.networkResponse);
						if (!TextUtils.isEmpty(msg))
							ToastUtils.show(msg);
					}
				});
				break;
			case 1:
				// Disabling the button after a successful SMS send stops repeat sends through the
				// btnVCode case.
				btnVCode.setEnabled(false);
				if (loadingDialog != null) {
					loadingDialog.dismissAllowingStateLoss();
					loadingDialog = null;
				}
				break;
			// Tag 2 marks the user as logged in with the password type and finishes with result
			// 200, the same outcome as loginWithPassword.
			case 2:
				if (loadingDialog != null) {
					loadingDialog.dismissAllowingStateLoss();
					loadingDialog = null;
				}
				UserSession.setLoggedIn(true);
				UserSession.setLoginType("login_type_password");
				setResult(200, null);
				finish();
				break;
			case 3:
				if (loadingDialog != null) {
					loadingDialog.dismissAllowingStateLoss();
					loadingDialog = null;
				}
				btnVCode.setEnabled(false);
				// The voice path also shows a dialog telling the user to expect a phone call; its
				// single button only dismisses it.
				CommonDialog voiceDialog = new CommonDialog();
				voiceDialog.setContent("", "我们将通过电话的方式 告知你验证码，请注意接听");
				voiceDialog.setButton("知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						voiceDialog.dismissAllowingStateLoss();
					}
				});
				voiceDialog.show(getSupportFragmentManager(), "voiceDial");
				break;
			default:
				break;
			}
		} else {
			if (data != null && data instanceof VolleyError) {
				handleRegisterError((VolleyError) data);
			}
			if (loadingDialog != null) {
				loadingDialog.dismissAllowingStateLoss();
				loadingDialog = null;
			}
		}
	}

	/**
	 * 微信登录回调
	 */
	private void handleWxLogin(Bundle bundle) {
        if(bundle == null) return;
  		String fromZone = bundle.getString("from");
  		String code = bundle.getString("code");

  		// Runs only when the bundle came from "WXLogin", the activity is still usable and the code
  		// is non-empty; otherwise the bundle stays pending for a later resume.
  		if ("WXLogin".equals(fromZone) && isAvailable() && !TextUtils.isEmpty(code)){
  		    pendingBundle = null;
  		    LoadingDialog.safeDismiss(loadingDialog);
            loadingDialog = new LoadingDialog();
            // The dialog cannot be cancelled, so the user cannot leave the login chain while its
            // requests are running.
            loadingDialog.setCancelable(false);
            loadingDialog.showIn(this);
            // The WeChat code is appended directly to the query string; with code "abc" the URL
            // ends in "?action=app&code=abc".
            HttpClient.getWithHeaders(false,URL.LOGIN_WX_ACCOUNT.toString() + "?action=app&code=" + code, JsonObject.class, new ResponseListener() {
                @Override
                public void onSuccessResponse(Object o) {
                    handleSuccess((JsonObject) o);
                }

                public void handleSuccess(JsonObject response) {
                    // Both auth headers are copied into UserSession, followed by a refresh, only
                    // when both are present and non-null; otherwise the account info request goes
                    // ahead without them.
                    if (response.has("Www-Authenticate") && response.has("X-Www-Authenticate")) {
                        if (!response.get("Www-Authenticate").isJsonNull() && !response.get("X-Www-Authenticate").isJsonNull()) {
                            String headerWS = response.get("Www-Authenticate").getAsString();
                            String headerXWS = response.get("X-Www-Authenticate").getAsString();
                            UserSession.setAuthenticate(headerWS);
                            UserSession.setXAuthenticate(headerXWS);
                            AuthManager.refresh();
                        }
                    }
                    HttpClient.getWithAuth(URL.ACCOUNT_INFO_V3.toString(), JsonObject.class, new ResponseListener() {
                        @Override
                        public void onSuccessResponse(Object o) {
                            handleSuccess((JsonObject) o);
                        }

                        public void handleSuccess(JsonObject result) {
                            LoadingDialog.safeDismiss(loadingDialog);
                            try {
	                            UserInfoStore.save(result);
	                            UserSession.setLoggedIn(true);
	                            // The token login type separates WeChat logins from the password
	                            // type set in loginWithPassword and case 2.
	                            UserSession.setLoginType("login_type_token");
	                            AuthManager.refresh();
	                            pendingBundle = null;
	                            setResult(200);
	                            finish();
	                            LoginState.setChanged(true);
	                        }catch (Exception e) {
	                            onErrorResponse(null);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LoadingDialog.safeDismiss(loadingDialog);
                            handleWxLoginError(error);
                            UserSession.setLoggedIn(false);
                        }
                    });
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure of the first WeChat request shows a generic failure toast, without
                    // parsing the body as the account info failure path does.
                    LoadingDialog.safeDismiss(loadingDialog);
                    ToastUtils.show("登录失败");
                }
            });
  		}
	}
	
	/**
	 * Parses the body the same way as handleRegisterError, but a blacklisted account gets a dialog
	 * that cannot be cancelled, with appeal and cancel buttons. Other parsed errors show the
	 * credential mismatch toast, and any parse failure, including a null networkResponse, shows
	 * the generic failure toast.
	 */
	private final void handleWxLoginError(VolleyError error){
        try {
            JsonParser jp = new JsonParser();
            JsonObject errorObj = jp.parse(new String(error.networkResponse.data)).getAsJsonObject();
            // get status
            JsonElement statusJe = errorObj.get("status");
            int status = statusJe.getAsInt();

            // get error
            JsonElement errorJe = errorObj.get("error");
            String errorMsg = errorJe.getAsString();

            // get message
            JsonElement messageJe = errorObj.get("message");
            String message = messageJe.getAsString();
            if (status == 403 && errorMsg.equals("Forbidden") && message.equals("BUG_BLACKLIST_USER")) {
                CommonDialog dialog = new CommonDialog();
                dialog.setCancelOptions(false, false);
                dialog.setContent("提示", "很抱歉，您的账号登录受限！");
                dialog.setButtons("我要申诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(RegisterActivity.this, AppealActivity.class);
                        startActivity(intent);
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                    }
                });
                dialog.show(getSupportFragmentManager(),"forbidden");
            } else {
                ToastUtils.show("用户名和密码不匹配");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("登录失败");
        }		
	}
}
