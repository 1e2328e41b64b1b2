/*
 * Stand-in for the YouTube Data API calls of ApiYoutube (subscriptions, channels, search, videos)
 * and for Google's OAuth revoke of ApiInvoke. It answers from the channels, videos,
 * subscriptions and access tokens that a run puts in; mine=true needs a known token.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers from in-memory channels, videos, subscriptions and tokens, and unlike the YouTube Data
 * API, it never checks or applies the part parameter, so a missing part does not give 400 and
 * every answer carries all its parts.
 */
public class YoutubeStandIn extends StandIn {
    private static final class Channel {
        String id, title;
        long views, subscribers;
    }

    private static final class Video {
        String id, channelId, title, description;
    }

    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final List<Video> videos = new ArrayList<>();
    /** Channels each channel subscribed to, oldest first. */
    private final Map<String, List<String>> subscriptions = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Videos that, as low-resolution uploads, have no standard (640x480) thumbnail. */
    private final Set<String> lowResolution = new HashSet<>();

    public YoutubeStandIn() throws IOException {
    }

    /** The YouTube API base URL for SERVER_YOUTUBE. */
    public String youtubeUrl() {
        return url() + "youtube/v3/";
    }

    /** The OAuth base URL for SERVER_INVOKE. */
    public String oauthUrl() {
        return url() + "o/oauth2/";
    }

    /** Forgets everything that was put in. */
    public synchronized void reset() {
        channels.clear();
        videos.clear();
        subscriptions.clear();
        tokens.clear();
        lowResolution.clear();
        gangguan.clear();
    }

    /** subscribers: those from outside the app; subscriptions put in here add to them. */
    public synchronized void channel(String id, String title, long views, long subscribers) {
        Channel c = new Channel();
        c.id = id;
        c.title = title;
        c.views = views;
        c.subscribers = subscribers;
        channels.put(id, c);
    }

    public synchronized void video(String id, String channelId, String title, String description) {
        Video v = new Video();
        v.id = id;
        v.channelId = channelId;
        v.title = title;
        v.description = description;
        videos.add(v);
    }

    public synchronized void lowResolution(String videoId) {
        lowResolution.add(videoId);
    }

    public synchronized void subscribe(String subscriber, String channelId) {
        subscriptions.computeIfAbsent(subscriber, k -> new ArrayList<>()).add(channelId);
    }

    public synchronized void token(String accessToken, String channelId) {
        tokens.put(accessToken, channelId);
    }

    @Override
    protected Object answer(String path, Map<String, String> p) {
        if (path.endsWith("/revoke")) {
            return tokens.remove(p.get("token")) != null ? Map.of() : 400;
        }
        String mine = null;
        if ("true".equals(p.get("mine"))) {
            mine = tokens.get(p.get("access_token"));
            if (mine == null) {
                return 401;
            }
        }
        List<Object> items = new ArrayList<>();
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "subscriptions":
                List<String> subs = new ArrayList<>(subscriptions.getOrDefault(mine, List.of()));
                // Subscriptions come newest first whatever the order parameter says, unlike
                // YouTube, whose default order is relevance.
                Collections.reverse(subs);
                for (String channelId : subs) {
                    items.add(Map.of("snippet", Map.of("resourceId", Map.of("kind", "youtube#channel", "channelId", channelId))));
                }
                return page(items, p);
            case "channels":
                for (String id : mine != null ? new String[]{mine} : p.getOrDefault("id", "").split(",")) {
                    Channel c = channels.get(id);
                    if (c != null) {
                        items.add(channel(c));
                    }
                }
                return page(items, p);
            case "search":
                // Search is a plain substring test on title and description, newest first and only
                // within channelId, while YouTube ranks by relevance and also searches without a
                // channel.
                String q = p.getOrDefault("q", "").toLowerCase();
                for (int i = videos.size() - 1; i >= 0; i--) {
                    Video v = videos.get(i);
                    if (v.channelId.equals(p.get("channelId"))
                            && (v.title + " " + v.description).toLowerCase().contains(q)) {
                        items.add(Map.of("id", Map.of("kind", "youtube#video", "videoId", v.id), "snippet", snippet(v)));
                    }
                }
                return page(items, p);
            case "videos":
                for (Video v : videos) {
                    // Only one exact id matches here, while YouTube's id takes a comma-separated
                    // list.
                    if (v.id.equals(p.get("id"))) {
                        items.add(Map.of("id", v.id, "snippet", snippet(v)));
                    }
                }
                return page(items, p);
            default:
                return 404;
        }
    }

    private Map<String, Object> channel(Channel c) {
        long subscribers = c.subscribers;
        for (List<String> subs : subscriptions.values()) {
            subscribers += Collections.frequency(subs, c.id);
        }
        long videoCount = videos.stream().filter(v -> v.channelId.equals(c.id)).count();
        Map<String, Object> image = Map.of("url", url() + "img/" + c.id + ".png");
        return Map.of("id", c.id,
                "snippet", Map.of("title", c.title, "thumbnails", Map.of("default", image, "medium", image, "high", image)),
                "statistics", Map.of("viewCount", "" + c.views, "subscriberCount", "" + subscribers,
                        "hiddenSubscriberCount", false, "videoCount", "" + videoCount));
    }

    private Map<String, Object> snippet(Video v) {
        Map<String, Object> image = Map.of("url", url() + "img/" + v.id + ".jpg");
        return Map.of("channelId", v.channelId, "title", v.title, "description", v.description,
                "thumbnails", lowResolution.contains(v.id) ? Map.of("default", image, "medium", image)
                        : Map.of("default", image, "medium", image, "standard", image));
    }

    /** One page of maxResults items (YouTube's default is 5) from the offset that pageToken holds. */
    private static Map<String, Object> page(List<Object> items, Map<String, String> p) {
        int max = Integer.parseInt(p.getOrDefault("maxResults", "5"));
        String token = p.getOrDefault("pageToken", "");
        int from = token.isEmpty() ? 0 : Integer.parseInt(token);
        int to = Math.min(items.size(), from + max);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (to < items.size()) {
            answer.put("nextPageToken", "" + to);
        }
        answer.put("pageInfo", Map.of("totalResults", items.size(), "resultsPerPage", max));
        answer.put("items", items.subList(Math.min(from, to), to));
        return answer;
    }
}
