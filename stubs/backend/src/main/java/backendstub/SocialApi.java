// Local stand-in for the app's backend: follows, fans, friends and blocks, moments with likes,
// comments, topics and notices, user search, reports and the photo album.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Comment;
import backendstub.Store.Moment;
import backendstub.Store.Room;
import backendstub.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backendstub.Store.m;

final class SocialApi {
    private SocialApi() {
    }

    static final String[][] TOPICS = {{"1", "Daily life"}, {"2", "Music"}, {"3", "Games"}, {"4", "Pets"}};

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- follow / fans / friends ----
        s.auth("/user-center/fans/like", r -> {
            long target = r.lngAny(0, "likedUid", "targetUid", "uid");
            if (target == r.uid) throw new ApiError(400, "you cannot follow yourself");
            st.user(target);
            User me = st.user(r.uid);
            if (r.num("type", 1) == 1) {
                me.following.add(target);
            } else {
                me.following.remove(target);
            }
            return m("isFollow", me.following.contains(target), "fansNum", st.fansOf(target));
        });
        s.auth("/user-center/fans/likeBatchRegister", r -> {
            User me = st.user(r.uid);
            for (long t : r.ids("likeUids")) if (t != r.uid && st.users.containsKey(t)) me.following.add(t);
            return m("followNum", me.following.size());
        });
        s.auth("/user-center/fans/getFollows", r -> followList(st, r, st.user(r.lngAny(r.uid, "queryUid", "uid")).following));
        s.auth("/home-center/home/getFollows", r -> followList(st, r, st.user(r.uid).following));
        s.auth("/user-center/fans/getFans", r -> {
            long uid = r.lngAny(r.uid, "queryUid", "uid");
            List<Long> fans = new ArrayList<>();
            for (User u : st.users.values()) if (u.following.contains(uid)) fans.add(u.uid);
            return followList(st, r, fans);
        });
        s.auth("/user-center/relation/friendList", r -> {
            List<Long> friends = new ArrayList<>();
            for (long f : st.user(r.uid).following) if (st.isFriend(r.uid, f)) friends.add(f);
            return followList(st, r, friends);
        });
        // The chat server's friend list (NIM's friend/get), which the app's server keeps there: users who follow each
        // other. The chat kit stand-in's isMyFriend asks it (no session: the chat server takes the app's key).
        s.pub("/nimserver/friend/get.action", r -> {
            long accid = r.lng("accid", 0);
            List<Map<String, Object>> friends = new ArrayList<>();
            for (long f : st.user(accid).following) if (st.isFriend(accid, f)) friends.add(m("faccid", String.valueOf(f)));
            return m("friends", friends);
        });
        // The chat server's profiles (NIM's user/getUinfos), which the app's server keeps there: each account's nick and
        // avatar. The chat kit stand-in's getUserInfo asks it.
        s.pub("/nimserver/user/getUinfos.action", r -> m("uinfos", Store.map(r.ids("accids").stream().filter(st.users::containsKey).toList(),
                u -> m("accid", String.valueOf(u), "name", st.user(u).nick, "icon", st.user(u).avatar, "gender", st.user(u).gender))));
        s.auth("/user-center/relation/getMyAllRelations", r -> Store.map(st.user(r.uid).following, u -> st.attention(st.user(u), r.uid)));
        s.auth("/user-center/relation/getMyRelationNum", r -> {
            User me = st.user(r.uid);
            long friends = me.following.stream().filter(f -> st.isFriend(r.uid, f)).count();
            return m("followNum", me.following.size(), "allNum", me.following.size(), "fansNum", st.fansOf(r.uid), "friendNum", friends);
        });
        s.auth("/user-center/user/getOnLineState", r -> Store.map(r.ids("uids", "uid", "queryUid"), u -> {
            Room in = st.roomOfMember(u);
            return m("uid", u, "online", st.tokens.containsValue(u), "inRoom", in != null, "roomId", in == null ? 0 : in.roomId);
        }));

