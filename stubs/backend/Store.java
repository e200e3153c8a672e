package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app store's backend: the state behind every endpoint the app's data layer
 * calls. It starts from the catalogue /backend/catalogue.json and keeps in memory what requests
 * change: accounts, tokens, SMS codes, captchas, comments, collections, clans, feedback and
 * download counts. Each endpoint computes the value that goes, encrypted, into the envelope's
 * "data"; a Fail carries any other response code.
 */
final class Store {
    static final int OK = 1000, FAILED = 1001, NOT_LOGGED_IN = 1004;

    /** An answer with a code other than 1000 (data may stay null). */
    static final class Fail extends Exception {
        final int code;
        final Object data;

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A decoded request: its JSON body and the "token" header. */
    static final class Req {
        final JsonElement body;
        final String headerToken;

        Req(JsonElement body, String headerToken) {
            this.body = body;
            this.headerToken = headerToken;
        }

        String s(String key) {
            return str(body != null && body.isJsonObject() ? body.getAsJsonObject() : null, key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    interface Endpoint {
        Object answer(Req r) throws Fail;
    }

    static final class App {
        int id, cat, downloads, shots;
        float score;
        String name, pkg, version, apk, size, updated, keyword, desc, intro;
    }

    static final class Cat {
        int id;
        String code, name;
        List<Cat> subs = new ArrayList<>();
    }

    /** A rank tab, banner, module, topic, event, head portrait or agreement of the catalogue. */
    static final class Entry {
        int id, location, type, cat;
        String name, desc, ref, order, begin, end, rule, prize, podium, content;
        List<Integer> items;
    }

    static final class Clan {
        int id, recommend;
        String name, city, qq, desc, pic, chairman;
        List<Integer> apps = new ArrayList<>();
        List<String> members = new ArrayList<>();
        Map<String, String> joined = new HashMap<>(), nicks = new HashMap<>();
    }

    static final class User {
        String id, username, password, nickName, gender, portrait, hxPassword;
        int fails;
    }

    static final class StoreVersion {
        String version, updated, intro, apk;
        boolean forced;
    }

    static final class Comment {
        int id, status = 1;
        float score;
        String serviceId, content, createTime, updateTime, userId, userName;
    }

    static final class Catalogue {
        int maintenance;
        List<StoreVersion> storeVersions;
        List<Cat> categories;
        List<App> apps;
        List<Entry> ranks, banners, modules, topics, events, heads, agreements;
        List<User> users;
        List<Clan> clans;
    }

    private final String base;
    private final Catalogue cat;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<Integer, Cat> categories = new HashMap<>(), parents = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), smsTokens = new HashMap<>(),
            captchas = new HashMap<>();
    private final Set<String> authCodes = new HashSet<>();
    private final Map<String, List<Comment>> comments = new HashMap<>();
    private final Map<String, Map<String, Long>> collections = new HashMap<>();
    private final List<JsonElement> feedback = new ArrayList<>(), locations = new ArrayList<>();
    private final List<byte[]> uploads = new ArrayList<>();
    private final Random random = new Random();

    Store(String base) {
        this.base = base;
        cat = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/backend/catalogue.json"),
                StandardCharsets.UTF_8), Catalogue.class);
        for (Cat c : cat.categories) {
            categories.put(c.id, c);
            parents.put(c.id, c);
            for (Cat sub : c.subs) {
                categories.put(sub.id, sub);
                parents.put(sub.id, c);
            }
        }
        for (User u : cat.users) {
            addUser(u);
        }
        for (Clan c : cat.clans) {
            c.chairman = c.members.get(0);
            for (String member : c.members) {
                c.joined.put(member, now());
            }
        }
        routes();
    }

    synchronized Object answer(String path, Req r) throws Fail {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            throw new Fail(404, "no such endpoint: " + path, null);
        }
        return endpoint.answer(r);
    }

