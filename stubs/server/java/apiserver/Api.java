// API server replacement for this app's tests and start command: the endpoints, each reply computed from the state and request.
package apiserver;

import apiserver.Store.*;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Answers each API route from a Store: call() maps the "key" parameter through s.tokens to the
 * signed-in User, or null, then switches on the route and reads or changes the Store, returning a
 * Gson JsonObject, an HTML String for the two agreement routes, or {"status":"fail"} for unlisted
 * routes. Req.get trims and gives an empty string for a missing key, so branches check for empty
 * strings, not null. New records take the largest id plus one, likes and collections are Pairs
 * flipped by toggle(), and page() serves four items a page, so page=2 gives items 5 to 8.
 */
class Api {
    static final String IMG = "http://www.appserver.example/img/";
    static final Gson G = new Gson();
    static final Random RND = new Random();

    static class Part {
        final String name, filename;
        final byte[] data;
        Part(String name, String filename, byte[] data) { this.name = name; this.filename = filename; this.data = data; }
    }

    static class Req {
        String route;
        Map<String, String> p = new HashMap<>();
        List<Part> files = new ArrayList<>();
        User me;
        String get(String k) { return p.getOrDefault(k, "").trim(); }
        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static Object call(Store s, Req r) {
        Integer uid = s.tokens.get(r.get("key"));
        r.me = uid == null ? null : s.user(uid);
        return switch (r.route) {
            case "account/login" -> {
                String t = login(s, r.get("username"), r.get("password"));
                yield t == null ? fail() : o("status", "succ", "user_data", o("token", t));
            }
            case "account/register" -> register(s, r);
            case "account/send_sms" -> {
                String code = String.format("%06d", RND.nextInt(1000000));
                s.sms.put(r.get("mobile"), code);
                yield o("status", "succ", "code", code);
            }
            case "account/password_recover" -> {
                User u = byName(s, r.get("mobile"));
                if (u == null || r.get("new_password").isEmpty()) yield fail();
                u.password = r.get("new_password");
                yield succ();
            }
            case "account/weixin_register" -> weixin(s, r);
            case "xiangring/get_xiangring" -> page(newest(s.rings.stream()), r, g -> ringItem(s, g));
            case "xiangring/jar" -> o("status", "succ", "data", arr(s.tags.stream().map(t -> o("id", "" + t.id, "tag_name", t.tag_name, "img", t.img, "img_text", t.img_text))));
            case "xiangring/list_with_property" -> {
                int tag = r.num("label_name", -1);
                yield page(newest(s.rings.stream().filter(g -> g.tags.contains(tag))), r, g -> ringItem(s, g));
            }
            case "xiangring/ring_detail" -> ringDetail(s, r);
            case "xiangring/take_coll" -> {
                Ring g = s.ring(r.num("ring_id", -1));
                yield r.me == null || g == null ? fail() : o("status", "succ", "self_state", yn(toggle(s.ring_colls, r.me.id, g.id)));
            }
            case "indexm/click_a_like" -> {
                Ring g = s.ring(r.num("ring_id", -1));
                if (r.me == null || g == null) yield o("status", "fail", "self_state", "N", "wonder", o("status", "fail", "number", 0, "data", new JsonArray()));
                boolean on = toggle(s.likes, r.me.id, g.id);
                yield o("status", "succ", "self_state", yn(on), "wonder", wonder(s, likers(s.likes, g.id)));
            }
            case "xiangring/reply_ring" -> {
                Ring g = s.ring(r.num("ring_id", -1));
                if (r.me == null || g == null || r.get("contents").isEmpty()) yield fail();
                Comment c = new Comment();
                c.id = s.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                c.ring = g.id;
                c.user = r.me.id;
                c.contents = r.get("contents");
                c.far_name = r.get("far_name");
                c.add_time = now();
                s.comments.add(c);
                yield succ();
            }
            case "xiangring/release_ring" -> release(s, r);
            case "discovery/placid_lake" -> r.get("type").isEmpty()
                    ? o("status", "succ", "data", arr(s.articles.stream().map(Api::articleItem)))
                    : page(s.articles.stream().filter(a -> ("" + a.type).equals(r.get("type"))).toList(), r, Api::articleItem);
            case "discovery/stupid_sun" -> o("status", "succ", "data", arr(s.carousel.stream()));
            case "discovery/no_proof" -> {
                Article f = s.news.stream().filter(a -> a.featured).findFirst().orElse(null);
                JsonObject ord = page(s.news.stream().filter(a -> !a.featured).toList(), r, a -> o("id", "" + a.id, "title", a.title,
                        "title_image", a.title_image, "add_time", a.add_time, "browsing_times", "" + a.browsing_times, "img_1", a.img_1, "img_2", a.img_2, "img_3", a.img_3));
                yield o("title", f == null ? o("status", "empty", "data", o()) : o("status", "succ", "data",
                        o("title_image", f.title_image, "title", f.title, "add_time", f.add_time, "browsing_times", "" + f.browsing_times)), "ordinary", ord);
            }
            case "discovery/snares" -> snares(s, r);
            case "member/sign" -> {
                if (r.me == null) yield o("status", "f");
                String today = LocalDate.now().toString();
                if (s.sign_ins.stream().anyMatch(x -> x.user == r.me.id && x.date.equals(today))) yield o("status", "a");
                SignIn x = new SignIn();
                x.user = r.me.id;
                x.date = today;
                s.sign_ins.add(x);
                r.me.experience += 10;
                yield o("status", "s");
            }
            case "member/member_level" -> r.me == null ? fail()
                    : o("status", "succ", "data", o("level", level(r.me), "demand", level(r.me) * 100 - r.me.experience));
            case "member/my_coll" -> myColl(s, r);
            case "member/fans_list" -> users(s, r, f -> f.item == r.me.id, f -> f.user);
            case "member/concerns_list" -> users(s, r, f -> f.user == r.me.id, f -> f.item);
            case "member/feedback" -> {
                if (r.me == null) yield fail();
                Feedback f = new Feedback();
                f.user = r.me.id;
                f.contents = r.get("contents");
                s.feedback.add(f);
                yield succ();
            }
            case "member/person_auth", "member/company_auth" -> auth(s, r);
            case "shop/shop_list" -> o("status", "succ", "data", arr(s.shops.stream().map(Api::shopItem)));
            case "shop/get_shop_details" -> shopDetails(s, r);
            case "shopm/shop_coll" -> {
                Shop h = s.shop(r.num("shop_id", -1));
                yield r.me == null || h == null ? fail() : o("status", "succ", "curr_status", yn(toggle(s.shop_colls, r.me.id, h.id)));
            }
            case "shopm/shop_eva" -> {
                Shop h = s.shop(r.num("shop_id", -1));
                if (r.me == null || h == null || r.get("content").isEmpty()) yield fail();
                Review v = new Review();
                v.shop = h.id;
                v.user = r.me.id;
                v.content = r.get("content");
                v.evaluate = r.get("evaluate");
                v.add_time = now();
                s.reviews.add(v);
                yield succ();
            }
            case "shopm/store_settle" -> {
                if (r.me == null) yield fail();
                Settle x = new Settle();
                x.user = r.me.id;
                x.fields = new HashMap<>(r.p);
                x.files = parts(r.files);
                s.settles.add(x);
                yield succ();
            }
            case "index/agreement_1" -> html("用户协议", s.agreement_1);
            case "index/agreement_2" -> html("合作协议", s.agreement_2);
            default -> fail();
        };
    }