        // ---- blocks ----
        // UserMgr sends the blocked user as toUid; the list is UserBlackInfo's page (vos, hasMore, pageNum).
        s.auth("/user-center/userBlock/blockUser", r -> {
            long target = r.lngAny(0, "toUid");
            st.user(target);
            st.user(r.uid).blocked.add(target);
            st.user(r.uid).following.remove(target);
            return true;
        });
        s.auth("/user-center/userBlock/unBlockUser", r -> {
            if (!st.user(r.uid).blocked.remove(r.lngAny(0, "toUid"))) throw new ApiError(404, "the user is not blocked");
            return true;
        });
        s.auth("/user-center/userBlock/blockUserList", r -> {
            List<Map<String, Object>> all = Store.map(st.user(r.uid).blocked, u -> st.attention(st.user(u), r.uid));
            List<Map<String, Object>> vos = Store.page(all, r.page(), r.pageSize());
            return m("vos", vos, "pageNum", r.page(), "hasMore", r.page() * r.pageSize() < all.size() ? 1 : 0);
        });

        // ---- search ----
        s.auth("/search-center/search/new/keyword", r -> {
            String key = r.need("k", "key", "keyword", "searchKey").toLowerCase();
            List<Map<String, Object>> users = new ArrayList<>(), rooms = new ArrayList<>();
            for (User u : st.users.values()) {
                if (u.nick.toLowerCase().contains(key) || String.valueOf(u.userNo).equals(key)) users.add(st.attention(u, r.uid));
            }
            for (Room x : st.rooms.values()) {
                if (x.open && (x.title.toLowerCase().contains(key) || String.valueOf(st.user(x.uid).userNo).equals(key))) rooms.add(RoomApi.homeRoom(st, x, r.uid));
            }
            return m("searchUserList", users, "searchRoom", rooms.isEmpty() ? null : rooms.get(0));
        });

