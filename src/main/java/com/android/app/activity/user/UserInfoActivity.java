/*
 * Shows profile fields from UserSession and opens the editor screen for whichever row is tapped.
 * Subtitles are refreshed in onResume, so values saved by those screens appear on return. The
 * phone row chooses between changing and binding a number. The email row first makes sure a phone
 * is bound, asking the server if the local number is not valid. It then loads account info before
 * opening the email editor, with one loading dialog spanning these steps.
 */
package com.android.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.braledex.network.net.URL;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.ResponseListener;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.house.HouseAuthHelper;
import com.android.app.dialog.LoadingDialog;
import com.android.app.util.ResourceUtils;
import com.android.volley.VolleyError;
import com.android.lib.annotation.ClickInject;
import com.android.lib.annotation.ViewField;
import com.android.lib.toast.ToastUtils;
import com.android.lib.validate.PhoneValidator;
import com.android.lib.view.LineSelectedBar;
import com.android.lib.view.NavigateBar;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonObject;

public class UserInfoActivity extends BaseActivity {
    @ViewField
    NavigateBar navigateBar;

    @ClickInject
    LineSelectedBar name;
    @ClickInject
    LineSelectedBar sex;
    @ClickInject
    LineSelectedBar phone;
    @ClickInject
    LineSelectedBar email;
    @ClickInject
    LineSelectedBar pwd;

    /**
     * Created in ensurePhoneVerified and dismissed by whichever later step ends that flow.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361882);
        findAllViewByRId(ViewIds.LayoutIds.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        name.setSubTitle(UserSession.getName());
        String strSex = UserSession.getSex();
        // "male" and "female" map to their labels; any other value gives an empty subtitle.
        sex.setSubTitle(strSex.equals("male") ? "男" : strSex.equals("female") ? "女" : "");
        // A missing or invalid phone shows a verify prompt instead of the number. An empty email
        // likewise shows a verify prompt.
        phone.setSubTitle(PhoneValidator.isPhoneNumber(UserSession.getPhone()) ? UserSession.getPhone() : "验证手机号");
        email.setSubTitle(TextUtils.isEmpty(UserSession.getEmail()) ? "验证邮箱" : UserSession.getEmail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231219:
                //用户名
                startActivity(new Intent(this, ModifyNameActivity.class));
                break;

            case 2131231418:
                //性别
                startActivity(new Intent(this, ModifySexActivity.class));
                break;

            // A valid stored number opens the change screen; otherwise the bind screen opens.
            case 2131231280:
                //手机号
                if(PhoneValidator.isPhoneNumber(UserSession.getPhone())){
                    //修改手机号
                    startActivity(new Intent(this, ModifyPhoneActivity.class));
                }else{
                    //绑定手机号
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }
                break;

            // When logged out, tapping this row does nothing.
            case 2131230958:
                //邮箱
                if (UserSession.isLoggedIn()) {
                    this.ensurePhoneVerified();
                }
                break;

            case 2131231330:
                //密码
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
        }
    }

    /**
     * The dialog shown here stays up while loadAccountInfo runs; each branch below ends by
     * dismissing it.
     */
    private void ensurePhoneVerified() {
        this.loadingDialog = new LoadingDialog();
        this.loadingDialog.show(getSupportFragmentManager(), "wait");
        if (!PhoneValidator.isPhoneNumber(UserSession.getPhone())) {
            // Result code 200 with true means the number is bound on the server, so account info
            // loads. 200 with false dismisses the dialog and opens BindPhoneActivity, so (200,
            // false) leads to the bind screen. Any other code dismisses the dialog and shows a
            // generic string.
            HouseAuthHelper.queryPhoneBinding((resultCode, data)->{
                        if (resultCode == 200 && data) {
                            loadAccountInfo();
                        } else {
                            if(resultCode == 200 && !data){
                                LoadingDialog.safeDismiss(this.loadingDialog);
                                this.startActivity(new Intent(this, BindPhoneActivity.class));
                            }else{
                                LoadingDialog.safeDismiss(this.loadingDialog);
                                ToastUtils.show(ResourceUtils.getString(2131624090));
                            }
                        }
                    }
            );
        } else {
            this.loadAccountInfo();
        }
    }

    /**
     * Called once a phone is known to be bound. It dismisses the dialog started in
     * ensurePhoneVerified.
     */
    void loadAccountInfo() {
        HttpClient.fetch(URL.ACCOUNT_INFO_V3.toString(), JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object o) {
                handleResponse((JsonObject) o);
            }

            public void handleResponse(JsonObject response) {
                LoadingDialog.safeDismiss(loadingDialog);
                // With no email field, get returns null and the isJsonNull call throws. The catch
                // logs this so the editor still opens.
                try {
                    if (!response.get("email").isJsonNull()) {
                        String email = response.get("email").getAsString();
                        UserSession.setEmail(email);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

                // Opens whether or not the email was copied into the session.
                startActivity(new Intent(UserInfoActivity.this, ModifyEmailActivity.class));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.safeDismiss(loadingDialog);
                // Error reporting is left to ErrorParser, and the email editor is not opened.
                ErrorParser.handleError(error);
            }
        });
    }
}