    static String login(Store s, String username, String password) {
        User u = byName(s, username);
        if (u == null || u.password == null || u.password.isEmpty() || !u.password.equals(password)) return null;
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, u.id);
        return t;
    }

    static JsonObject register(Store s, Req r) {
        String name = r.get("username"), pwd = r.get("password");
        if (name.isEmpty() || name.equals("null") || pwd.isEmpty() || pwd.equals("null")) return fail();
        if (byName(s, name) != null) return o("status", "a");
        User u = newUser(s, name, name, "");
        u.password = pwd;
        return succ();
    }

    static JsonObject weixin(Store s, Req r) {
        String openid = r.get("openid");
        if (openid.isEmpty()) return fail();
        if (s.users.stream().noneMatch(u -> openid.equals(u.openid))) newUser(s, "wx_" + openid, r.get("nickname"), r.get("headimgurl")).openid = openid;
        return succ();
    }

    static User newUser(Store s, String username, String nickname, String face) {
        User u = new User();
        u.id = s.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.username = username;
        u.nickname = nickname;
        u.face = face.isEmpty() ? IMG + "face" + u.id + ".png" : face;
        s.users.add(u);
        return u;
    }

    static JsonObject release(Store s, Req r) {
        List<Part> imgs = r.files.stream().filter(f -> f.name.equals("mFile")).limit(3).toList();
        if (r.me == null || (r.get("title").isEmpty() && r.get("contents").isEmpty()) || imgs.isEmpty()) return fail();
        Ring g = new Ring();
        g.id = s.rings.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        g.user = r.me.id;
        g.title = r.get("title");
        g.contents = r.get("contents");
        g.release_addr = r.get("release_addr");
        g.add_time = now();
        for (String name : r.get("label").split(","))
            s.tags.stream().filter(t -> t.tag_name.equals(name.trim()) && !g.tags.contains(t.id)).forEach(t -> g.tags.add(t.id));
        for (Part f : imgs) {
            String name = "up_" + (s.uploads.size() + 1) + ".png";
            s.uploads.put(name, f.data);
            g.images.add(IMG + name);
        }
        s.rings.add(g);
        return succ();
    }