        // ---- moments ----
        s.auth("/moment-center/dynamic/releaseDynamic", r -> {
            Moment mo = new Moment();
            mo.id = st.nextId();
            mo.uid = r.uid;
            mo.createTime = System.currentTimeMillis();
            mo.content = r.strOr("content", "");
            mo.type = r.num("dynamicType", 0);
            mo.topicId = r.lngAny(0, "topicId");
            mo.videoCover = r.strOr("videoCover", "");
            mo.videoSec = r.num("videoSec", 0);
            for (String f : r.strOr("fileUrls", "").replaceAll("[\\[\\]\"]", "").split(",")) if (!f.isBlank()) mo.files.add(f.trim());
            if (mo.content.isBlank() && mo.files.isEmpty()) throw new ApiError(400, "a moment needs text or a file");
            st.moments.put(mo.id, mo);
            return st.moment(mo, r.uid);
        });
        s.auth("/moment-center/dynamic/removeDynamic", r -> {
            Moment mo = moment(st, r);
            if (mo.uid != r.uid) throw new ApiError(403, "not your moment");
            st.moments.remove(mo.id);
            st.comments.values().removeIf(c -> c.dynamicId == mo.id);
            return null;
        });
        s.auth("/moment-center/dynamic/getDynamicByDynamicId", r -> st.moment(moment(st, r), r.uid));
        s.auth("/moment-center/dynamic/likeDynamic", r -> {
            Moment mo = moment(st, r);
            if (r.num("action", 1) == 1) {
                if (mo.likes.add(r.uid)) notice(st, mo.uid, r.uid, 3, mo, mo.id, "");
            } else {
                mo.likes.remove(r.uid);
            }
            return m("likeNum", mo.likes.size());
        });
        s.auth("/moment-center/dynamic/getDynamicPraisedList", r -> {
            Moment mo = moment(st, r);
            return m("vos", Store.map(mo.likes, u -> st.attention(st.user(u), r.uid)), "hasMore", 0, "pageNum", 1, "maxId", 0);
        });
        s.auth("/moment-center/dynamic/getUserDynamics", r -> {
            long uid = r.lngAny(r.uid, "queryUid", "uid");
            // The app reads a plain list here (List<HomeDynamics>, List<UserMoment>), not a page.
            List<Map<String, Object>> vos = (List<Map<String, Object>>) feed(st, r, mo -> mo.uid == uid, Comparator.comparingLong(mo -> -mo.createTime)).get("vos");
            for (Map<String, Object> v : vos) {
                List<Map<String, Object>> att = (List<Map<String, Object>>) v.get("attachments");
                v.put("attachmentUrl", att.isEmpty() ? "" : att.get(0).get("url"));
            }
            return vos;
        });
        // The discover lists leave out the users a manager hid; the hot lists put the moments recommended to them first.
        s.auth("/moment-center/dynamic/discover/fetchHotMomentList", r -> feed(st, r, mo -> !st.discoverBlack.contains(mo.uid),
                recommended(1).thenComparingInt((Moment mo) -> -(mo.likes.size() + mo.comments.size())).thenComparingLong(mo -> -mo.createTime)));
        s.auth("/moment-center/dynamic/discover/fetchLastMomentList", r -> feed(st, r, mo -> !st.discoverBlack.contains(mo.uid), Comparator.comparingLong(mo -> -mo.createTime)));
        s.auth("/moment-center/dynamic/fetchDynamicsAuth", r -> feed(st, r, mo -> true, Comparator.comparingLong(mo -> -mo.createTime)));
        s.auth("/moment-center/dynamic/discover/fetchFollowMomentList", r -> feed(st, r, mo -> st.user(r.uid).following.contains(mo.uid),
                Comparator.comparingLong(mo -> -mo.createTime)));
        s.auth("/moment-center/dynamic/discover/fetchHotTopicMomentList", r -> {
            long tid = r.lngAny(0, "topic", "tid", "topicId");
            return feed(st, r, mo -> mo.topicId == tid && !st.discoverBlack.contains(mo.uid), recommended(2).thenComparingInt((Moment mo) -> -mo.likes.size()));
        });
        s.auth("/moment-center/dynamic/discover/fetchLastTopicMomentList", r -> {
            long tid = r.lngAny(0, "topic", "tid", "topicId");
            return feed(st, r, mo -> mo.topicId == tid && !st.discoverBlack.contains(mo.uid), Comparator.comparingLong(mo -> -mo.createTime));
        });
        s.auth("/moment-center/dynamic/whetherShow", r -> m("whetherShow", true, "publishPermission", 3)); // 3: text, photos or a video (the edit screen sends only with 2 or 3)
        s.auth("/moment-center/dynamic/official/isMomentManager", r -> m("uid", r.uid, "manager", st.user(r.uid).momentManager ? 1 : 0)); // MomentManagerData
        s.auth("/moment-center/dynamic/official/suggestMoment", r -> {
            manager(st, r);
            int type = r.num("listType", 0);
            if (type / 100 != 1 && type / 100 != 2) throw new ApiError(400, "unknown list");
            Moment mo = moment(st, r);
            if (type / 100 == 2 && mo.topicId == 0) throw new ApiError(400, "the moment has no topic");
            mo.recommend = type;
            return null;
        });
        s.auth("/moment-center/dynamic/official/addDiscoverBlack", r -> {
            manager(st, r);
            st.discoverBlack.add(st.user(r.lngAny(0, "opUid")).uid);
            return null;
        });
        s.auth("/moment-center/dynamic/user/queryDynamicUserInfo", r -> AuthApi.expand(st, st.user(r.uid), r.uid));
        s.auth("/moment-center/dynamic/report", r -> report(st, r));

