package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class XtmServerTest {

    private final HttpClient http = HttpClient.newHttpClient();
    private XtmServer server;

    @Before
    public void setUp() throws Exception {
        server = XtmServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String method, String path, String form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        if (form != null) request.header("Content-Type", "application/x-www-form-urlencoded");
        request.method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        return JsonParser.parseString(http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private String login(String phone) throws Exception {
        call("GET", "authentication/code?phone=" + phone + "&sign=key", null);
        String code = server.lastSmsCode(phone);
        JsonObject login = call("POST", "authentication/openLogin", "type=1&other_unique_key=&wx_name=&phone=" + phone + "&code=" + code);
        assertEquals(true, login.getAsJsonObject("data").get("first_type").getAsBoolean());
        return login.getAsJsonObject("data").get("open_id").getAsString();
    }

    @Test
    public void publishedMomentGetsAnotherUsersAgreeAndIdeaAsMessages() throws Exception {
        assertFalse(call("POST", "authentication/openLogin", "type=1&phone=13800000001&code=1").get("success").getAsBoolean());
        String ann = login("13800000001"), bob = login("13800000002");
        String json = "[{\"content_type\":\"text\",\"content_detail\":\"hello\"}]";
        call("POST", "forum", "user_id=" + ann + "&privacy_type=1&forum_content=hello&forum_content_json=" + json);

        JsonObject square = call("GET", "forum?list_type=3&page=1&tl=-1&user_id=" + bob, null).getAsJsonObject("data");
        String forumId = square.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        call("POST", "forum/agree/" + bob + "_" + forumId, "agree_type=2");
        call("POST", "comment", "user_id=" + bob + "&forum_id=" + forumId + "&comment_content=nice&at_comment_id=&privacy_type=1");

        JsonObject messages = call("GET", "message?page=1&user_id=" + ann, null).getAsJsonObject("data");
        assertEquals(2, messages.getAsJsonArray("list").size());
        JsonObject idea = messages.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("8", idea.get("msg_type").getAsString());
        assertEquals("nice", idea.getAsJsonObject("comment").get("comment_content").getAsString());
        assertEquals("1", call("GET", "forum/" + forumId + "?user_id=" + ann, null).getAsJsonObject("data").get("agree_count").getAsString());
    }

    @Test
    public void unknownUserGetsSessionExpiredCode() throws Exception {
        JsonObject answer = call("GET", "service/u404?umeng_device_token=t", null);
        assertFalse(answer.get("success").getAsBoolean());
        assertEquals("1100", answer.get("code").getAsString());
    }
}
