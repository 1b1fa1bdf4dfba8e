/*
 * Runs the entry screen of the login flow. It offers password login, registration, visitor login,
 * and QQ or WeChat login. On creation it checks MyContext.permissions, resets push state through
 * JPushInterfaceUtils and starts an XUpdate check. A third-party login first sets type. The
 * UserInfoEntity that later arrives over EventBus in OnLogin is stored with its openid and sent to
 * the presenter's qtlogin. The reply reaches bindSuccess, which either opens the binding screen or
 * saves the user and moves on. The screen closes on the CALL_Finish_By_Login_Select event, or when
 * the password screen returns 1002.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtilOld;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.loginSharePay.LoginUtils;
import com.renvaren.loginSharePay.entity.UserInfoEntity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginChoosePresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginChooseView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.utils.JPushInterfaceUtils;
import com.xuexiang.xupdate.XUpdate;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.login_choose_activity)
public class LoginChooseActivity extends BaseActivity<LoginChoosePresenter> implements LoginChooseView, View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LoginChoosePresenter createPresenter() {
        return new LoginChoosePresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_loginByWechat).setOnClickListener(this);
        findViewById(R.id.tv_registered).setOnClickListener(this);
        findViewById(R.id.tv_loginByQQ).setOnClickListener(this);
        findViewById(R.id.tv_visitor).setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_login: {
                // The password screen is started for a result with request 1001, so
                // onActivityResult can close this chooser when it returns 1002.
                LoginByPasswordActivity.start(this);
                break;
            }
            case R.id.tv_loginByQQ: {
                // type must be set before the platform login starts, because OnLogin reads it when
                // the result event arrives. "2" is used for QQ and "1" for WeChat, both in qtlogin
                // and in the binding screen extras.
                type = "2";
                LoginUtils.loginQQ(this);
                break;
            }
            case R.id.tv_loginByWechat: {
                type = "1";
                LoginUtils.loginWeChat(this);
                break;
            }
            case R.id.tv_registered: {
                LoginRegisteredActivity.start(this);
                break;
            }
            case R.id.tv_visitor: {
                mPresenter.visitorLogin();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1001 request with result 1002 closes this screen. Other results leave it open.
        if (1001 == requestCode  && 1002==resultCode) {
            finish();
        }
    }



    /**
     * Called on the main thread for each UserInfoEntity posted on EventBus while this activity is
     * registered. A null entity is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLogin(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            this.userInfoEntity = userInfoEntity;
            // openid is assigned inside the condition, so it is overwritten even when the new id
            // is empty. qtlogin runs only for a non-empty id.
            if (!TextUtils.isEmpty(openid = userInfoEntity.getOpenId())) {
                mPresenter.qtlogin(userInfoEntity.getOpenId(), userInfoEntity.getUserHead(), userInfoEntity.getUserName(),type);
            }
            Log.e("MSDY", userInfoEntity.toString());
        }
    }
    /**
     * openid and type are shared between OnLogin and bindSuccess. They identify the third-party
     * account, and userInfoEntity supplies the head and name passed on to the binding screen.
     */
    String openid;
    String type;
    private UserInfoEntity userInfoEntity;

    @Override
    public void bindSuccess(CommonJEntity entity) {
        // The runtime type of the data picks the branch. An Integer opens BindMobleWechart with
        // the account details, and a Map is read as a user record. Any other type, or null data,
        // does nothing.
        if (entity.getData() != null) {

            if (entity.getData() instanceof Integer) {
                // These stay null if no UserInfoEntity has arrived yet, and the null values are
                // then put into the extras.
                String userHead=null;
                String userName=null;
                if (userInfoEntity!=null) {
                    userHead=userInfoEntity.getUserHead();
                    userName=userInfoEntity.getUserName();
                }
                startActivity(new Intent(this,BindMobleWechart.class).putExtra("id",openid).putExtra("type",type).putExtra("userHead",userHead).putExtra("userName",userName));
            } else if (entity.getData() instanceof Map){
                try {
                    // The Map is written back to JSON and read into the app's own UserInfoEntity
                    // model. That class differs from the library UserInfoEntity received in
                    // OnLogin, which is why it uses its full name.
                    String json = XJsonUtils.getObjectMapper().writeValueAsString(entity.getData());
                    com.fenrevo.visualcelebration.model.UserInfoEntity userInfo = XJsonUtils.getObjectMapper()
                            .readValue(json, com.fenrevo.visualcelebration.model.UserInfoEntity.class);
                    // The user is saved through X.user() before navigating, so the next screen can
                    // read it.
                    X.user().setUserInfo(userInfo);
                    // Uses the same routing rule as the other login screens: inLogin parsed with
                    // default 0, where 0 opens LoginAddAttentionActivity and anything else opens
                    // MainActivity.
                    if (NumberUtils.getIntFromString(userInfo.getInLogin(),0)==0){
                        startActivity(new Intent(this, LoginAddAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }else {
                        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                } catch (Exception e) {
                    // Any serialization, parsing or navigation failure is printed and shown as a
                    // toast, and this screen stays open.
                    e.printStackTrace();
                    XToastUtil.showToast("登录失败");
                }

            }


        }
    }
    /**
     * The helper is built in onCreate and used again when permission results arrive, so it must
     * outlive that call.
     */
    private XPermissionUtilOld xPermissionUtil;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        xPermissionUtil=XPermissionUtilOld.build(this);
        // Permissions are checked on every creation of this screen, before the push reset and the
        // update check.
        xPermissionUtil.checkRun(new XPermissionUtilOld.OnNextPack(), MyContext.permissions);

        JPushInterfaceUtils.resetByLoginBefore(mContext);
        XUpdate.newBuild(this)
                .updateUrl("http://update.example/app/update.json")
                .update();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check covers permission results delivered when onCreate has not built the
        // helper.
        if (xPermissionUtil != null)
            xPermissionUtil.onRequestPermissionsResult(this, requestCode,grantResults);
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        // Any other event type is ignored here.
        if (event.getType() == AppMyEventType.CALL_Finish_By_Login_Select) {
            finish();
        }
    }
}