        // ---- comments ----
        s.auth("/moment-center/dynamic/commentDynamic", r -> {
            Moment mo = moment(st, r);
            Comment c = newComment(st, r, mo, 0, 0);
            notice(st, mo.uid, r.uid, 1, mo, c.id, c.content);
            return m("cid", c.id, "schemeRoute", null);
        });
        s.auth("/moment-center/dynamic/comment/commentReply", r -> {
            Comment parent = comment(st, r);
            Moment mo = st.moments.get(parent.dynamicId);
            if (mo == null) throw new ApiError(404, "the moment was removed");
            Comment c = newComment(st, r, mo, parent.id, r.lngAny(parent.uid, "parentUid"));
            notice(st, parent.uid, r.uid, 2, mo, c.id, c.content);
            return m("cid", c.id, "schemeRoute", null);
        });
        s.auth("/moment-center/dynamic/removeDynamicComment", r -> {
            Comment c = comment(st, r);
            Moment mo = st.moments.get(c.dynamicId);
            if (c.uid != r.uid && (mo == null || mo.uid != r.uid)) throw new ApiError(403, "not your comment");
            st.comments.values().removeIf(x -> x.id == c.id || x.parentId == c.id);
            if (mo != null) mo.comments.removeIf(x -> x.id == c.id || x.parentId == c.id);
            return null;
        });
        s.auth("/moment-center/dynamic/comment/getDynamicCommentByDynamicId", r -> {
            Moment mo = moment(st, r);
            List<Comment> top = mo.comments.stream().filter(c -> c.parentId == 0).toList();
            return commentPage(st, r, top);
        });
        // The comment itself (vos' one Comment), a page of its replies (and the replies to them) its commonReplyList.
        s.auth("/moment-center/dynamic/comment/getCommentByCommentId", r -> {
            Comment c = comment(st, r);
            Map<String, Object> page = commentPage(st, r, st.comments.values().stream().filter(x -> st.inThread(x, c)).toList()), head = st.comment(c, r.uid);
            head.put("commonReplyList", page.get("vos"));
            page.put("vos", List.of(head));
            return page;
        });
        s.auth("/moment-center/dynamic/comment/likeComment", r -> {
            Comment c = comment(st, r);
            if (r.num("action", 1) != 1) c.likes.remove(r.uid);
            else if (c.likes.add(r.uid)) notice(st, c.uid, r.uid, 4, st.moments.get(c.dynamicId), c.id, c.content);
            return m("likeNum", c.likes.size());
        });
        s.auth("/moment-center/dynamic/comment/getCommentPraisedList", r -> {
            Comment c = comment(st, r);
            return m("vos", Store.map(c.likes, u -> st.attention(st.user(u), r.uid)), "hasMore", 0, "pageNum", 1, "maxId", 0);
        });

        // ---- moment notices ----
        s.auth("/moment-center/dynamic/message/getMomentMsgRecords", r -> {
            // A plain list (List<CommentNotice>); the notice screen counts its pages from 0.
            return Store.page(myNotices(st, r.uid), (int) r.lngAny(0, "pageNum") + 1, r.pageSize());
        });
        s.auth("/moment-center/dynamic/message/getLatestMomentMsg", r -> {
            List<Map<String, Object>> mine = myNotices(st, r.uid);
            if (mine.isEmpty()) return null;
            Map<String, Object> latest = new java.util.LinkedHashMap<>(mine.get(0));
            latest.put("unreadNum", mine.stream().filter(n -> Integer.valueOf(0).equals(n.get("readStatus"))).count());
            return latest;
        });
        s.auth("/moment-center/dynamic/message/readAllMessage", r -> {
            myNotices(st, r.uid).forEach(n -> n.putAll(m("readStatus", 1, "unreadNum", 0)));
            return true;
        });
        s.auth("/moment-center/dynamic/message/readMessage", r -> {
            long mid = r.lngAny(0, "mid", "commentId");
            List<Map<String, Object>> read = myNotices(st, r.uid).stream().filter(n -> Long.valueOf(mid).equals(n.get("mid"))).toList();
            read.forEach(n -> n.putAll(m("readStatus", 1, "unreadNum", 0)));
            return !read.isEmpty();
        });