    static JsonObject ringItem(Store s, Ring g) {
        User u = s.user(g.user);
        String c = "" + comments(s, g.id).size();
        return o("id", "" + g.id, "title", g.title, "member_name", u.nickname, "user_face", u.face, "image_1", g.images.get(0),
                "image_1_width", "300", "image_1_height", "" + (300 + g.id % 3 * 100), "image_count", "" + g.images.size(),
                "i_like", "" + likers(s.likes, g.id).size(), "collection", "" + likers(s.ring_colls, g.id).size(),
                "comment_count", c, "comment_number", c, "property", property(s, g));
    }

    static String property(Store s, Ring g) {
        return g.tags.stream().map(id -> s.tags.stream().filter(t -> t.id == id).findFirst().map(t -> t.tag_name).orElse(""))
                .collect(Collectors.joining(","));
    }

    static List<Comment> comments(Store s, int ring) {
        List<Comment> l = new ArrayList<>(s.comments.stream().filter(c -> c.ring == ring).toList());
        Collections.reverse(l);
        return l;
    }

    static JsonObject ringDetail(Store s, Req r) {
        int id = r.num("ring_id", -1);
        Ring g = s.ring(id);
        List<Comment> cs = comments(s, id);
        JsonObject info = new JsonObject();
        if (g != null) {
            User u = s.user(g.user);
            info = o("user_face", u.face, "property", property(s, g), "release_addr", g.release_addr, "city", g.city, "contents", g.contents,
                    "member_name", u.nickname, "add_time", g.add_time, "is_coll", yn(r.me != null && has(s.ring_colls, r.me.id, id)),
                    "title", g.title, "image", arr(g.images.stream().map(url -> o("url", url))));
        }
        JsonObject w = wonder(s, likers(s.likes, id));
        w.addProperty("self_state", yn(r.me != null && has(s.likes, r.me.id, id)));
        return o("ring_info_status", g == null ? "empty" : "succ", "comment_number", "" + cs.size(), "data", o("ring_info", info),
                "comment_status", cs.isEmpty() ? "empty" : "succ", "comment_data", arr(cs.stream().map(c -> {
                    User u = s.user(c.user);
                    return o("id", "" + c.id, "contents", c.contents, "add_time", c.add_time, "member_level", "" + level(u), "member_face", u.face,
                            "member_name", u.nickname, "member_nickname", u.nickname, "far_name", c.far_name);
                })), "wonder", w);
    }

