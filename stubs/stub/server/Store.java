// Stand-in for the app's backend: the in-memory state and the rules behind every ApiService endpoint.
// Seeded from seed.json; "{base}" in any string becomes the server's own http://host:port on output.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
    static final String B = "{base}";
    static final int OK = 200, KICKED = 401, LOGIN = 403, ERR = 400, APPROVED = 2, REVIEWING = 1;
    static final int TASK_SIGN = 1, TASK_SHARE = 2, TASK_INVITE_CODE = 3, TASK_WATCH_VIDEO = 4, TASK_LIKE_VIDEO = 5,
            TASK_COMMENT_VIDEO = 6, TASK_COLLECT_BUBBLE = 7, TASK_WITHDRAW = 8, TASK_REWARD_VIDEO = 9, TASK_NEW_USER_REWARD = 10;

    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    // ---- state (field names match seed.json) ----
    static class Config { boolean show, showAd; }
    static class Version { int versionCode, noticeFlag, forceUpdate; String versionName, url, content; }
    static class Entity { int id; }
    static class Option extends Entity { int coinNumber, type; String rmbStr; }
    static class Task extends Entity { int coinCount, maxTime; boolean daily; String title, intro, mode; }
    static class Category extends Entity { int catType; boolean publish; String name; }
    static class TaskState { String period = ""; int done, paid; }
    static class Row { long time; int coins, status; String label; }
    static class Msg { int id, type, fromId, videoId; String title, message, createdAt; }
    static class Captcha { String phone, code; long expires; }
    static class User extends Entity {
        int coins, sex, inviter, streak; String phone = "", nickname = "", avatar, inviteCode, desc = "", banner = "";
        String createdAt, wechatId = "", wechatNickname = "", wechatHeadImg = "", token, signDate = "";
        transient Map<Integer, TaskState> tasks = new HashMap<>();
        transient LinkedHashMap<Integer, Integer> pendingDouble = new LinkedHashMap<>();
        transient Set<Integer> following = new LinkedHashSet<>(), likes = new LinkedHashSet<>(), cache = new LinkedHashSet<>();
        transient LinkedHashMap<Integer, Long> history = new LinkedHashMap<>();
        transient LinkedList<String> keywords = new LinkedList<>();
        transient List<Row> ledger = new ArrayList<>(), withdrawals = new ArrayList<>();
        transient List<Msg> messages = new ArrayList<>(), notices = new ArrayList<>();
        transient List<int[]> bubbles = new ArrayList<>();
    }
    static class Video extends Entity {
        int ownerId, catId, seriesId, episode, totalEpisodes, videoType = 1, status = APPROVED;
        int playCount, likeNum, commentNum, shareNum; long videoTime; String title = "", desc = "", url, coverImg, createdAt;
    }
    static class Comment extends Entity {
        int videoId, parentId, customerId, upTime, commentCount; String content, createdAt;
        transient Set<Integer> likers = new HashSet<>();
    }
    static class Seed {
        Config config; Version version; int coinRate; int[] signCoins; String withdrawContent;
        List<Option> withdrawOptions; List<Task> tasks; List<User> users; int[][] follows, downloads; List<Category> categories;
        List<Video> videos; List<Comment> comments; List<String> reportReasons; List<Msg> notices;
        Map<String, Map<String, String>> pages;
    }

    final Seed s;
    final List<User> users; final List<Video> videos; final List<Comment> comments;
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>(), vod = new HashMap<>();
    final List<Object> feedback = new ArrayList<>(), reports = new ArrayList<>();
    final SecureRandom rnd = new SecureRandom();
    int nextId = 1000;
    String msg;

    Store() {
        s = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/stub/server/seed.json"),
                StandardCharsets.UTF_8), Seed.class);
        users = s.users; videos = s.videos; comments = s.comments;
        for (User u : users) { fix(u); u.bubbles.add(new int[]{nextId++, 30}); }
        for (int[] f : s.follows) user(f[0]).following.add(f[1]);
        for (int[] d : s.downloads) user(d[0]).cache.add(d[1]);
        for (Comment c : comments) if (c.parentId > 0) comment(c.parentId).commentCount++; else video(c.videoId).commentNum++;
        for (Msg n : s.notices) n.id = nextId++;
    }

    private void fix(User u) {
        if (u.avatar == null) u.avatar = B + "/media/avatar/u" + u.id + ".png";
        if (u.createdAt == null) u.createdAt = fmt("yyyy-MM-dd HH:mm", now());
    }

    /** Answers one API call with the envelope {code, msg, data}. */
    /** Endpoints that ignore the token, and those a guest may call; all others need the token's user. */
    static final List<String> TOKEN_FREE = Arrays.asList("customer_open_app", "base_app_version", "base_captcha_sms",
            "base_login", "base_we_login", "customer_bind_phone");
    static final List<String> GUEST = Arrays.asList("site_category", "video_category_list", "site_videoList", "video_info",
            "video_play", "video_maybe_like", "video_recommend", "site_customer_list", "comment_list",
            "comment_report_reason_list", "site_feedback", "customer_fans", "customer_friend", "customer_info", "customer_video_all");

    /** The handler of a path is the method named after it ("/customer/like" -> customer_like); leading segments of a
     *  base URL's own path are skipped ("/api/site/category"). */
    private static Method handler(String path) {
        for (String r = path; ; r = r.substring(r.indexOf('/', 1))) {
            try {
                return Store.class.getDeclaredMethod(r.substring(1).replace('/', '_'), JsonObject.class, User.class);
            } catch (NoSuchMethodException e) {
                if (r.indexOf('/', 1) < 0) return null;
            }
        }
    }

    /** Answers one API call with the envelope {code, msg, data}. */
    synchronized Map<String, Object> api(String path, JsonObject b, String token) {
        msg = "success";
        Fail f;
        try {
            Method h = handler(path);
            if (h == null) throw new Fail(404, "接口不存在: " + path);
            User me = tokens.get(token);
            boolean free = TOKEN_FREE.contains(h.getName());
            if (!free && me == null && !token.isEmpty()) throw new Fail(KICKED, "账号已在其他设备登录，请重新登录");
            if (!free && me == null && !GUEST.contains(h.getName())) throw new Fail(LOGIN, "请先登录");
            Object data = h.invoke(this, b, me);
            return m("code", OK, "msg", msg, "data", data);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof Fail)) throw new IllegalStateException(e.getCause());
            f = (Fail) e.getCause();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (Fail e) {
            f = e;
        }
        return m("code", f.code, "msg", f.getMessage(), "data", null);
    }

    // ---- start-up, auth, profile ----
    Object customer_open_app(JsonObject b, User me) {
        int tip = me == null ? 0 : state(me, task(TASK_NEW_USER_REWARD)).paid == 0 ? 1 : signedToday(me) ? 0 : 2;
        int day = me == null ? 0 : signedToday(me) ? -1 : doneDays(me);
        return m("show", s.config.show, "showAd", s.config.showAd, "adEnabled", s.config.showAd,
                "splashAdEnabled", s.config.showAd, "shareUrl", B + "/page/share",
                "protocol", m("customerProtocol", B + "/page/agreement", "privateProtocol", B + "/page/privacy"),
                "showTipType", tip, "newTaskId", TASK_NEW_USER_REWARD, "newTaskCoinNumber", task(TASK_NEW_USER_REWARD).coinCount,
                "signId", day < 0 ? 0 : day + 1, "signCoinNumber", day < 0 ? 0 : s.signCoins[day]);
    }

    Object base_app_version(JsonObject b, User me) {
        Version v = s.version;
        boolean newer = v.versionCode > i(b, "versionCode");
        return m("newVersion", newer, "noticeFlag", newer ? v.noticeFlag : 0, "forceUpdate", newer ? v.forceUpdate : 0,
                "url", v.url, "content", v.content, "versionCode", v.versionCode, "versionName", v.versionName);
    }

    /** The stand-in SMS gateway: a fresh 6-digit code per request, printed to the log. */
    Object base_captcha_sms(JsonObject b, User me) {
        String phone = phone(b);
        Captcha c = new Captcha();
        c.phone = phone; c.code = String.format("%06d", rnd.nextInt(1000000)); c.expires = now() + 5 * 60_000;
        String id = "cap" + (nextId++) + Integer.toHexString(rnd.nextInt());
        captchas.put(id, c); lastCode.put(phone, c.code);
        System.out.println("[stub-sms] " + s(b, "type") + " code for " + phone + ": " + c.code);
        msg = "验证码已发送";
        return m("captchaId", id);
    }

    private static String phone(JsonObject b) {
        String phone = s(b, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(ERR, "请输入正确的手机号");
        return phone;
    }

    /** Checks and uses up a code; without a captcha id the phone's latest code counts. */
    private void checkCode(JsonObject b, String phone) {
        String code = need(s(b, "captcha", "code"), "请输入验证码");
        Captcha c = captchas.get(s(b, "captcha_id", "captchaId", "smsToken"));
        if (c == null) for (Captcha x : captchas.values()) if (x.phone.equals(phone) && x.code.equals(lastCode.get(phone))) c = x;
        if (c == null || !c.phone.equals(phone) || !c.code.equals(code)) throw new Fail(ERR, "验证码错误");
        if (c.expires < now()) throw new Fail(ERR, "验证码已过期，请重新获取");
        captchas.values().remove(c);
    }

    private User inviter(JsonObject b) {
        String code = s(b, "invite_code");
        if (code.isEmpty()) return null;
        User by = byInvite(code);
        if (by == null) throw new Fail(ERR, "邀请码不存在");
        return by;
    }

    Object base_login(JsonObject b, User me) {
        String phone = phone(b);
        User by = inviter(b);
        checkCode(b, phone);
        User u = byPhone(phone);
        if (u == null) u = newUser(phone, "用户" + phone.substring(7), null);
        if (by != null && by != u && u.inviter == 0) applyInvite(u, by);
        msg = "登录成功";
        return session(u);
    }

    Object base_we_login(JsonObject b, User me) {
        String wx = need(s(b, "wechat_id"), "微信授权失败");
        for (User u : users) if (wx.equals(u.wechatId) && !u.phone.isEmpty()) return session(u);
        return m("isBindPhone", false, "token", "", "customer_id", 0);
    }

    Object customer_bind_phone(JsonObject b, User me) {
        String phone = phone(b), wx = need(s(b, "wechat_id"), "微信授权失败"), nick = s(b, "nickname"), img = s(b, "head_img");
        User by = inviter(b), u = byPhone(phone);
        for (User o : users) if (wx.equals(o.wechatId) && o != u) throw new Fail(ERR, "该微信已绑定其他手机号");
        if (u != null && !u.wechatId.isEmpty() && !u.wechatId.equals(wx)) throw new Fail(ERR, "该手机号已绑定其他微信");
        checkCode(b, phone);
        if (u == null) u = newUser(phone, nick.isEmpty() ? "用户" + phone.substring(7) : nick, img.isEmpty() ? null : img);
        u.wechatId = wx; u.wechatNickname = nick; u.wechatHeadImg = img;
        if (by != null && by != u && u.inviter == 0) applyInvite(u, by);
        msg = "绑定成功";
        return session(u);
    }

    /** One live token per user: a new login revokes the previous one (that device is then kicked out). */
    private Object session(User u) {
        tokens.remove(u.token);
        u.token = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(u.token, u);
        return m("token", u.token, "customer_id", u.id, "isBindPhone", true);
    }

    private User newUser(String phone, String nick, String avatar) {
        User u = new User();
        u.id = nextId++; u.phone = phone; u.nickname = nick; u.avatar = avatar;
        do {
            StringBuilder c = new StringBuilder();
            while (c.length() < 6) c.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
            u.inviteCode = c.toString();
        } while (byInvite(u.inviteCode) != null);
        fix(u);
        for (int k = 0; k < 3; k++) u.bubbles.add(new int[]{nextId++, 10 + rnd.nextInt(21)});
        users.add(u);
        return u;
    }

    Object customer_info(JsonObject b, User me) {
        User u = i(b, "customerId") > 0 ? user(i(b, "customerId")) : me;
        if (u == null) throw new Fail(LOGIN, "请先登录");
        int coins = u == me ? u.coins : 0, fans = 0;
        for (User o : users) if (o.following.contains(u.id)) fans++;
        return m("id", u.id, "ID", u.id, "headerImg", u.avatar, "customerNickname", u.nickname, "desc", u.desc,
                "sex", u.sex, "banner", u.banner, "inviteCode", u.inviteCode, "createdAt", u.createdAt, "coinNumber", coins,
                "balance", yuan(coins), "fansNum", fans, "followNum", u.following.size(), "isFollow", me != null && me.following.contains(u.id),
                "bindWechat", !u.wechatId.isEmpty());
    }

    Object customer_update_invite_code(JsonObject b, User me) {
        need(s(b, "invite_code"), "请输入邀请码");
        if (me.inviter != 0) throw new Fail(ERR, "您已填写过邀请码");
        User by = inviter(b);
        if (by == me) throw new Fail(ERR, "不能填写自己的邀请码");
        applyInvite(me, by);
        return ok("邀请码填写成功", null);
    }

    private void applyInvite(User u, User by) {
        u.inviter = by.id;
        progress(u, TASK_INVITE_CODE);
        notice(by, "邀请成功", u.nickname + " 填写了您的邀请码", 0);
    }

    Object customer_bind_wechat(JsonObject b, User me) {
        String wx = need(s(b, "wechat_id"), "微信授权失败");
        for (User o : users) if (wx.equals(o.wechatId) && o != me) throw new Fail(ERR, "该微信已绑定其他账号");
        me.wechatId = wx; me.wechatNickname = s(b, "wechat_nickname"); me.wechatHeadImg = s(b, "wechat_header_img");
        return ok("绑定成功", null);
    }

    Object customer_update_desc(JsonObject b, User me) {
        if (b.has("nickname")) {
            String n = s(b, "nickname").trim();
            if (n.isEmpty() || n.length() > 20) throw new Fail(ERR, "昵称长度需为1-20个字");
            me.nickname = n;
        }
        if (b.has("desc")) me.desc = s(b, "desc");
        return ok("修改成功", null);
    }

    Object customer_update_sex(JsonObject b, User me) {
        if (i(b, "sex") < 0 || i(b, "sex") > 2) throw new Fail(ERR, "性别参数错误");
        me.sex = i(b, "sex");
        return ok("修改成功", null);
    }

    // ---- videos, feeds, search ----
    private List<Object> categories(boolean publishable) {
        List<Object> out = new ArrayList<>();
        for (Category c : s.categories)
            if (!publishable || c.publish) out.add(m("id", c.id, "name", c.name, "catType", c.catType, "imageUrl", B + "/media/cat/c" + c.id + ".png"));
        return out;
    }

    /** Approved top-level videos (singles and series), newest first, of a category (0 = all) whose title/desc has kw. */
    private List<Video> filter(int catId, String kw) {
        List<Video> out = new ArrayList<>();
        for (Video v : rev(videos))
            if (v.status == APPROVED && v.seriesId == 0 && (catId == 0 || v.catId == catId)
                    && (v.title + " " + v.desc).toLowerCase().contains(kw.toLowerCase())) out.add(v);
        return out;
    }

    Object site_videoList(JsonObject b, User me) {
        String kw = s(b, "keyWords").trim();
        int catId = i(b, "catId");
        remember(me, kw);
        if (find(s.categories, catId) != null && find(s.categories, catId).catType == 2) {  // the follow tab
            List<Video> out = new ArrayList<>();
            if (me != null) for (Video v : filter(0, kw)) if (me.following.contains(v.ownerId)) out.add(v);
            return page(b, items(me, out), 12);
        }
        return page(b, items(me, filter(catId, kw)), 12);
    }

    private Map<String, Object> item(User me, Video v) {
        User o = user(v.ownerId);
        boolean like = me != null && me.likes.contains(v.id), follow = me != null && me.following.contains(v.ownerId);
        int eps = v.videoType == 1 ? 1 : episodes(v).size();
        return m("id", v.id, "title", v.title, "desc", v.desc, "coverImg", cover(v), "url", url(v), "videoTime", v.videoTime,
                "playCount", v.playCount, "likeNum", v.likeNum, "commentNum", v.commentNum, "shareNum", v.shareNum,
                "catId", v.catId, "catLabel", catName(v.catId), "videoType", v.videoType, "videoStatus", v.status,
                "customerId", v.ownerId, "customerNickname", o.nickname, "customer", customer(o),
                "episodeNum", Math.max(eps, v.totalEpisodes), "episodeNewestNum", eps, "itemType", 0,
                "like", like, "isLike", like, "follow", follow, "isFollow", follow, "createdAt", v.createdAt);
    }

    private List<Object> items(User me, List<Video> vs) {
        List<Object> out = new ArrayList<>();
        for (Video v : vs) out.add(item(me, v));
        return out;
    }

    private Map<String, Object> customer(User o) {
        return m("ID", o.id, "id", o.id, "headerImg", o.avatar, "customerNickname", o.nickname, "createdAt", o.createdAt,
                "inviteCode", o.inviteCode, "qrcode", B + "/media/qrcode/u" + o.id + ".png");
    }

    /** A series' episodes: the series video itself is episode 1. */
    private List<Video> episodes(Video v) {
        Video root = v.seriesId > 0 ? video(v.seriesId) : v;
        List<Video> out = new ArrayList<>(Collections.singletonList(root));
        for (Video e : videos) if (e.seriesId == root.id && e.status == APPROVED) out.add(e);
        Collections.sort(out, (x, y) -> Math.max(1, x.episode) - Math.max(1, y.episode));
        return out;
    }

    Object video_info(JsonObject b, User me) {
        Video v = video(i(b, "id"));
        if (v == null || (v.status != APPROVED && (me == null || me.id != v.ownerId))) throw new Fail(ERR, "视频不存在或已下架");
        Map<String, Object> r = item(me, v);
        List<Object> eps = new ArrayList<>();
        if (v.videoType != 1) for (Video e : episodes(v))
            eps.add(m("id", e.id, "episode", Math.max(1, e.episode), "title", e.title, "url", url(e), "coverImg", cover(e)));
        r.put("episodeList", eps);
        r.put("videoDetailTaskRewardCount", task(TASK_WATCH_VIDEO).coinCount);
        r.put("myCoinNumber", String.valueOf(me == null ? 0 : me.coins));
        return r;
    }

    /** A play counts, goes to the history and may leave a coin bubble (at most 6 waiting). */
    Object video_play(JsonObject b, User me) {
        Video v = existing(i(b, "videoId"));
        v.playCount++;
        if (me != null) {
            me.history.remove(v.id);
            me.history.put(v.id, now());
            if (me.bubbles.size() < 6) me.bubbles.add(new int[]{nextId++, 10 + rnd.nextInt(21)});
        }
        return m("playCount", v.playCount);
    }

    /** Not yet watched first, then the most played; never the caller's own videos. */
    Object video_recommend(JsonObject b, User me) {
        List<Video> all = filter(0, ""), out = new ArrayList<>();
        Collections.sort(all, (x, y) -> y.playCount - x.playCount);
        for (int pass = 0; pass < 2; pass++)
            for (Video v : all)
                if ((me == null || v.ownerId != me.id) && (me != null && me.history.containsKey(v.id)) == (pass == 1)) out.add(v);
        return page(b, items(me, out), 20);
    }

    Object site_customer_list(JsonObject b, User me) {
        String kw = s(b, "keyWords").trim();
        List<Object> out = new ArrayList<>();
        remember(me, kw);
        if (!kw.isEmpty()) for (User u : users) if (u.nickname.toLowerCase().contains(kw.toLowerCase())) out.add(person(me, u));
        return page(b, out, 20);
    }

    private Map<String, Object> person(User me, User u) {
        boolean f = me != null && me.following.contains(u.id);
        return m("id", u.id, "ID", u.id, "header_img", u.avatar, "customer_nickname", u.nickname, "headerImg", u.avatar,
                "customerNickname", u.nickname, "is_follow", f, "isFollow", f);
    }

    private void remember(User me, String kw) {
        if (me == null || kw.isEmpty()) return;
        me.keywords.remove(kw);
        me.keywords.addFirst(kw);
        if (me.keywords.size() > 20) me.keywords.removeLast();
    }

    Object customer_search_keywords(JsonObject b, User me) {
        List<Object> out = new ArrayList<>();
        for (String k : me.keywords) out.add(m("id", out.size() + 1, "keyWords", k, "content", k));
        return m("list", out, "total", out.size());
    }

    Object customer_search_keywords_clear(JsonObject b, User me) {
        if (s(b, "keyWords").isEmpty()) me.keywords.clear(); else me.keywords.remove(s(b, "keyWords"));
        return ok("已清除", null);
    }

    Object customer_like(JsonObject b, User me) {
        Video v = existing(i(b, "videoId"));
        boolean on = !me.likes.remove(v.id);
        if (on) {
            me.likes.add(v.id);
            v.likeNum++;
            if (v.ownerId != me.id) message(user(v.ownerId), 2, me, v, "赞了你的作品");
            progress(me, TASK_LIKE_VIDEO);
        } else v.likeNum = Math.max(0, v.likeNum - 1);
        msg = on ? "点赞成功" : "已取消点赞";
        return m("like", on, "isLike", on, "likeNum", v.likeNum);
    }

    Object customer_follow(JsonObject b, User me) {
        User u = user(i(b, "customerId"));
        if (u == me) throw new Fail(ERR, "不能关注自己");
        boolean on = !me.following.remove(u.id);
        if (on) me.following.add(u.id);
        msg = on ? "关注成功" : "已取消关注";
        return m("follow", on, "isFollow", on, "is_follow", on);
    }

    /** The download list: ids removes some; answers the list. */
    Object customer_cache(JsonObject b, User me) {
        me.cache.removeAll(ids(b));
        return page(b, items(me, byIds(rev(me.cache))), 10);
    }

    Object customer_history_delete(JsonObject b, User me) {
        List<Integer> ids = ids(b);
        if (ids.isEmpty()) throw new Fail(ERR, "请选择要删除的记录");
        me.history.keySet().removeAll(ids);
        msg = "删除成功";
        return m("ids", ids);
    }

    private List<Video> own(int ownerId, boolean all) {
        List<Video> out = new ArrayList<>();
        for (Video v : rev(videos)) if (v.ownerId == ownerId && v.seriesId == 0 && (all || v.status == APPROVED)) out.add(v);
        return out;
    }

    Object customer_video_all(JsonObject b, User me) {
        User u = i(b, "customerId") > 0 ? user(i(b, "customerId")) : me;
        if (u == null) throw new Fail(LOGIN, "请先登录");
        return page(b, items(me, own(u.id, u == me)), 10);
    }

    Object video_delete(JsonObject b, User me) {
        Video v = existing(i(b, "id"));
        if (v.ownerId != me.id) throw new Fail(ERR, "只能删除自己的视频");
        videos.remove(v);
        for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) if (it.next().videoId == v.id) it.remove();
        return ok("删除成功", null);
    }

    // ---- publishing ----
    /** Placeholder credentials; the VOD stand-in uploads to uploadUrl. */
    Object base_sts(JsonObject b, User me) {
        return m("AccessKeyId", "STS." + Long.toHexString(rnd.nextLong()), "AccessKeySecret", Long.toHexString(rnd.nextLong()),
                "SecurityToken", Long.toHexString(rnd.nextLong()), "Expiration", fmt("yyyy-MM-dd'T'HH:mm:ss'Z'", now() + 3600_000),
                "uploadUrl", B + "/vod/upload");
    }

    synchronized void vodStored(String id, String url) { vod.put(id, url); }

    /** Creates (no id) or edits (id of an own video) a video; either way it goes (back) under review. */
    Object video_upload(JsonObject b, User me) {
        String title = need(s(b, "title").trim(), "请输入标题"), cover = s(b, "coverImg");
        int catId = i(b, "catId");
        if (find(s.categories, catId) == null || !find(s.categories, catId).publish) throw new Fail(ERR, "请选择发布频道");
        Video v = video(i(b, "id"));
        if (v == null) {
            String url = vod.containsKey(s(b, "aliVideoId")) ? vod.get(s(b, "aliVideoId")) : need(s(b, "url"), "视频文件不存在，请重新上传");
            v = new Video();
            v.id = nextId++; v.ownerId = me.id; v.url = url; v.createdAt = fmt("yyyy-MM-dd HH:mm", now());
            videos.add(v);
        } else if (v.ownerId != me.id) throw new Fail(ERR, "只能编辑自己的视频");
        v.title = title; v.desc = s(b, "desc"); v.catId = catId; v.status = REVIEWING;
        if (!cover.isEmpty()) v.coverImg = vod.containsKey(cover) ? vod.get(cover) : cover;
        if (i(b, "videoTime") > 0) v.videoTime = i(b, "videoTime");
        notice(me, "作品审核中", "《" + v.title + "》已提交，审核通过后将展示", v.id);
        msg = "发布成功，等待审核";
        return m("id", v.id, "videoStatus", v.status);
    }

    // ---- comments, reports, feedback, messages, relations ----
    private Map<String, Object> comment(User me, Comment c) {
        Video v = video(c.videoId);
        return m("ID", c.id, "id", c.id, "videoId", c.videoId, "parentId", c.parentId, "customerId", c.customerId,
                "customerInfo", customer(user(c.customerId)), "content", c.content, "imgUrl", v == null ? "" : cover(v),
                "videoTitle", v == null ? "" : v.title, "createdAt", c.createdAt, "updatedAt", c.createdAt, "upTime", c.upTime,
                "upDown", me != null && c.likers.contains(me.id) ? 1 : 0, "commentCount", c.commentCount);
    }

    /** commentId > 0: its replies; videoId > 0: the video's comments; neither: comments on the caller's videos. */
    Object comment_list(JsonObject b, User me) {
        int vid = i(b, "videoId"), cid = i(b, "commentId");
        List<Object> out = new ArrayList<>();
        for (Comment c : rev(comments)) {
            Video v = video(c.videoId);
            if (cid > 0 ? c.parentId == cid : c.parentId == 0 && (vid > 0 ? c.videoId == vid : me != null && v != null && v.ownerId == me.id))
                out.add(comment(me, c));
        }
        return b.has("pager") || b.has("page") ? page(b, out, 20) : m("list", out, "total", out.size());
    }

    Object video_comment(JsonObject b, User me) {
        Video v = existing(i(b, "videoId"));
        Comment c = newComment(me, v.id, 0, s(b, "content"));
        v.commentNum++;
        if (v.ownerId != me.id) message(user(v.ownerId), 1, me, v, c.content);
        progress(me, TASK_COMMENT_VIDEO);
        msg = "评论成功";
        return m("id", c.id, "ID", c.id);
    }

    Object comment_reply(JsonObject b, User me) {
        Comment p = existingComment(b), root = p.parentId > 0 ? comment(p.parentId) : p;
        Comment c = newComment(me, p.videoId, root.id, s(b, "content"));
        root.commentCount++;
        if (p.customerId != me.id) message(user(p.customerId), 1, me, video(p.videoId), "回复了你: " + c.content);
        msg = "回复成功";
        return m("id", c.id, "ID", c.id);
    }

    private Comment newComment(User me, int videoId, int parentId, String content) {
        content = need(content.trim(), "评论内容不能为空");
        if (content.length() > 500) throw new Fail(ERR, "评论不能超过500字");
        Comment c = new Comment();
        c.id = nextId++; c.videoId = videoId; c.parentId = parentId; c.customerId = me.id; c.content = content;
        c.createdAt = fmt("yyyy-MM-dd HH:mm", now());
        comments.add(c);
        return c;
    }

    Object comment_up_down(JsonObject b, User me) {
        Comment c = existingComment(b);
        boolean on = !c.likers.remove(me.id);
        if (on) c.likers.add(me.id);
        c.upTime = Math.max(0, c.upTime + (on ? 1 : -1));
        return m("upDown", on ? 1 : 0, "upTime", c.upTime);
    }

    /** The author or the video's owner may delete; a comment takes its replies with it. */
    Object comment_delete(JsonObject b, User me) {
        Comment c = existingComment(b);
        Video v = video(c.videoId);
        if (c.customerId != me.id && (v == null || v.ownerId != me.id)) throw new Fail(ERR, "无权删除该评论");
        comments.remove(c);
        if (c.parentId > 0 && comment(c.parentId) != null) comment(c.parentId).commentCount--;
        if (c.parentId == 0 && v != null) v.commentNum--;
        for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) if (it.next().parentId == c.id) it.remove();
        return ok("删除成功", null);
    }

    Object comment_report_reason_list(JsonObject b, User me) {
        List<Object> out = new ArrayList<>();
        for (String r : s.reportReasons) out.add(m("id", out.size() + 1, "ID", out.size() + 1, "title", r));
        return m("list", out);
    }

    Object comment_report(JsonObject b, User me) {
        int cid = i(b, "commentId"), vid = i(b, "videoId"), rid = i(b, "reasonId");
        String reason = rid > 0 && rid <= s.reportReasons.size() ? s.reportReasons.get(rid - 1) : s(b, "reason");
        if (comment(cid) == null && video(vid) == null) throw new Fail(ERR, "举报对象不存在");
        reports.add(m("userId", me.id, "commentId", cid, "videoId", vid, "reportType", i(b, "reportType"),
                "reason", need(reason, "请选择举报原因")));
        return ok("举报成功，我们会尽快处理", null);
    }

    Object site_feedback(JsonObject b, User me) {
        feedback.add(m("userId", me == null ? 0 : me.id, "content", need(s(b, "content").trim(), "请输入反馈内容"),
                "imgUrl", b.get("imgUrl"), "email", s(b, "email"), "contract", s(b, "contract")));
        return ok("提交成功，感谢您的反馈", null);
    }

    private void message(User to, int type, User from, Video v, String text) {
        Msg x = notice(null, type == 1 ? "评论了你的作品" : "赞了你的作品", text, v == null ? 0 : v.id);
        x.type = type; x.fromId = from.id;
        to.messages.add(x);
    }

    private Msg notice(User to, String title, String text, int videoId) {
        Msg x = new Msg();
        x.id = nextId++; x.title = title; x.message = text; x.videoId = videoId; x.createdAt = fmt("yyyy-MM-dd HH:mm", now());
        if (to != null) to.notices.add(x);
        return x;
    }

    private List<Object> messages(List<Msg> ms) {
        List<Object> out = new ArrayList<>();
        for (Msg x : rev(ms)) {
            User f = x.fromId > 0 ? user(x.fromId) : null;
            Video v = video(x.videoId);
            out.add(m("id", x.id, "messageType", x.type, "customerId", x.fromId, "customerNickname", f == null ? "系统通知" : f.nickname,
                    "headerImg", f == null ? B + "/media/avatar/system.png" : f.avatar, "message", x.message, "videoId", x.videoId,
                    "videoTitle", v == null ? "" : v.title, "coverImg", v == null ? "" : cover(v), "title", x.title, "createdAt", x.createdAt));
        }
        return out;
    }

    Object customer_notice_message(JsonObject b, User me) {
        List<Msg> all = new ArrayList<>(s.notices);
        all.addAll(me.notices);
        return page(b, messages(all), 20);
    }

    /** Fans of customerId (or its follows); isFollow is whether the caller follows each one. */
    private Object relations(User me, JsonObject b, boolean fans) {
        User u = i(b, "customerId") > 0 ? user(i(b, "customerId")) : me;
        if (u == null) throw new Fail(LOGIN, "请先登录");
        List<Object> out = new ArrayList<>();
        if (fans) { for (User o : users) if (o.following.contains(u.id)) out.add(person(me, o)); }
        else for (int f : rev(u.following)) out.add(person(me, user(f)));
        return m("list", out, "total", out.size());
    }

    // ---- gold, tasks, withdrawal ----
    private void credit(User u, int coins, String label) {
        u.coins += coins;
        Row r = new Row();
        r.time = now(); r.coins = coins; r.label = label;
        u.ledger.add(r);
    }

    /** Credits a reward that coin_double may pay once more. */
    private void reward(User u, int taskId, int coins, String label) {
        credit(u, coins, label);
        pend(u, taskId, coins);
    }

    private static void pend(User u, int taskId, int coins) {
        u.pendingDouble.remove(taskId);
        u.pendingDouble.put(taskId, coins);
    }

    private Map<String, Object> gold(User me, int coins, String text, int taskId) {
        msg = text;
        return m("topContent", text, "myCoinNumber", me.coins, "coinNumber", coins, "taskId", taskId,
                "canDouble", me.pendingDouble.containsKey(taskId), "balance", yuan(me.coins));
    }

    private TaskState state(User u, Task t) {
        TaskState st = u.tasks.get(t.id);
        String period = t.daily ? today() : "all";
        if (st == null || !st.period.equals(period)) { st = new TaskState(); st.period = period; u.tasks.put(t.id, st); }
        return st;
    }

    /** Counts one action toward a task (up to maxTime a period); "auto" tasks pay at once. Returns the coins paid. */
    private int progress(User u, int taskId) {
        Task t = task(taskId);
        TaskState st = state(u, t);
        if (st.done >= t.maxTime) return 0;
        st.done++;
        if (!"auto".equals(t.mode)) return 0;
        st.paid++;
        credit(u, t.coinCount, t.title);
        return t.coinCount;
    }

    /** taskStatus 0 to do, 1 claimable, 2 all paid; customerTaskStatus 2 once maxTime rewards are paid. */
    Object customer_task_list(JsonObject b, User me) {
        List<Object> out = new ArrayList<>();
        for (Task t : s.tasks) {
            TaskState st = state(me, t);
            boolean full = st.paid >= t.maxTime;
            int status = full ? 2 : "direct".equals(t.mode) || ("claim".equals(t.mode) && st.done > st.paid) ? 1 : 0;
            out.add(m("ID", t.id, "id", t.id, "title", t.title, "intro", t.intro, "img", B + "/media/task/t" + t.id + ".png",
                    "coinCount", t.coinCount, "taskStatus", status, "customerTaskStatus", full ? 2 : 1,
                    "maxTime", t.maxTime, "finishCount", st.paid));
        }
        return m("list", out);
    }

    /** Pays a "claim" task whose action is done, or a "direct" one (the client has shown its rewarded ad). */
    private Object finishTask(User me, int taskId) {
        Task t = task(taskId);
        TaskState st = state(me, t);
        if (st.paid >= t.maxTime) throw new Fail(ERR, t.daily ? "今日奖励已领完" : "奖励已领取");
        if ("claim".equals(t.mode) && st.done <= st.paid) throw new Fail(ERR, "任务未完成");
        if (!"claim".equals(t.mode) && !"direct".equals(t.mode)) throw new Fail(ERR, "完成任务后自动发放奖励");
        if ("direct".equals(t.mode)) st.done++;
        st.paid++;
        reward(me, t.id, t.coinCount, t.title);
        return gold(me, t.coinCount, "恭喜获得" + t.coinCount + "金币", t.id);
    }

    Object customer_play_video_one(JsonObject b, User me) {
        int paid = progress(me, TASK_WATCH_VIDEO);
        return gold(me, paid, paid > 0 ? "观看视频获得" + paid + "金币" : "今日观看奖励已达上限", TASK_WATCH_VIDEO);
    }

    Object customer_share_video(JsonObject b, User me) {
        Video v = video(i(b, "videoId"));
        if (v != null) v.shareNum++;
        int paid = progress(me, TASK_SHARE);
        if (paid > 0) pend(me, TASK_SHARE, paid);
        return gold(me, paid, paid > 0 ? "分享成功，获得" + paid + "金币" : "分享成功，今日分享奖励已领完", TASK_SHARE);
    }

    private boolean signedToday(User u) { return u.signDate.equals(today()); }

    /** Days of the current 7-day streak already signed (a missed day restarts it). */
    private int doneDays(User u) {
        if (signedToday(u)) return u.streak;
        return u.signDate.equals(fmt("yyyy-MM-dd", now() - 86_400_000)) ? u.streak % 7 : 0;
    }

    Object customer_sign_in_day(JsonObject b, User me) {
        int done = doneDays(me);
        boolean today = signedToday(me), dbl = today && me.pendingDouble.containsKey(TASK_SIGN);
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < 7; k++)
            out.add(m("ID", k + 1, "id", k + 1, "coinNumber", s.signCoins[k], "status", k < done,
                    "canSign", !today && k == done, "canDouble", dbl && k == done - 1));
        return out;
    }

    /** Signs today (optional id = the signable day's ID); pays that day's coins. */
    Object customer_sign_in(JsonObject b, User me) {
        if (signedToday(me)) throw new Fail(ERR, "今日已签到");
        int day = doneDays(me), coins = s.signCoins[day];
        if (i(b, "id") > 0 && i(b, "id") != day + 1) throw new Fail(ERR, "今天不能签到这一天");
        me.streak = day + 1; me.signDate = today();
        TaskState st = state(me, task(TASK_SIGN));
        st.done = st.paid = 1;
        reward(me, TASK_SIGN, coins, "签到第" + (day + 1) + "天");
        Map<String, Object> r = gold(me, coins, "签到成功，获得" + coins + "金币", TASK_SIGN);
        r.put("id", day + 1);
        return r;
    }

    /** Pays a pending reward once more (after the client's rewarded ad): taskId's, or else the latest. */
    Object customer_coin_double(JsonObject b, User me) {
        int taskId = i(b, "taskId");
        if (taskId == 0) for (int k : me.pendingDouble.keySet()) taskId = k;
        if (taskId == TASK_SIGN && !signedToday(me)) me.pendingDouble.remove(TASK_SIGN);
        Integer coins = me.pendingDouble.remove(taskId);
        if (coins == null) throw new Fail(ERR, "没有可翻倍的奖励");
        credit(me, coins, "金币翻倍");
        return gold(me, coins, "翻倍成功，再得" + coins + "金币", taskId);
    }

    Object coin_bubble(JsonObject b, User me) {
        List<Object> out = new ArrayList<>();
        for (int[] x : me.bubbles) out.add(m("ID", x[0], "id", x[0], "coinNumber", x[1]));
        return m("list", out);
    }

    Object coin_pick(JsonObject b, User me) {
        for (int[] x : me.bubbles)
            if (x[0] == i(b, "id")) {
                me.bubbles.remove(x);
                reward(me, TASK_COLLECT_BUBBLE, x[1], "金币气泡");
                progress(me, TASK_COLLECT_BUBBLE);
                return gold(me, x[1], "领取成功，获得" + x[1] + "金币", TASK_COLLECT_BUBBLE);
            }
        throw new Fail(ERR, "气泡不存在或已领取");
    }

    Object coin_list(JsonObject b, User me) {
        int todayAmount = 0, total = 0;
        List<Object> rows = new ArrayList<>();
        for (Row r : rev(me.ledger)) {
            if (r.coins > 0) total += r.coins;
            if (r.coins > 0 && fmt("yyyy-MM-dd", r.time).equals(today())) todayAmount += r.coins;
            rows.add(m("date", fmt("yyyy-MM-dd", r.time), "coinNumber", r.coins, "taskLabel", r.label, "timeStr", fmt("HH:mm", r.time)));
        }
        return m("coinRate", s.coinRate, "detail", m("balance", me.coins, "todayAmount", todayAmount, "totalAmount", total),
                "list", byDate(rows));
    }

    /** Groups rows (newest first) into [{date, list}]. */
    @SuppressWarnings("unchecked")
    private static List<Object> byDate(List<Object> rows) {
        LinkedHashMap<Object, List<Object>> g = new LinkedHashMap<>();
        for (Object r : rows) {
            Object d = ((Map<String, Object>) r).get("date");
            if (!g.containsKey(d)) g.put(d, new ArrayList<>());
            g.get(d).add(r);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Object, List<Object>> e : g.entrySet()) out.add(m("date", e.getKey(), "list", e.getValue()));
        return out;
    }

    /** Options of type 1 (new-user offer) can be withdrawn once. */
    private boolean usable(User me, Option o) {
        for (Row r : me.withdrawals) if (o.type == 1 && r.label.equals(o.rmbStr)) return false;
        return true;
    }

    Object customer_withdraw_config(JsonObject b, User me) {
        List<Object> out = new ArrayList<>();
        for (Option o : s.withdrawOptions)
            out.add(m("ID", o.id, "id", o.id, "rmbStr", o.rmbStr, "coinNumber", o.coinNumber, "type", o.type, "usable", usable(me, o)));
        return m("content", s.withdrawContent, "bindWechat", !me.wechatId.isEmpty(), "wechatNickname", me.wechatNickname,
                "wechatHeaderImg", me.wechatHeadImg, "coinNumber", me.coins, "list", out);
    }

    Object customer_withdraw(JsonObject b, User me) {
        Option o = find(s.withdrawOptions, i(b, "id"));
        if (o == null) throw new Fail(ERR, "提现金额不存在");
        if (!usable(me, o)) throw new Fail(ERR, "该额度仅可提现一次");
        if (me.wechatId.isEmpty()) throw new Fail(ERR, "请先绑定微信");
        if (me.coins < o.coinNumber) throw new Fail(ERR, "金币不足");
        me.coins -= o.coinNumber;
        Row r = new Row();
        r.time = now(); r.coins = o.coinNumber; r.status = 1; r.label = o.rmbStr;
        me.withdrawals.add(r);
        progress(me, TASK_WITHDRAW);
        notice(me, "提现申请已提交", "提现" + o.rmbStr + "，预计1-3个工作日到账", 0);
        return ok("提现申请已提交", null);
    }

    /** withdrawalStatus 1 pending, 2 failed, 3 paid. */
    Object customer_withdrawal_list(JsonObject b, User me) {
        List<Object> rows = new ArrayList<>();
        for (Row r : rev(me.withdrawals))
            rows.add(m("date", fmt("yyyy-MM-dd", r.time), "timeStr", fmt("HH:mm", r.time), "coinNumber", r.coins,
                    "rmbStr", r.label, "withdrawalStatus", r.status));
        return m("list", byDate(rows));
    }

    // ---- pages served as HTML (protocols and the share link) ----
    synchronized String page(String name, Map<String, String> q) {
        Map<String, String> p = s.pages.get(name);
        if (p != null) return html(p.get("title"), "<p>" + esc(p.get("body")) + "</p>");
        if (!"share".equals(name)) return null;
        Video v = video(toInt(q.get("videoId")));
        if (v == null) return html("分享", "<p>视频不存在或已下架</p>");
        return html(v.title, "<video controls width=\"100%\" poster=\"" + cover(v) + "\" src=\"" + url(v) + "\"></video><p>" + esc(v.desc) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String t) { return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>"); }

    // ---- one-line endpoints ----
    Object customer_update_head_img(JsonObject b, User me) { return ok("头像已更新", me.avatar = need(s(b, "head_img", "headImg"), "请上传头像")); }

    Object customer_update_banner(JsonObject b, User me) { return ok("封面已更新", me.banner = need(s(b, "banner"), "请上传封面")); }

    Object site_category(JsonObject b, User me) { return m("list", categories(false)); }

    Object video_category_list(JsonObject b, User me) { return m("list", categories(true)); }

    Object video_maybe_like(JsonObject b, User me) { return page(b, items(me, filter(i(b, "catId"), "")), 10); }

    Object customer_favorite(JsonObject b, User me) { return page(b, items(me, byIds(rev(me.likes))), 10); }

    Object customer_history(JsonObject b, User me) { return page(b, items(me, byIds(rev(me.history.keySet()))), 10); }

    Object customer_video_published_list(JsonObject b, User me) { return page(b, items(me, own(me.id, true)), 10); }

    Object customer_comment_message(JsonObject b, User me) { return page(b, messages(me.messages), 20); }

    Object customer_fans(JsonObject b, User me) { return relations(me, b, true); }

    Object customer_friend(JsonObject b, User me) { return relations(me, b, false); }

    Object customer_coin_info(JsonObject b, User me) { return m("coinNumber", me.coins, "balance", yuan(me.coins), "coinRate", s.coinRate); }

    Object customer_task_finish(JsonObject b, User me) { return finishTask(me, i(b, "taskId", "id")); }

    Object customer_task_finish_invite(JsonObject b, User me) { return finishTask(me, TASK_INVITE_CODE); }

    // ---- lookups and helpers ----
    synchronized String lastSmsCode(String phone) { return lastCode.get(phone); }

    private static <T extends Entity> T find(List<T> list, int id) {
        for (T x : list) if (x.id == id) return x;
        return null;
    }

    private User user(int id) {
        if (find(users, id) == null) throw new Fail(ERR, "用户不存在");
        return find(users, id);
    }

    private Video video(int id) { return find(videos, id); }

    private Video existing(int id) {
        Video v = video(id);
        if (v == null) throw new Fail(ERR, "视频不存在");
        return v;
    }

    private Comment comment(int id) { return find(comments, id); }

    private Comment existingComment(JsonObject b) {
        Comment c = comment(i(b, "commentId"));
        if (c == null) throw new Fail(ERR, "评论不存在");
        return c;
    }

    private Task task(int id) {
        if (find(s.tasks, id) == null) throw new Fail(ERR, "任务不存在");
        return find(s.tasks, id);
    }

    private User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User byInvite(String code) {
        for (User u : users) if (u.inviteCode.equalsIgnoreCase(code.trim())) return u;
        return null;
    }

    private String catName(int id) { return find(s.categories, id) == null ? "" : find(s.categories, id).name; }

    private List<Video> byIds(List<Integer> ids) {
        List<Video> out = new ArrayList<>();
        for (int id : ids) if (video(id) != null) out.add(video(id));
        return out;
    }

    private static <T> List<T> rev(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    private static String cover(Video v) { return v.coverImg != null ? v.coverImg : B + "/media/cover/v" + v.id + ".png"; }

    private static String url(Video v) { return v.url != null ? v.url : B + "/media/video/v" + v.id + ".mp4"; }

    private String yuan(int coins) { return String.format(Locale.US, "%.2f", coins / (double) s.coinRate); }

    private Object ok(String text, Object data) { msg = text; return data; }

    private static String need(String v, String error) { if (v.trim().isEmpty()) throw new Fail(ERR, error); return v; }

    private static long now() { return System.currentTimeMillis(); }

    private static String today() { return fmt("yyyy-MM-dd", now()); }

    private static String fmt(String pattern, long t) { return new SimpleDateFormat(pattern, Locale.US).format(new Date(t)); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    /** The app's paging, nested {pager:{page,pageSize}} or flat page/pageSize: 1-based, exact total. */
    static Map<String, Object> page(JsonObject b, List<Object> all, int defSize) {
        JsonObject p = b.has("pager") && b.get("pager").isJsonObject() ? b.getAsJsonObject("pager") : b;
        int page = Math.max(1, i(p, "page")), size = i(p, "pageSize") > 0 ? i(p, "pageSize") : defSize;
        int from = (int) Math.min(all.size(), (long) (page - 1) * size), to = Math.min(all.size(), from + size);
        return m("total", all.size(), "page", page, "pageSize", size, "list", new ArrayList<>(all.subList(from, to)));
    }

    static String s(JsonObject b, String... keys) {
        for (String k : keys) if (b.has(k) && b.get(k).isJsonPrimitive()) return b.get(k).getAsString();
        return "";
    }

    static int i(JsonObject b, String... keys) { return toInt(s(b, keys)); }

    private static int toInt(String v) {
        try { return v == null ? 0 : (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** "ids" as an array or as "1,2,3". */
    static List<Integer> ids(JsonObject b) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = b.get("ids");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(toInt(x.getAsString()));
        else for (String x : s(b, "ids").split(",")) if (toInt(x) > 0) out.add(toInt(x));
        return out;
    }
}