        // ---- topics ----
        s.auth("/moment-center/dynamic/topic/fetchHotTopicList", r -> topics(st, r.uid, false));
        s.auth("/moment-center/dynamic/topic/fetchHotTopicListFast", r -> topics(st, r.uid, false));
        s.auth("/moment-center/dynamic/topic/fetchAllTopicList", r -> m("vos", topics(st, r.uid, false), "hasMore", 0, "maxId", 0));
        s.auth("/moment-center/dynamic/topic/queryLikeTopics", r -> m("vos", topics(st, r.uid, true), "hasMore", 0, "pageNum", 1, "maxId", 0));
        s.auth("/moment-center/dynamic/topic/likeTopic", r -> {
            String key = r.uid + ":" + r.need("tid", "topicId");
            if (r.num("action", 1) == 1) st.followTopics.put(key, System.currentTimeMillis());
            else st.followTopics.remove(key);
            return st.followTopics.containsKey(key);
        });
        s.auth("/moment-center/dynamic/topic/queryMomentTopicDetail", r -> {
            String tid = r.need("tid", "topicId");
            return topics(st, r.uid, false).stream().filter(t -> tid.equals(String.valueOf(t.get("id")))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "no such topic"));
        });

        // ---- reports, album ----
        s.auth("/user-center/user/report", r -> report(st, r));
        s.auth("/platform-center/requestReport/submitRequestReport", r -> report(st, r));
        s.auth("/user/report/album", r -> report(st, r));
        s.auth("/user/report/avatar", r -> report(st, r));
        s.auth("/user-center/photo/album/upload", r -> addPhoto(st, r.uid, r.need("photoStr", "url", "photoUrl", "pic")));
        s.auth("/user-center/photo/album/uploadWithGif", r -> { // UserUploadPhoto's photos (gifUrl, url); answers the last pid as text
            Object pid = null;
            for (JsonElement e : JsonParser.parseString(r.need("photos")).getAsJsonArray()) {
                String gif = e.getAsJsonObject().get("gifUrl").getAsString();
                pid = addPhoto(st, r.uid, gif.isEmpty() ? e.getAsJsonObject().get("url").getAsString() : gif).get("pid");
            }
            return String.valueOf(pid);
        });
        s.auth("/user-center/photo/album/remove", r -> {
            long pid = r.lngAny(0, "pid", "photoId", "id");
            if (!st.user(r.uid).photos.removeIf(p -> Long.valueOf(pid).equals(p.get("pid")))) throw new ApiError(404, "no such photo");
            return null;
        });
    }

    static Map<String, Object> followList(Store st, Req r, Iterable<Long> uids) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (long u : uids) if (st.users.containsKey(u)) all.add(st.attention(st.user(u), r.uid));
        return BackendServer.envelope(200, "success", Store.page(all, r.page(), r.pageSize()));
    }

    static Moment moment(Store st, Req r) {
        Moment mo = st.moments.get(r.lngAny(0, "dynamicId", "id", "mid"));
        if (mo == null) throw new ApiError(404, "the moment does not exist");
        return mo;
    }

    static Comment comment(Store st, Req r) {
        Comment c = st.comments.get(r.lngAny(0, "commentId", "cid"));
        if (c == null) throw new ApiError(404, "the comment does not exist");
        return c;
    }

    static Comment newComment(Store st, Req r, Moment mo, long parentId, long parentUid) {
        Comment c = new Comment();
        c.id = st.nextId();
        c.uid = r.uid;
        c.dynamicId = mo.id;
        c.parentId = parentId;
        c.parentUid = parentUid;
        c.createTime = System.currentTimeMillis();
        c.content = r.need("content");
        st.comments.put(c.id, c);
        mo.comments.add(c);
        return c;
    }

    static void manager(Store st, Req r) {
        if (!st.user(r.uid).momentManager) throw new ApiError(403, "only moment managers can do this");
    }

    /** A hot list's order by recommendation: the moments recommended to the list (1 discover's, 2 a topic's) first. */
    static Comparator<Moment> recommended(int list) {
        return Comparator.comparingInt(mo -> mo.recommend / 100 == list ? 0 : 1);
    }

    static Map<String, Object> feed(Store st, Req r, Predicate<Moment> filter, Comparator<Moment> order) {
        List<Moment> all = new ArrayList<>();
        for (Moment mo : st.moments.values()) if (filter.test(mo) && !st.user(r.uid).blocked.contains(mo.uid)) all.add(mo);
        all.sort(order);
        List<Moment> page = Store.page(all, r.page(), r.pageSize());
        boolean more = r.page() * r.pageSize() < all.size();
        return m("vos", Store.map(page, mo -> st.moment(mo, r.uid)), "hasMore", more ? 1 : 0, "pageNum", r.page(),
                "nextTip", more ? String.valueOf(r.page() + 1) : "", "maxId", page.isEmpty() ? 0 : page.get(page.size() - 1).id);
    }

    static Map<String, Object> commentPage(Store st, Req r, List<Comment> list) {
        List<Comment> page = Store.page(list, r.page(), r.pageSize());
        return m("vos", Store.map(page, c -> st.comment(c, r.uid)), "hasMore", r.page() * r.pageSize() < list.size() ? 1 : 0,
                "pageNum", r.page(), "maxId", page.isEmpty() ? 0 : page.get(page.size() - 1).id, "cost", 0);
    }

    /**
     * A CommentNotice for the owner of the moment or comment (type 1 comment on a moment, 2 reply, 3 like of
     * the moment, 4 like of the comment; eventId the comment, or for 3 the moment); also pushed as MomentNotice.
     * Likes of one event gather in one notice (eventNum, users), as the notice screen lists them.
     */
    static void notice(Store st, long toUid, long fromUid, int type, Moment mo, long eventId, String content) {
        if (toUid == fromUid || mo == null) return;
        User from = st.user(fromUid);
        Map<String, Object> n = null;
        for (Map<String, Object> x : myNotices(st, toUid)) {
            if (type > 2 && Integer.valueOf(type).equals(x.get("type")) && Long.valueOf(eventId).equals(x.get("eventId"))) n = x;
        }
        List<Map<String, Object>> users = n == null ? new ArrayList<>() : (List<Map<String, Object>>) n.get("users");
        users.add(0, st.attention(from, toUid));
        int unread = n == null ? 0 : ((Number) n.get("unreadNum")).intValue();
        if (n != null) st.notices.remove(n);
        n = m("toUid", toUid, "mid", n == null ? st.nextId() : n.get("mid"), "fromUid", fromUid, "nick", from.nick, "avatar", from.avatar,
                "type", type, "dynamicId", mo.id, "eventId", eventId, "eventNum", users.size(), "unreadNum", unread + 1, "users", users,
                "dynamicPic", mo.files.isEmpty() ? "" : mo.files.get(0), "snapTxt", mo.content, "content", content, "message", content,
                "msgTime", System.currentTimeMillis(), "readStatus", 0);
        st.notices.add(0, n);
        st.socket.pushUser(toUid, "MomentNotice", m("custom", m("data", BackendServer.GSON.toJson(n))));
    }

    static List<Map<String, Object>> myNotices(Store st, long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : st.notices) if (Long.valueOf(uid).equals(n.get("toUid"))) out.add(n);
        return out;
    }

    static List<Map<String, Object>> topics(Store st, long viewer, boolean likedOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TOPICS) {
            boolean liked = st.followTopics.containsKey(viewer + ":" + t[0]);
            if (likedOnly && !liked) continue;
            long n = st.moments.values().stream().filter(mo -> String.valueOf(mo.topicId).equals(t[0])).count();
            out.add(m("id", Integer.parseInt(t[0]), "name", t[1], "describe", t[1], "dynamicNum", n, "liked", liked ? 1 : 0, "status", 1, "url", "", "labelUrl", ""));
        }
        return out;
    }

    static Object report(Store st, Req r) {
        Map<String, Object> rep = m("id", st.nextId(), "uid", r.uid, "params", new java.util.TreeMap<>(r.params), "path", r.path,
                "createTime", System.currentTimeMillis());
        rep.values().remove(null);
        ((Map<?, ?>) rep.get("params")).remove("ticket");
        st.reports.add(rep);
        return null;
    }

    /** A photo added to the user's album (pid, photoUrl). */
    static Map<String, Object> addPhoto(Store st, long uid, String url) {
        Map<String, Object> photo = m("pid", st.nextId(), "photoUrl", url);
        st.user(uid).photos.add(photo);
        return photo;
    }
}