    /** Likers newest first: status, number, wonder_number and their faces. */
    static JsonObject wonder(Store s, List<Integer> users) {
        return o("status", users.isEmpty() ? "empty" : "succ", "number", users.size(), "wonder_number", "" + users.size(),
                "data", arr(users.stream().map(id -> o("face", s.user(id).face))));
    }

    static JsonObject articleItem(Article a) {
        return o("id", "" + a.id, "title", a.title, "title_image", a.title_image, "browsing_times", "" + a.browsing_times, "content_type", "" + a.type);
    }

    static JsonObject snares(Store s, Req r) {
        int id = r.num("comment_id", -1);
        Article a = s.article(id);
        List<ArticleComment> cs = s.article_comments.stream().filter(c -> c.item == id).toList();
        JsonObject art = a == null ? o("status", "empty", "data", o("title", "", "title_son", "", "browsing_times", "0", "atricle_contents", new JsonArray()))
                : o("status", "succ", "data", o("title", a.title, "title_son", a.title_son, "browsing_times", "" + a.browsing_times, "atricle_contents", arr(a.sections.stream())));
        return o("article", art, "wonder", wonder(s, a == null ? List.of() : a.likers),
                "comment", o("status", cs.isEmpty() ? "empty" : "succ", "data", arr(cs.stream().map(c -> {
                    User u = s.user(c.user);
                    return o("id", "" + c.id, "contents", c.contents, "face", u.face, "comment_time", c.comment_time, "level", "" + level(u), "member_name", u.nickname);
                }))));
    }

