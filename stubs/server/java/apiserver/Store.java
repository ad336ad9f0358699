// API server replacement for this app's tests and start command: its in-memory state, seeded from stubs/server/seed.json.
package apiserver;

import com.google.gson.Gson;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Holds the whole server state in public lists and maps. load parses one JSON text with Gson
 * straight into a Store, so the JSON keys must match these field names. Fields missing from the
 * JSON stay null unless they are initialised here, as tokens, uploads and sign_ins are. Each
 * lookup scans its list for the first matching id and returns null when none matches; article
 * searches articles before news.
 */
public class Store {
    public static class User { public int id, experience; public String username, password, nickname, initial, openid, face = "", introduction = ""; }
    public static class Tag { public int id; public String tag_name, img, img_text; }
    public static class Ring {
        public int id, user;
        public String title = "", contents = "", release_addr = "", city = "", add_time = "";
        public List<Integer> tags = new ArrayList<>();
        public List<String> images = new ArrayList<>();
    }
    /** A comment on a ring; far_name is the nickname answered when it is a reply, else "". */
    public static class Comment { public int id, ring, user; public String contents, far_name = "", add_time; }
    /** user likes / collects / follows item. */
    public static class Pair {
        public int user, item;
        Pair(int user, int item) { this.user = user; this.item = item; }
    }
    public static class Shop {
        public int id;
        public String shop_name = "", store_intro = "", business_time = "", addr = "", tel = "", face = "", store_level = "1",
                taste_auth = "0", appointment = "0", activity_auth = "0", master_visiting = "0", shang = "2", lv = "1", shi = "2", huo = "2";
        public double lat, lng;
        public List<String> photos = new ArrayList<>();
    }
    public static class Review { public int shop, user; public String content, evaluate, add_time; }
    public static class Section { public String title, contents, img; }
    /** Articles (type 1 香人香事, 2 香课堂) and news items (one of them featured) share this shape. */
    public static class Article {
        public int id, type, browsing_times;
        public boolean featured;
        public String title = "", title_son = "", title_image = "", add_time = "", img_1 = "", img_2 = "", img_3 = "";
        public List<Section> sections = new ArrayList<>();
        public List<Integer> likers = new ArrayList<>();
    }
    /** A comment on an article or news item (item = its id). */
    public static class ArticleComment { public int id, item, user; public String contents, comment_time; }
    public static class Picture { public String id, title_image; }
    public static class SignIn { public int user; public String date; }
    public static class Feedback { public int user; public String contents; }
    public static class FilePart { public String name, filename; public int size; }
    public static class Settle { public int user; public Map<String, String> fields; public List<FilePart> files; }
    /** kind "person" (real_name, id_number) or "company". */
    public static class Cert { public int user; public String kind, real_name, id_number; public List<FilePart> files; }

    public List<User> users;
    public List<Tag> tags;
    public List<Ring> rings;
    public List<Comment> comments;
    public List<Pair> likes, ring_colls, shop_colls, follows;
    public List<Shop> shops;
    public List<Review> reviews;
    public List<Article> articles, news;
    public List<ArticleComment> article_comments;
    public List<Picture> carousel;
    public String agreement_1, agreement_2;
    public Map<String, Integer> tokens = new HashMap<>();
    public Map<String, String> sms = new HashMap<>();
    /** Uploaded images by file name (up_1.png ...), served under /img/. */
    public Map<String, byte[]> uploads = new HashMap<>();
    public List<SignIn> sign_ins = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<Settle> settles = new ArrayList<>();
    public List<Cert> certs = new ArrayList<>();

    static Store load(String path) throws IOException {
        return new Gson().fromJson(Files.readString(Path.of(path)), Store.class);
    }

    public User user(int id) { return users.stream().filter(u -> u.id == id).findFirst().orElse(null); }
    public Ring ring(int id) { return rings.stream().filter(r -> r.id == id).findFirst().orElse(null); }
    public Shop shop(int id) { return shops.stream().filter(s -> s.id == id).findFirst().orElse(null); }
    public Article article(int id) { return Stream.concat(articles.stream(), news.stream()).filter(a -> a.id == id).findFirst().orElse(null); }
}
