package com.android.app.jobs;

import android.os.Looper;
import android.util.Base64;

import com.alsavia.login.provider.LoginService;
import com.alsavia.main.component.modelv3.HouseFavoriteResp;
import com.android.app.StandIn;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.volley.VolleyError;
import com.braledex.network.LoginManager;
import com.braledex.network.service.ErrorAnalysis;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.component.detail.provider.DetailService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer against the stand-in server, set up by the app's own start (MainConfig.initCore:
 * hosts from BuildConfig, ResetProvider with TokenEngineInterceptor): a Volley request (ServiceUtils)
 * and a Retrofit request (ResetProvider) reach it and their answers become the app's models; a 401
 * logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetworkTest {

    /** A Volley listener; Volley answers on the main looper. */
    static final class Answer<T> implements ResponseListener<T> {
        T value;
        VolleyError error;
        boolean done;

        @Override
        public void onSuccessResponse(T response) {
            value = response;
            done = true;
        }

        @Override
        public void onErrorResponse(VolleyError e) {
            error = e;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer from the server", done);
            return this;
        }
    }

    @Test
    public void requestsReachTheServerAndA401LogsOut() throws Exception {
        try (StandIn s = StandIn.start()) {
            // Log in as LoginPst does (Retrofit, "api" grant); TokenEngineInterceptor keeps the tokens.
            Map<String, String> header = new HashMap<>();
            header.put("authorization", "api " + Base64.encodeToString(
                    "your_client_id:2:13800000001:pass1234".getBytes("UTF-8"), Base64.NO_WRAP));
            header.put("TOKEN_REFRESH_CLEAR", "true");
            LoginService.Companion.create().postRequest(LoginService.URL.LOGIN_PASS_WORD_OR_SMS.toUrl(), header).blockingFirst();
            UserStore.setLoginState(true);
            assertTrue(LoginManager.isLoggedIn());

            // Volley, as the house detail follows a house: the request's fields go as a form.
            SetHouseFavouriteRequest follow = new SetHouseFavouriteRequest();
            follow.setFlag(true);
            follow.setEntityId("3001");
            follow.setEntityType(0);
            Answer<BaseModelV3> followed = new Answer<>();
            ServiceUtils.requestWithParams(follow, BaseModelV3.class, followed);
            assertEquals(1, followed.await().value.getResult());

            // Retrofit, as the favorites tab lists them: parsed into HouseFavoriteResp.
            HouseFavoriteResp list = DetailService.Companion.create().fetchHouseCollection("0", 0, "20").blockingFirst();
            assertEquals("3001", list.getDataList().get(0).getHouseCardInfo().getHouseId());

            // The server drops the session: the next call is answered 401, which logs the user out.
            s.server.expireAccessTokens();
            follow.setFlag(false);
            Answer<BaseModelV3> refused = new Answer<>();
            ServiceUtils.requestWithParams(follow, BaseModelV3.class, refused);
            assertEquals(401, refused.await().error.networkResponse.statusCode);
            assertEquals("用户未登录", ErrorAnalysis.getErrorMessage(refused.error.networkResponse));
            assertFalse(LoginManager.isLoggedIn());
            assertNull(TokenManager.getToken(false, false));
        }
    }

    /**
     * TokenRefreshInterceptor: an access token the server no longer takes is retried with the refresh token, and the
     * new tokens that the retried answer carries (here the refresh address's) are kept for the next requests.
     */
    @Test
    public void aRetryWithTheRefreshTokenKeepsTheTokensItGets() throws Exception {
        try (StandIn s = StandIn.start()) {
            ReserveJobsTest.Session.login(s, "13800000001", "pass1234");
            s.server.expireAccessTokens();
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                    .addInterceptor(new com.android.app.provider.TokenRefreshInterceptor()).build();
            try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder()
                    .url(s.server.baseUrl() + "/wechat/app/token/refresh").build()).execute()) {
                assertEquals(200, r.code());
                assertEquals(r.header("Www-Authenticate"), TokenManager.getToken(false, false));
                assertEquals(r.header("X-Www-Authenticate"), TokenManager.getToken(true, false));
            }
        } finally {
            TokenManager.cleanAll();
            UserStore.setLoginState(false);
        }
    }

    /** TokenRefreshInterceptor hands an answer whose body is no JSON (here a web page) to the caller as it came. */
    @Test
    public void aBodyThatIsNoJsonPassesTheRefreshInterceptor() throws Exception {
        try (StandIn s = StandIn.start()) {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                    .addInterceptor(new com.android.app.provider.TokenRefreshInterceptor()).build();
            try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder()
                    .url(s.server.baseUrl() + "/html/taxation/").build()).execute()) {
                assertEquals(200, r.code());
                assertTrue(r.body().string().contains("<html>"));
            }
        }
    }
}