    static JsonObject myColl(Store s, Req r) {
        if (r.me == null) return o("status", "fail", "data", new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (Pair p : s.ring_colls) {
            Ring g = s.ring(p.item);
            if (p.user == r.me.id && g != null) l.add(o("id", "" + g.id, "contents", g.contents, "nickname", s.user(g.user).nickname, "category", "ring",
                    "img", g.images.get(0), "level", "", "scan", "", "title", g.title));
        }
        for (Pair p : s.shop_colls) {
            Shop h = s.shop(p.item);
            if (p.user == r.me.id && h != null) l.add(o("id", "" + h.id, "contents", h.store_intro, "nickname", h.shop_name, "category", "shop",
                    "img", h.photos.isEmpty() ? h.face : h.photos.get(0), "level", h.store_level, "scan", "", "title", ""));
        }
        return o("status", l.isEmpty() ? "empty" : "succ", "data", arr(l.stream()));
    }

    static JsonObject users(Store s, Req r, Predicate<Pair> mine, Function<Pair, Integer> other) {
        if (r.me == null) return o("status", "fail", "data", new JsonArray());
        List<JsonObject> l = s.follows.stream().filter(mine).map(f -> s.user(other.apply(f))).map(u -> o("user_id", "" + u.id, "nickname", u.nickname,
                "member_introduction", u.introduction, "face", u.face, "experience", "" + u.experience, "category", category(u))).toList();
        return o("status", l.isEmpty() ? "empty" : "succ", "data", arr(l.stream()));
    }

    static String category(User u) {
        if (u.initial != null && !u.initial.isEmpty()) return u.initial;
        char c = u.nickname == null || u.nickname.isEmpty() ? '#' : u.nickname.charAt(0);
        return c < 128 && Character.isLetter(c) ? ("" + c).toUpperCase() : "#";
    }

    static JsonObject auth(Store s, Req r) {
        boolean person = r.route.endsWith("person_auth"), img = r.files.stream().anyMatch(f -> f.name.equals("mFile"));
        boolean con = !r.get("real_name").isEmpty() && !r.get("id_number").isEmpty();
        if (r.me != null) {
            Cert c = new Cert();
            c.user = r.me.id;
            c.kind = person ? "person" : "company";
            c.real_name = r.get("real_name");
            c.id_number = r.get("id_number");
            c.files = parts(r.files);
            s.certs.add(c);
        }
        JsonObject o = o("img_status", r.me != null && img ? "succ" : "fail");
        if (person) o.addProperty("con_status", r.me != null && con ? "succ" : "fail");
        return o;
    }

    static JsonObject shopItem(Shop h) {
        return o("touxiang", h.face, "name", h.shop_name, "dengji1", h.store_level, "dizhi", h.addr, "shang", h.shang, "lv", h.lv, "shi", h.shi, "huo", h.huo,
                "jvli", "", "lng", h.lng, "lat", h.lat, "keyid", "" + h.id, "shopid", "" + h.id,
                "shang_img", h.shang.equals("1") ? IMG + "icon_shang.png" : "", "type_img", IMG + "icon_type" + h.lv + ".png",
                "shi_img", h.shi.equals("1") ? IMG + "icon_shi.png" : "", "huo_img", h.huo.equals("1") ? IMG + "icon_huo.png" : "");
    }

    static JsonObject shopDetails(Store s, Req r) {
        Shop h = s.shop(r.num("shop_id", -1));
        if (h == null) h = new Shop();
        int id = h.id;
        List<Review> all = new ArrayList<>(s.reviews.stream().filter(v -> v.shop == id).toList());
        Collections.reverse(all);
        JsonObject eva = page(all, r, v -> {
            User u = s.user(v.user);
            return o("member_name", u.nickname, "add_time", v.add_time, "content", v.content, "evaluate", v.evaluate, "user_level", "Lv" + level(u),
                    "img_1", "", "img_2", "", "img_3", "", "img_4", "");
        });
        return o("status", "succ", "data", o("shop_name", h.shop_name, "store_intro", h.store_intro, "business_time", h.business_time, "addr", h.addr,
                "eva_number", "" + all.size(), "tel", h.tel, "taste_auth", h.taste_auth, "appointment", h.appointment, "activity_auth", h.activity_auth,
                "master_visiting", h.master_visiting, "store_level", h.store_level, "curr_coll", yn(r.me != null && has(s.shop_colls, r.me.id, id)),
                "pic", arr(h.photos.stream().limit(3).map(p -> o("photo", p))),
                "eva", o("status", eva.getAsJsonArray("data").isEmpty() ? "empty" : "succ", "eva_data", eva.get("data"))));
    }

    static List<FilePart> parts(List<Part> files) {
        return files.stream().map(f -> {
            FilePart p = new FilePart();
            p.name = f.name;
            p.filename = f.filename;
            p.size = f.data.length;
            return p;
        }).toList();
    }

    // helpers

    static List<Ring> newest(Stream<Ring> rings) {
        return rings.sorted((a, b) -> b.id - a.id).toList();
    }

    /** 4 items a page; page 1 is "succ" even when empty, a page past the last is "empty". */
    static <T> JsonObject page(List<T> all, Req r, Function<T, Object> f) {
        int p = Math.max(1, r.num("page", 1));
        List<T> sub = all.stream().skip((p - 1) * 4L).limit(4).toList();
        return o("status", sub.isEmpty() && p > 1 ? "empty" : "succ", "data", arr(sub.stream().map(f)));
    }

    static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    static List<Integer> likers(List<Pair> l, int item) {
        List<Integer> u = new ArrayList<>(l.stream().filter(p -> p.item == item).map(p -> p.user).toList());
        Collections.reverse(u);
        return u;
    }

    static boolean has(List<Pair> l, int user, int item) {
        return l.stream().anyMatch(p -> p.user == user && p.item == item);
    }

    /** Adds or removes the pair; true when it is now present. */
    static boolean toggle(List<Pair> l, int user, int item) {
        if (l.removeIf(p -> p.user == user && p.item == item)) return false;
        l.add(new Pair(user, item));
        return true;
    }

    static User byName(Store s, String username) {
        return s.users.stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
    }

    static int level(User u) { return u.experience / 100 + 1; }
    static String yn(boolean b) { return b ? "Y" : "N"; }
    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }
    static JsonObject succ() { return o("status", "succ"); }
    static JsonObject fail() { return o("status", "fail"); }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonArray arr(Stream<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(x instanceof JsonElement e ? e : G.toJsonTree(x)));
        return a;
    }
}