    synchronized void setMaintenance(int flag) {
        cat.maintenance = flag;
    }

    synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    synchronized String captcha(String key) {
        return captchas.get(key);
    }

    synchronized String upload(byte[] bytes) {
        uploads.add(bytes);
        return base + "upload/" + (uploads.size() - 1);
    }

    synchronized byte[] uploaded(int index) {
        return index >= 0 && index < uploads.size() ? uploads.get(index) : null;
    }

    /** A small HTML page for a shared app or clan, or an agreement text; null when unknown. */
    synchronized String page(String kind, String id) {
        if (kind.equals("agreement")) {
            Entry a = find(cat.agreements, x -> String.valueOf(x.type).equals(id));
            return a == null ? null : a.content;
        }
        App a = kind.equals("app") ? app(id) : null;
        Clan c = kind.equals("society") ? find(cat.clans, x -> String.valueOf(x.id).equals(id)) : null;
        return a != null ? "<h3>" + a.name + "</h3><p>" + a.intro + "</p>"
                : c != null ? "<h3>" + c.name + "</h3><p>" + c.desc + "</p>" : null;
    }

    private void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void routes() {
        // catalogue
        on("/appType/selectGameLevel", r -> cat.categories.stream().map(p -> category(p, null)).collect(Collectors.toList()));
        on("/appType/selectGameByType", r -> paged("list", apps(a -> inCategory(a, r.i("type", -1))), r, this::app));
        on("/app/getGameTabAppList", r -> {
            int id = r.i("id", 0);
            return paged("pagedList", apps(a -> id == 0 || inCategory(a, id)), r, this::app);
        });
        on("/rank/selectRankByLocation", r -> cat.ranks.stream().filter(k -> k.location == r.i("location", -1))
                .map(k -> m("id", k.id, "name", k.name, "location", k.location)).collect(Collectors.toList()));
        on("/rankApp/selectAppByRankingId", r -> {
            Entry k = orFail(find(cat.ranks, x -> x.id == r.i("rankingId", -1)), "榜单不存在");
            List<App> list = apps(a -> k.cat == 0 || inCategory(a, k.cat));
            list.sort("score".equals(k.order) ? Comparator.comparingDouble(a -> -score(a))
                    : "updated".equals(k.order) ? Comparator.comparing((App a) -> a.updated).reversed()
                    : Comparator.comparingInt((App a) -> -a.downloads));
            return paged("pagedList", list, r, this::app);
        });
        on("/banner/selectMainPageAppAndBanner", r -> {
            // the banners come with the first page only
            List<Object> banners = r.i("pageNo", 1) == 1 ? banners(1) : new ArrayList<>();
            return m("banner", m("pagedList", banners, "pageNo", 1, "pageSize", banners.size(), "totalCount", banners.size()),
                    "app", paged("pagedList", cat.apps, r, this::app));
        });
        on("/banner/selectLocationBannerByBannerType", r -> banners(r.i("type", -1)));
        on("/module/getModuleList", r -> cat.modules.stream().filter(x -> x.location == r.i("id", -1))
                .map(x -> m("id", x.id, "name", x.name, "pic", pic("module" + x.id), "referenceType", x.type))
                .collect(Collectors.toList()));
        on("/module/getModuleDetail", r -> {
            Entry x = orFail(find(cat.modules, y -> y.id == r.i("id", -1)), "模块不存在");
            return paged("pagedList", x.items, r, id -> x.type == 1 ? app(find(cat.apps, a -> a.id == id))
                    : x.type == 2 ? topic(find(cat.topics, t -> t.id == id))
                    : x.type == 3 ? event(find(cat.events, e -> e.id == id)) : clan(find(cat.clans, c -> c.id == id)));
        });
        on("/subject/selectSubjectAppPageBySubjectId", r -> {
            Entry t = orFail(find(cat.topics, x -> x.id == r.i("subjectId", -1)), "专题不存在");
            return paged("pagedList", t.items, r, id -> app(find(cat.apps, a -> a.id == id)));
        });
        on("/activity/selectActivityInfoByActivityId", r -> event(orFail(find(cat.events, e -> e.id == r.i("id", -1)), "活动不存在")));
        on("/app/search", r -> {
            String name = String.valueOf(r.s("name")).toLowerCase();
            return apps(a -> a.name.toLowerCase().contains(name) || a.keyword.contains(name)).stream().map(this::app)
                    .collect(Collectors.toList());
        });
        on("/app/hot/keyword", r -> apps(a -> true).stream().sorted(Comparator.comparingInt(a -> -a.downloads)).limit(8)
                .map(a -> a.name).collect(Collectors.toList()));
        on("/app/search/keyword", r -> cat.apps.stream().flatMap(a -> Arrays.stream(a.keyword.split(","))).distinct()
                .collect(Collectors.toList()));
        on("/app/getAppInfo", r -> {
            App a = appOrFail(r.s("serviceId"));
            Map<String, Object> detail = app(a);
            List<Object> shots = new ArrayList<>();
            for (int i = 1; i <= a.shots; i++) {
                shots.add(m("id", a.id * 10 + i, "serviceId", sid(a), "name", a.name + " " + i, "imageUrl", pic("shot" + a.id + "_" + i)));
            }
            detail.put("picUrls", shots);
            detail.put("recommendAppList", apps(b -> b != a && parents.get(b.cat) == parents.get(a.cat)).stream().limit(4)
                    .map(this::app).collect(Collectors.toList()));
            return detail;
        });
        on("/share/app", r -> m("url", base + "app/" + sid(appOrFail(r.s("serviceId")))));
        on("/share/society", r -> m("url", base + "society/" + clanOrFail(r).id));
        // comments and collections
        on("/appComments/addAppComments", r -> {
            User u = user(r);
            App a = appOrFail(r.s("serviceId"));
            Comment c = new Comment();
            c.content = r.s("content");
            check(!empty(c.content), "评论内容不能为空");
            try {
                c.score = Float.parseFloat(r.s("score"));
            } catch (RuntimeException e) {
                throw fail("请给应用评分");
            }
            List<Comment> list = comments.computeIfAbsent(sid(a), k -> new ArrayList<>());
            c.id = comments.values().stream().mapToInt(List::size).sum() + 1;
            c.serviceId = sid(a);
            c.createTime = c.updateTime = now();
            c.userId = u.id;
            c.userName = u.nickName;
            list.add(0, c);
            return null;
        });
        on("/appComments/selectAppCommentsPageByParam", r -> paged("list",
                comments.getOrDefault(sid(appOrFail(r.s("serviceId"))), Collections.emptyList()), r, c -> c));
        on("/collect/select", r -> collections(collector(r)));
        on("/collect/insert", r -> {
            Map<String, Long> mine = collections(collector(r));
            JsonElement list = r.body.getAsJsonObject().get("list");
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new com.google.gson.JsonArray()) {
                JsonObject item = e.getAsJsonObject();
                App a = app(str(item, "referenceId"));
                // The app marks a removed favourite -1 and a new one 1 (BaseDetailActivity2, FavoritesActivity).
                if (a != null && "-1".equals(str(item, "actionType"))) {
                    mine.remove(sid(a));
                } else if (a != null) {
                    String time = str(item, "collectionTime");
                    mine.put(sid(a), time != null && time.matches("\\d+") ? Long.parseLong(time) : System.currentTimeMillis());
                }
            }
            return mine.keySet().stream().map(id -> {
                Map<String, Object> obj = app(app(id));
                // 0: a synced favourite; the app lists actionType 0 and 1 (AppDao.listPendingCollections).
                obj.put("actionType", 0);
                // The app keeps this as the favourite's collectionTime and parses it back as a full date and time.
                obj.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mine.get(id))));
                return m("referenceId", id, "referenceType", 0, "obj", obj);
            }).collect(Collectors.toList());
        });
        // updates and downloads
        on("/app/checkUpdate", r -> {
            List<Object> updates = new ArrayList<>();
            for (JsonElement e : r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new com.google.gson.JsonArray()) {
                App a = find(cat.apps, x -> x.pkg.equals(str(e.getAsJsonObject(), "appApkName")));
                if (a != null && a.apk != null && compare(a.version, str(e.getAsJsonObject(), "appApkVersion")) > 0) {
                    Map<String, Object> item = app(a);
                    item.putAll(m("version", a.version, "apkUrl", apk(a.apk), "intro", a.intro, "forcedUpdate", false, "update", true));
                    updates.add(item);
                }
            }
            return updates;
        });
        on("/app/download", r -> apk(orFail(appOrFail(r.s("serviceId")).apk, "该应用暂不提供下载")));
        on("/app/log/download", r -> {
            App a = appOrFail(r.s("serviceId"));
            if (r.i("type", 0) == 2) {
                a.downloads++;
            }
            return null;
        });
        on("/domeStore/isUpgrade", r -> cat.maintenance);
        on("/domeStore/checkUpdate", r -> {
            StoreVersion v = cat.storeVersions.get(cat.storeVersions.size() - 1);
            return m("id", 0, "appName", "应用商店", "appApkName", "com.alvilia.appstore", "appApkVersion", v.version, "version", v.version,
                    "apkUrl", apk(v.apk), "appUrl", apk(v.apk), "intro", v.intro, "forcedUpdate", v.forced,
                    "update", compare(v.version, r.s("version")) > 0, "updateTime", v.updated);
        });
        on("/domeStore/selectVersionInfoByVersion", r -> {
            StoreVersion v = orFail(find(cat.storeVersions, x -> x.version.equals(r.s("version"))), "版本不存在");
            return m("version", v.version, "intro", v.intro, "forcedUpdate", v.forced, "updateTime", v.updated,
                    "isUpdate", compare(cat.storeVersions.get(cat.storeVersions.size() - 1).version, v.version) > 0);
        });
        on("/domeStore/feedback", r -> {
            check(!empty(r.s("content")), "反馈内容不能为空");
            feedback.add(r.body);
            return null;
        });
        on("/upload_user_data", r -> {
            locations.add(r.body);
            return null;
        });
        // accounts
        on("/login/getSmsCode", r -> {
            String tel = r.s("tel");
            check(!empty(tel), "请输入手机号");
            check(!"1".equals(r.s("bizType")) || !users.containsKey(tel), "该手机号已注册");
            check(!"3".equals(r.s("bizType")) && !"4".equals(r.s("bizType")) || users.containsKey(tel), "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(tel, code);
            System.out.println("[backend] SMS to " + tel + ": your code is " + code);
            return "验证码已发送";
        });
        on("/login/checkSmsCode", r -> {
            String tel = checkSms(r.s("tel"), r.s("smsCode")), smsToken = UUID.randomUUID().toString();
            smsTokens.put(smsToken, tel);
            return smsToken;
        });
        on("/login/setNewPassword", r -> {
            User u = orFail(users.get(checkSms(r.s("username"), r.s("smsToken"))), "该手机号未注册");
            u.password = orFail(nonEmpty(r.s("password")), "密码不能为空");
            tokens.values().removeIf(x -> x == u);
            return null;
        });
        on("/login/register", r -> {
            String tel = checkSms(r.s("username"), r.s("smsCode"));
            check(!users.containsKey(tel), "该手机号已注册");
            User u = new User();
            u.username = tel;
            u.password = orFail(nonEmpty(r.s("password")), "密码不能为空");
            u.nickName = "用户" + tel.substring(Math.max(0, tel.length() - 4));
            u.gender = r.s("gender");
            return token(addUser(u));
        });
        on("/login/getAuthCode", r -> {
            String code = UUID.randomUUID().toString().replace("-", "");
            authCodes.add(code);
            return code;
        });
        on("/login/getCaptcha", r -> {
            String key = empty(r.s("captchaKey")) ? UUID.randomUUID().toString() : r.s("captchaKey");
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(key, code);
            System.out.println("[backend] captcha " + key + ": " + code);
            return m("captcha", Base64.getEncoder().encodeToString(Pictures.captcha(code)), "captchaKey", key);
        });
        on("/login/login", r -> {
            check(authCodes.contains(r.s("authCode")), "授权码无效");
            User u = users.get(r.s("username"));
            if (u == null) {
                throw new Fail(FAILED, "用户不存在", m("needCaptcha", false));
            }
            // after a wrong password the next attempts need the captcha, until one succeeds
            if (u.fails > 0 && (r.s("captcha") == null || !r.s("captcha").equals(captchas.remove(r.s("captchaKey"))))) {
                throw new Fail(FAILED, "验证码错误", m("needCaptcha", true));
            } else if (!u.password.equals(r.s("password"))) {
                u.fails++;
                throw new Fail(FAILED, "密码错误", m("needCaptcha", true));
            }
            u.fails = 0;
            return m("accessToken", token(u), "needCaptcha", false);
        });
        on("/login/qbaoLogin", r -> {
            // A QBao account becomes a user at its first log-in, with the password it came with.
            String account = "qbao_" + orFail(nonEmpty(r.s("username")), "钱宝授权失败");
            User u = users.get(account);
            if (u == null) {
                u = new User();
                u.username = account;
                u.password = orFail(nonEmpty(r.s("password")), "钱宝授权失败");
                u.nickName = "钱宝用户" + (users.size() + 1);
                addUser(u);
            }
            check(u.password.equals(r.s("password")), "钱宝账号或密码错误");
            return token(u);
        });
        on("/login/quit", r -> {
            tokens.remove(String.valueOf(r.s("token")));
            return null;
        });
        on("/login/auth", r -> tokens.containsKey(String.valueOf(r.s("token"))));
        on("/login/editPassword", r -> {
            User u = user(r);
            check(u.password.equals(r.s("oldPassword")), "原密码错误");
            u.password = orFail(nonEmpty(r.s("newPassword")), "新密码不能为空");
            tokens.values().removeIf(x -> x == u);
            return null;
        });
        on("/usercenter/queryUserInfo", r -> {
            User u = user(r);
            return m("userId", u.id, "userName", u.username, "nickName", u.nickName, "gender", u.gender, "headPortrait", u.portrait);
        });
        on("/usercenter/queryHeadPortraitList", r -> cat.heads.stream().map(h -> m("id", h.id, "name", h.name, "url", pic("head" + h.id)))
                .collect(Collectors.toList()));
        on("/usercenter/editHeadPortrait", r -> {
            user(r).portrait = orFail(nonEmpty(r.s("headUrl")), "请选择头像");
            return null;
        });
        on("/usercenter/editNickName", r -> {
            user(r).nickName = orFail(nonEmpty(r.s("nickName")), "昵称不能为空");
            return null;
        });
        on("/usercenter/editGender", r -> {
            User u = user(r);
            check(Arrays.asList("M", "F", "N").contains(r.s("gender")), "性别无效");
            u.gender = r.s("gender");
            return null;
        });
        on("/usercenter/uploadHeadPortrait", r -> {
            User u = user(r);
            try {
                u.portrait = upload(Base64.getMimeDecoder().decode(String.valueOf(r.s("img64"))));
            } catch (IllegalArgumentException e) {
                throw fail("图片无效");
            }
            return u.portrait;
        });
        // clans and their chat
        on("/society/selectRecommendSocietys", r -> cat.clans.stream().filter(c -> c.recommend == 1)
                .sorted(Comparator.comparingInt(c -> -c.members.size())).map(this::clan).collect(Collectors.toList()));
        on("/society/selectSocietyListByParam", r -> cat.clans.stream()
                .filter(c -> c.name.contains(String.valueOf(r.s("keyWord"))) || String.valueOf(c.id).equals(r.s("keyWord")))
                .map(this::clan).collect(Collectors.toList()));
        on("/society/selectSocietyInfo", r -> {
            Clan c = clanOrFail(r);
            Map<String, Object> detail = clan(c);
            detail.put("apps", c.apps.stream().map(id -> find(cat.apps, a -> a.id == id))
                    .map(a -> m("id", a.id, "serviceId", sid(a), "appName", a.name, "appIcon", pic("app" + a.id), "societyId", c.id))
                    .collect(Collectors.toList()));
            return detail;
        });
        on("/society/selectUsersSociety", r -> clan(clanOf(user(r))));
        on("/society/group/getSociety", r -> clan(clanOrFail(r)));
        on("/society/inOrOutSociety", r -> {
            User u = user(r);
            Clan c = clanOrFail(r), current = clanOf(u);
            if (r.i("inOrOutType", 1) != 0) {
                if (current != null && current != c) {
                    throw fail("您已加入 " + current.name + " 战队，退出后才可加入其他战队");
                } else if (current == null) {
                    c.members.add(u.username);
                    c.joined.put(u.username, now());
                }
            } else if (current != c) {
                throw fail("您不是该战队成员");
            } else if (u.username.equals(c.chairman)) {
                throw fail("会长不能退出自己的战队");
            } else {
                c.members.remove(u.username);
                c.nicks.remove(u.username);
            }
            return group(c);
        });
        on("/society/create", r -> {
            User u = user(r);
            String name = orFail(nonEmpty(r.s("name")), "战队名称不能为空");
            check(clanOf(u) == null, "您已加入其他战队");
            check(find(cat.clans, c -> c.name.equals(name)) == null, "战队名称已存在");
            Clan c = new Clan();
            c.id = cat.clans.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            c.name = name;
            c.city = r.s("city");
            c.pic = nonEmpty(r.s("pic"));
            c.desc = r.s("societyDesc");
            c.chairman = u.username;
            c.members.add(u.username);
            c.joined.put(u.username, now());
            cat.clans.add(c);
            return clan(c);
        });
        on("/society/selectSocietyMemberList", r -> {
            Clan c = clanOrFail(r);
            return paged("list", c.members, r, name -> member(c, name));
        });
        on("/socMember/getMemberInfo", r -> {
            Clan c = clanOrFail(r);
            return member(c, orFail(find(c.members, name -> users.get(name).id.equals(r.s("userId"))), "该用户不是战队成员"));
        });
        on("/society/group/updateNickName", r -> {
            User u = user(r);
            Clan c = clanOrFail(r);
            check(c.members.contains(u.username), "您不是该战队成员");
            c.nicks.put(u.username, orFail(nonEmpty(r.s("nickName")), "昵称不能为空"));
            return null;
        });
        on("/society/getHxPassword", r -> user(r).hxPassword);
        on("/society/huanxinUserRegister", r -> {
            User u = user(r);
            System.out.println("[backend] IM account " + u.id + " registered");
            return u.hxPassword;
        });
        on("/sysAgreement/getSysAgreement", r -> {
            Entry a = orFail(find(cat.agreements, x -> x.type == r.i("type", -1)), "协议不存在");
            return m("id", a.id, "type", a.type, "content", a.content);
        });
    }

    // ---- state helpers

    private User addUser(User u) {
        u.id = String.valueOf(10001 + users.size());
        u.portrait = pic("head" + (1 + users.size() % cat.heads.size()));
        u.hxPassword = UUID.randomUUID().toString().substring(0, 8);
        users.put(u.username, u);
        return u;
    }

    private String token(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** The user of the request's "token" field, else of its token header. */
    private User user(Req r) throws Fail {
        String token = empty(r.s("token")) ? r.headerToken : r.s("token");
        User u = token == null ? null : tokens.get(token);
        if (u == null) {
            throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录", null);
        }
        return u;
    }

    /** The collection owner: "userId" holds a token or a user id. */
    private User collector(Req r) throws Fail {
        String key = r.s("userId");
        User u = key == null ? null : tokens.get(key);
        return u != null ? u : key != null && find(users.values(), x -> x.id.equals(key)) != null
                ? find(users.values(), x -> x.id.equals(key)) : user(r);
    }

    private Map<String, Long> collections(User u) {
        return collections.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** The phone number whose SMS code (or SMS token from checkSmsCode) this is. */
    private String checkSms(String tel, String code) throws Fail {
        check(tel != null && code != null && (code.equals(smsCodes.get(tel)) || tel.equals(smsTokens.get(code))), "验证码错误或已失效");
        return tel;
    }

    private Clan clanOf(User u) {
        return find(cat.clans, c -> c.members.contains(u.username));
    }

    /** The clan a request names by id, society, societyId or groupId. */
    private Clan clanOrFail(Req r) throws Fail {
        return orFail(find(cat.clans, c -> Arrays.asList(r.s("id"), r.s("society"), r.s("societyId")).contains(String.valueOf(c.id))
                || group(c).equals(r.s("groupId"))), "战队不存在");
    }

    private App app(String serviceId) {
        return find(cat.apps, a -> sid(a).equals(serviceId));
    }

    private App appOrFail(String serviceId) throws Fail {
        return orFail(app(serviceId), "应用不存在");
    }

    private List<App> apps(Predicate<App> filter) {
        return cat.apps.stream().filter(filter).collect(Collectors.toList());
    }

    private boolean inCategory(App a, int id) {
        return a.cat == id || parents.get(a.cat).id == id;
    }

    /** The catalogue score weighted ten times against the comments' scores. */
    private float score(App a) {
        List<Comment> list = comments.getOrDefault(sid(a), Collections.emptyList());
        double sum = a.score * 10 + list.stream().mapToDouble(c -> c.score).sum();
        return Math.round(sum / (10 + list.size()) * 10) / 10f;
    }

    // ---- JSON shapes

    private Map<String, Object> app(App a) {
        Cat sub = categories.get(a.cat), parent = parents.get(a.cat);
        return m("id", a.id, "serviceId", sid(a), "appName", a.name, "appIcon", pic("app" + a.id), "appCode", a.pkg,
                "appApkName", a.pkg, "appApkVersion", a.version, "appApkSize", a.size, "appApkFileName", a.apk == null ? null : a.apk + ".apk",
                "appUrl", a.apk == null ? null : apk(a.apk), "appDesc", a.desc, "introduction", a.intro, "appKeyword", a.keyword,
                "score", score(a), "downloadNum", a.downloads, "appType0", parent.code, "appType0Str", parent.name,
                "appType1", sub.code, "appType1Str", sub.name, "createTime", a.updated + " 00:00:00", "updateTime", a.updated,
                "status", 1, "statusStr", "已上架", "delFlag", 0, "merchantInfoId", 1, "runPlatform", "Android");
    }

    private Map<String, Object> category(Cat c, Cat parent) {
        return m("id", c.id, "delFlag", 0, "level", parent == null ? 1 : 2, "typeAttrCode", c.code, "typeAttrName", c.name,
                "typeAttrParentCode", parent == null ? "" : parent.code,
                "subList", c.subs.stream().map(s -> category(s, c)).collect(Collectors.toList()));
    }

    private List<Object> banners(int location) {
        // an app or clan banner's target goes in bannerId, a topic or event banner's in referenceId
        return cat.banners.stream().filter(b -> b.location == location).map(b -> m("id", b.id,
                "bannerId", b.type == 1 || b.type == 5 ? Integer.parseInt(b.ref) : b.id,
                "bannerName", b.name, "bannerDesc", b.desc, "pic", pic("banner" + b.id), "location", b.location,
                "locationName", b.location == 1 ? "首页" : "游戏", "referenceType", b.type, "referenceId", b.ref,
                "exterLink", b.type == 4 ? base + "agreement/" + b.ref : null, "seq", b.id, "returnIndex", b.id,
                "status", 1, "statusDesc", "上线")).collect(Collectors.toList());
    }

    private Map<String, Object> topic(Entry t) {
        return m("id", t.id, "name", t.name, "pic", pic("topic" + t.id), "description", t.desc, "status", 1);
    }

    private Map<String, Object> event(Entry e) {
        return m("id", e.id, "name", e.name, "pic", pic("event" + e.id), "type", e.type, "beginTime", e.begin, "endTime", e.end,
                "rule", e.rule, "prizeSetting", e.prize, "podium", e.podium, "activityDesc", e.desc);
    }

    private Map<String, Object> clan(Clan c) {
        if (c == null) {
            return null;
        }
        User chairman = users.get(c.chairman);
        return m("id", c.id, "name", c.name, "pic", c.pic != null ? c.pic : pic("clan" + c.id), "city", c.city,
                "societyDesc", c.desc, "groupId", group(c), "chairman", chairman.id, "chairManUsername", chairman.username,
                "chairmanAddress", c.city, "chairmanContactInfo", chairman.username, "num", c.members.size(),
                "recommend", c.recommend, "seq", c.id, "societyQq", c.qq, "societyUrl", base + "society/" + c.id, "status", 1);
    }

    private Map<String, Object> member(Clan c, String username) {
        User u = users.get(username);
        return m("id", Integer.parseInt(u.id), "userId", u.id, "username", u.username, "mobile", u.username,
                "nickName", c.nicks.getOrDefault(username, u.nickName), "headPortrait", u.portrait, "sex", u.gender,
                "sexDesc", "F".equals(u.gender) ? "女" : "M".equals(u.gender) ? "男" : "保密",
                "memberType", username.equals(c.chairman) ? 1 : 0, "joinTime", c.joined.get(username),
                "societyId", c.id, "societyName", c.name, "groupId", group(c));
    }

    /** One page (pageNo from 1, pageSize) of all, under key, with the paging fields. */
    private static <T> Map<String, Object> paged(String key, List<T> all, Req r, Function<T, Object> shape) {
        int no = Math.max(1, r.i("pageNo", 1)), size = r.i("pageSize", 20) > 0 ? r.i("pageSize", 20) : 20;
        return m(key, all.stream().skip((long) (no - 1) * size).limit(size).map(shape).collect(Collectors.toList()),
                "pageNo", no, "pageSize", size, "total", all.size(), "totalCount", all.size());
    }

    // ---- small helpers

    private static String sid(App a) {
        return String.valueOf(1000 + a.id);
    }

    private static String group(Clan c) {
        return "clan" + c.id;
    }

    private String pic(String name) {
        return base + "img/" + name + ".png";
    }

    private String apk(String name) {
        return base + "apk/" + name + ".apk";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nonEmpty(String s) {
        return empty(s) ? null : s;
    }

    private static Fail fail(String message) {
        return new Fail(FAILED, message, null);
    }

    private static void check(boolean ok, String message) throws Fail {
        if (!ok) {
            throw fail(message);
        }
    }

    private static <T> T orFail(T value, String message) throws Fail {
        if (value == null) {
            throw fail(message);
        }
        return value;
    }

    private static <T> T find(Iterable<T> items, Predicate<T> test) {
        for (T item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** Compares dotted version names part by part as numbers; null counts as 0. */
    static int compare(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> m(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
