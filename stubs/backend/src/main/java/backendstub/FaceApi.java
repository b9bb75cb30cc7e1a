// Local stand-in for the app's backend: the rooms' emoticon pack (the face panel). The pack is the
// stand-in's own: the common group (type 1: a dice face with a random result, a plain face) and the SVIP
// group (type 2), each frame a plain coloured disc (placeholder art, "<id>_<frame>.png"), and a placeholder
// "<id>.mp4" a seat plays. getRoomEmoticons
// answers RoomEmoticon: the region, the version and the pack's descriptor (FaceListInfo2: faces, zipUrl,
// zipMd5) DES-encrypted as the app's DESUtils reads it; the zip is served here. And the user's levels that
// gate the groups (getUserLevel).
package backendstub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import static backendstub.Store.m;

final class FaceApi {
    private FaceApi() {
    }

    static final String REGION = "local", VERSION = "1", KEY = "1ea53d26";
    static final String ZIP_PATH = "/room-extend/room/emoticons/" + REGION + "_" + VERSION + ".zip";
    /** The faces (FaceInfo2's fields): frames 0..animationIndexEnd play; a dice's result is one of frames 1..3. */
    static final List<Map<String, Object>> FACES = List.of(
            m("type", 1, "list", List.of(face(1, "dice", 3, 1), face(2, "smile", 1, 0))),
            m("type", 2, "list", List.of(face(3, "crown", 1, 0))));

    private static Map<String, Object> face(int id, String name, int lastFrame, int results) {
        return m("id", id, "cnName", name, "nameKey", "face_" + name, "useLevel", 0, "iconImageIndex", 0,
                "animationIndexStart", 0, "animationIndexEnd", lastFrame, "animationDuration", 400, "repeatCount", 1,
                "repeat", 1, "resultCount", results, "resultIndexStart", results > 0 ? 1 : 0,
                "resultIndexEnd", results > 0 ? lastFrame : 0, "resultDuration", 1000);
    }

    static void register(BackendServer s) {
        byte[] zip = zip();
        s.pub(ZIP_PATH, r -> zip);
        s.auth("/room-extend/room/getRoomEmoticons", r -> {
            s.store.room(r.lng("roomId", 0));
            String descriptor = BackendServer.GSON.toJson(m("faces", FACES, "zipUrl", s.baseUrl() + ZIP_PATH, "zipMd5", md5(zip)));
            return m("region", REGION, "version", VERSION, "resource", des(descriptor));
        });
        s.auth("/user-extend/aggre/getUserLevel", r -> {
            // UserLevelBean, the face panel's gate of the SVIP, VIP Pro and couple groups: the user's SVIP and noble ranks
            // (no VIP Pro is sold); the couple's level as the couple pages give it.
            Store.Relation cp = FamilyApi.couple(s.store, r.uid);
            Store.User u = s.store.user(r.uid);
            return m("cpLevel", cp == null ? 0 : 1 + cp.intimacy / 1000, "nobleLevel", u.nobleLevel, "svipLevel", u.svipLevel, "vipProLevel", 0);
        });
    }

    private static byte[] zip() {
        Color[] colours = {new Color(0xE53935), new Color(0x1E88E5), new Color(0x43A047), new Color(0xFDD835)};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map<String, Object> group : FACES) {
                for (Object o : (List<?>) group.get("list")) {
                    Map<?, ?> face = (Map<?, ?>) o;
                    zip.putNextEntry(new ZipEntry(face.get("id") + ".mp4")); // the seat's animation, for the VAP stand-in (decodes nothing)
                    zip.write(("face " + face.get("cnName")).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                    for (int frame = 0; frame <= (int) face.get("animationIndexEnd"); frame++) {
                        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
                        Graphics2D g = picture.createGraphics();
                        g.setColor(colours[frame % colours.length]);
                        g.fillOval(4, 4, 56, 56);
                        g.dispose();
                        zip.putNextEntry(new ZipEntry(face.get("id") + "_" + frame + ".png"));
                        ImageIO.write(picture, "png", zip);
                        zip.closeEntry();
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** DES (ECB, PKCS5 padding) with the app's shared key, as Base64 text. */
    private static String des(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
